/*
 * Shows up to 20 tick-by-tick trades as rows of time, price and volume. It always reports 20 rows,
 * so positions without a tick render blank. setTicks copies the ticks into the adapter's list and
 * redraws, and binding colours the price by the tick's direction code.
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
 * 成交明细
 */

public class TransactionDetailAdapter extends RecyclerView.Adapter<TransactionDetailAdapter.TransactionDetailViewHolder> {
    private LayoutInflater inflater;
    private List<KTickSeriesBean> tickList = new ArrayList<>();
    private Context context;

    public TransactionDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The adapter keeps its own copy, so later changes to the passed list are not seen until
     * setTicks is called again.
     */
    public void setTicks(List<KTickSeriesBean> ticks) {
        tickList.clear();
        tickList.addAll(ticks);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public TransactionDetailAdapter.TransactionDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same portrait row layout, inflated into the parent without attaching.
        return new TransactionDetailViewHolder(inflater.inflate(R.layout.item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionDetailAdapter.TransactionDetailViewHolder holder, int position) {
        // Text is cleared first so a recycled row does not keep the previous tick's values when a
        // field is empty or the position has no tick.
        holder.timeView.setText("");
        holder.priceView.setText("");
        holder.volumeView.setText("");
        // Positions past the end of the tick list are left blank.
        if (tickList.size() - 1 < position) {
            return;
        }
        // Position is below the list size here, so get does not throw.
        KTickSeriesBean bean = tickList.get(position);
        // Empty fields are left blank.
        if (!TextUtils.isEmpty(bean.getTime())) {
            holder.timeView.setText(bean.getTime());
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            holder.priceView.setText(String.valueOf(bean.getPrice()));
            // Direction 1 picks green and 2 picks red; any other value, e.g. 0, uses the normal
            // title text colour.
            if (bean.getDirection() == 1) {
                holder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_green));
            } else if (bean.getDirection() == 2) {
                holder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_red));
            } else {
                holder.priceView.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_title_text));
            }
        }
        if (!TextUtils.isEmpty(bean.getVolume())) {
            holder.volumeView.setText(String.valueOf(bean.getVolume()));
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 20: with 30 ticks only the first 20 are shown, and with 5 ticks rows 5 to 19
        // are blank.
        return 20;
    }

    static class TransactionDetailViewHolder extends RecyclerView.ViewHolder {

        TextView timeView, volumeView, volumeUnitView, priceView;

        public TransactionDetailViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time_tv);
            volumeView = itemView.findViewById(R.id.transaction_num_tv);
            volumeUnitView = itemView.findViewById(R.id.transaction_num_unit_tv);
            priceView = itemView.findViewById(R.id.transaction_price_tv);
        }
    }
}
