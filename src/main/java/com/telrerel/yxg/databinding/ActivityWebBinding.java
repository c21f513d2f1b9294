/*
 * Holds the single FragmentContainerView of R.layout.activity_web and offers static inflate and
 * bind factories for that layout. They all resolve to inflateInternal or ViewDataBinding's bind
 * with that layout id, and the default binding component is used when none is given.
 * ActivityWebBindingImpl finds the container in slot 1 and passes it to the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.telrerel.yxg.R;

public abstract class ActivityWebBinding extends ViewDataBinding {

    /**
     * The container that holds the fragments for this screen; it is set once and never changes.
     */
    @NonNull
    public final FragmentContainerView webNavHostFragment;

    /**
     * Only stores the view; the base constructor records the component, the root and the count of
     * observed fields.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView webNavHostFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webNavHostFragment = webNavHostFragment;
    }

    /**
     * root may be null; when attachToRoot is false, root only provides layout parameters.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from R.layout.activity_web.
     */
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
    }
}
