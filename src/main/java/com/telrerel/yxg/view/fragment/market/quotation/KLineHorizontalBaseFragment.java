/*
 * Drives a landscape K-line chart for one symbol and period. Bars are loaded through a
 * KlineLoader, kept in the shared KChartDataManager cache keyed by symbol, period and fq, and
 * handed to the KChartCanvasView. The parent KlineLandScapeFragment supplies the symbol, the stock
 * and the indicator control, whose fq and selected indicators most methods read. Indicators are
 * either fetched by IndicatorDataLoader or, for those isJsIndicator accepts, computed in an
 * embedded V8 runtime from the cached bars plus finance data. While the fragment is resumed, quote
 * and tick pushes update the first cached bar or build a new one, and indicator pushes merge into
 * the cache; a push outside the expected time window triggers a refetch and pauses push updates
 * until the reply arrives. initPeriodPage is abstract and runs first in initData, so a subclass
 * can set pagePeriod before the chart state and the loader read it.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.MemoryManager;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.callback.KlineDataLoadCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.ZyIndicatorCallback;
import com.telrerel.yxg.databinding.KChartBindingBase;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.IndicatorPushListener;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.stock.detail.IndicatorDataLoader;
import com.telrerel.yxg.stock.detail.KlineLoader;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.FQBean;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SubIndicatorBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.ExFactorUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.data.KChartData;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorDataSource;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * k线横屏基类
 */
public abstract class KLineHorizontalBaseFragment extends KLineBaseFragment<KChartBindingBase> implements ZyIndicatorCallback
        , PushListeners.Listener, IndicatorPushListener, KChartCanvasView.ChartClickListener {
    /**
     * Name of the LiveBus channel observed in initView; a Symbol posted there supplies code and
     * market when the first subscription attempt lacked them.
     */
    public static final String subscribeKey = "subscribeKey";
    KChartCanvasView kline_view;
    /**
     * 无权限布局
     */
    View view_no_permission;
    /**
     * 无权限客服电话
     */
    TextView phone_tv;

    /**
     * k线数据加载presenter
     */
    private KlineLoader lineChartDataPresenter;

    /**
     * k线周期
     */
    private String interval;

    /**
     * Symbol taken from the parent; together with pagePeriod and the current fq it forms the key
     * for every KChartDataManager lookup in this class.
     */
    private String symbol;

    protected int page;

    private String fq;

    /**
     * Loads indicator data that is not computed by script; created in initData with this fragment
     * as its callback.
     */
    private IndicatorDataLoader zyIndicatorPresenter;

    private StockDigest digest;

    /**
     * Parent fragment, set in initView and re-read in drawIndicator if it is still null.
     */
    private KlineLandScapeFragment klineLandScapeFragment;
    /**
     * k线类型
     */
    protected String pagePeriod = "";

    public String getPagePeriod() {
        return pagePeriod;
    }

    /**
     * code and market identify the stock for push subscriptions and finance requests.
     */
    private String code;

    /**
     * Starts true in the constructor and is set false only when subScribeStock lacks code or
     * market; that is the one state in which the LiveBus observer takes a posted Symbol and
     * retries.
     */
    private boolean isHasSubscribe;

    /**
     * Stays -1 until resolved; subScribeStock refuses to subscribe while it is -1.
     */
    private int market = -1;

    /**
     * Indicators waiting for bars: drawIndicator and executeJS park names here when the cache has
     * no bars, and getKLineData draws and clears them once bars arrive.
     */
    private List<String> indicatorNames;
    /**
     * Uptime of the last history request, used by onLastKlineShow to allow at most one load-more
     * every three seconds.
     */
    private long lastTime = 0;

    boolean isHidden = false;
    /**
     * False after checkIsUpdateKline sees a push outside the expected time window. While it is
     * false, further quote pushes are ignored, and the next getKLineData recomputes script
     * indicators and redraws from the cache before setting it back to true.
     */
    boolean isUpdate = true;

    boolean isAddNewKline = false;

    /**
     * isHasSubscribe starts true so the LiveBus observer ignores posts until subScribeStock has
     * failed once for lack of code or market.
     */
    public KLineHorizontalBaseFragment() {
        this.isHasSubscribe = true;
    }

    @Override
    protected void initView(KChartBindingBase mBinding) {
        kline_view = mBinding.getRoot().findViewById(R.id.kline_view);
        view_no_permission = mBinding.getRoot().findViewById(R.id.null_permission_layout);
        phone_tv = mBinding.getRoot().findViewById(R.id.phone_tv);
        // Tapping the hotline text dials the trimmed number shown in it; the click is also
        // reported to the analytics auto-track helper.
        phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.callPhone(getContext(), phone_tv.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view_no_permission.setBackgroundColor(Color.parseColor("#b4ffffff"));
        // The parent must be a KlineLandScapeFragment, or the cast throws; most later methods rely
        // on this reference for the symbol, stock and indicator control.
        klineLandScapeFragment = (KlineLandScapeFragment) getParentFragment();
        symbol = klineLandScapeFragment.getSymbol();
        fq = klineLandScapeFragment.getIndicatorControl().getFqType();
        // Prefers the parent's stock bean when it has both a code and a market other than -1.
        // Otherwise it looks the stock up in the local database by symbol and parses its market
        // string as an int. If neither holds, code and market stay unset and subscription waits
        // for the LiveBus channel.
        if (klineLandScapeFragment.getStockBean() != null && !TextUtils.isEmpty(klineLandScapeFragment.getStockBean().getCode())
                && klineLandScapeFragment.getStockBean().getMarketId() != -1) {
            code = klineLandScapeFragment.getStockBean().getCode();
            market = klineLandScapeFragment.getStockBean().getMarketId();
        } else if (!TextUtils.isEmpty(symbol)) {
            digest = StockDbManager.getStockBySymbol(symbol);
            code = digest.dzCode;
            market = Integer.parseInt(digest.getMarket());
        }
        // The observer is bound to this fragment's lifecycle. A posted Symbol is used only while
        // isHasSubscribe is false, so later posts do not replace a working subscription.
        LiveBus.getInstance().getChannel(subscribeKey).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Symbol symbol = (Symbol) value;
                if (!CollectionUtils.isEmpty(symbol)) {
                    if (!isHasSubscribe) {
                        code = symbol.code;
                        market = symbol.market;
                        subScribeStock();
                    }
                }
            }
        });
        // Runs last because initData needs symbol, code and market resolved above.
        initData();
    }

    abstract void initPeriodPage();

    /**
     * Order matters here: initPeriodPage must run first, because pagePeriod feeds the chart
     * titles, the chart state and the loader's period.
     */
    public void initData() {
        // 初始化k线页面k线类型
        initPeriodPage();
        // 加载指标数据presenter
        zyIndicatorPresenter = new IndicatorDataLoader(this);

        // This anonymous listener routes bottom-canvas taps to the parent's clickAdapterLogic,
        // passing the tapped name as both arguments, rather than to this class's own
        // clickBottomCanvas.
        kline_view.setClickMapListener(new KChartCanvasView.ChartClickListener() {
            @Override
            public void clickBottomCanvas(String s) {
                klineLandScapeFragment.clickAdapterLogic(s, s);
            }

            @Override
            public void showIndicatorNum(String s) {

            }
        });
        // Chart titles show the symbol, the period and the fq; the last indicator slot gets the
        // parent's day volume.
        kline_view.setIndicatorControl(klineLandScapeFragment.getIndicatorControl());
        kline_view.getChartState().setLastIndicator(klineLandScapeFragment.getDayVolume());
        kline_view.getChartState().setThirdTitle(klineLandScapeFragment.getIndicatorControl().getFqType());
        kline_view.getChartState().setFirstTitle(symbol);
        kline_view.getChartState().setSecondTitle(pagePeriod);
        // the chart's indicators read their K-lines and data under the state's symbol, period and fq
        kline_view.getChartState().setSymbol(symbol);
        kline_view.getChartState().setPeriod(pagePeriod);
        kline_view.getChartState().setFq(klineLandScapeFragment.getIndicatorControl().getFqType());

        kline_view.getChartPresenter().setKLineListener(this);
        // 加载k线数据presenter
        lineChartDataPresenter = new KlineLoader(getActivity(), this, this,
                symbol, pagePeriod,
                String.valueOf(market), code
        );
        // First full load of bars with the current fq.
        lineChartDataPresenter.refreshKlines(0, klineLandScapeFragment.getIndicatorControl().getFqType());// 首次加载k线
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing on every resume pairs with the unsubscribe in onPause, so pushes reach this
        // fragment only while it is resumed.
        subScribeStock();
    }

    /**
     * Without the parent, a code or a market, records the failure in isHasSubscribe so the LiveBus
     * observer can retry later with a posted Symbol.
     */
    private void subScribeStock() {
        if (klineLandScapeFragment == null || CollectionUtils.isEmpty(code) || market == -1) {
            isHasSubscribe = false;
            return;
        }
        isHasSubscribe = true;
        PushSocketManager.getInstance().subscribeMarkWithType(new SymbolMark(market, code), 3, this);
        // After subscribing, bars cached from before the pause are brought up to date by fetching
        // from the time of the first cached bar, which is the bar that push updates treat as
        // current. With no cached bars, nothing is fetched here.
        List<KlineBean> klines = KChartDataManager.getInstance().getKlines(symbol, pagePeriod, klineLandScapeFragment.getIndicatorControl().getFqType());
        if (CollectionUtils.isEmpty(klines)) {
            return;
        }
        lineChartDataPresenter.fetchKlinesSince(klineLandScapeFragment.getIndicatorControl().getFqType(), 0, klines.get(0).time, klines);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops pushes while paused; onResume subscribes again.
        PushSocketManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * 加载指标数据
     *
     * @param indicatorNames
     */
    public void drawIndicator(List<String> indicatorNames) {
        // Falls back to the parent fragment if the field is still null; with no parent, nothing is
        // drawn.
        if (klineLandScapeFragment == null) {
            klineLandScapeFragment = (KlineLandScapeFragment) getParentFragment();
        }
        if (klineLandScapeFragment == null) {
            return;
        }
        List<KlineBean> klineLists = KChartDataManager.getInstance().getKlines(symbol, pagePeriod, klineLandScapeFragment.getIndicatorControl().getFqType());
        // Indicators need bars first. With an empty cache the names are parked in the field,
        // replacing any names parked before, and getKLineData draws them once bars load.
        if (StringUtils.isEmpty(klineLists)) {//数据为空，先拿k线，在拿指标
            this.indicatorNames = indicatorNames;
        } else {
            startDraw(indicatorNames);
        }
    }

    /**
     * All names share one permission check: a single ungranted indicator shows the no-permission
     * overlay, and then nothing is drawn or downloaded.
     */
    protected void startDraw(List<String> indicatorNames) {
        boolean hasIndicatorPermission = judgePermission(indicatorNames);
        if (hasIndicatorPermission) {
            showPermissionUI(true);
            for (String indicatorname : indicatorNames) {
                // Cached indicators are drawn at once and, if isNormal, subscribed for live
                // pushes; missing ones are downloaded instead.
                boolean isGet = judgeExistIndicatorData(symbol, indicatorname);
                if (isGet) {//存在数据，不需要下载
                    //发起ws指标订阅
                    if (IndicatorPermissionManager.getInstance().isNormal(indicatorname)) {
                        subscribeIndicator(indicatorname);
                    }
                    showIndicatorUI();
                } else {//下载数据
                    downloadIndicatorData(symbol, indicatorname, pagePeriod);
                }
            }
        } else {
            showPermissionUI(false);
        }
    }

    /**
     * 判断是否存在数据
     *
     * @indicatorName 指标key
     */
    public boolean judgeExistIndicatorData(String symbol, String indicatorName) {
        // Names without a permission entry count as present, so they are never downloaded from
        // here.
        if (!IndicatorPermissionManager.getInstance().hasEntry(indicatorName)) return true;
        // For i_ldjc, the first compose item with mode 1 whose first target is stock decides,
        // through its own cached sub-indicator. With no such item the result is true. Without the
        // user's config or the item config, a toast is shown and the result is false.
        if ("i_ldjc".equals(indicatorName)) {//雷达简测特殊处理,根据子指标数据判断本地缓存
            new IndicatorDataLoader();
            if (UserConfig.getInstance().getZyConfig() != null) {
                ZyIndicatorConfigEntity.ItemsBean itemsBean =
                        IndicatorPermissionManager.getInstance().getItemConfig(indicatorName);
                if (itemsBean != null) {
                    for (ZyIndicatorConfigEntity.ItemsBean.ComposeBean bean : itemsBean.getCompose()) {
                        if (bean != null) {
                            if (bean.getMode() == 1) {
                                //stock 本身指标
                                if (!StringUtils.isEmpty(bean.getTargets()) && "stock".equals(bean.getTargets().get(0))) {
                                    // The cache lookup uses the compose item's own ind_code, not
                                    // i_ldjc, under the same symbol, period and fq.
                                    ZyIndicatorData body = KChartDataManager.getInstance().getIndicator(symbol, bean.getInd_code(), pagePeriod, klineLandScapeFragment.getIndicatorControl().getFqType());//指标缓存
                                    if (body == null) return false;
                                    else return !(StringUtils.isEmpty(body.getRects())
                                            && StringUtils.isEmpty(body.getArrows())
                                            && StringUtils.isEmpty(body.getBars())
                                            && StringUtils.isEmpty(body.getCurves())
                                            && StringUtils.isEmpty(body.getIcons())
                                            && StringUtils.isEmpty(body.getTips())
                                            && StringUtils.isEmpty(body.getBands())
                                            && StringUtils.isEmpty(body.getMultiIcons())
                                    );
                                }
                            }
                        }
                    }
                    return true;
                }
            }
            ToastUtils.showToast("获取复合指标配置失败,请稍后再试");
            return false;
        }
        // Data counts as present when any of the eight shape lists (rects, arrows, bars, curves,
        // icons, tips, bands, multi-icons) is non-empty; a null entry or all-empty lists mean it
        // must be downloaded.
        ZyIndicatorData body = KChartDataManager.getInstance().getIndicator(symbol, indicatorName, pagePeriod, klineLandScapeFragment.getIndicatorControl().getFqType());//指标缓存
        if (body == null) return false;
        else return !(StringUtils.isEmpty(body.getRects())
                && StringUtils.isEmpty(body.getArrows())
                && StringUtils.isEmpty(body.getBars())
                && StringUtils.isEmpty(body.getCurves())
                && StringUtils.isEmpty(body.getIcons())
                && StringUtils.isEmpty(body.getTips())
                && StringUtils.isEmpty(body.getBands())
                && StringUtils.isEmpty(body.getMultiIcons())
        );
    }

    /**
     * 指标是否有权限
     *
     */
    public boolean judgePermission(List<String> indicatorNames) {
        // Names without a permission entry never deny, and an empty list is granted. Example: for
        // [A, B] where only B has an entry and B is not granted, the result is false.
        boolean hasPermission = true;
        for (String indicatorName : indicatorNames) {
            if (IndicatorPermissionManager.getInstance().hasEntry(indicatorName)) {
                if (!IndicatorPermissionManager.getInstance().isGranted(indicatorName))//无权限
                    hasPermission = false;
            }
        }
        return hasPermission;
    }

    /**
     * 获取更多k线数据回调
     */
    @Override
    public void getMoreKLineData(List<KlineBean> datas, String period) {
        // Ignores empty pages, a missing period and pages meant for another period.
        if (StringUtils.isEmpty(datas)) {
            return;
        }
        if (StringUtils.isEmpty(period)) {
            return;
        }
        if (!pagePeriod.equalsIgnoreCase(period)) {
            return;
        }

        // interval mirrors the period carried by the first bar when that bar has one.
        if (!StringUtils.isEmpty(datas.get(0).getPeriod())) {
            interval = datas.get(0).getPeriod();
        }
        if (null != kline_view) {
            kline_view.getChartState().setThirdTitle(klineLandScapeFragment.getIndicatorControl().getFqType());
            // Recomputation runs on a worker thread because executeJS runs the script
            // synchronously; only the chart update is posted back to the main thread.
            ThreadPool.getExecutor().execute(() -> {
                ArrayMap<String, ChartDataModel> indicatorMap = IndicatorFactory.getIndicatorMap();

                // Each script indicator built for this period is recomputed. If finance is already
                // attached to its data, executeJS reuses it without notifying; otherwise
                // calculateJs first requests finance. Unlike executeJs below, this loop does not
                // check whether the indicator is selected.
                for (String name : indicatorMap.keySet()) {
                    ChartDataModel mode = indicatorMap.get(name);
                    if (isJsIndicator(mode.getName())) {
                        IndicatorDataSource dataSource = (IndicatorDataSource) mode;
                        String innerPeriod = dataSource.getPeriod();
                        if (!innerPeriod.equals(pagePeriod))
                            continue;
                        if (dataSource.indicatorData != null && dataSource.indicatorData.getFinance() != null) {
                            executeJS(dataSource.indicatorData.getFinance(), mode.getName(), dataSource.getPeriod(), false);
                        } else {
                            calculateJs(mode.getName(), period);
                        }
                    }

                }
                // On the main thread the sub-chart is cleared and the bars passed in are set; the
                // cache is not re-read here.
                AppContextHolder.getMainHandler().post(() -> {
                    kline_view.getChartPresenter().clear();// 副图数据清空
                    kline_view.getChartPresenter().setKlineBeans(datas);
                    kline_view.postInvalidate();
                });
            });
        }
    }

    /**
     * 判断是否js指标
     */
    private boolean isJsIndicator(String mode) {
        // The permission manager's isNative is the test for script-computed indicators.
        return IndicatorPermissionManager.getInstance().isNative(mode);
    }

    /**
     * 获取更多历史数据
     */
    private void getMoreHistoryData() {
        // Loads more history with the current fq.
        lineChartDataPresenter.loadMoreKlines(0, klineLandScapeFragment.getIndicatorControl().getFqType());
    }

    @Override
    public void onDestroyView() {
        // Releases the chart cache, drops the quote subscription and calls flushPending for this
        // listener before the view goes away.
        if (null != kline_view) {
            kline_view.clearCache();
        }
        PushSocketManager.getInstance().unsubscribe(this);
        PushSocketManager.getInstance().getTradePusher().flushPending(this);
        super.onDestroyView();
    }

    @Override
    public void onKLineIndicatorChanged(KChartState kChartState, String oldIndicator) {

    }

    @Override
    public void onKLineLongPressedMoving(KChartState kChartState, KlineBean klineBean, String indicatorType, KlineBean lastKline) {
        if (klineLandScapeFragment != null) {
            klineLandScapeFragment.setKLineDotData(klineBean, lastKline);
        }
    }

    @Override
    public void onLastKlineShow() {
        // Throttles load-more to one request per three seconds of uptime. Example: if a call at
        // 10,000 ms was accepted, a call at 11,500 ms is dropped because 1,500 is not over 3,000.
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - lastTime > 3 * 1000L) {
            lastTime = currentTime;
            getMoreHistoryData();
        }
    }

    /**
     * 切换除复权或者不复权，请求全量历史数据
     *
     */
    public void switchFq() {
        // For ex, getDayKline is triggered first; in every case the bars for the new fq are then
        // requested in full.
        if (klineLandScapeFragment.getIndicatorControl().getFqType().equals("ex")) {
            getDayKline();
        }

        lineChartDataPresenter.refreshKlines(0, klineLandScapeFragment.getIndicatorControl().getFqType());
    }

    /**
     * Reads day bars of the stock to feed ExFactorUtils.solveEquations. A cached FQ entry that is
     * checked stops this early, unless cleanFactorMap returns true for its cacheTime; in that case
     * the cached factor is cleared and the request goes ahead. An unchecked cached entry also goes
     * ahead.
     */
    private void getDayKline() {
        try {
            Symbol stock = klineLandScapeFragment.getStockBean();
            if (CollectionUtils.isEmpty(stock))
                return;
            String symbol = klineLandScapeFragment.getStockBean().getSymbol();
            FQBean fq = AppConfigStore.getFq(symbol);
            if (!CollectionUtils.isEmpty(fq)) {//有缓存
                if (PointSupplement.getInstance().cleanFactorMap(fq.cacheTime)) {
                    AppConfigStore.clearExFactor(symbol);
                } else if (fq.isChecked) {
                    return;
                }
            }
            // A separate day loader carries the solveEquations callback, so the chart's loader
            // keeps its own callbacks.
            KlineLoader dayKlineLoader = new KlineLoader(getActivity(), this, this.symbol,
                        "Day1", String.valueOf(klineLandScapeFragment.getStockBean().getMarketId()),
                        klineLandScapeFragment.getStockBean().getCode(), new KlineDataLoadCallback() {
                    // Only the first returned bar is used: its high and open, parsed as doubles,
                    // are paired with the stock's own high and open for the solver.
                    @Override
                    public void getKLineData(List<KlineBean> datas, String period) {
                        if (!CollectionUtils.isEmpty(datas)) {
                            KlineBean klineBean = datas.get(0);
                            ExFactorUtils.getInstance().solveEquations(stock.high, Double.parseDouble(klineBean.high),
                                    stock.open, Double.parseDouble(klineBean.open), stock.getSymbol()
                            );
                        }
                    }

                    @Override
                    public void getMoreKLineData(List<KlineBean> datas, String period) {

                    }
                });
            // Requests ex-adjusted day bars relative to the current local time; any exception in
            // this method is caught and ignored.
            dayKlineLoader.fetchDayKlines("ex", 2, DateTimeUtils.getLocalTime(), null);
        } catch (Exception e) {
        }
    }

    public KChartCanvasView getKline_view() {
        return kline_view;
    }

    /**
     * The overlay is shown when permission is missing and hidden when it is granted; a null view
     * is ignored.
     */
    public void showPermissionUI(boolean hasPermission) {
        if (view_no_permission == null) {
            return;
        }
        if (hasPermission) view_no_permission.setVisibility(View.GONE);
        else view_no_permission.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIndicatorNum(String num) {

    }

    /**
     * 下载指标数据
     */
    public void downloadIndicatorData(String symbol, String indicaName, String period) {
        // For i_ldjc, every compose item with mode 1 and stock as first target is downloaded, each
        // under its own ind_code and strategy, whereas judgeExistIndicatorData checks only the
        // first such item. A missing item config downloads nothing.
        if ("i_ldjc".equals(indicaName)) {//雷达简测特殊处理
            ZyIndicatorConfigEntity.ItemsBean itemsBean =
                    IndicatorPermissionManager.getInstance().getItemConfig(indicaName);
            if (itemsBean == null) {
                return;
            }
            //下载子指标数据
            for (ZyIndicatorConfigEntity.ItemsBean.ComposeBean bean : itemsBean.getCompose()) {
                if (bean != null) {
                    if (bean.getMode() == 1) {
                        //stock 本身指标
                        if (!StringUtils.isEmpty(bean.getTargets()) && "stock".equals(bean.getTargets().get(0))) {
                            zyIndicatorPresenter.loadCompIndicatorData(symbol, indicaName, bean.getInd_code(), bean.getStrategy(), period);
                        }
                    }
                }
            }
        } else if (isJsIndicator(indicaName)) {
            calculateJs(indicaName, period);
        } else {
            zyIndicatorPresenter.loadIndicatorData(symbol, indicaName, period, klineLandScapeFragment.getIndicatorControl().getFqType());
        }
    }

    /**
     * Runs the indicator script for one name over the cached bars. isExecuteQuery is true only on
     * the calculateJs path, so a fresh computation notifies getZyIndicatorData, while a recompute
     * from already attached finance only refreshes the cache.
     */
    private void executeJS(Finance finance, String name, String outPeriod, boolean isExecuteQuery) {
        String textKey = UserConfig.getInstance().getIndicatorJsKey();
        V8 runtime = null;
        MemoryManager manager = null;
        try {
            List<KlineBean> list = KChartDataManager.getInstance().getKlines(symbol, pagePeriod, klineLandScapeFragment.getIndicatorControl().getFqType());
            // The copy fixes the list that is serialized below at this moment.
            ArrayList<KlineBean> klines = new ArrayList<>(list);
            // Without bars, the name is queued in indicatorNames for getKLineData; the
            // LinkedHashSet merge keeps the existing order and drops duplicates. Example: queued
            // [A, B] plus B stays [A, B]; plus C becomes [A, B, C].
            if (StringUtils.isEmpty(klines)) {
                if (indicatorNames == null) {
                    indicatorNames = new ArrayList<>();
                    indicatorNames.add(name);
                } else {
                    LinkedHashSet<String> indicators = new LinkedHashSet<>();
                    for (String indicator : indicatorNames) {
                        indicators.add(indicator);
                    }
                    indicators.add(name);
                    indicatorNames = new ArrayList<>();
                    for (String path : indicators) {
                        indicatorNames.add(path);
                    }
                }
                return;
            }

            // Bars, finance and the indicator's permission parameters all reach the script as JSON
            // strings.
            String jsonKline = GsonUtil.getInstance().toJson(klines);
            String jsonFinance = GsonUtil.getInstance().toJson(finance);
            String paramsArg = GsonUtil.getInstance().toJson(IndicatorPermissionManager.getInstance().getPermissions().get(name));

            // Each call builds a new runtime and executes the script text from getIndicatorJsKey.
            // Handles created after the MemoryManager are released with it in finally, and the
            // runtime is released in the same call and on the same thread that created it.
            runtime = V8.createV8Runtime();
            manager = new MemoryManager(runtime);
            new V8Object(runtime);
            runtime.executeScript(textKey);

            // Arguments, in the order the script's entrance.index.getChartsObj receives them:
            // name, symbol, bars JSON, finance JSON, period, fq, parameters JSON and the constant
            // 1.
            V8Array parameters = new V8Array(runtime).push(name).push(symbol)
                    .push(jsonKline).push(jsonFinance).push(pagePeriod)
                    .push(klineLandScapeFragment.getIndicatorControl().getFqType()).push(paramsArg)
                    .push(1);
            V8Object v8Object = runtime.getObject("entrance").getObject("index");
            long startTime = System.currentTimeMillis();
            final String result = v8Object.executeStringFunction("getChartsObj", parameters);
            LogUtils.error("执行js耗时:" + (System.currentTimeMillis() - startTime));

            // Parsing and caching happen on the main thread. A result without data is reported as
            // empty through getZyIndicatorData. Otherwise the finance is attached to the data,
            // which is then cached under outPeriod and the current fq.
            AppContextHolder.getMainHandler().post(() -> {
                KChartDataManager dataManager = KChartDataManager.getInstance();
                ZyIndicatorEntity indicatorResult = GsonUtil.getInstance().fromJson(result, ZyIndicatorEntity.class);
                if (indicatorResult.getData() == null) {
                    getZyIndicatorData(name, null);
                    return;
                }
                indicatorResult.getData().setFinance(finance);
                dataManager.putIndicator(symbol, name, outPeriod, klineLandScapeFragment.getIndicatorControl().getFqType(),
                        indicatorResult.getData());

                if (isExecuteQuery)
                    getZyIndicatorData(name, indicatorResult.getData());
            });
        } catch (Exception e) {
            // Failures before the post are only logged; no callback fires for them.
            LogUtils.error("js Exception:" + e.toString());
        } finally {
            if (manager != null) {
                manager.release();
            }
            if (runtime != null) {
                runtime.release(true);
            }
        }
    }

    /**
     * Finance for the stock is requested through a new repository on each call; the first returned
     * item drives executeJS with notification on. Empty or failed responses do nothing.
     */
    private void calculateJs(String name, String period) {
        MarketDataRepository2 dataRepository = new MarketDataRepository2(this);
        SimpleStock simpleStock = new SimpleStock(market, code);

        dataRepository.requestFinance(simpleStock, new ListLoadCallback<Finance>() {
            @Override
            public void onUpdateDataList(List<Finance> data, int code, String msg) {
                if (data != null && data.size() > 0) {
                    Finance financeObject = data.get(0);
                    executeJS(financeObject, name, period, true);
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
            }

            @Override
            public void onUpdateError(int code, String msg) {

            }
        });
    }

    /**
     * 获取k线数据回调
     */
    @Override
    public void getKLineData(List<KlineBean> datas, String period) {
        // An empty page re-enables push updates and stops; pages without a period or for another
        // period are dropped.
        if (StringUtils.isEmpty(datas)) {
            isUpdate = true;
            return;
        }
        if (StringUtils.isEmpty(period)) {
            return;
        }
        if (!pagePeriod.equalsIgnoreCase(period)) {
            return;
        }
        if (!StringUtils.isEmpty(datas.get(0).getPeriod())) {
            interval = datas.get(0).getPeriod();
        }
        // Chart work happens on the main thread. When the fq has changed, the title and the
        // chart-state fq are updated and the start index goes back to 0.
        AppContextHolder.getMainHandler().post(() -> {
            if (null != kline_view) {
                if (!kline_view.getChartState().getThirdTitle().equals(klineLandScapeFragment.getIndicatorControl().getFqType())) {
                    kline_view.getChartState().setThirdTitle(klineLandScapeFragment.getIndicatorControl().getFqType());
                    kline_view.getChartState().setFq(klineLandScapeFragment.getIndicatorControl().getFqType());
                    kline_view.getChartState().setStartIndex(0);
                }
                // isUpdate false means this page answers the refetch started by
                // checkIsUpdateKline, so executeJs recomputes indicators and redraws from the
                // cache instead of setting the page directly.
                if (!isUpdate) {
                    executeJs(pagePeriod);
                } else {
                    kline_view.getChartPresenter().setKlineBeans(datas);
                    kline_view.postInvalidate();
                }

            }
            // Indicators parked while there were no bars are drawn now, then cleared so they are
            // drawn only once.
            if (this.indicatorNames != null) {
                startDraw(this.indicatorNames);
                this.indicatorNames = null;
            }
            isUpdate = true;
        });
    }


    /**
     * An empty result shows a toast and falls back: complex-mode indicators switch to complex, and
     * non-standard ones switch to VOL. Either way the parent's selection list and the chart are
     * refreshed.
     */
    public void downloadIndicatorDataCallback(String indicaName, boolean isEmpty, int page) {
        if (klineLandScapeFragment.getIndicatorControl() == null) {
            return;
        }
        if (isEmpty) {//无数据
            ToastUtils.showToast("当前指标无数据");
            if (IndicatorPermissionManager.getInstance().isComplexMode(indicaName)) {//切换成复合模式
                klineLandScapeFragment.getIndicatorControl().switchToComplex(indicaName);
            }
            if (IndicatorPermissionManager.getInstance().isNonStandardMode(indicaName)) {//切换成量指标
                klineLandScapeFragment.getIndicatorControl().toggleIndicator("VOL", pagePeriod);
            }
        }
        klineLandScapeFragment.updateRightTwoAdapter(klineLandScapeFragment.getIndicatorControl().getIndicators());
        showIndicatorUI();
    }

    @Override
    public void getZyIndicatorData(String indicatorName, ZyIndicatorData data) {

        //复杂指标不判断是否有数据
        ZyIndicatorListEntity.ZyInPermBean INPermBean = IndicatorPermissionManager.getInstance().getPermissions().get(indicatorName);
        // Names without a permission entry produce no callback. Indicators whose complex value is
        // 1 are treated as having data and subscribed without inspecting the data.
        if (INPermBean == null) {
            return;
        }
        if (INPermBean.getParams().getComplex() == 1) {
            downloadIndicatorDataCallback(indicatorName, false, page);
            subscribeIndicator(indicatorName);
            return;
        }

        //判断是否有数据
        boolean isEmpty = !(null != data && (!StringUtils.isEmpty(data.getRects())
                || !StringUtils.isEmpty(data.getArrows())
                || !StringUtils.isEmpty(data.getBars())
                || !StringUtils.isEmpty(data.getCurves())
                || !StringUtils.isEmpty(data.getIcons())
                || !StringUtils.isEmpty(data.getTips())
                || !StringUtils.isEmpty(data.getBands())
                || !StringUtils.isEmpty(data.getMultiIcons())));
        // Only indicators with data are subscribed for pushes; the callback runs either way so the
        // empty fallback can apply.
        if (!isEmpty) {
            //发起ws指标订阅
            subscribeIndicator(indicatorName);
        }
        downloadIndicatorDataCallback(indicatorName, isEmpty, page);
    }

    /**
     * js或者雷达指标,发起ws订阅
     * indicatorName js或者雷达指标
     */
    public void subscribeIndicator(String indicatorName) {
        try {
            // The named indicator only decides whether to refresh, through isNormal; the refresh
            // itself covers every selected normal indicator.
            if (!IndicatorPermissionManager.getInstance().isNormal(indicatorName)) return;
            // flushPending is called for this listener before subscriptions are added again, one
            // per selected normal indicator. Each carries the page period, the indicator name as
            // interval, the current fq as right, and the symbol. Any exception, such as a missing
            // parent, is swallowed.
            PushSocketManager.getInstance().getTradePusher().flushPending(this);
            CopyOnWriteArrayList<String> indicator_name = klineLandScapeFragment.getIndicatorControl().getIndicators();
            if (!CollectionUtils.isEmpty(indicator_name)) {
                for (String indicator : indicator_name) {
                    if (IndicatorPermissionManager.getInstance().isNormal(indicator)) {
                        SubIndicatorBean subIndicatorBean = new SubIndicatorBean();
                        subIndicatorBean.setPeriod(pagePeriod);
                        subIndicatorBean.setInterval(indicator);
                        // Right falls back to re when the parent counts as empty.
                        if (!CollectionUtils.isEmpty(klineLandScapeFragment)) {
                            subIndicatorBean.setRight(klineLandScapeFragment.getIndicatorControl().getFqType());
                        } else {
                            subIndicatorBean.setRight("re");
                        }
                        subIndicatorBean.setSymbol(symbol);
                        PushSocketManager.getInstance().getTradePusher().addSubscription(this, subIndicatorBean);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void getZyNativeIndicatorData(String s, List list) {
        // Native results never count as empty: with a permission entry,
        // downloadIndicatorDataCallback always gets false, whatever the list holds, and no push
        // subscription is made here.
        ZyIndicatorListEntity.ZyInPermBean INPermBean = IndicatorPermissionManager.getInstance().getPermissions().get(s);
        if (INPermBean == null) {
            return;
        }
        if (INPermBean.getParams().getComplex() == 1) {
            downloadIndicatorDataCallback(s, false, page);
            return;
        }
        downloadIndicatorDataCallback(s, false, page);
    }

    @Override
    public void clickBottomCanvas(String s) {//选择左一右二逻辑
        // Toggles the tapped indicator for this period, then checks the whole new selection. One
        // ungranted indicator shows the overlay; if all are cached the chart redraws; otherwise
        // only the missing ones are downloaded.
        klineLandScapeFragment.getIndicatorControl().toggleIndicator(s, pagePeriod);
        klineLandScapeFragment.updateRightTwoAdapter(klineLandScapeFragment.getIndicatorControl().getIndicators());
        // Reads the current selection, not the indicatorNames field.
        List<String> indicatorNames = klineLandScapeFragment.getIndicatorControl().getIndicators();
        boolean hasIndicatorPermission = judgePermission(indicatorNames);
        if (hasIndicatorPermission) {
            showPermissionUI(true);
            boolean isGet = judgeIsExistAllData(indicatorNames, page);
            if (isGet) {//存在数据，不需要下载
                showIndicatorUI();
            } else {//下载数据
                for (String indicatorname : indicatorNames) {
                    boolean isExist = judgeExistIndicatorData(symbol, indicatorname);
                    if (!isExist) {//下载数据
                        downloadIndicatorData(symbol, indicatorname, pagePeriod);
                    }
                }
            }
        } else {
            showPermissionUI(false);
        }
    }

    /**
     * 判断是否存在所有数据
     */
    private boolean judgeIsExistAllData(List<String> indicatorNames, int page) {
        // Stops at the first missing indicator; an empty list counts as all present.
        for (String indicatorname : indicatorNames) {
            boolean isExist = judgeExistIndicatorData(symbol, indicatorname);
            if (!isExist) return false;
        }
        return true;
    }

    public void showIndicatorUI() {
        // Pushes the current selection to the presenter, hides the gzbg dialog whenever gzld is
        // not selected, then redraws the view.
        if (klineLandScapeFragment.getIndicatorControl() == null) {
            return;
        }
        kline_view.getChartPresenter().updateIndicators(klineLandScapeFragment.getIndicatorControl().getIndicators());
        if (!klineLandScapeFragment.getIndicatorControl().isGzldSelected())
            kline_view.hideGzbgDialog();
        kline_view.invalidateView();
    }

    /**
     * Applies one quote push to the cached bars, treating the first element of oldDatas as the bar
     * being built. It does nothing before the loader exists or while a refetch is pending
     * (isUpdate false). The current fq is re-read first because the loader calls and the merge
     * need it.
     */
    public void checkIsUpdateKline(List<KlineBean> oldDatas, Symbol symbol) {
        fq = klineLandScapeFragment.getIndicatorControl().getFqType();
        if (lineChartDataPresenter == null || !isUpdate) {
            return;
        }
        List<KlineBean> datas = new ArrayList<>();
        KlineBean oldBean = oldDatas.get(0);
        // Day1, Day7 and Day30 compare dates. The push time plus 28,800,000 ms (eight hours) is
        // formatted as yyyy-MM-dd and must equal the first bar's time string, or the push is
        // ignored; on a match the bar is updated.
        if (pagePeriod.equals("Day1") || pagePeriod.equals("Day7") || pagePeriod.equals("Day30")) {
            long currentTime = DateFormatter.parseToMillis(symbol.time) + 28800000L;
            String s = DateFormatter.format(String.valueOf(currentTime / 1000L), "yyyy-MM-dd");
            if (!s.equals(oldBean.time))
                return;
            Log.e("时间间隔11", "更新----" + (lastTime - currentTime));
            datas.add(lineChartDataPresenter.updateLastKline(symbol, fq, this.symbol, pagePeriod, oldBean, true));

        } else {
            // Other periods compare seconds: the push time, shifted by the same eight hours,
            // against the first bar's time, using the period length from periodToSeconds; if that
            // returns -1, the push is dropped.
            long currenttime = (DateFormatter.parseToMillis(symbol.time) + 28800000L) / 1000L;
            // 对齐推送时间
            long oldTime = DateFormatter.parseToMillis(oldBean.time) / 1000L;
            // 对齐时间
            int timestamp = lineChartDataPresenter.periodToSeconds(pagePeriod);
            if (timestamp == -1) {
                return;
            }
            // Example with a 300-second period and a bar stamped at second 1,000: a push at 820
            // lies 180 before it, so the bar is updated; a push at 1,120 lies 120 after it, so a
            // new bar stamped 1,300 is built; a push at 1,400 fits neither case and clears
            // isUpdate.
            if (oldTime - currenttime < timestamp && oldTime > currenttime) {
                Log.e("时间间隔", "更新----" + (oldTime - currenttime));
                datas.add(lineChartDataPresenter.updateLastKline(symbol, fq, this.symbol, pagePeriod, oldBean, true));
            } else if (currenttime - oldTime > 0 && currenttime - oldTime < timestamp) {
                Log.e("时间间隔", "新增----" + (currenttime - oldTime));
                // The new bar's time is the old bar's time plus one period in milliseconds, passed
                // to the builder in seconds.
                long currentTime = DateFormatter.parseToMillis(oldBean.time) + (timestamp * 1000);
                KlineBean newKLine = lineChartDataPresenter.buildKlineFromSymbol(oldBean, symbol,
                        fq, this.symbol, pagePeriod, currentTime / 1000L);

                // A null or empty built bar leaves the cache unchanged.
                if (CollectionUtils.isEmpty(newKLine)) {
                    return;
                } else {
                    datas.add(newKLine);
                }
            } else {
                Log.e("时间间隔", "异常----" + (currenttime - oldTime));
                isUpdate = false;
            }


        }

        // On an abnormal gap, bars are refetched from the first bar's time; isUpdate stays false
        // until getKLineData handles the reply.
        if (!isUpdate) {
            lineChartDataPresenter.fetchKlinesSince(fq, 0, oldBean.time, oldDatas);
            return;
        }
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        // The updated or new bar is merged into the shared cache under this period and fq, then
        // executeJs recomputes the selected script indicators and redraws from the cache.
        KChartData chartData = new KChartData(datas, pagePeriod);
        chartData.setFq(fq);
        KChartDataManager.getInstance().mergeKlines(chartData, false);

        executeJs(pagePeriod);
    }

    /**
     * Recomputes script indicators on a worker thread, then redraws from the cache on the main
     * thread. Only indicators built for the page period and currently selected are recomputed:
     * those with finance attached run executeJS at once without notifying, and the rest go through
     * calculateJs. The period filter reads the field, while calculateJs receives the argument; the
     * callers shown pass the field's value.
     */
    public void executeJs(String pagePeriod) {
        ThreadPool.getExecutor().execute(() -> {
            ArrayMap<String, ChartDataModel> indicatorMap = IndicatorFactory.getIndicatorMap();

            for (String name : indicatorMap.keySet()) {
                ChartDataModel mode = indicatorMap.get(name);
                if (CollectionUtils.isEmpty(mode)) {
                    continue;
                }
                if (!isJsIndicator(mode.getName())) {
                    continue;
                }
                IndicatorDataSource dataSource = (IndicatorDataSource) mode;
                String innerPeriod = dataSource.getPeriod();

                if (!innerPeriod.equals(this.pagePeriod)) {
                    continue;
                }
                if (!klineLandScapeFragment.getIndicatorControl().getIndicators().contains(mode.getName()))
                    continue;
                if (dataSource.indicatorData == null || dataSource.indicatorData.getFinance() == null) {
                    calculateJs(mode.getName(), pagePeriod);
                } else
                    executeJS(dataSource.indicatorData.getFinance(), mode.getName(), dataSource.getPeriod(), false);
            }
            AppContextHolder.getMainHandler().post(() -> {
                kline_view.getChartPresenter().clear();
                // The redraw also clears the sub-chart and resets isAddNewKline.
                isAddNewKline = false;
                kline_view.getChartPresenter().setKlineBeans(KChartDataManager.getInstance().getKlines(symbol, this.pagePeriod, klineLandScapeFragment.getIndicatorControl().getFqType()));
            });
        });
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onTickListPush(List<TickPush> list) {
        // Adds a tick's amount to the balance of the first cached bar when the tick belongs to it.
        // For Day1, Day7 and Day30, the tick's shifted date must equal the bar's time; for other
        // periods, the tick must fall less than one period before the bar's stamp. Ticks outside
        // that window are ignored and never become new bars.
        try {
            fq = klineLandScapeFragment.getIndicatorControl().getFqType();
            if (kline_view != null && !CollectionUtils.isEmpty(list)) {
                TickPush t = list.get(0);
                List<KlineBean> datas = KChartDataManager.getInstance().getKlines(symbol, pagePeriod, fq);
                if (CollectionUtils.isEmpty(datas)) {
                    return;
                }

                if (pagePeriod.equals("Day1") || pagePeriod.equals("Day7") || pagePeriod.equals("Day30")) {
                    long currenttime = (DateFormatter.parseToMillis(t.time) + 28800000L) / 1000L;
                    String s = DateFormatter.format(String.valueOf(currenttime), "yyyy-MM-dd");
                    if (!s.equals(datas.get(0).time))
                        return;
                } else {
                    long symbolTime = (DateFormatter.parseToMillis(t.time) + 28800000L) / 1000L;
                    // 对齐推送时间
                    long klineTime = DateFormatter.parseToMillis(datas.get(0).time) / 1000L;
                    // 对齐时间
                    int timestamp = lineChartDataPresenter.periodToSeconds(pagePeriod);
                    // 对齐周期
                    if (timestamp == -1)
                        return;
                    if (klineTime - symbolTime < timestamp && klineTime > symbolTime) {

                    } else {
                        return;
                    }

                }
                // The cached bar is changed in place and then merged back. Example: balanceLong
                // 1,000 plus a tick amount of 250 gives the balance string 1250.0.
                KlineBean oldBean = datas.get(0);
                if (!Double.isNaN(t.amount)) {
                    List<KlineBean> klines = new ArrayList<>();

                    double currentAmount = Double.parseDouble(String.valueOf(t.amount));
                    oldBean.setBalance(String.valueOf(oldBean.balanceLong + currentAmount));
                    klines.add(oldBean);
                    KChartData chartData = new KChartData(klines, pagePeriod);
                    chartData.setFq(fq);

                    KChartDataManager.getInstance().mergeKlines(chartData, false);

                    kline_view.getChartPresenter().setKlineBeans(KChartDataManager.getInstance().getKlines(symbol, pagePeriod, fq));
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onQuoteListPush(List<Symbol> list) {
        // Only the first quote in the list is used. It is skipped when it is empty, when both its
        // average and its price are illegal per QuoteUtils, or when no bars are cached. Any
        // exception, including one from an empty list, is swallowed.
        try {
            if (kline_view != null) {
                Symbol symbol = list.get(0);
                List<KlineBean> klines = KChartDataManager.getInstance().getKlines(this.symbol, pagePeriod, klineLandScapeFragment.getIndicatorControl().getFqType());
                if (CollectionUtils.isEmpty(symbol) || (QuoteUtils.illegal(symbol.average) && QuoteUtils.illegal(symbol.price))
                ) {
                    return;
                }

                if (CollectionUtils.isEmpty(klines)) {
                    return;
                }
                checkIsUpdateKline(klines, symbol);


            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onIndicatorPushData(ZyIndicatorData data) {
        // Pushed indicator data is merged into the cache for this period, then the selection is
        // redrawn; failures are swallowed.
        try {
            KChartDataManager.getInstance().mergeIndicator(data, klineLandScapeFragment, pagePeriod);
            showIndicatorUI();
        } catch (Exception e) {

        }
    }

    /**
     * The layout holds kline_view, the no-permission overlay and the hotline text that initView
     * looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_landscape;
    }
}
