/*
 * Gives typed access to the views of the activity_change_name layout, either by inflating that
 * layout or by attaching to a view already inflated from it. Every inflate and bind overload ends
 * in a ViewDataBinding helper keyed on R.layout.activity_change_name. That helper returns the
 * concrete subclass, whose constructor fills the five final view fields through the protected
 * constructor here. Once built, an instance keeps the same views for its whole lifetime.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Abstract so callers depend only on the view fields; inflate and bind hand back
 * ActivityChangeNameBindingImpl, which reads the views out of the inflated tree.
 */
public abstract class ActivityChangeNameBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout nameDeleteIv;

  @NonNull
  public final LinearLayout rootLinear;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * Stores the views in the order the subclass passes them, and hands _localFieldCount to
   * ViewDataBinding unchanged; the subclass passes 0 because it observes no values.
   */
  protected ActivityChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, EditText etName, RelativeLayout nameDeleteIv,
      LinearLayout rootLinear, ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etName = etName;
    this.nameDeleteIv = nameDeleteIv;
    this.rootLinear = rootLinear;
    this.titleBar = titleBar;
  }

  /**
   * Same as the four-argument form with DataBindingUtil's default component; with attachToRoot
   * false, the new view is not added to root.
   */
  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_change_name, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and builds the binding for it, so the
    // cast-free return type rests on the id matching this class.
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the two-argument path below passes a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_change_name, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, null, false, component);
  }

  /**
   * For a view already inflated from activity_change_name; uses the default component, like the
   * inflate overloads without one.
   */
  public static ActivityChangeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityChangeNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to activity_change_name; a view from another layout would
    // not yield this type.
    return (ActivityChangeNameBinding)bind(component, view, R.layout.activity_change_name);
  }
}
