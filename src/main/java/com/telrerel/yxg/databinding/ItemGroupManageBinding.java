/*
 * Typed holder for the item_group_manage layout, giving direct access to its name text view,
 * delete frame, drag and rename images and bottom view. The layout has no bound variables, so
 * instances serve only as view lookups. The inflate overloads without a component forward
 * DataBindingUtil's default component to the overloads that call inflateInternal with the layout
 * id, and bind wraps an existing view the same way. The protected constructor, which a subclass
 * calls, fills the fields once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class ItemGroupManageBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout deleteFrame;

  @NonNull
  public final ImageView dragImg;

  @NonNull
  public final ImageView renameImg;

  @NonNull
  public final TextView stockNameTv;

  /**
   * The arguments follow field-name order, not layout order; the subclass passes slots 5, 1, 3, 4
   * and 2.
   */
  protected ItemGroupManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, FrameLayout deleteFrame, ImageView dragImg, ImageView renameImg,
      TextView stockNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.deleteFrame = deleteFrame;
    this.dragImg = dragImg;
    this.renameImg = renameImg;
    this.stockNameTv = stockNameTv;
  }

  @NonNull
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root, which then must not be null.
    return ViewDataBinding.<ItemGroupManageBinding>inflateInternal(inflater, R.layout.item_group_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the item comes back unattached.
    return ViewDataBinding.<ItemGroupManageBinding>inflateInternal(inflater, R.layout.item_group_manage, null, false, component);
  }

  public static ItemGroupManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_group_manage.
    return (ItemGroupManageBinding)bind(component, view, R.layout.item_group_manage);
  }
}
