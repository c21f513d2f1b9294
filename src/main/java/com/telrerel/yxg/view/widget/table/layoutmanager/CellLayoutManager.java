/*
 * A LinearLayoutManager for the cell area, built with any orientation and direction, that also
 * keeps the table controller it belongs to so code holding only the manager can reach the other
 * table parts.
 */
package com.telrerel.yxg.view.widget.table.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.view.widget.table.TableController;

/**
 * 单元格区域（行的列表）的布局
 */
public class CellLayoutManager extends LinearLayoutManager {

    private final TableController mController;

    public CellLayoutManager(Context context, int orientation, boolean reverseLayout, TableController controller) {
        super(context, orientation, reverseLayout);
        mController = controller;
    }

    public TableController getController() {
        return mController;
    }
}
