/*
 * Exposes two views of the item_zs_live_notice layout, noticeLayout and tvNotice, as final fields
 * that a subclass fills in through the protected constructor. Each inflate and bind overload ends
 * in one ViewDataBinding call keyed by R.layout.item_zs_live_notice. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(), so callers reach the views without any findViewById
 * lookups.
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
import com.telrerel.yxg.view.widget.textview.AutoScrollTextView;

/**
 * Views of R.layout.item_zs_live_notice that its callers use.
 */
public abstract class LiveNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final AutoScrollTextView tvNotice;

  /**
   * Arguments are stored in the order given, so a subclass must pass the LinearLayout first and
   * the AutoScrollTextView second.
   */
  protected LiveNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noticeLayout,
      AutoScrollTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeLayout = noticeLayout;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_zs_live_notice, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveNoticeBinding>inflateInternal(inflater, R.layout.item_zs_live_notice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container until
   * the caller adds it to one.
   */
  @NonNull
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_zs_live_notice, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveNoticeBinding>inflateInternal(inflater, R.layout.item_zs_live_notice, null, false, component);
  }

  public static LiveNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LiveNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveNoticeBinding)bind(component, view, R.layout.item_zs_live_notice);
  }
}
