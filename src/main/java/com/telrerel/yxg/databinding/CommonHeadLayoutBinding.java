/*
 * Holds references to the ten views of R.layout.common_head_layout, a header bar with back, close,
 * title, left-text and right-side items and a divider. It offers the same inflate and bind
 * factories as the other bindings, all resolving to that layout id, and uses the default binding
 * component when none is given. A subclass finds the views and passes them to the constructor,
 * which only stores them.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class CommonHeadLayoutBinding extends ViewDataBinding {

    /**
     * Holds a FrameLayout, not an ImageView, so only View and FrameLayout methods are available
     * through it.
     */
    @NonNull
    public final FrameLayout backIv;
    @NonNull
    public final ImageView backOrientationIv;
    @NonNull
    public final ImageView closeIv;
    /**
     * A RelativeLayout that is a named view in the layout, exposed like the others.
     */
    @NonNull
    public final RelativeLayout commonHead;
    @NonNull
    public final TextView leftTextTv;
    @NonNull
    public final ImageView rightImg;
    /**
     * The right-side container, typed as a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rightRl;
    @NonNull
    public final TextView rightTextTv;
    @NonNull
    public final TextView titleTv;
    /**
     * A plain View, so only View methods apply to it.
     */
    @NonNull
    public final View viewLine;

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order, backIv
     * through viewLine.
     */
    protected CommonHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout backIv, ImageView backOrientationIv, ImageView closeIv, RelativeLayout commonHead, TextView leftTextTv, ImageView rightImg, RelativeLayout rightRl, TextView rightTextTv, TextView titleTv, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.backOrientationIv = backOrientationIv;
        this.closeIv = closeIv;
        this.commonHead = commonHead;
        this.leftTextTv = leftTextTv;
        this.rightImg = rightImg;
        this.rightRl = rightRl;
        this.rightTextTv = rightTextTv;
        this.titleTv = titleTv;
        this.viewLine = viewLine;
    }

    /**
     * root may be null; when attachToRoot is false, root only supplies layout parameters.
     */
    @NonNull
    public static CommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommonHeadLayoutBinding>inflateInternal(inflater, R.layout.common_head_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the result detached.
     */
    @NonNull
    public static CommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommonHeadLayoutBinding>inflateInternal(inflater, R.layout.common_head_layout, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from R.layout.common_head_layout.
     */
    public static CommonHeadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id, then casts the result.
        return (CommonHeadLayoutBinding)bind(component, view, R.layout.common_head_layout);
    }
}
