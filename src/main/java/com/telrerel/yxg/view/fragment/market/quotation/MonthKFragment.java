/*
 * Configures the base vertical K-line page with page 4 and period "Day30".
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class MonthKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 4;
        pagePeriod = "Day30";
    }
}
