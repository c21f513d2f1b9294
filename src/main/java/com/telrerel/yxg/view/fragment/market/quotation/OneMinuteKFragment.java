/*
 * Sets page 5 and period Min1 for KLineVerticalBaseFragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 1分钟K线：页面序号 5，周期 Min1
 */
public class OneMinuteKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 5;
        pagePeriod = "Min1";
    }
}
