/*
 * Lists the plates of one block in a refreshable list with load-more. A load goes through three
 * asynchronous steps: `requestPlateRank` with a row count, then `requestPlateInfo` for those
 * ranks, then `requestSymbolsWithInfo` for live quotes. The quote prices and change rates are
 * merged into the plate entities, and finally a handler post stops the refresh or load-more
 * animation and hands the list to the adapter. `isRefresh` and `pageCount` are shared between the
 * listeners and the callbacks, so they must be set before `getMoreBlock` is called.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.BaseRefreshBinding;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.PlateInfoCallback;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.f.j.plate.PlateRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.PlateAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class PlateRankActivity extends BaseActivity<BaseRefreshBinding> {

    /**
     * pageCount is the total number of rows requested, not a page size: it grows 20, 40, 60 with
     * each load-more and goes back to 20 on refresh.
     */
    private int blockId, desc, type, pageCount = 20;
    private PlateAdapter mTradeAdapter;
    private static final String PLATE_ID_KEY = "PLATE_ID_KEY";
    private static final String TYPE_KEY = "TYPE_KEY";
    private static final String DESC_KEY = "DESC_KEY";
    private static final String PLATE_NAME_KEY = "PLATE_NAME_KEY";
    private static final String SENSOR_TITLE = "SENSOR_TITLE";
    private String sensorTitle;
    private boolean isRefresh = true;
    private PlateRepository expandPresenter;
    private MarketDataRepository2 mPresenter;

    /**
     * Packs the block id, type, sort flag, title and tracking title into extras under the private
     * keys that initData reads back.
     */
    public static void start(Activity activity, int type, int plateId, int desc, String plateName, String sensorTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt(PLATE_ID_KEY, plateId);
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt(DESC_KEY, desc);
        bundle.putString(PLATE_NAME_KEY, plateName);
        bundle.putString(SENSOR_TITLE, sensorTitle);
        Intent intent = new Intent(activity, PlateRankActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(BaseRefreshBinding viewDataBinding) {
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        mTradeAdapter = new PlateAdapter(this);
        mbind.recyclerView.setAdapter(mTradeAdapter);

        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // pageCount is reset to 20 on refresh, so after a refresh the next load-more
                // asks for the next 20 rows.
                pageCount = pageCount + 20;
                getMoreBlock(pageCount);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on, because a short load-more result earlier may have
                // switched it off.
                mbind.refreshLayout.setEnableLoadmore(true);
                isRefresh = true;
                pageCount = 20;
                getMoreBlock(20);
            }
        });

        mTradeAdapter.setOnPlateClickListener(new PlateAdapter.PlateClickListener() {
            @Override
            public void onPlateNameClick(PlateInfoEntity plateInfoEntity) {
                StockDetailBean symbol = new StockDetailBean();
                symbol.code = plateInfoEntity.getCode();
                symbol.name = plateInfoEntity.getStrName();
                symbol.market = plateInfoEntity.getMarket();
                // The symbol string is the plate code plus the suffix that Stocks returns for its
                // market.
                symbol.symbol = plateInfoEntity.getCode() + Stocks.getMarkSuffix(plateInfoEntity.getMarket());
                // The tracking entrance is a static field, so it must be set before the detail
                // screen starts in order to be recorded for it.
                BaseTracker.sourceEntrance = plateInfoEntity.getStrName();
                StockIndexActivity.startStockDetail(PlateRankActivity.this, symbol);
            }

            @Override
            public void onPlateTipClick(PlateInfoEntity plateInfoEntity) {
                // Tapping the block tip opens the block itself as a one-element list, using the
                // block's name, market and code instead of the plate's.
                BaseStock baseStock = new BaseStock();
                baseStock.name = plateInfoEntity.getBlockName();
                baseStock.marketId = plateInfoEntity.getBlockMarket();
                baseStock.code = plateInfoEntity.getBlockCode();
                List<BaseStock> baseStockList = new ArrayList<>(1);
                baseStockList.add(baseStock);
                BaseTracker.sourceEntrance = plateInfoEntity.getBlockName();
                HkStockDetailActivity.start(PlateRankActivity.this, baseStockList);
            }
        });
    }

    public void initData() {
        sensorTitle = getIntent().getStringExtra(SENSOR_TITLE);
        blockId = getIntent().getIntExtra(PLATE_ID_KEY, 0);
        desc = getIntent().getIntExtra(DESC_KEY, 0);
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        // Block ids 5 and 3 set the tracking source page to the concept-plate or industry-plate
        // label. Any other id leaves the previous static value in place.
        if (blockId == 5) {
            BaseTracker.sourcePage = "概念板块";
        } else if (blockId == 3) {
            BaseTracker.sourcePage = "行业板块";
        }
        String plateName = getIntent().getStringExtra(PLATE_NAME_KEY);
        // The title falls back to str_trade when the plate-name extra is missing or empty.
        mbind.titleBar.setTitle((StringUtils.isEmpty(plateName) ? getString(R.string.str_trade) : plateName)).setLeftIcon(R.mipmap.ic_back).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        expandPresenter = new PlateRepository();
        mPresenter = new MarketDataRepository2(this);
        // The first load asks for 20 rows with isRefresh still true, so it ends through
        // finishRefresh.
        getMoreBlock(20);
    }

    private void getMoreBlock(final int requestCount) {
        expandPresenter.requestPlateRank(1, blockId, 0, requestCount, 201, new PlateRankCallback() {
            @Override
            public void getPlateRank(List<PlateRankEntity> list) {
                expandPresenter.requestPlateInfo(list, new PlateInfoCallback() {
                    @Override
                    public void onPlateInfoLoaded(List<PlateInfoEntity> entityList) {
                        // An empty info list returns here after finishing the refresh layout.
                        if (StringUtils.isEmpty(entityList)) {
                            finishLoading();
                            return;
                        }
                        // Builds one market/code pair per plate so that quotes can be requested
                        // for exactly the plates returned.
                        List<SimpleStock> stockList = new ArrayList<>();
                        for (PlateInfoEntity plateInfoEntity : entityList) {
                            stockList.add(new SimpleStock(plateInfoEntity.getMarket(), plateInfoEntity.getCode()));
                        }
                        mPresenter.requestSymbolsWithInfo(stockList, new AbstractListDataCallback<Symbol>() {
                            @Override
                            public void onUpdateDataList(List<Symbol> dataList, int marketId, String errorString) {
                                super.onUpdateDataList(dataList, marketId, errorString);
                                // Writes the prices and change rates into the entity objects
                                // themselves, and the returned map is not used here.
                                optionalDataProcessor(dataList, entityList);
                                AppContextHolder.getHandler().post(() -> {
                                    if (isRefresh) {
                                        mbind.refreshLayout.finishRefresh();
                                    } else {
                                        mbind.refreshLayout.finishLoadmore();
                                        // After a load-more, a short result ends paging. For
                                        // example, if 40 rows are requested and 33 come back,
                                        // load-more is disabled until the next refresh.
                                        if (requestCount != entityList.size()) {
                                            mbind.refreshLayout.setEnableLoadmore(false);
                                        }
                                    }
                                    // The adapter receives the merged entity list after the
                                    // animation has been finished.
                                    mTradeAdapter.setPlates(entityList);
                                });
                            }
                        });
                    }
                });


            }

            @Override
            public void getPlateRankListError() {
                finishLoading();
            }
        });
    }

    /**
     * Ends whichever animation matches isRefresh. It is used for empty info results and rank
     * errors, where there is no data to show.
     */
    private void finishLoading() {
        AppContextHolder.getHandler().post(() -> {
            if (isRefresh) {
                mbind.refreshLayout.finishRefresh();
            } else {
                mbind.refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Quotes are matched to plates by a "code-market" key, and a duplicate key keeps the last
     * symbol put. A plate with no matching quote or a NaN price keeps its old values, and the
     * change rate is only set when the computed percent is not NaN; it is scaled by 100 before
     * being passed to getPrice.
     */
    private HashMap<String, Symbol> optionalDataProcessor(List<Symbol> dataList, List<PlateInfoEntity> entityList) {
        HashMap<String, Symbol> childDataMap = new HashMap<>();
        for (Symbol s : dataList) {
            childDataMap.put(s.code + "-" + s.market, s);
        }

        for (PlateInfoEntity bean : entityList) {
            Symbol intradayData = childDataMap.get(bean.getCode() + "-" + bean.getMarket());
            if (intradayData != null && !Double.isNaN(intradayData.price)) {
                bean.setPrice(QuoteUtils.getPrice(intradayData.price, 2));
                double changePercent = QuoteUtils.getChangPercent(intradayData.price, intradayData.lastClose);
                if (!Double.isNaN(changePercent))
                    bean.setChangeRate(QuoteUtils.getPrice(changePercent * 100, 2));
            }
        }
        return childDataMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade;
    }
}
