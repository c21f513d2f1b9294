/*
 * Base RecyclerView adapter that shows a list of items plus an optional trailing load-more footer.
 * The footer is counted and typed only while more data is expected and at least one page of items
 * is held. Its holder gets the state set by showLoading, showError or showRetry. Subclasses create
 * and bind item rows, and each item row forwards clicks to the ViewHolderBinder set with
 * setItemClickListener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.ViewHolderBinder;
import com.telrerel.yxg.view.widget.market.LoadMoreViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // view type of the trailing load-more footer
    private static final int TYPE_LOAD_MORE = 99999;
    protected Context mContext;
    protected List<T> mItems;
    private int mPageSize = 10;
    /**
     * Footer state passed to LoadMoreViewHolder: 0 at start, 1 after showLoading, and 2 after
     * showError or showRetry.
     */
    private int mState = 0;
    private boolean mHasMore = true;
    private ViewHolderBinder<T> mItemClickListener;

    protected LoadMoreAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = new ArrayList<>();
        // The given list is copied, so later changes to it do not reach the adapter.
        if (items != null && items.size() > 0)
            mItems.addAll(items);
        setHasMore(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE)
            return new LoadMoreViewHolder(getContext());
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE)
            ((LoadMoreViewHolder) holder).setState(mState);
        else {
            // The click listener captures the position at bind time; getItem returns null if that
            // position is past the items.
            final int adapterPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.bindViewHolder(holder, getItem(adapterPosition), adapterPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            onBindItemViewHolder((VH) holder, adapterPosition);
        }
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public final int getItemViewType(int position) {
        // The footer sits at the last position only when getItemCount counts it. Subclass types
        // from getItemType must not equal TYPE_LOAD_MORE, or onCreateViewHolder would build a
        // footer for them.
        if (position + 1 == getItemCount() && mHasMore && isLoadFull())
            return TYPE_LOAD_MORE;
        return getItemType(position);
    }

    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        int count = mItems.size();
        // For example, page size 10, 10 items and more expected gives 11, the last being the
        // footer. With 9 items, or with no more expected, the count is just the item count.
        if (mHasMore && isLoadFull()) count++;
        return count;
    }

    public boolean isLoadFull() {
        return getDataSize() >= mPageSize;
    }

    public int getDataSize() {
        return mItems.size();
    }

    public T getItem(int position) {
        if (mItems.size() > position)
            return mItems.get(position);
        return null;
    }

    public final void setItems(List<T> items) {
        updateItems(items, false);
    }

    public final void updateItems(List<T> items, boolean isLoadMore) {
        // A null list is ignored and nothing is refreshed. With isLoadMore the items are appended;
        // otherwise the list is replaced.
        if (items != null) {
            if (!isLoadMore)
                mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setHasMore(boolean hasMore) {
        // Only stores the flag; the footer shows or hides at the next notify.
        this.mHasMore = hasMore;
    }

    private void setState(int status) {
        this.mState = status;
        notifyDataSetChanged();
    }

    public void showLoading() {
        setState(1);
    }

    public void showError() {
        setState(2);
    }

    public void showRetry() {
        setState(2);
    }

    public void setItemClickListener(ViewHolderBinder<T> listener) {
        this.mItemClickListener = listener;
    }

    public final void setPageSize(int pageSize) {
        // Sizes of 5 or less fall back to 10: 6 stays 6, and 5 becomes 10.
        mPageSize = pageSize > 5 ? pageSize : 10;
    }
}
