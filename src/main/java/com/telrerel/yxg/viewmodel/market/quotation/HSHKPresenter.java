/*
 * Requests ranking quotations for a stock list that starts with the stock given at construction,
 * and finance data for any stock list, passing all results to one BridgeListener. Paged ranking
 * calls fetch COUNT rows at a time. Their quote subscription type is looked up from the first
 * stock's market. The no-argument ranking call fetches up to 1000 rows with fixed parameters.
 * Stocks added with addSimpleStock are included in every later ranking request.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.listener.BasePresenter;
import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.List;

public class HSHKPresenter implements BasePresenter {

    /**
     * Page size for the paged ranking requests.
     */
    private static final int COUNT = 20;

    private SimpleStock mStock;
    private BridgeListener mListener;
    private List<SimpleStock> mStocks;

    public HSHKPresenter(SimpleStock stock, BridgeListener listener) {
        // A null stock becomes SimpleStock.EMPTY so mStock.marketId can be read later without a
        // null check.
        mStock = stock == null ? SimpleStock.EMPTY : stock;
        mListener = listener;

        mStocks = new ArrayList<>(4);
        mStocks.add(mStock);
    }

    /**
     * 一次获取最多20个股票行情
     */
    public void requestSymbolRankingList(int key, int sort) {
        requestMoreSymbolRankingList(0, key, sort);
    }

    public void requestMoreSymbolRankingList(int start, int key, int sort) {
        // A negative offset is clamped to 0; for example, start -20 fetches the first page.
        if (start < 0) start = 0;
        // The subscription type depends on the first stock's market and is looked up again on
        // every call.
        int subType = SubscribeUtils.getQuote(BUtils.getApp(), mStock.marketId);
        QuotationPresenter presenter = new QuotationPresenter();
        presenter.requestSymbolRankingList(mStocks, key, start, COUNT, sort, subType, mListener);
    }


    public void addSimpleStock(SimpleStock stock) {
        if (stock != null) mStocks.add(stock);
    }


    /**
     * 获取沪深港通行情
     */
    public void requestSymbolRankingList() {
        QuotationPresenter presenter = new QuotationPresenter();
        presenter.requestSymbolRankingList(mStocks, 54,
                0, 1000, 0, 0, mListener);
    }

    public void requestFinanceList(List<SimpleStock> simpleStocks) {
        QuotationPresenter presenter = new QuotationPresenter();
        presenter.requestFinanceData(simpleStocks, new UpdatableAdapter<Finance>() {
            @Override
            public void onUpdateDataList(List<Finance> list, int retCode, String retMsg) {
                super.onUpdateDataList(list, retCode, retMsg);
                if (mListener != null) mListener.onUpdateFinanceList(list);
            }
        });
    }


    /**
     * Empty implementation so callers can override only the callbacks they need.
     */
    public static class SimpleBridgeListener implements BridgeListener {
        @Override
        public void setPresenter(HSHKPresenter presenter) {

        }

        @Override
        public void onUpdateFinanceList(List<Finance> list) {

        }

        @Override
        public void onUpdateDataList(List<Symbol> list, int retCode, String retMsg) {

        }

        @Override
        public void onUpdateEmptyList(String retMsg) {

        }

        @Override
        public void onUpdateError(int retCode, String retMsg) {

        }
    }

    public interface BridgeListener extends BaseView<HSHKPresenter>, IUpdatable<Symbol> {
        void onUpdateFinanceList(List<Finance> list);
    }
}
