/*
 * Sets page 9 and period Min60 for KLineVerticalBaseFragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 60分钟K线：页面序号 9，周期 Min60
 */
public class SixtyMinuteKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 9;
        pagePeriod = "Min60";
    }
}
