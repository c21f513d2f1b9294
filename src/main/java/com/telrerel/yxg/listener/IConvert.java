/*
 * Supplies cell binding for each position and column, index lookup by column title, and the widths
 * and height used for cells.
 */
package com.telrerel.yxg.listener;

import android.view.View;

/**
 * 表头排序设置规则
 * @param <G>
 */
public interface IConvert<G> {
    void handleConvertItemView(View convert, int position, G item, String colItem, boolean isCol);
    int getFirstColumnWidth();
    int getItemWidth();
    int getItemHeight();

    int getIndexByTitle(String colItem);
}
