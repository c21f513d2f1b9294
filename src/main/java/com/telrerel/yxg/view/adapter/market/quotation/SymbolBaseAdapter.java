/*
 * Fills the right-hand value columns of a Symbol quotation table. Each cell is a TextView that is
 * right-aligned and set to 18sp; the column title is then mapped to a column index, and the nested
 * Helper formats the Symbol's value for that index.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.module.bean.Symbol;

/**
 * Symbol 行情的右侧多列
 */
public class SymbolBaseAdapter extends BaseColumnAdapter2<Symbol> {

    private final Helper mHelper = new Helper();

    public SymbolBaseAdapter(Context context, TableAdapterCallback<Symbol> callback) {
        super(context, callback);
    }

    @Override
    protected boolean bindCellView(View contentView, int column, Symbol value, String columnTitle) {
        // Cell content views must be TextViews; any other view type fails this cast.
        TextView textView = (TextView) contentView;
        textView.setGravity(Gravity.RIGHT);
        textView.setTextSize(18);
        // The column index comes from the title, not from the column position passed in.
        return mHelper.bindSymbolValue(mContext, textView, getColumnIndex(columnTitle), value);
    }

    /**
     * 按列序号格式化一个 Symbol 的值
     */
    public static class Helper extends SimpleSymbolRightAdapter.SimpleSymbolRightAdapterHelper {

        /**
         * Returns the inherited handleConvertItemView result, which bindCellView passes back as
         * its own.
         */
        public boolean bindSymbolValue(Context context, TextView textView, int index, Symbol symbol) {
            return handleConvertItemView(context, textView, index, symbol);
        }
    }
}
