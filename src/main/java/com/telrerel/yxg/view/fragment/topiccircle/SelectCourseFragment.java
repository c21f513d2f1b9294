/*
 * Shows the course entries held by the host SelectCourseVideoActivity in a vertical list. onAttach
 * keeps the host context. initView then builds a VideoSelectAdapter tied to that host and fills it
 * from getCourseList(), or shows the tips layout when there is nothing to show. Because of the
 * casts, the host must be a SelectCourseVideoActivity.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.SelectCourseBinding;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.VideoSelectAdapter;

import java.util.List;

public class SelectCourseFragment extends BaseFragment<SelectCourseBinding> {

    private Activity activity;
    private VideoSelectAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity here and later to SelectCourseVideoActivity, so
        // attaching this fragment to any other host fails with a ClassCastException.
        activity = (Activity) context;
    }

    @Override
    protected void initView(SelectCourseBinding binding) {
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mbind.selectCourseRecyclerview.setLayoutManager(manager);
        // Passes 1 as the third argument, where SelectVideoFragment passes 2 to the same adapter.
        adapter = new VideoSelectAdapter(getContext(), (SelectCourseVideoActivity) activity, 1);
        // Views of type 1 are not pooled, so they are newly created each time instead of being
        // reused.
        mbind.selectCourseRecyclerview.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mbind.selectCourseRecyclerview.setAdapter(adapter);
        if (activity != null) {
            List<ArticlesBean> courseList = ((SelectCourseVideoActivity) activity).getCourseList();
            // With entries the tips are hidden and the adapter is filled; an empty list leaves the
            // adapter unfilled and shows llTips.
            if (!StringUtils.isEmpty(courseList)) {
                mbind.llTips.setVisibility(View.GONE);
                adapter.setItems(courseList);
            } else {
                mbind.llTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_course;
    }


    @Override
    public void lazyload() {

    }

}
