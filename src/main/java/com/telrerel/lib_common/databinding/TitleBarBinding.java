/*
 * Abstract binding for the title_bar layout: holds its ten views as final fields and offers static
 * factories. The inflate overloads inflate the layout through ViewDataBinding.inflateInternal. The
 * bind overloads attach to an existing view through the data-binding mapper. TitleBarBindingImpl
 * is the concrete class both paths produce, and it passes the views it mapped to this constructor.
 */
package com.telrerel.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

/**
 * Views of R.layout.title_bar that its callers use.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView leftImage2;

  @NonNull
  public final LinearLayout leftRoot;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout rightRoot;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightTwoImage;

  @NonNull
  public final LinearLayout titleBarRoot;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; TitleBarBindingImpl
   * passes 0. The views arrive already cast and are stored as given.
   */
  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage,
      ImageView leftImage2,
      LinearLayout leftRoot,
      TextView leftText,
      TextView middleText,
      ImageView rightImage,
      LinearLayout rightRoot,
      TextView rightText,
      ImageView rightTwoImage,
      LinearLayout titleBarRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.leftImage2 = leftImage2;
    this.leftRoot = leftRoot;
    this.leftText = leftText;
    this.middleText = middleText;
    this.rightImage = rightImage;
    this.rightRoot = rightRoot;
    this.rightText = rightText;
    this.rightTwoImage = rightTwoImage;
    this.titleBarRoot = titleBarRoot;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.title_bar, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.title_bar and binds the result through DataBindingUtil, so
    // the inflated root must carry the tag the mapper checks.
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.title_bar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // caller adds the root to a parent.
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, null, false, component);
  }

  public static TitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // bind goes through the merged mapper: a view with no tag raises a RuntimeException, and a tag
    // other than layout/title_bar_0 makes the mapper throw.
    return (TitleBarBinding)bind(component, view, R.layout.title_bar);
  }
}
