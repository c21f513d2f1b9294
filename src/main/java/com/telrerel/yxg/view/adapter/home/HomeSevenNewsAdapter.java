/*
 * Binds each ticker to a row with its name and change rate. The rate is colored through
 * DataHandleUtils and gets an up or down icon before it according to its sign. Tapping a row opens
 * the stock detail screen for that ticker's symbol. setTickers swaps in the caller's list and
 * refreshes every row.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.SevenNewsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 7*24新闻adapter
 */
public class HomeSevenNewsAdapter extends RecyclerView.Adapter {
    /**
     * setTickers may replace this with null, in which case getItemCount reports 0.
     */
    private List<SevenNewsBean.TickersBean> tickers = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;

    public HomeSevenNewsAdapter(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);
    }
    public void setTickers(List<SevenNewsBean.TickersBean> tickers){
        this.tickers=tickers;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public NewsItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(inflater.inflate(R.layout.item_seven_stock_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        NewsItemViewHolder newsHolder=(NewsItemViewHolder) holder;
        SevenNewsBean.TickersBean tickersBean= tickers.get(position);
        // An empty name leaves the text view as it was.
        if(!CollectionUtils.isEmpty(tickersBean.getName())){
            newsHolder.nameText.setText(tickersBean.getName());
        }
        // The rate arrives as text and is parsed with Double.parseDouble at each use, so non-empty
        // text must be numeric or NumberFormatException is thrown.
        if (!CollectionUtils.isEmpty(tickersBean.getChange_rate())) {
            // A zero value such as "0" or "0.0" shows the fixed "0.00%"; any other value shows its
            // own text plus "%", so "1.5" becomes "1.5%".
            if (Double.parseDouble(tickersBean.getChange_rate()) == 0) {
                newsHolder.changeRateText.setText("0.00%");
            } else {
                newsHolder.changeRateText.setText(tickersBean.getChange_rate() + "%");
            }
            DataHandleUtils.setDayChangePercentColor(newsHolder.changeRateText, Double.parseDouble(tickersBean.getChange_rate()));
            // The drawable stays null for a zero rate, which clears any icon left on a recycled
            // row.
            Drawable drawable = null;
            if (Double.parseDouble(tickersBean.getChange_rate()) > 0) {
                drawable = ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.seven_up_icon);
            } else if (Double.parseDouble(tickersBean.getChange_rate()) < 0) {
                drawable = ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.seven_down_icon);
            }
            if (drawable == null) {
                newsHolder.changeRateText.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables draws a drawable within its own bounds, so the bounds are
                // set to its minimum size; with no bounds set the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                newsHolder.changeRateText.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // An empty rate blanks both the text and the icon.
            newsHolder.changeRateText.setText("");
            newsHolder.changeRateText.setCompoundDrawables(null, null, null, null);
        }

        newsHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens with the ticker's symbol; no listener is involved.
                StockIndexActivity.startStockDetail(context, tickersBean.getSymbol());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tickers==null ?0 :tickers.size();
    }
    static class NewsItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, changeRateText;
        LinearLayout rootLayout;

        public NewsItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.stock_name_tv);
            changeRateText=itemView.findViewById(R.id.change_rate_tv);
            rootLayout=itemView.findViewById(R.id.item_root_linear);
        }
    }
}
