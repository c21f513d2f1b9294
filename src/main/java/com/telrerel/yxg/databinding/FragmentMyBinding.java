/*
 * Binds a profile screen layout of 48 view slots to one MyFragment variable, whose click handler
 * methods are wired to rows, arrows and buttons. The public constructor resolves the slot array
 * from the static include and id tables. The private constructor passes the typed views to the
 * superclass, clears their lookup tags, links the included title binding and calls invalidateAll.
 * setFragment, invalidateAll and field changes in the title binding each set a bit in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits, rebuilds listeners only
 * when the fragment bit or the full-invalidation bit is set, and always finishes by running the
 * title binding's own pass.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.prod.R;

public class FragmentMyBinding extends FragmentMyBindingBase {

    /**
     * Include table with a single entry, attached under the root view and bound at slot 19.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot so mapBindings can place views that carry an id but no binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 48 slots: 0 is the root, 1 to 18 are views found through layout tags, 19
        // is the included title binding, and 20 to 47 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        // The first argument is the slot of the view that contains the include, here the root at
        // 0. The three arrays line up by position, so the name, slot 19 and the layout resource
        // all describe the same include.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_my_title_layout"},
            new int[] {19},
            new int[] {R.layout.fragment_my_title_layout});
        // Ids map to slots 20 to 47. A new id needs a slot below 48 and a cast at the matching
        // position in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 20);
        sViewsWithIds.put(R.id.nv_person_center, 21);
        sViewsWithIds.put(R.id.tv_xueguan_name, 22);
        sViewsWithIds.put(R.id.iv_fl, 23);
        sViewsWithIds.put(R.id.camera_iv, 24);
        sViewsWithIds.put(R.id.tv_user_phone, 25);
        sViewsWithIds.put(R.id.medal_tv, 26);
        sViewsWithIds.put(R.id.medal_iv, 27);
        sViewsWithIds.put(R.id.tv_my_collect, 28);
        sViewsWithIds.put(R.id.tv_my_comment, 29);
        sViewsWithIds.put(R.id.tv_my_send, 30);
        sViewsWithIds.put(R.id.tv_my_guess, 31);
        sViewsWithIds.put(R.id.tv_my_liulan, 32);
        sViewsWithIds.put(R.id.tv_study_tips, 33);
        sViewsWithIds.put(R.id.rv_my_study_history, 34);
        sViewsWithIds.put(R.id.ll_my_fragment_ll, 35);
        sViewsWithIds.put(R.id.tv_xueguan_name_tips, 36);
        sViewsWithIds.put(R.id.line_invite_xueguan, 37);
        sViewsWithIds.put(R.id.ll_my_fragment, 38);
        sViewsWithIds.put(R.id.domain_switch_lin, 39);
        sViewsWithIds.put(R.id.ll_uetool, 40);
        sViewsWithIds.put(R.id.sw_ll_uetool, 41);
        sViewsWithIds.put(R.id.uetool_switch_lin, 42);
        sViewsWithIds.put(R.id.line_setting, 43);
        sViewsWithIds.put(R.id.ll_person_update, 44);
        sViewsWithIds.put(R.id.tv_version_info, 45);
        sViewsWithIds.put(R.id.tv_cache_size, 46);
        // btn_my_barrage takes the last slot, 47. The constructor keeps it privately as
        // mboundView47 instead of passing it to the superclass.
        sViewsWithIds.put(R.id.btn_my_barrage, 47);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Receives the settings handler on each pass that wires listeners, or null when no fragment is
     * set.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Receives the clean-cache handler on each pass that wires listeners.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * A TextView that receives the exit-login handler.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Receives the my-barrage handler; slot 47 is the last id-mapped slot.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView47;
    // listeners
    private OnClickListenerImpl11 mFragmentClickUpdataNameAndroidViewViewOnClickListener;
    /**
     * Each of these listener fields is created on first use in executeBindings and then reused on
     * later passes, so a new fragment only replaces the stored target. They stay null until a pass
     * runs with a non-null fragment.
     */
    private OnClickListenerImpl10 mFragmentClickDomainSwitchAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mFragmentClickMedalAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFragmentOnClickMyCommentAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mFragmentClickChangeAvatarAndroidViewViewOnClickListener;
    private OnClickMySendListener mFragmentOnClickMySendAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mFragmentClickCleanCacheAndroidViewViewOnClickListener;
    private OnClickListenerImpl13 mFragmentClickExitLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnClickMyCollectionAndroidViewViewOnClickListener;
    private OnClickListenerImpl mFragmentOnClickSwitchXueGuanAndroidViewViewOnClickListener;
    private OnClickListenerImpl12 mFragmentClickSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mFragmentOnClickMyGuessAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mFragmentClickStudyHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mFragmentOnClickInviteXueGuanAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mFragmentOnClickMySeeAndroidViewViewOnClickListener;
    private OnClickListenerImpl14 mFragmentOnClickMyBarrageAndroidViewViewOnClickListener;

    /**
     * Inflation entry point: mapBindings walks the view tree under root and returns the slot array
     * that the private constructor consumes.
     */
    public FragmentMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 must equal the highest slot in use plus one, because mapBindings fills the array by
        // slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast's position must match the superclass constructor's parameter order, and each slot
     * must hold a view of that type, or inflation fails with ClassCastException. The 1 passed
     * first is the count of observed local fields: only the included title binding, which
     * onFieldChange handles as field 0.
     */
    private FragmentMyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.Switch) bindings[41]
            , (com.telrerel.yxg.databinding.FragmentMyTitleLayoutBinding) bindings[19]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[42]
            );
        // Clears the tags that were used to find these views, which leaves each view's tag free
        // for other use.
        this.commentRow.setTag(null);
        this.collectionRow.setTag(null);
        this.guessRow.setTag(null);
        this.seeRow.setTag(null);
        this.sendRow.setTag(null);
        this.switchXueGuanRow.setTag(null);
        this.domainSwitchRow.setTag(null);
        this.updateNameRow.setTag(null);
        this.studyHistoryRow.setTag(null);
        this.changeAvatarRow.setTag(null);
        this.inviteRow.setTag(null);
        // Slots 10, 16, 17, 18 and 47 have no public field. They are kept privately because
        // executeBindings attaches click listeners to them.
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.lineInviteXueguan.setTag(null);
        this.medalRow.setTag(null);
        // Links the title binding as a child of this one. This class also forwards invalidateAll,
        // hasPendingBindings, setLifecycleOwner and each binding pass to it.
        setContainedBinding(this.fragmentTitleLayout);
        this.studyHistoryArrow.setTag(null);
        this.updateNameArrow.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Replaces the all-ones initial value with only the full-invalidation bit 0x4, so the
        // first pass wires listeners. If no fragment is set yet, every listener is set to null.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 or 0x2 bit is replaced by 0x4. Nothing is lost:
     * executeBindings treats 0x4 like a fragment change, and it runs the child pass every time.
     * The title binding is invalidated too, so both bindings refresh on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        fragmentTitleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if any dirty bit is set here or if the title binding has work pending. The flag
     * is read under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes id 2 to setFragment and returns false for any other id, which tells the caller that
     * the variable does not belong to this layout. A value of the wrong type for id 2 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.telrerel.yxg.view.fragment.home.MyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment before setting bit 0x2, so the pass scheduled by requestRebind reads the
     * new value. Null is accepted; the next pass then sets every wired listener to null.
     * notifyPropertyChanged uses the same id 2 that setVariable routes here.
     */
    @Override
    public void setFragment(@Nullable com.telrerel.yxg.view.fragment.home.MyFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the title binding so both bindings observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included title binding, the only observed field counted in the
     * constructor. Any other field id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentTitleLayout((com.telrerel.yxg.databinding.FragmentMyTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 from the title binding sets bit 0x1; other ids return false. Bit 0x1
     * alone does not rebuild listeners, because executeBindings tests only 0x6.
     */
    private boolean onChangeFragmentTitleLayout(FragmentMyTitleLayoutBinding FragmentTitleLayout, int fieldId) {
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
     * Takes a snapshot of the dirty bits and clears them under the lock, so a setFragment call
     * made during this pass sets a fresh bit and schedules another pass instead of being lost.
     * Example: after setFragment(f) the snapshot is 0x2, and 0x2 & 0x6 = 0x2, so listeners are
     * rebuilt. After a title-layout change alone it is 0x1, and 0x1 & 0x6 = 0, so only the title
     * binding's pass runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so every listener in this pass targets the same
        // fragment value.
        com.telrerel.yxg.view.fragment.home.MyFragment fragment = mFragment;
        // These locals start as null and stay null when fragment is null, so the second block then
        // clears every view's listener.
        OnClickListenerImpl11 fragmentClickUpdataNameAndroidViewViewOnClickListener = null;
        OnClickListenerImpl10 fragmentClickDomainSwitchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 fragmentClickMedalAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 fragmentOnClickMyCommentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 fragmentClickChangeAvatarAndroidViewViewOnClickListener = null;
        OnClickMySendListener fragmentOnClickMySendAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 fragmentClickCleanCacheAndroidViewViewOnClickListener = null;
        OnClickListenerImpl13 fragmentClickExitLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickMyCollectionAndroidViewViewOnClickListener = null;
        OnClickListenerImpl fragmentOnClickSwitchXueGuanAndroidViewViewOnClickListener = null;
        OnClickListenerImpl12 fragmentClickSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 fragmentOnClickMyGuessAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 fragmentClickStudyHistoryAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 fragmentOnClickInviteXueGuanAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 fragmentOnClickMySeeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl14 fragmentOnClickMyBarrageAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null fragment this block is skipped, so no listener instance is created
                // or retargeted.
                if (fragment != null) {
                    // read fragment::clickUpdataName
                    if (mFragmentClickUpdataNameAndroidViewViewOnClickListener == null) {
                        mFragmentClickUpdataNameAndroidViewViewOnClickListener = new OnClickListenerImpl11();
                    }
                    fragmentClickUpdataNameAndroidViewViewOnClickListener = mFragmentClickUpdataNameAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::clickDomainSwitch
                    if (mFragmentClickDomainSwitchAndroidViewViewOnClickListener == null) {
                        mFragmentClickDomainSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl10();
                    }
                    fragmentClickDomainSwitchAndroidViewViewOnClickListener = mFragmentClickDomainSwitchAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::clickMedal
                    if (mFragmentClickMedalAndroidViewViewOnClickListener == null) {
                        mFragmentClickMedalAndroidViewViewOnClickListener = new OnClickListenerImpl7();
                    }
                    fragmentClickMedalAndroidViewViewOnClickListener = mFragmentClickMedalAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickMyComment
                    if (mFragmentOnClickMyCommentAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickMyCommentAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    fragmentOnClickMyCommentAndroidViewViewOnClickListener = mFragmentOnClickMyCommentAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::clickChangeAvatar
                    if (mFragmentClickChangeAvatarAndroidViewViewOnClickListener == null) {
                        mFragmentClickChangeAvatarAndroidViewViewOnClickListener = new OnClickListenerImpl8();
                    }
                    fragmentClickChangeAvatarAndroidViewViewOnClickListener = mFragmentClickChangeAvatarAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickMySend
                    if (mFragmentOnClickMySendAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickMySendAndroidViewViewOnClickListener = new OnClickMySendListener();
                    }
                    fragmentOnClickMySendAndroidViewViewOnClickListener = mFragmentOnClickMySendAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::clickCleanCache
                    if (mFragmentClickCleanCacheAndroidViewViewOnClickListener == null) {
                        mFragmentClickCleanCacheAndroidViewViewOnClickListener = new OnClickListenerImpl9();
                    }
                    fragmentClickCleanCacheAndroidViewViewOnClickListener = mFragmentClickCleanCacheAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::clickExitLogin
                    if (mFragmentClickExitLoginAndroidViewViewOnClickListener == null) {
                        mFragmentClickExitLoginAndroidViewViewOnClickListener = new OnClickListenerImpl13();
                    }
                    fragmentClickExitLoginAndroidViewViewOnClickListener = mFragmentClickExitLoginAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickMyCollection
                    if (mFragmentOnClickMyCollectionAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickMyCollectionAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentOnClickMyCollectionAndroidViewViewOnClickListener = mFragmentOnClickMyCollectionAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickSwitchXueGuan
                    if (mFragmentOnClickSwitchXueGuanAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickSwitchXueGuanAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnClickSwitchXueGuanAndroidViewViewOnClickListener = mFragmentOnClickSwitchXueGuanAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::clickSetting
                    if (mFragmentClickSettingAndroidViewViewOnClickListener == null) {
                        mFragmentClickSettingAndroidViewViewOnClickListener = new OnClickListenerImpl12();
                    }
                    fragmentClickSettingAndroidViewViewOnClickListener = mFragmentClickSettingAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickMyGuess
                    if (mFragmentOnClickMyGuessAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickMyGuessAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    fragmentOnClickMyGuessAndroidViewViewOnClickListener = mFragmentOnClickMyGuessAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::clickStudyHistory
                    if (mFragmentClickStudyHistoryAndroidViewViewOnClickListener == null) {
                        mFragmentClickStudyHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    fragmentClickStudyHistoryAndroidViewViewOnClickListener = mFragmentClickStudyHistoryAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickInviteXueGuan
                    if (mFragmentOnClickInviteXueGuanAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickInviteXueGuanAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                    }
                    fragmentOnClickInviteXueGuanAndroidViewViewOnClickListener = mFragmentOnClickInviteXueGuanAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickMySee
                    if (mFragmentOnClickMySeeAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickMySeeAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    fragmentOnClickMySeeAndroidViewViewOnClickListener = mFragmentOnClickMySeeAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickMyBarrage
                    if (mFragmentOnClickMyBarrageAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickMyBarrageAndroidViewViewOnClickListener = new OnClickListenerImpl14();
                    }
                    fragmentOnClickMyBarrageAndroidViewViewOnClickListener = mFragmentOnClickMyBarrageAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        // Same test as above: listeners are assigned on a fragment change or a full invalidation,
        // and a title-layout change alone leaves them untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.commentRow.setOnClickListener(fragmentOnClickMyCommentAndroidViewViewOnClickListener);
            this.collectionRow.setOnClickListener(fragmentOnClickMyCollectionAndroidViewViewOnClickListener);
            this.guessRow.setOnClickListener(fragmentOnClickMyGuessAndroidViewViewOnClickListener);
            this.seeRow.setOnClickListener(fragmentOnClickMySeeAndroidViewViewOnClickListener);
            this.sendRow.setOnClickListener(fragmentOnClickMySendAndroidViewViewOnClickListener);
            this.switchXueGuanRow.setOnClickListener(fragmentOnClickSwitchXueGuanAndroidViewViewOnClickListener);
            this.domainSwitchRow.setOnClickListener(fragmentClickDomainSwitchAndroidViewViewOnClickListener);
            this.updateNameRow.setOnClickListener(fragmentClickUpdataNameAndroidViewViewOnClickListener);
            this.studyHistoryRow.setOnClickListener(fragmentClickStudyHistoryAndroidViewViewOnClickListener);
            this.changeAvatarRow.setOnClickListener(fragmentClickChangeAvatarAndroidViewViewOnClickListener);
            this.inviteRow.setOnClickListener(fragmentOnClickInviteXueGuanAndroidViewViewOnClickListener);
            // The study-history handler goes to three views: studyHistoryRow, this image and
            // studyHistoryArrow. The update-name handler likewise goes to both updateNameRow and
            // updateNameArrow.
            this.mboundView10.setOnClickListener(fragmentClickStudyHistoryAndroidViewViewOnClickListener);
            // Slots 16, 17, 18 and 47 carry the settings, clean-cache, exit-login and my-barrage
            // handlers and are reachable only through these private fields.
            this.mboundView16.setOnClickListener(fragmentClickSettingAndroidViewViewOnClickListener);
            this.mboundView17.setOnClickListener(fragmentClickCleanCacheAndroidViewViewOnClickListener);
            this.mboundView18.setOnClickListener(fragmentClickExitLoginAndroidViewViewOnClickListener);
            this.mboundView47.setOnClickListener(fragmentOnClickMyBarrageAndroidViewViewOnClickListener);
            this.medalRow.setOnClickListener(fragmentClickMedalAndroidViewViewOnClickListener);
            this.studyHistoryArrow.setOnClickListener(fragmentClickStudyHistoryAndroidViewViewOnClickListener);
            this.updateNameArrow.setOnClickListener(fragmentClickUpdataNameAndroidViewViewOnClickListener);
        }
        // Runs the title binding's pending pass on every call, whatever bits were set, so the
        // child is brought up to date within this pass.
        executeBindingsOn(fragmentTitleLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Attached to switchXueGuanRow. Holds the fragment that clicks forward to; setValue
         * replaces it on each pass that has a non-null fragment.
         */
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        /**
         * Returns null for a null fragment, so the result can go straight to setOnClickListener,
         * which then clears the view's click handler.
         */
        public OnClickListenerImpl setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Calls the fragment's handler first and then reports the click with the same view to the
         * analytics helper. If the handler throws, the report is skipped. Every listener class
         * below follows this order.
         */
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickSwitchXueGuan(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickMyCollection; attached to collectionRow.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl1 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickMyCollection(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickDomainSwitch; attached to domainSwitchRow.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl10 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickDomainSwitch(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickUpdataName; attached to both updateNameRow and updateNameArrow.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl11 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickUpdataName(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickSetting; attached to the private view at slot 16.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl12 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickSetting(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickExitLogin; attached to the private TextView at slot 18.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl13 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickExitLogin(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to onClickMyComment; attached to commentRow.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl2 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickMyComment(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickStudyHistory; attached to studyHistoryRow, studyHistoryArrow and the
     * private image at slot 10.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl3 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickStudyHistory(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to onClickMyGuess; attached to guessRow.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl4 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickMyGuess(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to onClickMySee; attached to seeRow.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl5 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickMySee(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to onClickInviteXueGuan; attached to inviteRow.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl6 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickInviteXueGuan(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickMedal; attached to medalRow.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl7 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickMedal(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickChangeAvatar; attached to changeAvatarRow.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl8 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickChangeAvatar(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to clickCleanCache; attached to the private view at slot 17.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl9 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.clickCleanCache(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to onClickMySend; attached to sendRow.
     */
    public static class OnClickMySendListener implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickMySendListener setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickMySend(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards to onClickMyBarrage; attached to the private view at slot 47.
     */
    public static class OnClickListenerImpl14 implements android.view.View.OnClickListener{
        private com.telrerel.yxg.view.fragment.home.MyFragment value;
        public OnClickListenerImpl14 setValue(com.telrerel.yxg.view.fragment.home.MyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onClickMyBarrage(arg0);
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentTitleLayout
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
