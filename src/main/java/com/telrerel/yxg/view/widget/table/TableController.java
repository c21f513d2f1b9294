/*
 * Declares what a table widget hands out so its parts can find each other: the three scrolling
 * lists (cell area, column header, row header), their layout managers, the two scroll-sync
 * listeners and the handler that records the horizontal position. ScrollHandler and both scroll
 * listeners hold a controller and fetch the lists through it on each call, null-checking them
 * before use.
 */
package com.telrerel.yxg.view.widget.table;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.view.widget.table.handler.ScrollHandler;
import com.telrerel.yxg.view.widget.table.layoutmanager.CellLayoutManager;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnHeaderLayoutManager;
import com.telrerel.yxg.view.widget.table.listener.scroll.HorizontalScrollListener;
import com.telrerel.yxg.view.widget.table.listener.scroll.VerticalScrollListener;

/**
 * 表格：列头（横向）、行头（纵向）、单元格（纵向列表，每行横向），几部分联动滚动
 */
public interface TableController {

    /** 单元格区域：纵向列表，每一行是一个横向的 {@link TableRecyclerView} */
    TableRecyclerView getTableRecyclerView();

    /**
     * Horizontal list of column titles, kept at the same horizontal position as the cell rows by
     * HorizontalScrollListener and ScrollHandler.
     */
    TableRecyclerView getColumnHeaderRecyclerView();

    /**
     * Vertical list of row titles, moved in step with the cell area by VerticalScrollListener and
     * ScrollHandler.scrollToRowPosition.
     */
    TableRecyclerView getRowHeaderRecyclerView();

    ColumnHeaderLayoutManager getColumnHeaderLayoutManager();

    CellLayoutManager getCellLayoutManager();

    LinearLayoutManager getRowHeaderLayoutManager();

    HorizontalScrollListener getHorizontalRecyclerViewListener();

    VerticalScrollListener getVerticalRecyclerViewListener();

    ScrollHandler getScrollHandler();
}
