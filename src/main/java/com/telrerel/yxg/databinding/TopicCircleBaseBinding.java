/*
 * Base for the topic circle binding. It holds the root FrameLayout passed in by the subclass and a
 * protected, bindable TopicCircleActivity reference that the subclass fills through its variable
 * setter.
 */
package com.telrerel.yxg.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;

public abstract class TopicCircleBaseBinding extends ViewDataBinding {

    @Bindable
    protected TopicCircleActivity mActivity;

    protected TopicCircleBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;
}
