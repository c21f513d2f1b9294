/*
 * Binds the radar detail layout, which has no includes or variables. mapBindings fills a 21-slot
 * array, with slot 0 as the root and slots 1 to 20 taken from view ids, and the constructor hands
 * slots 1 to 20 to the base class as typed views. invalidateAll sets the dirty flag to 0x1 and
 * executeBindings clears it without touching any view, so the rebind cycle only resets that flag.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public class RadarDetailBinding2 extends RadarBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings creates no child bindings for this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.app_bar_detail, 1);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_scroll_group, 2);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.radar_view, 3);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_radar_introduce, 4);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.iv_line1, 5);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_screen1, 6);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tags_rv_plate, 7);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_screen2, 8);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tags_rv_sensitivity, 9);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.left_title_container, 10);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.linear_symbol, 11);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.smybol_name, 12);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.image_toptabs_symbol, 13);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.top_recycler_view, 14);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_list_viewgroup, 15);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.rv_list_left, 16);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.rv_list_right, 17);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_tips_no_data, 18);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.hind_tv, 19);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.btn_horizontal_screen, 20);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RadarDetailBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 21 slots: index 0 for the root plus the 20 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RadarDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed. Arguments follow the base constructor's order,
        // not slot order: slot 20 is passed second, and slot 3, a HotRadarView, eleventh. A cast
        // that does not match the layout's view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (com.telrerel.yxg.view.widget.hot.HotRadarView) bindings[3]
            , (com.telrerel.yxg.view.widget.table.TableRecyclerView) bindings[16]
            , (com.telrerel.yxg.view.widget.table.TableRecyclerView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout) bindings[7]
            , (com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout) bindings[9]
            , (com.telrerel.yxg.view.widget.table.TableRecyclerView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 after construction, so hasPendingBindings reports true until the
        // first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
