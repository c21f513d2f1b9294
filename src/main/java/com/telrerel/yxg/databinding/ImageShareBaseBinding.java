/*
 * Declares the base type for the binding of the image view screen. It keeps three TextViews and a
 * ViewPager as final public fields, assigned once by the protected constructor from the views the
 * concrete binding passes in. The inflate overloads and bind overloads either add
 * DataBindingUtil's default component and forward, or pass the image view layout id and the
 * component to the library, which builds the concrete binding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_image_view that its callers use.
 */
public abstract class ImageShareBaseBinding extends ViewDataBinding {
  /**
   * These four fields are set once, in the constructor, from the subclass's array slots. Callers
   * read them directly instead of looking views up by id.
   */
  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final ViewPager vpImage;

  /**
   * Parameters run tvNumber, tvSave, tvShare, vpImage, and the subclass has to supply them in
   * exactly that order.
   */
  protected ImageShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNumber,
      TextView tvSave,
      TextView tvShare,
      ViewPager vpImage) {
    // ViewDataBinding is initialized first, and then each final view field gets its only
    // assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.vpImage = vpImage;
  }

  @NonNull
  public static ImageShareBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards, so the root is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_image_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ImageShareBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses the image view layout id to create the binding, so the generic type
    // given here must be the one that layout produces.
    return ViewDataBinding.<ImageShareBaseBinding>inflateInternal(inflater, R.layout.activity_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static ImageShareBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with a null parent and no attaching; the caller must place the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_image_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ImageShareBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImageShareBaseBinding>inflateInternal(inflater, R.layout.activity_image_view, null, false, component);
  }

  public static ImageShareBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ImageShareBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from the image view layout.
    return (ImageShareBaseBinding)bind(component, view, R.layout.activity_image_view);
  }
}
