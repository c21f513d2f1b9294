/*
 * Sets page 8 and period Min30 for KLineVerticalBaseFragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 30分钟K线：页面序号 8，周期 Min30
 */
public class ThirtyMinuteKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 8;
        pagePeriod = "Min30";
    }
}
