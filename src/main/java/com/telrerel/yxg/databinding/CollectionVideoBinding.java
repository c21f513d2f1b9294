/*
 * Holds six views of R.layout.fragment_video_collect as final fields that callers use directly,
 * and offers static ways to inflate that layout or to attach to a copy that is already inflated.
 * Each inflate or bind overload without a component supplies DataBindingUtil.getDefaultComponent()
 * and delegates to the overload that takes one. That overload hands the fixed layout id to
 * ViewDataBinding, and the concrete subclass built there passes the located views into the
 * protected constructor. The fields are final, so they stay fixed once that constructor has run.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.fragment_video_collect that its callers use.
 */
public abstract class CollectionVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView historyButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Receives the views in the same order as the fields, after the subclass has located them.
   * _localFieldCount is the number of observable fields the binding watches and goes straight to
   * ViewDataBinding.
   */
  protected CollectionVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView historyButton,
      TextView searchButton,
      StatusView statusView,
      MagicIndicator tabIndicator,
      LinearLayout titleLayout,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyButton = historyButton;
    this.searchButton = searchButton;
    this.statusView = statusView;
    this.tabIndicator = tabIndicator;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component. As with LayoutInflater, attachToRoot true adds the inflated root
   * to root, while false only takes layout parameters from root.
   */
  @NonNull
  public static CollectionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_collect, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CollectionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_video_collect and builds its binding in one call,
    // so callers never construct this class themselves.
    return ViewDataBinding.<CollectionVideoBinding>inflateInternal(inflater, R.layout.fragment_video_collect, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root are not applied
   * and the view is attached nowhere.
   */
  @NonNull
  public static CollectionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_collect, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CollectionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionVideoBinding>inflateInternal(inflater, R.layout.fragment_video_collect, null, false, component);
  }

  /**
   * Maps the views of a tree that was already inflated from this layout, instead of inflating a
   * new one, using the default component.
   */
  public static CollectionVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CollectionVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id selects which binder is built, and the ViewDataBinding result is then
    // cast down to this type.
    return (CollectionVideoBinding)bind(component, view, R.layout.fragment_video_collect);
  }
}
