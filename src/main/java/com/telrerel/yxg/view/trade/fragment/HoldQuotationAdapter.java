/*
 * Keeps live prices, market values and profits for a list of holdings. Holdings are resolved in
 * pages of canLoadMoreMaxCount. requestPushData runs a background thread that searches each code
 * in the page, adds exact matches to stocks, and polls until every search has answered. It then
 * asks for quotes on everything collected so far, merges the prices into the holdings, recomputes
 * values, and subscribes those stocks to socket pushes. Later quote pushes arrive through
 * onQuoteListPush and go through the same merge and recompute steps. isMore stops a second page
 * from starting while one is loading.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.socket.SocketManager;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.entity.THoldInfo;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;
import com.telrerel.yxg.viewmodel.market.WebSocketContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HoldQuotationAdapter implements WebSocketContract.Push {

    /**
     * This is static, so every instance shares one paging position: the number of holdings already
     * sent for lookup.
     */
    private static int startIndex = 0;
    private int canLoadMoreMaxCount = 10;
    /**
     * True while a page is loading. It is cleared once the page's searches finish, or when no
     * entries are left.
     */
    private boolean isMore = false;
    private Fragment context;

    private List<THoldInfo> holdList;

    /**
     * Gathers the resolved symbols across all pages, and is cleared only when setHoldList starts
     * over.
     */
    private List<SimpleStock> stocks = new ArrayList<>();

    private CallbackAdapter<THoldInfo> callback;
    private QuotationPresenter mPresenter;

    public HoldQuotationAdapter(Fragment context, List<THoldInfo> holdList, CallbackAdapter<THoldInfo> callback) {
        this.context = context;
        this.holdList = holdList;
        this.callback = callback;
        mPresenter = new QuotationPresenter();
    }

    public void setHoldList(List<THoldInfo> holdList) {
        // A null or empty list is ignored. If a page is still loading, the new list is stored but
        // no new load starts.
        if (holdList != null && holdList.size() != 0) {
            this.holdList = holdList;
            if (!isMore) {
                isMore = true;
                stocks.clear();
                startIndex = 0;
                requestPushData();
            }
        }
    }

    private void requestPushData() {
        int size = holdList.size();
        // For example, with 25 holdings and a page size of 10, startIndex 0 asks for 10, 10 asks
        // for 10, 20 asks for 5, and 25 gives 0, which ends paging.
        final int requestNum = startIndex + canLoadMoreMaxCount > size ? size - startIndex : canLoadMoreMaxCount;
        if (requestNum <= 0) {
            isMore = false;
            return;
        }
        new Thread() {
            @Override
            public void run() {
                final boolean[] states = new boolean[requestNum];
                Arrays.fill(states, false);
                for (int index = startIndex; index < startIndex + requestNum; index++) {
                    THoldInfo holdInfo = holdList.get(index);
                    // i is the slot within the page, so states needs only requestNum entries even
                    // when startIndex is past 0.
                    final int i = index - startIndex;
                    if (TextUtils.isEmpty(holdInfo.stockCode)) {
                        states[i] = true;
                        continue;
                    }
                    // Unlike the history lookup, the market list comes from this holding's own
                    // exchangeType.
                    int[] markets = Tools.get().getMarkets(holdInfo.exchangeType);
                    setStockCode(holdInfo.stockCode, markets, new UpdatableAdapter<Symbol>() {
                        @Override
                        public void onUpdateDataList(List<Symbol> infoList, int count, String next) {
                            states[i] = true;
                        }

                        @Override
                        public void onUpdateEmptyList(String message) {
                            states[i] = true;
                        }

                        @Override
                        public void onUpdateError(int code, String message) {
                            states[i] = true;
                        }
                    });

                }
                // wait until every request of this page has answered
                while (true) {
                    boolean isFinished = true;
                    for (int i = 0; i < requestNum; i++) {
                        isFinished = states[i];
                        if (!isFinished) {
                            break;
                        }
                    }
                    if (isFinished) {
                        break;
                    }
                    try {
                        sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The position moves forward only after every search in the page has answered.
                // isMore is cleared before quotes are requested, so requestMorePush can start the
                // next page while the quotes are still coming in.
                startIndex = startIndex + requestNum;
                isMore = false;
                // Quotes are asked for every symbol in stocks, including those from earlier pages.
                mPresenter.requestSymbolQuotation(stocks, new UpdatableAdapter<Symbol>() {
                    @Override
                    public void onUpdateDataList(List<Symbol> infoList, int count, String next) {
                        super.onUpdateDataList(infoList, count, next);
                        dealQuoteListPush(infoList);
                        updateView();
                        // Subscribes on the answering thread; registering needs no Looper.
                        SocketManager.getInstance().subscribeStock(stocks, context, HoldQuotationAdapter.this);
                    }
                });
            }
        }.start();
    }

    public void closeSocket(Fragment fragment) {
        SocketManager.getInstance().unSubscribeStock(fragment);
    }

    private void setStockCode(final String stockCode, int[] markets, final UpdatableAdapter<Symbol> callbackAdapter) {
        if (TextUtils.isEmpty(stockCode) || markets == null || markets.length <= 0) {
            // Missing input still answers onUpdateEmptyList, so the caller's waiting flag for this
            // entry gets set.
            if (null != callbackAdapter) {
                callbackAdapter.onUpdateEmptyList("");
            }
            return;
        }
        mPresenter.requestSearchListByCode(markets, stockCode, new UpdatableAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> infoList, int count, String next) {
                boolean matched = false;
                for (Symbol code : infoList) {
                    if (!stockCode.equals(code.code)) {
                        continue;
                    }
                    BaseStock baseStock = new BaseStock();
                    baseStock.copyOnly(code);
                    // Only the first exact match for the code is added to stocks.
                    stocks.add(baseStock.getSimpleStock());
                    if (null != callbackAdapter) {
                        callbackAdapter.onUpdateDataList(infoList, count, next);
                    }
                    matched = true;
                    break;
                }
                if (!matched && null != callbackAdapter) {
                    callbackAdapter.onUpdateEmptyList("");
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (null != callbackAdapter) {
                    callbackAdapter.onUpdateEmptyList(message);
                }
            }

            @Override
            public void onUpdateError(int code, String message) {
                if (null != callbackAdapter) {
                    callbackAdapter.onUpdateError(code, message);
                }
            }
        });
    }

    private void updateView() {
        if (callback != null) {
            // Only calculateData calls the callback, so without a callback nothing is recomputed
            // or reported.
            calculateData(holdList);
        }
    }

    public void calculateData(List<THoldInfo> holdList) {
        for (THoldInfo hold : holdList) {
            // Holdings with no price are skipped and keep their old market value and profit.
            if (!TextUtils.isEmpty(hold.newPrice)) {
                double avgPrice = NumberUtils.toDouble(Tools.get().getFormatPrice(hold.exchangeType, hold.costPrice));
                hold.newPrice = NumberUtils.format(hold.newPrice, 3, true);
                double newPrice = NumberUtils.toDouble(hold.newPrice);
                // The market value is currentAmount times the formatted price, written with two
                // decimals and then passed through add2Commas.
                String newMarketValue = NumberUtils.add2Commas(NumberUtils.format(hold.currentAmount * newPrice, 2, true));
                hold.newMarketValue = newMarketValue;
                // For example, a cost of 10.5, a price of 12 and an amount of 200 give a
                // floatValue of (12 - 10.5) * 200 = 300. The value is negative when the price is
                // below cost.
                double profitAmount = (newPrice - avgPrice) * hold.currentAmount;
                hold.floatValue = profitAmount;
            }
        }
        callback.callback(this.holdList, 0, "");
    }

    private void dealQuoteListPush(List<Symbol> symbols) {
        Symbol symbol;
        for (int i = 0; i < symbols.size(); i++) {
            symbol = symbols.get(i);
            for (THoldInfo hold : holdList) {
                // Each symbol is checked against every holding, so all holdings with the same code
                // get the same price.
                if (hold.stockCode.equals(symbol.code)) {
                    // A NaN price is caught by comparing its string form, and the holding keeps
                    // its previous price.
                    if (!"NaN".equals(String.valueOf(symbol.price))) {
                        hold.newPrice = String.valueOf(symbol.price);
                    }
                    // A fallback is used only when the holding has never had a price: the
                    // settlement price for mainland futures markets, and the previous close for
                    // all others.
                    if (TextUtils.isEmpty(hold.newPrice)) {
                        double price;
                        if (MarketUtils.isCNFutures(BUtils.getApp(), symbol.market)) {
                            price = symbol.getSettlePrice();
                        } else {
                            price = symbol.lastClose;
                        }
                        hold.newPrice = String.valueOf(price);
                    }
                }
            }
        }
    }

    /**
     * Tick, broker and server time pushes are ignored. Only quote pushes change the holdings.
     */
    @Override
    public void onTickListPush(List<TickPush> tickList, int entryIndex) {

    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols, int entryIndex) {
        dealQuoteListPush(symbols);
        updateView();
    }

    @Override
    public void onBrokerSetPush(BrokerSet inSet) {

    }

    @Override
    public void onServerTimePush(String result) {

    }

    public void requestMorePush() {
        // More is loaded only when the list is longer than one page and nothing is loading.
        // requestPushData stops on its own once every entry has been paged.
        if (holdList.size() > canLoadMoreMaxCount && !isMore) {
            isMore = true;
            requestPushData();
        }
    }

    /**
     * Returns the marketId of the first resolved stock with this code, or -1 when none matches.
     */
    public int getMarket(String stockCode) {
        if (null != stocks) {
            for (SimpleStock code : stocks) {
                if (stockCode.equals(code.code)) {
                    return code.marketId;
                }
            }
        }
        return -1;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setMaxCount(int maxCount) {
        this.canLoadMoreMaxCount = maxCount;
    }
}
