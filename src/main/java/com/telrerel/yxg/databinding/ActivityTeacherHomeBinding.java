/*
 * Holds the teacher home screen's views as final fields and provides static inflate and bind entry
 * points for layout activity_teacher_home. These views are the app bar, the collapsing toolbar,
 * the MagicIndicator tabs, the NoScrollViewPager, and the bindings of two included layouts. A
 * subclass pulls each view out of the inflated tree and hands it to the protected constructor. The
 * inflate overloads without a component pass DataBindingUtil's default component to the
 * Object-typed overloads, which call inflateInternal. The root and both include bindings are also
 * stored under a second name, so each pair refers to one object.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telrerel.yxg.R;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTeacherHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    /**
     * This is the included head layout's binding, not a View, so its own views are reached through
     * it.
     */
    @NonNull
    public final TeacherHomeHeadLayoutBinding teacherHomeHead;
    @NonNull
    public final TeacherToolBarLayoutBinding teacherToolBar;
    @NonNull
    public final NoScrollViewPager viewpager;
    /**
     * The root and the two includes under the names TeacherHomeBinding uses.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * This is the same object as teacherHomeHead; the constructor assigns both from one parameter.
     */
    @NonNull
    public final TeacherHomeHeadLayoutBinding headLayout;
    @NonNull
    public final TeacherToolBarLayoutBinding toolBarLayout;

    protected ActivityTeacherHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, MagicIndicator indicator,
            CoordinatorLayout rootCoordinator, TeacherHomeHeadLayoutBinding teacherHomeHead,
            TeacherToolBarLayoutBinding teacherToolBar, NoScrollViewPager viewpager) {
        // The subclass passes 2 here, one observed field for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.indicator = indicator;
        this.rootCoordinator = rootCoordinator;
        this.teacherHomeHead = teacherHomeHead;
        this.teacherToolBar = teacherToolBar;
        this.viewpager = viewpager;
        // These aliases take the same references as rootCoordinator, teacherHomeHead and
        // teacherToolBar, and all six fields are final, so code using either name always sees the
        // same objects.
        this.rootLayout = rootCoordinator;
        this.headLayout = teacherHomeHead;
        this.toolBarLayout = teacherToolBar;
    }

    @NonNull
    public static ActivityTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that the call lands in the four-argument overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_teacher_home, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_teacher_home into root, attaching it only when
        // attachToRoot is true, and returns the binding created for the new tree.
        return ViewDataBinding.<ActivityTeacherHomeBinding>inflateInternal(inflater, R.layout.activity_teacher_home, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeacherHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_teacher_home, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a hierarchy itself.
        return ViewDataBinding.<ActivityTeacherHomeBinding>inflateInternal(inflater, R.layout.activity_teacher_home, null, false, component);
    }

    public static ActivityTeacherHomeBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityTeacherHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_teacher_home.
        return (ActivityTeacherHomeBinding)bind(component, view, R.layout.activity_teacher_home);
    }
}
