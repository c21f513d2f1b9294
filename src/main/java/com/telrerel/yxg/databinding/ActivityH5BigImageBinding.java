/*
 * Gives typed access to the ViewPager of the activity_h5_big_image layout and extends
 * H5BigImageBinding rather than ViewDataBinding directly. The constructor passes the pager up to
 * H5BigImageBinding and also keeps it in its own final field. Inflate and bind overloads end in a
 * ViewDataBinding helper keyed on R.layout.activity_h5_big_image, which returns
 * ActivityH5BigImageBindingImpl.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

/**
 * Can be used wherever H5BigImageBinding is expected, since it is a subclass of it.
 */
public abstract class ActivityH5BigImageBinding extends H5BigImageBinding {
  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is 0 from the subclass because nothing in this layout is observed.
   */
  protected ActivityH5BigImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewpager) {
    // H5BigImageBinding holds the views the screen reads, under its names.
    super(_bindingComponent, _root, _localFieldCount, viewpager);
    // The same ViewPager instance that was passed to H5BigImageBinding.
    this.viewpager = viewpager;
  }

  /**
   * Same as the four-argument form with the default component; with attachToRoot false the new
   * view is not added to root.
   */
  @NonNull
  public static ActivityH5BigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_h5_big_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityH5BigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_h5_big_image and builds the binding for it.
    return ViewDataBinding.<ActivityH5BigImageBinding>inflateInternal(inflater, R.layout.activity_h5_big_image, root, attachToRoot, component);
  }

  /**
   * Detached: the next overload passes a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityH5BigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_h5_big_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityH5BigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityH5BigImageBinding>inflateInternal(inflater, R.layout.activity_h5_big_image, null, false, component);
  }

  /**
   * Attaches to an existing view using the default component.
   */
  public static ActivityH5BigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityH5BigImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from activity_h5_big_image.
    return (ActivityH5BigImageBinding)bind(component, view, R.layout.activity_h5_big_image);
  }
}
