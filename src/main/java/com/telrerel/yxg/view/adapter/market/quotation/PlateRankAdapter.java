/*
 * Lists sector rankings, each row showing the sector name, its average rise as a signed, coloured
 * percentage and a stock name. setData appends rows and setNewData replaces them. Both copy the
 * given elements into the adapter's own list. Tapping the stock name calls onStockClick, and
 * tapping the sector name calls onPlateClick, each with that row's entity.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemTradeLayoutBinding;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块排行
 */
public class PlateRankAdapter extends RecyclerView.Adapter<PlateRankAdapter.TradeViewHolder> {

    /**
     * Owned by the adapter. Callers' lists are copied in, never kept.
     */
    private List<PlateInfoEntity> dataList = new ArrayList<>();
    private LayoutInflater mlayoutInflater;

    private OnItemClickListener mOnItemClickListener;

    private Context context;

    public PlateRankAdapter(Context context) {
        this.context = context;
        this.mlayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<PlateInfoEntity> data) {
        // Appends after the existing rows without removing duplicates. A null argument throws from
        // addAll.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setNewData(List<PlateInfoEntity> data) {
        // Clears first, so the list holds exactly the new rows.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public TradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTradeLayoutBinding binding = ItemTradeLayoutBinding.inflate(mlayoutInflater, parent, false);
        return new TradeViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(final TradeViewHolder viewHolder, int position) {
        final PlateInfoEntity rankBlockBean = dataList.get(position);
        // The block name is cleared when empty, so a recycled row never keeps its old text.
        if (!ObjectUtils.isEmpty(rankBlockBean.getBlockName())) {
            viewHolder.binding.tradeNameTv.setText(rankBlockBean.getBlockName());
        } else {
            viewHolder.binding.tradeNameTv.setText("");
        }

        // The fraction is scaled by 100, passed through QuoteUtils.getPrice with 2 and turned into
        // text. That same text is then parsed to choose sign and colour, so the label and the
        // colour always agree.
        String value = String.valueOf(QuoteUtils.getPrice(rankBlockBean.getAvgRise() * 100, 2));
        if (Double.parseDouble(value) > 0) {
            viewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_red));
            // Only positive values get an explicit "+", since a negative value already carries its
            // "-".
            viewHolder.binding.rangeTv.setText("+" + value + "%");
        } else if (Double.parseDouble(value) < 0) {
            viewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_green));
            viewHolder.binding.rangeTv.setText(value + "%");
        } else {
            viewHolder.binding.rangeTv.setText(value + "%");
            // Each branch sets the colour, so a recycled row never keeps the previous row's red or
            // green.
            viewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        }

        if (!ObjectUtils.isEmpty(rankBlockBean.getStrName())) {
            viewHolder.binding.stockNameTv.setText(rankBlockBean.getStrName());
        } else {
            viewHolder.binding.stockNameTv.setText("");
        }

        // Listeners are rebound on every bind and capture this position's entity, so recycled rows
        // report the right item.
        viewHolder.binding.stockNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onStockClick(rankBlockBean);
                }
            }
        });

        viewHolder.binding.tradeNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPlateClick(rankBlockBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the generated view binding, which gives direct access to the row's views.
     */
    static class TradeViewHolder extends RecyclerView.ViewHolder {
        ItemTradeLayoutBinding binding;

        public TradeViewHolder(View itemView, ItemTradeLayoutBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onStockClick(PlateInfoEntity listBean);

        void onPlateClick(PlateInfoEntity listBean);
    }
}
