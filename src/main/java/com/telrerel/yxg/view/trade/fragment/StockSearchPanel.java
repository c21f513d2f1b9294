/*
 * Drives a trading screen's stock entry. Text typed into the bound EditText is debounced and
 * looked up in the local stock database, and a quote is requested for the first match. The
 * returned Symbol is kept in the shared `stock` field, which feeds the bound price, change and
 * order-book views and the getters. After a quote arrives the panel subscribes to pushes when
 * level-2 is on, and it passes pushed changes to the SymbolListener. When searchMode is 1 and the
 * input is empty and focused, it shows records fetched through TradeApi instead, and tapping one
 * searches its code. The bind* methods must run before focus, text or search-result callbacks
 * fire, because those paths dereference searchInput, resultContainer and resultList without null
 * checks.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.callback.ViewHolderBinder;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.adapter.market.quotation.LoadMoreAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.DealRecord2;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives quote-request results as a ListLoadCallback<Symbol> and live quotes as a
 * PushListeners.Listener; both paths write into `stock` and then repaint on the handler thread.
 */
public class StockSearchPanel implements ListLoadCallback<Symbol>, PushListeners.Listener {
    private Fragment fragment;
    private MarketDataRepository2 quoteRequester;
    /**
     * Current symbol. ensureStock creates it lazily, so the refresh and push paths never see null,
     * and requestQuote replaces it only for non-null input.
     */
    private Symbol stock;
    private StepCallback<Symbol> stepCallback;
    private SymbolListener symbolListener;
    private SearchListener searchListener;
    private Handler handler;
    /**
     * Set by setSide to 1 for any side other than "B" and to 0 for "B"; only mode 1 shows the
     * record list.
     */
    private int searchMode = 0;
    /**
     * True for 500 ms after a list item is tapped, so that focus and text events caused by the
     * selection don't reopen the list.
     */
    private boolean suppressSearch = false;
    private TextView priceView;
    private TextView changeView;
    private TextView changePctView;
    private ImageView trendIcon;
    private TextView buyPriceView;
    private TextView buyVolumeView;
    private TextView sellPriceView;
    private TextView sellVolumeView;
    private List<DealRecord2> searchResults = new ArrayList<>();
    private EditText searchInput;
    private View resultContainer;
    private RecyclerView resultList;
    private SearchResultAdapter searchAdapter;
    private TradeApi searchService;
    /**
     * Debounce target: afterTextChanged removes it and reposts it 1000 ms later, so a search runs
     * only after a full second with no further edits.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            StockSearchPanel.this.searchCurrentInput();
        }
    };


    StockSearchPanel(Fragment fragment, StepCallback<Symbol> stepCallback) {
        this.fragment = fragment;
        this.stepCallback = stepCallback;
        this.quoteRequester = new MarketDataRepository2(this.fragment);
        // The no-argument Handler binds to the constructing thread's Looper, and every callback
        // below posts UI work to it, so the panel must be built on the main thread.
        this.handler = new Handler();
    }

    /**
     * 设置搜索事件listener
     */
    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 设置股票实时信息的listener
     */
    public void setSymbolListener(SymbolListener symbolListener) {
        this.symbolListener = symbolListener;
    }

    /**
     * 设置搜索服务
     */
    public void setSearchService(TradeApi searchService) {
        this.searchService = searchService;
    }

    /**
     * Wraps the symbol in a one-element list for requestSymbolsWithInfo; the answer comes back to
     * this object's onUpdateDataList, onUpdateEmptyList or onUpdateError. A null symbol is ignored
     * and leaves the current stock in place.
     */
    public void requestQuote(Symbol stock) {
        if (stock != null) {
            List<SimpleStock> stockList = new ArrayList<>(1);
            stockList.add(new SimpleStock(stock.market, stock.code));
            quoteRequester.requestSymbolsWithInfo(stockList, StockSearchPanel.this);
            this.stock = stock;
        }
    }


    /**
     * Does nothing for an empty code or a null or empty markets array. Otherwise only the first
     * database hit becomes a Symbol whose quote is requested, and no hit shows a toast naming the
     * input.
     */
    private void searchStock(String stockCode, int[] markets, boolean fromUser) {
        if (!TextUtils.isEmpty(stockCode) && markets != null && markets.length > 0) {
            List<StockDigest> stockList = StockDbManager.getStockByCode(stockCode);
            if (!CollectionUtils.isEmpty(stockList)) {
                Symbol stock = new Symbol();
                // dzMarket is text here and must parse as an integer, or parseInt throws
                // NumberFormatException.
                stock.market = Integer.parseInt(stockList.get(0).dzMarket);
                stock.code = stockList.get(0).dzCode;
                requestQuote(stock);
            } else {
                showEmptyToast(stockCode);
            }
        }
    }

    public void searchStock(String stockCode, int[] markets) {
        searchStock(stockCode, markets, false);
    }

    /**
     * 显示无搜索结果提示
     *
     * @param input
     */
    private void showEmptyToast(final String input) {
        // Posted to the handler so that the toast runs on the handler's thread when called from a
        // background callback. For input "700", the message is the empty-search string followed by
        // "[700]".
        handler.post(new Runnable() {
            @Override
            public void run() {
                String queryRef = AppContextHolder.getContext().getString(R.string.trade_search_empty);
                Tools.get().toast(AppContextHolder.getContext(), queryRef + "[" + input + "]");
            }
        });
    }

    /**
     * 设置股票实时盘口信息
     *
     * @param priceView
     * @param increaseView
     * @param percentView
     */
    public void bindPriceViews(TextView priceView,
                               TextView increaseView, TextView percentView) {
        this.priceView = priceView;
        this.changeView = increaseView;
        this.changePctView = percentView;
    }

    /**
     * 设置股票挂单信息
     *
     * @param bAmount
     * @param bVolume
     * @param sAmount
     * @param sVolume
     */
    public void bindVolumeViews(TextView bAmount, TextView bVolume,
                                TextView sAmount, TextView sVolume) {
        this.buyPriceView = bAmount;
        this.buyVolumeView = bVolume;
        this.sellPriceView = sAmount;
        this.sellVolumeView = sVolume;
    }

    public void setTrendIcon(ImageView trendIcon) {
        this.trendIcon = trendIcon;
    }

    /**
     * 设置实时搜索
     *
     * @param searchInputView
     * @param searchBtnView
     */
    public void bindSearchInput(EditText searchInputView, ImageView searchBtnView) {
        // The search button calls searchCurrentInput directly and skips the one-second debounce.
        this.searchInput = searchInputView;
        if (searchBtnView != null)
            searchBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchCurrentInput();
                }
            });
        if (this.searchInput != null) {
            this.searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // In mode 1, clearing the field while it is focused shows the record list at
                    // once. Any other edit restarts the timer: typing "7", "0", "0" with gaps
                    // under a second gives one search for "700", one second after the last key.
                    if (searchMode == 1 && isSearchInputIdle() && !suppressSearch) {
                        showSearchResults();
                    } else {
                        handler.removeCallbacks(searchRunnable);
                        handler.postDelayed(searchRunnable, 1000);
                    }
                }
            });
            searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus && searchMode == 1) {
                        // A selection clears suppressSearch after 500 ms, so this retry waits the
                        // same 500 ms; refreshSearchIfFocused then checks every condition again
                        // before showing the list.
                        if (suppressSearch) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshSearchIfFocused();
                                }
                            }, 500);
                        } else if (resultContainer.getVisibility() == View.GONE && isSearchInputIdle()) {
                            showSearchResults();
                        }
                    }

                    // The listener hears every focus change, in either mode and whether or not the
                    // list opened.
                    if (searchListener != null)
                        searchListener.onFocusChange2(hasFocus);
                }
            });
        }

    }

    /**
     * Shows the list only if the field still has focus, is idle, mode is 1, suppression has ended
     * and the list is hidden, so a late retry can't reopen it over newer state.
     */
    private void refreshSearchIfFocused() {
        if (searchInput.hasFocus() && searchMode == 1 && isSearchInputIdle() && !suppressSearch && resultContainer.getVisibility() == View.GONE) {
            showSearchResults();
        }
    }

    public void bindResultViews(View resultContainerView, RecyclerView resultListView) {
        this.resultContainer = resultContainerView;
        this.resultList = resultListView;
    }

    /**
     * Idle means the field holds no text and has focus. This gates every path that shows the
     * record list.
     */
    private boolean isSearchInputIdle() {
        String inputCode = searchInput.getText().toString();
        String hintCode = AppContextHolder.getContext().getString(R.string.trade_search_input_stock_code);
        hintCode = searchInput.getHint().toString();
        return TextUtils.isEmpty(inputCode) && searchInput.isFocused();
    }

    private void showSearchResults() {
        updateSearchResults(false);
    }

    /**
     * Creates the adapter once and reuses it. When isSwithc is true the cached records are cleared
     * and the list hidden first. Cached records are shown only while the field is idle, and the
     * server is queried every time so that the list can be replaced with fresh data.
     */
    private void updateSearchResults(final boolean isSwithc) {
        if (searchAdapter == null) {
            searchAdapter = new SearchResultAdapter(AppContextHolder.getContext(), searchResults);
            searchAdapter.setItemClickListener(new ViewHolderBinder<DealRecord2>() {
                @Override
                public void bindViewHolder(RecyclerView.ViewHolder viewHolder, DealRecord2 data, int position) {
                    // The flag is raised before the search and the hide, so focus changes caused
                    // by those steps are ignored until the delayed reset 500 ms later.
                    suppressSearch = true;
                    // The markets array only needs to be non-empty to pass searchStock's guard.
                    searchStock(data.stockCode, Tools.get().getHKMarkets(AppContextHolder.getContext()), true);
                    resultContainer.setVisibility(View.GONE);
                    if (searchListener != null)
                        searchListener.onItemSelected();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            suppressSearch = false;
                        }
                    }, 500);
                }
            });
        }
        if (isSwithc) {
            searchResults.clear();
            searchAdapter.setItems(searchResults);
            resultContainer.setVisibility(View.GONE);
        }
        if (!searchResults.isEmpty() && isSearchInputIdle()) {
            resultContainer.setVisibility(View.VISIBLE);
            searchAdapter.setItems(searchResults);
            resultList.setAdapter(searchAdapter);
        }
        queryRemoteResults();
    }

    /**
     * Showing is allowed only in mode 1; any other request, or any call outside mode 1, hides the
     * container.
     */
    private void setResultVisible(boolean value) {
        if (value && searchMode == 1) {
            resultContainer.setVisibility(View.VISIBLE);
        } else {
            resultContainer.setVisibility(View.GONE);
        }
    }

    public void hideResults() {
        resultContainer.setVisibility(View.GONE);
    }

    /**
     * Does nothing until setSearchService has been called. The query uses two empty strings, and
     * its callbacks post to the handler before touching views.
     */
    private void queryRemoteResults() {
        if (searchService != null) {
            searchService.requestOrderStatusDefault("", "", this.fragment, new ListLoadCallback<DealRecord2>() {
                @Override
                public void onUpdateDataList(final List<DealRecord2> dataList, int traceId, String requestCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is replaced only when the data is non-empty, differs from
                            // the cache and the field is still idle. This avoids rebinding for
                            // identical data and keeps the list from popping up once the user has
                            // started typing.
                            if (dataList != null && !dataList.isEmpty() && hasResultsChanged(dataList) && isSearchInputIdle()) {
                                setResultVisible(true);
                                searchResults.clear();
                                // searchResults keeps its own copy of the records for
                                // hasResultsChanged, while the adapter receives the incoming list.
                                searchResults.addAll(dataList);
                                searchAdapter.setItems(dataList);
                                resultList.setAdapter(searchAdapter);
                            }
                        }
                    });
                }

                @Override
                public void onUpdateEmptyList(String requestCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty server answer clears the cache and hides the list; errors
                            // in onUpdateError leave the current list as it is.
                            searchResults.clear();
                            searchAdapter.setItems(searchResults);
                            setResultVisible(false);
                        }
                    });
                }

                @Override
                public void onUpdateError(int traceId, String errorCode) {

                }
            });
        }
    }

    /**
     * Compares the two lists in order with equals. The same records in a different order count as
     * changed, and a null newList with a non-null cache returns false.
     */
    private boolean hasResultsChanged(List<DealRecord2> newList) {
        if (searchResults == null && newList != null)
            return true;
        if (searchResults != null && newList != null) {
            int oldCount = searchResults.size();
            if (oldCount != newList.size())
                return true;
            for (int index = 0; index < oldCount; index++) {
                if (!searchResults.get(index).equals(newList.get(index))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called by the debounce runnable and the search button; an empty field does nothing,
     * otherwise the search runs and the listener is told to dismiss.
     */
    private void searchCurrentInput() {
        String stockCode = searchInput.getText().toString();
        if (!TextUtils.isEmpty(stockCode)) {
            searchStock(stockCode, Tools.get().getHKMarkets(AppContextHolder.getContext()));
            if (searchListener != null)
                searchListener.onDismiss();
        }
    }

    /**
     * Reads only the first symbol and so expects a non-empty list. It is copied into the existing
     * stock object rather than replacing the reference, so a Symbol returned by getStock earlier
     * is the same object that receives the data.
     */
    @Override
    public void onUpdateDataList(List<Symbol> dataList, int traceId, String requestCode) {
        ensureStock();
        Symbol receivedStock = dataList.get(0);
        stock.copy(receivedStock);

        List<SimpleStock> stockList = new ArrayList<>(1);
        stockList.add(new SimpleStock(receivedStock.market, receivedStock.code));
        // Pushes are subscribed only when level-2 is enabled; without it, later price changes for
        // this symbol are not requested here.
        if (SubscribeUtils.isLevel2()) {
            PushSocketManager.getInstance().subscribe(stockList, StockSearchPanel.this);
        }
        // The views and the step callback run on the handler thread, and the callback always gets
        // traceId 0 and an empty request code.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshPriceViews();
                if (StockSearchPanel.this.stepCallback != null) {
                    StockSearchPanel.this.stepCallback.nextStep(StockSearchPanel.this.stock, 0, "");
                }
            }
        });
    }

    /**
     * Merges each pushed symbol that isSameAs the current stock. The listener and the views are
     * refreshed even when nothing in the batch matched.
     */
    @Override
    public void onQuoteListPush(List<Symbol> symbolList) {
        ensureStock();
        for (Symbol symbol : symbolList) {
            if (stock.isSameAs(symbol)) {
                stock.copyPush(symbol);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (StockSearchPanel.this.symbolListener != null) {
                    StockSearchPanel.this.symbolListener.onUpdateSymbol(StockSearchPanel.this.stock);
                }
                refreshPriceViews();
            }
        });
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
        // 暂时无用处
    }

    @Override
    public void onTickListPush(List<TickPush> tickPushList) {
        // 暂时无用处
    }

    @Override
    public void onServerTimePush(String serverTime) {
        // 暂时无用处
    }

    /**
     * An empty answer and an error are handled the same way: both reset the quote and repaint.
     */
    @Override
    public void onUpdateEmptyList(String requestCode) {
        resetQuote();
        refreshViews();
    }

    @Override
    public void onUpdateError(int traceId, String errorCode) {
        resetQuote();
        refreshViews();
    }

    /**
     * Only the price and the level-one fields are set to NaN; lastClose stays, so the main price
     * view falls back to it.
     */
    private void resetQuote() {
        ensureStock();
        stock.buyPrice0 = Double.NaN;
        stock.sellPrice0 = Double.NaN;
        stock.buyVolume0 = Double.NaN;
        stock.sellVolume0 = Double.NaN;
        stock.price = Double.NaN;
    }

    private void refreshViews() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshPriceViews();
            }
        });
    }


    /**
     * Every view is optional. The change colour and the trend arrow follow the sign of the change,
     * so a change of exactly 0 shows the up arrow. Buy and sell colours come from comparing each
     * level-one price with lastClose.
     */
    private void refreshPriceViews() {
        ensureStock();
        int dec = stock.getDec();
        double diffPrice = stock.getChange(AppContextHolder.getContext());
        int color = BUtils.getColor(AppContextHolder.getContext(), diffPrice, -1);

        if (trendIcon != null) {
            trendIcon.setImageResource(diffPrice >= 0 ? R.mipmap.icon_red_up : R.mipmap.icon_green_down);
        }
        if (priceView != null) {
            // Falls back to lastClose when price is NaN. If both are NaN the text is left as it
            // was, but the colour is still updated.
            if (!Double.isNaN(stock.price)) {
                priceView.setText(QuoteUtils.getPrice(stock.price, dec));
            } else if (!Double.isNaN(stock.lastClose)) {
                priceView.setText(QuoteUtils.getPrice(stock.lastClose, dec));
            }
            priceView.setTextColor(color);
        }

        if (changeView != null) {
            changeView.setText(QuoteUtils.getWithSign(diffPrice, dec));
            changeView.setTextColor(color);
        }

        if (changePctView != null) {
            changePctView.setText(QuoteUtils.getPercentWithSign(stock.getChangePct(AppContextHolder.getContext()), dec));
            changePctView.setTextColor(color);
        }

        int bPriceColor = BUtils.getColor(AppContextHolder.getContext(), QuoteUtils.getChang(stock.buyPrice0, stock.lastClose), -1);
        int sPriceColor = BUtils.getColor(AppContextHolder.getContext(), QuoteUtils.getChang(stock.sellPrice0, stock.lastClose), -1);
        boolean isHkMarket = Stocks.isHKMarket(stock.market);
        if (buyPriceView != null) {
            buyPriceView.setText(QuoteUtils.getPrice(stock.buyPrice0, dec));
            buyPriceView.setTextColor(bPriceColor);
        }

        if (sellPriceView != null) {
            sellPriceView.setText(QuoteUtils.getPrice(stock.sellPrice0, dec));
            sellPriceView.setTextColor(sPriceColor);
        }

        // Unit labels are read from the view's own resources and passed with the market flag, so
        // Hong Kong and other markets can format volumes differently.
        if (buyVolumeView != null) {
            Resources resources = buyVolumeView.getContext().getResources();
            String[] unitStrings = resources.getStringArray(R.array.number_unit);
            buyVolumeView.setText(QuoteUtils.getVolume(stock.buyVolume0, dec, isHkMarket, unitStrings));
            buyVolumeView.setTextColor(bPriceColor);
        }

        if (sellVolumeView != null) {
            Resources resources = sellVolumeView.getContext().getResources();
            String[] unitStrings = resources.getStringArray(R.array.number_unit);
            sellVolumeView.setText(QuoteUtils.getVolume(stock.sellVolume0, dec, isHkMarket, unitStrings));
            sellVolumeView.setTextColor(sPriceColor);
        }
    }

    /**
     * 确保股票不为空
     */
    private void ensureStock() {
        if (stock == null) {
            stock = new Symbol();
        }
    }

    public Symbol getStock() {
        return stock;
    }

    /**
     * Uses the same price-then-lastClose fallback as the price view and returns "" when there is
     * no stock or both are NaN. It reads the dec field directly rather than getDec().
     */
    public String getLastPriceText() {
        if (stock != null) {
            if (!Double.isNaN(stock.price)) {
                return QuoteUtils.getPrice(stock.price, stock.dec);
            } else if (!Double.isNaN(stock.lastClose)) {
                return QuoteUtils.getPrice(stock.lastClose, stock.dec);
            }
        }
        return "";
    }

    /**
     * "S" returns the buy price and any other value returns the sell price. A NaN side falls back
     * to the last price: with "S", buyPrice0 NaN and price 10.5, the text for 10.5 is returned.
     */
    public String getSidePriceText(String bsType) {
        if (stock != null) {
            if ("S".equals(bsType)) {
                if (!Double.isNaN(stock.buyPrice0)) {
                    return QuoteUtils.getPrice(stock.buyPrice0, stock.dec);
                }
            } else {
                if (!Double.isNaN(stock.sellPrice0)) {
                    return QuoteUtils.getPrice(stock.sellPrice0, stock.dec);
                }
            }
            return getLastPriceText();
        }
        return "";
    }

    /**
     * Returns "" only when no stock exists; otherwise the lot size is returned as text, whatever
     * its value.
     */
    public String getLotSizeText() {
        if (stock != null) {
            return String.valueOf(stock.lotSize);
        }
        return "";
    }

    /**
     * bsType must be non-null. The list is rebuilt, and cleared first when forceShow is set, only
     * in mode 1 and only while the field is idle.
     */
    public void setSide(String bsType, boolean forceShow) {
        searchMode = !bsType.equals("B") ? 1 : 0;
        if (isSearchInputIdle() && searchMode == 1) {
            updateSearchResults(forceShow);
        }
    }

    class SearchResultAdapter extends LoadMoreAdapter<DealRecord2, RecyclerView.ViewHolder> {
        public SearchResultAdapter(Context context, List<DealRecord2> dataList) {
            super(context, dataList);
            // Load-more is turned off, so the whole list comes from each query.
            this.setHasMore(false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return createResultHolder(parent, viewType);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindResultHolder((ResultViewHolder) holder, position);
        }

        protected ResultViewHolder createResultHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getContext());
            View view = inflater.inflate(R.layout.item_search, parent, false);
            return new ResultViewHolder(view);
        }

        /**
         * The icon is made INVISIBLE so that it keeps its space, while the add container is GONE;
         * only the name and the code are shown.
         */
        protected void bindResultHolder(ResultViewHolder holder, int position) {
            DealRecord2 stockObj = mItems.get(position);
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.nameView.setText(stockObj.stockNamegb);
            holder.codeView.setText(stockObj.stockCode);
            holder.addContainer.setVisibility(View.GONE);
        }

        class ResultViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView nameView;
            TextView codeView;
            RelativeLayout addContainer;

            ResultViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.iv_mark);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                codeView = (TextView) itemView.findViewById(R.id.tv_code);
                addContainer = (RelativeLayout) itemView.findViewById(R.id.add_relative);
            }
        }
    }

    /**
     * Receives the stock after each push batch, on the handler thread.
     */
    interface SymbolListener {
        void onUpdateSymbol(Symbol stock);
    }

    /**
     * onDismiss follows a typed search, onFocusChange2 follows every focus change of the input,
     * and onItemSelected follows a tap on a list item.
     */
    interface SearchListener {
        void onDismiss();

        void onFocusChange2(boolean hasFocus);

        void onItemSelected();
    }
}
