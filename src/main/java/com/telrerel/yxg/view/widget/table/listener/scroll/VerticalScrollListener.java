/*
 * Keeps the row header and the cell area at the same vertical scroll. The list touched down on
 * becomes the only source whose scrolls are listened to. Each vertical delta it reports is applied
 * with scrollBy to the other of the two lists, and because that list is not the source, the copy
 * does not feed back.
 */
package com.telrerel.yxg.view.widget.table.listener.scroll;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.table.TableController;

/**
 * 纵向联动：行头与单元格区域一起上下滚动
 */
public class VerticalScrollListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {

    private final TableController mController;
    private RecyclerView mSource;

    public VerticalScrollListener(TableController controller) {
        mController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // A touch-down on a different list moves the listener there and stops the previous
        // source's fling, so the two lists never chase each other.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && rv != mSource) {
            if (mSource != null) {
                mSource.removeOnScrollListener(this);
                mSource.stopScroll();
            }
            mSource = rv;
            rv.addOnScrollListener(this);
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != mSource || dy == 0) {
            return;
        }
        // When the source is the row header, the partner is the cell area; for any other source,
        // the cell area included, the partner is the row header.
        RecyclerView other = recyclerView == mController.getRowHeaderRecyclerView()
                ? mController.getTableRecyclerView() : mController.getRowHeaderRecyclerView();
        // Skipped when the partner is missing or is the source itself.
        if (other != null && other != recyclerView) {
            other.scrollBy(0, dy);
        }
    }
}
