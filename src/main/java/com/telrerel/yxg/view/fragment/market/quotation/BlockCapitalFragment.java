/*
 * Requests the stocks of the current block through StockCapitalRepository and lists each one as a
 * row showing name, price and main net inflow. The request carries the current time, the title
 * from the arguments and the block code. The callback rebuilds the list container.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerel.yxg.finance.StockCapitalRepository;
import com.telrerel.yxg.module.bean.stock.BlockStockBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import androidx.core.util.Consumer;

/**
 * 板块详情的“主力资金”：板块内个股按当日主力净流入排列
 */
public class BlockCapitalFragment extends AbsCommonStockFragment {

    private ViewGroup mListLayout;
    private StatusView mStatusView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_block_stock_list;
    }

    @Override
    protected void initLayout(View view) {
        mListLayout = view.findViewById(R.id.block_stock_list_id);
        mStatusView = view.findViewById(R.id.block_stock_status_id);
    }

    @Override
    protected void initData() {
        // Null when the fragment has no arguments; it is passed on as is.
        String title = getArguments() == null ? null : getArguments().getString("title");
        new StockCapitalRepository().loadBlockStocks(mStatusView, this,
                DateTimeUtils.formatFullWithSecond24.format(System.currentTimeMillis()), 1, 1, -1, true,
                "netTurnover", title, mStock.code, 20, new Consumer<BlockStockBean>() {
                    @Override
                    public void accept(BlockStockBean bean) {
                        // showStocks calls getResources and getContext, which need an attached
                        // fragment, so the rows are skipped once it is detached.
                        if (bean != null && bean.getList() != null && isAdded()) {
                            showStocks(bean);
                        }
                    }
                });
    }

    private void showStocks(BlockStockBean bean) {
        // Clearing first stops a repeated load from stacking rows.
        mListLayout.removeAllViews();
        String[] units = getResources().getStringArray(R.array.number_unit);
        for (BlockStockBean.StockBean stock : bean.getList()) {
            // Inflated with attachToRoot false so the parent's layout params apply; the row is
            // then added explicitly.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_block_stock, mListLayout, false);
            ((TextView) row.findViewById(R.id.block_stock_name_id)).setText(stock.name);
            TextView price = row.findViewById(R.id.block_stock_price_id);
            price.setText(NumberUtils.format(stock.now, 2, true));
            // The price colour follows riserate and the amount colour follows mainNetIn, both
            // through BUtils.getColor with the same third argument.
            price.setTextColor(BUtils.getColor(getContext(), stock.riserate, -1));
            TextView value = row.findViewById(R.id.block_stock_value_id);
            value.setText(QuoteUtils.getAmount(stock.mainNetIn, 2, false, units));
            value.setTextColor(BUtils.getColor(getContext(), stock.mainNetIn, -1));
            mListLayout.addView(row);
        }
    }
}
