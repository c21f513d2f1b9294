/*
 * Exposes the views of activity_stock_info_content as public final fields: five TextView widgets,
 * one ImageView and one WebView. The inflate and bind factories create the concrete binding and
 * always name the activity_stock_info_content layout. When no component is given, they pass
 * DataBindingUtil's default component. The constructor forwards only the component, root and field
 * count to ContentBinding, so these seven views are held here and are not handed to the parent.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class ActivityStockInfoContentBinding extends ContentBinding {
  @NonNull
  public final ImageView ivFontSize;

  @NonNull
  public final TextView tvDivideLine2;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final WebView wbContent;

  /**
   * Receives the views already cast by the implementation, which keeps the root LinearLayout
   * separately and does not pass it here.
   */
  protected ActivityStockInfoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFontSize, TextView tvDivideLine2, TextView tvSource,
      TextView tvTime, TextView tvTitle, TextView tvViewCount, WebView wbContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFontSize = ivFontSize;
    this.tvDivideLine2 = tvDivideLine2;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.wbContent = wbContent;
  }

  @NonNull
  public static ActivityStockInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated tree to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityStockInfoContentBinding>inflateInternal(inflater, R.layout.activity_stock_info_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<ActivityStockInfoContentBinding>inflateInternal(inflater, R.layout.activity_stock_info_content, null, false, component);
  }

  @NonNull
  public static ActivityStockInfoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockInfoContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_stock_info_content, since the layout
    // id selects the binding class.
    return (ActivityStockInfoContentBinding)bind(component, view, R.layout.activity_stock_info_content);
  }
}
