/*
 * Shows the program entries held by the host SelectCourseVideoActivity in a vertical list. It
 * follows the same steps as SelectCourseFragment, but reads getProgram_list() and builds the
 * adapter with 2 instead of 1. If the list is empty, a tips layout is shown in its place.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.VideoListBinding;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.VideoSelectAdapter;

import java.util.List;

public class SelectVideoFragment extends BaseFragment<VideoListBinding> {
    private Activity activity;
    private VideoSelectAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored as Activity and cast to SelectCourseVideoActivity in initRecycler, so only that
        // host works.
        activity = (Activity) context;
    }

    @Override
    protected void initView(VideoListBinding binding) {
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mbind.videoRecyclerview.setLayoutManager(manager);
        // The adapter gets the host activity and 2; SelectCourseFragment passes 1 here.
        adapter = new VideoSelectAdapter(getContext(), (SelectCourseVideoActivity) activity, 2);
        // Disables pooling of view type 1, so those rows are created fresh each time.
        mbind.videoRecyclerview.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mbind.videoRecyclerview.setAdapter(adapter);
        if (activity != null) {
            List<ArticlesBean> courseList = ((SelectCourseVideoActivity) activity).getProgram_list();
            // A non-empty program list hides llTips and fills the adapter; otherwise only the tips
            // are shown.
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
        return R.layout.fragment_select_video;
    }

    @Override
    public void lazyload() {

    }

}
