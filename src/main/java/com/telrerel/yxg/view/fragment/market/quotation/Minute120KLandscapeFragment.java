/*
 * Sets page 10 and period Min120 for KLineHorizontalBaseFragment, and gives lazyload an empty body
 * so it does nothing here.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 横屏120分钟K线：页面序号 10，周期 Min120
 */
public class Minute120KLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 10;
        pagePeriod = "Min120";
    }

    /**
     * 没有延迟加载，数据在 initView 中请求
     */
    @Override
    public void lazyload() {
    }
}
