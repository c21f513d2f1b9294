/*
 * Sets page 7 and period Min15 for KLineVerticalBaseFragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 15分钟K线：页面序号 7，周期 Min15
 */
public class FifteenMinuteKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 7;
        pagePeriod = "Min15";
    }
}
