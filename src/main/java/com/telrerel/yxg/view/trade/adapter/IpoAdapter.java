/*
 * A RecyclerView adapter that shows new-listing rows through data binding. It keeps its own list,
 * which setItems replaces and addItems extends, and both redraw everything with
 * notifyDataSetChanged. onCreateViewHolder inflates one IpoItemBinding per holder.
 * onBindViewHolder writes name, code, offer price, subscription multiple, rate and listing date,
 * showing "--" for each missing value.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.data.bean.IpoStock;
import com.telrerel.yxg.databinding.IpoItemBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新股列表适配器
 */
public class IpoAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; incoming lists are copied in element by element, so later changes to a
     * caller's list do not reach it.
     */
    private List<IpoStock> items = new ArrayList<>();

    /**
     * The context argument is accepted but not stored; views use the parent's context instead.
     */
    public IpoAdapter(Context context) {
    }

    public void setItems(List<IpoStock> items) {
        // Clearing first makes setItems a full replacement, whereas addItems appends to the
        // current rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<IpoStock> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IpoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IpoItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_iop_tobe_listed_layout, parent, false);
        return new IpoViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IpoAdapter.IpoViewHolder viewHolder = (IpoAdapter.IpoViewHolder) holder;
        IpoStock item = items.get(position);


        viewHolder.binding.tvStockName.setText(item.getStock_name());
        // Strips the lowercase ".hk" suffix and shows the rest as "(code HK)"; for example,
        // "00700.hk" becomes "(00700 HK)".
        String code = item.getSeccode().replace(".hk","");
        viewHolder.binding.tvStockCode.setText("(" + code + " HK)");

        // Offer price is shown with three decimals, or "--" when absent.
        if (item.getOffer_price() == null) {
            viewHolder.binding.tvOfferPrice.setText("--");
        } else {
            viewHolder.binding.tvOfferPrice.setText(NumberUtils.format(item.getOffer_price(), 3, true));
        }

        // TextUtils.isEmpty already treats null as empty, so either check alone sends a missing
        // multiple to "--"; otherwise the multiple gets the 倍 suffix.
        if (item.getOpen_subscription() != null && !TextUtils.isEmpty(item.getOpen_subscription())) {
            viewHolder.binding.tvSubscriptionMultiple.setText(item.getOpen_subscription() + "倍");
        } else {
            viewHolder.binding.tvSubscriptionMultiple.setText("--");
        }

        if (item.getPrimary_rate() != null && !TextUtils.isEmpty(item.getPrimary_rate())) {
            // Rate is formatted to two decimals and suffixed with a percent sign.
            viewHolder.binding.tvPrimaryRate.setText(NumberUtils.format(item.getPrimary_rate(), 2, true) + "%");
        } else {
            viewHolder.binding.tvPrimaryRate.setText("--");
        }

        if (item.getListing_date() != null && !TextUtils.isEmpty(item.getListing_date())) {
            // The listing date is read in yyyyMMdd form and rewritten as yyyy-MM-dd.
            String timeFormat=DateTimeUtils.formatDate(item.getListing_date(),"yyyyMMdd","yyyy-MM-dd");
            viewHolder.binding.tvListingDate.setText(timeFormat);
        } else {
            viewHolder.binding.tvListingDate.setText("--");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the binding so onBindViewHolder can reach the row views without looking them up by id.
     */
    public static class IpoViewHolder extends RecyclerView.ViewHolder {
        IpoItemBinding binding;

        public IpoViewHolder(IpoItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
