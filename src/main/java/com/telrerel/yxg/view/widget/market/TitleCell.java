/*
 * Builds one header cell of a quote list, a title text plus a sort icon, inflated from a layout at
 * construction. When the sort type passed in is anything but OnTitleSortListener.SORT_NONE, a tap
 * on the title or the icon steps a sort state, swaps the icon and reports "D", "A" or "N" to the
 * listener. Otherwise the icon is hidden and taps do nothing. setSortCount pushes a state and icon
 * in from outside without calling the listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 列表Title
 */
public class TitleCell {
    private Context mContext;
    private OnTitleSortListener mListener;
    private View mView;
    private TextView mTitleView;
    private ImageView mSortView;
    /**
     * Fixed at construction; it decides once whether the cell is sortable and is passed back in
     * every onSort call except the "N" case, which sends SORT_NONE instead.
     */
    private int sortType;
    /**
     * Position given by the creator; it is only stored and returned by getIndex.
     */
    private int index;
    public static final int SORT_COUNT_NONE = 0;//无
    public static final int SORT_COUNT_DESC = 1;//降序
    public static final int SORT_COUNT_ASC = 2;//升序
    /**
     * Current step of the sort cycle, 0 to 2, shared by the click handler and setSortCount.
     */
    private int sortCount = SORT_COUNT_NONE;

    private boolean isOnlyUpDown = true;//是否单向循环，升序--降序

    public TitleCell(Context context, String title, int index, int sortType) {
        mContext = context;
        this.index = index;
        this.sortType = sortType;
        // inflate also wires the click handling, so index and sortType must already be set when it
        // runs.
        inflate(title);
    }

    private void inflate(String title) {
        // Inflated with no parent, so the layout is not attached anywhere and the caller has to
        // add getView() to its own layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stock_quote_title, null);
        TextView titleView = view.findViewById(com.telrerel.yxg.prod.R.id.title_id);
        // A null or empty title keeps the text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        this.mView = view;
        this.mTitleView = titleView;
        mSortView = view.findViewById(R.id.sort_id);

        addListener();
    }

    private void addListener() {
        if (sortType != OnTitleSortListener.SORT_NONE) {
            View.OnClickListener clickListener = new AvoidDoubleClickListener() {
                @Override
                public void onAvoidDoubleClick(View v) {
                    // Each tap advances the state before the wrap check. With isOnlyUpDown true: 0
                    // goes to 1 (DESC), 1 to 2 (ASC), 2 to 3 which wraps to 1, so taps give DESC,
                    // ASC, DESC and never NONE again; with it false 3 wraps to 0, adding NONE as a
                    // third stop.
                    sortCount++;
                    if (isOnlyUpDown) {
                        if (sortCount > SORT_COUNT_ASC) {
                            sortCount = SORT_COUNT_DESC;
                        }
                    } else {
                        if (sortCount > SORT_COUNT_ASC) {
                            sortCount = SORT_COUNT_NONE;
                        }
                    }
                    switch (sortCount) {
                        case SORT_COUNT_DESC:
                            mSortView.setImageResource(R.mipmap.group_icon_positive);
                            // The icon changes even when no listener is set; the listener is read
                            // at tap time, so it can be set after construction.
                            if (mListener != null) {
                                mListener.onSort(TitleCell.this, "D", sortType);
                            }
                            break;
                        case SORT_COUNT_ASC:
                            mSortView.setImageResource(R.mipmap.group_icon_negative);
                            if (mListener != null) {
                                mListener.onSort(TitleCell.this, "A", sortType);
                            }
                            break;
                        case SORT_COUNT_NONE://0  normal
                        default:
                            mSortView.setImageResource(R.mipmap.group_icon_sequence_normal);
                            if (mListener != null) {
                                // A reset reports SORT_NONE rather than this cell's sort type.
                                mListener.onSort(TitleCell.this, "N", OnTitleSortListener.SORT_NONE);
                            }
                            break;
                    }
                }
            };
            mSortView.setVisibility(View.VISIBLE);
            // Title and icon share one listener and so one state; a tap on either advances the
            // same cycle.
            mSortView.setOnClickListener(clickListener);
            mTitleView.setOnClickListener(clickListener);
        } else {
            // Unsortable cells hide the icon and clear any click handling on both views.
            mSortView.setVisibility(View.GONE);
            mSortView.setOnClickListener(null);
            mTitleView.setOnClickListener(null);
        }
    }

    public void autoFitTextSize() {
        UIUtils.autoFitTextSize(mTitleView);
    }

    public void setTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public View getView() {
        return mView;
    }

    public void setOnTitleSortListener(OnTitleSortListener listener) {
        mListener = listener;
    }

    public void setSortCount(int count) {
        // Values outside 0 to 2 are stored as NONE, and the switch below sends them to its default
        // branch too, so the state and the icon agree; the listener is not called.
        sortCount = (count > 2 || count < 0) ? SORT_COUNT_NONE : count;
        if (mSortView != null) {
            switch (count) {
                case SORT_COUNT_DESC:
                    mSortView.setImageResource(R.mipmap.group_icon_positive);
                    break;
                case SORT_COUNT_ASC:
                    mSortView.setImageResource(R.mipmap.group_icon_negative);
                    break;
                case SORT_COUNT_NONE:
                default:
                    mSortView.setImageResource(R.mipmap.group_icon_sequence_normal);
                    break;
            }
        }
    }

    public String getTitle() {
        return mTitleView.getText().toString();
    }

    /**
     * 切换显示标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title is ignored and the old text stays.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
    }

    public int getIndex() {
        return index;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Takes effect from the next tap; the current state is left as it is.
     */
    public void setOnlyUpDown(boolean onlyUpDown) {
        isOnlyUpDown = onlyUpDown;
    }

    public interface OnTitleSortListener {

        /**
         * Sort type meaning not sortable: given to the constructor it turns off clicks, and onSort
         * sends it together with "N".
         */
        int SORT_NONE = -1;

        /**
         * 排序
         *
         * @param titleCell
         * @param sortCount D: desc  A: asc N: normal
         * @param sortType
         */
        void onSort(TitleCell titleCell, String sortCount, int sortType);
    }
}
