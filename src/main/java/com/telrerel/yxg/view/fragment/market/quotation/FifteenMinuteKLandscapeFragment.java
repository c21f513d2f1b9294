/*
 * Sets page 7 and period Min15 for KLineHorizontalBaseFragment, and gives lazyload an empty body
 * so it does nothing here.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏15分钟K线：页面序号 7，周期 Min15
 */
public class FifteenMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 7;
        pagePeriod = "Min15";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
