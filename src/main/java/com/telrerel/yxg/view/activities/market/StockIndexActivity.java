/*
 * Shows a swipeable pager of stock detail pages, one page per entry of a list that the static
 * starters filter and pass in through intent extras. initView reads those extras, fills the
 * adapter and listens for page changes, which update the header and the current position. The
 * previous and next buttons move the pager: they wrap around on a fixed list and stop at the ends
 * in load-more mode. A non-zero provider hash code turns on load-more mode, registering this
 * activity with QuickSwitchStockController, whose nextPage, lastPage and newData callbacks grow or
 * replace the shared stockList. The isLoadComplete flag blocks a new paging request until a
 * callback has answered the last one.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.clicks.ClickFilter;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.StockIndexBinding;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.stock.detail.IndicatorDataLoader;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.StockDetailAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.widget.viewpage.PagerScroller;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

/***股票详情页Activity界面***/
@SensorsDataIgnoreTrackAppViewScreen
@SensorsDataIgnoreTrackAppClick
public class StockIndexActivity extends BaseActivity<StockIndexBinding> implements View.OnClickListener, QuickSwitchStockController.IDataReceiver {

    private static final String BUNDLE_FROM_WEB = "BUNDLE_FROM_WEB";
    /**
     * BUNDLE_PAGE and BUNDLE_POSITION are also read back from a returned result intent in
     * onActivityResult, as the period page and the pager position.
     */
    public static final String BUNDLE_PAGE = "BUNDLE_PAGE";
    public static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    private static final String BUNDLE_From_MY_STOCK = "BUNDLE_From_MY_STOCK";
    private static final String BUNDLE_ADDCOUNT = "BUNDLE_ADDCOUNT";

    private static final String BUNDLE_INDICATOR_NAME = "BUNDLE_INDICATOR_NAME";
    private static final String BUNDLE_STOCK_LIST = "BUNDLE_STOCK_LIST";
    private static final String BUNDLE_PROVIDER_HASHCODE = "BUNDLE_PROVIDER_HASHCODE";
    private List<StockDetailBean> stockList;
    private StockIndexDetailsFragment fragment;
    private StockDetailAdapter stockDetailAdapter;
    /**
     * Index into stockList of the page on screen; lastPage shifts it by the number of entries put
     * in front.
     */
    private int position = 0;
    private boolean isFromWeb = false;
    /**
     * True only when a non-zero provider hash code arrived; it switches the buttons from wrapping
     * to stopping at the ends and turns on paging requests.
     */
    private boolean isLoadmore = false;
    private int periodPage = 0;//保存当前周期
    private String indicatorName;
    private long lastTime = 0;
    private long preTime = 0;

    private int stockNewPage;
    private int indexNewPage;
    private int fundNewPage;
    private int debtNewPage;
    private long providerHashCode;

    private String lastStockName;
    private String sourcePage;
    private String sourceEntrance;
    /**
     * Set to false when a paging request is sent and back to true by any of the three controller
     * callbacks.
     */
    private boolean isLoadComplete = true;

    /**
     * Main entry point. Entries are kept only if their symbol contains "." or their market is a
     * block market, and they resolve to a code and a market. The start position is shifted down
     * once for each dropped entry before it. Example: five entries, position 3, entry 1 dropped,
     * so the page opens at 2. If the entry at the position is dropped, a message shows and nothing
     * opens.
     */
    public static void startStockDetail(Context context, String indicatorName, List<StockDetailBean> list, int position, boolean isFromWeb, long providerHashCode) {
        if (!FeaturePermissions.hasFxMarketFeatures()) {
            return;
        }
        // These early exits show no message, unlike the filtering failures below.
        if (context == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        Intent intent = new Intent(context, StockIndexActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<StockDetailBean> stockDetailBeans = new ArrayList<>();
        // Starts at the caller's position and goes down by one for each dropped entry before it,
        // so it indexes the filtered list.
        int realPosition = position;
        for (int i = 0, length = list.size(); i < length; i++) {
            StockDetailBean simpleStock = list.get(i);
            // Entries with no symbol are skipped, and the position moves down past each one before it.
            if (TextUtils.isEmpty(simpleStock.symbol)) {
                if (i == position) {
                    ToastUtils.showToast("无法查询该股票数据");
                    return;
                } else if (position > i) {
                    realPosition--;
                }
                continue;
            }
            if (simpleStock.symbol.contains(".") || Stocks.isBlockMarket(simpleStock.market)) {
                //开始赋值
                StockDigest stock = StockDbManager.getStockBySymbol(simpleStock.symbol);
                // A database hit overrides whatever market and code the caller set; a miss leaves
                // the caller's values to be checked next.
                if (stock != null && stock.isHasMarket()) {
                    simpleStock.market = Integer.parseInt(stock.getMarket());
                    simpleStock.code = stock.dzCode;
                }
                if (TextUtils.isEmpty(simpleStock.code) || simpleStock.market == -1) {
                    if (i == position) {
                        ToastUtils.showToast("无法查询该股票数据");
                        return;
                    } else if (position > i) {
                        realPosition--;
                    }
                    continue;
                }
                stockDetailBeans.add(simpleStock);
            } else {
                if (i == position) {
                    ToastUtils.showToast("无法查询该股票数据");
                    return;
                } else if (position > i) {
                    realPosition--;
                }
                continue;
            }
        }
        // This case is reached when every entry is dropped but the loop never hit the start
        // position, e.g. a start position past the end of the list.
        if (CollectionUtils.isEmpty(stockDetailBeans)) {
            ToastUtils.showToast("无法查询该股票数据");
            return;
        }

        bundle.putString(BUNDLE_INDICATOR_NAME, indicatorName);
        bundle.putBoolean(BUNDLE_FROM_WEB, isFromWeb);
        bundle.putInt(BUNDLE_POSITION, realPosition);
        bundle.putLong(BUNDLE_PROVIDER_HASHCODE, providerHashCode);
        bundle.putParcelableArrayList(BUNDLE_STOCK_LIST, stockDetailBeans);
        context.startActivity(intent.putExtras(bundle));
    }

    /**
     * The bean carries only a symbol, so it opens only if the symbol passes the filter in the main
     * starter and the database lookup supplies its code and market.
     */
    public static void startStockDetail(Context context, String symbol) {
        StockDetailBean stockDetailBean = new StockDetailBean();
        stockDetailBean.symbol = symbol;
        startStockDetail(context, stockDetailBean);
    }

    public static void startStockDetail(Context context, StockDetailBean stockDetailBean) {
        List<StockDetailBean> list = new ArrayList<>();
        list.add(stockDetailBean);
        startStockDetail(context, "", list, 0, false, 0);
    }

    /**
     * The int hash code widens to long; any non-zero value opens the page in load-more mode.
     */
    public static void startStockDetail(Context context, List<StockDetailBean> stockList, int position, int providerHashCode) {
        startStockDetail(context, "", stockList, position, false, providerHashCode);
    }

    /**
     * A provider hash code of 0 gives a fixed list whose buttons wrap around.
     */
    public static void startStockDetail(Context context, List<StockDetailBean> stockList, int position) {
        startStockDetail(context, "", stockList, position, false, 0);
    }

    //可以加载更多的
    public static void startStockDetailCanLoadmore(Context context, List<StockDetailBean> stockList, int position, long providerHashCode) {
        startStockDetail(context, "", stockList, position, false, providerHashCode);
    }

    public static void startStockDetail(Context context, StockDetailBean stockDetailBean, boolean isFromWeb) {
        List<StockDetailBean> list = new ArrayList<>();
        list.add(stockDetailBean);
        startStockDetail(context, "", list, 0, isFromWeb, 0);
    }

    @Override
    protected void initView(final StockIndexBinding mbind) {
        // Indicator and canvas settings are requested before any page is built.
        downloadPermission();
        setTitleBar(mbind.titleLayout);
        //初始化监听事件
        initListener();
        isFromWeb = getIntent().getBooleanExtra(BUNDLE_FROM_WEB, false);
        position = getIntent().getIntExtra(BUNDLE_POSITION, 0);
        indicatorName = getIntent().getStringExtra(BUNDLE_INDICATOR_NAME);
        stockList = getIntent().getParcelableArrayListExtra(BUNDLE_STOCK_LIST);
        providerHashCode = getIntent().getLongExtra(BUNDLE_PROVIDER_HASHCODE, 0);

        isLoadmore = providerHashCode != 0;
        if (isLoadmore) {
            // Registered under the same hash code that onDestroy later uses to unregister.
            QuickSwitchStockController.getInstance().registerDataReceiver(providerHashCode, this);
        }
        // Safe to index because the starter only launches with a non-empty filtered list and a
        // shifted start position.
        OptionalStockListUtil.getInstance().currentSymbol = stockList.get(position).symbol;
        stockDetailAdapter = new StockDetailAdapter(getSupportFragmentManager());
        stockDetailAdapter.setData(stockList);
        mbind.viewPager.setAdapter(stockDetailAdapter);

        // A 1000 ms scroll duration slows the animated moves made by the buttons.
        PagerScroller scroller = new PagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.bindToPager(mbind.viewPager);

        // Keeps three pages on each side of the current one alive.
        mbind.viewPager.setOffscreenPageLimit(3);
        //滚动监听
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (isLoadmore) {
                    // Compares the new page with the old position, which is only updated below, so
                    // the request follows the swipe direction. Example with 20 entries: moving
                    // from 14 to 15 gives 15 >= 15 and asks for the next batch, while moving back
                    // to 5 or lower asks for the previous batch.
                    if (position >= stockList.size() - 5 && StockIndexActivity.this.position <= position && isLoadComplete) {
                        isLoadComplete = false;
                        QuickSwitchStockController.getInstance().nextNotice(providerHashCode);
                    } else if (position <= 5 && StockIndexActivity.this.position >= position && isLoadComplete) {
                        isLoadComplete = false;
                        QuickSwitchStockController.getInstance().lastNotice(providerHashCode);
                    }
                }
                // Updated only after the paging checks, because they need the old value.
                StockIndexActivity.this.position = position;
                mbind.tvCode.setText(stockList.get(position).code);
                mbind.tvName.setText(stockList.get(position).name);

                //刷新页面打开时间
                refStartTime(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mbind.viewPager.setCurrentItem(position);
        // With one entry there is nothing to switch to, so both buttons are hidden.
        if (stockList.size() == 1) {
            mbind.btnLastStock.setVisibility(View.GONE);
            mbind.btnNextStock.setVisibility(View.GONE);
        }
        //记录神策埋点数据
        sourcePage = BaseTracker.sourcePage;
        sourceEntrance = BaseTracker.sourceEntrance;

    }

    /**
     * Each call builds a new loader and starts both loads; nothing here waits for them to finish.
     */
    private void downloadPermission() {
        IndicatorDataLoader dataLoader = new IndicatorDataLoader();
        dataLoader.loadFavoriteIndicators();
        dataLoader.loadCanvasConfig();
    }

    public List<StockDetailBean> getStockList() {
        return stockList;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLoadmore() {
        return isLoadmore;
    }

    /**
     * Runs on the UI thread. The name and code are stored only when the matching symbol sits at
     * the current position, but the header is refreshed from the current entry either way.
     */
    public void setStockNameByPosition(String name, String code, String stockSymbol) {
        runOnUiThread(() -> {
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).symbol.equals(stockSymbol)) {
                    if (i == position) {
                        stockList.get(i).name = name;
                        stockList.get(i).code = code;
                        break;
                    }
                }
            }

            mbind.tvName.setText(stockList.get(position).name);
            mbind.tvCode.setText(stockList.get(position).code);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_index_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * super is not called, so the framework's own view and fragment state is not written to
     * outState either.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // state is intentionally not saved
    }

    /**
     * Also overwritten by onActivityResult when a result carries BUNDLE_PAGE.
     */
    public void setCurrentPeriod(int periodPage) {
        this.periodPage = periodPage;
    }

    public int getPeriodPage() {
        return periodPage;
    }

    /**
     * These four page values are only stored and returned here; this class does not read them.
     */
    public int getStockNewPage() {
        return stockNewPage;
    }

    public void setStockNewPage(int stockNewPage) {
        this.stockNewPage = stockNewPage;
    }

    public int getIndexNewPage() {
        return indexNewPage;
    }

    public void setIndexNewPage(int indexNewPage) {
        this.indexNewPage = indexNewPage;
    }

    public int getFundNewPage() {
        return fundNewPage;
    }

    public void setFundNewPage(int fundNewPage) {
        this.fundNewPage = fundNewPage;
    }

    public int getDebtNewPage() {
        return debtNewPage;
    }

    public void setDebtNewPage(int debtNewPage) {
        this.debtNewPage = debtNewPage;
    }

    public long getProviderHashCode() {
        return providerHashCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoadmore) {
            // Matches the registration in initView, which happens only in load-more mode.
            QuickSwitchStockController.getInstance().unRegisterDataReceiver(providerHashCode, this);
        }
    }


    public boolean isFromWeb() {
        return isFromWeb;
    }

    public void initListener() {
        // The clicks are routed to onClick; this runs before the extras are read, which the
        // handlers do not need at that point.
        setOnClick(mbind.backRl);
        setOnClick(mbind.searchRl);
        setOnClick(mbind.btnLastStock);
        setOnClick(mbind.btnNextStock);
    }

    public <E extends View> void setOnClick(E btn) {
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            //搜索
            case R.id.search_rl:
                NewSearchActivity.start(this);
                break;
            //左移屏
            case R.id.btn_last_stock:
                // A fast repeat click is still reported to tracking but does nothing else.
                if (ClickFilter.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The name is taken before the pager moves, so tracking records the stock being
                // left.
                lastStockName = getLastStockName();
                stockEvent();

                if (isLoadmore) {
                    if (position > 0) {
                        mbind.viewPager.setCurrentItem(position - 1, true);
                    }
                } else {
                    // Wraps from the first to the last page. Example with 4 entries: at 0 this
                    // gives (4) - 1 = 3, at 2 it gives 1.
                    mbind.viewPager.setCurrentItem((position == 0 ? stockList.size() : position) - 1);
                }
                sourceEntrance = "切换股票按钮";
                sourcePage = lastStockName;
                break;
            //右移屏
            case R.id.btn_next_stock:
                if (ClickFilter.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                lastStockName = getLastStockName();
                stockEvent();

                if (isLoadmore) {
                    if (position < stockList.size() - 1) {
                        mbind.viewPager.setCurrentItem(position + 1, true);
                    }
                } else {
                    // Wraps from the last to the first page. Example with 4 entries: at 3 this
                    // gives 0, at 1 it gives 2.
                    mbind.viewPager.setCurrentItem((position == stockList.size() - 1) ? 0 : position + 1);
                }
                sourceEntrance = "切换股票按钮";
                sourcePage = lastStockName;
                break;
            //返回
            case R.id.back_rl:
                this.finish();
                break;
        }

        // Tracking for the normal path; the fast-click branches report the click themselves before
        // returning.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result that carries data moves the pager.
        if (data == null) return;
        periodPage = data.getIntExtra(BUNDLE_PAGE, 0);
        position = data.getIntExtra(BUNDLE_POSITION, 0);
        // Jumps without animation to the returned position.
        mbind.viewPager.setCurrentItem(position, false);
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    @Override
    public void onBackPressed() {
        // The first detail fragment that reports it has handled back stops the activity from
        // closing.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            //判断是否为我们想要处理的Fragment
            if (f instanceof StockIndexDetailsFragment) {
                //判断是否拦截了返回按钮
                if (((StockIndexDetailsFragment) f).interceptBackPressed()) {
                    return;
                }
            }
        }
        //如果没有Fragment消耗按返回键则finish
        super.onBackPressed();

    }

    @Override
    public void nextPage(List<StockDetailBean> stockDetailBeanList) {
        // The flag is reset before the empty checks, so an empty or missing batch still lets the
        // next swipe ask again.
        isLoadComplete = true;
        if (CollectionUtils.isEmpty(stockDetailBeanList) || CollectionUtils.isEmpty(stockList)) return;
        // The adapter gets the same list object back, now longer, and a fresh setData call.
        stockList.addAll(stockDetailBeanList);
        stockDetailAdapter.setData(stockList);
    }

    @Override
    public void lastPage(List<StockDetailBean> stockDetailBeanList) {
        isLoadComplete = true;
        if (CollectionUtils.isEmpty(stockDetailBeanList) || CollectionUtils.isEmpty(stockList)) return;
        // Shifts position by the prepended count so the same stock stays on screen. Example: at 3
        // with 10 entries put in front, position becomes 13 and the pager jumps there without
        // animation.
        position += stockDetailBeanList.size();
        stockList.addAll(0, stockDetailBeanList);
        stockDetailAdapter.setData(stockList);
        mbind.viewPager.setCurrentItem(position, false);
    }

    @Override
    public void newData(List<StockDetailBean> stockDetailBeanList) {
        // Replaces the contents in place; position is left as it was, so it indexes the new list.
        stockList.clear();
        stockList.addAll(stockDetailBeanList);
        stockDetailAdapter.setData(stockList);
        isLoadComplete = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends tracking for the current stock whenever the screen stops.
        stockEvent();
    }

    /**
     * Passes the tracking source page and entrance to the fragment at the current position; when
     * opened from the web, the entrance is first replaced by that fragment's stock name.
     */
    private void stockEvent(){
        if(!CollectionUtils.isEmpty(stockDetailAdapter)){
            fragment = (StockIndexDetailsFragment) stockDetailAdapter.getItem(position);
            if(fragment != null) {
                if(isFromWeb && !CollectionUtils.isEmpty(fragment.getStockBean()))
                    sourceEntrance = fragment.getStockBean().getName();
                fragment.setStockEvent(sourcePage,sourceEntrance);
            }
        }
    }

    /**
     * Returns the name of the stock at the current position, or "" when there is no fragment or
     * stock bean.
     */
    private String getLastStockName(){
        if(!CollectionUtils.isEmpty(stockDetailAdapter)){
            fragment = (StockIndexDetailsFragment) stockDetailAdapter.getItem(position);
            if(fragment != null && !CollectionUtils.isEmpty(fragment.getStockBean())) {
                return fragment.getStockBean().getName();
            }
        }
        return "";
    }

    /**
     * Tells the newly selected page to reset its open time.
     */
    private void refStartTime(int position){
        if(!CollectionUtils.isEmpty(stockDetailAdapter)){
            StockIndexDetailsFragment fragment = (StockIndexDetailsFragment) stockDetailAdapter.getItem(position);
            if(fragment != null)
                fragment.refStartTime();
        }
    }
}
