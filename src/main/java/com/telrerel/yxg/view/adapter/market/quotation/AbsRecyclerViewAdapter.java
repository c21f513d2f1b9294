/*
 * Base RecyclerView adapter that holds a copy of its data and appends a load-more footer row once
 * the data reaches a minimum size. getItemCount and getItemViewType agree on the footer: when
 * load-more is enabled and getDataCount is at least canLoadMoreMinCount, the count gains one and
 * the last position reports FOOTER. onCreateViewHolder and onBindViewHolder send that position to
 * a FooterViewHolder showing footerState. Every other position goes to the subclass's
 * onCreateViewHolderImpl and onBindViewHolderImpl, after a click listener is attached. The list
 * mutators and the load-state setters call notifyDataSetChanged.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.telrerel.yxg.listener.OnItemClickListener;
import com.telrerel.yxg.view.widget.market.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRecyclerViewAdapter<T, VH extends ViewHolder>
        extends Adapter<ViewHolder> {
    /**
     * Default minimum, also used whenever setCanLoadMoreMinCount is given 5 or less.
     */
    private static final int MIN_COUNT = 10;
    /**
     * View type reserved for the footer; if getItemViewTypeImpl returned this value, that data row
     * would be created and bound as a footer.
     */
    private static final int FOOTER = 99999;

    private int canLoadMoreMinCount = MIN_COUNT;//可以加载更多的最少条目数。
    /**
     * Value passed to FooterViewHolder.setLoadState: 0 at first, 1 after setLoadingMore, and 2
     * after setLoadingComplete or setLoadingNothing.
     */
    private int footerState = 0;
    private boolean isLoadMoreEnable = true;//是否启用加载更多
    private OnItemClickListener<T> mOnItemClickListener;

    protected Context mContext;
    protected List<T> mList;//数据源

    protected AbsRecyclerViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        // The caller's list is copied, so later changes to it do not reach the adapter; null or
        // empty input leaves mList empty.
        mList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        setLoadMoreEnable(true);
    }

    @Override
    @SuppressWarnings("WrongConstant")
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            return new FooterViewHolder(getContext());
        }
        return onCreateViewHolderImpl(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == FOOTER) {
            ((FooterViewHolder) holder).setLoadState(footerState);
        } else {
            // The holder's adapter position is read once here and captured by the listener, so a
            // click reports the position from this bind, and getItem returns null if the list has
            // since shrunk below it.
            final int newPosition = holder.getAdapterPosition();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //条目监听
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(holder, getItem(newPosition), newPosition);
                }
            });
            onBindViewHolderImpl((VH) holder, newPosition);
        }
    }

    /**
     * 业务层处理Item 的type
     */
    @Override
    public final int getItemViewType(int position) {
        // Example: 12 items, a minimum of 10 and load-more enabled give getItemCount 13, so
        // position 12 is the footer; with 8 items there is no footer and position 7 is an ordinary
        // row.
        if (position + 1 == getItemCount() && isLoadMoreEnable && canLoadMore()) {
            return FOOTER;
        }
        return getItemViewTypeImpl(position);
    }

    /**
     * 业务层处理Item 的type
     */
    protected int getItemViewTypeImpl(int position) {
        return 0;
    }


    protected abstract void onBindViewHolderImpl(VH holder, int position);

    protected abstract VH onCreateViewHolderImpl(ViewGroup parent, int viewType);


    @Override
    public int getItemCount() {
        int dataCount = mList.size();
        if (isLoadMoreEnable && canLoadMore()) dataCount++;
        return dataCount;
    }

    public boolean canLoadMore() {
        // Counts only data rows, so whether the footer is present never affects this test.
        return getDataCount() >= canLoadMoreMinCount;
    }

    public int getDataCount() {
        return mList.size();
    }

    public T getItem(int index) {
        // Indexes at or past the end return null instead of throwing; negative indexes still throw
        // from List.get.
        if (mList.size() > index) {
            return mList.get(index);
        }
        return null;
    }

    public final void update(List<T> list) {
        update(list, false);
    }

    /**
     * dataList true appends to the current rows and false replaces them; a null list changes
     * nothing and sends no notification.
     */
    public final void update(List<T> list, boolean dataList) {
        if (list != null) {
            if (!dataList) mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final void add(T bean) {
        if (bean != null) {
            mList.add(bean);
            notifyDataSetChanged();
        }
    }

    public final void addAll(int index, List<T> list) {
        if (list != null && list.size() > 0) {
            // Throws IndexOutOfBoundsException when index lies outside 0 to size.
            mList.addAll(index, list);
            notifyDataSetChanged();
        }
    }

    public final void addFirst(T bean) {
        if (bean != null) {
            mList.add(0, bean);
            notifyDataSetChanged();
        }
    }

    public final void remove(T bean) {
        // contains and remove both use equals, and only the first equal element is removed.
        if (bean != null && mList.contains(bean)) {
            mList.remove(bean);
            notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public final List<T> getList() {
        // Returns the live backing list, so direct changes need a notifyDataSetChanged call before
        // the view reflects them.
        return mList;
    }

    /**
     * Sends no notification, so the footer appears or disappears only at the next refresh.
     */
    public void setLoadMoreEnable(boolean isLoadMoreEnable) {
        this.isLoadMoreEnable = isLoadMoreEnable;
    }

    private void setLoadState(int newState) {
        this.footerState = newState;
        notifyDataSetChanged();
    }

    public void setLoadingMore() {
        setLoadState(1);
    }

    public void setLoadingComplete() {
        setLoadState(2);
    }

    public void setLoadingNothing() {
        setLoadState(2);
    }

    /**
     * 条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置至少多少条才能加载更多。
     */
    public final void setCanLoadMoreMinCount(int minCount) {
        // Values of 5 or less fall back to MIN_COUNT, so 3 becomes 10 while 6 stays 6; like
        // setLoadMoreEnable, this sends no refresh.
        this.canLoadMoreMinCount = minCount <= 5 ? MIN_COUNT : minCount;
    }

    public final int getCanLoadMoreMinCount() {
        return canLoadMoreMinCount;
    }

}
