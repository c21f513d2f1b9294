/*
 * Builds and fills table rows where each row is a horizontal strip of cells, one per column title.
 * createItemView makes the strip and records its cells in a ColumnViewHolder in column order.
 * bindItemView later walks the same titles, asks the subclass's bindCellView to fill each cell,
 * and passes cells it did not handle to the TableAdapterCallback. The callback, when present, also
 * supplies the cell size and maps titles to column indexes.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseColumnAdapter<T> extends BaseGridAdapter<T> {
    private TableAdapterCallback<T> mCallback;

    public BaseColumnAdapter(Context context, TableAdapterCallback<T> callback) {
        super(context);
        mCallback = callback;
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_title_text));
        // Cell size comes from the callback when one is given, otherwise from getDefaultWidth and
        // getDefaultHeight.
        if (callback != null) {
            setItemSize(callback.getItemWidth(), callback.getItemHeight());
        } else
            setItemSize(getDefaultWidth(), getDefaultHeight());
    }

    @Override
    protected final GridViewHolder createViewHolder() {
        return new ColumnViewHolder();
    }

    /**
     * 构造cell
     */
    @Override
    protected final View createItemView(GridViewHolder vh, T value) {
        int height = getCellHeight();
        int width = getCellWidth();
        LinearLayout barLayout = new LinearLayout(mContext);
        // A height of 0 means the row matches its parent.
        barLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height == 0 ? AbsListView.LayoutParams.MATCH_PARENT : height));
        barLayout.setOrientation(LinearLayout.HORIZONTAL);
        int count = getColumnTitles().size();
        ColumnViewHolder holder = (ColumnViewHolder) vh;
        // One cell is made per column title. A null from createContentView adds no cell, so
        // cellViews can hold fewer entries than there are titles.
        for (int k = 0; k < count; k++) {
            View cell = createContentView(LayoutInflater.from(mContext));
            if(cell != null){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // A width or height of 0 keeps MATCH_PARENT for that side; any other value is used
                // as a fixed size.
                if (width != 0) {
                    params.width = width;
                }
                if (height != 0) {
                    params.height = height;
                }
                cell.setLayoutParams(params);
                barLayout.addView(cell);
                holder.cellViews.add(cell);
            }
        }
        barLayout.setTag(vh);
        return barLayout;
    }


    @Override
    protected final void bindItemView(GridViewHolder vh, T value) {
        ColumnViewHolder holder = (ColumnViewHolder) vh;
        List<String> list = getColumnTitles();
        int count = list.size();
        // Cell k is bound against title k, which relies on cellViews being in the order
        // createItemView added them.
        for (int k = 0; k < count; k++) {
            // The try sits inside the loop, so a failure on one column, such as get(k) running
            // past a shorter cellViews list, is logged and the remaining columns are still bound.
            try {
                View contentView = holder.cellViews.get(k);
                boolean success = bindCellView(contentView, k, value, list.get(k));
                // A false from bindCellView hands the cell to the callback's
                // handleConvertItemView; without a callback the cell is left as it is.
                if (!success) {
                    TableAdapterCallback<T> mCallback = this.mCallback;
                    if (mCallback != null) {
                        mCallback.handleConvertItemView(contentView, k, value, list.get(k), true);
                    }
                }
            } catch (Exception e) {
                LogUtils.debugWithTag("RightAdapter", (Object) ("设值失败。" + e.getMessage()));
            }
        }
    }

    /**
     * @param contentView cell显示内容
     * @param column      index
     * @param value       数据值
     * @param columnTitle 列名称
     * @return if true handle by success
     */
    protected abstract boolean bindCellView(final View contentView, final int column, T value, String columnTitle);

    protected abstract View createContentView(LayoutInflater inflater);

    /**
     * Delegates to the callback's getIndexByTitle; returns -1 when the adapter has no callback.
     */
    public final int getColumnIndex(String columnTitle) {
        TableAdapterCallback<T> callback = mCallback;
        if (callback != null)
            return callback.getIndexByTitle(columnTitle);
        return -1;
    }

    /**
     * Holds one row's cells, where index k is the cell for column title k.
     */
    static class ColumnViewHolder extends GridViewHolder {
        List<View> cellViews = new ArrayList<>();
    }
}
