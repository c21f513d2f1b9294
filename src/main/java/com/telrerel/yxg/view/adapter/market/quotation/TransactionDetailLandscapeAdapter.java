/*
 * Shows up to 20 tick-by-tick trades in the landscape row layout as time, price and volume, always
 * reporting 20 rows. Binding writes each field from the tick when it is non-empty and clears it
 * otherwise. When a price is present, it is coloured by the tick's direction code. setTicks copies
 * the ticks into the adapter's list and redraws.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交明细 (横屏视图)
 */

public class TransactionDetailLandscapeAdapter extends RecyclerView.Adapter<TransactionDetailLandscapeAdapter.TransactionDetailLandscapeViewHolder> {
    private LayoutInflater inflater;
    private List<KTickSeriesBean> tickList = new ArrayList<>();
    /**
     * Used only to resolve price colours through the application context.
     */
    private Context context;

    public TransactionDetailLandscapeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries, so the adapter's list changes only through this call.
     */
    public void setTicks(List<KTickSeriesBean> ticks) {
        tickList.clear();
        tickList.addAll(ticks);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public TransactionDetailLandscapeAdapter.TransactionDetailLandscapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated into the parent without attaching, using the landscape row layout.
        return new TransactionDetailLandscapeViewHolder(inflater.inflate(R.layout.item_detail_landscape, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionDetailLandscapeAdapter.TransactionDetailLandscapeViewHolder holder, int position) {
        // Rows beyond the available ticks are cleared and return early.
        if (tickList.size() - 1 < position) {
            holder.timeView.setText("");
            holder.priceView.setText("");
            holder.volumeView.setText("");
            return;
        }
        // Reaching here means position is below the list size.
        KTickSeriesBean bean = tickList.get(position);
        // Each field is written when non-empty and cleared otherwise, so a recycled row keeps no stale value.
        if (!TextUtils.isEmpty(bean.getTime())) {
            holder.timeView.setText(bean.getTime());
        } else {
            holder.timeView.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            holder.priceView.setText(String.valueOf(bean.getPrice()));
            // Direction 1 is green and 2 red; any other value, e.g. 0 or 3, falls back to the
            // title text colour.
            if (bean.getDirection() == 1) {
                holder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_green));
            } else if (bean.getDirection() == 2) {
                holder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_red));
            } else {
                holder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_title_text));
            }
        } else {
            holder.priceView.setText("");
        }
        if (!TextUtils.isEmpty(bean.getVolume())) {
            holder.volumeView.setText(String.valueOf(bean.getVolume()));
        } else {
            holder.volumeView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Fixed row count: ticks past index 19 are never shown, and with fewer ticks the remaining
        // rows are cleared by the early return in binding.
        return 20;
    }

    static class TransactionDetailLandscapeViewHolder extends RecyclerView.ViewHolder {

        TextView timeView, volumeView, volumeUnitView, priceView;

        /**
         * The four views are looked up once per holder and reused on every bind.
         */
        public TransactionDetailLandscapeViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time_tv);
            volumeView = itemView.findViewById(R.id.transaction_num_tv);
            volumeUnitView = itemView.findViewById(R.id.transaction_num_unit_tv);
            priceView = itemView.findViewById(R.id.transaction_price_tv);
        }
    }
}
