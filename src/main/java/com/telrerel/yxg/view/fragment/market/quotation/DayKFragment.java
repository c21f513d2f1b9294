/*
 * Sets page 2 and period Day1 for KLineVerticalBaseFragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 日K线：页面序号 2，周期 Day1
 */
public class DayKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 2;
        pagePeriod = "Day1";
    }
}
