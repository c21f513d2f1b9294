/*
 * Displays call and put option lists for one underlying stock, together with that underlying's
 * quote, and lets the user switch the expiry month from a spinner. The stock comes from the intent
 * or a default, and createSimpleStock turns it into a market/code pair. Each spinner choice
 * produces a month letter; the letter is appended to that code and the presenter is asked for the
 * month's options, whose callbacks fill OptionListHelper and the header. After an option list
 * arrives, every listed option is subscribed for push quotes, and after a delay so is the
 * underlying held in mSymbol; onQuoteListPush then updates both. mStock holds what the header
 * shows, mSymbol the instrument matched against pushes, mSimpleStock the base code and mCodeSuffix
 * the chosen month letter.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.stock.detail.OptionContract;
import com.telrerel.yxg.stock.detail.OptionPresenter;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.LoadStateController;
import com.telrerel.yxg.view.widget.market.StockInfoHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 香港期权
 */

public class HKOptionActivity extends AppBaseActivity implements Handler.Callback,
        OptionContract.OptionView, PushListeners.Listener, OptionListHelper.OptionListener {
    private TextView mNameView;
    private TextView mCheckTrendView;
    private Spinner mSpinner;
    /**
     * Spinner labels from getMonths, each a month number followed by one character; getCodeSuffix
     * indexes into this array by spinner position.
     */
    private String[] mMonths;
    /**
     * Letter from map for the selected month, appended to mSimpleStock.code to form that month's
     * contract code; empty when the lookup fails.
     */
    private String mCodeSuffix;

    private LoadStateController mLoadingHelper;

    /**
     * Created in initContentView with this activity as callback, so message 1 reaches
     * handleMessage; it also carries the delayed push subscriptions and their retries, all cleared
     * in onDestroy.
     */
    private Handler mHandler;

    /**
     * Stock whose name, price and last close the header shows; also the source of the pair sent to
     * showOptions and to the warrant lookup.
     */
    private BaseStock mStock;
    /**
     * 交易标的，用于订阅和更新推送
     */
    private BaseStock mSymbol;
    /**
     * Market/code pair derived by createSimpleStock; its code is the base the month letter is
     * appended to, and an empty code means it must first be resolved through loadWarrantSymbols.
     */
    private SimpleStock mSimpleStock;

    private OptionListHelper mOptionHelper;
    private OptionContract.OptionActions mPresenter;

    private StockInfoHelper mStockHelper;

    /**
     * Month number 1–12 to a one-letter suffix; getCodeSuffix reads it forwards and getMonth
     * searches it backwards.
     */
    private static final SparseArray<String> map = new SparseArray<String>(12);

    static {
        map.put(1, "F");
        map.put(2, "G");
        map.put(3, "H");
        map.put(4, "J");
        map.put(5, "K");
        map.put(6, "M");
        map.put(7, "N");
        map.put(8, "Q");
        map.put(9, "U");
        map.put(10, "V");
        map.put(11, "X");
        map.put(12, "Z");
    }

    /**
     * Opens the screen on the default underlying constant.
     */
    public static void start(Context context) {
        BaseStock stock = new BaseStock(IndexStockConstants.HKEX_00388);
        start(context, stock);
    }

    public static void start(Context context, BaseStock stock) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", stock);
        start(context, true, bundle, HKOptionActivity.class);
    }

    public static void start(Context context, boolean startActivity, Bundle bundle, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_market_hkoption;
    }

    @Override
    protected void initContentView(View contentView) {
        setTitle(R.string.hk_option);
        setTitle(R.string.hk_option);
        mSearchView.setVisibility(View.VISIBLE);
        TextView lastClose = contentView.findViewById(R.id.price_id);
        TextView change = contentView.findViewById(R.id.stock_change_id);
        TextView changePercent = contentView.findViewById(R.id.stock_change_pct_id);
        mSpinner = contentView.findViewById(R.id.spinner_id);
        mNameView = contentView.findViewById(R.id.name_id);
        mStockHelper = new StockInfoHelper(this, lastClose, change, changePercent);
        mCheckTrendView = contentView.findViewById(R.id.check_trend_id);
        mOptionHelper = new OptionListHelper(this, contentView, this);
        setPresenter(new OptionPresenter(this, this));
        View contentLayout = contentView.findViewById(R.id.option_content_layout_id);
        TextView loadingView = contentView.findViewById(R.id.tv_loading_id);
        mLoadingHelper = new LoadStateController(contentLayout, loadingView);
        // initContentData relies on the views, presenter and handler built here.
        mHandler = new Handler(this);
    }

    @Override
    protected void initContentData() {
        // readBundle must come first because createSimpleStock below reads mStock, and mMonths
        // must be set before getCodeSuffix indexes it.
        readBundle();
        String[] months = getMonths();
        mMonths = months;
        // Preselects the first month's letter so the quotation request at the end has a suffix
        // before any spinner callback fires.
        mCodeSuffix = getCodeSuffix(0);
        mSimpleStock = createSimpleStock(mStock);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, months);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Order matters: the new letter is needed by the option request, by the contract
                // code given to mSymbol and by the quotation request that follow.
                mCodeSuffix = getCodeSuffix(position);
                requestOptionSymbolList();
                if (null != mSymbol) {
                    // Pointing mSymbol at the new month's contract code makes isSameAs in
                    // onQuoteListPush match that contract's pushes.
                    mSymbol.code = getCurrentCommodityCode();
                    updateView(mSymbol);
                }
                requestSymbolQuotation();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mCheckTrendView.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View view) {
                List<BaseStock> stockList = new ArrayList<>(1);
                ViewClickTracker.getInstance().trackViewClick(view, "香港期权", "查看走势");
                if (null != mSymbol) {
                    stockList.add(mSymbol);
                } else {
                    stockList.add(new BaseStock(mSimpleStock));
                }
                HkStockDetailActivity.start(HKOptionActivity.this, stockList);
            }
        });
        // Shows the header with an empty stock until quote data arrives.
        updateView(new BaseStock());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestSymbolQuotation();
            }
        });
    }

    /**
     * Uses the "object" extra, or the default underlying with its code copied into commodityCode;
     * mSymbol is then a separate object filled from mStock, so push updates written to it touch a
     * different instance.
     */
    private void readBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mStock = (BaseStock) bundle.getSerializable("object");
        }
        if (null == mStock) {
            mStock = new BaseStock(IndexStockConstants.HKEX_00388);
            mStock.commodityCode = IndexStockConstants.HKEX_00388.code;
        }
        mSymbol = new BaseStock();
        mSymbol.copy(mStock);
    }

    /**
     * Drops the label's last character and maps the number to its letter: "11月" → "11" → 11 → "X".
     * Any exception, such as a position outside mMonths, yields "", and a number outside 1–12 gets
     * null from the SparseArray.
     */
    private String getCodeSuffix(int position) {
        try {
            String info = mMonths[position];
            info = info.substring(0, info.length() - 1);
            return map.get(NumberUtils.toInt(info));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same string requestSymbolQuotation builds: base code plus month letter.
     */
    private String getCurrentCommodityCode() {
        return mSimpleStock.code + mCodeSuffix;
    }

    /**
     * Copies the incoming stock into mSymbol at once, then on the UI thread moves only name, price
     * and last close into mStock and shows "--" for a null name or code; passing a fresh BaseStock
     * resets the header fields.
     */
    @Override
    public void updateView(final BaseStock stock) {
        mSymbol.copy(stock);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String name = BUtils.formatNull(stock.name, "--");
                String code = BUtils.formatNull(stock.code, "--");
                mStock.name = name;
                mStock.price = stock.price;
                mStock.lastClose = stock.lastClose;
                mStockHelper.bindStock(mStock);
                mNameView.setText(name + " " + code);
            }
        });
    }

    @Override
    public void setPresenter(OptionContract.OptionActions presenter) {
        mPresenter = presenter;
    }

    /**
     * With a base code, loads symbols for base code plus month letter. Without one, it looks up
     * mStock's warrant symbols, adopts the first result, rebuilds mSimpleStock and calls itself
     * again. That second call happens only when the code is now non-empty, so it takes the first
     * branch and the recursion ends.
     */
    private void requestSymbolQuotation() {
        if (!TextUtils.isEmpty(mSimpleStock.code)) {
            String finalCode = mSimpleStock.code + mCodeSuffix;
            SimpleStock simpleStock = new SimpleStock(mSimpleStock.marketId, finalCode);
            mPresenter.loadOptionSymbols(this, simpleStock, new AbstractListDataCallback<Symbol>() {
                @Override
                public void onUpdateDataList(List<Symbol> dataList, int errorCode, String msg) {
                }
            });
        } else {
            mPresenter.loadWarrantSymbols(this, mStock.getSimpleStock(), new AbstractListDataCallback<Symbol>() {
                @Override
                public void onUpdateDataList(final List<Symbol> dataList, int errorCode, String msg) {
                    // A failed or empty lookup is logged and the screen is left as it was.
                    if (null == dataList || dataList.isEmpty()) {
                        LogUtils.e("HKOption", "loadWarrantSymbols: " + errorCode + " " + msg);
                        return;
                    }
                    Symbol symbol = dataList.get(0);
                    mStock.copyOnly(symbol);
                    mSimpleStock = createSimpleStock(mStock);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateView(new BaseStock());
                            if (!TextUtils.isEmpty(mSimpleStock.code)) {
                                requestSymbolQuotation();
                            } else {
                                LogUtils.e("HKOption", "此商品没有commodityCode");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the loading state, then requests options for the month number matching mCodeSuffix, or
     * the current month if none matches.
     */
    private void requestOptionSymbolList() {
        mLoadingHelper.showLoading();
        SimpleStock simpleStock = mStock.getSimpleStock();
        mPresenter.showOptions(this, simpleStock, getMonth(mCodeSuffix));
    }

    /**
     * Used after a new underlying is picked, reloading both the quote and the option lists.
     */
    private void requestAll() {
        requestSymbolQuotation();
        requestOptionSymbolList();
    }

    @Override
    public void onUpdateOptionList(final List<Option> callOptions, final List<Option> putOptions, int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingHelper.showSuccess();
                mOptionHelper.setOptions(callOptions, putOptions);
            }
        });
        addPushParameter(callOptions, putOptions);
    }

    /**
     * Subscribes every call and then every put for pushes, and 500 ms later subscribes the
     * underlying; registerPush reuses this path.
     */
    private void addPushParameter(List<Option> callOptions, List<Option> putOptions) {
        List<SimpleStock> seriesList = new ArrayList<>(callOptions.size() + putOptions.size());
        List<Option> optionList = new ArrayList<>(callOptions.size() + putOptions.size());
        optionList.addAll(callOptions);
        optionList.addAll(putOptions);
        for (Option option : optionList) {
            seriesList.add(new SimpleStock(option.market, option.code));
        }
        PushSocketManager.getInstance().subscribe(seriesList, this);
        //延迟订阅标的推送
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                registerSourceStockPush(mSymbol);
            }
        }, 500l);
    }

    /**
     * Subscribes only once the stock has a market other than -1 and a non-empty code; otherwise it
     * retries every 500 ms, each retry reading the current mSymbol, until onDestroy removes
     * pending callbacks.
     */
    private void registerSourceStockPush(BaseStock stock) {
        if (stock.marketId != -1 && !TextUtils.isEmpty(stock.code)) {
            List<SimpleStock> stockList = new ArrayList<>(1);
            stockList.add(stock.getSimpleStock());
            PushSocketManager.getInstance().subscribe(stockList, this);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    registerSourceStockPush(mSymbol);
                }
            }, 500l);
        }
    }

    @Override
    public void onUpdateOptionEmpty(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingHelper.showEmpty();
            }
        });
    }

    @Override
    public void onUpdateOptionError(int errorCode, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingHelper.showError();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A search result: one with commodityCode is adopted directly, otherwise its code is first
        // resolved through loadWarrantSymbols as in requestSymbolQuotation; either way the header
        // is reset and quote and options are reloaded.
        if (resultCode == RESULT_OK && null != data) {
            BaseStock baseStock = (BaseStock) data.getSerializableExtra("object");
            if (null != baseStock) {
                if (!TextUtils.isEmpty(baseStock.commodityCode)) {
                    mStock.copy(baseStock);
                    mSimpleStock = createSimpleStock(baseStock);
                    updateView(new BaseStock());
                    requestAll();
                } else {
                    mPresenter.loadWarrantSymbols(this, baseStock.getSimpleStock(), new AbstractListDataCallback<Symbol>() {
                        @Override
                        public void onUpdateDataList(final List<Symbol> dataList, int errorCode, String msg) {
                            if (null == dataList || dataList.isEmpty()) {
                                LogUtils.e("HKOption", "loadWarrantSymbols: " + errorCode + " " + msg);
                                return;
                            }
                            Symbol symbol = dataList.get(0);
                            mStock.copyOnly(symbol);
                            mSimpleStock = createSimpleStock(mStock);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateView(new BaseStock());
                                    requestAll();
                                }
                            });
                        }
                    });
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Negative market ids and 2005 become 2006, 2002 becomes 2010, other ids pass through; an
     * empty commodityCode becomes null. Example: marketId -1 gives market 2006. A null stock
     * returns the HSI_SECOND constant.
     */
    private SimpleStock createSimpleStock(BaseStock stock) {
        if (null != stock) {
            int marketId = stock.marketId < 0 ? 2006 : stock.marketId;
            String code = TextUtils.isEmpty(stock.commodityCode) ? null : stock.commodityCode;
            if (stock.marketId == 2005) {
                marketId = 2006;
            } else if (stock.marketId == 2002) {
                marketId = 2010;
            }
            return new SimpleStock(marketId, code);
        }
        return IndexStockConstants.HSI_SECOND;
    }

    /**
     * Lists the current month and the next three, then the last month of each of the following
     * three quarters, keeping order and dropping repeats. In November (MONTH 10, season 4): 11,
     * 12, 1, 2, then 15%12=3, 18%12=6, 21%12=9. In March (MONTH 2, season 1): 3, 4, 5, 6, then 6
     * again (dropped), 9, 12, giving six labels.
     */
    private String[] getMonths() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int season = month / 3 + 1;
        int month1 = month % 12 + 1;
        int month2 = (month + 1) % 12 + 1;
        int month3 = (month + 2) % 12 + 1;
        int month4 = (month + 3) % 12 + 1;
        int month5 = (season + 1) * 3 % 12;
        int month6 = (season + 2) * 3 % 12;
        int month7 = (season + 3) * 3 % 12;
        // A multiple of 12 becomes 0 after the modulo, so it is turned back into 12.
        month5 = month5 == 0 ? 12 : month5;
        month6 = month6 == 0 ? 12 : month6;
        month7 = month7 == 0 ? 12 : month7;
        Set<String> set = new LinkedHashSet<>(7);
        set.add(month1 + "月");
        set.add(month2 + "月");
        set.add(month3 + "月");
        set.add(month4 + "月");
        set.add(month5 + "月");
        set.add(month6 + "月");
        set.add(month7 + "月");
        return set.toArray(new String[set.size()]);
    }

    /**
     * Reverse lookup of the letter, e.g. "X" → 11; an empty or unknown letter falls back to the
     * current month, made 1-based because Calendar.MONTH starts at 0.
     */
    private int getMonth(String info) {
        if (!TextUtils.isEmpty(info)) {
            int[] keys = BUtils.keys(map);
            for (int key : keys) {
                if (info.equals(map.get(key))) {
                    return key;
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    protected void onSearchClicked(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "香港期权", "搜索");
        NewSearchActivity.startFromOption(HKOptionActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending subscriptions and retries so they don't run after the screen is gone, and
        // drops this listener's push subscriptions.
        mHandler.removeCallbacksAndMessages(null);
        PushSocketManager.getInstance().unsubscribe(this);
    }

    @Override
    public void registerPush(List<Option> callOptions, List<Option> putOptions) {
        addPushParameter(callOptions, putOptions);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is sent by onQuoteListPush; the header rebind runs on the handler's thread.
        if (msg.what == 1) {
            mStockHelper.bindStock(mStock);
            return true;
        }
        return false;
    }

    /**
     * Copies each matching quote into both mSymbol and mStock and sends message 1 at most once per
     * batch; the whole batch is passed to the option list regardless.
     */
    @Override
    public void onQuoteListPush(List<Symbol> quoteList) {
        boolean change = false;
        for (Symbol symbol : quoteList) {
            if (mSymbol.isSameAs(symbol)) {
                mSymbol.copyPush(symbol);
                mStock.copyPush(symbol);
                change = true;
            }
        }
        if (change) {
            mHandler.sendEmptyMessage(1);
        }
        mOptionHelper.updatePushList(quoteList);
    }

    @Override
    public void onBrokerSetPush(BrokerSet set) {

    }

    @Override
    public void onTickListPush(List<TickPush> pushList) {

    }

    @Override
    public void onServerTimePush(String time) {

    }

}
