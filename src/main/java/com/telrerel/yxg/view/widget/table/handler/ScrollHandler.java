/*
 * Keeps the table's horizontal position as a first visible column plus that column's left edge in
 * pixels, and moves the table lists to a given column or row. HorizontalScrollListener calls
 * updatePosition after each synced scroll, so getPosition and getOffset give where the header and
 * rows stand. The scrollTo methods move the header and the rows directly via
 * LinearLayoutManager.scrollToPositionWithOffset. A list whose layout manager is not a
 * LinearLayoutManager is skipped without error.
 */
package com.telrerel.yxg.view.widget.table.handler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.table.TableController;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;

/**
 * 记录表格的横向位置（首个可见列及偏移），新出现的行据此对齐；也可整体滚到某列、某行
 */
public class ScrollHandler {

    private final TableController mController;
    private int mPosition;
    private int mOffset;

    public ScrollHandler(TableController controller) {
        mController = controller;
    }

    /** 首个可见列 */
    public int getPosition() {
        return mPosition;
    }

    /** 首个可见列的左边偏移（像素，≤ 0） */
    public int getOffset() {
        return mOffset;
    }

    /** 按某个横向列表的当前位置更新记录 */
    public void updatePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            // First item with any visible part; NO_POSITION, as for an empty or not yet laid out
            // list, leaves the old record as it was.
            int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) {
                View child = lm.findViewByPosition(first);
                mPosition = first;
                // The left edge is zero or negative when the column is partly scrolled off, e.g.
                // -40 when 40 px of the first visible column are hidden; 0 is used if the view
                // cannot be found.
                mOffset = child == null ? 0 : child.getLeft();
            }
        }
    }

    public void scrollToColumnPosition(int column) {
        scrollToColumnPosition(column, 0);
    }

    public void scrollToColumnPosition(int column, int offset) {
        // The record is updated even when the header and cell lists are null.
        mPosition = column;
        mOffset = offset;
        TableRecyclerView header = mController.getColumnHeaderRecyclerView();
        if (header != null) {
            scrollTo(header, column, offset);
        }
        TableRecyclerView cells = mController.getTableRecyclerView();
        if (cells != null) {
            // Only rows that are children of the cell area right now are moved; any row that is
            // not a child at this moment is not touched here.
            for (int i = 0; i < cells.getChildCount(); i++) {
                View row = cells.getChildAt(i);
                if (row instanceof RecyclerView) {
                    scrollTo((RecyclerView) row, column, offset);
                }
            }
        }
    }

    public void scrollToRowPosition(int row) {
        scrollToRowPosition(row, 0);
    }

    /**
     * Unlike the column variant, nothing is recorded; the row header and cell area jump to the
     * same row with the same offset so they stay aligned.
     */
    public void scrollToRowPosition(int row, int offset) {
        TableRecyclerView rowHeader = mController.getRowHeaderRecyclerView();
        if (rowHeader != null) {
            scrollTo(rowHeader, row, offset);
        }
        TableRecyclerView cells = mController.getTableRecyclerView();
        if (cells != null) {
            scrollTo(cells, row, offset);
        }
    }

    /**
     * Places the item's start edge offset px from the list's start; with any other kind of layout
     * manager this does nothing.
     */
    private static void scrollTo(RecyclerView recyclerView, int position, int offset) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        }
    }
}
