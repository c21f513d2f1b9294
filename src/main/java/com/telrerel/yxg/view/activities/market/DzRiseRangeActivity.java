/*
 * Shows a stock ranking list loaded through StockRankRequester, with pull-to-refresh and
 * load-more, and serves the loaded stocks to QuickSwitchStockController so the detail screen can
 * step between them. start packs the market list, type, sort direction and plate name into the
 * intent. initView reads them back, builds the list and fires the first request for 20 rows.
 * Paging re-requests from offset 0 with a growing count instead of appending, and each response
 * replaces data and the adapter's rows. The controller registration is keyed by this activity's
 * hash code, which is taken once and reused for data pushes and for unregistering in onDestroy.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.StockRankCallback;
import com.telrerel.yxg.databinding.RefreshListBaseBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.StockRankRequester;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.StockRankAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

/*
 * DzRiseRangeActivity.java
 * classes:com.telrerel.yxg.view.activities.market.DzRiseRangeActivity
 */
@SensorsDataIgnoreTrackAppViewScreen
@SensorsDataIgnoreTrackAppClick
public class DzRiseRangeActivity extends BaseActivity<RefreshListBaseBinding> implements QuickSwitchStockController.IDataProvider {

    private static final String MARKET_LIST_KEY = "MARKET_LIST_KEY";
    private static final String TYPE_KEY = "TYPE_KEY";
    private static final String DESC_KEY = "DESC_KEY";
    private static final String PLATE_NAME_KEY = "PLATE_NAME_KEY";
    /**
     * Number of rows asked for on the next request. It starts at 20, grows by 20 per load-more,
     * and resets to 20 on refresh.
     */
    private int pageCount = 20;
    private List<StockRankEntity.SymbolBean> data;
    private List<StockRankBean.MarketBean> market;
    private int desc;
    private int type;
    private StockRankAdapter mRiseRangeAdapter;
    private StockRankRequester marketPresenter;
    private String blockName;
    /**
     * Tells the response handler whether to finish the refresh indicator or the load-more
     * indicator.
     */
    private boolean isRefresh = true;
    /**
     * Cached once so that registering, pushing new data and unregistering all use the same key.
     */
    private int hashCode;
    private int blockId;

    public static void start(Activity activity, int type, List<StockRankBean.MarketBean> market, int desc, String plateName) {
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList.
        bundle.putParcelableArrayList(MARKET_LIST_KEY, (ArrayList<? extends Parcelable>) market);
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt(DESC_KEY, desc);
        bundle.putString(PLATE_NAME_KEY, plateName);
        Intent intent = new Intent(activity, DzRiseRangeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rise_range;
    }

    @Override
    public void nextPage() {
        isRefresh = false;
        pageCount += 20;
        getRanksData(pageCount);
    }

    @Override
    public void lastPage() {

    }

    @Override
    protected void initView(RefreshListBaseBinding binding) {
        hashCode = hashCode();
        mbind.titleBar.setTitleText(getString(R.string.str_stock_rank))
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        market = getIntent().getParcelableArrayListExtra(MARKET_LIST_KEY);
        desc = getIntent().getIntExtra(DESC_KEY, 0);
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        blockName = getIntent().getStringExtra(PLATE_NAME_KEY);
        initRecyclerView();
        initData();
        // A non-empty plate name replaces the default rank title, both in the bar and as the
        // activity title.
        if (!CollectionUtils.isEmpty(blockName)) {
            mbind.titleBar.setTitleText(blockName);
            setTitle(blockName);
        }
    }

    /**
     * Creates the requester before the first request. The refresh and load-more callbacks
     * registered earlier also depend on it.
     */
    public void initData() {
        marketPresenter = new StockRankRequester();
        getRanksData(20);
    }


    private void initRecyclerView() {
        QuickSwitchStockController.getInstance().registerDataProvider(hashCode, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets a flag that is true only when the type extra is 28.
        mRiseRangeAdapter = new StockRankAdapter(this, type == 28);
        mbind.recyclerView.setAdapter(mRiseRangeAdapter);
        mRiseRangeAdapter.setOnItemClickListener((stock, view, position) -> {
            String symbol = stock.getCode() + Stocks.getMarkSuffix(stock.getMarket());
            BaseStock baseStock = new BaseStock();
            baseStock.name = stock.getName();
            baseStock.marketId = stock.getMarket();
            baseStock.code = stock.getCode();
            baseStock.symbol = symbol;
            BaseTracker.sourcePage = blockName;
            BaseTracker.sourceEntrance = stock.getName();
            // The detail list keeps only SH, SZ and BJ market stocks. A clicked stock from another
            // market is therefore not found, position stays 0, and the first entry opens.
            List<StockDetailBean> detailList = getStockDetailBeanList();
            int detailPosition = 0;
            for (int i = 0; i < detailList.size(); i++) {
                if (symbol.equals(detailList.get(i).symbol)) {
                    detailPosition = i;
                    break;
                }
            }
            StockIndexActivity.startStockDetailCanLoadmore(DzRiseRangeActivity.this,
                    detailList, detailPosition, hashCode);
        });
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                pageCount += 20;
                getRanksData(pageCount);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which a short earlier page may have switched off, and
                // restarts from 20 rows.
                mbind.refreshLayout.setEnableLoadmore(true);
                isRefresh = true;
                pageCount = 20;
                getRanksData(20);
            }
        });
    }

    /**
     * Converts the current data into detail entries, building each symbol as the code plus the
     * market's suffix. Data must already hold a response.
     */
    private List<StockDetailBean> getStockDetailBeanList() {
        List<StockDetailBean> payType = new ArrayList<>();
        for (StockRankEntity.SymbolBean stock : data) {
            if (Stocks.isSHMarket(stock.getMarket()) || Stocks.isSZMarket(stock.getMarket()) || Stocks.isBJMarket(stock.getMarket())) {
                String symbol = stock.getCode() + Stocks.getMarkSuffix(stock.getMarket());
                StockDetailBean stockDetailBean = new StockDetailBean();
                stockDetailBean.name = stock.getName();
                stockDetailBean.market = stock.getMarket();
                stockDetailBean.code = stock.getCode();
                stockDetailBean.symbol = symbol;
                payType.add(stockDetailBean);
            }

        }
        return payType;
    }

    private void getRanksData(final int count) {
        marketPresenter.requestStockRank(desc, 0, count, type, market, new StockRankCallback() {
            @Override
            public void onStockRankLoaded(StockRankEntity stockRankEntity) {
                // Responses that StringUtils judges empty are ignored entirely, so neither
                // indicator is finished for them.
                if (!StringUtils.isEmpty(stockRankEntity)) {
                    data = stockRankEntity.getSymbol();
                    if (isRefresh) {
                        mbind.refreshLayout.finishRefresh();
                    } else {
                        mbind.refreshLayout.finishLoadmore();
                        // Getting fewer rows than requested means the end of the list. For
                        // example, asking for 60 and getting 47 disables further load-more.
                        if (count != stockRankEntity.getSymbol().size())
                            mbind.refreshLayout.setEnableLoadmore(false);
                        // Only the load-more path pushes the enlarged list to the controller. The
                        // first load and refreshes do not.
                        QuickSwitchStockController.getInstance().setNewData(getStockDetailBeanList(), hashCode);
                    }
                    mRiseRangeAdapter.setSymbols(stockRankEntity.getSymbol());
                }
            }

            @Override
            public void clear() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same cached key that was used at registration.
        QuickSwitchStockController.getInstance().unRegisterDataProvider(hashCode);
    }
}
