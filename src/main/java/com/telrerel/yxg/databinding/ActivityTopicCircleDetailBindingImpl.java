/*
 * Concrete binding for activity_topic_circle_detail. At construction it walks the inflated tree
 * once, collects thirteen id-tagged views plus the root into a fourteen-slot array, and hands them
 * to the superclass by index. It holds one variable, the TopicCircleActivity, but no expression
 * uses it, so executeBindings only clears the dirty flags. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.widget.danmu.DanmuChatKeyboardView;
import com.telrerel.yxg.view.widget.topiccircle.ZanAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public class ActivityTopicCircleDetailBindingImpl extends ActivityTopicCircleDetailBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the indices start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_container, 1);
        sViewsWithIds.put(R.id.title_bar_topic_circle_chat, 2);
        sViewsWithIds.put(R.id.smart_refresh_layout, 3);
        sViewsWithIds.put(R.id.content_recycler, 4);
        sViewsWithIds.put(R.id.danmaku_view, 5);
        sViewsWithIds.put(R.id.ll_input_new, 6);
        sViewsWithIds.put(R.id.ll_input, 7);
        sViewsWithIds.put(R.id.danmu_chat_keyboard, 8);
        sViewsWithIds.put(R.id.topic_zan, 9);
        sViewsWithIds.put(R.id.room_teacher, 10);
        sViewsWithIds.put(R.id.teacher_list_recycler, 11);
        sViewsWithIds.put(R.id.switch_btn_checkbox, 12);
        sViewsWithIds.put(R.id.switch_bullet_chat, 13);
    }

    public ActivityTopicCircleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 14: thirteen mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTopicCircleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing observable is watched, which is why
        // onFieldChange returns false. Each cast follows sViewsWithIds; for example, bindings[4]
        // is content_recycler and bindings[0] is the DrawerLayout root.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (DanmakuView) bindings[5]
            , (DanmuChatKeyboardView) bindings[8]
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[10]
            , (SmartRefreshLayout) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (RecyclerView) bindings[11]
            , (ZyTitleBar) bindings[2]
            , (ZanAnimationView) bindings[9]
            );
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.drawerlayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
                // This write also replaces the all-ones starting value before any pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 4 returns false and leaves the state unchanged. A non-null value of
        // the wrong type for id 4 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 4 is the id of the topicCircleActivity variable
        if (4 == variableId) {
            setTopicCircleActivity((TopicCircleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicCircleActivity(@Nullable TopicCircleActivity TopicCircleActivity) {
        // Only stores the reference. It sets no dirty flag and requests no rebind, since
        // executeBindings reads nothing from it.
        this.mTopicCircleActivity = TopicCircleActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change can never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view updates to apply; clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
