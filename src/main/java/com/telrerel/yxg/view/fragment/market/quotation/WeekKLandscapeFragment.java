/*
 * Sets page 3 and period Day7 for KLineHorizontalBaseFragment, and gives lazyload an empty body so
 * it does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏周K线：页面序号 3，周期 Day7
 */
public class WeekKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 3;
        pagePeriod = "Day7";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
