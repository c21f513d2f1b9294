/*
 * Builds a pager page with only two child fragments, created in order by createTaxisFragment and
 * then createTeletextFragment. setInfoData is left empty, so this page sets no info data.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.yxg.utils.market.FragmentFactory;
import com.telrerel.yxg.view.fragment.market.quotation.PagerFragment;

/**
 * 港股图文（大利市）的一页：只有盘口和图文（买卖盘、经纪、逐笔、统计），不带图表和资讯
 */
public class TeletextPagerFragment extends PagerFragment {

    @Override
    protected void initFragments(FragmentFactory fragmentFactory, FragmentManager fragmentManager, FragmentTransaction transaction) {
        createTaxisFragment(fragmentFactory, fragmentManager, transaction);
        createTeletextFragment(fragmentFactory, fragmentManager, transaction);
    }

    @Override
    protected void setInfoData() {
    }
}
