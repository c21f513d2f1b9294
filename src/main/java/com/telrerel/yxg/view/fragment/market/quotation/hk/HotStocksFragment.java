/*
 * Shows the stocks of a block on the block detail page. initData makes one request through
 * MarketDataRepository2 for the inherited mStock. The callback posts showSymbols, which inflates a
 * row per symbol into a plain layout. There is no paging, refresh or error handling here: only
 * onUpdateDataList is overridden.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.fragment.market.quotation.AbsCommonStockFragment;

import java.util.List;

/**
 * 板块详情的“行情数据”：板块内个股按涨跌幅排列
 */
public class HotStocksFragment extends AbsCommonStockFragment {

    private ViewGroup mListLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_block_stock_list;
    }

    @Override
    protected void initLayout(View view) {
        mListLayout = view.findViewById(R.id.block_stock_list_id);
    }

    @Override
    protected void initData() {
        // Only the list result is overridden; the other callback cases keep
        // AbstractListDataCallback's behaviour.
        new MarketDataRepository2(this).requestBlockSymbols(mStock.getSimpleStock(), 0, 20, 1, 1, 1, 0,
                new AbstractListDataCallback<Symbol>() {
                    @Override
                    public void onUpdateDataList(final List<Symbol> list, int code, String msg) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                showSymbols(list);
                            }
                        });
                    }
                });
    }

    private void showSymbols(List<Symbol> list) {
        // The posted runnable can run after the fragment is detached, and getContext would then be
        // unusable.
        if (!isAdded()) {
            return;
        }
        // Each call replaces all rows, so repeated results do not stack.
        mListLayout.removeAllViews();
        for (Symbol symbol : list) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_block_stock, mListLayout, false);
            ((TextView) row.findViewById(R.id.block_stock_name_id)).setText(symbol.name);
            TextView price = row.findViewById(R.id.block_stock_price_id);
            TextView value = row.findViewById(R.id.block_stock_value_id);
            // One color, from the sign of the change, serves both price and percentage.
            int color = BUtils.getColor(getContext(), symbol.getChange(getContext()), -1);
            price.setText(QuoteUtils.getPrice(symbol.price, symbol.dec));
            price.setTextColor(color);
            // The price uses the symbol's own decimals, but the percentage always uses 2.
            value.setText(QuoteUtils.getPercentWithSign(symbol.getChangePct(getContext()), 2));
            value.setTextColor(color);
            mListLayout.addView(row);
        }
    }
}
