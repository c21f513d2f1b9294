/*
 * Keeps the holding page behaviour of TradeHoldFragment and changes only the layout, to the
 * scrollable trade fragment.
 */
package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.prod.R;

/**
 * 交易主Tab栏-持仓页面
 */
public class TradeMainTabHoldFragment extends TradeHoldFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.new_trade_scroll_fragment;
    }
}
