/*
 * Binds tick rows, with time, trade price and volume, into a RecyclerView using the landscape row
 * layout, always reporting 20 rows. setData replaces the backing list and redraws. Each bind reads
 * the tick at the row's position, and rows with no tick are blanked. Price text color follows the
 * tick's direction.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;

import java.util.ArrayList;
import java.util.List;

public class DetailLandscapeAdapter extends RecyclerView.Adapter<DetailLandscapeAdapter.DetailLandscapeViewHolder> {

    private List<KTickSeriesBean> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater mLayoutInflater;

    public DetailLandscapeAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The previous ticks are dropped before copying. A null beanList throws from ArrayList.addAll.
     */
    public void setData(List<KTickSeriesBean> beanList) {
        dataList.clear();
        dataList.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public DetailLandscapeAdapter.DetailLandscapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the landscape row layout, inflated without attaching so RecyclerView adds it.
        return new DetailLandscapeAdapter.DetailLandscapeViewHolder(mLayoutInflater.inflate(R.layout.item_detail_landscape, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailLandscapeAdapter.DetailLandscapeViewHolder holder, int position) {
        // The row count is fixed at 20, so positions with no matching tick are cleared here.
        if (dataList.size() - 1 < position) {
            holder.time_tv.setText("");
            holder.transaction_price_tv.setText("");
            holder.transaction_num_tv.setText("");
            return;
        }
        KTickSeriesBean kTickSeriesBean = dataList.get(position);
        // An empty time, price or volume is skipped rather than cleared, so a reused row can keep
        // its earlier text for that field.
        if (!TextUtils.isEmpty(kTickSeriesBean.getTime())) {
            holder.time_tv.setText(kTickSeriesBean.getTime());
        }

        if (!TextUtils.isEmpty(kTickSeriesBean.getPrice())) {
            holder.transaction_price_tv.setText(String.valueOf(kTickSeriesBean.getPrice()));
            // Direction 1 is green, 2 is red, and anything else gets the title color. The color is
            // applied only when the price is non-empty.
            if (kTickSeriesBean.getDirection() == 1) {
                holder.transaction_price_tv.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_green));
            } else if (kTickSeriesBean.getDirection() == 2) {
                holder.transaction_price_tv.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_red));
            } else {
                holder.transaction_price_tv.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.color_title_text));
            }
        }

        if (!TextUtils.isEmpty(kTickSeriesBean.getVolume())) {
            holder.transaction_num_tv.setText(String.valueOf(kTickSeriesBean.getVolume()));
        }
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    static class DetailLandscapeViewHolder extends RecyclerView.ViewHolder {

        TextView time_tv;
        TextView transaction_num_tv;
        TextView transaction_num_unit_tv;
        TextView transaction_price_tv;

        public DetailLandscapeViewHolder(View view) {
            // Finds the row's text views once per holder, for reuse across binds.
            super(view);
            time_tv = view.findViewById(R.id.time_tv);
            transaction_num_tv = view.findViewById(R.id.transaction_num_tv);
            transaction_num_unit_tv = view.findViewById(R.id.transaction_num_unit_tv);
            transaction_price_tv = view.findViewById(R.id.transaction_price_tv);
        }
    }


}
