/*
 * Lists IPO offerings in a RecyclerView through data binding. Each row shows the name, the code
 * with an HK suffix, the minimum-to-maximum price range, the reformatted subscription cutoff time
 * and the entry amount. setData replaces the contents and redraws. The purchase button passes the
 * row's info to the listener and records the click for tracking.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.databinding.IpoPurchaseBinding;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class IpoSharesAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list. setData copies the given elements into it instead of keeping the
     * caller's list, and a null argument makes addAll throw.
     */
    private List<IPOSharesInfo> data = new ArrayList<>();
    private OnIpoBuyListener listener;

    /**
     * The context is not kept; rows are inflated with the parent's context.
     */
    public IpoSharesAdapter(Context context) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((IpoSharesViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setData(List<IPOSharesInfo> iPOSharesInfo) {
        data.clear();
        data.addAll(iPOSharesInfo);
        notifyDataSetChanged();
    }

    @NonNull
    public IpoSharesViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        IpoPurchaseBinding ipoPurchaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_iop_purchase_layout,
                parent,
                false);
        return new IpoSharesViewHolder(ipoPurchaseBinding);
    }

    @SuppressLint("SetTextI18n")
    public void bindItemHolder(@NonNull IpoSharesViewHolder holder, int position) {
        final IPOSharesInfo info = data.get(position);

        holder.binding.tvStockName.setText(info.stockName);
        holder.binding.tvStockCode.setText("(" + info.stockCode + " HK)");
        String minPrice = NumberUtils.format(info.minPrice, 3, true);
        String maxPrice = NumberUtils.format(info.maxPrice, 3, true);
        holder.binding.tvPriceRange.setText(minPrice + "-" + maxPrice);
        // The cutoff value's text must follow the "yyyyMMdd HHmmss" pattern to be re-rendered as
        // "yyyy-MM-dd HH:mm:ss".
        String dateString = String.valueOf(info.internetCutofftime);
        String dateFormat = "yyyyMMdd HHmmss";
        String dateAim = "yyyy-MM-dd HH:mm:ss";
        String date = DateTimeUtils.formatDate(dateString, dateFormat, dateAim);
        holder.binding.tvCutoffTime.setText(date);
        double multiplesOf = info.multiplesOf;

        // The entry amount is multiplesOf times the maximum price. Example: multiplesOf 500 and
        // maxPrice 3.2 give 1600.0, shown beside "(500股/手)" when buyUnit is 500.
        double formatPrice = multiplesOf * info.maxPrice;

        String buyPrice = NumberUtils.format(formatPrice, 2, true);
        String buyInfo = info.buyUnit + "股/手";
        holder.binding.tvEntryAmount.setText(buyPrice + "  (" + buyInfo + ")");
        holder.binding.btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The named click tracking and the listener run only when a listener is set; the
                // Sensors tracking below runs on every tap.
                if (listener != null) {
                    ViewClickTracker.getInstance().trackViewClick(v, "新股中心", "申购");
                    listener.onBuyClick(info);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class IpoSharesViewHolder extends RecyclerView.ViewHolder {
        IpoPurchaseBinding binding;

        public IpoSharesViewHolder(IpoPurchaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnIpoBuyListener(OnIpoBuyListener listener) {
        this.listener = listener;
    }

    public interface OnIpoBuyListener {
        void onBuyClick(IPOSharesInfo info);
    }
}
