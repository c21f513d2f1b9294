/*
 * Shows a fixed list of Index items in a RecyclerView. The list is copied once from an
 * IIndexProvider under a list key when the adapter is built. Each row shows the index description
 * and a main or sub label. In mode 1 the row has a checkbox whose state comes from the provider;
 * otherwise it has a more view. Clicks go to an OnItemSelectedListener with the row view, the item
 * and the position it was bound at.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IIndexProvider;
import com.telrerel.yxg.listener.OnItemSelectedListener;
import com.telrerel.yxg.module.bean.Index;

import java.util.ArrayList;
import java.util.List;

public class IndexShownAdapter extends RecyclerView.Adapter<IndexShownAdapter.IndexViewHolder>
{
    private final Context mContext;
    /**
     * Private list filled once in the constructor and never changed afterwards, so the row count
     * stays fixed for the adapter's life.
     */
    private final List<Index> mDataList;
    private final OnItemSelectedListener<Index> mCallback;
    private final IIndexProvider mIndexProvider;
    /**
     * 1 selects checkbox rows; any other value selects rows with the more view.
     */
    private final int mMode;

    public IndexShownAdapter(
            Context context, String listKey, int mode,
            IIndexProvider indexProvider,
            OnItemSelectedListener<Index> callback)
    {
        mContext = context;
        mCallback = callback;
        mIndexProvider = indexProvider;
        List<Index> indexList = null;
        if (mIndexProvider != null) {
            indexList = mIndexProvider.getIndexList(listKey);
        }
        // Copying into a new ArrayList keeps later changes to the provider's list object out of
        // this adapter, though the Index objects themselves are shared. A null provider or a null
        // list gives an adapter with zero rows.
        if (indexList != null) {
            mDataList = new ArrayList<>(indexList.size());
            mDataList.addAll(indexList);
        } else {
            mDataList = new ArrayList<>();
        }
        mMode = mode;
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater
                .from(mContext).
                inflate(R.layout.activity_index_add_right_item, viewGroup, false);
        IndexViewHolder viewHolder = new IndexViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final IndexViewHolder holder, int position) {
        // Captured at bind time, so a click reports the position the row had when it was last
        // bound.
        final int newPosition = position;
        final Index index = mDataList.get(newPosition);

        if (mMode == 1) {
            holder.mMoreView.setVisibility(View.GONE);
            holder.mCheckBox.setVisibility(View.VISIBLE);

            // The title area and the checkbox area share this listener. It flips the checkbox
            // first and then calls back, so the callback runs after the box has changed. With no
            // callback set, the box still toggles.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = holder.mCheckBox.isChecked();
                    holder.mCheckBox.setChecked(!checked);
                    if (mCallback != null) {
                        mCallback.onItemSelected(holder.itemView, index, newPosition);
                    }
                }
            };

            holder.mTitleLayout.setOnClickListener(onClickListener);
            holder.mCheckBoxLayout.setOnClickListener(onClickListener);

            // The provider's answer replaces whatever state the recycled checkbox still held.
            if (mIndexProvider != null) {
                boolean checked = mIndexProvider.isChecked(index);
                holder.mCheckBox.setChecked(checked);
            }
        } else {
            // Only the title area is clickable in this mode, and the checkbox is hidden.
            holder.mMoreView.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.GONE);

            holder.mTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onItemSelected(holder.itemView, index, newPosition);
                    }
                }
            });
        }

        holder.mTitleView.setText(index.desc);
        // isMainSkillType chooses which of the two label string resources is shown.
        holder.mSubtitleView.setText(index.isMainSkillType()
                ? R.string.index_main_skill2 : R.string.index_sub_skill2);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class IndexViewHolder extends RecyclerView.ViewHolder
    {
        TextView mTitleView;
        TextView mSubtitleView;
        CheckBox mCheckBox;
        View mCheckBoxLayout;
        View mMoreView;
        View mTitleLayout;

        IndexViewHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.index_addition_title_id);
            mSubtitleView = itemView.findViewById(R.id.index_addition_subtitle_id);
            mCheckBox = itemView.findViewById(R.id.index_addition_cb_id);
            mCheckBoxLayout = itemView.findViewById(R.id.index_addition_cb_layout_id);
            mMoreView = itemView.findViewById(R.id.index_addition_more_id);
            mTitleLayout = itemView.findViewById(R.id.index_addition_title_layout_id);
        }
    }
}
