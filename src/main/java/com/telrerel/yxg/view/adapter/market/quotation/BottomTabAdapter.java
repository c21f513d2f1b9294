/*
 * Tab indicator for the detail page's lower ViewPager, with tab switching provided by the parent
 * class from the titles, and holding the security the tabs belong to.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

/**
 * 个股详情页下方（资讯、公告、研报等）的页签，点击切换 ViewPager；stock 为这些页签所属的证券
 */
public class BottomTabAdapter extends StockIndexBottomIndicatorAdapter {

    private final Symbol stock;

    public BottomTabAdapter(ViewPager viewPager, List<String> titles, Symbol stock) {
        super(viewPager, titles);
        this.stock = stock;
    }
}
