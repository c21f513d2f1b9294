/*
 * Shows a list of Index entries in a RecyclerView, taken once at construction from the
 * IndexSelectionCallback for the given key and copied into the adapter's own list. Each row shows
 * the entry's desc and a main/sub subtitle. In mode 1 a checkbox is shown, its state is read from
 * the checker on every bind, and both the title area and the checkbox area toggle it. In any other
 * mode a "more" view replaces the checkbox and only the title area reacts. Every click goes to the
 * ItemSelectCallback with the row view, the bean and the bound position, and then to Sensors click
 * tracking.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.IndexSelectionCallback;
import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexAddAdapter extends RecyclerView.Adapter  {
    private final List<Index> items;
    private final Context context;
    private final ItemSelectCallback<Index> listener;
    private final IndexSelectionCallback indexChecker;
    private final int mode;

    public IndexAddAdapter(Context context, String indexKey, int mode,
            IndexSelectionCallback indexChecker,
            ItemSelectCallback<Index> listener) {
        this.context = context;
        this.listener = listener;
        this.indexChecker = indexChecker;

        // With a null checker or a null result the list stays empty and getItemCount returns 0. A
        // non-null result is copied into a new ArrayList, so later changes to the returned list do
        // not reach the adapter.
        List<Index> indexs = (indexChecker != null) ? indexChecker.getIndexList(indexKey)
                : null;
        if (indexs != null) {
            this.items = new ArrayList<>(indexs.size());
            this.items.addAll(indexs);
        } else {
            this.items = new ArrayList<>();
        }

        this.mode = mode;
    }

    @NonNull
    @Override
    public IndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.activity_index_add_right_item, parent,
                false);

        return new IndexViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position) {
        if (holder instanceof IndexViewHolder) {
            IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
            bindViewHolder(indexViewHolder, position);
        }
    }

    /**
     * The listeners are set again on each bind, so a recycled holder always reports the bean and
     * position of its latest bind, not those of the row it showed before.
     */
    public void bindViewHolder(IndexViewHolder holder, final int defaultPosition) {
        // The row index is the bind argument. The click callback reports this index.
        final int position = defaultPosition;
        final Index bean = items.get(position);

        // 模式 1 显示复选框
        if (mode == 1) {
            holder.moreView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click lands on the surrounding layouts, not on the checkbox itself, so
                    // the box is flipped by hand. This happens before the listener runs, so the
                    // box already shows the new state when the callback is made.
                    boolean isChecked = holder.checkBox.isChecked();
                    holder.checkBox.setChecked(!isChecked);

                    if (listener != null) {
                        listener.onItemSelected(holder.itemView, bean, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            holder.titleLayout.setOnClickListener(clickListener);

            holder.checkBoxLayout.setOnClickListener(clickListener);

            // Setting the state from the checker on each bind overwrites whatever a recycled
            // holder still showed. With a null checker the box keeps its previous state.
            if (indexChecker != null) {
                boolean isChecked = indexChecker.isChecked(bean);
                holder.checkBox.setChecked(isChecked);
            }
        } else {
            holder.moreView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);

            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemSelected(holder.itemView, bean, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        holder.titleText.setText(bean.desc);
        // The subtitle resource is chosen by isMainSkillType: true gives index_main_skill2, false
        // gives index_sub_skill2.
        holder.subtitleText.setText(
                bean.isMainSkillType() ? R.string.index_main_skill2 : R.string.index_sub_skill2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once, when the holder is created, so that binding does not
     * search the view tree again.
     */
    static class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView subtitleText;
        CheckBox checkBox;
        View checkBoxLayout;
        View moreView;
        View titleLayout;

        IndexViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.index_addition_title_id);
            subtitleText = itemView.findViewById(R.id.index_addition_subtitle_id);
            checkBox = itemView.findViewById(R.id.index_addition_cb_id);
            checkBoxLayout = itemView.findViewById(R.id.index_addition_cb_layout_id);
            moreView = itemView.findViewById(R.id.index_addition_more_id);
            titleLayout = itemView.findViewById(R.id.index_addition_title_layout_id);
        }
    }
}
