/*
 * Sets page 10 and period Min120 for KLineVerticalBaseFragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 120分钟K线：页面序号 10，周期 Min120
 */
public class Minute120KFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 10;
        pagePeriod = "Min120";
    }
}
