/*
 * Exposes the views of the activity_topic_circle_detail layout as typed final fields, and offers
 * two ways to get them: inflating that layout, or binding a root that was already inflated from
 * it. Each inflate or bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which hands the
 * layout id to ViewDataBinding. A concrete subclass supplies the views through the constructor and
 * implements setTopicCircleActivity. The getter here only reads the field that setter writes, so
 * it returns null until a value is set.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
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

public abstract class ActivityTopicCircleDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView contentRecycler;

    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final DanmuChatKeyboardView danmuChatKeyboard;

    @NonNull
    public final DrawerLayout drawerlayout;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final LinearLayout llInputNew;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView roomTeacher;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ImageView switchBtnCheckbox;

    @NonNull
    public final ImageView switchBulletChat;

    @NonNull
    public final RecyclerView teacherListRecycler;

    @NonNull
    public final ZyTitleBar titleBarTopicCircleChat;

    @NonNull
    public final ZanAnimationView topicZan;

    /**
     * The layout's only bindable variable; setTopicCircleActivity in the subclass is its only
     * writer.
     */
    @Bindable
    protected TopicCircleActivity mTopicCircleActivity;

    /**
     * _localFieldCount tells ViewDataBinding how many observable objects to track. The view
     * arguments are stored unchanged, so the subclass must pass them in exactly this parameter
     * order.
     */
    protected ActivityTopicCircleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView contentRecycler, DanmakuView danmakuView, DanmuChatKeyboardView danmuChatKeyboard,
        DrawerLayout drawerlayout, LinearLayout llInput, LinearLayout llInputNew, RelativeLayout rlContainer,
        TextView roomTeacher, SmartRefreshLayout smartRefreshLayout, ImageView switchBtnCheckbox,
        ImageView switchBulletChat, RecyclerView teacherListRecycler, ZyTitleBar titleBarTopicCircleChat,
        ZanAnimationView topicZan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRecycler = contentRecycler;
        this.danmakuView = danmakuView;
        this.danmuChatKeyboard = danmuChatKeyboard;
        this.drawerlayout = drawerlayout;
        this.llInput = llInput;
        this.llInputNew = llInputNew;
        this.rlContainer = rlContainer;
        this.roomTeacher = roomTeacher;
        this.smartRefreshLayout = smartRefreshLayout;
        this.switchBtnCheckbox = switchBtnCheckbox;
        this.switchBulletChat = switchBulletChat;
        this.teacherListRecycler = teacherListRecycler;
        this.titleBarTopicCircleChat = titleBarTopicCircleChat;
        this.topicZan = topicZan;
    }

    /**
     * Abstract so the concrete binding decides what a new value triggers; setVariable routes the
     * matching variable id here.
     */
    public abstract void setTopicCircleActivity(@Nullable TopicCircleActivity topicCircleActivity);

    /**
     * Returns whatever setTopicCircleActivity last stored, or null before the first call.
     */
    @Nullable
    public TopicCircleActivity getTopicCircleActivity() {
        return mTopicCircleActivity;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated layout is added to
     * root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityTopicCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * ViewDataBinding.inflateInternal inflates the given layout id and returns its binding cast to
     * this type; component may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityTopicCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicCircleDetailBinding>inflateInternal(inflater, R.layout.activity_topic_circle_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent: the two-argument form passes null and false, so the result is
     * attached nowhere and gets no parent layout parameters.
     */
    @NonNull
    public static ActivityTopicCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTopicCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicCircleDetailBinding>inflateInternal(inflater, R.layout.activity_topic_circle_detail, null, false, component);
    }

    /**
     * For a view that is already inflated from this layout; uses the default component.
     */
    public static ActivityTopicCircleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to the inherited ViewDataBinding.bind with this layout id and casts the result;
     * the cast assumes the view came from activity_topic_circle_detail.
     */
    @Deprecated
    public static ActivityTopicCircleDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTopicCircleDetailBinding)bind(component, view, R.layout.activity_topic_circle_detail);
    }
}
