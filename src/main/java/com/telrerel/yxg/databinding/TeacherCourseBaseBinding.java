/*
 * Gives a screen typed access to a status view, a SmartRefreshLayout and a RecyclerView, so
 * callers use fields instead of looking the views up. A subclass supplies the views once, and the
 * final fields never change afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TeacherCourseBaseBinding extends ViewDataBinding {
    // views
    public final com.telrerel.yxg.view.widget.statusview.StatusView statusView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView teacherCourseVideoList;

    /**
     * Arguments follow the same order as the fields and are stored as given.
     */
    protected TeacherCourseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.telrerel.yxg.view.widget.statusview.StatusView statusView
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , androidx.recyclerview.widget.RecyclerView teacherCourseVideoList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.refreshLayout = refreshLayout;
        this.teacherCourseVideoList = teacherCourseVideoList;
    }
}
