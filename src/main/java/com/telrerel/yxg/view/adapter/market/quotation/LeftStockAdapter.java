/*
 * Shows a RecyclerView of Symbol rows with the name and code in two text views. setItems replaces
 * the contents of one long-lived list and refreshes everything. A tap on either text view goes to
 * the SymbolClickListener with the symbol, the bound position and the tapped view, and then to
 * Sensors click tracking. Without a listener set, taps are only tracked.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LeftStockAdapter extends RecyclerView.Adapter {
    private SymbolClickListener listener;
    private Context context;
    /**
     * This list instance is never replaced; setItems clears and refills it, so the reference
     * returned by getItems keeps following the adapter's contents.
     */
    private List<Symbol> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public LeftStockAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置点击回调通知
     *
     * @param listener 回调通知
     */
    public void setClickListener(SymbolClickListener listener) {
        this.listener = listener;
    }

    /**
     * The argument must be non-null, because ArrayList.addAll throws on null.
     */
    public void setItems(List<Symbol> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class StockViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView codeText;

        public StockViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_left_title);
            codeText = itemView.findViewById(R.id.tv_left_title_smynol);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_index_left_item_stock_content, parent, false);
        return new StockViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StockViewHolder) {
            StockViewHolder sh = (StockViewHolder)holder;
            bindViewHolder(sh, position);
        }
    }

    /**
     * Both text views get the same behaviour; the view passed to onItemClick tells the receiver
     * whether the name or the code was tapped. New listeners are attached on each bind, so
     * recycled holders report their current row.
     */
    public void bindViewHolder(StockViewHolder holder, final int position) {
        final Symbol s = items.get(position);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(s, position, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.codeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(s, position, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.nameText.setText(s.name);
        holder.codeText.setText(s.code);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取全部股票
     *
     * @return 所有股票集合
     */
    public List<Symbol> getItems() {
        // Returns the live internal list, not a copy.
        return items;
    }

    /**
     * 个股点击监听器接口
     */
    public interface SymbolClickListener {
        /**
         * 选中 Item 的点击行为
         *
         * @param symbol   股票对象
         * @param position 位置
         * @param view     选中的视图
         */
        void onItemClick(Symbol symbol, int position, View view);
    }
}
