/*
 * Implements the pager detail presenter by creating a new QuotationPresenter for each request and
 * turning its IUpdatable callbacks into calls on the stored pager detail view. Single stocks and
 * blocks are wrapped into one-element collections, and most results are unwrapped by taking the
 * first list element. Errors never update the view, while empty results for market, block and
 * finance requests are replaced by placeholder objects so the view still receives a value.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.QuotationContract;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.List;

public class PagerDetailPresenter implements QuotationContract.IPagerDetailPresenter {

    /**
     * May be null; every callback checks it before use.
     */
    private QuotationContract.IPagerDetailView mPagerDetailView;

    public PagerDetailPresenter(QuotationContract.IPagerDetailView pagerDetailView) {
        mPagerDetailView = pagerDetailView;
    }

    @Override
    public void requestSymbolQuotation(SimpleStock simpleStock, boolean requestOrDetail) {

        // The single stock is wrapped in a list of capacity 1 because the QuotationPresenter quote
        // and detail methods take a list.
        final List<SimpleStock> rollCodeList = new ArrayList<>(1);
        rollCodeList.add(simpleStock);
        IUpdatable<Symbol> iUpdatable = new IUpdatable<Symbol>() {

            @Override
            public void onUpdateDataList(List<Symbol> dataList, int errorCode, String errorInfo) {
                // The whole list is forwarded here, unlike the other requests, which pass only the
                // first element.
                if (mPagerDetailView != null) mPagerDetailView.updateSymbolQuotation(dataList);
            }

            @Override
            public void onUpdateError(int errorCode, String errorInfo) {
            }

            @Override
            public void onUpdateEmptyList(String msg) {
            }

        };
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        // true asks for the real-time quote and false for the detail data; both share the same
        // callback.
        if (requestOrDetail) {
            quotationPresenter.requestSymbolQuotation(rollCodeList, iUpdatable);
        } else {
            quotationPresenter.requestSymbolDetail(rollCodeList, iUpdatable);
        }
    }

    @Override
    public void requestSymbolWarrant(SimpleStock simpleStock) {

        QuotationPresenter quotationPresenter = new QuotationPresenter();
        // Only the data callback is overridden; error and empty outcomes fall to
        // UpdatableAdapter's own behaviour.
        quotationPresenter.requestSymbolOtherDetail(simpleStock, new UpdatableAdapter<SymbolWarrant>() {
            @Override
            public void onUpdateDataList(List<SymbolWarrant> dataList, int errorCode, String errorInfo) {
                if (mPagerDetailView != null) mPagerDetailView.updateSymbolWarrant(dataList.get(0));
            }
        });
    }

    @Override
    public void requestMarketUpDown(final int market) {
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        // market is final so the anonymous callback can read it when building the placeholder.
        quotationPresenter.requestIndexUpDown(market, new IUpdatable<UpDownNum>() {

            @Override
            public void onUpdateDataList(List<UpDownNum> dataList, int errorCode, String errorInfo) {
                if (mPagerDetailView != null) mPagerDetailView.updateMarketUpDown(dataList.get(0));
            }

            @Override
            public void onUpdateError(int errorCode, String errorInfo) {
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                // On an empty response the view gets an UpDownNum built from the market id and two
                // zeros, for example (market, 0, 0).
                if (mPagerDetailView != null)
                    mPagerDetailView.updateMarketUpDown(new UpDownNum(market, 0, 0));
            }

        });
    }

    @Override
    public void requestFinanceData(SimpleStock simpleStock) {

        // A new QuotationPresenter is created per call, so no state is shared between requests.
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        quotationPresenter.requestFinanceData(simpleStock, new IUpdatable<Finance>() {

            @Override
            public void onUpdateDataList(List<Finance> dataList, int errorCode, String errorInfo) {
                if (mPagerDetailView != null) mPagerDetailView.updateFinanceData(dataList.get(0));
            }

            @Override
            public void onUpdateError(int errorCode, String errorInfo) {
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                // The placeholder Finance carries only the stock's marketId and code.
                if (mPagerDetailView != null)
                    mPagerDetailView.updateFinanceData(new Finance(simpleStock.marketId, simpleStock.code));
            }

        });
    }

    @Override
    public void requestBlockUpDown(final int block) {
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        // The block id is wrapped in a one-element array, and its counts are reported through
        // updateMarketUpDown, the same view method used for market counts.
        quotationPresenter.requestBlockUpDown(new int[]{block}, new IUpdatable<UpDownNum>() {

            @Override
            public void onUpdateDataList(List<UpDownNum> dataList, int errorCode, String errorInfo) {
                if (mPagerDetailView != null) mPagerDetailView.updateMarketUpDown(dataList.get(0));
            }

            @Override
            public void onUpdateError(int errorCode, String errorInfo) {
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (mPagerDetailView != null)
                    mPagerDetailView.updateMarketUpDown(new UpDownNum(block, 0, 0));
            }

        });
    }
}
