/*
 * Sets page 4 and period Day30 for KLineHorizontalBaseFragment, and gives lazyload an empty body
 * so it does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏月K线：页面序号 4，周期 Day30
 */
public class MonthKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 4;
        pagePeriod = "Day30";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
