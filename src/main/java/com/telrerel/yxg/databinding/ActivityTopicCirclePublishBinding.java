/*
 * Exposes eight views of the activity_topic_circle_publish layout as final fields, including the
 * EditText, the PublishTGKeyboard and the RecyclerView. They can be obtained by inflating that
 * layout or by binding a root already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that pass the layout
 * id to ViewDataBinding. There are no variables; the subclass only supplies the views.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.topiccircle.PublishTGKeyboard;

public abstract class ActivityTopicCirclePublishBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;

    @NonNull
    public final PublishTGKeyboard keyboard;

    @NonNull
    public final ImageView llPublish;

    @NonNull
    public final LinearLayout llTopBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootLinear;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views unchanged. The subclass passes them by bindings-array index, so the
     * parameter order must stay aligned with its casts.
     */
    protected ActivityTopicCirclePublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etContent, PublishTGKeyboard keyboard, ImageView llPublish, LinearLayout llTopBar,
        RecyclerView recyclerView, RelativeLayout rootLinear, TextView tvCancel, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.keyboard = keyboard;
        this.llPublish = llPublish;
        this.llTopBar = llTopBar;
        this.recyclerView = recyclerView;
        this.rootLinear = rootLinear;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityTopicCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout id and returns its binding cast to this type; component
     * may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityTopicCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicCirclePublishBinding>inflateInternal(inflater, R.layout.activity_topic_circle_publish, root, attachToRoot, component);
    }

    /**
     * Forwards to the two-argument form, which passes a null parent and false.
     */
    @NonNull
    public static ActivityTopicCirclePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTopicCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicCirclePublishBinding>inflateInternal(inflater, R.layout.activity_topic_circle_publish, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static ActivityTopicCirclePublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTopicCirclePublishBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_topic_circle_publish.
        return (ActivityTopicCirclePublishBinding)bind(component, view, R.layout.activity_topic_circle_publish);
    }
}
