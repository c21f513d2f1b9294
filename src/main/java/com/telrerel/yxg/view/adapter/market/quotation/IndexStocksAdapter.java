/*
 * Lists BaseStock rows in a RecyclerView, showing name, code, price and change percent. The list
 * ends with a sentinel row that shows a load-more prompt. update() stores a new list, appends the
 * sentinel and refreshes every row. Clicks on any row, the sentinel included, go to the listener
 * set by setOnItemSelectedListener. Until update gets a non-empty list, the adapter shows no rows.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.OnItemSelectedListener;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

public class IndexStocksAdapter extends RecyclerView.Adapter<IndexStocksAdapter.IndexStocksViewHolder>
{
    private Context mContext;
    private List<BaseStock> mList;
    private OnItemSelectedListener<BaseStock> mListener;
    private LayoutInflater mInflater;

    public IndexStocksAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public IndexStocksViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflated without a parent, so the layout params of the item's root in XML are not
        // resolved against the RecyclerView.
        View itemView = mInflater.inflate(R.layout.item_market_hot_stk, null, false);
        IndexStocksViewHolder viewHolder = new IndexStocksViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final IndexStocksViewHolder holder, int i)
    {
        final int position = i;
        final BaseStock stock = mList.get(i);
        // A marketId of -1 marks the sentinel that update appends. Its text fields are cleared and
        // the price view shows the load-more text at size 16.
        if (stock.marketId == -1) {         // 更多
            holder.nameView.setText("");
            holder.codeView.setText("");
            holder.changePctView.setText("");
            holder.priceView.setText(R.string.click_load_more);
            holder.priceView.setTextColor(Color.parseColor("#A3A3A3"));
            holder.priceView.setTextSize(16);
        } else {
            int decimalBit = Stocks.getDecByMarket(stock.marketId);
            holder.nameView.setText(TextUtils.isEmpty(stock.name) ? "--" : stock.name);
            holder.codeView.setText(TextUtils.isEmpty(stock.code) ? "--" : stock.code);
            // Size and color are set again here because a holder can be reused between the
            // sentinel and normal rows.
            holder.priceView.setTextSize(18);
            // Price falls back to lastClose when price is NaN or exactly 0, and shows "--" if
            // lastClose is NaN too. For example, price 0 with lastClose 12.5 shows 12.5, using the
            // market's decimal count.
            if (!Double.isNaN(stock.price) && stock.price != 0) {
                holder.priceView.setText(NumberUtils.format(stock.price, decimalBit, true));
            } else {
                String priceString = Double.isNaN(stock.lastClose)
                        ? "--" : NumberUtils.format(stock.lastClose, decimalBit, true);
                holder.priceView.setText(priceString);
            }

            // A NaN change percent shows "--"; any other value is formatted with a sign and 2
            // decimals.
            double changePercentage = stock.getChangePct();
            String changePercentageString = Double.isNaN(changePercentage)
                    ? "--"
                    : NumberUtils.formatPercentWithSign(changePercentage, 2);
            holder.changePctView.setText(changePercentageString);

            int color = Color.parseColor("#141E33");
            holder.priceView.setTextColor(color);
            holder.changePctView.setTextColor(color);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemSelected(holder.itemView, stock, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Null or empty input is ignored and the current list stays. The given list object itself is
     * stored and gets the sentinel appended, so the caller's list grows by one element.
     */
    public void update(List<BaseStock> list)
    {
        if (list != null && list.size() > 0) {
            mList = list;
            mList.add(BaseStock.createEmpty());
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored list with its trailing sentinel, or null before the first accepted
     * update.
     */
    public List<BaseStock> getList() {
        return mList;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<BaseStock> listener) {
        mListener = listener;
    }

    static class IndexStocksViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameView;
        TextView codeView;
        TextView priceView;
        TextView changePctView;

        IndexStocksViewHolder(View itemView)
        {
            super(itemView);
            nameView = itemView.findViewById(R.id.stock_name_id);
            codeView = itemView.findViewById(R.id.stock_code_id);
            priceView = itemView.findViewById(R.id.stk_price);
            changePctView = itemView.findViewById(R.id.stk_change_pct);
        }
    }
}
