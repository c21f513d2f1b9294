/*
 * Binds the account record screen's four views: a text view, a list, the title bar and a top
 * container. Instances come from the static inflate overloads, which build the tree from
 * R.layout.activity_check_account_record, or from bind on a tree that already exists. Overloads
 * without a component forward with DataBindingUtil's default one, and all paths end in
 * ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_check_account_record that its callers use.
 */
public abstract class CheckAccountRecordBinding extends ViewDataBinding {
  /**
   * A TextView held only as a reference. Nothing here sets its text or listener, so the caller
   * does both.
   */
  @NonNull
  public final TextView continueTransferTv;

  /**
   * Nothing in this class sets an adapter on the list. Rows come only from whatever adapter the
   * caller attaches.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Subclasses pass the views in this exact order, and each is kept in the same-named final field.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected CheckAccountRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueTransferTv,
      RecyclerView recyclerView,
      ZyTitleBar titleBar,
      LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueTransferTv = continueTransferTv;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
  }

  /**
   * Delegates with DataBindingUtil's default component. When attachToRoot is true, the inflated
   * tree is added to root.
   */
  @NonNull
  public static CheckAccountRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_account_record, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CheckAccountRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckAccountRecordBinding>inflateInternal(inflater, R.layout.activity_check_account_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot() into a container.
   */
  @NonNull
  public static CheckAccountRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_account_record, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CheckAccountRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CheckAccountRecordBinding>inflateInternal(inflater, R.layout.activity_check_account_record, null, false, component);
  }

  /**
   * The view must come from activity_check_account_record, because the library matches it by the
   * view's layout tag.
   */
  public static CheckAccountRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CheckAccountRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckAccountRecordBinding)bind(component, view, R.layout.activity_check_account_record);
  }
}
