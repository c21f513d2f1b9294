/*
 * One page of a connect channel list: initChildData reads the channel stock from "object", builds
 * an HSHKPresenter, marks column 2 as descending and reloads. request sends the begin row, sort
 * field and direction. Header sorting and SmartRefresh refresh or load-more callbacks feed into
 * the base reload and onLoadMore paths.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.SortHeaderView;
import com.telrerel.yxg.viewmodel.market.quotation.HSHKPresenter;

import java.util.List;

/**
 * 沪深港通的一页：参数 "object" 为通道对应的股票，列出该通道的股票行情
 */
public class HSHKPagerFragment extends AbsListStockQuoteFragment
        implements HSHKPresenter.BridgeListener, OnRefreshListener, OnLoadmoreListener {

    private HSHKPresenter mPresenter;
    /**
     * Starts on the sort field for column 2, matching the header set in initChildData.
     */
    private int mSortField = Stocks.getSortFieldBySortType(2);
    private int mDesc = 1;

    /**
     * Creates the fragment and attaches the bundle unchanged.
     */
    public static HSHKPagerFragment craete(Bundle bundle) {
        HSHKPagerFragment fragment = new HSHKPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initChildData() {
        Bundle bundle = getArguments();
        // With no bundle, a null stock goes to the presenter.
        SimpleStock stock = bundle == null ? null : (SimpleStock) bundle.getSerializable("object");
        setPresenter(new HSHKPresenter(stock, this));
        setTitleCellBySortType(2, mDesc);
        reload();
    }

    @Override
    public void setPresenter(HSHKPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getTitleStringArrayId() {
        return R.array.more_ranking_titles;
    }

    @Override
    protected void request(int beginPos) {
        if (mPresenter != null) {
            mPresenter.requestMoreSymbolRankingList(beginPos, mSortField, mDesc);
        }
    }

    @Override
    public void onSort(SortHeaderView v, String currSortType, int newSortType) {
        // A value of -1 means the sort was cleared. The field goes back to column 2 and the header
        // shows descending, while mDesc is still taken from currSortType below.
        if (newSortType == -1) {
            newSortType = 2;
            setTitleCellBySortType(2, 1);
        }
        mSortField = Stocks.getSortFieldBySortType(newSortType);
        // "A" gives 0; any other value, including null, gives 1.
        mDesc = "A".equals(currSortType) ? 0 : 1;
        reload();
    }

    @Override
    public void onUpdateFinanceList(List<Finance> list) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A SmartRefresh pull does a full reload with loading state, not the base onRefresh path.
        reload();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Routes into the base append path, which starts from the current line count.
        onLoadMore();
    }
}
