/*
 * Exposes four views of the activity_topic_danmu_details layout as final fields: a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and a ZyTitleBar. They can be obtained by inflating that
 * layout or by binding an already inflated root. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. No variables are exposed.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTopicDanmuDetailsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bullteChatLinear;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Stores each view unchanged; the concrete binding supplies them in this parameter order.
     */
    protected ActivityTopicDanmuDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bullteChatLinear, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
        ZyTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bullteChatLinear = bullteChatLinear;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
    }

    /**
     * With attachToRoot true the layout is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityTopicDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout id and returns its binding cast to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityTopicDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicDanmuDetailsBinding>inflateInternal(inflater, R.layout.activity_topic_danmu_details, root, attachToRoot, component);
    }

    /**
     * Forwards to the two-argument form, which inflates with a null parent and no attachment.
     */
    @NonNull
    public static ActivityTopicDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTopicDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicDanmuDetailsBinding>inflateInternal(inflater, R.layout.activity_topic_danmu_details, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static ActivityTopicDanmuDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTopicDanmuDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_topic_danmu_details.
        return (ActivityTopicDanmuDetailsBinding)bind(component, view, R.layout.activity_topic_danmu_details);
    }
}
