/*
 * Shows one row per related stock inside an item of HomeOptionalStockAdapter, with the stock's
 * name, current price and change rate. Each tap is reported through the OnSymbolClickListener
 * given to the constructor. The holder's bind method colors the price and the rate by the sign of
 * the change rate and shows "--" wherever a value is NaN.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HomeStockPriceAdapter extends RecyclerView.Adapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * setSymbols keeps the caller's list itself rather than copying it.
     */
    private List<HomeOptionalStockListBean.SymbolsBean> symbols = new ArrayList<>();

    private OnSymbolClickListener listener;

    public HomeStockPriceAdapter(Context context, OnSymbolClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setSymbols(List<HomeOptionalStockListBean.SymbolsBean> symbols) {
        this.symbols = symbols;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public SymbolItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new SymbolItemViewHolder(inflater.inflate(R.layout.item_home_optional_stock_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        SymbolItemViewHolder symbolItemViewHolder=(SymbolItemViewHolder)holder;
        HomeOptionalStockListBean.SymbolsBean symbol = symbols.get(position);
        // The name is set here; the price, the rate and their colors are set in bind.
        symbolItemViewHolder.nameText.setText(symbol.getName());
        symbolItemViewHolder.bind(symbol);
        symbolItemViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                   listener.onSymbolClick(symbol);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return symbols.size();
    }
    public class SymbolItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText,priceText,rateText;
        LinearLayout rootLayout;

        public SymbolItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.tvStockName);
            priceText=itemView.findViewById(R.id.tvPrice);
            rateText=itemView.findViewById(R.id.tvRate);
            rootLayout=itemView.findViewById(R.id.lyTvStock);
        }
        public void bind(HomeOptionalStockListBean.SymbolsBean symbolsBean) {
            // A NaN rate shows "--" and colors both texts with color_999999; otherwise the sign
            // picks one color for both the rate and the price: one fixed color below zero, another
            // above zero, and color_assist_text at exactly zero.
            if (!Double.isNaN(symbolsBean.getChange_rate())) {
                // This text is replaced a few lines below; "" + turns the double into a string
                // first, so 1.5 becomes "1.5".
                rateText.setText(DataHandleUtils.formatTwo("" + symbolsBean.getChange_rate()) + "%");
                if (Double.parseDouble("" + symbolsBean.getChange_rate()) < 0) {
                    rateText.setTextColor(Color.parseColor("#27b773"));
                    priceText.setTextColor(Color.parseColor("#27b773"));
                } else if (Double.parseDouble("" + symbolsBean.getChange_rate()) > 0) {
                    rateText.setTextColor(Color.parseColor("#FA3D41"));
                    priceText.setTextColor(Color.parseColor("#FA3D41"));
                }else{
                    rateText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                    priceText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                }
                // Positive rates get an explicit plus sign: 1.5 shows "+", then formatTwo's text
                // for 1.5, then "%". Zero and negative rates show formatTwo's text as it is, with
                // negatives carrying their own minus sign.
                if (Double.parseDouble("" + symbolsBean.getChange_rate()) > 0) {
                    rateText.setText("+" + DataHandleUtils.formatTwo(symbolsBean.getChange_rate()) + "%");
                } else {
                    rateText.setText(DataHandleUtils.formatTwo(symbolsBean.getChange_rate()) + "%");
                }
            } else {
                rateText.setText("--");
                rateText.setTextColor(context.getResources().getColor(R.color.color_999999));
                priceText.setTextColor(context.getResources().getColor(R.color.color_999999));
            }

            // The price color is already set above, even when the price itself is NaN and shows
            // "--"; otherwise QuoteUtils.getPrice formats it with 2 as its second argument.
            if (!Double.isNaN(symbolsBean.getCurrent())) {
                priceText.setText(""+ QuoteUtils.getPrice(symbolsBean.getCurrent(), 2));
            } else {
                priceText.setText("--");
            }
        }

    }
    public interface OnSymbolClickListener{
        void onSymbolClick(HomeOptionalStockListBean.SymbolsBean symbolsBean);
    }
}
