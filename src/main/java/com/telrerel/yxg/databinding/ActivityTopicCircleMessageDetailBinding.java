/*
 * Exposes six views of the activity_topic_circle_message_detail layout as final fields. They can
 * be obtained by inflating that layout, with or without a parent, or by binding a root already
 * inflated from it. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which pass the layout id to ViewDataBinding. The layout has
 * no variable setters; the subclass only supplies the views through the constructor.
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

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTopicCircleMessageDetailBinding extends ViewDataBinding {

    @NonNull
    public final CommentKeyboardView keyboardView;

    @NonNull
    public final LinearLayout linearRe;

    @NonNull
    public final LinearLayout llTopic;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefrsh;

    @NonNull
    public final ZyTitleBar topicTitleBar;

    /**
     * Stores each view exactly as passed; the subclass fills these arguments from its bindings
     * array by index.
     */
    protected ActivityTopicCircleMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommentKeyboardView keyboardView, LinearLayout linearRe, LinearLayout llTopic, RecyclerView recyclerView,
        SmartRefreshLayout smartRefrsh, ZyTitleBar topicTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboardView = keyboardView;
        this.linearRe = linearRe;
        this.llTopic = llTopic;
        this.recyclerView = recyclerView;
        this.smartRefrsh = smartRefrsh;
        this.topicTitleBar = topicTitleBar;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    @NonNull
    public static ActivityTopicCircleMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout id and returns its binding cast to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityTopicCircleMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicCircleMessageDetailBinding>inflateInternal(inflater, R.layout.activity_topic_circle_message_detail, root, attachToRoot, component);
    }

    /**
     * Forwards to the two-argument form, which inflates with a null parent and no attachment.
     */
    @NonNull
    public static ActivityTopicCircleMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTopicCircleMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicCircleMessageDetailBinding>inflateInternal(inflater, R.layout.activity_topic_circle_message_detail, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static ActivityTopicCircleMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTopicCircleMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_topic_circle_message_detail.
        return (ActivityTopicCircleMessageDetailBinding)bind(component, view, R.layout.activity_topic_circle_message_detail);
    }
}
