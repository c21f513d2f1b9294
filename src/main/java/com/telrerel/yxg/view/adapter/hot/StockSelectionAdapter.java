/*
 * Lists stock records in a RecyclerView, with each record's name and symbol in one row. setItems
 * replaces the whole list. A tap on a row looks up the row's current adapter position and passes
 * the matching record and index to an OnStockClickListener, then reports the click to Sensors Data
 * tracking.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.StockSelectionRecord;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class StockSelectionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Never replaced; setItems clears and refills this same list.
     */
    private List<StockSelectionRecord.DataBean> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private OnStockClickListener onStockClickListener;

    public StockSelectionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnStockClickListener(OnStockClickListener listener) {
        this.onStockClickListener = listener;
    }

    /**
     * Copies the given list, so later edits to it do not change the rows; a null list makes addAll
     * throw.
     */
    public void setItems(List<StockSelectionRecord.DataBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; editing it without a notify call leaves the
     * shown rows out of step with it.
     */
    public List<StockSelectionRecord.DataBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStockViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createStockViewHolder is the only place holders are made.
            bindStockViewHolder((StockViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public StockViewHolder createStockViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_left_item_stock_content, parent, false);
        return new StockViewHolder(v);
    }

    public void bindStockViewHolder(StockViewHolder holder, int position) {
        // Only the name and symbol are bound here; the click listener lives in the holder, so it
        // is not recreated on each bind.
        StockSelectionRecord.DataBean data = items.get(position);
        holder.nameView.setText(data.getSmybolName());
        holder.codeView.setText(data.getdZsymbol());
    }

    public class StockViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;

        public StockViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_left_title);
            codeView = itemView.findViewById(R.id.tv_left_title_smynol);
            // Set once per holder. The position is read at tap time with getAdapterPosition, so a
            // moved or recycled row still reports the record it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the row is being removed or the data changed
                    // before the next layout; such taps reach no listener but are still tracked.
                    if (onStockClickListener != null && position != RecyclerView.NO_POSITION) {
                        onStockClickListener.onStockClick(items.get(position), position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public interface OnStockClickListener {
        void onStockClick(StockSelectionRecord.DataBean o, int position);
    }
}
