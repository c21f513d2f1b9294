/*
 * Lays the column header out horizontally from left to right, as a LinearLayoutManager, and keeps
 * the owning table controller so code holding only this manager can reach the rest of the table.
 */
package com.telrerel.yxg.view.widget.table.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.view.widget.table.TableController;

/**
 * 列头的横向布局
 */
public class ColumnHeaderLayoutManager extends LinearLayoutManager {

    private final TableController mController;

    public ColumnHeaderLayoutManager(Context context, TableController controller) {
        super(context, HORIZONTAL, false);
        mController = controller;
    }

    public TableController getController() {
        return mController;
    }
}
