/*
 * Shows a landscape K-line chart for a list of stocks in a ViewPager, one KlineLandScapeFragment
 * per stock, and lets the user page between them. The static start methods filter the caller's
 * list, adjust the starting index and launch for a result; initView reads those extras back. With
 * a nonzero provider hash the activity registers with QuickSwitchStockController and requests more
 * stocks near either end, receiving them in nextPage, lastPage and newData. The shown index and
 * period page go into one reused result intent, and tracking source fields are handed to the
 * current fragment before each switch and on stop.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ContentPagerBaseBinding;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.KlineLandscapeAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.KlineLandScapeFragment;
import com.telrerel.yxg.view.widget.kchart.indicatorlist.IndicatorList;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;
import com.telrerel.yxg.view.widget.viewpage.PagerScroller;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * K线横屏
 *
 */
@SensorsDataFragmentTitle(title = "K线-横屏")
@SensorsDataIgnoreTrackAppViewScreen
public class KlineLandscapeActivity extends BaseActivity<ContentPagerBaseBinding> implements QuickSwitchStockController.IDataReceiver {
    /**
     * Extra keys shared by start and initView; BUNDLE_POSITION and BUNDLE_PAGE also key the result
     * intent.
     */
    private static final String BUNDLE_ADDCOUNT = "BUNDLE_ADDCOUNT";
    private static final String BUNDLE_SYMBOL = "BUNDLE_SYMBOL";
    private static final String BUNDLE_PAGE = "BUNDLE_PAGE";
    private static final String BUNDLE_INDICATOR = "BUNDLE_INDICATOR";
    private static final String BUNDLE_MARKET_DATA = "BUNDLE_MARKET_DATA";
    private static final String BUNDLE_FORM_MYSTOCK = "BUNDLE_FORM_MYSTOCK";
    private static final String BUNDLE_IS_SHOW_CAN_BACK_BTN = "BUNDLE_IS_SHOW_CAN_BACK_BTN";
    private static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    private static final String BUNDLE_STOCK_LIST = "BUNDLE_STOCK_LIST";
    private static final String BUNDLE_PROVIDER_HASHCODE = "BUNDLE_PROVIDER_HASHCODE";
    private static final String BUNDLE_FROM_WEB = "BUNDLE_FROM_WEB";

    /**
     * Filled from the launch extras; the load-more callbacks append to it, prepend to it or
     * replace its contents, then hand it back to the adapter.
     */
    private List<StockDetailBean> stockList;
    private KlineLandscapeAdapter klineLandscapeAdapter;
    /**
     * Index of the shown page in stockList; onPageSelected keeps it current and lastPage(List)
     * shifts it by the number of prepended items.
     */
    private int position = 0;
    private String indicatorName;
    private boolean isFromWeb = false;
    /**
     * True when providerHashCode is nonzero; paging then stops at both ends and more items are
     * requested instead of wrapping around.
     */
    private boolean isLoadmore = false;
    private long providerHashCode;
    private boolean isShowCanBackBtn = false;
    private int periodPage = 0;
    private long lastTime = 0;
    private long preTime = 0;
    /**
     * Created once in initView and reused, so each setResult carries the latest position and
     * period page together.
     */
    private Intent intent;
    private String lastStockName;
    private String sourcePage;
    private String sourceEntrance;
    private KlineLandScapeFragment fragment;
    private IndicatorList stockIndicatorControl;
    private IndicatorList indexIndicatorControl;
    private boolean isUnFold = true;
    /**
     * Cleared when a batch is requested and set again in each provider callback, so a new request
     * waits until the previous one answers.
     */
    private boolean isLoadComplete = true;

    public HashMap<String, String> indicatorMap = new HashMap<>();

    public static void start(Activity activity, int pageType, String indicatorName, List<StockDetailBean> stockList, int position, boolean isFromWeb, long providerHashCode) {
        // Opens with no Symbol extra and the back button flagged as shown.
        start(activity, pageType, indicatorName, null, true, stockList, position, isFromWeb, providerHashCode);
    }

    public static void start(Activity activity, int pageType, String indicatorName, List<StockDetailBean> stockList, int position, boolean isShowCanBackBtn, boolean isFromWeb, long providerHashCode) {
        start(activity, pageType, indicatorName, null, isShowCanBackBtn, stockList, position, isFromWeb, providerHashCode);
    }


    /**
     * The result is returned through setResult(RESULT_CANCELED, ...) with BUNDLE_POSITION and
     * BUNDLE_PAGE extras, so the extras carry the change.
     */
    public static void start(Activity activity, int pageType, String indicatorName, Symbol symbol, boolean isShowCanBackBtn, List<StockDetailBean> stockList, int position, boolean isFromWeb, long providerHashCode) {

        // A negative index is rejected before any stockList.get(position) call below.
        if (position < 0) {
            ToastUtils.showToast("无法查询该股票数据");
            return;
        }
        // 权限校验
        if (!FeaturePermissions.hasFxMarketFeatures()) {
            // Without the feature permission nothing opens and no message is shown.
            return;
        }
        if (activity == null || CollectionUtils.isEmpty(stockList) || CollectionUtils.isEmpty(stockList.get(position).symbol)) {
            ToastUtils.showToast("无法查询该股票数据");
            return;
        }
        Intent intent = new Intent(activity, KlineLandscapeActivity.class);
        Bundle bundle = new Bundle();
        // Only items with a non-empty symbol are kept. The symbol must contain "." or belong to a
        // block market, and it must resolve to a code and a market other than -1. A skipped item
        // while i is below position lowers dposition by one. For example, [X,A,B] with position 1
        // and X dropped gives dposition 0. If the item at position is dropped, a message shows and
        // nothing opens.
        ArrayList<StockDetailBean> dstockList = new ArrayList<>();
        int dposition = position;
        for (int i = 0, j = 0; i < stockList.size(); i++) {
            StockDetailBean item = stockList.get(i);
            String symbolStr = item.symbol;
            if (TextUtils.isEmpty(symbolStr)) {
                if (i < position) {
                    dposition--;
                }
                continue;
            }
            if (symbolStr.contains(".") || Stocks.isBlockMarket(item.market)) {
                // A database hit with a market overwrites market and code on the caller's own
                // object, since dstockList keeps the same instances.
                StockDigest digest = StockDbManager.getStockBySymbol(symbolStr);
                if (digest != null && digest.isHasMarket()) {
                    item.market = Integer.parseInt(digest.getMarket());
                    item.code = digest.dzCode;
                }
                if (TextUtils.isEmpty(item.code) || item.market == -1) {
                    if (i == position) {
                        ToastUtils.showToast("无法查询该股票数据");
                        return;
                    }
                    if (i < position) {
                        dposition--;
                    }
                    continue;
                }
            } else {
                if (i == position) {
                    ToastUtils.showToast("无法查询该股票数据");
                    return;
                }
                if (i < position) {
                    dposition--;
                }
                continue;
            }
            dstockList.add(item);
            j++;
        }
        // The symbol comes from the original list, because position indexes stockList, not
        // dstockList.
        bundle.putString(BUNDLE_SYMBOL, stockList.get(position).symbol);
        bundle.putInt(BUNDLE_PAGE, pageType);
        bundle.putString(BUNDLE_INDICATOR, indicatorName);
        bundle.putSerializable(BUNDLE_MARKET_DATA, symbol);
        bundle.putBoolean(BUNDLE_IS_SHOW_CAN_BACK_BTN, isShowCanBackBtn);
        // dposition is the shown item's index inside dstockList.
        bundle.putInt(BUNDLE_POSITION, dposition);
        bundle.putLong(BUNDLE_PROVIDER_HASHCODE, providerHashCode);
        bundle.putBoolean(BUNDLE_FROM_WEB, isFromWeb);
        bundle.putParcelableArrayList(BUNDLE_STOCK_LIST, dstockList);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   //隐藏状态栏
        return R.layout.activity_kline_landscape;
    }

    @Override
    protected void initView(ContentPagerBaseBinding databind) {
        intent = new Intent();
        isFromWeb = getIntent().getBooleanExtra(BUNDLE_FROM_WEB, false);
        providerHashCode = getIntent().getLongExtra(BUNDLE_PROVIDER_HASHCODE, 0);
        // A zero hash means no provider, so nothing is registered and paging wraps around.
        isLoadmore = providerHashCode != 0;
        isShowCanBackBtn = getIntent().getBooleanExtra(BUNDLE_IS_SHOW_CAN_BACK_BTN, false);
        position = getIntent().getIntExtra(BUNDLE_POSITION, 0);
        indicatorName = getIntent().getStringExtra(BUNDLE_INDICATOR);
        stockList = getIntent().getParcelableArrayListExtra(BUNDLE_STOCK_LIST);
        periodPage = getIntent().getIntExtra(BUNDLE_PAGE, 0);
        if (isLoadmore) {
            // The hash is the registration key; onDestroy unregisters with the same hash.
            QuickSwitchStockController.getInstance().registerDataReceiver(providerHashCode, this);
        }
        klineLandscapeAdapter = new KlineLandscapeAdapter(getSupportFragmentManager());
        klineLandscapeAdapter.setData(stockList);
        mbind.vpContent.setAdapter(klineLandscapeAdapter);

        stockIndicatorControl = new IndicatorList();
        indexIndicatorControl = new IndicatorList();
        if (!TextUtils.isEmpty(indicatorName) && IndicatorPermissionManager.getInstance().isSupported(indicatorName)) {
            // A supported starting indicator is toggled in the list for the shown stock's market
            // kind, with the period from page2Period, e.g. page 4 gives Day30.
            getIndicatorControl(stockList.get(position).market).toggleIndicator(indicatorName, page2Period(periodPage));
        }
        PagerScroller pagerScroller = new PagerScroller(this);
        // Page switches animate over 1000 ms, and up to 3 pages on each side stay loaded.
        pagerScroller.setScrollDuration(1000);
        pagerScroller.bindToPager(mbind.vpContent);
        mbind.vpContent.setOffscreenPageLimit(3);
        mbind.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isLoadmore) {
                    // Compares with the old position, so it must run before position is updated
                    // below. With 20 items, reaching index 15 from 14 requests a next batch;
                    // reaching index 5 or lower without moving forward requests a previous one.
                    if (position >= stockList.size() - 5 && KlineLandscapeActivity.this.position <= position && isLoadComplete) {//下一个
                        isLoadComplete = false;
                        QuickSwitchStockController.getInstance().nextNotice(providerHashCode);
                    } else if (position <= 5 && KlineLandscapeActivity.this.position >= position && isLoadComplete) {
                        isLoadComplete = false;//上一个
                        QuickSwitchStockController.getInstance().lastNotice(providerHashCode);
                    }
                }
                KlineLandscapeActivity.this.position = position;
                // Every selection updates the result intent, so leaving at any point returns the
                // last shown index.
                intent.putExtra(BUNDLE_POSITION, position);
                setResult(RESULT_CANCELED, intent);
                refStartTime(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mbind.vpContent.setCurrentItem(position);
        sourcePage = BaseTracker.sourcePage;
        sourceEntrance = BaseTracker.sourceEntrance;
    }

    public List<StockDetailBean> getStockList() {
        return stockList;
    }

    public boolean isShowCanBackBtn() {
        return isShowCanBackBtn;
    }

    public int getPosition() {
        return position;
    }

    public void setStockNameByPosition(String stockName, String code, String symbol) {
        // The item is found by symbol, not by position: only the first item whose symbol equals
        // the argument gets the new name and code, on the UI thread.
        runOnUiThread(() -> {
            for (StockDetailBean item : stockList) {
                if (item.symbol.equals(symbol)) {
                    item.name = stockName;
                    item.code = code;
                    break;
                }
            }
        });
    }

    public long getProviderHashCode() {
        return providerHashCode;
    }

    public void setCurrentPeriod(int periodPage) {
        // The result intent is updated at once, so the caller sees the new period even if no page
        // change follows.
        this.periodPage = periodPage;
        intent.putExtra(BUNDLE_PAGE, periodPage);
        setResult(RESULT_CANCELED, intent);
    }

    public int getPeriodPage() {
        return periodPage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoadmore) {
            QuickSwitchStockController.getInstance().unRegisterDataReceiver(providerHashCode, this);
        }
    }

    public boolean isFromWeb() {
        return isFromWeb;
    }

    public boolean isUnFold() {
        return isUnFold;
    }

    public void setUnFold(boolean unFold) {
        isUnFold = unFold;
    }

    public String getSymbol() {
        return stockList.get(position).symbol;
    }

    public void nextPage() {
        // The name is read from the fragment still shown, before the switch, and becomes the
        // source page for the stock switched to; stockEvent first hands the old source fields to
        // that fragment.
        lastStockName = getLastStockName();
        stockEvent();
        if (isLoadmore) {
            // With a provider, paging stops at the last item and onPageSelected loads more;
            // without one, the last item wraps to index 0.
            if (position < stockList.size() - 1) {
                mbind.vpContent.setCurrentItem(position + 1, true);
            }
        } else {
            int nextPosition = position == stockList.size() - 1 ? 0 : position + 1;
            mbind.vpContent.setCurrentItem(nextPosition);
        }
        sourceEntrance = "切换股票按钮";
        sourcePage = lastStockName;

    }

    public void lastPage() {
        lastStockName = getLastStockName();
        stockEvent();
        if (isLoadmore) {
            if (position > 0) {
                mbind.vpContent.setCurrentItem(position - 1, true);
            }
        } else {
            // Without a provider, index 0 wraps to the last item: lastPosition becomes size, so 10
            // items go from index 0 to 9.
            int lastPosition = position == 0 ? stockList.size() : position;
            mbind.vpContent.setCurrentItem(lastPosition - 1);
        }
        sourceEntrance = "切换股票按钮";
        sourcePage = lastStockName;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public IndicatorList getIndicatorControl(int market) {
        // Index markets and stock markets each keep their own IndicatorList, so an indicator
        // toggled for one kind is not applied to the other.
        if (Stocks.isIndex(market))
            return indexIndicatorControl;
        else
            return stockIndicatorControl;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
    }

    /**
     * 获取下一页数据
     *
     * @param stockBeans 下一页数据
     */
    @Override
    public void nextPage(List<StockDetailBean> stockBeans) {
        // The flag is reset before the empty check, so an empty batch still allows the next
        // request.
        isLoadComplete = true;
        if (CollectionUtils.isEmpty(stockBeans) || CollectionUtils.isEmpty(stockList)) {
            return;
        }
        // Appending leaves position valid, so only the adapter and the result intent change.
        stockList.addAll(stockBeans);
        klineLandscapeAdapter.setData(stockList);
        intent.putExtra(BUNDLE_POSITION, position);
        setResult(RESULT_CANCELED, intent);
    }

    /**
     * 获取上一页数据
     *
     * @param stockBeans 上一页数据
     */
    @Override
    public void lastPage(List<StockDetailBean> stockBeans) {
        isLoadComplete = true;
        if (CollectionUtils.isEmpty(stockBeans) || CollectionUtils.isEmpty(stockList)) {
            return;
        }
        // Prepending shifts every index, so position grows by the batch size to keep the same
        // stock shown: position 2 with 10 new items becomes 12, and the pager jumps there without
        // animation.
        position += stockBeans.size();
        stockList.addAll(0, stockBeans);
        klineLandscapeAdapter.setData(stockList);
        mbind.vpContent.setCurrentItem(position, false);
        intent.putExtra(BUNDLE_POSITION, position);
        setResult(RESULT_CANCELED, intent);
    }

    /**
     * 获取最新查询数据
     *
     * @param stockBeans 最新数据
     */
    @Override
    public void newData(List<StockDetailBean> stockBeans) {
        // The list is replaced in place while position keeps its old value.
        stockList.clear();
        stockList.addAll(stockBeans);
        klineLandscapeAdapter.setData(stockList);
        isLoadComplete = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hands the current tracking source fields to the shown fragment whenever the activity
        // stops.
        stockEvent();
    }

    private void stockEvent() {
        if (!CollectionUtils.isEmpty(klineLandscapeAdapter)) {
            fragment = (KlineLandScapeFragment) klineLandscapeAdapter.getItem(position);
            if (fragment != null) {
                fragment.setStockEvent(sourcePage, sourceEntrance);
            }
        }
    }

    private String getLastStockName() {
        if (!CollectionUtils.isEmpty(klineLandscapeAdapter)) {
            fragment = (KlineLandScapeFragment) klineLandscapeAdapter.getItem(position);
            if (fragment != null && !CollectionUtils.isEmpty(fragment.getStockBean())) {
                return fragment.getStockBean().getName();
            }
        }
        // An empty string is returned when no fragment or stock bean is available.
        return "";
    }

    private void refStartTime(int position) {
        if (!CollectionUtils.isEmpty(klineLandscapeAdapter)) {
            KlineLandScapeFragment fragment = (KlineLandScapeFragment) klineLandscapeAdapter.getItem(position);
            if (fragment != null) {
                fragment.refStartTime();
            }
        }
    }

    public String page2Period(int page) {
        // Pages 0 to 2 and any page outside 0 to 10 give Day1; pages 3 and 4 give Day7 and Day30,
        // and pages 5 to 10 give Min1, Min5, Min15, Min30, Min60 and Min120 in order.
        String periodId = "Day1";
        switch (page) {
            case 0:
            case 1:
            case 2:
                periodId = "Day1";
                break;
            case 3:
                periodId = "Day7";
                break;
            case 4:
                periodId = "Day30";
                break;
            case 5:
                periodId = "Min1";
                break;
            case 6:
                periodId = "Min5";
                break;
            case 7:
                periodId = "Min15";
                break;
            case 8:
                periodId = "Min30";
                break;
            case 9:
                periodId = "Min60";
                break;
            case 10:
                periodId = "Min120";
                break;
        }
        return periodId;
    }
}
