/*
 * Supplies the fixed left column of a stock table: each row shows a stock's name and code. A tap
 * on either text reports the stock and its position to the registered listener, then logs the
 * click with Sensors Analytics. Rows come from the adapter's own copy of the list passed to
 * setStocks. Without market data, a row falls back to placeholders derived from the symbol.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.RadarDetailStockEntity;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.StockViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The adapter's own list: setStocks copies into it and getStocks returns it directly, so edits
     * made through getStocks need a notify call.
     */
    private List<RadarDetailStockEntity> stocks = new ArrayList<>();
    private Context context;

    public interface OnStockClickListener {
        void onStockClick(RadarDetailStockEntity stock, int position);
    }

    private OnStockClickListener onStockClickListener;

    public StockListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnStockClickListener(OnStockClickListener listener) {
        this.onStockClickListener = listener;
    }

    /**
     * Rebinds every row; a null argument would throw in addAll.
     */
    public void setStocks(List<RadarDetailStockEntity> stocks) {
        this.stocks.clear();
        this.stocks.addAll(stocks);
        notifyDataSetChanged();
    }

    public List<RadarDetailStockEntity> getStocks() {
        return stocks;
    }

    public class StockViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;

        public StockViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_left_title);
            codeView = itemView.findViewById(R.id.tv_left_title_smynol);
        }


    }

    @NonNull
    @Override
    public StockListAdapter.StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createStockViewHolder(parent, viewType);
    }

    public StockViewHolder createStockViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_hot_radar_left_item_stock_content, parent, false);
        return new StockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StockListAdapter.StockViewHolder holder, int position) {
        bindStockViewHolder(holder, position);
    }

    public void bindStockViewHolder(@NonNull StockListAdapter.StockViewHolder holder, int position) {
        RadarDetailStockEntity stock = stocks.get(position);

        // Both listeners capture the stock and position from this bind. Because they are set on
        // every bind, a reused holder never reports a previous row.
        holder.nameView.setOnClickListener(v -> {
            if (onStockClickListener != null) {
                onStockClickListener.onStockClick(stock, position);
            }
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.codeView.setOnClickListener(v -> {
            if (onStockClickListener != null) {
                onStockClickListener.onStockClick(stock, position);
            }
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Without market data, the name shows "--" and the code is the symbol up to its first dot:
        // "600000.SH" gives "600000". A symbol with no dot is shown whole, and a null or empty
        // symbol leaves "--".
        if (stock.getMarketData() == null) {
            holder.nameView.setText("--");
            String code = "--";
            if (!TextUtils.isEmpty(stock.getSymbol())) {
                if (stock.getSymbol().contains(".")) {
                    // The dot is escaped because split takes a regex. A symbol starting with a dot
                    // gives an empty first part, so the code shows blank.
                    code = stock.getSymbol().split("\\.")[0];
                } else {
                    code = stock.getSymbol();
                }
            }
            holder.codeView.setText(code);
        } else {
            // With market data, name and code come straight from it and the symbol is ignored.
            holder.nameView.setText(stock.getMarketData().name);
            holder.codeView.setText(stock.getMarketData().code);
        }
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }
}
