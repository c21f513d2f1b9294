/*
 * Declares the abstract holder for the tabs layout's views; each public final field is assigned
 * once in the protected constructor. A concrete subclass resolves the views from its slot array
 * and passes them in parameter order, and the local field count goes straight to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.hot.MyHorizontalScrollView;

public abstract class SymbolTabsBinding extends ViewDataBinding {
  @NonNull
  public final MyHorizontalScrollView contentHorizontalScroll;

  @NonNull
  public final TextView hanyeName;

  @NonNull
  public final TextView hindTv;

  @NonNull
  public final ImageView imageToptabsSymbol;

  /**
   * The included right-tab binding, not a view. LayoutTabsBinding forwards lifecycle, invalidation
   * and binding passes to it.
   */
  @NonNull
  public final LayoutRightTabABinding layoutRightTabA;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final ListView leftContainerListview;

  @NonNull
  public final LinearLayout leftTitleContainer;

  @NonNull
  public final LinearLayout linearSymbol;

  @NonNull
  public final LinearLayout llTipsNoData;

  /**
   * These three check boxes come from slots 15, 17 and 16 in LayoutTabsBinding, so field order and
   * slot order differ.
   */
  @NonNull
  public final CheckBox monitorSelectAll;

  @NonNull
  public final CheckBox monitorSelectPositionDecision;

  @NonNull
  public final CheckBox monitorSelectZhanqu;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ListView rightContainerListview;

  /**
   * The view that contains the right-tab include, at slot 1 in LayoutTabsBinding.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final MyHorizontalScrollView titleHorsv;

  protected SymbolTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyHorizontalScrollView contentHorizontalScroll, TextView hanyeName, TextView hindTv,
      ImageView imageToptabsSymbol, LayoutRightTabABinding layoutRightTabA,
      LinearLayout leftContainer, ListView leftContainerListview,
      LinearLayout leftTitleContainer, LinearLayout linearSymbol, LinearLayout llTipsNoData,
      CheckBox monitorSelectAll, CheckBox monitorSelectPositionDecision,
      CheckBox monitorSelectZhanqu, LinearLayout rightContainer, ListView rightContainerListview,
      LinearLayout rootContainer, MyHorizontalScrollView titleHorsv) {
    // The count is the number of observed fields that the subclass tracks; LayoutTabsBinding
    // passes 1, for its child binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHorizontalScroll = contentHorizontalScroll;
    this.hanyeName = hanyeName;
    this.hindTv = hindTv;
    this.imageToptabsSymbol = imageToptabsSymbol;
    this.layoutRightTabA = layoutRightTabA;
    this.leftContainer = leftContainer;
    this.leftContainerListview = leftContainerListview;
    this.leftTitleContainer = leftTitleContainer;
    this.linearSymbol = linearSymbol;
    this.llTipsNoData = llTipsNoData;
    this.monitorSelectAll = monitorSelectAll;
    this.monitorSelectPositionDecision = monitorSelectPositionDecision;
    this.monitorSelectZhanqu = monitorSelectZhanqu;
    this.rightContainer = rightContainer;
    this.rightContainerListview = rightContainerListview;
    this.rootContainer = rootContainer;
    this.titleHorsv = titleHorsv;
  }
}
