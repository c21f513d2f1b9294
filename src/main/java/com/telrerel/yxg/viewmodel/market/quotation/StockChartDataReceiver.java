/*
 * Turns chart data callbacks into settings and data for one quotation chart view. The one-day and
 * five-day time-sharing updates and the K-line update first check, when an IChartView is present,
 * that the selected chart tab matches the data; stale data is dropped. Each update works out axis
 * extremes over the visible window that the view reports through calculateDataPosition, fills a
 * scale adapter with labels, and then hands the data to the view, mostly posted to run later.
 * Indicator updates also register a coordinate listener that rebuilds their labels when the view
 * reports new extremes. The constructor caches decimals, the trade-time id, market flags and the
 * reusable scale adapters.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.enums.ChartType;
import com.telrerel.yxg.enums.StockBigChartManager;
import com.telrerel.yxg.listener.IChartView;
import com.telrerel.yxg.listener.IndexTransfer;
import com.telrerel.yxg.listener.OnChartDataUpdateListener;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SymbolOCTime;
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
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.Histogram;
import com.telrerel.yxg.view.widget.market.MacdHistogram;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import com.telrerel.yxg.view.widget.market.ViewContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockChartDataReceiver implements OnChartDataUpdateListener {
    /**
     * Trading-session id taken from the stock. Zero means the point count comes from MarketInfo;
     * for Shanghai/Shenzhen stocks any value up to zero does too, while other values look up a
     * SymbolOCTime.
     */
    private int tradeTimeId;
    /**
     * Chart view taken from the IChartView; it is only assigned when the constructor receives a
     * non-null IChartView.
     */
    private SimpleQuotationChartView mSqc;
    private IChartView mIChartView;
    /**
     * Decimal places passed to every scale adapter and to the label formatters.
     */
    private int dec;
    private boolean isHK;
    private SimpleStock mStock;
    /**
     * Number-unit strings from resources, used by getLeftValueList for amount labels; they stay
     * null when no view is given.
     */
    private String[] units;

    public StockChartDataReceiver(BaseStock bs, IChartView ichartView) {
        mStock = bs.getSimpleStock();
        this.dec = bs.dec;
        this.tradeTimeId = bs.tradeTimeId;
        this.mIChartView = ichartView;
        this.isHK = Stocks.isHKMarket(bs.marketId);
        // Divisor applied to raw volumes before they become VOL scale labels; the field itself is
        // declared further down.
        volumeUnit = MarketUtils.getShowVolumeUnit(BUtils.getApp(), bs.marketId);
        if (ichartView != null) {
            mSqc = ichartView.getChartView();
            units = mSqc.getContext().getResources().getStringArray(R.array.number_unit);
        }
        int marketId = bs.marketId;
        // Stock type derived from the market id, needed only by the K-line scale adapter.
        int marketType = Stocks.getStockType(marketId);
        mOneDayScaleAdapter = new BigChartOneDayScaleAdapter(marketId, tradeTimeId, dec);
        mOneDayVolumeAdapter = new OneDayVolumeScaleAdapter(dec);
        mFiveDayScaleAdapter = new BigChartFiveDayScaleAdapter(dec);
        mKScaleAdapter = new BigChartKScaleAdapter(marketType, marketId, dec);
        if (mSqc != null) mSqc.setMarketId(marketId);
    }

    @Override
    public void onSuccess(int responseCode, String msg, Object... args) {
        // Result callbacks are only forwarded, and are dropped when there is no IChartView.
        if (mIChartView != null) mIChartView.onSuccess(responseCode, msg, args);
    }

    @Override
    public void onFailed(int responseCode, String msg, Object otherInfo) {
        if (mIChartView != null) mIChartView.onFailed(responseCode, msg, otherInfo);
    }

    /**
     * Created once in the constructor and refilled on each one-day update.
     */
    private BigChartOneDayScaleAdapter mOneDayScaleAdapter;
    /**
     * Shared by the one-day and five-day charts, because both draw the same turnover sub-chart.
     */
    private OneDayVolumeScaleAdapter mOneDayVolumeAdapter;

    @Override
    public void updateOneDayData(final TrendHelper th) {
        //判断当前走势图选中的指标ID, 与当前传入不一致时,不执行绘制操作
        if (mIChartView != null) {
            // Returns without drawing when another tab is selected; otherwise the display child is
            // switched before the chart is configured.
            int checkedIndexId = mIChartView.getCheckedIndexId();
            if (checkedIndexId != R.id.chart_one_day) return;
            else mIChartView.updateDisplayChild();
        }
        // For Shanghai/Shenzhen stocks without a specific session, the point count is the market's
        // line count. It is applied only when the global type is ONE_DAY. setPointNum changes the
        // ChartType constant itself, so every holder of that constant sees the new count.
        if (Stocks.isHSMarket(mStock.marketId) && tradeTimeId <= 0) {
            synchronized (StockChartDataReceiver.class) { // 沪深市场按市场信息计算点数
                ChartType type = mSqc.getGlobalChartType();
                MarketInfo pan = MarketUtils.get(mSqc.getContext(), mStock.marketId);
                if (pan != null && type == ChartType.ONE_DAY) {
                    type.setPointNum(pan.getLineCount());
                    mSqc.setGlobalChartType(type);
                }
            }
        } else {
            synchronized (this) { // 其他情况按交易时段补全点数
                int pointNum = 0; //补全点数
                ChartType type = mSqc.getGlobalChartType();
                MarketInfo pan = MarketUtils.get(mSqc.getContext(), mStock.marketId);
                SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(tradeTimeId);
                // A value of exactly zero reads the market's line count; any other value reads the
                // session's line count. If the lookup returns null, pointNum stays 0 and the chart
                // type is left untouched.
                if (tradeTimeId == 0) {
                    if (pan != null) pointNum = pan.getLineCount();
                } else {
                    if (symbolOCTime != null) pointNum = symbolOCTime.getLineCount();
                }
                // Only the one-day types are resized, so a five-day or K-line type that is still
                // set globally keeps its own count.
                if (pointNum != 0
                        && (type == ChartType.HK_ONE_DAY
                        || type == ChartType.US_ONE_DAY
                        || type == ChartType.ONE_DAY
                )) {
                    type.setPointNum(pointNum);
                    mSqc.setGlobalChartType(type);
                }
            }
        }
        // The one-day chart has no session gaps, so a break list left behind by a five-day update
        // is cleared.
        mSqc.setLineBreakList(null);
        // Grid for the one-day layout: 5 vertical lines, 3 main horizontal lines and 2 sub-chart
        // horizontal lines.
        mSqc.setLongitudeNum(5);
        mSqc.setMainLatitudeNum(3);
        mSqc.setSubLatitudeNum(2);
        int mainLatitudeNum = mSqc.getMainLatitudeNumber();
        // The scale map is keyed by "leftscale" and "rightscale"; an empty left list would make
        // the get calls below throw.
        Map<String, List<String>> coordinate = th.getTimeSharingScale(mainLatitudeNum, dec);
        List<String> left = coordinate.get("leftscale");
        List<String> right = coordinate.get("rightscale");
        mOneDayScaleAdapter.setLeft(left);
        mOneDayScaleAdapter.setRight(right);

        // The maximum turnover is turned into a string both for the volume labels and as the
        // sub-chart top; the bottom is fixed at "0".
        mOneDayVolumeAdapter.setMaxVolume(th.getMaxTurnover() + "");
        //设置主图左右坐标轴值
        mSqc.setMainCoordinatesExtremum(left.get(left.size() - 1), left.get(0));
        mSqc.setSubCoordinatesExtremum(null, th.getMaxTurnover() + "", "0");
        mSqc.setMainScaleDataAdapter(mOneDayScaleAdapter);
        mSqc.setSubScaleDataAdapter(null, mOneDayVolumeAdapter);
        // Price data is set last, after the adapters and extremes it is drawn against are in
        // place.
        mSqc.setPriceData(th);
    }

    private BigChartFiveDayScaleAdapter mFiveDayScaleAdapter;

    @Override
    public void updateFiveDayData(final TrendHelper th) {
        // Timestamps are parsed before the tab check and feed the five-day x-axis labels.
        List<Long> times = th.parseTimeSharingTimeMills();
        List<Integer> breaks = null;
        if (mIChartView != null) {
            int checkedIndexId = mIChartView.getCheckedIndexId();
            if (checkedIndexId != R.id.chart_five_day) return;
            else mIChartView.updateDisplayChild();
            // Break points are read only when an IChartView exists; otherwise breaks stays null
            // and no session gaps are drawn.
            breaks = th.getBreakPoints();
        }

        if (Stocks.isHSMarket(mStock.marketId) && tradeTimeId <= 0) {
            synchronized (StockChartDataReceiver.class) { // 沪深市场按市场信息计算点数
                ChartType type = mSqc.getGlobalChartType();
                MarketInfo pan = MarketUtils.get(mSqc.getContext(), mStock.marketId);
                if (pan != null && type == ChartType.FIVE_DAY) {
                    // Five days hold five single-day sessions, so a line count of 242, for
                    // example, gives 1210 points.
                    type.setPointNum(pan.getLineCount() * 5);
                    mSqc.setGlobalChartType(type);
                }
            }
        } else {
            synchronized (this) { // 其他情况按交易时段补全点数
                int pointNum = 0; //补全点数
                ChartType type = mSqc.getGlobalChartType();
                MarketInfo pan = MarketUtils.get(mSqc.getContext(), mStock.marketId);
                SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(tradeTimeId);
                if (tradeTimeId == 0) {
                    if (pan != null) pointNum = pan.getLineCount();
                } else {
                    if (symbolOCTime != null) pointNum = symbolOCTime.getLineCount();
                }
                if (pointNum != 0
                        && (type == ChartType.HK_FIVE_DAY
                        || type == ChartType.US_FIVE_DAY
                        || type == ChartType.FIVE_DAY
                )) {
                    //5日点数 = 单日点数 * 5
                    type.setPointNum(pointNum * 5);
                    mSqc.setGlobalChartType(type);
                }
            }
        }

        // Sets the session gaps, which replaces whatever the one-day path cleared or left.
        mSqc.setLineBreakList(breaks);
        // Six vertical grid lines are used on both the main chart and the sub chart of the
        // five-day view.
        mSqc.setMainLongitudeNum(6);
        mSqc.setSubLongitudeNum(6);
        int mainLatitudeNum = mSqc.getMainLatitudeNumber();
        Map<String, List<String>> coordinate = th.getTimeSharingScale(mainLatitudeNum, dec);
        List<String> left = coordinate.get("leftscale");
        List<String> right = coordinate.get("rightscale");
        mFiveDayScaleAdapter.setLeft(left);
        mFiveDayScaleAdapter.setRight(right);
        // The five-day adapter needs the timestamps as well as the price labels to label its
        // x-axis.
        mFiveDayScaleAdapter.setTimeMills(times);
        // 设置坐标轴值
        mSqc.setMainCoordinatesExtremum(left.get(left.size() - 1) + "", left.get(0) + "");
        // 设置成交量坐标轴值
        mOneDayVolumeAdapter.setMaxVolume(th.getMaxTurnover() + "");
        mSqc.setSubCoordinatesExtremum(null, th.getMaxTurnover() + "", "0");
        mSqc.setMainScaleDataAdapter(mFiveDayScaleAdapter);
        mSqc.setSubScaleDataAdapter(null, mOneDayVolumeAdapter);
        mSqc.setPriceData(th);
    }


    @Override
    public void updateKDJData(final List<String> k, final List<String> d,
                              final List<String> j, final int maxVisibleNumber,
                              final boolean moveToTail) {
        // Combined extremes of K, D and J over the visible window only, not the whole series.
        float[] maxMin = calculateKDJMaxMin(k, d, j, maxVisibleNumber, moveToTail);
        float tempMax = maxMin[0];
        float tempMin = maxMin[1];
        // The range widens by 5% of each value's size whatever its sign: a max of 80 becomes 84, a
        // max of -20 becomes -19, a min of 10 becomes 9.5 and a min of -10 becomes -10.5.
        final float max = tempMax >= 0 ? tempMax * 1.05f : tempMax * 0.95f;
        final float min = tempMin >= 0 ? tempMin * 0.95f : tempMin * 1.05f;
        final float medianValue = (max + min) / 2.0f;
        // KDJ labels use plain price formatting with dec and no volume units; for 84 and 9.5 the
        // labels are 84, 46.75 and 9.5.
        List<String> leftValue = getLeftValueListWithoutFormat(max, medianValue, min);
        final SubScaleAdapter adapter = new SubScaleAdapter(mSqc.getContext(), mStock.marketId, dec);
        adapter.setLeft(leftValue);
        mSqc.setSubScaleDataAdapter("KDJ", adapter);
        mSqc.setSubCoordinatesExtremum("KDJ", max + "", min + "");
        // Runs when the view recomputes extremes, for example after scrolling, so the labels and
        // the sub-axis follow the new visible range without the 5% padding.
        final ViewContainer.OnCoordinateChangeListener listener = new ViewContainer.OnCoordinateChangeListener() {
            @Override
            public void onCoordinateChanged(float max, float min) {
                ZyLogger.i("StockChartDataReceiver>>KDJ", "max=" + max + ", min=" + min);
                float median = (max + min) / 2;
                List<String> values = getLeftValueListWithoutFormat(max, median, min);
                adapter.setLeft(values);
                mSqc.setSubCoordinatesExtremum("KDJ", max + "", min + "");
            }
        };
        // Posting puts setKDJData on the view's message queue, so it runs after the adapter and
        // extremes above are registered.
        mSqc.post(new Runnable() {
            @Override
            public void run() {
                mSqc.setKDJData(k, d, j, listener);
            }
        });
    }

    /**
     * Each line is scanned separately over the same window, and the three results are merged into
     * one max and one min.
     */
    private float[] calculateKDJMaxMin(List<String> k, List<String> d, List<String> j, int maxVisibleNumber, boolean moveToTail) {
        float[] kMaxMin = calculateMaxMin(k, maxVisibleNumber, moveToTail);
        float[] dMaxMin = calculateMaxMin(d, maxVisibleNumber, moveToTail);
        float[] jMaxMin = calculateMaxMin(j, maxVisibleNumber, moveToTail);
        return new float[]{
                NumberUtils.max(kMaxMin[0], dMaxMin[0], jMaxMin[0]),
                NumberUtils.min(kMaxMin[1], dMaxMin[1], jMaxMin[1])};
    }

    /**
     * Assigned in the constructor from MarketUtils.getShowVolumeUnit.
     */
    private long volumeUnit;

    @Override
    public void updateVOLData(final List<Histogram.HistogramBean> v, final int maxVisibleNumber, final boolean moveToTail) {
        String maxVolume = calculateVolMax(v, maxVisibleNumber, moveToTail);
        // Although named medianValue, this holds the top label: the maximum visible volume divided
        // by volumeUnit. For example, 5000000 with a unit of 10000 gives 500, so the labels are
        // 500, 250 and 0.
        double medianValue = NumberUtils.toDouble(maxVolume) / volumeUnit;
        final SubScaleAdapter adapter = new SubScaleAdapter(mSqc.getContext(), mStock.marketId, dec);
        adapter.setLeft(getLeftValueList(medianValue, medianValue / 2, 0));
        final ViewContainer.OnCoordinateChangeListener listener = new ViewContainer.OnCoordinateChangeListener() {
            @Override
            public void onCoordinateChanged(float max, float min) {
                ZyLogger.i("StockChartDataReceiver>>VOL", "max=" + max + ", min=" + min);
                // Recomputes the same three labels from the new max; the extremes are not reset
                // here, unlike the other indicators.
                adapter.setLeft(getLeftValueList((double) max / volumeUnit, (double) max / volumeUnit / 2, 0));
            }
        };
        mSqc.setSubScaleDataAdapter("VOL", adapter);
        // The extremes stay in raw volume units, while only the labels are divided by volumeUnit.
        mSqc.setSubCoordinatesExtremum("VOL", maxVolume, "0");
        mSqc.post(new Runnable() {
            @Override
            public void run() {
                mSqc.setKTurnoverData(v, listener);
            }
        });
    }

    private String calculateVolMax(List<Histogram.HistogramBean> list, int maxVisibleNumber, boolean moveToTail) {
        // The view supplies the half-open window [start, end) for the current visible count and
        // scroll position.
        int[] positions = mSqc.calculateDataPosition(maxVisibleNumber, moveToTail, list.size());
        int start = positions[0];
        int end = positions[1];
        float max = 0;
        for (int i = start; i < end; i++) {
            Histogram.HistogramBean bean = list.get(i);
            float c = bean.getTurnover();
            // The first element in the window seeds max, so an empty window returns "0.0".
            if (i == start) {
                max = c;
            } else {
                if (c > max) max = c;
            }
        }
        return max + "";
    }

    @Override
    public void updateMACDData(final List<String> dif, final List<String> dea, final List<MacdHistogram.MacdBean> hist, final int maxVisibleNumber, final boolean moveToTail) {
        float[] maxMin = calculateMACDMaxMin(dif, dea, hist, maxVisibleNumber, moveToTail);
        float max = maxMin[0];
        float min = maxMin[1];
        // The MACD axis is symmetric around zero: with max 0.8 and min -1.2 the larger size is
        // 1.2, giving extremes of 1.26 and -1.26 and a median of 0.
        float maxAbsSpr = Math.abs(min) > max ? Math.abs(min) : max;
        final SubScaleAdapter adapter = new SubScaleAdapter(mSqc.getContext(), mStock.marketId, dec);
        max = 1.05f * maxAbsSpr;
        min = 1.05f * -maxAbsSpr;
        float median = (max + min) / 2;
        // Unlike KDJ and RSI, MACD labels use amount formatting with units.
        List<String> leftValueList = getLeftValueList(max, median, min);
        adapter.setLeft(leftValueList);
        mSqc.setSubScaleDataAdapter("MACD", adapter);
        mSqc.setSubCoordinatesExtremum("MACD", max + "", min + "");
        final ViewContainer.OnCoordinateChangeListener listener = new ViewContainer.OnCoordinateChangeListener() {
            @Override
            public void onCoordinateChanged(float max, float min) {
                // Zero is passed as the middle label directly, which assumes the view keeps the
                // axis symmetric.
                adapter.setLeft(getLeftValueList(max, 0, min));
                mSqc.setSubCoordinatesExtremum("MACD", max + "", min + "");
            }
        };
        mSqc.post(new Runnable() {
            @Override
            public void run() {
                mSqc.setMACDData(dif, dea, hist, listener);
            }
        });
    }

    private float[] calculateMACDMaxMin(List<String> dif, List<String> dea, List<MacdHistogram.MacdBean> hist, int maxVisibleNumber, boolean moveToTail) {
        List<String> mbs = new ArrayList<>();
        // Histogram values are turned into strings for the whole list so that calculateMaxMin can
        // be reused; the window is applied afterwards.
        for (MacdHistogram.MacdBean b : hist) {
            mbs.add(String.valueOf(b.getMacd()));
        }

        float[] difMaxMin = calculateMaxMin(dif, maxVisibleNumber, moveToTail);
        float[] deaMaxMin = calculateMaxMin(dea, maxVisibleNumber, moveToTail);
        float[] histMaxMin = calculateMaxMin(mbs, maxVisibleNumber, moveToTail);
        return new float[]{
                NumberUtils.max(difMaxMin[0], deaMaxMin[0], histMaxMin[0]),
                NumberUtils.min(difMaxMin[1], deaMaxMin[1], histMaxMin[1])};
    }

    @Override
    public void updateRSIData(final List<String> rsiA, final List<String> rsiB, final List<String> rsiC, final int maxVisibleNumber, final boolean moveToTail) {
        float[] aMaxMin = calculateMaxMin(rsiA, maxVisibleNumber, moveToTail);
        float[] bMaxMin = calculateMaxMin(rsiB, maxVisibleNumber, moveToTail);
        float[] cMaxMin = calculateMaxMin(rsiC, maxVisibleNumber, moveToTail);
        float tempMax = NumberUtils.max(aMaxMin[0], bMaxMin[0], cMaxMin[0]);
        float tempMin = NumberUtils.min(aMaxMin[1], bMaxMin[1], cMaxMin[1]);
        // Same 5% outward padding as KDJ: a max of 70 becomes 73.5 and a min of 20 becomes 19.
        final float max = tempMax >= 0 ? tempMax * 1.05f : tempMax * 0.95f;
        final float min = tempMin >= 0 ? tempMin * 0.95f : tempMin * 1.05f;
        float median = (max + min) / 2;
        final SubScaleAdapter adapter = new SubScaleAdapter(mSqc.getContext(), mStock.marketId, dec);
        List<String> leftValueList = getLeftValueListWithoutFormat(max, median, min);
        adapter.setLeft(leftValueList);
        mSqc.setSubScaleDataAdapter("RSI", adapter);
        mSqc.setSubCoordinatesExtremum("RSI", max + "", min + "");
        final ViewContainer.OnCoordinateChangeListener listener = new ViewContainer.OnCoordinateChangeListener() {
            @Override
            public void onCoordinateChanged(float max, float min) {
                float median = (max + min) / 2;
                List<String> values = getLeftValueListWithoutFormat(max, median, min);
                adapter.setLeft(values);
                mSqc.setSubCoordinatesExtremum("RSI", max + "", min + "");
            }
        };
        mSqc.post(new Runnable() {
            @Override
            public void run() {
                mSqc.setRSIData(rsiA, rsiB, rsiC, listener);
            }
        });
    }

    private float[] calculateMaxMin(List<String> list, int maxVisibleNumber, boolean moveToTail) {
        // The window is recomputed for each list from its own size, so lists of different lengths
        // can get different windows.
        int[] positions = mSqc.calculateDataPosition(maxVisibleNumber, moveToTail, list.size());
        int start = positions[0];
        int end = positions[1];
        float max = 0, min = 0;
        for (int i = start; i < end; i++) {
            String c = list.get(i);
            float cf = (float) NumberUtils.toFloat(c);
            // The first element in the window seeds both bounds, so negative series are handled
            // and an empty window returns {0, 0}.
            if (i == start) {
                max = cf;
                min = cf;
            } else {
                if (cf > max) max = cf;
                if (cf < min) min = cf;
            }
        }
        return new float[]{max, min};
    }

    private BigChartKScaleAdapter mKScaleAdapter;

    @Override
    public void updateSpecialIndex(final List<CandleLine.CandleLineBean> klist, final List<IndexTransfer> indexList, String indexName, final boolean moveToTail) {
        // Reuses the view's current main Y scale instead of computing one, so it needs a non-empty
        // list there; this method does no tab check.
        List<String> kYScaleList = mSqc.getYScaleList();
        mKScaleAdapter.setYScaleList(kYScaleList);
        String lastScaleVal = kYScaleList.get(kYScaleList.size() - 1);
        String firstScaleVal = kYScaleList.get(0);
        mSqc.setMainCoordinatesExtremum(firstScaleVal, lastScaleVal);
        mSqc.post(new Runnable() {
            @Override
            public void run() {
                mSqc.setIndexData(klist, indexList, moveToTail);
            }
        });
    }

    @Override
    public boolean updateKData(final List<CandleLine.CandleLineBean> klineList, final int klineType, int maxVal, final boolean moveToTail) {
        // Each K-line tab accepts only one kline type: day 10, week 11, month 20, 1-minute 1,
        // 3-minute 4, 5-minute 2, 15-minute 5, 30-minute 6 and 60-minute 3. A mismatch returns
        // false and nothing is drawn; tabs that are not listed accept any type.
        if (mIChartView != null) {
            int checkedIndexId = mIChartView.getCheckedIndexId();
            if (checkedIndexId == R.id.chart_day_k && klineType != 10) {
                return false;
            } else if (checkedIndexId == R.id.chart_week_k && klineType != 11) {
                return false;
            } else if (checkedIndexId == R.id.chart_month_k && klineType != 20) {
                return false;
            } else if (checkedIndexId == R.id.chart_1minute_k && klineType != 1) {
                return false;
            } else if (checkedIndexId == R.id.chart_3minute_k && klineType != 4) {
                return false;
            } else if (checkedIndexId == R.id.chart_5minute_k && klineType != 2) {
                return false;
            } else if (checkedIndexId == R.id.chart_15minute_k && klineType != 5) {
                return false;
            } else if (checkedIndexId == R.id.chart_30minute_k && klineType != 6) {
                return false;
            } else if (checkedIndexId == R.id.chart_60minute_k && klineType != 3) {
                return false;
            }
        }
        mSqc.setLongitudeNum(5);
        mSqc.setMainLatitudeNum(3);
        mSqc.setSubLatitudeNum(2);

        // Holds the raw visible high, the raw visible low, the top scale label and the bottom
        // scale label, in that order.
        String[] values = calculateKlineMaxMin(mSqc.getMainLatitudeNumber(), maxVal, moveToTail, klineList);
        String max = values[2];
        String min = values[3];
        mKScaleAdapter.setKlineType(klineType);
        // Called before the adapter is swapped in; its return value is not used here.
        mSqc.getDrawCandleIndexAndScreenCount();
        mSqc.setMainScaleDataAdapter(mKScaleAdapter);
        mSqc.setMainCoordinatesExtremum(max, min);
        // The raw high and low are passed separately from the rounded axis extremes.
        mSqc.setMaxMinPrice(values[0], values[1]);
        mSqc.setKData(klineList, maxVal, moveToTail, mKScaleAdapter.getPattern());
        // postInvalidate makes the main chart redraw on the UI thread after the new candles are
        // set.
        mSqc.getMainChartView().postInvalidate();
        if (mIChartView != null) {
            mIChartView.updateSkillColorOfMain();
        }
        return true;
    }

    @Override
    public void cancelKlineDataUpdate() {
        // The scroll is cancelled both on the chart view and on the IChartView, when one exists.
        mSqc.cancelCandleLineScroll();
        if (mIChartView != null) mIChartView.cancelCandleLineScroll();
    }

    private String[] calculateKlineMaxMin(int mainLatitudeNum, int maxVisibleNumber, boolean moveToTail, List<CandleLine.CandleLineBean> list) {
        int[] positions = mSqc.calculateDataPosition(maxVisibleNumber, moveToTail, list.size());
        int start = positions[0];
        int end = positions[1];
        float max = 0, min = 0;
        for (int i = start; i < end; i++) {
            CandleLine.CandleLineBean bean = list.get(i);
            float h = bean.getHeightPrice();
            float l = bean.getLowPrice();
            // i == 0 can only match when start is 0, where i == start already holds, so seeding
            // happens at the first visible candle.
            if (i == start || i == 0) {
                max = h;
                min = l;
            } else {
                if (h > max) max = h;
                // Lows that are zero or negative are skipped, and a non-positive seed is replaced
                // by the first positive low. For lows 0, 10.2 and 9.8 the result is 9.8.
                if (l > 0 && (l < min || min <= 0)) min = l;
            }
        }
        // The scale is built twice: the second pass feeds the first pass's outer labels back in,
        // and its outer labels become the axis extremes.
        List<String> lList = (List<String>) StockBigChartManager.getKScale(mainLatitudeNum, max + "", min + "").get("leftscale");
        lList = (List<String>) StockBigChartManager.getKScale(mainLatitudeNum, lList.get(0), lList.get(lList.size() - 1)).get("leftscale");
        return new String[]{max + "", min + "", lList.get(0), lList.get(lList.size() - 1)};
    }

    @Override
    public void updateOtherIndex(final IndexResult result, final String indexName) {
        // The result works out its own extremes for the named index, keeps them via setMaxMin, and
        // passes them to the matching sub-axis.
        double[] maxMin = result.getMaxMin(indexName);
        result.setMaxMin(maxMin[0], maxMin[1]);
        mSqc.setSubCoordinatesExtremum(indexName, maxMin[0] + "", maxMin[1] + "");
        mSqc.post(new Runnable() {
            @Override
            public void run() {
                // Drawing is posted so it runs after the sub-axis extremes above are set.
                mSqc.setOtherIndexData(result, indexName);
            }
        });
    }

    /**
     * Formats each value with QuoteUtils.getAmount using dec, the HK flag and the unit strings; a
     * null or empty argument gives an empty list.
     */
    private List<String> getLeftValueList(double... values) {
        List<String> list = new ArrayList<>();
        if (values != null && values.length > 0) {
            for (double value : values) {
                String amount = QuoteUtils.getAmount(value, dec, isHK, units);
                list.add(amount + "");
            }
        }
        return list;
    }

    /**
     * Formats with QuoteUtils.getPrice and dec only, so no unit suffix is added.
     */
    private List<String> getLeftValueListWithoutFormat(double... values) {
        List<String> list = new ArrayList<>();
        if (values != null && values.length > 0) {
            for (double value : values) {
                String price = QuoteUtils.getPrice(value, dec);
                list.add(price + "");
            }
        }
        return list;
    }

}
