/*
 * Sets page 8 and period Min30 for KLineHorizontalBaseFragment, and gives lazyload an empty body
 * so it does nothing here.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏30分钟K线：页面序号 8，周期 Min30
 */
public class ThirtyMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 8;
        pagePeriod = "Min30";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
