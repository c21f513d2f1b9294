/*
 * Sets page 9 and period Min60 for KLineHorizontalBaseFragment, and gives lazyload an empty body
 * so it does nothing here.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏60分钟K线：页面序号 9，周期 Min60
 */
public class SixtyMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 9;
        pagePeriod = "Min60";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
