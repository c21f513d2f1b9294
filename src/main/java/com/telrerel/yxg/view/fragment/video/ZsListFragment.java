/*
 * Shows today's live list with the current show highlighted, and switches the host activity to a
 * show the user taps. initView casts the host to ZsBaseActivity and marks its current talkshow id
 * as selected. It then asks TodayLiveApi to load the list. The result comes back through
 * getTodayAllListResult, which replaces the adapter's items.
 */
package com.telrerel.yxg.view.fragment.video;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.TodayLiveCallback;
import com.telrerel.yxg.databinding.FragmentZsListBinding;
import com.telrerel.yxg.f.live.TodayLiveApi;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;
import com.telrerel.yxg.view.activities.video.ZsListActivity;
import com.telrerel.yxg.view.adapter.live.LiveListAdapter;

import java.util.List;

/**
 * 直播页的今日直播列表，当前直播高亮，点击切换到所选直播
 */
public class ZsListFragment extends BaseFragment<FragmentZsListBinding> implements TodayLiveCallback {

    private LiveListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zs_list;
    }

    @Override
    protected void initView(FragmentZsListBinding binding) {
        adapter = new LiveListAdapter(getContext());
        // The cast assumes the fragment is only attached to a ZsBaseActivity; any other host
        // throws ClassCastException here.
        ZsBaseActivity activity = (ZsBaseActivity) getActivity();
        if (activity.getTalkshow() != null) {
            adapter.setSelectedId(activity.getTalkshow().getId());
        }
        adapter.setListener(bean -> {
            // Tapping the show that is already playing does nothing. Any other show, or any show
            // when none is playing, is opened through ZsListActivity.
            if (activity.getTalkshow() == null || bean.getId() != activity.getTalkshow().getId()) {
                ZsListActivity.openTalkshow(activity, bean);
            }
        });
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mbind.recyclerView.setAdapter(adapter);
        // This fragment is passed both as the second constructor argument and as the callback that
        // receives the loaded list.
        new TodayLiveApi(getContext(), this).loadTodayLiveList(false, null, this);
    }

    @Override
    public void lazyload() {
    }

    @Override
    public void getTodayAllListResult(List<LiveListEntity.DataBean.TalkshowListBean> tempList, boolean isRefresh) {
        adapter.setItems(tempList);
    }
}
