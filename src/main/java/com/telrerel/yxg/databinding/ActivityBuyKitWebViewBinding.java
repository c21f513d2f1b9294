/*
 * Declares the views of the buy-kit web page that callers use: three nested bindings for included
 * layouts, a progress bar and a web container. A concrete subclass fills these final fields by
 * passing them up through the protected constructor. The static inflate and bind overloads fall
 * back to DataBindingUtil's default component, then go through ViewDataBinding, which picks the
 * concrete subclass for this layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_buy_kit_web_view that its callers use.
 */
public abstract class ActivityBuyKitWebViewBinding extends ViewDataBinding {
  /**
   * A child binding, not a view; its own root view is reached through getRoot.
   */
  @NonNull
  public final KfyyButtonLayoutBinding buyBar;

  @NonNull
  public final PhoneBinding phoneBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Also a child binding for an included layout, even though it is named like the title bar views
   * in the other screens.
   */
  @NonNull
  public final CommonHeadBinding titleBar;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * _localFieldCount is the number of observables the subclass will register; it goes straight to
   * ViewDataBinding.
   */
  protected ActivityBuyKitWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KfyyButtonLayoutBinding buyBar,
      PhoneBinding phoneBar,
      ProgressBar progressBar,
      CommonHeadBinding titleBar,
      FrameLayout webContainer) {
    // The superclass must be set up before the view fields are assigned; each field is final and
    // is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyBar = buyBar;
    this.phoneBar = phoneBar;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webContainer = webContainer;
  }

  @NonNull
  public static ActivityBuyKitWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_buy_kit_web_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBuyKitWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns whatever binding the mapper builds for its root, typed
    // as this abstract class.
    return ViewDataBinding.<ActivityBuyKitWebViewBinding>inflateInternal(inflater, R.layout.activity_buy_kit_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyKitWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_buy_kit_web_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBuyKitWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag mean the caller must place getRoot into a hierarchy.
    return ViewDataBinding.<ActivityBuyKitWebViewBinding>inflateInternal(inflater, R.layout.activity_buy_kit_web_view, null, false, component);
  }

  public static ActivityBuyKitWebViewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBuyKitWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for view under this layout id, then casts it to this abstract
    // type.
    return (ActivityBuyKitWebViewBinding)bind(component, view, R.layout.activity_buy_kit_web_view);
  }
}
