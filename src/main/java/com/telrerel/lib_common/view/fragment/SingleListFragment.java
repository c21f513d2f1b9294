/*
 * Pull-to-refresh list fragment on the shared refresh/recycler layout. The subclass supplies the
 * adapter, the page size, an optional converter and whether refresh and load-more are enabled,
 * then passes each fetched page to setListData. setListData reads the refresh layout's current
 * state to decide whether the page replaces or extends the adapter data, and whether load-more
 * stays on.
 */
package com.telrerel.lib_common.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.LibResources;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.util.text.StringUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public abstract class SingleListFragment extends BaseFragment<FragmentRefreshRecyclerviewBinding> implements OnRefreshLoadmoreListener {

    @Override
    protected int getLayoutId() {
        return LibResources.Layout2.fragment_refresh_recyclerview;
    }

    @Override
    protected void initView(FragmentRefreshRecyclerviewBinding binding) {
        mbind.refreshLayout.setEnableOverScrollBounce(true);
        mbind.refreshLayout.setEnableOverScrollDrag(true);
        // Load-more starts only on an explicit pull, not automatically at the end of the list.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(this);
        if (!needRefresh()) {
            mbind.refreshLayout.setEnableRefresh(false);
        }
        if (!needLoadmore()) {
            mbind.refreshLayout.setEnableLoadmore(false);
        }
    }

    protected void setListData(List data) {
        // With no adapter yet, the data is ignored.
        if (getAdapter() == null) return;
        BaseRecyclerDataSource dataSource = getDataConverter();
        // For single-page lists, the data always replaces the adapter contents, converted first
        // when a data source is given.
        if (!needLoadmore()) {
            if (mbind.refreshLayout.isRefreshing()) {
                mbind.refreshLayout.finishRefresh();
            }
            getAdapter().setNewData(dataSource != null
                    ? dataSource.convert(data).toList() : data);
            return;
        }
        if (mbind.refreshLayout.isLoading()) {
            mbind.refreshLayout.finishLoadmore();
            // A short page ends paging: with a page size of 20, a page of 12 items disables
            // load-more.
            if (StringUtils.isEmpty(data) || data.size() < getPageSize()) {
                mbind.refreshLayout.setEnableLoadmore(false);
            }
            getAdapter().addData(dataSource != null
                    ? dataSource.convert(data).toList() : data);
        } else if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
            getAdapter().setNewData(dataSource != null
                    ? dataSource.convert(data).toList() : data);
            // A full page after a refresh turns load-more back on if a previous short page
            // switched it off.
            if (!StringUtils.isEmpty(data)
                    && data.size() >= getPageSize()) {
                mbind.refreshLayout.setEnableLoadmore(true);
            }
        } else {
            // First load outside any gesture: an empty result disables pull-to-refresh and shows
            // the empty state through noData.
            if (StringUtils.isEmpty(data)) {
                mbind.refreshLayout.setEnableRefresh(false);
                noData();
            } else {
                getAdapter().setNewData(dataSource != null
                        ? dataSource.convert(data).toList() : data);
            }
        }

    }

    protected abstract void noData();

    protected abstract int getPageSize();

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract boolean needLoadmore();

    protected abstract boolean needRefresh();

    protected abstract BaseRecyclerDataSource getDataConverter();
}
