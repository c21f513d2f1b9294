/*
 * Mutable holder of the chart's view state: the window of bars (start index, scroll offset,
 * visible count), the bar total, the price and volume ranges, the indicator names for each area
 * and the long-press selection. The controller writes it and passes it on to indicator
 * construction. Several getters are aliases that return the same field under another name.
 */
package com.telrerel.yxg.view.widget.kchart;

/**
 * K线状态类
 *
 */
public class KChartState {

    //K线起始索引
    private int startIndex;

    //K线偏移量
    private int scrollOffset = 0;

    //K线可见的数量
    private int visibleCount = 0 + 60;

    //是否自动刷新
    private boolean autoRefresh;

    /**
     * K线起始偏移量
     */
    private int startOffset;

    /**
     * K线结束偏移量
     */
    private int endOffset;

    //Kline的最大值
    private float maxPrice;

    private float minPrice;
    
    // 三个区域的标题
    private String firstTitle;
    private String secondTitle;
    private String thirdTitle;

    //主要区域的指标
    private String mainIndicator = "VOL";
    /**
     * Sub-chart defaults; the controller blanks either these or the main name, depending on
     * orientation.
     */
    private String subIndicator = "VOL";
    private String secondSubIndicator = "WR";

    //是否是显示详情列表
    private boolean detailShown = false;

    //选中的K线
    private int selectedIndex = -1;
    
    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public boolean getAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        // Keeps visibleCount at scrollOffset + 60, so offset 0 means DEF_SIZE bars, -24 means 36
        // and 190 means 250; setVisibleCount changes the count alone without touching the offset.
        this.visibleCount = scrollOffset+60;
    }

    public int getOffsetEnd() {
        // Computed from scrollOffset, not from the endOffset field; it equals visibleCount unless
        // setVisibleCount was used on its own.
        return scrollOffset + 60;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public String getMainIndicator() {
        return mainIndicator;
    }

    public void setMainIndicator(String mainIndicator) {
        this.mainIndicator = mainIndicator;
    }

    public String getSubIndicator() {
        return subIndicator;
    }

    public void setSubIndicator(String subIndicator){
        this.subIndicator = subIndicator;
    }

    public String getSecondSubIndicator() {
        return secondSubIndicator;
    }

    public void setSecondSubIndicator(String secondSubIndicator){
        this.secondSubIndicator = secondSubIndicator;
    }

    public boolean getDetailShown() {
        return detailShown;
    }

    /**
     * Returns the same field as getDetailShown, isCrossShowing and isShowPopup.
     */
    public boolean isDetailShown() {
        return detailShown;
    }

    public void setDetailShown(boolean detailShown) {
        this.detailShown = detailShown;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // -1 means no selection; the controller's clear sets it back to -1.
        this.selectedIndex = selectedIndex;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getThirdTitle() {
        return thirdTitle;
    }

    public void setThirdTitle(String thirdTitle) {
        this.thirdTitle = thirdTitle;
    }

    //成交量的最大最小值
    private float maxVolume = -1;
    /**
     * Both stay -1 until the controller stores a sub-chart range in portrait mode.
     */
    private float minVolume = -1;
    
    // 左侧KLine个数
    private int leftCount = 0;
    
    // 总的KLine个数
    private int totalSize = 0;


    public float getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(float maxVolume) {
        this.maxVolume = maxVolume;
    }

    public float getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(float minVolume) {
        this.minVolume = minVolume;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    private String lastIndicator;

    public String getLastIndicator() {
        return lastIndicator;
    }

    public void setLastIndicator(String lastIndicator) {
        this.lastIndicator = lastIndicator;
    }

    /** 默认显示 60 根，可缩放到 36 至 250 根 */
    public static final int DEF_SIZE = 60;
    /**
     * The controller's zoom writes these limits as literals, through scroll offsets 190 and -24.
     */
    public static final int MAX_SHOWLEN = 250;
    public static final int MIN_SHOWLEN = 36;

    // 当前股票、周期与复权方式，指标按此取缓存的 K 线
    private String symbol;
    private String period;
    private String fq;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getFq() {
        return fq;
    }

    public void setFq(String fq) {
        this.fq = fq;
    }

    /** 长按十字线是否显示，即是否显示详情 */
    public boolean isCrossShowing() {
        return detailShown;
    }

    public int getCrossIndex() {
        // Returns the same field as getSelectedIndex and getPopupIndex.
        return selectedIndex;
    }

    public boolean isShowPopup() {
        return detailShown;
    }

    public int getPopupIndex() {
        return selectedIndex;
    }

    public int getDisplayCount() {
        return visibleCount;
    }

    /** 视图样式（存在 leftCount 中）：0 随屏幕方向 */
    public int getLayoutType() {
        // leftCount backs getLeftCount, getLayoutType and getMatchType alike.
        return leftCount;
    }

    public int getMatchType() {
        return leftCount;
    }
}
