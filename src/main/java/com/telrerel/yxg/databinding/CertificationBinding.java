/*
 * Holds typed references to the views of the certification layout so callers reach them as fields.
 * The static inflate overloads create the view tree and the binding together, while bind wraps a
 * tree that already exists. Every path hands the layout id to the data binding library, which
 * builds the concrete subclass. The shorter overloads fill in DataBindingUtil's default component.
 * Each field is set once in the constructor and is final.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_certification that its callers use.
 */
public abstract class CertificationBinding extends ViewDataBinding {
  /**
   * Editable text view. This class declares no binding variables, so its text is read and written
   * through the view itself.
   */
  @NonNull
  public final EditText addressEt;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final EditText idNumberEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Held as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View tipView;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final EditText workCompanyEt;

  @NonNull
  public final EditText workPositionEt;

  /**
   * Only subclasses call this, passing views already pulled from the inflated tree. Each argument
   * goes to the field of the same name, so two same-typed views passed in the wrong order would
   * compile and bind the wrong view. _localFieldCount is the number of observable fields the
   * subclass watches, and it goes straight to ViewDataBinding.
   */
  protected CertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressEt,
      LinearLayout areaLayout,
      TextView areaTv,
      EditText idNumberEt,
      EditText nameEt,
      TextView phoneTv,
      TextView submitTv,
      View tipView,
      ZyTitleBar titleBar,
      LinearLayout topLayout,
      EditText workCompanyEt,
      EditText workPositionEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEt = addressEt;
    this.areaLayout = areaLayout;
    this.areaTv = areaTv;
    this.idNumberEt = idNumberEt;
    this.nameEt = nameEt;
    this.phoneTv = phoneTv;
    this.submitTv = submitTv;
    this.tipView = tipView;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.workCompanyEt = workCompanyEt;
    this.workPositionEt = workPositionEt;
  }

  /**
   * Uses DataBindingUtil's current default component. When attachToRoot is true, the new tree is
   * added to root.
   */
  @NonNull
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_certification, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CertificationBinding>inflateInternal(inflater, R.layout.activity_certification, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attach, so no parent layout params apply and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_certification, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CertificationBinding>inflateInternal(inflater, R.layout.activity_certification, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_certification, because the library
   * matches it by the view's layout tag.
   */
  public static CertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CertificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (CertificationBinding)bind(component, view, R.layout.activity_certification);
  }
}
