/*
 * Shows a pull-to-refresh, load-more list of hot news items that HomeFeedViewModel supplies.
 * lazyload creates the view model, observes its hot-news LiveData and passes each result's data to
 * setListData from SingleListFragment. Refresh, the status-view retry and the first load request
 * with an empty cursor. Load-more passes the newsId of the last shown item as the cursor. initView
 * must run before lazyload, because lazyload reads viewManager and the adapter that initView
 * builds. Tapping an item opens its detail URL in WebActivity.
 */
package com.telrerel.yxg.view.fragment.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.home.HomeNewsAdapter;
import com.telrerel.yxg.viewmodel.home.HomeFeedViewModel;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

/**
 * 热点新闻
 *
 */
@SensorsDataFragmentTitle(title = "热点新闻")
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class HotNewFragment extends SingleListFragment {
    /**
     * Built in initRecycler, so getAdapter returns null until initView has run.
     */
    private HomeNewsAdapter mHomeNewsAdapter;
    private HomeFeedViewModel homeViewModel;
    private StatusViewManager viewManager;
    /**
     * True when the last delivered result had code 1999999. onNetConnected reads it to decide
     * whether to reload.
     */
    private boolean isCache = false;

    /**
     * No converter is supplied here; the observer in lazyload gives the results to setListData
     * directly.
     */
    @Override
    protected BaseRecyclerDataSource getDataConverter() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return mHomeNewsAdapter;
    }


    /**
     * Relies on viewManager, which initView creates, to show the empty-state view.
     */
    @Override
    protected void noData() {
        viewManager.showDataEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recyclerview;
    }

    @Override
    protected int getPageSize() {
        return 0;
    }

    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected boolean needLoadmore() {
        return true;
    }

    @Override
    protected void initView(FragmentRefreshRecyclerviewBinding binding) {
        super.initView(binding);
        // The status view wraps refreshLayout. Its retry callback reloads the first page with an
        // empty cursor and passes viewManager, so the status view itself takes part in the reload.
        viewManager = new StatusViewManager(getContext(), binding.refreshLayout);
        viewManager.setRefreshListener(new RefreshCallback2() {
            @Override
            public void refresh() {
                homeViewModel.loadHotNews("", viewManager, mbind.refreshLayout);
            }
        });
        initRecycler();
    }


    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mbind.recyclerView.setLayoutManager(linearLayoutManager);
        mHomeNewsAdapter = new HomeNewsAdapter();
        mbind.recyclerView.setAdapter(mHomeNewsAdapter);
        // This fragment handles both the pull-to-refresh and the load-more callbacks.
        mbind.refreshLayout.setOnRefreshLoadmoreListener(this);

        mHomeNewsAdapter.setOnNewsClickListener(new HomeNewsAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(HotNewsBean item) {
                getActivity().setTitle("热点新闻");
                WebActivity.start(getActivity(),
                        item.getDetailUrl(),
                        getString(R.string.str_home_news_detail),
                        null, true, true, item);
            }
        });
    }

    /**
     * The cursor is the newsId of the last item in the adapter. For a list ending in an item with
     * id "N42", this calls loadHotNews("N42", null, refreshLayout). An empty list or a blank last
     * id returns without a request. Passing null instead of viewManager keeps the status view out
     * of paging.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        List<HotNewsBean> feedList = mHomeNewsAdapter.getData();
        if (CollectionUtils.isEmpty(feedList)) {
            return;
        }
        if (StringUtils.isEmpty(feedList.get(feedList.size() - 1).getNewsId())) {
            return;
        }
        homeViewModel.loadHotNews(feedList.get(feedList.size() - 1).getNewsId(), null, mbind.refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from the first page with an empty cursor and no status view.
        homeViewModel.loadHotNews("", null, mbind.refreshLayout);
    }

    @Override
    public void lazyload() {
        // The ViewModel is scoped to this fragment, so it survives configuration changes of the
        // fragment.
        homeViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);

        homeViewModel.getHotNews().observe(this, new Observer<Result<List<HotNewsBean>>>() {
            @Override
            public void onChanged(Result<List<HotNewsBean>> listResult) {
                isCache = listResult.getCode() == 1999999;
                setListData(listResult.getData());
            }
        });
        homeViewModel.loadHotNews("", viewManager, mbind.refreshLayout);
        // The header image and its container are shown only when UserConfig's enabled flag is set.
        if (UserConfig.getInstance().enabled) {
            mbind.relativeLayout.setVisibility(View.VISIBLE);
            mbind.imageView.setVisibility(View.VISIBLE);
            mbind.imageView.setImageResource(R.mipmap.ic_hot_news);
        }
        homeViewModel.loadHotNews("", viewManager, mbind.refreshLayout);
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads only after a result flagged by isCache and only while the view model exists. The
        // flag is cleared before the request, so later connects do nothing until another flagged
        // result arrives.
        if (isCache && !CollectionUtils.isEmpty(homeViewModel)) {
            isCache = false;
            homeViewModel.loadHotNews("", viewManager, mbind.refreshLayout);
        }
    }
}
