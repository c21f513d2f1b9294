/*
 * Lists ranked stocks for the market set that Stocks.getStockByCode finds for the code and market
 * passed to create. initView reads the arguments, init sets up the list and requests the first 20
 * rows, and each StockRankRequester response replaces the adapter data and hands the same rows, as
 * StockDetailBeans, to QuickSwitchStockController. The fragment registers with that controller
 * under its hashCode, and the same key is passed to StockIndexActivity when a row is tapped, so
 * the opened detail screen can switch among this list. Loadmore re-requests from the start with a
 * count 20 larger.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.callback.StockRankCallback;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.stock.detail.StockRankRequester;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.StockIndexAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情更多行情
 */
public class ElementPriceFragment extends SingleListFragment implements QuickSwitchStockController.IDataProvider {
    /**
     * Argument keys written by create and read back in initView.
     */
    private static final String KEY_BUNDLE_CODE = "KEY_BUNDLE_CODE";
    private static final String KEY_BUNDLE_TITLE = "KEY_BUNDLE_TITLE";
    private static final String KEY_BUNDLE_MARKET = "KEY_BUNDLE_Market";
    private static final String KEY_BUNDLE_TYPE = "KEY_BUNDLE_TYPE";
    private static final String KEY_BUNDLE_NAME = "KEY_BUNDLE_NAME";
    private StockIndexAdapter marketAdapter;
    private Context context;
    private RecyclerView recycler;
    /**
     * Number of rows loaded so far: it starts at 20, grows by 20 after each loadmore response, and
     * getPageSize returns it.
     */
    private int count = 20;
    private StatusViewManager statusViewManager;
    private SmartRefreshLayout refreshLayout;
    private List<StockRankBean.MarketBean> market;
    private String title;
    private StockRankRequester dzMarketPresenter;
    private int contentType;
    private String code;
    private int marketId;
    private String name;
    /**
     * The key for registering, updating and unregistering with QuickSwitchStockController; it is
     * captured once in initView.
     */
    private int hashCode;

    public ElementPriceFragment() {
    }

    /**
     * Values go into fragment arguments rather than fields, so the framework restores them when it
     * recreates the fragment.
     */
    public static ElementPriceFragment create(String code, int marketId, String title, int type, String name) {
        ElementPriceFragment fragment = new ElementPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_CODE, code);
        bundle.putString(KEY_BUNDLE_TITLE, title);
        bundle.putInt(KEY_BUNDLE_MARKET, marketId);
        bundle.putInt(KEY_BUNDLE_TYPE, type);
        bundle.putString(KEY_BUNDLE_NAME, name);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(FragmentRefreshRecyclerviewBinding binding) {
        super.initView(binding);
        hashCode = hashCode();
        code = getArguments().getString(KEY_BUNDLE_CODE);
        marketId = getArguments().getInt(KEY_BUNDLE_MARKET);
        // Type 0 maps to contentType 1 and any other type to 0; e.g. type 3 gives 0.
        contentType = getArguments().getInt(KEY_BUNDLE_TYPE) == 0 ? 1 : 0;
        title = getArguments().getString(KEY_BUNDLE_TITLE);
        name = getArguments().getString(KEY_BUNDLE_NAME);
        dzMarketPresenter = new StockRankRequester();
        init();
        statusViewManager = new StatusViewManager(getContext(), mbind.refreshLayout);
        QuickSwitchStockController.getInstance().registerDataProvider(hashCode, this);
    }

    private void init() {
        recycler = mbind.recyclerView;
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        refreshLayout = mbind.refreshLayout;
        marketAdapter = new StockIndexAdapter();
        recycler.setAdapter(marketAdapter);
        market = new ArrayList<>();
        // This market list is the filter sent with every request.
        market.addAll(Stocks.getStockByCode(code, marketId));
        request(market, 20);
        marketAdapter.setListener((bean, position, view) -> {
            BaseTracker.sourcePage = name;
            BaseTracker.sourceEntrance = bean.getName();
            // The detail list is rebuilt from the adapter's current rows at tap time.
            StockIndexActivity.startStockDetailCanLoadmore(getContext(), getStockDetailBeanList(), position, hashCode);
        });
    }

    /**
     * Keeps only rows that pass the isSZMarket, isSHMarket or isBJMarket checks; each symbol is
     * the code followed by the market's suffix.
     */
    private List<StockDetailBean> getStockDetailBeanList() {
        List<StockDetailBean> list = new ArrayList<>();
        for (StockRankEntity.SymbolBean symbolBean : (List<StockRankEntity.SymbolBean>) marketAdapter.getData()) {
            if (Stocks.isSZMarket(symbolBean.getMarket()) || Stocks.isSHMarket(symbolBean.getMarket()) || Stocks.isBJMarket(symbolBean.getMarket())) {
                String symbol = symbolBean.getCode() + Stocks.getMarkSuffix(symbolBean.getMarket());
                StockDetailBean bean = new StockDetailBean();
                bean.name = symbolBean.getName();
                bean.market = symbolBean.getMarket();
                bean.code = symbolBean.getCode();
                bean.symbol = symbol;
                list.add(bean);
            }
        }
        return list;
    }


    private void request(List<StockRankBean.MarketBean> market, int count) {
        // Each call asks for count rows from the start, and setNewData below replaces the list
        // instead of appending; e.g. after one loadmore, 40 rows replace the previous 20.
        dzMarketPresenter.requestStockRank(contentType, 0, count, 1, market, new StockRankCallback() {
            @Override
            public void onStockRankLoaded(StockRankEntity response) {
                getAdapter().setNewData(response.getSymbol());
                QuickSwitchStockController.getInstance().setNewData(getStockDetailBeanList(), hashCode);
                // A loadmore response is identified by isLoading. count grows only then, and a
                // result shorter than the requested count disables further loadmore.
                if (mbind.refreshLayout.isLoading()) {
                    ElementPriceFragment.this.count += 20;
                    mbind.refreshLayout.finishLoadmore();
                    // Here count is the request parameter, which shadows the field; e.g. a
                    // loadmore request for 40 that returns 35 rows turns loadmore off.
                    if (CollectionUtils.isEmpty(response.getSymbol()) || response.getSymbol().size() < count) {
                        mbind.refreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    // An empty first load turns off refresh and loadmore and shows the empty view.
                    if (CollectionUtils.isEmpty(response.getSymbol())) {
                        mbind.refreshLayout.setEnableRefresh(false);
                        mbind.refreshLayout.setEnableLoadmore(false);
                        noData();
                    }
                }
            }

            @Override
            public void clear() {
                // Ends whichever of loadmore or refresh is in progress.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created on demand in case the base class asks for the adapter before init runs.
        if (marketAdapter == null) {
            marketAdapter = new StockIndexAdapter();
        }
        return marketAdapter;
    }

    @Override
    protected BaseRecyclerDataSource getDataConverter() {
        return null;
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected boolean needLoadmore() {
        return true;
    }

    @Override
    protected int getPageSize() {
        return count;
    }

    @Override
    protected boolean needRefresh() {
        return false;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for 20 more than loaded so far; the field catches up to the same number when the
        // response arrives.
        request(market, count + 20);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        request(market, 20);
    }

    @Override
    protected void noData() {
        statusViewManager.showDataEmpty();
    }

    @Override
    public void lastPage() {

    }

    @Override
    public void nextPage() {
        // lastPage does nothing, so only a request for the next page asks for more rows, through
        // the layout's loadmore.
        mbind.refreshLayout.autoLoadmore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key used in initView, so the controller stops holding this
        // fragment.
        QuickSwitchStockController.getInstance().unRegisterDataProvider(hashCode);
    }
}
