/*
 * Inherits all entrust behaviour from TradeEntrustFragment and only swaps in the scrollable trade
 * layout.
 */
package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.prod.R;

public class TradeMainTabEntrustFragment extends TradeEntrustFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.new_trade_scroll_fragment;
    }
}
