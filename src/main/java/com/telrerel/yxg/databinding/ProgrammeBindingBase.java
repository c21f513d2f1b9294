/*
 * Exposes a LinearLayout, a RecyclerView and a SmartRefreshLayout from
 * R.layout.fragment_collection_programme as final fields, filled by a subclass such as
 * ProgrammeBinding through the protected constructor. Static inflate overloads inflate that
 * layout, and bind overloads wrap an existing view. The shorter form of each supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the longer one, which calls
 * ViewDataBinding with the fixed layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_collection_programme that its callers use.
 */
public abstract class ProgrammeBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView programmeRecycler;

  @NonNull
  public final SmartRefreshLayout programmeRecyclerRefresh;

  /**
   * ProgrammeBinding supplies these views from bindings slots 1, 2 and 3 in this order. Reordering
   * the parameters here requires changing that call too.
   */
  protected ProgrammeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout,
      RecyclerView programmeRecycler,
      SmartRefreshLayout programmeRecyclerRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.programmeRecycler = programmeRecycler;
    this.programmeRecyclerRefresh = programmeRecyclerRefresh;
  }

  @NonNull
  public static ProgrammeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_programme, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProgrammeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned object is a concrete subclass instance for the layout, typed here as the base
    // class.
    return ViewDataBinding.<ProgrammeBindingBase>inflateInternal(inflater, R.layout.fragment_collection_programme, root, attachToRoot, component);
  }

  @NonNull
  public static ProgrammeBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_programme, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProgrammeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false yields an unattached tree whose top LinearLayout has no
    // parent-made layout parameters.
    return ViewDataBinding.<ProgrammeBindingBase>inflateInternal(inflater, R.layout.fragment_collection_programme, null, false, component);
  }

  public static ProgrammeBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProgrammeBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds when the binding returned for this layout id is ProgrammeBinding or
    // another subclass; otherwise it throws ClassCastException.
    return (ProgrammeBindingBase)bind(component, view, R.layout.fragment_collection_programme);
  }
}
