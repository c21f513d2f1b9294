/*
 * Lays out report flags on a kline chart: each report whose date matches a kline's time becomes a
 * flag made of a small circle above that kline's high, a rectangle and a title box. Loading is
 * lazy: getVisibleData loads reports on first use or when the data manager holds more of them,
 * then for the visible index range collects reports, lays out their circles and builds flags one
 * by one. Each new rectangle is moved away from all circles and from flags already placed in the
 * same pass, so the order of reports decides which flag moves. setViewport and setCanvasView must
 * be called before any flag is produced.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.util.ArrayMap;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.BaseIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 业绩flag
 */
public class ReportFlagIndicator extends BaseIndicator {

    /**
     * 本地业绩数据
     */
    private List<ReportsBean> reports;

    /**
     * 日线以及对应日线的kline
     */
    private ArrayMap<String, KlineBean> klineByDate = new ArrayMap<>();

    /**
     * 当前视图的业绩数据
     */
    private List<ReportsBean> reportsInRange = new ArrayList<>();

    /**
     * Supplies the start index for x positions; while null, getVisibleData returns the previous
     * flagsInView unchanged.
     */
    private KChartState viewport;
    /**
     * Supplies item width, paddings, band heights and the price-to-y mapping used by every layout
     * step; also required before flags are produced.
     */
    private KChartCanvasView canvasView;

    /** 所有的flag */
    private List<VirtualFlagBean> flags = new ArrayList<>();

    /** 当前在kLine中可见的flag，与 {@code #flags}不同，{@code #flags}只在重新加载数据时更新 */
    private List<VirtualFlagBean> flagsInView = new ArrayList<>();

    /** 所有圆圈 */
    private List<VirtualFlagBean.CircleBean> circles = new ArrayList<>();

    /**
     * Nothing is loaded here; the first getVisibleData call triggers loadData.
     */
    public ReportFlagIndicator(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "i_gzld", symbol, period, type);
    }

    @Override
    public void loadData() {
        klines = dataManager.getKlines(symbol, period, type);
        if (klines == null)
            return;
        if (klines.size() == 0)
            return;
        // Reports are stored under the symbol joined with ":i_gzld"; a null result keeps the
        // previous reports.
        List<ReportsBean> reportsBeans = dataManager.getReports(symbol + ":i_gzld");
        if (reportsBeans != null) {
            reports = reportsBeans;
        }
        // Not reached when klines are null or empty, so flags and klineByDate then keep their
        // previous contents.
        buildFlags();
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        if (reports == null || reports.size() == 0) {
            loadData();
        }
        List<ReportsBean> localReports = dataManager.getReports(symbol + ":i_gzld");
        // 业绩数据有新增时重新加载
        if (localReports != null && reports != null) {
            // Only a larger count triggers a reload; a list of the same size with changed entries
            // is not picked up.
            if (localReports.size() > reports.size()) {
                loadData();
            }
        }
        if (reports != null && reports.size() != 0) {
            if (klines == null)
                return flagsInView;
            if (viewport == null)
                return flagsInView;
            if (canvasView == null)
                return flagsInView;

            // 确保索引范围合法
            int safeStart = Math.max(startIndex, 0);
            int safeEnd = Math.min(endIndex, klines.size() - 1);

            // Circles for every report in range are laid out first so each rectangle built in
            // buildFlagsInView can be checked against all visible circles, while flagsInView fills
            // during that build and only holds flags placed earlier in the pass.
            collectReportsInRange(safeStart, safeEnd);
            layoutCircles();
            buildFlagsInView();


        } else {
            return flagsInView;
        }
        return flagsInView;
    }

    void buildFlags() {
        if (reports == null)
            return;
        klineByDate.clear();
        flags.clear();
        for (ReportsBean report : reports) {
            // A result of -1 skips the report; otherwise the time comparison below keeps only
            // reports whose date equals the found kline's time.
            int index = SearchUtils.binarySearchIndex(report.getReport_date(), klines);
            if (index == -1)
                continue;
            KlineBean kline = klines.get(index);
            if (kline.getTime().equals(report.getReport_date())) {
                // Maps the report date to its kline so later passes avoid searching; a second
                // report on the same date reuses the entry but gets its own flag.
                klineByDate.put(kline.getTime(), kline);
                VirtualFlagBean flagBean = new VirtualFlagBean();
                flagBean.setDate(report.getReport_date() + "");
                flagBean.setAddTime(report.getAdd_time() + "");
                flagBean.setRectBean(new VirtualFlagBean.RectBean());
                flagBean.setCircleBean(new VirtualFlagBean.CircleBean());
                flagBean.setTitleBean(new VirtualFlagBean.TitleBean());
                // Flags are created once per load and reused on each call; createFlag overwrites
                // their positions.
                flags.add(flagBean);
            }
        }
    }

    /**
     * 获取当前视图范围内的业绩
     *
     * @param startIndex kline开始位置
     * @param endIndex   kline结束位置
     */
    void collectReportsInRange(int startIndex, int endIndex) {
        reportsInRange.clear();
        // Bounds are inclusive and the start kline's date is the upper bound: with start on day 30
        // and end on day 1, a report on day 15 is kept.
        Date startDate = klines.get(startIndex).getDate();
        Date endDate = klines.get(endIndex).getDate();
        for (ReportsBean report : reports) {
            // Report dates are parsed with the YY_MD pattern and compared with the kline dates by
            // millisecond time.
            Date date = ValueUtil.stringToDate(report.getReport_date(), ValueUtil.YY_MD);
            if (date.getTime() <= startDate.getTime() && date.getTime() >= endDate.getTime()) {
                reportsInRange.add(report);
            }
        }
    }

    /**
     * 获取视图中的虚拟flags
     *
     */
    void buildFlagsInView() {
        flagsInView.clear();
        // 倒序遍历
        for (int i = reportsInRange.size() - 1; i >= 0; i--) {
            ReportsBean report = reportsInRange.get(i);
            KlineBean kline = klineByDate.get(report.getReport_date());
            // Reports with no exact kline match in buildFlags are logged and skipped.
            if (kline == null) {
                LogUtils.info("这里的数据为null  date : " + report.getReport_date());
                continue;
            }
            // 根据可见的虚拟圆和矩形 生成可见的虚拟flag
            flagsInView.add(createFlag(kline, report));
        }
    }

    /**
     * 以可见的虚拟圆和矩形为基础，生成可见的虚拟flag
     */
    VirtualFlagBean createFlag(KlineBean kline, ReportsBean report) {
        // Matches the flag whose date and add time strings, concatenated, equal the report's.
        VirtualFlagBean flag = findFlag(report.getReport_date(), report.getAdd_time());
        // 获取对应圆圈的x
        float x = getXPosition(kline);
        // kline 高点的y坐标
        float lowY = getHighY(kline);
        // flag方向，取矩形的方向
        boolean direction;
        // true时矩形布局在x的左侧
        boolean orientation = isLeftHalf(kline);
        flag.setX_start(x);
        flag.setY_start(lowY);
        flag.setOrientation(orientation);
        layoutCircle(kline, flag.getCircleBean());
        layoutRect(kline, flag);
        direction = flag.getRectBean().isDirection();
        flag.setFlagDirection(direction);
        // Height is the gap from the anchor to the rectangle's near edge: its top when above, its
        // bottom when flipped below. Unshifted, a rectangle above has top at y - 2h, giving height
        // 2h.
        flag.setHeight(!direction ? lowY - flag.getRectBean().getTop() : flag.getRectBean().getBottom() - lowY);
        layoutTitle(report, flag);

        return flag;
    }

    /**
     * 查找对应的flag
     */
    VirtualFlagBean findFlag(String date, String addTime) throws NullPointerException {
        for (VirtualFlagBean flag : flags) {
            if ((flag.getDate() + flag.getAddTime()).equals(date + addTime)) {
                return flag;
            }
        }
        return null;
    }

    /**
     * kline 对应的x坐标
     */
    float getXPosition(KlineBean kline) {
        // 每一个图标的宽度
        float itemWidth = canvasView.getItemWidth();

        float interval = canvasView.getPaintWidth();
        // 画框或者点在最右边时的位置
        float initLeft = canvasView.getPaddingLeft() + canvasView.getLeftWidth() + interval;
        // Shifts one item width per index past the viewport start and centres in the item:
        // initLeft 50, item width 10 and index start + 2 give 50 - 20 - 5 = 25. indexOf is a
        // linear search.
        return initLeft - ((klines.indexOf(kline) - viewport.getStartIndex()) * itemWidth) - (itemWidth / 2);
    }

    /**
     * kline 高点的y坐标
     */
    float getHighY(KlineBean kline) {
        return canvasView.priceToY(kline.highFloat);
    }

    /**
     * kline 低点的y坐标
     */
    float getLowY(KlineBean kline) {
        return canvasView.priceToY(kline.lowFloat);
    }

    /**
     * kline相对起始位置的偏移是否小于8个item宽度
     */
    boolean isLeftHalf(KlineBean kline) {
        float itemWidth = canvasView.getItemWidth();
        // Compares the kline's centre offset from the start with eight clamped item widths: with
        // item width 10, an offset of 7 items gives 75 < 80 (true), 8 items gives 85 (false).
        return (itemWidth * (klines.indexOf(kline) - viewport.getStartIndex())) + (itemWidth / 2) < getClampedItemWidth() * 8;
    }

    /**
     * 布局所有的虚拟圆
     */
    void layoutCircles() {
        circles.clear();
        for (int i = reportsInRange.size() - 1; i >= 0; i--) {
            ReportsBean report = reportsInRange.get(i);
            KlineBean kline = klineByDate.get(report.getReport_date());
            if (kline == null) {
                LogUtils.info("这里的数据为null  date : " + report.getReport_date());
                continue;
            }
            // circles is keyed by report date and rebuilt each frame from the reports in range.
            VirtualFlagBean.CircleBean circle = findCircle(circles, report.getReport_date());
            // Reports sharing a date share one circle.
            if (circle == null) {
                circle = new VirtualFlagBean.CircleBean();
                circle.setDate(report.getReport_date());
                circles.add(circle);
            }
            layoutCircle(kline, circle);
        }
    }

    /**
     * 查找对应的圆
     */
    VirtualFlagBean.CircleBean findCircle(List<VirtualFlagBean.CircleBean> circles, String date) {
        for (VirtualFlagBean.CircleBean circle : circles) {
            if (circle.getDate().equals(date)) {
                return circle;
            }
        }
        return null;
    }

    /**
     * 布局虚拟的圆
     */
    void layoutCircle(KlineBean kline, VirtualFlagBean.CircleBean circle) {
        // The circle's 8-by-8 box has its bottom on the kline's high: x 100 and y 300 give 96 to
        // 104 across and 292 to 300 down, centre y 296, in raw pixels.
        float x = getXPosition(kline);
        float lowY = getHighY(kline);
        circle.setX(x);
        circle.setY(lowY - 4);
        circle.setLeft(x - 4);
        circle.setRight(x + 4);
        circle.setTop(lowY - 8);
        circle.setRadius(4);
        circle.setHeight(8);
        circle.setWidth(8);
        circle.setBottom(lowY);
    }

    /**
     * 布局虚拟的矩形
     */
    void layoutRect(KlineBean kline, VirtualFlagBean flag) {
        VirtualFlagBean.RectBean rectBean = flag.getRectBean();
        // 是否隐藏矩形
        rectBean.setHideRect(false);
        // 矩形的方向，false时位于k线上方
        rectBean.setDirection(false);
        // Width is seven clamped item widths and height keeps a 14:47 ratio: with item width 28 or
        // more, 196 by about 58.4.
        rectBean.setWidth(getClampedItemWidth() * 7);
        rectBean.setHeight(getClampedItemWidth() * 7 * 14 / 47);

        float x = getXPosition(kline);
        float y = getHighY(kline);
        if (isLeftHalf(kline)) {
            rectBean.setLeft(x - rectBean.getWidth());
            rectBean.setRight(x);
        } else {
            rectBean.setLeft(x);
            rectBean.setRight(x + rectBean.getWidth());
        }
        // Initial placement leaves one rectangle height of gap above the high; isLeftHalf true
        // puts the rectangle left of x, otherwise right of it.
        rectBean.setTop(y - rectBean.getHeight() * 2);
        rectBean.setBottom(y - rectBean.getHeight());
        // 避免超出部分与已经布局的虚拟flag重叠
        avoidOverlap(kline, rectBean);
        // 超出图表下边界时隐藏矩形
        if (isBelowChart(rectBean)) {
            rectBean.setHideRect(true);
        }
    }

    /**
     * 避免超出部分与已经布局的flag重叠
     */
    void avoidOverlap(KlineBean kline, VirtualFlagBean.RectBean rect) {
        // Repeats until no condition holds. Reaching into the MA band flips the rectangle below
        // the kline's low, one height away; each overlap with a placed flag or a circle then
        // pushes it 16 pixels further in its current direction, up when above and down when
        // flipped.
        while (overlapsFlags(rect) || isAboveChart(rect) || overlapsCircles(rect)) {
            // 如果超出了边界
            if (isAboveChart(rect)) {
                // 把flag的方向变为向下
                rect.setDirection(true);
                rect.setTop(getLowY(kline) + rect.getHeight());
                rect.setBottom(getLowY(kline) + rect.getHeight() * 2);
            }
            // 如果与flag重叠，就向外偏移
            if (overlapsFlags(rect)) {
                // 根据指引的方向决定是向上还是向下偏移
                if (rect.isDirection()) {
                    rect.setTop(rect.getTop() + 16);
                    rect.setBottom(rect.getBottom() + 16);
                } else {
                    rect.setTop(rect.getTop() - 16);
                    rect.setBottom(rect.getBottom() - 16);
                }
            }
            // 如果与圆重叠，就向外偏移
            if (overlapsCircles(rect)) {
                // 根据指引的方向决定是向上还是向下偏移
                if (rect.isDirection()) {
                    rect.setTop(rect.getTop() + 16);
                    rect.setBottom(rect.getBottom() + 16);
                } else {
                    rect.setTop(rect.getTop() - 16);
                    rect.setBottom(rect.getBottom() - 16);
                }
            }
        }
    }

    /**
     * 布局标题盒子
     */
    VirtualFlagBean.TitleBean layoutTitle(ReportsBean report, VirtualFlagBean flag) {
        VirtualFlagBean.TitleBean titleBeanTmp = flag.getTitleBean();
        VirtualFlagBean.RectBean rectBeanTmp = flag.getRectBean();
        VirtualFlagBean.CircleBean circleBeanTmp = flag.getCircleBean();

        // Title size is fixed at 210 by 47 dp, converted to pixels.
        titleBeanTmp.setWidth(DensityUtils.dp2px(210f));
        titleBeanTmp.setHeight(DensityUtils.dp2px(47f));
        titleBeanTmp.setUrl(report.getReport_url());
        titleBeanTmp.setReportTitle(report.getReport_title());
        titleBeanTmp.setReport_short_title(report.getReport_short_title());
        titleBeanTmp.setDate(report.getReport_date());

        // 布局title的盒子
        boolean canLayoutTitleRight = overflowsRight(flag);
        boolean canLayoutTitleBottom = overflowsBottom(flag);

        // title是否布局在左侧
        titleBeanTmp.setTitleOrientation(canLayoutTitleRight);
        // title是否布局在上方
        titleBeanTmp.setTitleDirection(canLayoutTitleBottom);

        if (!rectBeanTmp.isHideRect()) {
            // Overflow false with orientation true cannot occur here, since overflowsRight returns
            // true for any shown rectangle with orientation true.
            if (!canLayoutTitleRight && !flag.isOrientation()) {
                if (!canLayoutTitleBottom) {
                    // The title's left edge is the rectangle's right edge and its top is the
                    // rectangle's vertical centre.
                    titleBeanTmp.setTitleX(rectBeanTmp.getRight());
                    titleBeanTmp.setTitleY(rectBeanTmp.getBottom() - rectBeanTmp.getHeight() / 2 - 0);
                } else {
                    titleBeanTmp.setTitleX(rectBeanTmp.getRight());
                    titleBeanTmp.setTitleY(rectBeanTmp.getBottom() - rectBeanTmp.getHeight() / 2 - titleBeanTmp.getHeight());
                }
            } else if (canLayoutTitleRight && !flag.isOrientation()) {
                if (!canLayoutTitleBottom) {
                    titleBeanTmp.setTitleX(rectBeanTmp.getLeft() - titleBeanTmp.getWidth());
                    titleBeanTmp.setTitleY(rectBeanTmp.getBottom() - rectBeanTmp.getHeight() / 2 - 0);
                } else {
                    titleBeanTmp.setTitleX(rectBeanTmp.getLeft() - titleBeanTmp.getWidth());
                    titleBeanTmp.setTitleY(rectBeanTmp.getBottom() - rectBeanTmp.getHeight() / 2 - titleBeanTmp.getHeight());
                }
            } else if (canLayoutTitleRight && flag.isOrientation()) {
                if (!canLayoutTitleBottom) {
                    titleBeanTmp.setTitleX(rectBeanTmp.getLeft() - titleBeanTmp.getWidth());
                    titleBeanTmp.setTitleY(rectBeanTmp.getBottom() - rectBeanTmp.getHeight() / 2 - 0);
                } else {
                    titleBeanTmp.setTitleX(rectBeanTmp.getLeft() - titleBeanTmp.getWidth());
                    titleBeanTmp.setTitleY(rectBeanTmp.getBottom() - rectBeanTmp.getHeight() / 2 - titleBeanTmp.getHeight());
                }
            }
        } else {
            // With the rectangle hidden, the same rules use the circle's box instead.
            if (!canLayoutTitleRight) {
                if (!canLayoutTitleBottom) {
                    titleBeanTmp.setTitleX(circleBeanTmp.getRight());
                    titleBeanTmp.setTitleY(circleBeanTmp.getBottom() - circleBeanTmp.getHeight() / 2 - 0);
                } else {
                    titleBeanTmp.setTitleX(circleBeanTmp.getRight());
                    titleBeanTmp.setTitleY(circleBeanTmp.getBottom() - circleBeanTmp.getHeight() / 2 - titleBeanTmp.getHeight());
                }
            } else {
                if (!canLayoutTitleBottom) {
                    titleBeanTmp.setTitleX(circleBeanTmp.getLeft() - titleBeanTmp.getWidth());
                    titleBeanTmp.setTitleY(circleBeanTmp.getBottom() - circleBeanTmp.getHeight() / 2 - 0);
                } else {
                    titleBeanTmp.setTitleX(circleBeanTmp.getLeft() - titleBeanTmp.getWidth());
                    titleBeanTmp.setTitleY(circleBeanTmp.getBottom() - circleBeanTmp.getHeight() / 2 - titleBeanTmp.getHeight());
                }
            }
        }

        return titleBeanTmp;
    }

    /**
     * 是否朝右超出
     */
    boolean overflowsRight(VirtualFlagBean flag) {
        VirtualFlagBean.RectBean rectBeanTmp = flag.getRectBean();
        VirtualFlagBean.TitleBean titleBeanTmp = flag.getTitleBean();
        VirtualFlagBean.CircleBean circleBeanTmp = flag.getCircleBean();

        // 最终显示出来的视图的绝对宽度
        float allWidth = canvasView.getKWidth() + canvasView.getLeftWidth() + canvasView.getPaddingLeft() + canvasView.getPaddingRight();
        if (!rectBeanTmp.isHideRect()) {
            // A rectangle laid out on the left (orientation true) always counts as overflowing,
            // keeping its title on the left.
            if (!flag.isOrientation()) {
                if (rectBeanTmp.getRight() + titleBeanTmp.getWidth() > allWidth) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            if (circleBeanTmp.getRight() + titleBeanTmp.getWidth() > allWidth) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 是否朝底部超出
     */
    boolean overflowsBottom(VirtualFlagBean flag) {
        VirtualFlagBean.RectBean rectBeanTmp = flag.getRectBean();
        VirtualFlagBean.CircleBean circleBeanTmp = flag.getCircleBean();
        VirtualFlagBean.TitleBean titleBeanTmp = flag.getTitleBean();

        // Uses the MA, kline and padding heights only, a shorter span than isBelowChart.
        float allHeight = canvasView.getMaHeight() + canvasView.getKHeight() + canvasView.getKlinePadding() * 2;
        if (!rectBeanTmp.isHideRect()) {
            // Tests whether a title hanging from the box's vertical centre passes the bottom:
            // centre 500 plus title 141 against 600 returns true.
            if (rectBeanTmp.getBottom() - rectBeanTmp.getHeight() / 2 + titleBeanTmp.getHeight() > allHeight) {
                return true;
            } else {
                return false;
            }
        } else {
            if (circleBeanTmp.getBottom() - circleBeanTmp.getHeight() / 2 + titleBeanTmp.getHeight() > allHeight) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * 是否与flag重叠
     */
    boolean overlapsFlags(VirtualFlagBean.RectBean rect) {
        if (rect == null)
            return false;
        // Only flags added earlier in the current buildFlagsInView pass are compared.
        for (VirtualFlagBean flag : flagsInView) {
            if (overlaps(rect, flag.getRectBean())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否与圆重叠
     */
    boolean overlapsCircles(VirtualFlagBean.RectBean rect) {
        if (rect == null)
            return false;
        for (VirtualFlagBean.CircleBean circle : circles) {
            // Only the corners of the circle's box are tested against the rectangle.
            if (overlapsBox(rect, circle.getLeft(), circle.getTop(), circle.getRight(), circle.getBottom())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 与某个矩形是否重叠
     */
    boolean overlapsBox(VirtualFlagBean.RectBean rect2, float left, float top, float right, float bottom) {
        if (rect2 == null)
            return false;
        // 判断矩形的四个点是否在另一个矩形内
        boolean corner1 = containsPoint(rect2, left, top);        // 左上角
        boolean corner2 = containsPoint(rect2, right, top);      // 右上角
        boolean corner3 = containsPoint(rect2, left, bottom);    // 左下角
        boolean corner4 = containsPoint(rect2, right, bottom);   // 右下角

        // 如果任意一个角在另一个矩形内，就说明重叠
        return corner1 || corner2 || corner3 || corner4;
    }

    /**
     * 与某个矩形是否重叠
     */
    boolean overlaps(VirtualFlagBean.RectBean rect1, VirtualFlagBean.RectBean rect2) {
        // 这里处理返回false两个矩形相同的情况，避免自己和自己比较
        if (rect1 == null || rect2 == null || rect1 == rect2)
            return false;

        // 判断矩形的四个点是否在另一个矩形内
        boolean corner1 = containsPoint(rect1, rect2.getLeft(), rect2.getTop());        // 左上角
        // Only rect2's corners are tested against rect1, with edges counting as inside.
        boolean corner2 = containsPoint(rect1, rect2.getRight(), rect2.getTop());      // 右上角
        boolean corner3 = containsPoint(rect1, rect2.getLeft(), rect2.getBottom());    // 左下角
        boolean corner4 = containsPoint(rect1, rect2.getRight(), rect2.getBottom());   // 右下角

        // 如果任意一个角在另一个矩形内，就说明重叠
        return corner1 || corner2 || corner3 || corner4;
    }

    /**
     * 矩形是否在图表上方
     */
    boolean isAboveChart(VirtualFlagBean.RectBean rect1) {
        float allHeight = canvasView.getMaHeight();
        // Screen y grows downward, so a top smaller than the MA band height reaches into that
        // band.
        return rect1.getTop() < allHeight;
    }

    /**
     * 矩形是否在图表下方
     */
    boolean isBelowChart(VirtualFlagBean.RectBean rect1) {
        float allHeight = canvasView.getMaHeight() + canvasView.getKHeight() + canvasView.getKlinePadding() * 2 + canvasView.getKXHeight() + canvasView.getAcHeight();
        return rect1.getBottom() > allHeight;
    }

    /**
     * 某个矩形是否包含某个点
     */
    public boolean containsPoint(VirtualFlagBean.RectBean rect, float x, float y) {
        // 确保left < right, top < bottom
        if (rect.getLeft() >= rect.getRight() || rect.getTop() >= rect.getBottom()) {
            // Degenerate or inverted rectangles contain no point.
            return false;
        }

        // 如果点在矩形边缘或内部，返回true
        return x >= rect.getLeft() && x <= rect.getRight() &&
                y >= rect.getTop() && y <= rect.getBottom();
    }


    public List<VirtualFlagBean> getFlagsInView() {
        return flagsInView;
    }


    public float getClampedItemWidth() {
        // Caps the width at 28, so rectangle sizes and the isLeftHalf threshold stop growing when
        // items get wider.
        if (canvasView.getItemWidth() > 28) {
            return 28;
        } else {
            return canvasView.getItemWidth();
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getTitle() {
        // Only the Day1 period shows a label, with the count of flags in view; other periods get
        // an empty string.
        return period.equals("Day1") ? " 产业资本追踪(" + (StringUtils.isEmpty(flagsInView) ? 0 : flagsInView.size()) + ")" : "";
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public float getMaxValue() {
        return 0;
    }


    /**
     * No value range is tracked here; min and max stay 0.
     */
    @Override
    public void updateRange(KChartState state) {

    }

    // ==================== 设置方法 ====================

    public void setViewport(KChartState viewport) {
        this.viewport = viewport;
    }

    public void setCanvasView(KChartCanvasView canvasView) {
        this.canvasView = canvasView;
    }


    @Override
    public void reset() {

    }
}
