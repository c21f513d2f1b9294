/*
 * Sets page 5 and period Min1 for KLineHorizontalBaseFragment, and gives lazyload an empty body so
 * it does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏1分钟K线：页面序号 5，周期 Min1
 */
public class OneMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 5;
        pagePeriod = "Min1";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
