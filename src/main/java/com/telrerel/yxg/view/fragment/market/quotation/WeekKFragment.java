/*
 * Weekly K-line page: sets page 3 and period Day7 for the shared base fragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class WeekKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        /** K线页面周期定义*/
        //显示周K线
        page = 3;
        pagePeriod = "Day7";
    }
}
