/*
 * Drives the quote panel of an order screen: a typed code is searched among the markets in
 * MarketUtils.HK_SEARCH_MARKET, the user picks a search result or a held position, and that
 * symbol's quote then fills the price, change and level-one bid/ask views. Keystrokes are
 * debounced into search(), which calls setStockCode; that calls setStock, which requests a quote
 * with this adapter as listener, and onUpdateDataList stores it in mSymbol, may subscribe to
 * socket pushes, and refreshes the views. Pushes and failures update the same mSymbol, and every
 * view change is posted through mHandler. mDirection selects buy (0) or sell (1); only in sell
 * mode does an empty, focused search box show holdings from TradePresenter, and isDelayUpdate
 * holds that list back briefly after a pick. setSearchComponent and setSearchViews must be called
 * before any typing or search response, because their views are used without null checks.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.graphics.Color;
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

import com.cyvivio.app.main.trade.presenter.ClickQuoteModel;
import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.Callback;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.OnItemClickListener;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.socket.SocketManager;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.adapter.market.quotation.AbsRecyclerViewAdapter;
import com.telrerel.yxg.view.trade.presenter.TradePresenter;
import com.telrerel.yxg.view.trade.presenter.entity.THoldInfo;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;
import com.telrerel.yxg.viewmodel.market.WebSocketContract;

import java.util.ArrayList;
import java.util.List;

public class OrderQuotationAdapter implements IUpdatable<Symbol>, WebSocketContract.Push {

    /**
     * Base delay in milliseconds: typing is debounced by 1000 ms, a focus gain just after a pick
     * re-checks after 500 ms, and isDelayUpdate is cleared 1500 ms after a search pick or 500 ms
     * after a holding pick.
     */
    private final static int DELAY_TIME = 500;
    /**
     * Current symbol shown by the panel; setStock replaces it, quote responses and pushes update
     * it, and createSymbolWhileNull supplies an empty one so view code never dereferences null.
     */
    private Symbol mSymbol;
    private ClickQuoteModel mClickQuotePresenter;
    private EditText mSearchEdit;
    private TextView mChangeView;
    private TextView mChangePctView;
    private ImageView mUpDownView;
    private TextView mPriceView;

    private TextView mBuyPriceView;
    private TextView mBuyVolumeView;
    private TextView mSellPriceView;
    private TextView mSellVolumeView;

    private Callback<Symbol> mCallback;
    private View mSearchWindowView;
    private RecyclerView mSearchResultView;
    /**
     * Created in the constructor, so it posts to the Looper of the constructing thread; quote,
     * search and hold callbacks reach the views only through it.
     */
    private Handler mHandler;

    private OnSearchCallback mSearchClickCallback;
    private UpdateQuotationCallback mQuotationCallback;
    /**
     * 0 means buy and 1 means sell, set by onBsChange; only 1 enables the holdings list.
     */
    private int mDirection = 0;

    //选中搜索结果后的短时间内，不显示持仓列表
    private boolean isDelayUpdate = false;
    /**
     * Holdings last shown; it is initialised here, never reassigned, and is cleared and refilled
     * in place on each change.
     */
    private List<THoldInfo> holdList = new ArrayList<>();
    private TradePresenter tradePresenter;
    /**
     * One shared Runnable so removeCallbacks can cancel the pending search; each keystroke
     * restarts the 1000 ms wait, so typing five characters quickly runs a single search one second
     * after the last one.
     */
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            search();
        }
    };
    private QuotationPresenter mPresenter;
    private Fragment fragment;

    /**
     * new Handler() needs a Looper on the calling thread, so the adapter must be built on such a
     * thread, normally the UI thread.
     */
    OrderQuotationAdapter(Fragment fragment, Callback<Symbol> callback) {
        this.fragment = fragment;
        this.mCallback = callback;
        this.mPresenter = new QuotationPresenter();
        this.mClickQuotePresenter = new ClickQuoteModel();
        mHandler = new Handler();
    }

    /**
     * Drops the socket subscription that onUpdateDataList registers under the fragment it was
     * given.
     */
    public void onDestroy(Fragment fragment) {
        SocketManager.getInstance().unSubscribeStock(fragment);
    }

    public void setOnSearchClickCallback(OnSearchCallback callback) {
        this.mSearchClickCallback = callback;
    }

    public void setUpdateQuotationCallback(UpdateQuotationCallback callback) {
        this.mQuotationCallback = callback;
    }

    public void setTradePresenter(TradePresenter tradePresenter) {
        this.tradePresenter = tradePresenter;
    }

    /**
     * Null is ignored; otherwise the quote is requested asynchronously and lands in this adapter's
     * onUpdateDataList, onUpdateEmptyList or onUpdateError.
     */
    public void setStock(final Symbol Symbol) {

        if (Symbol == null) {
            return;
        }

        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(new SimpleStock(Symbol.market, Symbol.code));
        mPresenter.requestSymbolQuotation(stocks, this);

        this.mSymbol = Symbol;
    }


    /**
     * An empty code or an empty market array returns silently with no toast. Results outside
     * HK_SEARCH_MARKET are dropped; one remaining result, or hold mode, needs an exact code match,
     * and several results open a picker. Example: typing 700 that returns only 00700 finds no
     * exact match and shows the not-found toast.
     */
    private void setStockCode(final String stockCode, int[] markets, boolean isHoldMode) {

        if (TextUtils.isEmpty(stockCode) || markets == null || markets.length <= 0) {
            return;
        }

        mPresenter.requestSearchListByCode(markets, stockCode, new UpdatableAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int total, String noMoreTip) {
                if (list == null || list.isEmpty()) {
                    searchResultToast(stockCode);
                    return;
                }

                // Iterates over a copy because removing from the list being walked by for-each
                // would throw ConcurrentModificationException.
                List<Symbol> temp = new ArrayList<>();
                temp.addAll(list);

                for (Symbol symbol : temp) {
                    boolean isHkMarket = false;
                    for (int hkMarket : MarketUtils.HK_SEARCH_MARKET) {
                        if (symbol.market == hkMarket) {
                            isHkMarket = true;
                            break;
                        }
                    }
                    if (!isHkMarket) {
                        list.remove(symbol);
                    }
                }

                if (list.isEmpty()) {
                    searchResultToast(stockCode);
                    return;
                }

                // Hold mode skips the picker even with several results, because a holding's code
                // should match one result exactly.
                if (list.size() == 1 || isHoldMode) {
                    //设置股票代码
                    boolean findMarket = false;

                    for (Symbol symbol : list) {
                        if (stockCode.equals(symbol.code)) {
                            setStock(symbol);
                            findMarket = true;
                            break;
                        }
                    }

                    if (!findMarket) {
                        searchResultToast(stockCode);
                    }

                } else {
                    // Several results open the picker window.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the handler thread whatever thread delivered the search
                            // result; a new SymbolAdapter is built for every search with several
                            // results.
                            mSearchWindowView.setVisibility(View.VISIBLE);
                            SymbolAdapter searchAdapter = new SymbolAdapter(AppGlobals.getApplication(), list);
                            mSearchResultView.setAdapter(searchAdapter);
                            searchAdapter.setOnItemClickListener(new OnItemClickListener<Symbol>() {
                                @Override
                                public void onItemClick(RecyclerView.ViewHolder vh, Symbol data, int position) {
                                    // Holds back the holdings list for 1500 ms so the text and
                                    // focus events that follow the pick do not reopen it over the
                                    // chosen stock.
                                    isDelayUpdate = true;
                                    setStock(data);
                                    mSearchWindowView.setVisibility(View.GONE);
                                    if (mSearchClickCallback != null) {
                                        mSearchClickCallback.onFinish();
                                    }
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isDelayUpdate = false;
                                        }
                                    }, DELAY_TIME * 3);
                                }
                            });
                        }
                    });

                }
            }

            // A search that returns nothing and a search that fails show the same not-found toast.
            @Override
            public void onUpdateEmptyList(String emptyTip) {
                super.onUpdateEmptyList(emptyTip);
                searchResultToast(stockCode);
            }

            @Override
            public void onUpdateError(int errorCode, String error) {
                super.onUpdateError(errorCode, error);
                searchResultToast(stockCode);
            }
        });
    }

    /**
     * Public searches always use the non-hold path, so several matches open the picker.
     */
    public void setStockCode(final String stockCode, int[] markets) {
        setStockCode(stockCode, markets, false);
    }

    /**
     * Posts the toast through the handler, so it works from any callback thread; the text is the
     * trade_search_empty string with the code appended in square brackets.
     */
    private void searchResultToast(final String stockCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String tip = AppGlobals.getApplication().getString(R.string.trade_search_empty);
                Tools.get().toast(AppGlobals.getApplication(), tip + "[" + stockCode + "]");
            }
        });
    }

    /**
     * Any of these views may be null; updateView skips the null ones.
     */
    public void setPriceView(TextView priceView, TextView changeView, TextView changePctView) {
        mPriceView = priceView;
        mChangeView = changeView;
        mChangePctView = changePctView;
    }

    /**
     * These views show the level-one prices and volumes, each coloured by comparing its price with
     * the previous close.
     */
    public void setPriceVolumeView(TextView buyOnePrice, TextView buyOneVolume,
                                   TextView sellOnePrice, TextView sellOneVolume) {
        mBuyPriceView = buyOnePrice;
        mBuyVolumeView = buyOneVolume;
        mSellPriceView = sellOnePrice;
        mSellVolumeView = sellOneVolume;
    }

    public void setUpDownImageView(ImageView upDownView) {
        mUpDownView = upDownView;
    }

    /**
     * A click on the delete image runs search() at once, without the debounce. A null EditText
     * still wires that click but adds no listeners.
     */
    public void setSearchComponent(EditText searchEdit, ImageView delete) {

        mSearchEdit = searchEdit;
        if (delete != null) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search();
                }
            });
        }

        if (mSearchEdit == null) {
            return;
        }

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果是卖单模式并且编辑框为空，显示持仓数据
                if (mDirection == 1) {
                    // isEditEmpty also requires focus, so an empty box that has lost focus
                    // schedules a search instead; search() then does nothing because the text is
                    // empty.
                    if (isEditEmpty() && !isDelayUpdate) {
                        showHoldInfo();
                    } else {
                        mHandler.removeCallbacks(searchTask);
                        mHandler.postDelayed(searchTask, DELAY_TIME * 2);
                    }
                } else {
                    mHandler.removeCallbacks(searchTask);
                    mHandler.postDelayed(searchTask, DELAY_TIME * 2);
                }
            }
        });

        // In sell mode, gaining focus just after a pick defers the holdings check by 500 ms;
        // otherwise holdings appear at once when the picker is hidden and the box is empty. The
        // callback is told of every focus change in either mode.
        mSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mDirection == 1) {
                        if (isDelayUpdate) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    delayShowHoldInfo();
                                }
                            }, DELAY_TIME);
                        } else {
                            if (mSearchWindowView.getVisibility() == View.GONE && isEditEmpty()) {
                                showHoldInfo();
                            }
                        }
                    }
                }

                if (mSearchClickCallback != null) {
                    mSearchClickCallback.onFocusChanged(hasFocus);
                }
            }
        });
    }

    /**
     * 因为更新逻辑延时DELAY_TIME执行，所以延迟获取焦点的更新同样为DELAY_TIME
     */
    private void delayShowHoldInfo() {
        // Re-checks every condition, because focus, direction, text and the delay flag may all
        // have changed during the 500 ms wait.
        if (mSearchEdit.hasFocus() && mDirection == 1 && isEditEmpty() && !isDelayUpdate) {
            if (mSearchWindowView.getVisibility() == View.GONE) {
                showHoldInfo();
            }
        }
    }

    public void setSearchViews(View searchWindowView, RecyclerView searchResultView) {
        this.mSearchWindowView = searchWindowView;
        this.mSearchResultView = searchResultView;
    }

    /**
     * Requires a non-null EditText from setSearchComponent; empty text triggers neither a search
     * nor onSearch.
     */
    private void search() {

        EditText editText = mSearchEdit;
        String code = editText.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            setStockCode(code, Tools.get().getHKMarkets(AppGlobals.getApplication()));

            if (mSearchClickCallback != null) {
                mSearchClickCallback.onSearch();
            }
        }
    }

    /**
     * Returns true only when the text is empty and the box has focus, so an empty box that has
     * lost focus counts as not empty.
     */
    private boolean isEditEmpty() {
        EditText editText = mSearchEdit;
        String code = editText.getText().toString();

        String inputTip = AppGlobals.getApplication().getString(R.string.trade_search_input_stock_code);
        String hint = editText.getHint().toString();
        if (TextUtils.isEmpty(code)) {
            return editText.isFocused();
        }
        return false;
    }

    private void showHoldInfo() {
        showHoldInfo(false);
    }

    /**
     * Builds the holdings adapter once, then shows any cached holdings at once and asks for fresh
     * ones. needClear first empties the cache and hides the window, so old holdings do not flash.
     * The adapter must exist before requestHold, whose callbacks use it.
     */
    private void showHoldInfo(boolean needClear) {

        if (mHoldAdapter == null) {
            mHoldAdapter = new HoldAdapter(AppGlobals.getApplication(), holdList);
            mHoldAdapter.setOnItemClickListener(new OnItemClickListener<THoldInfo>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, THoldInfo data, int position) {
                    // Picking a holding searches its code in hold mode and holds back the holdings
                    // list for 500 ms.
                    isDelayUpdate = true;
                    setStockCode(data.stockCode, Tools.get().getHKMarkets(AppGlobals.getApplication()), true);
                    mSearchWindowView.setVisibility(View.GONE);
                    if (mSearchClickCallback != null) {
                        mSearchClickCallback.onFinish();
                    }

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isDelayUpdate = false;
                        }
                    }, DELAY_TIME);
                }
            });
        }

        if (needClear) {
            holdList.clear();
            mHoldAdapter.update(holdList);
            mSearchWindowView.setVisibility(View.GONE);
        }

        if (!holdList.isEmpty() && isEditEmpty()) {
            //预先显示
            mSearchWindowView.setVisibility(View.VISIBLE);
            mHoldAdapter.update(holdList);
            mSearchResultView.setAdapter(mHoldAdapter);
        }

        //申请持仓数据
        requestHold();
    }

    /**
     * Showing also requires sell mode, so switching to buy before a response arrives keeps the
     * window hidden.
     */
    private void showHoldListView(final boolean canShow) {
        if (canShow && mDirection == 1) {
            mSearchWindowView.setVisibility(View.VISIBLE);
        } else {
            mSearchWindowView.setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily in showHoldInfo; requestHold is only reached from there, after the adapter
     * exists.
     */
    private HoldAdapter mHoldAdapter;

    public void closeSearchWindow() {
        mSearchWindowView.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a presenter. New data replaces the list only if it differs and the box
     * is still empty and focused; an empty result clears and hides it; an error keeps the previous
     * list.
     */
    private void requestHold() {
        if (tradePresenter != null) {
            tradePresenter.requestHold("", "", new IUpdatable<THoldInfo>() {
                @Override
                public void onUpdateDataList(List<THoldInfo> list, int total, String noMoreTip) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null && !list.isEmpty() && isHoldChanged(list) && isEditEmpty()) {
                                //编辑框没有输入内容
                                showHoldListView(true);
                                holdList.clear();

                                holdList.addAll(list);
                                mHoldAdapter.update(list);
                                mSearchResultView.setAdapter(mHoldAdapter);
                            }
                        }
                    });
                }

                @Override
                public void onUpdateEmptyList(String emptyTip) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            holdList.clear();
                            mHoldAdapter.update(holdList);
                            showHoldListView(false);
                        }
                    });
                }

                @Override
                public void onUpdateError(int errorCode, String error) {

                }
            });
        }
    }

    /**
     * Compares element by element in order, so the same holdings in a new order count as changed.
     * Example: old [A,B] against new [A,B] is false and skips the redraw; against [B,A] it is
     * true.
     */
    private boolean isHoldChanged(List<THoldInfo> newList) {
        if (holdList == null && newList != null) {
            return true;
        }

        if (holdList != null && newList != null) {
            int size = holdList.size();
            if (size != newList.size()) {
                return true;
            }

            for (int i = 0; i < size; i++) {
                if (!holdList.get(i).equals(newList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * the adapter for hold info searching
     * 持仓信息查找适配器
     */
    class HoldAdapter extends AbsRecyclerViewAdapter<THoldInfo, HoldAdapter.HViewHolder> {

        /**
         * Load-more is disabled, so the whole list is shown at once.
         */
        public HoldAdapter(Context context, List<THoldInfo> list) {
            super(context, list);
            setLoadMoreEnable(false);
        }

        @Override
        protected HViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
            Context context = AppGlobals.getApplication();
            View v = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            return new HViewHolder(v);
        }

        @Override
        protected void onBindViewHolderImpl(HViewHolder holder, int position) {
            // The mark icon is made invisible but keeps its space, while the add button is removed
            // from the layout; rows show stockNamegb and stockCode.
            THoldInfo data = mList.get(position);
            holder.markView.setVisibility(View.INVISIBLE);
            holder.nameView.setText(data.stockNamegb);
            holder.codeView.setText(data.stockCode);
            holder.addView.setVisibility(View.GONE);
        }

        class HViewHolder extends RecyclerView.ViewHolder {

            ImageView markView;
            TextView nameView;
            TextView codeView;
            RelativeLayout addView;

            HViewHolder(View itemView) {
                super(itemView);
                markView = itemView.findViewById(R.id.iv_mark);
                nameView = itemView.findViewById(R.id.tv_name);
                codeView = itemView.findViewById(R.id.tv_code);
                addView = itemView.findViewById(R.id.add_relative);
            }
        }
    }

    class SymbolAdapter extends AbsRecyclerViewAdapter<Symbol, SymbolAdapter.SViewHolder> {

        /**
         * Uses the same row layout as HoldAdapter, with load-more disabled.
         */
        public SymbolAdapter(Context context, List<Symbol> list) {
            super(context, list);
            setLoadMoreEnable(false);
        }

        @Override
        protected SViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
            Context context = AppGlobals.getApplication();
            View v = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            return new SViewHolder(v);
        }

        @Override
        protected void onBindViewHolderImpl(SViewHolder holder, int position) {
            Symbol data = mList.get(position);
            holder.markView.setVisibility(View.INVISIBLE);
            // The name comes from TransferUtils.transferName rather than from a raw field of the
            // symbol.
            holder.nameView.setText(TransferUtils.transferName(AppGlobals.getApplication(), data));
            holder.codeView.setText(data.code);
            holder.addView.setVisibility(View.GONE);
        }

        class SViewHolder extends RecyclerView.ViewHolder {

            ImageView markView;
            TextView nameView;
            TextView codeView;
            RelativeLayout addView;

            SViewHolder(View itemView) {
                super(itemView);
                markView = itemView.findViewById(R.id.iv_mark);
                nameView = itemView.findViewById(R.id.tv_name);
                codeView = itemView.findViewById(R.id.tv_code);
                addView = itemView.findViewById(R.id.add_relative);
            }
        }
    }

    /**
     * Quote response for setStock. It reads list.get(0) without a check, so it expects a non-empty
     * list. Pushes are subscribed only when SubscribeUtils.isLevel2() is true; otherwise the panel
     * keeps this snapshot until the next setStock.
     */
    @Override
    public void onUpdateDataList(List<Symbol> list, int total, String noMoreTip) {
        createSymbolWhileNull();

        Symbol temp = list.get(0);
        mSymbol.copy(temp);

        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(new SimpleStock(temp.market, temp.code));
        if (SubscribeUtils.isLevel2()) {
            SocketManager.getInstance().subscribeStock(stocks, fragment, this);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Views refresh before nextStep runs, so the callback sees the panel already
                // updated, and nextStep always gets 0 and an empty string.
                updateView();
                if (mCallback != null) {
                    mCallback.nextStep(mSymbol, 0, "");
                }
            }
        });
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
    }

    @Override
    public void onTickListPush(List<TickPush> list, int type) {

    }

    /**
     * Forwards to the private overload, which merges matching pushed quotes; the type argument is
     * dropped.
     */
    @Override
    public void onQuoteListPush(List<Symbol> list, int type) {
        onQuoteListPush(list);
    }

    @Override
    public void onServerTimePush(String time) {

    }

    /**
     * Empty and failed quote requests both blank the prices; the price view then falls back to
     * lastClose, which is kept.
     */
    @Override
    public void onUpdateEmptyList(String noDataTip) {
        clearSymbolPrice();
        updateViewInUIThread();
    }

    @Override
    public void onUpdateError(int errorCode, String error) {
        clearSymbolPrice();
        updateViewInUIThread();
    }

    /**
     * Only these five fields become NaN, so code, market, dec and lastClose keep their previous
     * values.
     */
    private void clearSymbolPrice() {
        createSymbolWhileNull();

        mSymbol.buyPrice0 = Double.NaN;
        mSymbol.sellPrice0 = Double.NaN;
        mSymbol.buyVolume0 = Double.NaN;
        mSymbol.sellVolume0 = Double.NaN;
        mSymbol.price = Double.NaN;
    }

    /**
     * Only entries that isSameAs matches are merged. The quotation callback and the redraw still
     * run when nothing matched, and the callback fires before the views update.
     */
    private void onQuoteListPush(List<Symbol> list) {
        createSymbolWhileNull();
        for (Symbol temp : list) {
            if (mSymbol.isSameAs(temp)) {
                mSymbol.copyPush(temp);
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mQuotationCallback != null) {
                    mQuotationCallback.onUpdateSymbol(mSymbol);
                }
                updateView();
            }
        });
    }

    private void updateViewInUIThread() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
    }

    /**
     * Every colour comes from BUtils.getColor with white as the default. The arrow points up when
     * the change is zero or more. A NaN price falls back to lastClose, and when both are NaN the
     * old price text stays while its colour still changes.
     */
    private void updateView() {

        createSymbolWhileNull();

        int dec = mSymbol.getDec();
        double change = mSymbol.getChange(AppGlobals.getApplication());
        int color = BUtils.getColor(AppGlobals.getApplication(), change, Color.WHITE);

        if (mUpDownView != null) {
            mUpDownView.setImageResource(change >= 0 ? R.mipmap.icon_red_up : R.mipmap.icon_green_down);
        }

        //最新价
        if (mPriceView != null) {
            if (!Double.isNaN(mSymbol.price)) {
                mPriceView.setText(QuoteUtils.getPrice(mSymbol.price, dec));
            } else if (!Double.isNaN(mSymbol.lastClose)) {
                mPriceView.setText(QuoteUtils.getPrice(mSymbol.lastClose, dec));
            }

            mPriceView.setTextColor(color);
        }

        //涨跌
        if (mChangeView != null) {
            mChangeView.setText(QuoteUtils.getWithSign(change, dec));
            mChangeView.setTextColor(color);
        }

        //涨幅
        if (mChangePctView != null) {
            mChangePctView.setText(QuoteUtils.getPercentWithSign(mSymbol.getChangePct(AppGlobals.getApplication()), dec));
            mChangePctView.setTextColor(color);
        }

        // Bid and ask colours compare each level-one price with the previous close rather than
        // with the last price.
        double buyOneChange = QuoteUtils.getChang(mSymbol.buyPrice0, mSymbol.lastClose);
        int buyOneColor = BUtils.getColor(AppGlobals.getApplication(), buyOneChange, Color.WHITE);
        double sellOneChange = QuoteUtils.getChang(mSymbol.sellPrice0, mSymbol.lastClose);
        int sellOneColor = BUtils.getColor(AppGlobals.getApplication(), sellOneChange, Color.WHITE);
        boolean hkStock = Stocks.isHKMarket(mSymbol.market);

        //买一价格
        if (null != mBuyPriceView) {
            mBuyPriceView.setText(QuoteUtils.getPrice(mSymbol.buyPrice0, dec));
            mBuyPriceView.setTextColor(buyOneColor);
        }

        //卖一价格
        if (null != mSellPriceView) {
            mSellPriceView.setText(QuoteUtils.getPrice(mSymbol.sellPrice0, dec));
            mSellPriceView.setTextColor(sellOneColor);
        }

        //买一量
        if (null != mBuyVolumeView) {
            // Unit strings are read from resources on every redraw, and hkStock is passed so
            // getVolume can format by market.
            final String[] unitArray = mBuyVolumeView.getContext().getResources().getStringArray(R.array.number_unit);
            mBuyVolumeView.setText(QuoteUtils.getVolume(mSymbol.buyVolume0, dec, hkStock, unitArray));
            mBuyVolumeView.setTextColor(buyOneColor);
        }

        //卖一量
        if (null != mSellVolumeView) {
            final String[] unitArray = mSellVolumeView.getContext().getResources().getStringArray(R.array.number_unit);
            mSellVolumeView.setText(QuoteUtils.getVolume(mSymbol.sellVolume0, dec, hkStock, unitArray));
            mSellVolumeView.setTextColor(sellOneColor);
        }
    }

    /**
     * Lazy creation lets pushes, failures and redraws arrive before any setStock without hitting
     * null.
     */
    private void createSymbolWhileNull() {
        if (mSymbol == null) {
            mSymbol = new Symbol();
        }
    }

    public Symbol getStock() {
        return mSymbol;
    }

    /**
     * Falls back from the last price to lastClose and then to an empty string. Formatting uses the
     * dec field, while updateView uses getDec().
     */
    public String getPrice() {
        if (mSymbol != null) {

            if (!Double.isNaN(mSymbol.price)) {
                return QuoteUtils.getPrice(mSymbol.price, mSymbol.dec);
            } else if (!Double.isNaN(mSymbol.lastClose)) {
                return QuoteUtils.getPrice(mSymbol.lastClose, mSymbol.dec);
            }
        }
        return "";
    }

    /**
     * S returns buyPrice0 and any other value returns sellPrice0; a NaN side falls back to
     * getPrice(). Example: S with buyPrice0 NaN and price 10.0 returns the formatted 10.0.
     */
    public String getPrice(String bsType) {
        if (null != mSymbol) {
            // S 为卖，默认为买
            if ("S".equals(bsType)) {
                if (!Double.isNaN(mSymbol.buyPrice0)) {
                    return QuoteUtils.getPrice(mSymbol.buyPrice0, mSymbol.dec);
                }
            } else {
                if (!Double.isNaN(mSymbol.sellPrice0)) {
                    return QuoteUtils.getPrice(mSymbol.sellPrice0, mSymbol.dec);
                }
            }
            return getPrice();

        }
        return "";
    }

    /**
     * Returns an empty string when no symbol exists yet; otherwise the lotSize field as text.
     */
    public String getLotSize() {
        if (mSymbol != null) {
            return String.valueOf(mSymbol.lotSize);
        }
        return "";
    }

    /**
     * Only B selects buy; any other value selects sell, and a sell switch with an empty, focused
     * box shows holdings, clearing the cache first when needClear is true.
     */
    public void onBsChange(String bs, boolean needClear) {
        mDirection = bs.equals("B") ? 0 : 1;
        if (isEditEmpty() && mDirection == 1) {
            showHoldInfo(needClear);
        }
    }

    /**
     * onFinish follows a picked result or holding, onFocusChanged follows every focus change of
     * the search box, and onSearch follows each search started with non-empty text.
     */
    interface OnSearchCallback {
        void onFinish();

        void onFocusChanged(boolean gainFocus);

        void onSearch();
    }

    /**
     * Called on the handler thread after each merge of pushed quotes, before the views redraw.
     */
    interface UpdateQuotationCallback {
        void onUpdateSymbol(Symbol symbol);
    }
}
