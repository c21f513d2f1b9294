/*
 * A RecyclerView with both scroll bars turned off, used for each scrolling list of the table, with
 * reset and release to stop it and detach every scroll listener.
 */
package com.telrerel.yxg.view.widget.table;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格中的一个可联动滚动的列表（列头、行头、单元格区域或单元格的一行）
 */
public class TableRecyclerView extends RecyclerView {

    public TableRecyclerView(Context context) {
        this(context, null);
    }

    public TableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /** 行被回收前：停止滚动并去掉联动时加上的滚动监听 */
    public void reset() {
        stopScroll();
        // Removes every scroll listener, including one the sync listeners attach on touch, so the
        // list stops forwarding its scrolls.
        clearOnScrollListeners();
    }

    /**
     * Same as reset.
     */
    public void release() {
        reset();
    }
}
