/*
 * Loads one stock's capital-flow figures and buy/sell order totals through StockCapitalRepository
 * and renders them: the flow tiers go into two flow charts and the order counts into a pie chart.
 * The first load happens in lazyload. After that, each arrival of main-capital data schedules
 * runnable on the shared app handler after downTime milliseconds, and runnable loads both data
 * sets again, which keeps the polling going. onPause and onDestroy remove the pending run.
 * onResume posts it again only after at least one response has arrived. initView has to run before
 * lazyload, which does nothing while presenter is null.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.FragmentCapitalDetailChartBinding;
import com.telrerel.yxg.finance.StockCapitalRepository;
import com.telrerel.yxg.module.bean.stock.BuySellOrdersBean;
import com.telrerel.yxg.module.bean.stock.StockMainCapitalBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.capitalChart.data.CapitalChartData;

import java.util.List;

/**
 * 资金流向图表：主力、中单、小单流向及买卖单数占比
 */
public class CapitalDetailChartFragment extends BaseFragment<FragmentCapitalDetailChartBinding> {
    private static final String KEY_BUNDLE_PERIOD = "KEY_BUNDLE_PERIOD";
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";
    private StockCapitalRepository presenter;
    private String symbol;
    private int period;
    private String date;
    private Runnable runnable;
    /**
     * Delay in milliseconds before the next poll. handleCapitalFlow overwrites it before every
     * use, so the initial 10000 is never used for scheduling.
     */
    private int downTime = 10000;
    /**
     * Becomes true once the first main-capital response arrives, so onResume does not start
     * polling before lazyload has loaded anything.
     */
    private boolean isNeedRefresh = false;
    private CountDownTimer countDownTimer;

    /**
     * period and symbol travel in the arguments Bundle, so they are restored when the system
     * recreates the fragment.
     */
    public static CapitalDetailChartFragment create(int period, String symbol) {
        CapitalDetailChartFragment fragment = new CapitalDetailChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BUNDLE_PERIOD, period);
        bundle.putString(KEY_BUNDLE_SYMBOL, symbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capital_detail_chart;
    }

    @Override
    protected void initView(FragmentCapitalDetailChartBinding mBind) {
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);
        // When no period is in the arguments, period defaults to 1.
        period = getArguments().getInt(KEY_BUNDLE_PERIOD, 1);
        date = TimeHandleUtils.getDate(AppConfigStore.getCurrentDateValue());
        presenter = new StockCapitalRepository();
        presenter.stockMainCapital.observe(this, new Observer<StockMainCapitalBean>() {
            @Override
            public void onChanged(StockMainCapitalBean data) {
                handleCapitalFlow(data);
            }

            public void handleCapitalFlow(StockMainCapitalBean data) {
                // When CollectionUtils treats the response as empty, the next poll comes after
                // 1000 ms. Otherwise the delay comes from getVersionDate; a negative value ends
                // the polling, both here and in onResume.
                if (CollectionUtils.isEmpty(data)) {
                    downTime = 1000;
                } else {
                    downTime = data.getVersionDate();
                }
                isNeedRefresh = true;
                if (runnable != null && downTime >= 0) {
                    // Removing the pending run before posting keeps at most one run queued, even
                    // if responses arrive close together.
                    AppContextHolder.getHandler().removeCallbacks(runnable);
                    AppContextHolder.getHandler().postDelayed(runnable, downTime);
                }

                // Scheduling is done before this check, so polling continues even when a response
                // has nothing that can be drawn.
                if (data == null || CollectionUtils.isEmpty(data.getFixedList())) {
                    return;
                }
                // Only the first entry is drawn, and only when the main, medium and little flows
                // are all present.
                StockMainCapitalBean.FixedListBean bean = data.getFixedList().get(0);
                if (bean.getZhuliFlow() == null || bean.getMediumFlow() == null || bean.getLittleFlow() == null) {
                    return;
                }

                // Each setter gets the in, out and net turnover of one tier: the main flow goes to
                // setInflow, the medium flow to setOutflow and the little flow to setNet.
                CapitalChartData capitalChartData = new CapitalChartData();
                capitalChartData.setInflow(new CapitalChartData.InflowValues(bean.getZhuliFlow().getTurnoverIn(), bean.getZhuliFlow().getTurnoverOut(), bean.getZhuliFlow().getNetTurnover()));
                capitalChartData.setOutflow(new CapitalChartData.OutflowValues(bean.getMediumFlow().getTurnoverIn(), bean.getMediumFlow().getTurnoverOut(), bean.getMediumFlow().getNetTurnover()));
                capitalChartData.setNet(new CapitalChartData.NetValues(bean.getLittleFlow().getTurnoverIn(), bean.getLittleFlow().getTurnoverOut(), bean.getLittleFlow().getNetTurnover()));

                mbind.flowChart.setData(capitalChartData);
                // Both charts receive the same CapitalChartData instance.
                mbind.flowChartSecondary.setData(capitalChartData);

            }
        });

        presenter.buySellOrders.observe(this, new Observer<List<BuySellOrdersBean>>() {
            @Override
            public void onChanged(List<BuySellOrdersBean> data) {
                handleBuySellOrders(data);
            }

            public void handleBuySellOrders(List<BuySellOrdersBean> data) {
                if (CollectionUtils.isEmpty(data)) {
                    setNoDataPieChartView();
                    return;
                }
                // Only the first entry of the list feeds the pie chart.
                setPieChartView(data.get(0));
            }
        });

        runnable = new Runnable() {
            @Override
            public void run() {
                if (presenter == null) {
                    return;
                }
                presenter.loadStockMainCapital(symbol, period);
                // date is computed once and then kept; it is recomputed only while it is empty.
                if (CollectionUtils.isEmpty(date)) {
                    date = TimeHandleUtils.getDate(AppConfigStore.getCurrentDateValue());
                }
                presenter.loadBuySellOrderTotals(period, symbol, date);
            }
        };
    }

    //设置饼图对象
    private void setPieChartView(BuySellOrdersBean bean) {
        try {
            // The percent strings are parsed as floats. Example: "45.5" becomes 45.5f, and the
            // label reads "占比: 45.5%". A non-numeric string, or a missing context, throws an
            // exception that is caught below, and the pie keeps its previous data.
            float buyPercent = Float.parseFloat(bean.getBuyCntPercent());
            String buyCount = NumberUtils.convertToUnit(bean.getBuyTotal());
            float sellPercent = Float.parseFloat(bean.getSellCntPercent());
            String sellTotal = NumberUtils.convertToUnit(bean.getSellTotal());
            //文字颜色
            int textColor = getContext().getResources().getColor(R.color.color_assist_text);
            int[] colors = new int[]{getContext().getResources().getColor(R.color.color_red), getContext().getResources().getColor(R.color.color_green)};
            // Slice order is buy first, then sell, in red and green; each label joins the
            // unit-converted total and the percent with a line break.
            mbind.pieChart.setData(new float[]{buyPercent, sellPercent}, new String[]{"买入单数: " + buyCount + "\n占比: " + buyPercent + "%", "卖出单数: " + sellTotal + "\n占比: " + sellPercent + "%"}, colors, Color.GRAY, textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //无数据时的饼图
    private void setNoDataPieChartView() {
        //文字颜色
        int textColor = getContext().getResources().getColor(R.color.color_assist_text);
        int[] colors = new int[]{getContext().getResources().getColor(R.color.color_line), getContext().getResources().getColor(R.color.color_line)};
        // The placeholder shows two equal halves in the line color with zero labels, so an empty
        // answer still draws a neutral pie.
        mbind.pieChart.setData(new float[]{50, 50}, new String[]{"买入单数: 0\n占比: 0%", "卖出单数: 0\n占比: 0%"}, colors, Color.GRAY, textColor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (runnable != null) {
            // Removing the callback stops the shared handler from running the reload after the
            // fragment is destroyed.
            AppContextHolder.getHandler().removeCallbacks(runnable);
        }
    }

    @Override
    public void lazyload() {
        // Does the same loads as runnable. The null check skips the call when initView has not
        // created the presenter.
        if (presenter != null) {
            presenter.loadStockMainCapital(symbol, period);
            if (CollectionUtils.isEmpty(date)) {
                date = TimeHandleUtils.getDate(AppConfigStore.getCurrentDateValue());
            }
            presenter.loadBuySellOrderTotals(period, symbol, date);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (runnable != null) {
            // Polling stops while the fragment is paused; onResume starts it again.
            AppContextHolder.getHandler().removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes polling with the last computed delay, but only after data has arrived at least
        // once and while that delay is not negative.
        if (isNeedRefresh && runnable != null && downTime >= 0) {
            AppContextHolder.getHandler().removeCallbacks(runnable);
            AppContextHolder.getHandler().postDelayed(runnable, downTime);
        }
    }
}
