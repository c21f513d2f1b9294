/*
 * Draws report flags on a candlestick chart, one for each report whose date matches a bar. execute
 * loads the bars and the reports through the shared data manager, and invokeAllReportData builds
 * one reusable flag bean per matched report. getDataPoints is called for a visible bar range and
 * runs three steps in order: it picks the reports in that range, builds marker circles for their
 * dates, and then places each flag's rectangle and title. Rectangles are placed so that they avoid
 * the circles and any flag already placed. setCanvasView and setKChartState must be called before
 * getDataPoints can return anything new.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.impl;

import android.util.ArrayMap;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.AbstractKChartIndicatorBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 产业资本追踪报告旗帜指标
 */
public class GZBGIndicator extends AbstractKChartIndicatorBase {
    /**
     * Maps a report date string to the bar with exactly that time. It is rebuilt by
     * invokeAllReportData and read by the two range builders to find each report's bar.
     */
    private ArrayMap<String, KlineBean> maps = new ArrayMap<>();
    /**
     * Stays null until execute gets a non-null report list from the manager. A later null result
     * leaves the earlier list in place.
     */
    private List<ReportsBean> reportAllBeanList;//所有报告信息
    private List<ReportsBean> reportPartBeans = new ArrayList<>();//当前显示区间内的报告信息

    /**
     * Holds one bean per matched report, each carrying its own rect, circle and title beans. The
     * layout code updates these beans in place on every pass instead of making new ones.
     */
    private List<VirtualFlagBean> virtualFlagAllBeanList = new ArrayList<>();//旗帜绘制时候的全部数据
    /**
     * Holds the flags placed so far in the current pass. judgeRectAllOver checks new rectangles
     * against this list, so where a flag lands depends on the order of placement.
     */
    private List<VirtualFlagBean> partFlagBeanList = new ArrayList<>();//依据指标方式返回的划分出来的所有旗帜的数据
    /**
     * Holds one marker box per visible report date, shared by all reports on that date.
     * judgeCircleAllOver keeps rectangles from covering these boxes.
     */
    private List<VirtualFlagBean.CircleBean> partCirlceBeanList = new ArrayList<>();

    private KChartCanvasView canvasView;
    private KChartState kChartState;

    /**
     * Registers under the fixed indicator id i_gzld. execute and getDataPoints add the same id to
     * the symbol to form the report key.
     */
    public GZBGIndicator(KChartDataManager dataManager, String symbol, String ktype, String fq) {
        super(dataManager, "i_gzld", symbol, ktype, fq);
    }

    @Override
    public boolean isNotData() {
        // Returns true while reports were never loaded or the list is empty. It does not depend on
        // whether any report matched a bar.
        return ObjectUtils.isEmpty(reportAllBeanList);
    }

    /**
     * Left empty because the flags add no price range of their own; they use the canvas's
     * price-to-y mapping through getYY.
     */
    @Override
    public void findMaxMinWithState(KChartState kChartState) {
    }


    @Override
    public float getYMax() {
        return 0;
    }

    @Override
    public float getYMin() {
        return 0;
    }

    @Override
    public void execute() {
        // The bars are fetched first because report matching needs them; if they are absent, the
        // held reports are left as they were.
        mKLineList = dataManager.getAllList(symbol, period, fq);
        if (mKLineList == null) return;//如果当前数据未加载完成，则不绘制
        if (mKLineList.size() == 0) return;//如果当前数据未加载完成，则不绘制
        // Uses the same key format as getDataPoints, for example a symbol "600000" gives
        // "600000:i_gzld".
        String key = symbol + ":i_gzld";
        List<ReportsBean> allList = dataManager.getReportsData(key);
        if (allList != null) {
            reportAllBeanList = allList;
        }
        // Runs even when the manager returned null, so the date map and flag beans are rebuilt
        // from the reports already held.
        invokeAllReportData();
    }

    @Override
    public List getDataPoints(int start, int stop) {//获取展示部分点位对应的数据
        // Reloads when nothing is held yet, or when the manager holds more reports than this
        // indicator. The second case picks up reports that arrived after the last execute.
        String key = symbol + ":i_gzld";
        if (reportAllBeanList == null || reportAllBeanList.size() == 0) {
            this.execute();
        }
        List<ReportsBean> reportsData = dataManager.getReportsData(key);
        if (reportsData != null
                && reportAllBeanList != null
                && reportsData.size() > reportAllBeanList.size()) {//当数据管理器中的数据多于当前持有的数据的时候
            this.execute();//手动触发一次
        }
        // The early returns hand back the list from the previous pass unchanged. That list is
        // empty before the first complete pass.
        if (reportAllBeanList == null) return partFlagBeanList;
        if (reportAllBeanList.size() == 0) return partFlagBeanList;
        if (mKLineList == null) return partFlagBeanList;
        if (kChartState == null) return partFlagBeanList;
        if (canvasView == null) return partFlagBeanList;
        // Clamps the range to the bar list, so for example stop 120 on 100 bars becomes 99. start
        // is only raised to 0 and is not checked against the upper end.
        if (start < 0) start = 0;
        if (stop >= mKLineList.size()) stop = mKLineList.size() - 1;
        // The order matters. Circles must exist before the rectangles are placed, so that
        // adjustRectLocation can move rectangles off them.
        getPartReportData(start, stop);
        getPartCircleBean();
        getVirtualFlagBeanList();
        return partFlagBeanList;
    }

    /**
     * 将所有报告信息与K线数据按日期匹配，生成全部旗帜数据集
     */
    void invokeAllReportData() {
        if (reportAllBeanList == null) return;
        maps.clear();
        virtualFlagAllBeanList.clear();

        // Reports whose date has no bar with an identical time string are dropped. Such reports
        // get no flag bean and no map entry.
        for (ReportsBean item : reportAllBeanList) {
            //查找当前item对应的数据，已时间为凭据，如果没有，则不进行操作
            int index = SearchUtils.binarySearchIndex(item.getReport_date(), mKLineList);
            if (index == -1) continue;
            KlineBean currentKlineBean = mKLineList.get(index);
            // The search result is accepted only when the bar's time text equals the report date
            // exactly.
            if (!currentKlineBean.getTime().equals(item.getReport_date())) continue;
            // Two reports on one date share this map entry but get separate flag beans.
            maps.put(currentKlineBean.getTime(), currentKlineBean);
            // Date and add time are copied as strings. getRepeatVirtualFlagBean later finds this
            // bean again by joining the two.
            VirtualFlagBean tempVirtualFlagBean = new VirtualFlagBean();
            tempVirtualFlagBean.setDate("" + item.getReport_date());
            tempVirtualFlagBean.setAddTime("" + item.getAdd_time());
            tempVirtualFlagBean.setRectBean(new VirtualFlagBean.RectBean());
            tempVirtualFlagBean.setCircleBean(new VirtualFlagBean.CircleBean());
            tempVirtualFlagBean.setTitleBean(new VirtualFlagBean.TitleBean());
            virtualFlagAllBeanList.add(tempVirtualFlagBean);
        }
    }

    /**
     * Left empty, so loading more bars does not re-run matching until execute or getDataPoints
     * triggers it.
     */
    @Override
    public void executeLoadMore() {
    }

    /**
     * 判断当前是否有数据进行显示
     *
     * @return
     */
    public boolean getStockTrackSignal() {
        // Reflects only the last getPartReportData call, so it stays false until a visible range
        // has been computed with a report inside it.
        return reportPartBeans.size() > 0;
    }

    /**
     * 获取在当前屏幕中应该显示的部分的信息
     *
     * @param start
     * @param stop
     */
    void getPartReportData(int start, int stop) {
        // A report is kept when its parsed date lies between the stop bar's time and the start
        // bar's time, inclusive. The test can select anything only when the start bar is not older
        // than the stop bar, as with bars ordered newest first.
        reportPartBeans.clear();
        KlineBean startKlineBean = mKLineList.get(start);
        KlineBean stopKlineBean = mKLineList.get(stop);
        long startKlineTime = startKlineBean.getDate().getTime();
        long stopKlineTime = stopKlineBean.getDate().getTime();
        for (ReportsBean item : reportAllBeanList) {
            long topReportTime = ValueUtil.stringToDate(item.getReport_date(), ValueUtil.YY_MD).getTime();
            if (topReportTime <= startKlineTime && topReportTime >= stopKlineTime) {
                reportPartBeans.add(item);
            }
        }
    }


    /**
     * 获取转换后的绘制的米点位以及方框数据集
     */
    void getVirtualFlagBeanList() {
        // Walks the visible reports backwards, so the report last in the list is placed first and
        // later ones move around it. Reports with no matching bar are logged and skipped.
        partFlagBeanList.clear();
        for (int i = reportPartBeans.size() - 1; i >= 0; i--) {
            ReportsBean item = reportPartBeans.get(i);
            KlineBean currentKlineBean = maps.get(item.getReport_date());
            if (currentKlineBean == null) {
                ZyLogger.i("这里的数据为null  date : " + item.getReport_date());
            } else {
                VirtualFlagBean tempVirtualFlagBean = getVirtualFlagBean(currentKlineBean, item);
                partFlagBeanList.add(tempVirtualFlagBean);
            }
        }
    }

    /**
     * 依据报告信息以及指定位置的数据信息，获得封装之后的用来进行绘制的信息
     *
     * @param currentKlineBean 当前的kLine信息
     * @param item             报告信息
     * @return 封装完成的绘制结构化信息
     */
    VirtualFlagBean getVirtualFlagBean(KlineBean currentKlineBean, ReportsBean item) {
        // Reuses the bean built in invokeAllReportData by matching date plus add time. Every
        // coordinate below overwrites that bean's earlier values.
        VirtualFlagBean tempVirtualFlagBean = getRepeatVirtualFlagBean(item.getReport_date(), (item.getAdd_time()));
        float currentKlineBeanX = getRealFlagX(currentKlineBean);//当前点对于的实际x坐标
        float currentKlineBeanY = getRealFlagY(currentKlineBean);//当前点对应的实际y坐的
        boolean currentKlineOrientation = getFlagOrientation(currentKlineBean);//当前点的方向的是向左还是向右

        tempVirtualFlagBean.setX_start(currentKlineBeanX);
        tempVirtualFlagBean.setY_start(currentKlineBeanY);
        tempVirtualFlagBean.setOrientation(currentKlineOrientation);

        // Fills the flag's own circle with the same numbers that getPartCircleBean put in the
        // shared marker for this date.
        getFlagCircleBean(currentKlineBean, tempVirtualFlagBean.getCircleBean());
        getFlagRectBean(currentKlineBean, tempVirtualFlagBean);
        // direction is true when the rectangle was flipped below the bar. The pole height then
        // runs from the bar's high down to the rectangle's bottom; otherwise it runs from the high
        // up to the rectangle's top.
        boolean rectHeightDirection = tempVirtualFlagBean.getRectBean().isDirection();
        tempVirtualFlagBean.setFlagDirection(rectHeightDirection);
        tempVirtualFlagBean.setHeight(!rectHeightDirection ?
                currentKlineBeanY - tempVirtualFlagBean.getRectBean().getTop() :
                tempVirtualFlagBean.getRectBean().getBottom() - currentKlineBeanY);
        getTitleBean(item, tempVirtualFlagBean);
        return tempVirtualFlagBean;
    }

    /**
     * 获取全数据中存在的数据
     *
     * @param dateValue
     * @param addTime
     * @return 可能返回空
     * @throws NullPointerException
     */
    VirtualFlagBean getRepeatVirtualFlagBean(String dateValue, String addTime) throws NullPointerException {
        // Matches on the joined string, so date "2020-01-02" with add time "9" equals date
        // "2020-01-0" with add time "29". The first match in list order wins.
        for (VirtualFlagBean item : virtualFlagAllBeanList) {
            if ((item.getDate() + item.getAddTime()).equals(dateValue + addTime)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Counts bars leftward from the right end of the painted area, taking each bar's centre. For
     * example, with padding 0, left width 40, paint width 500, item width 10, bar index 12 and
     * state index 10, the result is 40 + 500 - 20 - 5 = 515.
     */
    float getRealFlagX(KlineBean currentKlineBean) {
        float itemWidth = canvasView.getItemWidth();//K线宽度
        float itemPaintWidth = canvasView.getPaintWidth();
        return canvasView.getPaddingLeft() + canvasView.getLeftWidth() + itemPaintWidth
                - (mKLineList.indexOf(currentKlineBean) - kChartState.getIndex()) * itemWidth
                - itemWidth / 2;//当前点对于的实际x坐标
    }

    /**
     * The flag is anchored at the bar's high price, converted to a screen y by the canvas.
     */
    float getRealFlagY(KlineBean currentKlineBean) {
        return canvasView.getYY(currentKlineBean.highFloat);
    }

    /**
     * Used only when a rectangle flips below the bar, which places it under the bar's low.
     */
    float getRealFlagBottomY(KlineBean currentKlineBean) {
        return canvasView.getYY(currentKlineBean.lowFloat);
    }

    /**
     * 当前旗子的方向，true 为左向，false为右向
     *
     * @param currentKlineBean 当前KLine信息
     * @return 当前旗子的方向，true 为左向，false为右向
     */
    boolean getFlagOrientation(KlineBean currentKlineBean) {
        // Measures the bar centre's distance from the right end of the painted area, matching
        // getRealFlagX. Flags within eight capped item widths of that end open to the left so they
        // stay inside the chart. With item width 10 and an offset of 3 bars, 35 < 80, so the flag
        // opens left.
        float itemWidth = canvasView.getItemWidth();//K线宽度
        float realFlagX = itemWidth / 2 +
                (mKLineList.indexOf(currentKlineBean) - kChartState.getIndex()) * itemWidth;
        return realFlagX < getKChartItemWidth() * 8;
    }

    /**
     * 获取当前需要绘制的K点坐标信息
     */
    void getPartCircleBean() {
        // partCirlceBeanList is rebuilt on each call, so it holds one circle per date in the
        // current range, each with fresh coordinates.
        partCirlceBeanList.clear();
        for (int i = reportPartBeans.size() - 1; i >= 0; i--) {
            // Every report on a date updates the same circle, so the list ends with one entry per
            // date.
            ReportsBean item = reportPartBeans.get(i);
            KlineBean currentKlineBean = maps.get(item.getReport_date());
            if (currentKlineBean == null) {
                ZyLogger.i("这里的数据为null  date : " + item.getReport_date());
                continue;
            } else {
                VirtualFlagBean.CircleBean repeatFlagBean = getRepeatCircleBean(partCirlceBeanList, item.getReport_date());
                if (repeatFlagBean == null) {
                    repeatFlagBean = new VirtualFlagBean.CircleBean();
                    repeatFlagBean.setDate(item.getReport_date());
                    partCirlceBeanList.add(repeatFlagBean);
                }
                getFlagCircleBean(currentKlineBean, repeatFlagBean);
            }
        }
    }

    /**
     * 查找已经绘制有K点的数据
     *
     * @param partCirlceBeanList
     * @param reportDate         数据的时间
     * @return
     */
    VirtualFlagBean.CircleBean getRepeatCircleBean(List<VirtualFlagBean.CircleBean> partCirlceBeanList, String reportDate) {
        // Matches by exact date text and returns the first match, or null so that the caller
        // creates a new entry.
        for (VirtualFlagBean.CircleBean item : partCirlceBeanList) {
            if (item.getDate().equals(reportDate)) return item;
        }
        return null;
    }

    /**
     * 获取当前K点集合数据
     */
    void getFlagCircleBean(KlineBean currentKlineBean, VirtualFlagBean.CircleBean tempVirtualFlagBean) {
        // Builds a box of radius 4 that sits just above the high. For x = 100 and y = 200 this
        // gives left 96, right 104, top 192, bottom 200, and a centre y of 196.
        float currentKlineBeanX = getRealFlagX(currentKlineBean);
        float currentKlineBeanY = getRealFlagY(currentKlineBean);
        float circleRadius = 4.0F;
        tempVirtualFlagBean.setX(currentKlineBeanX);
        tempVirtualFlagBean.setY(currentKlineBeanY - circleRadius);
        tempVirtualFlagBean.setLeft(currentKlineBeanX - circleRadius);
        tempVirtualFlagBean.setRight(currentKlineBeanX + circleRadius);
        tempVirtualFlagBean.setTop(currentKlineBeanY - circleRadius * 2);
        tempVirtualFlagBean.setRadius(circleRadius);
        tempVirtualFlagBean.setHeight(circleRadius * 2);
        tempVirtualFlagBean.setWidth(circleRadius * 2);
        tempVirtualFlagBean.setBottom(currentKlineBeanY);
    }

    void getFlagRectBean(KlineBean currentKlineBean, VirtualFlagBean currentFlagBean) {
        // Resets hide and direction first, because the bean is reused from the previous pass.
        VirtualFlagBean.RectBean tempVirtualFlagBean = currentFlagBean.getRectBean();
        tempVirtualFlagBean.setHideRect(false);
        tempVirtualFlagBean.setDirection(false);
        // The width is seven capped item widths, and the height is 14/47 of the width. With item
        // width 10 this gives 70 by about 20.85.
        tempVirtualFlagBean.setWidth(getKChartItemWidth() * 7);
        tempVirtualFlagBean.setHeight(getKChartItemWidth() * 7 * 14 / 47f);

        float currentKlineBeanX = getRealFlagX(currentKlineBean);
        float currentKlineBeanY = getRealFlagY(currentKlineBean);

        if (getFlagOrientation(currentKlineBean)) {//如果当前为左向， 则 在旗子左向 ， right = 旗子顶点线
            tempVirtualFlagBean.setLeft(currentKlineBeanX - tempVirtualFlagBean.getWidth());
            tempVirtualFlagBean.setRight(currentKlineBeanX);
        } else {//如果当前为右向， 则 在旗子右向 ， left = 旗子顶点线
            tempVirtualFlagBean.setLeft(currentKlineBeanX);
            tempVirtualFlagBean.setRight(currentKlineBeanX + tempVirtualFlagBean.getWidth());
        }
        // Starts one rectangle height above the high, so with y 200 and height 20 the rectangle
        // spans 160 to 180.
        tempVirtualFlagBean.setTop(currentKlineBeanY - tempVirtualFlagBean.getHeight() * 2);
        tempVirtualFlagBean.setBottom(currentKlineBeanY - tempVirtualFlagBean.getHeight());
        adjustRectLocation(currentKlineBean, tempVirtualFlagBean);
        // A rectangle pushed below the bottom of the chart's lower areas is hidden, and the title
        // then attaches to the circle instead.
        if (judgeBottomOver(tempVirtualFlagBean)) {
            tempVirtualFlagBean.setHideRect(true);
        }
    }

    void adjustRectLocation(KlineBean currentKlineBean, VirtualFlagBean.RectBean tempVirtualFlagBean) {
        // Repeats until the rectangle is inside the top edge and overlaps no placed flag and no
        // marker circle. Each overlap step moves it 16 px away from the bar: up while above, down
        // once it has flipped below.
        while (judgeRectAllOver(tempVirtualFlagBean) || judgeTopOver(tempVirtualFlagBean) || judgeCircleAllOver(tempVirtualFlagBean)) {
            if (judgeTopOver(tempVirtualFlagBean)) {//顶部超出时，改为显示在K线最低点下方
                tempVirtualFlagBean.setDirection(true);
                // The flip moves the rectangle below the low, leaving a gap of one height. For
                // example, with low y 300 and height 20 it spans 320 to 340.
                tempVirtualFlagBean.setTop(getRealFlagBottomY(currentKlineBean) + tempVirtualFlagBean.getHeight());
                tempVirtualFlagBean.setBottom(getRealFlagBottomY(currentKlineBean) + 2 * tempVirtualFlagBean.getHeight());
            }
            if (judgeRectAllOver(tempVirtualFlagBean)) {//判断旗帜是否有重叠的
                if (tempVirtualFlagBean.isDirection()) {
                    tempVirtualFlagBean.setTop(tempVirtualFlagBean.getTop() + 16);
                    tempVirtualFlagBean.setBottom(tempVirtualFlagBean.getBottom() + 16);
                } else {
                    tempVirtualFlagBean.setTop(tempVirtualFlagBean.getTop() - 16);
                    tempVirtualFlagBean.setBottom(tempVirtualFlagBean.getBottom() - 16);
                }
            }
            if (judgeCircleAllOver(tempVirtualFlagBean)) {//判断K点是否有重叠的
                if (tempVirtualFlagBean.isDirection()) {
                    tempVirtualFlagBean.setTop(tempVirtualFlagBean.getTop() + 16);
                    tempVirtualFlagBean.setBottom(tempVirtualFlagBean.getBottom() + 16);
                } else {
                    tempVirtualFlagBean.setTop(tempVirtualFlagBean.getTop() - 16);
                    tempVirtualFlagBean.setBottom(tempVirtualFlagBean.getBottom() - 16);
                }
            }
        }
    }

    VirtualFlagBean.TitleBean getTitleBean(ReportsBean item, VirtualFlagBean tempVirtualFlagBean) {
        VirtualFlagBean.TitleBean title = tempVirtualFlagBean.getTitleBean();
        VirtualFlagBean.RectBean rect = tempVirtualFlagBean.getRectBean();
        VirtualFlagBean.CircleBean circle = tempVirtualFlagBean.getCircleBean();
        // The title box is fixed at 210 by 47 dp, which SizeUtils turns into pixels.
        title.setWidth(SizeUtils.dp2px(210.0F));
        title.setHeight(SizeUtils.dp2px(47.0F));
        title.setUrl(item.getReport_url());
        title.setReportTitle(item.getReport_title());
        title.setReport_short_title(item.getReport_short_title());
        title.setDate(item.getReport_date());
        boolean orientation = getTitleOrientation(tempVirtualFlagBean);//显示在旗子的哪方  true 左， false 右
        boolean direction = getTitleDirection(tempVirtualFlagBean);//title是否会超出K线区域底部
        title.setTitleOrientation(orientation);
        title.setTitleDirection(direction);
        // While the rectangle is shown, a left-opening flag always makes getTitleOrientation
        // return true. So the three branches below cover every case that can occur here.
        if (!rect.isHideRect()) {
            if (!orientation && !tempVirtualFlagBean.isOrientation()) {//旗子右向且title显示在右侧
                // When the title would overflow the bottom, it is raised by its full height so
                // that its lower edge rests at the rectangle's vertical middle. Otherwise its top
                // starts there.
                if (!direction) {
                    title.setTitleX(rect.getRight());
                    title.setTitleY(rect.getBottom() - rect.getHeight() / 2 - 0);
                } else {
                    title.setTitleX(rect.getRight());
                    title.setTitleY(rect.getBottom() - rect.getHeight() / 2 - title.getHeight());
                }
            } else if (orientation && !tempVirtualFlagBean.isOrientation()) {//旗子右向但title需显示在左侧
                if (!direction) {
                    title.setTitleX(rect.getLeft() - title.getWidth());
                    title.setTitleY(rect.getBottom() - rect.getHeight() / 2 - 0);
                } else {
                    title.setTitleX(rect.getLeft() - title.getWidth());
                    title.setTitleY(rect.getBottom() - rect.getHeight() / 2 - title.getHeight());
                }
            } else if (orientation && tempVirtualFlagBean.isOrientation()) {//如果rect是由K点左向的并且title得位置在左边，则将title的放在标签的左边
                if (!direction) {
                    title.setTitleX(rect.getLeft() - title.getWidth());
                    title.setTitleY(rect.getBottom() - rect.getHeight() / 2 - 0);
                } else {
                    title.setTitleX(rect.getLeft() - title.getWidth());
                    title.setTitleY(rect.getBottom() - rect.getHeight() / 2 - title.getHeight());
                }
            }
        } else {
            // With the rectangle hidden, the title hangs off the marker box using the same
            // middle-line rule, measured at the circle's centre y.
            if (!orientation) {//矩形隐藏时，title显示在K点右侧
                if (!direction) {
                    title.setTitleX(circle.getRight());
                    title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - 0);
                } else {
                    title.setTitleX(circle.getRight());
                    title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - title.getHeight());
                }
            } else {
                if (!direction) {
                    title.setTitleX(circle.getLeft() - title.getWidth());
                    title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - 0);
                } else {
                    title.setTitleX(circle.getLeft() - title.getWidth());
                    title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - title.getHeight());
                }
            }
        }
        return title;
    }

    /**
     * 显示在旗子的哪方
     *
     * @param tempVirtualFlagBean
     * @return
     */
    boolean getTitleOrientation(VirtualFlagBean tempVirtualFlagBean) {
        VirtualFlagBean.RectBean rect = tempVirtualFlagBean.getRectBean();
        VirtualFlagBean.TitleBean title = tempVirtualFlagBean.getTitleBean();
        VirtualFlagBean.CircleBean circle = tempVirtualFlagBean.getCircleBean();
        // The right edge comes from the chart width plus the left area and both paddings. A title
        // that would pass this edge is put on the left instead.
        float kCanvasX = canvasView.getKWidth() + canvasView.getLeftWidth()
                + canvasView.getPaddingLeft() + canvasView.getPaddingRight();//k线横向最右边的点位
        if (!rect.isHideRect()) {
            if (!tempVirtualFlagBean.isOrientation()) {//如果rect是由K点右位展开的，则有两种方向展开的可能
                // For example, a rectangle right edge of 700 plus a 630 px title against an edge
                // of 1080 gives 1330 > 1080, so the title goes left.
                return rect.getRight() + title.getWidth() > kCanvasX;
            } else {//如果rect是由K点左向的并且title得位置在左边，则将title的放在标签的左边
                return true;
            }
        } else {
            return circle.getRight() + title.getWidth() > kCanvasX;
        }
    }

    /**
     * 显示在标签的上方 还是 下方
     *
     * @param tempVirtualFlagBean
     * @return
     */
    boolean getTitleDirection(VirtualFlagBean tempVirtualFlagBean) {
        VirtualFlagBean.RectBean rect = tempVirtualFlagBean.getRectBean();
        VirtualFlagBean.CircleBean circle = tempVirtualFlagBean.getCircleBean();
        VirtualFlagBean.TitleBean title = tempVirtualFlagBean.getTitleBean();
        // The visible height adds the MA strip, the candle area and the top and bottom padding. A
        // title starting at the anchor middle that would pass this line is flipped upward.
        float showViewHeight = canvasView.getMaHeight() +//ma横坐标标准高度
                canvasView.getKHeight() +//K线横坐标标准高度
                canvasView.getKlinePadding() * 2;//K线横坐标标准高度预留的距离,由上下两个相等值组成
        if (!rect.isHideRect()) {
            return rect.getBottom() - rect.getHeight() / 2 + title.getHeight() > showViewHeight;
        } else {
            return circle.getBottom() - circle.getHeight() / 2 + title.getHeight() > showViewHeight;
        }
    }

    /**
     * 判断是否与所有已显示的发生冲突
     *
     * @param tempVirtualFlagBean
     * @return
     */
    boolean judgeRectAllOver(VirtualFlagBean.RectBean tempVirtualFlagBean) {
        // Checks against the flags placed earlier in this pass only, since the list is cleared
        // before each pass.
        if (tempVirtualFlagBean == null) return false;
        for (VirtualFlagBean item : partFlagBeanList) {
            if (judgeRectOver(tempVirtualFlagBean, item.getRectBean())) return true;
        }
        return false;
    }

    /**
     * 判断是否与所有已显示的K点冲突
     *
     * @param tempVirtualFlagBean
     * @return
     */
    boolean judgeCircleAllOver(VirtualFlagBean.RectBean tempVirtualFlagBean) {
        if (tempVirtualFlagBean == null) return false;
        // The circle's edges are passed as a box, so the marker's square bounds are used, not its
        // round shape.
        for (VirtualFlagBean.CircleBean item : partCirlceBeanList) {
            if (judgeRectOver(tempVirtualFlagBean, item.getLeft(), item.getTop(), item.getRight(), item.getBottom()))
                return true;
        }
        return false;
    }

    /**
     * 检查将要绘制的bean 与 现存K点位置是否交叉
     *
     * @param tempVirtualFlagBean   将要绘制的bean
     * @param leftItemRect          现存K点的左侧位置值
     * @param topItemRect           现存K点的顶部位置值
     * @param rightItemRect         现存K点的右侧位置值
     * @param bottomItemRectBottom  现存K点的底部位置值
     * @return
     */
    boolean judgeRectOver(VirtualFlagBean.RectBean tempVirtualFlagBean, float leftItemRect, float topItemRect, float rightItemRect, float bottomItemRectBottom) {
        // Counts as overlap only when one of the other box's four corners lies inside the
        // candidate rectangle, edges included.
        if (tempVirtualFlagBean == null) return false;
        boolean left = contains(tempVirtualFlagBean, leftItemRect, topItemRect);
        boolean right = contains(tempVirtualFlagBean, rightItemRect, topItemRect);
        boolean bottomLeft = contains(tempVirtualFlagBean, leftItemRect, bottomItemRectBottom);
        boolean bottomRight = contains(tempVirtualFlagBean, rightItemRect, bottomItemRectBottom);
        if (left || right || bottomLeft || bottomRight)
            return true;
        return false;
    }

    /**
     * 检查将要绘制的矩形bean 与 现存矩形位置是否交叉
     *
     * @param startVirtualFlagBean   将要绘制的bean
     * @param endVirtualFlagBean        现存bean
     * @return
     */
    boolean judgeRectOver(VirtualFlagBean.RectBean startVirtualFlagBean, VirtualFlagBean.RectBean endVirtualFlagBean) {
        if (startVirtualFlagBean == null || endVirtualFlagBean == null) return false;
        // Skips comparing a rectangle with itself, which can happen when two reports with the same
        // date and add time share one bean.
        if (startVirtualFlagBean == endVirtualFlagBean) return false;
        boolean left = contains(startVirtualFlagBean, endVirtualFlagBean.getLeft(), endVirtualFlagBean.getTop());
        boolean right = contains(startVirtualFlagBean, endVirtualFlagBean.getRight(), endVirtualFlagBean.getTop());
        boolean bottomLeft = contains(startVirtualFlagBean, endVirtualFlagBean.getLeft(), endVirtualFlagBean.getBottom());
        boolean bottomRight = contains(startVirtualFlagBean, endVirtualFlagBean.getRight(), endVirtualFlagBean.getBottom());
        if (left || right || bottomLeft || bottomRight)
            return true;
        return false;
    }

    /**
     * 判断当前是否有旗子顶端出界
     *
     * @param tempVirtualFlagBean
     * @return
     */
    boolean judgeTopOver(VirtualFlagBean.RectBean tempVirtualFlagBean) {
        // The top edge is the bottom of the MA strip. A rectangle whose top rises above it is
        // flipped below the bar by adjustRectLocation.
        return tempVirtualFlagBean.getTop() < canvasView.getMaHeight();
    }

    /**
     * 判断当前是否有旗子底端出界
     *
     * @param tempVirtualFlagBean
     * @return
     */
    boolean judgeBottomOver(VirtualFlagBean.RectBean tempVirtualFlagBean) {
        // The limit is the sum of the MA strip, the candle area with padding, the x-axis strip and
        // the strip the canvas reports as getAcHeight. A rectangle whose bottom passes it is
        // hidden.
        float kWidth = canvasView.getKHeight() +
                canvasView.getKlinePadding() * 2 +
                canvasView.getKXHeight() +
                canvasView.getAcHeight();
        float maHeight = canvasView.getMaHeight();
        float topY = maHeight + kWidth;
        return tempVirtualFlagBean.getBottom() > topY;
    }

    public boolean contains(VirtualFlagBean.RectBean tempVirtualFlagBean, float x, float y) {
        // An empty or inverted rectangle contains no point, so a rectangle with zero width never
        // registers overlap.
        return tempVirtualFlagBean.getLeft() < tempVirtualFlagBean.getRight() && tempVirtualFlagBean.getTop() < tempVirtualFlagBean.getBottom()
                && x >= tempVirtualFlagBean.getLeft() && x <= tempVirtualFlagBean.getRight()
                && y >= tempVirtualFlagBean.getTop() && y <= tempVirtualFlagBean.getBottom();
    }

    /**
     * Returns the live list, which is cleared and refilled on the next getDataPoints pass.
     */
    public List<VirtualFlagBean> getPartFlagBeanList() {
        return partFlagBeanList;
    }

    public float getKChartItemWidth() {
        // Caps the item width at 28 px, so rectangle size and the left-opening zone stop growing
        // when zoomed in. An item width of 35 gives 28.
        return canvasView.getItemWidth() > 7 * 4 ? 7 * 4 : canvasView.getItemWidth();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getIndicatorNum() {
        // Shows the label with the count of flags placed in the last pass, and only for the Day1
        // period; every other period gets an empty string.
        return period.equals("Day1") ? " " + "产业资本追踪" + "(" + (ObjectUtils.isEmpty(partFlagBeanList) ? "0" : partFlagBeanList.size()) + ")" : "";
    }

    public void setKChartState(KChartState kChartState) {
        this.kChartState = kChartState;
    }

    /**
     * Must be set before getDataPoints produces flags, because every coordinate method reads the
     * canvas.
     */
    public void setCanvasView(KChartCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public void destroy() {

    }
}
