/*
 * Holds the single PhotoView found in R.layout.activity_big_image and offers static factories that
 * either inflate that layout or wrap a view that is already inflated. Each shorter overload fills
 * in DataBindingUtil.getDefaultComponent() and delegates to its longer twin, which hands the fixed
 * layout id to ViewDataBinding. A concrete subclass supplies the view through the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_big_image that its callers use.
 */
public abstract class PhotoViewBindingBase extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  protected PhotoViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  @NonNull
  public static PhotoViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_big_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PhotoViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated top view.
    // With true, the new hierarchy is also added to root, and the binding is still what returns,
    // not root.
    return ViewDataBinding.<PhotoViewBindingBase>inflateInternal(inflater, R.layout.activity_big_image, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoViewBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_big_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PhotoViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the layout's top view gets no parent-made layout parameters, so its
    // layout_ attributes do not apply until it is added to a parent.
    return ViewDataBinding.<PhotoViewBindingBase>inflateInternal(inflater, R.layout.activity_big_image, null, false, component);
  }

  public static PhotoViewBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PhotoViewBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for this layout id is a PhotoViewBindingBase
    // subclass.
    return (PhotoViewBindingBase)bind(component, view, R.layout.activity_big_image);
  }
}
