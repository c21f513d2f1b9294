/*
 * Exposes seven views of the R.layout.activity_app_base_title layout as final fields, so callers
 * can reach them without looking them up. The class is abstract, so a subclass must pass the views
 * in through the protected constructor. The static inflate and bind overloads get such an instance
 * from ViewDataBinding and always use this layout id. The overloads without a component argument
 * fill it with DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, so both
 * paths end in the same ViewDataBinding call.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_app_base_title that its callers use.
 */
public abstract class TitleBarBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout backIconLayoutId;

  @NonNull
  public final TextView backTextId;

  @NonNull
  public final TextView rightTextId;

  @NonNull
  public final ImageView searchId;

  @NonNull
  public final ImageView tipsId;

  @NonNull
  public final TextView titleId;

  @NonNull
  public final LinearLayout titleBarLayout;

  protected TitleBarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backIconLayoutId,
      TextView backTextId,
      TextView rightTextId,
      ImageView searchId,
      ImageView tipsId,
      TextView titleId,
      LinearLayout titleBarLayout) {
    // The base constructor runs before any view is stored, so the binding is tied to its root
    // first; each view field is final and is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIconLayoutId = backIconLayoutId;
    this.backTextId = backTextId;
    this.rightTextId = rightTextId;
    this.searchId = searchId;
    this.tipsId = tipsId;
    this.titleId = titleId;
    this.titleBarLayout = titleBarLayout;
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent root supplies layout parameters even when attachToRoot is false; when it is true,
    // the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_app_base_title, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is passed to inflateInternal unchanged, together with this
    // class's layout id.
    return ViewDataBinding.<TitleBarBinding2>inflateInternal(inflater, R.layout.activity_app_base_title, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_app_base_title, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TitleBarBinding2>inflateInternal(inflater, R.layout.activity_app_base_title, null, false, component);
  }

  public static TitleBarBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TitleBarBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id and casts the result to this type; the view passed in
    // is expected to be the root of that layout.
    return (TitleBarBinding2)bind(component, view, R.layout.activity_app_base_title);
  }
}
