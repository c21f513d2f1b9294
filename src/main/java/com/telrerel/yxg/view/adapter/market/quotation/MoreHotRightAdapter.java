/*
 * Fills the right-hand scrolling cells of a hot-stock list, where each cell is a TextView found by
 * its column title. Column index 12 shows the name of the first entry in the item's stocks list.
 * Every other column is handed, with the item's Symbol, to a shared
 * SimpleSymbolRightAdapterHelper.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.listener.IConvert;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public class MoreHotRightAdapter extends AbsSimpleRightAdapter<HotStock> {

    /**
     * One helper serves every cell of this adapter.
     */
    private SimpleSymbolRightAdapter.SimpleSymbolRightAdapterHelper mSymbolAdapterHelper = new SimpleSymbolRightAdapter.SimpleSymbolRightAdapterHelper();

    public MoreHotRightAdapter(Context context, IConvert<HotStock> convert) {
        super(context, convert);
    }


    @Override
    protected boolean handleConvertItemView(View convertView, int positionX, HotStock object, String title) {
        TextView textView = (TextView) convertView;
        textView.setTextColor(Color.parseColor("#141E33"));
        Symbol symbol;
        // A missing hotStock is replaced by an empty Symbol and written back, so the helper never
        // gets null and later binds reuse the same object.
        if (object.hotStock != null) {
            symbol = object.hotStock;
        } else {
            symbol = new Symbol();
            object.hotStock = symbol;
        }
        int titleIndex = getIndexByTitle(title);
        // Column 12 is resolved here. Every other index goes to the symbol helper.
        if (titleIndex == 12) {
            List<BaseStock> stocks = object.stocks;
            if (stocks != null) {
                if (object.stocks.size() > 0) {
                    BaseStock baseStock = object.stocks.get(0);
                    // A null list, an empty list or an empty first name each show "--".
                    textView.setText(!TextUtils.isEmpty(baseStock.name) ? baseStock.name : "--");
                } else {
                    textView.setText("--");
                }
            } else {
                textView.setText("--");
            }
        } else {
            mSymbolAdapterHelper.handleConvertItemView(mContext, textView, titleIndex, symbol);
        }
        return true;
    }

}
