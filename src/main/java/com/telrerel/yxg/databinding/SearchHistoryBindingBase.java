/*
 * Adds no state of its own; its only member is a constructor that forwards seven views of
 * activity_search_dz to ActivitySearchBinding in the order received.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_search_dz that the binding built for it hands over; the callers read
 * them through ActivitySearchBinding.
 */
public abstract class SearchHistoryBindingBase extends ActivitySearchBinding {
  /**
   * The parameter named root is a layout view passed as a field argument, distinct in position
   * from _root, which the base takes as the binding's root; the two must not be swapped.
   */
  protected SearchHistoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout historyTitleLayoutId,
      LinearLayout root,
      LinearLayout layoutHistory,
      RecyclerView rv,
      View titleBarLayout,
      TextView tvHistoryClear,
      TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount, historyTitleLayoutId, root, layoutHistory, rv, titleBarLayout, tvHistoryClear, tvNoResult);
  }
}
