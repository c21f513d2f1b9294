/*
 * ListView in which pressing a row and moving vertically beyond the touch slop starts a drag. The
 * row under the finger at ACTION_DOWN is remembered. Once movement passes the slop, in either
 * onInterceptTouchEvent or onTouchEvent, startDrag asks the FloatViewManager for a float view, and
 * each later move reports the finger position to it. ACTION_UP resolves the drop row, removes the
 * float view and calls DropListener.drop. ACTION_CANCEL ends the drag without a drop.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可拖动排序的列表：按住一行上下拖动，松手时把该行的位置与落点的位置交给 DropListener
 */
public class DragSortListView extends ListView {

    /** 拖动结束：from 行移到 to 行 */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** 拖动时跟随手指的浮动视图 */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point floatPoint, Point touchPoint);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private FloatViewManager floatViewManager;
    private View floatView;
    /**
     * Minimum vertical travel before a press counts as a drag, so taps and small movements still
     * reach the rows.
     */
    private final int touchSlop;
    /**
     * Row pressed at ACTION_DOWN; INVALID_POSITION when the press missed every row, which prevents
     * a drag from starting.
     */
    private int dragFrom = INVALID_POSITION;
    private float downY;
    private boolean dragging;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        this.floatViewManager = manager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Position and start height are taken again on each down, so every gesture starts
            // fresh.
            dragFrom = pointToPosition((int) ev.getX(), (int) ev.getY());
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragFrom != INVALID_POSITION
                && Math.abs(ev.getY() - downY) > touchSlop) {
            // Returning true takes the gesture from the child rows; later events arrive in
            // onTouchEvent with dragging already set.
            startDrag();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves can reach onTouchEvent without passing the intercept check, so the slop
                // test is repeated here.
                if (!dragging && dragFrom != INVALID_POSITION && Math.abs(ev.getY() - downY) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    if (floatView != null && floatViewManager != null) {
                        // The same point is passed as both the float position and the touch
                        // position; the manager decides where to place the view.
                        Point p = new Point((int) ev.getX(), (int) ev.getY());
                        floatViewManager.onDragFloatView(floatView, p, p);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // A release outside every row maps to the first row when above the list (y <
                    // 0) and to the last row otherwise; for example, 10 rows and a release below
                    // the end give to = 9.
                    if (to == INVALID_POSITION) to = ev.getY() < 0 ? 0 : getCount() - 1;
                    endDrag();
                    // No callback is made when the row is unchanged or when the drag did not start
                    // on a row.
                    if (dropListener != null && to != dragFrom && dragFrom >= 0) dropListener.drop(dragFrom, to);
                    dragFrom = INVALID_POSITION;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag removes the float view but reports no drop.
                    endDrag();
                    dragFrom = INVALID_POSITION;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        dragging = true;
        if (floatViewManager != null) floatView = floatViewManager.onCreateFloatView(dragFrom);
    }

    private void endDrag() {
        dragging = false;
        if (floatView != null && floatViewManager != null) floatViewManager.onDestroyFloatView(floatView);
        // Cleared even without a manager, so a later drag starts with no stale view.
        floatView = null;
    }
}
