/*
 * Draws one stock's main capital inflow and outflow chart from StockCapitalRepository data, with
 * symbol and mode taken from the fragment arguments. The repository's LiveData redraws the chart
 * on every change. Mode 0 polls on a one-second timer while visible and resumed; other modes load
 * on lazy load, and mode 1 also reloads each time it becomes visible. Lifecycle callbacks start
 * and stop the timer, and stopPoll nulls it so that a stopped poll can be detected.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.CapitalChartBindingBase;
import com.telrerel.yxg.finance.StockCapitalRepository;
import com.telrerel.yxg.module.bean.stock.MainCapitalInBean;
import com.telrerel.yxg.prod.R;

import java.util.List;

/**
 * 主力资金流入流出折线图
 *
 */

public class MainCapitalChartFragment extends BaseFragment<CapitalChartBindingBase> {

    private static final String KEY_BUNDLE_PERIOD = "KEY_BUNDLE_PERIOD";
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";

    private String symbol;
    private int mode;
    private StockCapitalRepository presenter;
    private boolean isVisibleToUser;
    private int downTime;
    private CountDownTimer countDownTimer;

    /**
     * Stores period and symbol as arguments so they survive recreation; initView reads the period
     * back as mode, defaulting to 0.
     */
    public static MainCapitalChartFragment create(int period, String symbol) {
        MainCapitalChartFragment fragment = new MainCapitalChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BUNDLE_PERIOD, period);
        bundle.putString(KEY_BUNDLE_SYMBOL, symbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(CapitalChartBindingBase mbind) {
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);
        mode = getArguments().getInt(KEY_BUNDLE_PERIOD, 0);

        presenter = new StockCapitalRepository();
        // The observer is bound to the fragment's view lifecycle.
        presenter.mainCapitalInList.observe(getViewLifecycleOwner(), new Observer<List<MainCapitalInBean>>() {
            @Override
            public void onChanged(List<MainCapitalInBean> mainCapitalInBeans) {
                updateChart(mainCapitalInBeans);
            }

            private void updateChart(List<MainCapitalInBean> beans) {
                MainCapitalChartFragment.this.mbind.capitalChart.setData(beans, mode);
            }
        });
    }

    @Override
    public void lazyload() {
        // Mode 0 starts polling; any other mode loads once.
        if (mode == 0) {
            openPollRequest();
        } else {
            presenter.loadMainCapitalIn(mode, symbol);
        }
    }

    private void openPollRequest() {
        // Cancels any running timer first, so repeated calls never leave two pollers running.
        stopPoll();
        downTime = 0;
        //控制一下每15s刷新一次
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // downTime counts ticks from 0, so loads happen on ticks 0, 15, 30 and so on: the
                // first load is immediate and later ones are fifteen seconds apart.
                if (downTime % 15 == 0) {
                    presenter.loadMainCapitalIn(mode, symbol);
                }
                downTime++;
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Restarts polling on becoming visible only when it has run before, shown by a
            // non-zero downTime, and is now stopped; otherwise the start comes from lazyload or
            // onResume.
            if (mode == 0 && countDownTimer == null && downTime != 0) {
                openPollRequest();
            }
            // Mode 1 refreshes once each time the page becomes visible.
            if (mode == 1) {
                presenter.loadMainCapitalIn(mode, symbol);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment pauses and restarts in onResume if the page is still
        // visible.
        if (mode == 0) {
            stopPoll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            if (mode == 0) {
                openPollRequest();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mode == 0) {
            stopPoll();
        }
    }

    private void stopPoll() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_capital_chart;
    }
}
