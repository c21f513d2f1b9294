/*
 * Holds eight views of R.layout.activity_medals, among them a RelativeLayout toolbar, a
 * NestedScrollView, an empty-data LinearLayout and a ConstraintLayout root, and offers static
 * factories to inflate that layout or bind an existing view to it. Factories without a component
 * argument add DataBindingUtil.getDefaultComponent() and defer to the overload that takes one,
 * which is the only place the layout id is named. Concrete subclasses resolve the views and pass
 * them to the protected constructor; this class only stores them.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_medals that its callers use.
 */
public abstract class MedalsBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout dataEmptyLinear;

  @NonNull
  public final TextView hindTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Arguments are taken in field order, and several share a type, such as the two TextViews hindTv
   * and titleTv. A subclass that swaps two of them would still compile but wire the wrong views.
   */
  protected MedalsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backFrame,
      ImageView backImg,
      LinearLayout dataEmptyLinear,
      TextView hindTv,
      ConstraintLayout rootLayout,
      NestedScrollView nestedScrollView,
      TextView titleTv,
      RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFrame = backFrame;
    this.backImg = backImg;
    this.dataEmptyLinear = dataEmptyLinear;
    this.hindTv = hindTv;
    this.rootLayout = rootLayout;
    this.nestedScrollView = nestedScrollView;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MedalsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fetches the default component at each call and forwards every other argument unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_medals, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MedalsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or at the detached overload below. Both pass
    // R.layout.activity_medals, so no caller can inflate a different layout through this class.
    return ViewDataBinding.<MedalsBindingBase>inflateInternal(inflater, R.layout.activity_medals, root, attachToRoot, component);
  }

  @NonNull
  public static MedalsBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_medals, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MedalsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, the result is a detached view tree whose root layout
    // params from the XML are not applied.
    return ViewDataBinding.<MedalsBindingBase>inflateInternal(inflater, R.layout.activity_medals, null, false, component);
  }

  public static MedalsBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MedalsBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view rather than inflating one. The cast expects the binding for
    // that view to be a MedalsBindingBase.
    return (MedalsBindingBase)bind(component, view, R.layout.activity_medals);
  }
}
