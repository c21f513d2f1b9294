/*
 * Fills the cells of a hot-stock table. Column index 12, looked up from the cell's title through
 * the callback, shows the name of the first related stock. Every other column is formatted from
 * the row's Symbol by SymbolBaseAdapter.Helper.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;

public class HotStockColumnAdapter extends BaseColumnAdapter2<HotStock> {
    private SymbolBaseAdapter.Helper mHelper = new SymbolBaseAdapter.Helper();

    public HotStockColumnAdapter(Context context, TableAdapterCallback<HotStock> callback) {
        super(context, callback);
    }

    @Override
    protected boolean bindCellView(View cellView, int position, HotStock hotStock, String columName) {
        TextView textView = (TextView) cellView;
        // The color is reset on each bind, so a color left on this cell by an earlier bind is
        // cleared.
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_title_text));
        Symbol symbol = hotStock.hotStock;
        // An empty Symbol is created and stored on the row when it is missing, so the helper
        // always gets a non-null symbol and later binds reuse it.
        if (symbol == null) {
            symbol = new Symbol();
            hotStock.hotStock = symbol;
        }
        int index = getColumnIndex(columName);
        if (index == 12) {
            if (hotStock.stocks != null && hotStock.stocks.size() > 0) {
                BaseStock record = hotStock.stocks.get(0);
                textView.setText(TextUtils.isEmpty(record.name) ? "--" : record.name);
            } else
                textView.setText("--");
        } else {
            mHelper.bindSymbolValue(mContext, textView, index, symbol);
        }
        return true;
    }
}
