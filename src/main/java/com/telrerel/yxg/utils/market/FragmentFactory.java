/*
 * Chooses the detail-page fragments for one security category: the handicap (order book) page, the
 * chart, the teletext page and their landscape forms. The category is fixed by the constructor,
 * and each create call decides from it alone. A null result means the page has no such fragment,
 * so callers must check for null before adding it. No fragment is cached: each call returns a new
 * instance.
 */
package com.telrerel.yxg.utils.market;

import com.telrerel.yxg.enums.StockType;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartLandscapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.TeletextFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.FuturesHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.OptionHandicapFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.StockHandicapFragment;

/**
 * 按证券类别（StockType.ST_*）给个股详情建盘口、图表和图文（买卖盘、经纪、逐笔、统计）页面。
 * 板块没有盘口和图表；图文只有港股股票有。
 */
public class FragmentFactory {

    private final int stockType;

    public FragmentFactory(int stockType) {
        this.stockType = stockType;
    }

    public DzBaseFragment createTaxisFragment() {
        // HK stocks and HK warrants share one handicap fragment. Any category not listed here,
        // including an unknown code, gets the generic StockHandicapFragment.
        switch (stockType) {
            case StockType.ST_BLOCK:
                return null;
            case StockType.ST_HK_STOCK:
            case StockType.ST_HK_WARRANT:
                return new HKStockHandicapFragment();
            case StockType.ST_OPTION:
                return new OptionHandicapFragment();
            case StockType.ST_FUTURES:
                return new FuturesHandicapFragment();
            default:
                return new StockHandicapFragment();
        }
    }

    public DzBaseFragment createChartFragment() {
        return stockType == StockType.ST_BLOCK ? null : new StockChartFragment();
    }

    public DzBaseFragment createTeletextFragment() {
        // Only ST_HK_STOCK gets teletext. HK warrants share the HK handicap above, but they get
        // null here.
        return stockType == StockType.ST_HK_STOCK ? new TeletextFragment() : null;
    }

    public DzBaseFragment createLandscapeTaxisFragment() {
        // Landscape reuses the portrait handicap choice, so blocks get null here too.
        return createTaxisFragment();
    }

    public DzBaseFragment createLandscapeChartFragment() {
        return stockType == StockType.ST_BLOCK ? null : new StockChartLandscapeFragment();
    }
}
