/*
 * Binds the stock detail layout together with six included layouts. mapBindings fills a 25-slot
 * array in which slots 4 to 9 hold child bindings nested under the containers at slots 1, 2 and 3,
 * and the constructor passes slots 1 to 24 to the base class. A shared dirty-flag word gets bit
 * 0x40 from invalidateAll and bits 0x1 to 0x20 from the child change callbacks. hasPendingBindings
 * reads that word and then asks each child, and executeBindings clears it before running every
 * child's bindings. Nothing of its own is bound, so each method mainly fans out to the six
 * children.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public class StockDetailBinding2 extends StockDetailBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three groups: slot 1 hosts the includes at slots 4 to 6, slot 2 hosts slot 7, and slot
        // 3, the SlidingDrawer, hosts slots 8 and 9. Within each group, the names, slots and
        // layout ids are parallel arrays and must stay the same length and order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1,
            new String[] {"radio_button_hotspot", "data_tag_spanner_hotspot", "time_tag_hotspot"},
            new int[] {4, 5, 6},
            new int[] {com.telrerel.yxg.prod.R.layout.radio_button_hotspot, com.telrerel.yxg.prod.R.layout.data_tag_spanner_hotspot,
                com.telrerel.yxg.prod.R.layout.time_tag_hotspot});
        sIncludes.setIncludes(2,
            new String[] {"strategy_label_bar"},
            new int[] {7},
            new int[] {com.telrerel.yxg.prod.R.layout.strategy_label_bar});
        sIncludes.setIncludes(3,
            new String[] {"hostpos_tab_content_list", "hostpos_tab_bottom"},
            new int[] {8, 9},
            new int[] {com.telrerel.yxg.prod.R.layout.hostpos_tab_content_list, com.telrerel.yxg.prod.R.layout.hostpos_tab_bottom});
        // Slots 10 to 24 are located by view id; slots 0 to 3 are tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.appBarLayout, 10);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.monitor_relative, 11);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_tips, 12);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.iv_right, 13);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.left_title_container, 14);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.linear_symbol, 15);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.smybol_name, 16);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.image_toptabs_symbol, 17);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.top_recycler_view, 18);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_list_viewgroup, 19);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.rv_list_left, 20);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.rv_list_right, 21);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_tips_no_data, 22);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.hind_tv, 23);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.btn_vertical_screen, 24);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StockDetailBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 25 slots: the root, three include containers, six child bindings and fifteen views
        // mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private StockDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is one local field per included child, matching onFieldChange cases 0 to 5.
        // Arguments follow the base parameter order, not slot order, with child bindings
        // interleaved among views: slot 5, the DataTagSpannerBinding, is seventh, and slot 3, the
        // SlidingDrawer, is nineteenth.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.telrerel.yxg.databinding.DataTagSpannerBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.telrerel.yxg.databinding.HostposTabContentBinding) bindings[8]
            , (com.telrerel.yxg.databinding.RadioButtonHotspotBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (com.telrerel.yxg.databinding.HostposTabBottomBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.telrerel.yxg.view.widget.table.TableRecyclerView) bindings[20]
            , (com.telrerel.yxg.view.widget.table.TableRecyclerView) bindings[21]
            , (android.widget.SlidingDrawer) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (com.telrerel.yxg.databinding.StrategyLabelBarBinding) bindings[7]
            , (com.telrerel.yxg.databinding.TimeTagHotspotBinding) bindings[6]
            , (com.telrerel.yxg.view.widget.table.TableRecyclerView) bindings[18]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the RelativeLayout root, kept only so its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three include containers were found by tag, so their tags are cleared like the
        // root's.
        this.llStrategyBar.setTag(null);
        this.llHotspotHeader.setTag(null);
        this.slidingDrawer.setTag(null);
        // Each child is registered as contained so its rebind requests are forwarded to this
        // binding. These calls, and invalidateAll after them, read the child fields that super has
        // just assigned.
        setContainedBinding(this.bottomContainer);
        setContainedBinding(this.dataTagSpanner);
        setContainedBinding(this.hostposContainer);
        setContainedBinding(this.radioButtonHotspot);
        setContainedBinding(this.strategyLabelBar);
        setContainedBinding(this.timeTagHotspot);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        radioButtonHotspot.invalidateAll();
        dataTagSpanner.invalidateAll();
        timeTagHotspot.invalidateAll();
        strategyLabelBar.invalidateAll();
        hostposContainer.invalidateAll();
        bottomContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (radioButtonHotspot.hasPendingBindings()) {
            return true;
        }
        if (dataTagSpanner.hasPendingBindings()) {
            return true;
        }
        if (timeTagHotspot.hasPendingBindings()) {
            return true;
        }
        if (strategyLabelBar.hasPendingBindings()) {
            return true;
        }
        if (hostposContainer.hasPendingBindings()) {
            return true;
        }
        if (bottomContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        radioButtonHotspot.setLifecycleOwner(lifecycleOwner);
        dataTagSpanner.setLifecycleOwner(lifecycleOwner);
        timeTagHotspot.setLifecycleOwner(lifecycleOwner);
        strategyLabelBar.setLifecycleOwner(lifecycleOwner);
        hostposContainer.setLifecycleOwner(lifecycleOwner);
        bottomContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHostposContainer((com.telrerel.yxg.databinding.HostposTabContentBinding) object, fieldId);
            case 1 :
                return onChangeStrategyLabelBar((com.telrerel.yxg.databinding.StrategyLabelBarBinding) object, fieldId);
            case 2 :
                return onChangeDataTagSpanner((com.telrerel.yxg.databinding.DataTagSpannerBinding) object, fieldId);
            case 3 :
                return onChangeRadioButtonHotspot((com.telrerel.yxg.databinding.RadioButtonHotspotBinding) object, fieldId);
            case 4 :
                return onChangeBottomContainer((com.telrerel.yxg.databinding.HostposTabBottomBinding) object, fieldId);
            case 5 :
                return onChangeTimeTagHotspot((com.telrerel.yxg.databinding.TimeTagHotspotBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHostposContainer(com.telrerel.yxg.databinding.HostposTabContentBinding HostposContainer, int fieldId) {
        // Each of the six handlers sets its child's bit only for fieldId 0 and returns true; other
        // field ids return false. For example, strategyLabelBar and then bottomContainer changing
        // gives 0x2 | 0x10 = 0x12, so hasPendingBindings stays true.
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
    private boolean onChangeStrategyLabelBar(com.telrerel.yxg.databinding.StrategyLabelBarBinding StrategyLabelBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataTagSpanner(com.telrerel.yxg.databinding.DataTagSpannerBinding DataTagSpanner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRadioButtonHotspot(com.telrerel.yxg.databinding.RadioButtonHotspotBinding RadioButtonHotspot, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomContainer(com.telrerel.yxg.databinding.HostposTabBottomBinding BottomContainer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimeTagHotspot(com.telrerel.yxg.databinding.TimeTagHotspotBinding TimeTagHotspot, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(radioButtonHotspot);
        executeBindingsOn(dataTagSpanner);
        executeBindingsOn(timeTagHotspot);
        executeBindingsOn(strategyLabelBar);
        executeBindingsOn(hostposContainer);
        executeBindingsOn(bottomContainer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hostposContainer
        flag 1 (0x2L): strategyLabelBar
        flag 2 (0x4L): dataTagSpanner
        flag 3 (0x8L): radioButtonHotspot
        flag 4 (0x10L): bottomContainer
        flag 5 (0x20L): timeTagHotspot
        flag 6 (0x40L): null
    flag mapping end*/
}
