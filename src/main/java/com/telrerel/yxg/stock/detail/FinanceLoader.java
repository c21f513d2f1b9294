/*
 * Starts financial-data requests for one stock, keyed by code, market and the week argument and
 * tied to the given LifecycleOwner. Each method builds a fresh FinanceDataRepository and wraps the
 * caller's ListLoadCallback in a DelegatingCallbackAdapter, so results reach the caller only
 * through that adapter. The methods map onto repository calls this way: loadFinance asks for rate
 * info, loadFinanceSummary for income info, loadFinanceDetail for balance info and
 * loadFinanceRatio for cash info. No state is kept between calls, so they can be made in any order
 * or side by side.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.DelegatingCallbackAdapter;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.FinanceBean;
import com.telrerel.yxg.finance.FinanceDataRepository;

/**
 * 个股信息中的财务模块，提供各种财务数据的加载
 * Financial module in individual stock information, loads various financial data
 */
public class FinanceLoader {
    public void loadFinance(String code, String market, String week,
                                      final ListLoadCallback<FinanceBean> callback,
                                      LifecycleOwner owner) {
        new FinanceDataRepository().loadRateInfo(code, market, week,
                new DelegatingCallbackAdapter<>(callback), owner);
    }

    public void loadFinanceSummary(String code, String market, String week,
                                          final ListLoadCallback<FinanceBean> callback,
                                          LifecycleOwner owner) {
        new FinanceDataRepository().loadIncomeInfo(code, market, week,
                new DelegatingCallbackAdapter<>(callback), owner);
    }

    public void loadFinanceDetail(String code, String market, String week,
                                           final ListLoadCallback<FinanceBean> callback,
                                           LifecycleOwner owner) {
        new FinanceDataRepository().loadBalanceInfo(code, market, week,
                new DelegatingCallbackAdapter<>(callback), owner);
    }

    public void loadFinanceRatio(String code, String market, String week,
                                         final ListLoadCallback<FinanceBean> callback,
                                         LifecycleOwner owner) {
        new FinanceDataRepository().loadCashInfo(code, market, week,
                new DelegatingCallbackAdapter<>(callback), owner);
    }
}
