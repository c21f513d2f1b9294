/*
 * Receives market-data callbacks for one stock and turns them into axis labels, coordinate
 * extremes and drawable data on a SimpleQuotationChartView. Trend data for the one-day and
 * five-day views goes through onTrendUpdate and onTrendRefresh. Each first adjusts the global
 * chart spec's point count from market info or trade time, then fills the main and volume scale
 * adapters and hands the data to the view. Candle data goes through hasMoreData and onDataLoaded,
 * which share the K-line scale adapter. The KDJ, volume, MACD and RSI handlers measure the visible
 * window with chartView.getDrawRange, widen it into labels and post the data to the view with a
 * listener that relabels on new extremes. Almost every handler dereferences chartView, which is
 * only assigned when a callback was passed to the constructor.
 */
package com.telrerel.yxg.stock.detail;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.ChartViewCallback;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.callback.MarketDataCallback;
import com.telrerel.yxg.chart.KlinePointSpec;
import com.telrerel.yxg.chart.StockBigChartManager;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.adapter.market.SubScaleAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BigChartFiveDayScaleAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BigChartKScaleAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BigChartOneDayScaleAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.OneDayVolumeScaleAdapter;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.ChartSubHelper;
import com.telrerel.yxg.view.widget.market.MacdChartData;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import com.telrerel.yxg.view.widget.market.VolumeChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Success and failure reports are forwarded to the ChartViewCallback, and chart events are turned
 * into view updates. The scale adapters are built once per instance and reused on every call.
 */
public class StockChartDataReceiver implements MarketDataCallback {
    private SimpleStock simpleStock;  // 股票简要信息
    /**
     * Every price and amount label passes through this count, both here and in the scale adapters
     * built from it.
     */
    private int decimals;  // 价格小数位数
    private int tradeTimeId;  // 交易时间 Id
    private ChartViewCallback callback;
    private boolean isHkMarket;  // 是否是港股市场
    /**
     * Raw volume is divided by this in onListUpdate and its listener before the value is
     * formatted, so labels show display units while the view's extremes stay in raw units.
     */
    private long volumeUnit; // 交易量单位
    private SimpleQuotationChartView chartView;
    /**
     * Unit strings handed to QuoteUtils.getAmount by amountLabels; they stay null when no callback
     * was given.
     */
    private String [] numberUnits;

    // 坐标刻度适配器
    private BigChartOneDayScaleAdapter trendScaleAdapter;
    /**
     * This adapter is shared by the one-day and five-day volume areas; onTrendUpdate and
     * onTrendRefresh set its value.
     */
    private OneDayVolumeScaleAdapter turnoverScaleAdapter;
    /**
     * Main-area adapter for the five-day view; onTrendRefresh fills it with left and right labels
     * and the parsed time mills.
     */
    private BigChartFiveDayScaleAdapter dualScaleAdapter;
    /**
     * Main-area adapter for K-line charts: onDataLoaded gives it Y labels, hasMoreData gives it
     * the period, and its pattern is passed to setKData.
     */
    private BigChartKScaleAdapter marketScaleAdapter;

    /**
     * chartView is taken from the callback, so it stays null without one. numberUnits is read from
     * resources here for amountLabels.
     */
    public StockChartDataReceiver(BaseStock baseStock, ChartViewCallback callback) {
        this.simpleStock = baseStock.getSimpleStock();
        this.decimals = baseStock.dec;
        this.tradeTimeId = baseStock.tradeTimeId;
        this.callback = callback;
        // The HK flag changes how QuoteUtils.getAmount formats every amount label.
        this.isHkMarket = Stocks.isHKMarket(baseStock.marketId);
        this.volumeUnit = MarketUtils.getShowVolumeUnit(BUtils.getApp(), baseStock.marketId);
        if (callback != null) {
            this.chartView = callback.getChartView();
            numberUnits = chartView.getContext().getResources().getStringArray(R.array.number_unit);
        }
        int marketId = baseStock.marketId;
        // The stock type is used only by the K-line scale adapter.
        int nStockType = Stocks.getStockType(marketId);
        this.trendScaleAdapter = new BigChartOneDayScaleAdapter(marketId, this.tradeTimeId, this.decimals);
        this.turnoverScaleAdapter = new OneDayVolumeScaleAdapter(this.decimals);
        this.dualScaleAdapter = new BigChartFiveDayScaleAdapter(this.decimals);
        this.marketScaleAdapter = new BigChartKScaleAdapter(nStockType, marketId, this.decimals);
        // Without a callback there is no view to tell the market id to.
        if (chartView != null) chartView.setMarketId(marketId);
    }

    /**
     * Success and failure are only relayed; with no callback they are dropped.
     */
    @Override
    public void onSuccess(int code, String message, Object... obj) {
        if (callback != null) {
            callback.onSuccess(code, message, obj);
        }
    }

    @Override
    public void onFailed(int code, String message, Object obj) {
        if (callback != null) {
            callback.onFailed(code, message, obj);
        }
    }

    /**
     * Draws the one-day time-sharing chart. When a callback exists and its checked chart is not
     * one-day, the data is dropped so it cannot overwrite another tab. Without a callback the
     * chart is always drawn.
     */
    @Override
    public void onTrendUpdate(TrendHelper trendHelper) {
        if (callback != null) {
            if (callback.getCheckedIndexId() != R.id.chart_one_day) {
                return;
            }
            // Order of work: set the point count, then the grid, then the scale labels, adapters
            // and extremes, and only then the price data.
            callback.updateDisplayChild();
        }
        // 沪深市场且没有单独的交易时间时, 按市场信息设置分时点数
        if (Stocks.isHSMarket(simpleStock.marketId) && tradeTimeId <= 0) {
            synchronized (StockChartDataReceiver.class) {
                KlinePointSpec kspec = chartView.getGlobalChartType();
                MarketInfo marketInfo = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                if (marketInfo != null && kspec == KlinePointSpec.ONE_DAY) {
                    kspec.setPointNum(marketInfo.getLineCount());
                    chartView.setGlobalChartType(kspec);
                }
            }
        } else {
            synchronized (this) {
                KlinePointSpec kspec = chartView.getGlobalChartType();
                MarketInfo marketInfo = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(tradeTimeId);
                // i is the per-day line count. It comes from market info when tradeTimeId is 0 and
                // from the symbol's trade time otherwise. When neither source gives a value, i
                // stays 0 and the spec keeps its current count.
                int i = 0;
                if (tradeTimeId == 0) {
                    if (marketInfo != null) {
                        i = marketInfo.getLineCount();
                    }
                } else if (symbolOCTime != null) {
                    i = symbolOCTime.getLineCount();
                }
                if (i != 0) {
                    // Only the three one-day specs take the count; any other spec is left
                    // untouched.
                    if (kspec == KlinePointSpec.HK_ONE_DAY || kspec == KlinePointSpec.US_ONE_DAY || kspec == KlinePointSpec.ONE_DAY) {
                        kspec.setPointNum(i);
                        chartView.setGlobalChartType(kspec);
                    }
                }
            }
        }
        //分时图不画断线
        chartView.setLineBreakList(null);
        // 经纬线数量
        chartView.setLongitudeNum(5);
        // The main latitude count is set before getMainLatitudeNumber is read below, because that
        // number is passed to getTimeSharingScale.
        chartView.setMainLatitudeNum(3);
        chartView.setSubLatitudeNum(2);
        // The returned map is read by the keys "leftscale" and "rightscale".
        Map<String, List<String>> map = trendHelper.getTimeSharingScale(chartView.getMainLatitudeNumber(), decimals);

        //更新左边,右边Y轴刻度
        // 主区域
        List<String> leftscale = map.get("leftscale");
        List<String> rightscale = map.get("rightscale");
        trendScaleAdapter.setLeft(leftscale);
        trendScaleAdapter.setRight(rightscale);
        // 次区域: 成交量区域用到
        turnoverScaleAdapter.setMaxVolume(trendHelper.getMaxTurnover()+"");

        // The last left label is passed first and the first label second. An empty leftscale would
        // throw IndexOutOfBoundsException here.
        chartView.setMainCoordinatesExtremum(leftscale.get(leftscale.size()-1),leftscale.get(0));

        // 成交量最大值
        chartView.setSubCoordinatesExtremum(null, trendHelper.getMaxTurnover()+"","0");

        chartView.setMainScaleDataAdapter(trendScaleAdapter);
        // The null key addresses the default sub area, which is the volume area shared with the
        // five-day view.
        chartView.setSubScaleDataAdapter(null, turnoverScaleAdapter);
        // The price data is set last, after the adapters and extremes it is drawn against are in
        // place.
        chartView.setPriceData(trendHelper);
    }

    /**
     * Draws the five-day chart. It drops the data unless the checked chart is five-day, using the
     * same rule as the one-day path.
     */
    @Override
    public void onTrendRefresh(TrendHelper trendHelper) {
        // The time mills are parsed before the tab check, so the parsing happens even when the
        // method returns early.
        List<Long> localDateTimes = trendHelper.parseTimeSharingTimeMills();
        List<Integer> breakPoints = null;
        if (callback != null) {
            if (callback.getCheckedIndexId() != R.id.chart_five_day) {
                return;
            }
            callback.updateDisplayChild();
             // Break points are read only when a callback exists. Otherwise breakPoints stays null
             // and no line breaks are drawn.
             breakPoints = trendHelper.getBreakPoints();
        }
        // 沪深市场且没有单独的交易时间时, 按市场信息设置分时点数
        if (Stocks.isHSMarket(simpleStock.marketId) && tradeTimeId <= 0) {
            // This works like the one-day path, but the count covers five days. For example, 240
            // lines a day gives 1200 points.
            synchronized (StockChartDataReceiver.class) {
                KlinePointSpec kspec = chartView.getGlobalChartType();
                MarketInfo marketInfo = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                if (marketInfo != null && kspec == KlinePointSpec.FIVE_DAY) {
                    kspec.setPointNum(marketInfo.getLineCount() * 5);  // 5天的K线数是 5 * 每天的
                    chartView.setGlobalChartType(kspec);
                }
            }
        } else {
            synchronized (this) {
                KlinePointSpec kspec = chartView.getGlobalChartType();
                MarketInfo marketInfo = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(tradeTimeId);
                int i = 0;
                if (tradeTimeId == 0) {
                    if (marketInfo != null) {
                        i = marketInfo.getLineCount();
                    }
                } else if (symbolOCTime != null) {
                    i = symbolOCTime.getLineCount();
                }
                if (i != 0) {
                    if (kspec == KlinePointSpec.HK_FIVE_DAY || kspec == KlinePointSpec.US_FIVE_DAY || kspec == KlinePointSpec.FIVE_DAY) {
                        // The trade-time count is scaled the same way, for example 242 per day
                        // gives 1210.
                        kspec.setPointNum(i * 5);
                        chartView.setGlobalChartType(kspec);
                    }
                }
            }
        }
        // Unlike the one-day view, the five-day line is split at the break points between days.
        chartView.setLineBreakList(breakPoints);
        // 经线数量
        chartView.setMainLongitudeNum(6);
        // Only the longitude counts are set here. The latitude count read below is whatever an
        // earlier call last set.
        chartView.setSubLongitudeNum(6);
        Map<String, List<String>> map = trendHelper.getTimeSharingScale(chartView.getMainLatitudeNumber(), decimals);
        //更新左边,右边Y轴刻度
        List<String> leftscale = map.get("leftscale");
        List<String> rightscale = map.get("rightscale");
        dualScaleAdapter.setLeft(leftscale);
        dualScaleAdapter.setRight(rightscale);
        // The five-day adapter also receives the parsed times, which the one-day adapter does not.
        dualScaleAdapter.setTimeMills(localDateTimes);

        // The extremes are taken the same way as in the one-day view: the last left label first
        // and the first label second.
        chartView.setMainCoordinatesExtremum(""+leftscale.get(leftscale.size()-1),""+leftscale.get(0));

        // 次区域: 成交量区域用到
        turnoverScaleAdapter.setMaxVolume(trendHelper.getMaxTurnover()+"");
        // 成交量最大值
        chartView.setSubCoordinatesExtremum(null, trendHelper.getMaxTurnover()+"","0");

        chartView.setMainScaleDataAdapter(dualScaleAdapter);
        chartView.setSubScaleDataAdapter(null, turnoverScaleAdapter);
        chartView.setPriceData(trendHelper);
    }

    /**
     * Sets up the KDJ sub chart. Its range comes from the visible window of all three lines and is
     * widened so both ends grow outward. For example, a max of 80 becomes 84 and a min of 20
     * becomes 19, and a negative max of -10 becomes -9.5. A value of 0 stays 0.
     */
    @Override
    public void onCodesUpdate(List<String> k, List<String> d, List<String> j, int chartDrawIndex, boolean zoomOut) {
        //左通道刻度
        float[]ranges = calcKdjRange(k,d,j,chartDrawIndex,zoomOut);
        float kmax = ranges[0];
        kmax=kmax>=0f ? (kmax * 1.05f) :(kmax * 0.95f);
        float kmin = ranges[1];
        kmin=kmin>=0f ? kmin * 0.95f : kmin * 1.05f;
        // The middle label is the midpoint of the padded max and min. For example,
        // 84 and 19 give 51.5, as the listener below uses (max+min)/2.
        float middle = (kmax+kmin)/2f;
        // There are three labels, top, middle and bottom, formatted as prices with the stock's
        // decimals.
        final List<String> codes = priceLabels(kmax, middle, kmin);
        // 创建Y轴刻度数据适配器
        final SubScaleAdapter adapter = new SubScaleAdapter(this.chartView.getContext(), simpleStock.marketId, decimals);
        adapter.setLeft(codes);
        chartView.setSubScaleDataAdapter("KDJ", adapter);

        // The extremes are set before the data is posted, so the first draw already uses the
        // widened range.
        chartView.setSubCoordinatesExtremum("KDJ",""+kmax,""+kmin);
        // When the view reports new extremes, the labels and extremes are rebuilt from them
        // directly, without the 5% widening.
        ChartSubHelper.ExtremumListener listerner = new ChartSubHelper.ExtremumListener() {
            @Override
            public void onExtremumChanged(float max, float min) {
                LogUtils.infoWithTag("StockChartDataReceiver>>KDJ", "max="+max+", min="+min);
                adapter.setLeft(priceLabels(max, (max+min)/2f, min));
                chartView.setSubCoordinatesExtremum("KDJ",""+max,""+min);
            }
        };
        // View.post runs setKDJData later on the UI thread. By then the adapter and extremes set
        // above are already in place.
        this.chartView.post(new Runnable() {
            @Override
            public void run() {
                chartView.setKDJData(k, d, j, listerner);
            }
        });
    }

    /**
     * 计算当前可见区域的 kdj 值区间
     * @param k kdj - k 集合
     * @param d kdj - d 集合
     * @param j kdj - j 集合
     * @param chartDrawIndex 计算可见区域用的 Index
     * @param zoomOut 计算可见区域用的标记
     * @return [0] 最大值，[1] 最小值
     */
    private float [] calcKdjRange(List<String>k,List<String>d,List<String>j,int chartDrawIndex,boolean zoomOut) {
        float[] rangek = calcRange(k,chartDrawIndex,zoomOut);
        float[] ranged = calcRange(d,chartDrawIndex,zoomOut);
        float[] rangej = calcRange(j,chartDrawIndex,zoomOut);
        // Takes the largest max and the smallest min over the three lines. For example, K 10..70,
        // D 20..60 and J -5..90 give [90, -5].
        return new float[]{
                NumberUtils.max(rangek[0],ranged[0],rangej[0]),
                NumberUtils.min(rangek[1],ranged[1],rangej[1])
        };
    }

    /**
     * Sets up the volume sub chart. It takes the largest turnover in the visible window, converts
     * it to display units and labels it as max, half and zero.
     */
    @Override
    public void onListUpdate(List<VolumeChart.VolumeItem> values, int chartDrawIndex, boolean zoomOut) {
        String text = maxVolumeText(values,chartDrawIndex,zoomOut);
        // The long unit is promoted to double, so the division keeps fractions. For example,
        // 1500000 with a unit of 100 gives 15000, so the labels are 15000, 7500 and 0.
        double unit = NumberUtils.toDouble(text)/volumeUnit;
        final SubScaleAdapter adapter = new SubScaleAdapter(this.chartView.getContext(), simpleStock.marketId, decimals);
        adapter.setLeft(amountLabels(unit,unit/2,0.0));
        ChartSubHelper.ExtremumListener listerner = new ChartSubHelper.ExtremumListener() {
            @Override
            public void onExtremumChanged(float max, float min) {
                LogUtils.infoWithTag("StockChartDataReceiver>>VOL", "max="+max+", min="+min);
                // On new extremes only the labels are rebuilt, from max alone; min is ignored and
                // the floor stays at zero.
                adapter.setLeft(amountLabels((double) max/volumeUnit,(double) max/volumeUnit/2,0.0));
            }
        };
        // The extremes are set in raw units (text and "0"), while the labels use divided units.
        this.chartView.setSubScaleDataAdapter("VOL", adapter);
        this.chartView.setSubCoordinatesExtremum("VOL",text,"0");
        this.chartView.post(new Runnable() {
            @Override
            public void run() {
                chartView.setKTurnoverData(values, listerner);
            }
        });
    }

    /**
     * 计算当前可见区域内最大成交量
     * @param values 成交量集合
     * @param chartDrawIndex 计算可见区域用的 Index
     * @param zoomOut 计算可见区域用的标记
     * @return 最大成交量，即最大值
     */
    private String maxVolumeText(List<VolumeChart.VolumeItem> values,int chartDrawIndex,boolean zoomOut) {
        // Scans the window [start, end), where end is exclusive. The first item seeds the max, and
        // an empty window returns "0.0".
        int [] range=chartView.getDrawRange(chartDrawIndex,zoomOut,values.size());
        int start = range[0];
        int end = range[1];
        float max = 0f;
        for (int i=start;i<end;i++) {
            float value=values.get(i).getTurnover();
            if (i==start) {
                max=value;
            } else {
                max=value>max?value:max;
            }
        }
        // This is Float's string form, so values of 10^7 and above come out in E notation, for
        // example "1.5E7".
        return max+"";
    }

    /**
     * Sets up the MACD sub chart with a range symmetric around zero, formatted as amounts.
     */
    @Override
    public void onSelectionUpdate(List<String> diff, List<String> dea, List<MacdChartData.MacdItem> macd, int chartDrawIndex, boolean zoomOut) {
        float[] ranges =calcMacdRange(diff,dea,macd,chartDrawIndex,zoomOut);
        float max = ranges[0];
        float min = ranges[1];
        // The larger magnitude sets both ends. For example, max 0.8 and min -1.2 give 1.2, which
        // is padded to 1.26, so the range is 1.26 to -1.26.
        max=Math.abs(min)>max?Math.abs(min):max;
        max*=1.05f;
        min=max*-1;  // 负正相同
        final SubScaleAdapter adapter = new SubScaleAdapter(this.chartView.getContext(), simpleStock.marketId, decimals);
        // Because the range is symmetric, the middle label always works out to zero.
        adapter.setLeft(amountLabels(max,(max+min)/2,min));

        this.chartView.setSubScaleDataAdapter("MACD", adapter);
        chartView.setSubCoordinatesExtremum("MACD",""+max,""+min);
        ChartSubHelper.ExtremumListener listerner = new ChartSubHelper.ExtremumListener() {
            @Override
            public void onExtremumChanged(float max, float min) {
                // The listener writes 0.0 as the middle directly and uses the view's max and min
                // as given, without making them symmetric.
                adapter.setLeft(amountLabels(max,0.0,min));
                chartView.setSubCoordinatesExtremum("MACD",""+max,""+min);
            }
        };
        this.chartView.post(new Runnable() {
            @Override
            public void run() {
                chartView.setMACDData(diff,dea,macd, listerner);
            }
        });
    }

    /**
     * 计算MACD 值区域范围
     * @param diff diff 集合
     * @param dea dea 集合
     * @param macd macd 集合
     * @param chartDrawIndex 计算可见区域用的 Index
     * @param zoomOut 计算可见区域用的标记
     * @return [0] - max 最大值； [1] - min 最小值
     */
    private float[] calcMacdRange(List<String> diff, List<String> dea, List<MacdChartData.MacdItem> macd, int chartDrawIndex, boolean zoomOut) {
        // Every MACD item, including those outside the window, is turned into a string so
        // calcRange can parse it with the same window logic as diff and dea.
        List<String> macdValues=new ArrayList<>();
        for (MacdChartData.MacdItem value : macd) {
            macdValues.add(String.valueOf(value.getMacd()));
        }
        float [] diffRange=calcRange(diff,chartDrawIndex,zoomOut);
        float [] deaRange = calcRange(dea,chartDrawIndex,zoomOut);
        float [] macdRange = calcRange(macdValues,chartDrawIndex,zoomOut);
        return new float[]{
          NumberUtils.max(diffRange[0],deaRange[0],macdRange[0]),
          NumberUtils.min(diffRange[1],deaRange[1],macdRange[1])
        };
    }


    /**
     * Sets up the RSI sub chart. It uses the same outward 5% widening and price-style labels as
     * KDJ, computed inline over three lines.
     */
    @Override
    public void onRangeUpdate(List<String> r1, List<String> r2, List<String> r3, int chartDrawIndex, boolean zoomOut) {
        float [] rangeR1 = calcRange(r1,chartDrawIndex,zoomOut);
        float [] rangeR2 = calcRange(r2,chartDrawIndex,zoomOut);
        float [] rangeR3 = calcRange(r3,chartDrawIndex,zoomOut);
        float max = NumberUtils.max(rangeR1[0],rangeR2[0],rangeR3[0]);
        float min = NumberUtils.min(rangeR1[1],rangeR2[1],rangeR3[1]);
        // Both ends move outward whatever their sign, for example a max of 70 becomes 73.5 and a
        // min of 30 becomes 28.5.
        max=max>=0f ? max * 1.05f : max*0.95f;
        min=min>=0f ? min * 0.95f : min * 1.05f;
        // 创建Y轴刻度数据适配器
        final SubScaleAdapter adapter = new SubScaleAdapter(this.chartView.getContext(), simpleStock.marketId, decimals);
        adapter.setLeft(priceLabels(max,(max+min)/2f,min));
        this.chartView.setSubScaleDataAdapter("RSI", adapter);

        chartView.setSubCoordinatesExtremum("RSI",""+max,""+min);

        ChartSubHelper.ExtremumListener listerner = new ChartSubHelper.ExtremumListener() {
            @Override
            public void onExtremumChanged(float max, float min) {
                adapter.setLeft(priceLabels(max,(max+min)/2.0f,min));
                chartView.setSubCoordinatesExtremum("RSI",""+max,""+min);
            }
        };
        this.chartView.post(new Runnable() {
            @Override
            public void run() {
                chartView.setRSIData(r1, r2, r3, listerner);
            }
        });
    }

    /**
     *  计算当前可见区域的值区间
     * @param items 要计算的集合
     * @param chartDrawIndex 计算可见区域用的 Index
     * @param zoomOut 计算可见区域用的标记
     * @return [0] 最大值，[1] 最小值
     */
    private float[] calcRange(List<String> items, int chartDrawIndex, boolean zoomOut) {
        // The window comes from the view, with the list size as the bound.
        int [] range=chartView.getDrawRange(chartDrawIndex,zoomOut,items.size());
        int start = range[0];
        int end = range[1];
        float max = 0f;
        float min = 0f;
        // The first value in the window seeds both the max and the min. An empty window leaves
        // them at 0, so the method returns [0, 0].
        for (int i=start;i<end;i++){
            String value =items.get(i);
            float valuef = NumberUtils.toFloat(value);
            if (i==start) {
                max=valuef;
                min=max;
            } else {
                max=valuef>max?valuef:max;
                min=valuef<min?valuef:min;
            }
        }
        return new float[]{max,min};
    }

    /**
     * Copies the view's current Y labels into the K-line adapter, then posts the index data to the
     * UI thread.
     */
    @Override
    public void onDataLoaded(List<CandleChart.Candle> candleData, List<IndexResultHolder> holders, String mainIndex, boolean end) {
        // 将K线范围中坐标轴的值传到适配器里面
        List<String> labels=chartView.getYScaleList();
        marketScaleAdapter.setYScaleList(labels);
        // Here the first label is the max and the last is the min, the reverse of the trend paths.
        // An empty label list would throw IndexOutOfBoundsException.
        chartView.setMainCoordinatesExtremum(labels.get(0),labels.get(labels.size()-1));
        chartView.post(new Runnable() {
            @Override
            public void run() {
                chartView.setIndexData(candleData, holders, end);
            }
        });
    }

    /**
     * When a callback exists, each K-line tab id accepts only one timePeriod value. A mismatch
     * returns false before anything is drawn, so data for another period is ignored. Ids not
     * listed, or no callback, always draw and return true.
     */
    @Override
    public boolean hasMoreData(List<CandleChart.Candle> candleData, int timePeriod, int dataLastIndex, boolean onTouching) {
        if (callback != null) {
            final int checkedIndexId = callback.getCheckedIndexId();
            if (checkedIndexId == R.id.chart_day_k && timePeriod!=10) { // 日K
                return false;
            } else if (checkedIndexId == R.id.chart_week_k && timePeriod != 11) { // 周K
                return false;
            } else if (checkedIndexId == R.id.chart_month_k && timePeriod != 20) { // 月K
                return false;
            } else if (checkedIndexId == R.id.chart_1minute_k && timePeriod != 1) { // 1分K
                return false;
            }else if (checkedIndexId == R.id.chart_3minute_k && timePeriod != 4) { // 3分K
                return false;
            }else if (checkedIndexId == R.id.chart_5minute_k && timePeriod != 2) { // 5分K
                return false;
            } else if (checkedIndexId == R.id.chart_15minute_k && timePeriod != 5) { // 15分K
                return false;
            } else if (checkedIndexId == R.id.chart_30minute_k && timePeriod != 6) { // 30分K
                return false;
            } else if (checkedIndexId == R.id.chart_60minute_k && timePeriod != 3) { // 60分K
                return false;
            }
        }

        chartView.setLongitudeNum(5);
        chartView.setMainLatitudeNum(3);
        chartView.setSubLatitudeNum(2);

        // codes holds the raw high, the raw low, and the rounded top and bottom labels, in that
        // order.
        String [] codes=calcCandlePriceRange(chartView.getMainLatitudeNumber(),dataLastIndex,onTouching,candleData);
        String max=codes[2];
        String min=codes[3];

        marketScaleAdapter.setKlineType(timePeriod);
        chartView.getDrawCandleIndexAndScreenCount();
        chartView.setMainScaleDataAdapter(marketScaleAdapter);
        chartView.setMainCoordinatesExtremum(max,min);
        // The axis uses the rounded labels, while the raw high and low are passed separately as
        // the max and min prices.
        chartView.setMaxMinPrice(codes[0],codes[1]);
        // The pattern is read after setKlineType, so it matches the period set above.
        chartView.setKData(candleData, dataLastIndex, onTouching,marketScaleAdapter.getPattern());
        // postInvalidate lets the redraw be requested from any thread.
        chartView.getMainChartView().postInvalidate();
        if (callback != null) {
            callback.updateSkillColorOfMain();
        }
        return true;
    }

    /**
     * A new load stops scrolling both on the view and on the callback's candle line.
     */
    @Override
    public void onStart() {
        chartView.cancelScroll();
        if (callback != null) {
            callback.cancelCandleLineScroll();
        }
    }

    /**
     * 计算当前可见区域的价格区间
     * @param mainLatitudeNum 纬线数量
     * @param chartDrawIndexes 计算可见区域用的 Index
     * @param toClose 计算可见区域用的标记
     * @param candleData 此次传递过来的所有K线数据
     * @return 计算出来的最大、最小、区域内经过取整后的最大最小值
     */
    private String [] calcCandlePriceRange(int mainLatitudeNum, int chartDrawIndexes, boolean toClose, List<CandleChart.Candle> candleData) {
        // Finds the visible high and low and rounds them into axis labels. An empty window leaves
        // both at 0, so the labels are built from "0.0".
        int [] range=chartView.getDrawRange(chartDrawIndexes,toClose,candleData.size());
        int start = range[0];
        int end = range[1];
        float heightPrice = 0f;
        float lowPrice = 0f;
        // For example, the lows 0, 12 and 10 trace as: seeded 0, then 12 replaces it since the
        // current low is not above 0, then 10 replaces 12. The high is a plain running max that
        // includes zeros.
        for (int i=start;i<end;i++) {
            CandleChart.Candle candle=candleData.get(i);
            float high=candle.getHeightPrice();
            float low=candle.getLowPrice();
            // A window is seeded from its first candle, or from candle 0. After that, a low above
            // zero replaces the current one if it is lower or the current one is not above zero,
            // so an empty seeding candle does not drag the minimum down to zero.
            if (i==start || i == 0) {
                heightPrice=high;
                lowPrice=low;
            }else {
                heightPrice = heightPrice > high ? heightPrice : high;
                // 只取大于 0 的最低价
                lowPrice = (low > 0 && (low < lowPrice || lowPrice <= 0)) ? low : lowPrice;
            }
        }
        // The first pass builds labels from the raw high and low.
        Map<String, List<String>> priceScaleMap = StockBigChartManager.calcScaleLabels(mainLatitudeNum, heightPrice+"", lowPrice+"");
        List<String> scales = priceScaleMap.get("leftscale");
        String firstKey = scales.get(0);  // 第一条线 （上面）
        String lastKey = scales.get(scales.size() -1);  // 最后一条线（下面）
        // A second pass rebuilds the labels from the first pass's own top and bottom, and the ends
        // of that second pass become the axis extremes.
        priceScaleMap = StockBigChartManager.calcScaleLabels(mainLatitudeNum, firstKey, lastKey);
        scales = priceScaleMap.get("leftscale");
        firstKey = scales.get(0);  // 第一条线 （上面）
        lastKey = scales.get(scales.size() -1);  // 最后一条线（下面）
        // The high and low are turned into strings with Float's toString.
        return new String[]{heightPrice+"",lowPrice+"",firstKey,lastKey};
    }

    /**
     * Draws a named sub-index. Its max and min come from the result itself, index 0 being the max
     * and index 1 the min.
     */
    @Override
    public void onIndexResult(IndexResult indexResult, String subIndex) {
        // 展示区域最大值 和 最小值
        double [] maxMin = indexResult.getMaxMin(subIndex);
        // The range is stored back into the result before the posted setOtherIndexData reads it.
        indexResult.setMaxMin(maxMin[0],maxMin[1]);
        chartView.setSubCoordinatesExtremum(subIndex,""+maxMin[0],""+maxMin[1]);
        chartView.post(new Runnable() {
            @Override
            public void run() {
                chartView.setOtherIndexData(indexResult,subIndex);
            }
        });
    }

    /**
     * 将金额转换为字符
     * @param numbers 金额集合
     * @return 大小 集合
     */
    private List<String> amountLabels(double ...numbers) {
        List<String> labels=new ArrayList<>();
        if (numbers != null && numbers.length > 0) {
            for (double number:numbers) {
                labels.add(QuoteUtils.getAmount(number,decimals,isHkMarket,this.numberUnits)+"");
            }
        }
        return labels;
    }

    /**
     * 将价格 转换为 值 集合
     * @param numbers 值集合
     * @return 转换后的 字符 集合
     */
    private List<String> priceLabels(double ...numbers){
        List<String> labels=new ArrayList<>();
        if (numbers != null && numbers.length > 0) {
            for (double number:numbers) {
                labels.add(QuoteUtils.getPrice(number,decimals)+"");
            }
        }
        return labels;
    }


}
