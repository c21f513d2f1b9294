/*
 * Exposes a recycler, its enclosing RelativeLayout and a SmartRefreshLayout as public final fields
 * set once by the protected constructor. It has no static inflate or bind helpers, so instances
 * come through DataBindingUtil or a concrete subclass.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views its callers use.
 */
public abstract class FragmentOptionalMarketBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView marketRecycler;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass must pass the three views in this order; their types differ, so a swap would not
   * compile.
   */
  protected FragmentOptionalMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView marketRecycler,
      RelativeLayout rootRl,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marketRecycler = marketRecycler;
    this.rootRl = rootRl;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
