/*
 * Loads the financial reports for one code and renders four rows per report period into a plain
 * container. The factory stores the market and code in the arguments, and readBundle picks up the
 * code. initData asks FinanceLoader for the data, and the callback hands the rendering to post,
 * where showFinance rebuilds the rows.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.FinanceBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.FinanceLoader;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;

import java.util.List;

/**
 * 港股资讯的“财务”：最近几个报告期的营收、净利润、总资产、每股收益
 */
public class FinanceStockFragment extends DzBaseFragment {

    /**
     * 盘口的财务数据（总股本、每股收益等）到来
     */
    public interface FinanceUpdateListener {
        void onFinanceUpdate(Finance finance);
    }

    private ViewGroup mListLayout;
    private String code;

    /**
     * readBundle finds the code only in arguments set here; a fragment built another way requests
     * data with a null code.
     */
    public static FinanceStockFragment createFragment(int marketId, String code) {
        FinanceStockFragment fragment = new FinanceStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("market", marketId);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_block_stock_list;
    }

    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        if (bundle != null) {
            code = bundle.getString("code");
        }
    }

    @Override
    protected void initLayout(View view) {
        mListLayout = view.findViewById(R.id.block_stock_list_id);
    }

    @Override
    protected void initData() {
        new FinanceLoader().loadFinance(code, "zh_CN", "0", new AbstractListDataCallback<FinanceBean>() {
            @Override
            public void onUpdateDataList(final List<FinanceBean> list, int size, String msg) {
                // isAdded is checked inside the Runnable because the fragment can be detached
                // between the callback and the run.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            showFinance(list);
                        }
                    }
                });
            }
        }, this);
    }

    private void showFinance(List<FinanceBean> list) {
        // Cleared first so a second delivery replaces the rows instead of appending to them.
        mListLayout.removeAllViews();
        String[] units = getResources().getStringArray(R.array.number_unit);
        // Example: three periods give twelve rows; only the first row of each period shows its
        // report date, and the other three leave the date column empty.
        for (FinanceBean bean : list) {
            addRow(bean.reportDate, "营业收入", QuoteUtils.getAmount(bean.revenue, 2, false, units));
            addRow("", "净利润", QuoteUtils.getAmount(bean.netProfit, 2, false, units));
            addRow("", "总资产", QuoteUtils.getAmount(bean.totalAssets, 2, false, units));
            // Earnings per share keep three decimals, while the amounts above use two decimals
            // with the unit array.
            addRow("", "每股收益", NumberUtils.format(bean.eps, 3, true));
        }
    }

    private void addRow(String date, String name, String value) {
        // Reuses the block-stock row: the name column takes the date, the price column the label
        // and the value column the figure.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_block_stock, mListLayout, false);
        ((TextView) row.findViewById(R.id.block_stock_name_id)).setText(date);
        ((TextView) row.findViewById(R.id.block_stock_price_id)).setText(name);
        ((TextView) row.findViewById(R.id.block_stock_value_id)).setText(value);
        mListLayout.addView(row);
    }
}
