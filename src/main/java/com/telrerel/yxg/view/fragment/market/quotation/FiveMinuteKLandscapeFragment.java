/*
 * Sets page 6 and period Min5 for KLineHorizontalBaseFragment, and gives lazyload an empty body so
 * it does nothing here.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏5分钟K线：页面序号 6，周期 Min5
 */
public class FiveMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 6;
        pagePeriod = "Min5";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
