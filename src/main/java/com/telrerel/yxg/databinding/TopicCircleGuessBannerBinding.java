/*
 * Exposes the GuessBannerView and a LinearLayout from R.layout.topic_circle_guess_banner_layout as
 * final fields, which a subclass sets through the protected constructor. Every static inflate and
 * bind overload uses that layout id. The forms without a component take
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which reach
 * ViewDataBinding's inflateInternal or bind.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.banner.GuessBannerView;

/**
 * Views of R.layout.topic_circle_guess_banner_layout that its callers use.
 */
public abstract class TopicCircleGuessBannerBinding extends ViewDataBinding {
  @NonNull
  public final GuessBannerView banner;

  @NonNull
  public final LinearLayout guessLayout;

  protected TopicCircleGuessBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuessBannerView banner,
      LinearLayout guessLayout) {
    // The base is initialised first; banner and guessLayout are then fixed for the whole life of
    // the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.guessLayout = guessLayout;
  }

  @NonNull
  public static TopicCircleGuessBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only lends it
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topic_circle_guess_banner_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TopicCircleGuessBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null and is passed on unchanged along with this layout id.
    return ViewDataBinding.<TopicCircleGuessBannerBinding>inflateInternal(inflater, R.layout.topic_circle_guess_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopicCircleGuessBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topic_circle_guess_banner_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TopicCircleGuessBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TopicCircleGuessBannerBinding>inflateInternal(inflater, R.layout.topic_circle_guess_banner_layout, null, false, component);
  }

  public static TopicCircleGuessBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TopicCircleGuessBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id and casts it; view is expected to be that layout's
    // root.
    return (TopicCircleGuessBannerBinding)bind(component, view, R.layout.topic_circle_guess_banner_layout);
  }
}
