package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * View holder for R.layout.activity_study_history. It exposes only the title bar, and the concrete
 * subclass supplies it already cast from the inflated layout.
 */
public abstract class ActivityStudyHistoryBinding extends StudyHistoryBinding {
    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The subclass
     * passes zero here.
     */
    protected ActivityStudyHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZyTitleBar titleBar) {
        // StudyHistoryBinding holds the views the screen reads, under its names.
    super(_bindingComponent, _root, _localFieldCount, titleBar);
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityStudyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so any binding adapters it supplies also apply to
        // this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_history, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityStudyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout params. The returned binding's root is
        // not added to it.
        return ViewDataBinding.<ActivityStudyHistoryBinding>inflateInternal(inflater, R.layout.activity_study_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_study_history, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityStudyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view gets no layout params until the caller adds it to a
        // container.
        return ViewDataBinding.<ActivityStudyHistoryBinding>inflateInternal(inflater, R.layout.activity_study_history, null, false, component);
    }

    public static ActivityStudyHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityStudyHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_study_history layout. The layout id
        // selects which binding class is built for it.
        return (ActivityStudyHistoryBinding)bind(component, view, R.layout.activity_study_history);
    }
}
