/*
 * Binds a tabs layout of 18 view slots that has no variables. It passes the typed views to
 * SymbolTabsBinding, keeps the root LinearLayout privately and embeds the right-tab binding at
 * slot 2. Its own dirty bits only record that the child changed (0x1) or that everything was
 * invalidated (0x2). Each pass clears them and runs the child binding's pass, so all view updates
 * happen in the child.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class LayoutTabsBinding extends SymbolTabsBinding {
  /**
   * Holds one include, placed inside the view at slot 1 and bound at slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 3 to 17 are found by id; slot 0 is the root and slot 1 is found through its layout tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1, 
        new String[] {"layout_right_tab_a"},
        new int[] {2},
        new int[] {com.telrerel.yxg.prod.R.layout.layout_right_tab_a});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.left_title_container, 3);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.linear_symbol, 4);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.hanye_name, 5);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.image_toptabs_symbol, 6);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.title_horsv, 7);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.left_container, 8);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.left_container_listview, 9);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.content_horsv, 10);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.right_container, 11);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.right_container_listview, 12);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_tips_no_data, 13);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.hind_tv, 14);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.monitor_select_all, 15);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.monitor_select_zhanqu, 16);
    sViewsWithIds.put(com.telrerel.yxg.prod.R.id.monitor_select_position_decision, 17);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Inflation entry point; 18 must equal the highest slot in use, 17, plus one.
   */
  public LayoutTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  /**
   * Cast positions follow SymbolTabsBinding's parameter order, not slot order. The 1 counts the
   * single observed field, the right-tab child.
   */
  private LayoutTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.telrerel.yxg.view.widget.hot.MyHorizontalScrollView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (com.telrerel.yxg.databinding.LayoutRightTabABinding) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ListView) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.CheckBox) bindings[15]
        , (android.widget.CheckBox) bindings[17]
        , (android.widget.CheckBox) bindings[16]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ListView) bindings[12]
        , (android.widget.LinearLayout) bindings[1]
        , (com.telrerel.yxg.view.widget.hot.MyHorizontalScrollView) bindings[7]
        );
    // The root view at slot 0 has no public field, and its lookup tag is cleared in the same way
    // as rootContainer's.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.layoutRightTabA);
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only bit 0x2, then invalidates the child so both bindings refresh on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    layoutRightTabA.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutRightTabA.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * There are no variables here, and every id is reported as set without anything being stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutRightTabA.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Field 0 is the right-tab child, and only its property id 0 sets bit 0x1; anything else returns
   * false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutRightTabA((com.telrerel.yxg.databinding.LayoutRightTabABinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutRightTabA(LayoutRightTabABinding LayoutRightTabA, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * The dirty bits carry no view updates of their own, so the pass only clears them and then runs
   * the child's pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutRightTabA);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutRightTabA
      flag 1 (0x2L): null
  flag mapping end*/
}
