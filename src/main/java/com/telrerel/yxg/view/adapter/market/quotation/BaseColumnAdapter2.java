/*
 * Column adapter whose cells are inflated from one text layout and bound through bindColumn, which
 * subclasses override.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.prod.R;

/**
 * 右侧多列适配器：每个单元格是一个文本（R.id.title_id）
 */
public abstract class BaseColumnAdapter2<T> extends BaseColumnAdapter<T> {

    public BaseColumnAdapter2(Context context, TableAdapterCallback<T> callback) {
        super(context, callback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_stock_quote_right_content, null);
    }

    @Override
    protected boolean bindCellView(View contentView, int column, T value, String columnTitle) {
        // The flag goes back to BaseColumnAdapter unchanged; false leaves the cell to the
        // callback.
        return bindColumn(contentView, column, value, columnTitle);
    }

    /**
     * @return true 表示已处理，否则交给回调
     */
    protected boolean bindColumn(View columnView, int position, T value, String columnKey) {
        // The default handles nothing, so every cell goes to the callback unless a subclass
        // overrides this.
        return false;
    }

    public final int getColumnCode(String columnKey) {
        // Exposes the base class's index for the given column key.
        return getColumnIndex(columnKey);
    }
}
