/*
 * Shows the watch-list stocks, one row per bean, with name, code, price, percentage change and a
 * market badge, and forwards row taps to an optional listener. setData copies entries into a list
 * the adapter owns, but getDataList hands out that internal list itself. The sign of change_rate
 * sets both the change badge's background and the price colour: negative gives green, positive red
 * and zero gray. Missing text fields show placeholders such as "--" and "0.00".
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemOptionalStockBinding;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.market.BUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选模块的股票列表适配器
 */
public class OptionalStockAdapter extends RecyclerView.Adapter<OptionalStockAdapter.OptionalStockViewHolder> {

    /**
     * Assigned only here and never reassigned, so it is never null.
     */
    private List<StockSummaryBean> dataList = new ArrayList<>();

    private Context context;
    private LayoutInflater mlayoutInflater;

    public OptionalStockAdapter(Context context) {
        super();
        this.context = context;
        mlayoutInflater = LayoutInflater.from(context);

    }

    /**
     * 更新列表数据
     *
     * @param data 股票数据
     */
    public void setData(List<StockSummaryBean> data) {
        // Copies entries with clear then addAll, so later edits to the caller's list do not reach
        // the adapter; data must not be null.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     *
     * @return 列表数据
     */
    public List<StockSummaryBean> getDataList() {
        // Returns the live internal list; editing it changes the rows without any notify call.
        return dataList;
    }

    /**
     * 清除股票列表数据
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionalStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOptionalStockBinding mBind = ItemOptionalStockBinding.inflate(mlayoutInflater, parent, false);
        return new OptionalStockViewHolder(mBind.getRoot(), mBind);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionalStockViewHolder holder, int position) {
        // Returns early when position is past the list size, and likewise below for a null bean,
        // leaving the row as it was last bound.
        if (dataList.size() < position) {
            return;
        }
        StockSummaryBean stockBean = dataList.get(position);
        if (stockBean == null) {
            return;
        }
        // The tap reports the bean captured at this bind.
        holder.binding.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(stockBean);
                }
            }
        });
        if (!ObjectUtils.isEmpty(stockBean.getName())) {
            holder.binding.stockNameTv.setText(stockBean.getName());
        } else {
            holder.binding.stockNameTv.setText("--");
        }
        // The code text is shown only when a code exists, otherwise "--".
        if (!ObjectUtils.isEmpty(stockBean.getCode())) {
            holder.binding.stockNumberTv.setText(stockBean.getCode());
        } else {
            holder.binding.stockNumberTv.setText("--");
        }
        // The price colour set here is only a default, because the change-rate branch below may
        // overwrite it, so this order matters; a missing price shows "0.00".
        if (!ObjectUtils.isEmpty(stockBean.getCurrent())) {
            holder.binding.currentPriceTv.setText(DataHandleUtils.formatTwo(stockBean.getCurrent()));
            holder.binding.currentPriceTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        } else {
            holder.binding.currentPriceTv.setText("0.00");
            holder.binding.currentPriceTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        }
        // Example: a rate of -1.5 gives formatTwo's text plus "%", a green badge and a green
        // price, while 0 gives gray and the assist colour. The rate is parsed with
        // Double.parseDouble from its string form, so it must be numeric.
        if (!ObjectUtils.isEmpty(stockBean.getChange_rate())) {
            holder.binding.rangeTv.setText(DataHandleUtils.formatTwo(stockBean.getChange_rate().toString()) + "%");
            if (Double.parseDouble(stockBean.getChange_rate().toString()) < 0) {
                holder.binding.rangeTv.setBackgroundResource(R.drawable.optional_range_green_bg);
                holder.binding.currentPriceTv.setTextColor(context.getResources().getColor(R.color.color_green));
            } else if (Double.parseDouble(stockBean.getChange_rate().toString()) > 0) {
                holder.binding.rangeTv.setBackgroundResource(R.drawable.optional_range_red_bg);
                holder.binding.currentPriceTv.setTextColor(context.getResources().getColor(R.color.color_red));
            } else {
                holder.binding.rangeTv.setBackgroundResource(R.drawable.optional_range_gray_bg);
                holder.binding.currentPriceTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            }
        } else {
            // Without a rate the price keeps the assist colour set above.
            holder.binding.rangeTv.setText("0.00%");
            holder.binding.rangeTv.setBackgroundResource(R.drawable.optional_range_gray_bg);
        }

        //判断属于哪个市场使用对应的图标
        int markRes = BUtils.getMarkIconBySymbol(stockBean.getSymbol(),stockBean.getMarketId());
        // A result of 0 is treated as no badge and hides the icon; otherwise the icon is set and
        // made visible again, since a recycled row may have hidden it.
        if(markRes != 0){
            holder.binding.ivMark.setImageResource(markRes);
            holder.binding.ivMark.setVisibility(View.VISIBLE);
        }else {
            holder.binding.ivMark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    public static class OptionalStockViewHolder extends RecyclerView.ViewHolder {
        ItemOptionalStockBinding binding;

        public OptionalStockViewHolder(View itemView, ItemOptionalStockBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /**
     * item点击监听接口
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives the tapped row's bean itself, not a position.
     */
    public interface OnItemClickListener {
        /**
         * item的点击监听
         *
         * @param stockSummaryBean item数据
         */
        void onItemClick(StockSummaryBean stockSummaryBean);
    }


}
