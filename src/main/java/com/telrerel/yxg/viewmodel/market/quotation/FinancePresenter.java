/*
 * Four pass-through requests for finance data. Each creates a new FinanceModel, forwards
 * entityName, entityType and beginPeriod unchanged, and wraps the caller's IUpdatable in a
 * CallbackAdapter2, which turns the model's callback into updatable calls. The class keeps no
 * state.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.listener.CallbackAdapter2;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.module.bean.FinanceBean;
import com.telrerel.yxg.viewmodel.market.FinanceModel;

public class FinancePresenter {

    public void requestFinanceRate(String entityName, String entityType,String beginPeriod, IUpdatable<FinanceBean> updatable) {
        // The adapter's type argument is inferred from the updatable, so each method's results
        // arrive as FinanceBean.
        new FinanceModel().requestFinanceRate(entityName, entityType, beginPeriod, new CallbackAdapter2<>(updatable));
    }

    public void requestIncomeInfo(String entityName, String entityType,String beginPeriod, IUpdatable<FinanceBean> updatable) {
        new FinanceModel().requestIncomeInfo(entityName, entityType, beginPeriod, new CallbackAdapter2<>(updatable));
    }

    public void requestBalanceInfo(String entityName, String entityType,String beginPeriod, IUpdatable<FinanceBean> updatable) {
        new FinanceModel().requestBalanceInfo(entityName, entityType, beginPeriod, new CallbackAdapter2<>(updatable));
    }

    public void requestCashInfo(String entityName, String entityType,String beginPeriod, IUpdatable<FinanceBean> updatable) {
        new FinanceModel().requestCashInfo(entityName, entityType, beginPeriod, new CallbackAdapter2<>(updatable));
    }
}
