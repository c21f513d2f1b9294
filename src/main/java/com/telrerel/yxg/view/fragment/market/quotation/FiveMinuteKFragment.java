/*
 * Sets page 6 and period Min5 for KLineVerticalBaseFragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 5分钟K线：页面序号 6，周期 Min5
 */
public class FiveMinuteKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 6;
        pagePeriod = "Min5";
    }
}
