/*
 * Shows a list of stocks as single-line, centred text rows for switching to another stock. Each
 * row is a TextView built in code, and its holder wraps that same view. Binding writes the name
 * and code, marks the selected stock with a different text colour, and wires a tap that hands the
 * BaseStock to the listener.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

/**
 * @desc: 股票切换Adapter
 */
public class StockChangeAdapter extends RecyclerView.Adapter<StockChangeAdapter.StockListViewHolder> {
    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * 股票列表
     */
    private List<BaseStock> mStocks;
    /**
     * 点击监听器
     */
    private OnItemClickListener mOnClickListener;

    /**
     * May be set after binding, since the click handler reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public StockChangeAdapter(Context context, List<BaseStock> stocks) {
        this.mContext = context;
        this.mStocks = stocks;
    }

    @Override
    public StockListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView titleView = new TextView(mContext);
        titleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        titleView.setMinHeight(BUtils.dp2px(35));
        titleView.setBackgroundColor(Color.parseColor("#EEF9F9F9"));
        titleView.setTextColor(Color.parseColor("#7B7B7B"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        return new StockListViewHolder(titleView);
    }

    @Override
    public void onBindViewHolder(final StockListViewHolder holder, int position) {
        // getAdapterPosition can be -1 while the adapter is updating. getItem turns that, or any
        // out-of-range index, into null, and the row is then left unbound.
        final BaseStock stock = getItem(holder.getAdapterPosition());
        if (stock == null) {
            return;
        }
        String stockCode = stock.code;
        // For futures markets a non-empty tradeCode replaces the plain code. For example, name X
        // with tradeCode Y1 is shown as X, two tabs, then Y1.
        if (Stocks.isFutures(stock.marketId) && !TextUtils.isEmpty(stock.tradeCode)) {
            stockCode = stock.tradeCode;
        }
        String titleText = stock.name + "\t\t" + stockCode;
        holder.titleView.setText(titleText);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.onItemClicked(stock);
                }
            }
        });

        // Both branches set a colour because holders are recycled; without the else, a row that
        // was once selected would keep the highlight.
        if (stock.isSelected()) {
            holder.titleView.setTextColor(Color.parseColor("#931E23"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#7B7B7B"));
        }
    }

    @Override
    public int getItemCount() {
        return mStocks == null ? 0 : mStocks.size();
    }

    /**
     * The bounds check keeps onBindViewHolder from indexing past the list or with a negative
     * position.
     */
    private BaseStock getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return mStocks.get(position);
    }

    /**
     * 内部类
     */
    static class StockListViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        /**
         * The item view must be a TextView, as onCreateViewHolder creates it; otherwise the cast
         * fails.
         */
        public StockListViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView;
        }
    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param stock 股票
         */
        void onItemClicked(BaseStock stock);
    }

}
