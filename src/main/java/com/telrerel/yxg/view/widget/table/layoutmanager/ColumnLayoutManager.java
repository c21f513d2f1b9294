/*
 * Horizontal, left-to-right LinearLayoutManager for one row of cells; it keeps the table
 * controller so code holding only a row's manager can reach the header and the other rows.
 */
package com.telrerel.yxg.view.widget.table.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.view.widget.table.TableController;

/**
 * 单元格区域中一行的横向布局
 */
public class ColumnLayoutManager extends LinearLayoutManager {

    private final TableController mController;

    public ColumnLayoutManager(Context context, TableController controller) {
        super(context, HORIZONTAL, false);
        mController = controller;
    }

    public TableController getController() {
        return mController;
    }
}
