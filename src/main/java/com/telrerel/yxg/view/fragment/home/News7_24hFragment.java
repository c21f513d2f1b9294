/*
 * Shows the 7×24 hour news feed as a list that can be refreshed and paged. initView sets up the
 * recycler, the adapter and a status view whose retry reloads the feed. lazyload creates the view
 * model, subscribes to its live data, which feeds setListData, and makes the first request. Each
 * request goes through getHome7_24h with a cursor: an empty string asks for the first page, and
 * the last item's newsId asks for the next. A change in the login observable reloads from the
 * start.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.module.bean.SevenNewsBean;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.home.HomeSevenAdapter;
import com.telrerel.yxg.viewmodel.home.HomeViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 首页-7×24小时新闻
 */
public class News7_24hFragment extends SingleListFragment {
    private HomeViewModel homeViewModel;
    private HomeSevenAdapter mHomeSevenAdapter;

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public boolean needLoadmore() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mHomeSevenAdapter;
    }

    @Override
    public int getPageSize() {
        // Zero is handed to the base list class as the page size; the feed pages by the newsId
        // cursor instead.
        return 0;
    }

    private StatusViewManager viewManager;

    @Override
    public void noData() {
        // viewManager is assigned in initView, so this relies on initView having run.
        viewManager.showDataEmpty();
    }

    @Override
    public BaseRecyclerDataSource getDataConverter() {
        return null;
    }

    @Override
    public void initView(FragmentRefreshRecyclerviewBinding dataBinding) {
        // The base setup runs first; initRecycler then reads mbind.recyclerView, and the status
        // view wraps dataBinding.refreshLayout.
        super.initView(dataBinding);
        initRecycler();
        viewManager = new StatusViewManager(getContext(), dataBinding.refreshLayout);
        viewManager.setRefreshListener(new RefreshCallback2() {
            @Override
            public void refresh() {
                // homeViewModel is assigned only in lazyload, so a retry depends on lazyload
                // having run.
                homeViewModel.getHome7_24h("", viewManager, mbind.refreshLayout);
            }
        });
    }

    private void initRecycler() {
        Context appCompatActivity = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appCompatActivity);
        mbind.recyclerView.setLayoutManager(linearLayoutManager);
        mHomeSevenAdapter = new HomeSevenAdapter() {
        };
        mbind.recyclerView.setAdapter(mHomeSevenAdapter);
    }

    @Override
    public void lazyload() {
        // The model is scoped to this fragment, so repeated lookups on the same fragment return
        // the same instance.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getHome7_24Livedata().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // This is an unchecked cast: the live data is observed as a raw type, and its
                // values are taken to be SevenNewsBean lists.
                List<SevenNewsBean> sevenNewsBeans = (List<SevenNewsBean>) o;
                setListData(sevenNewsBeans);
            }
        });
        // The first load passes viewManager, so the status view takes part; refresh and load-more
        // pass null for it.
        homeViewModel.getHome7_24h("", viewManager, mbind.refreshLayout);
        // A new login (or study hall) reloads the list from the start.
        UserConfig.getInstance().getLoginObservable().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                homeViewModel.getHome7_24h("", viewManager, mbind.refreshLayout);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        List<SevenNewsBean> homeSevenBeans = mHomeSevenAdapter.getData();
        // The cursor is the newsId of the last loaded item, and no request is made when the StringUtils.isEmpty
        // check holds for it. No request is made either when the adapter holds no items; without a
        // request the load-more is ended here.
        if (!homeSevenBeans.isEmpty() && !com.telrerel.lib_common.util.text.StringUtils.isEmpty(homeSevenBeans.get(homeSevenBeans.size() - 1).getNewsId())) {
            homeViewModel.getHome7_24h(homeSevenBeans.get(homeSevenBeans.size() - 1).getNewsId(), null, mbind.refreshLayout);
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        homeViewModel.getHome7_24h("", null, mbind.refreshLayout);
    }


}
