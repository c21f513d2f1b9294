/*
 * Keeps the column header and every visible cell row at the same horizontal scroll. As an
 * item-touch listener it makes the list the user touches down on the single source and listens to
 * that list's scrolls only. Each horizontal delta is replayed on the other lists with scrollBy and
 * then recorded in the ScrollHandler. Because only the source forwards, the scrollBy calls made on
 * the other lists do not echo back.
 */
package com.telrerel.yxg.view.widget.table.listener.scroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.table.TableController;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;

/**
 * 横向联动：用户拖动列头或任意一行时，列头和其余各行跟着滚动同样的距离
 */
public class HorizontalScrollListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {

    private final TableController mController;
    private RecyclerView mSource;

    public HorizontalScrollListener(TableController controller) {
        mController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // On a touch-down on another list, the old source loses this listener and its fling is
        // stopped, so two lists never drive each other at once; touching the same list again
        // changes nothing.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && rv != mSource) {
            if (mSource != null) {
                mSource.removeOnScrollListener(this);
                mSource.stopScroll();
            }
            mSource = rv;
            rv.addOnScrollListener(this);
        }
        // Never intercepts, so the touched list still receives and handles the gesture itself.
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
        // Ignores scrolls of any list other than the source, including those caused by the
        // scrollBy calls below, and purely vertical deltas.
        if (recyclerView != mSource || dx == 0) {
            return;
        }
        TableRecyclerView header = mController.getColumnHeaderRecyclerView();
        if (header != null && header != recyclerView) {
            header.scrollBy(dx, 0);
        }
        TableRecyclerView cells = mController.getTableRecyclerView();
        if (cells != null) {
            for (int i = 0; i < cells.getChildCount(); i++) {
                View row = cells.getChildAt(i);
                if (row instanceof RecyclerView && row != recyclerView) {
                    // Rows are RecyclerView children of the cell area; the source row is skipped
                    // because it has already moved by dx.
                    row.scrollBy(dx, 0);
                }
            }
        }
        // Records the source's first visible column and offset once the others have moved.
        mController.getScrollHandler().updatePosition(recyclerView);
    }
}
