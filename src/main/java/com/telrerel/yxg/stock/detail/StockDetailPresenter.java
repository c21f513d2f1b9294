/*
 * Presenter for a market screen. Each method builds a fresh MarketDataRepository2 bound to the
 * LifecycleOwner, starts one request and forwards the reply to the MarketView. Some replies are
 * passed as a whole list and others as their first item. For up/down counts and finance data, an
 * empty reply is replaced with a zero-filled placeholder so the view still gets an update. The
 * callbacks written here drop errors. No request state is kept between calls, so overlapping
 * requests each deliver to the view on their own.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.module.bean.BlockStock;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.finance.MarketDataRepository2;

import java.util.ArrayList;
import java.util.List;

public class StockDetailPresenter implements StockContract.MarketPresenter {
    private LifecycleOwner owner;
    private StockContract.MarketView view;

    public StockDetailPresenter(LifecycleOwner owner, StockContract.MarketView view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * checked selects requestSymbolsWithInfo over requestSymbols. Both receive a one-element list
     * and the same callback, which hands the quotation list to the view unchanged and drops empty
     * and error replies.
     */
    @Override
    public void setStockChecked(SimpleStock stock, boolean checked) {
        List<SimpleStock> stockList = new ArrayList<>(1);
        stockList.add(stock);
        ListLoadCallback<Symbol> callback = new ListLoadCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int code, String message) {
                if (view != null) view.updateSymbolQuotation(list);
            }

            @Override
            public void onUpdateEmptyList(String message) {
            }

            @Override
            public void onUpdateError(int code, String message) {

            }
        };
        MarketDataRepository2 repository = new MarketDataRepository2(owner);
        if (checked){
            repository.requestSymbolsWithInfo(stockList, callback);
        }else {
            repository.requestSymbols(stockList, callback);
        }
    }

    @Override
    public void onStockLongClick(SimpleStock stock) {
        new MarketDataRepository2(owner).requestSymbolWarrant(stock, new AbstractListDataCallback<SymbolWarrant>() {
            @Override
            public void onUpdateDataList(List<SymbolWarrant> list, int code, String message) {
                // Only the first warrant in the reply reaches the view.
                if (view != null) view.updateSymbolWarrant(list.get(0));
            }
        });
    }

    @Override
    public void setSortType(int sortType) {
        new MarketDataRepository2(owner).requestUpDownNum(sortType, new ListLoadCallback<UpDownNum>() {
            @Override
            public void onUpdateDataList(List<UpDownNum> list, int code, String message) {
                if (view != null) view.updateMarketUpDown(list.get(0));
            }

            @Override
            public void onUpdateEmptyList(String message) {
                // sortType is captured from the method argument, so the placeholder carries the
                // requested sort type with its other two values zero.
                if (view != null) view.updateMarketUpDown(new UpDownNum(sortType, 0, 0));
            }

            @Override
            public void onUpdateError(int code, String message) {

            }
        });
    }

    @Override
    public void onStockClick(SimpleStock stock) {
        new MarketDataRepository2(owner).requestFinance(stock, new ListLoadCallback<Finance>() {
            @Override
            public void onUpdateDataList(List<Finance> list, int code, String message) {
                if (view != null) view.updateFinanceData(list.get(0));
            }

            @Override
            public void onUpdateEmptyList(String message) {
                // An empty reply still yields a Finance keyed to the clicked stock's marketId and
                // code, so the view receives a record for that stock.
                if (view != null) view.updateFinanceData(new Finance(stock.marketId, stock.code));
            }

            @Override
            public void onUpdateError(int code, String message) {

            }
        });
    }

    /**
     * Wraps the single block in a list for the batch request. sortType is not sent with the
     * request and is used only for the empty-reply placeholder.
     */
    @Override
    public void onBlockStockClick(BlockStock blockStock, int sortType) {
        MarketDataRepository2 repository = new MarketDataRepository2(owner);
        List<BlockStock> list = new ArrayList<>();
        list.add(blockStock);
        repository.requestBlockUpDownNum(list, new ListLoadCallback<UpDownNum>() {
            @Override
            public void onUpdateDataList(List<UpDownNum> list, int code, String message) {
                // This list parameter shadows the outer request list and holds the reply.
                if (view != null) view.updateMarketUpDown(list.get(0));
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (view != null) view.updateMarketUpDown(new UpDownNum(sortType, 0, 0));
            }

            @Override
            public void onUpdateError(int code, String message) {

            }
        });
    }
}
