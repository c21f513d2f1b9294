/*
 * RecyclerView adapter that lists stocks as single centered text rows built in code. Each row
 * shows the stock's name, two tabs, then its code. For futures markets with a non-empty trade
 * code, the trade code replaces the code. Selected stocks are drawn dark red and the rest grey. A
 * tap on a row passes its stock to the registered OnStockClickListener, if one is set.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class StockNameListAdapter extends RecyclerView.Adapter
{
    private final Context context;
    private List<BaseStock> stocks;
    private OnStockClickListener clickListener;

    public StockNameListAdapter(Context context, List<BaseStock> stocks)
    {
        this.context = context;
        this.stocks = stocks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Every view type gets the same TextViewHolder, so the cast in onBindViewHolder always
        // holds.
        return createStockHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindStockHolder((TextViewHolder)holder, position);
    }

    @Override
    public int getItemCount()
    {
        return stocks == null ? 0 : stocks.size();
    }

    public void setStockClickListener(OnStockClickListener listener)
    {
        this.clickListener = listener;
    }

    public TextViewHolder createStockHolder(ViewGroup parent, int viewType)
    {
        TextView item = new TextView(context);
        // Full width, with height wrapping the text but at least 35dp because of the minimum
        // height below.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setMinHeight(BUtils.dp2px(35));
        item.setBackgroundColor(Color.parseColor("#EEF9F9F9"));
        item.setTextColor(Color.parseColor("#7B7B7B"));
        item.setTextSize(14);
        item.setGravity(Gravity.CENTER);
        return new TextViewHolder(item);
    }

    public void bindStockHolder(TextViewHolder holder, int position)
    {
        // The stock is looked up by the holder's adapter position rather than the position
        // argument; when that is -1 or past the end, getStock returns null and the row is left
        // unchanged.
        BaseStock stock = getStock(holder.getAdapterPosition());
        if(stock == null) return;

        String code = stock.code;
        if(Stocks.isFutures(stock.marketId) && !TextUtils.isEmpty(stock.tradeCode))
            code = stock.tradeCode;

        String text = stock.name+"\t\t"+code;
        holder.textView.setText(text);
        // A new listener is set on each bind so a recycled row reports the stock it currently
        // shows.
        holder.textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(clickListener != null)
                    clickListener.onStockClick(stock);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both branches set the color, so a recycled row never keeps the selected red from an
        // earlier stock.
        if(stock.isSelected())
            holder.textView.setTextColor(Color.parseColor("#931E23"));
        else
            holder.textView.setTextColor(Color.parseColor("#7B7B7B"));
    }

    private BaseStock getStock(int position)
    {
        // Rejects -1, which the adapter position can be, and any index beyond the current list
        // size.
        if(position < 0 || position >= getItemCount())
            return null;
        return stocks.get(position);
    }

    static class TextViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;

        public TextViewHolder(View itemView)
        {
            super(itemView);
            // The cast holds because createStockHolder always passes a TextView as the item view.
            textView = (TextView)itemView;
        }
    }

    public interface OnStockClickListener
    {
        void onStockClick(BaseStock stock);
    }
}
