/*
 * Builds a row of clickable header cells from a list of titles and a parallel array of sort-type
 * codes, and tracks which type is active and in which direction. A click on a sortable column
 * moves it through descending, ascending and none, repaints the cells, and then tells the
 * listener. setSortState sets the same state from outside without notifying the listener.
 * mSortTypes, mSortType and mCurrSortType are shared by the click handler, setSortState and
 * refreshCells. Until setColumns has been called, the type array is empty, so no column can be
 * sorted.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 可排序的表头：点击一列依次为 降序(D) → 升序(A) → 不排序(N)
 */
public class SortHeaderView extends LinearLayout {

    /**
     * Direction codes handed to the listener and compared with equals, so callers must use these
     * constants rather than new strings.
     */
    public static final String SORT_DESC = "D";
    public static final String SORT_ASC = "A";
    public static final String SORT_NONE = "N";

    private OnSortListener mListener;
    /**
     * Entry i is the sort type of column i, and a negative entry marks it unsortable; columns past
     * the end of the array are also unsortable.
     */
    private int[] mSortTypes = new int[0];
    private int mSortType = -1;
    private String mCurrSortType = SORT_NONE;

    public SortHeaderView(Context context) {
        this(context, null);
    }

    public SortHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param titles    列名
     * @param sortTypes 每列的排序类型，-1 表示该列不能排序
     */
    public void setColumns(List<String> titles, int[] sortTypes, int cellWidth, int cellHeight) {
        // Clearing first makes each call replace the header; the sort state is kept, so
        // refreshCells re-highlights whichever new column has the same type.
        removeAllViews();
        mSortTypes = sortTypes;
        for (int i = 0; i < titles.size(); i++) {
            final int column = i;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            cell.setPadding(0, 0, 20, 0);
            cell.setTextSize(13);
            cell.setTextColor(Color.parseColor("#999999"));
            cell.setText(titles.get(i));
            // The tag keeps the bare title so refreshCells can rebuild the text without having to
            // strip an earlier arrow.
            cell.setTag(titles.get(i));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColumnClick(column);
                }
            });
            addView(cell, new LayoutParams(cellWidth, cellHeight > 0 ? cellHeight : LayoutParams.MATCH_PARENT));
        }
        refreshCells();
    }

    private void onColumnClick(int column) {
        // Guards against a type array shorter than the title list.
        int type = column < mSortTypes.length ? mSortTypes[column] : -1;
        if (type < 0) {
            return;
        }
        // Trace for a column of type 3: the first click gives D with type 3, the second gives A,
        // the third gives N and resets the type to -1, so a fourth click starts again at D.
        if (type != mSortType) {
            mSortType = type;
            mCurrSortType = SORT_DESC;
        } else if (SORT_DESC.equals(mCurrSortType)) {
            mCurrSortType = SORT_ASC;
        } else if (SORT_ASC.equals(mCurrSortType)) {
            mCurrSortType = SORT_NONE;
            mSortType = -1;
        } else {
            mCurrSortType = SORT_DESC;
        }
        refreshCells();
        if (mListener != null) {
            // On the reset step the listener receives N and -1.
            mListener.onSort(this, mCurrSortType, mSortType);
        }
    }

    /**
     * 显示某一列的排序状态，desc 为 1 降序、0 升序；sortType 不在表头时清除排序
     */
    public void setSortState(int sortType, int desc) {
        // Resetting first means a negative sortType, or one not in the header, leaves no column
        // sorted.
        mSortType = -1;
        mCurrSortType = SORT_NONE;
        for (int type : mSortTypes) {
            if (type == sortType && type >= 0) {
                mSortType = sortType;
                // Any value other than 1 is treated as ascending.
                mCurrSortType = desc == 1 ? SORT_DESC : SORT_ASC;
                break;
            }
        }
        refreshCells();
    }

    public int getSortType() {
        return mSortType;
    }

    public String getCurrSortType() {
        return mCurrSortType;
    }

    private void refreshCells() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView cell = (TextView) getChildAt(i);
            String title = String.valueOf(cell.getTag());
            // Two columns with the same type are both highlighted.
            boolean sorted = i < mSortTypes.length && mSortTypes[i] == mSortType && mSortType >= 0;
            if (sorted) {
                cell.setText(title + (SORT_DESC.equals(mCurrSortType) ? "↓" : "↑"));
                cell.setTextColor(Color.parseColor("#3264FF"));
            } else {
                cell.setText(title);
                cell.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    public void setOnSortListener(OnSortListener listener) {
        mListener = listener;
    }

    public interface OnSortListener {
        void onSort(SortHeaderView v, String currSortType, int newSortType);
    }
}
