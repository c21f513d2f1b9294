/*
 * Renders price levels as rows of price, volume converted to the market's display unit, and a bar
 * sized by the level's share of total volume. Outside mode 2, each row also shows a
 * buy/neutral/sell proportion bar with buy and sell percentages. Binding reads basePrice,
 * priceDecimals and totalVolume from the adapter, so callers set these before setItems triggers a
 * refresh; the setters alone do not redraw. The mode chosen at construction is handed to every
 * view holder, which fixes its column widths once when it is created. onBindViewHolder only
 * switches visibility, text sizes and values.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.ProportionLayout;

import java.util.ArrayList;
import java.util.List;

public class DealStatisticsAdapter extends RecyclerView.Adapter<DealStatisticsAdapter.DealStatisticsViewHolder>{
    /**
     * Decimal places used for every price string; stays 3 unless setPriceDecimals is called.
     */
    private int priceDecimals=3;
    private Context context;
    private List<DealStatistics> items;
    private double basePrice;
    /**
     * Denominator for each row's volume-bar share. It is read inside the posted runnable, so the
     * value current when that runnable runs is used, not the one at bind time.
     */
    private double totalVolume;
    /**
     * 2 为个股紧凑样式，其余显示委比
     */
    private int mode =1;

    public DealStatisticsAdapter(Context context){
        this(context,1);
    }

    public DealStatisticsAdapter(Context context, int mode){
        this.context = context;
        // The list is created here and afterwards only cleared and refilled, so it is never null.
        items = new ArrayList<>(10);
        this.mode=mode;
    }

    @NonNull
    @Override
    public DealStatisticsAdapter.DealStatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are not applied; the holder
        // assigns explicit widths, and in mode 2 its own row params.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_market_stock_detail_teletext_tab4_item, null,false);
        return new DealStatisticsViewHolder(view,mode);
    }

    @Override
    public void onBindViewHolder(@NonNull DealStatisticsAdapter.DealStatisticsViewHolder holder, int position) {
        // getItem yields null past the end of the list, in which case the row is left as it was.
        final DealStatistics item = getItem(position);
        if (item == null) {
            return;
        }
        if (mode != 2) {
            // 非个股样式，显示委比
            holder.applyColors(holder.itemView.getContext());
            ProportionLayout proportionBar = holder.proportionBar;
            proportionBar.setVisibility(View.VISIBLE);
            // Both volumes zero gives setProportion(0, 100, 0), a bar made only of the middle
            // segment. Otherwise the middle is 0 and the volumes are cast to int, dropping
            // fractions, e.g. 1500.7 and 800.2 become (1500, 0, 800).
            int buy = 0, sell = 0, wb = 0;
            if (item.buyVolume == 0 && item.sellVolume == 0) {
                wb = 100;
            } else {
                buy = (int) item.buyVolume;
                sell = (int) item.sellVolume;
            }
            proportionBar.setProportion(buy, wb, sell);
            proportionBar.setLeftRightValue(QuoteUtils.getPercent(item.getBuyRate(),2),QuoteUtils.getPercent(item.getSellRate(),2));
            proportionBar.setTextViewDrawableDisable();
            holder.priceView.setTextSize(14);
            holder.volumeView.setTextSize(14);
        } else {
            holder.proportionBar.setVisibility(View.GONE);
            holder.priceView.setTextSize(10);
            holder.volumeView.setTextSize(10);
        }
        double change = QuoteUtils.getChang(item.price, basePrice);
        // The title text colour is shared by the price, the volume text and the volume bar.
        int color = ContextCompat.getColor(context, R.color.color_title_text);

        //按市场的显示单位换算成交量
        long volumeUnit = MarketUtils.getShowVolumeUnit(context, item.market);
        double volume = QuoteUtils.getVolume(item.getVolume(), volumeUnit);

        holder.priceView.setText(QuoteUtils.getPrice(item.price ,priceDecimals));
        holder.priceView.setTextColor(color);
        holder.volumeView.setTextColor(color);
        holder.volumeView.setText(QuoteUtils.getVolume(volume, Stocks.getDecByMarket(item.market), true, null));
        //布局完成后按成交量占比设置条形宽度
        holder.volumeRateLayout.post(() -> {
            int layoutWidth = holder.volumeRateLayout.getWidth();
            double rate = item.getVolumeRate(totalVolume);
            // If the width is still 0, a fallback of 50 px in mode 2 or 100 px otherwise keeps the
            // bar proportional.
            if (layoutWidth == 0) {
                layoutWidth = mode == 2 ? 50 : 100;
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.volumeRateBar.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(0, BUtils.dp2px(12));
            }
            // Example: a 400 px container and a volume rate of 0.25 give a 100 px bar.
            params.width = (int) (layoutWidth * rate);
            holder.volumeRateBar.setLayoutParams(params);
            holder.volumeRateBar.setBackgroundColor(color);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Positions at or past the size return null rather than throwing.
     */
    public DealStatistics getItem(int position) {
        return items != null && items.size() > position ? items.get(position) : null;
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay on screen.
     */
    public void setItems(List<DealStatistics> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Only stored; it takes effect the next time rows are bound.
     */
    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setPriceDecimals(int priceDecimals) {
        this.priceDecimals = priceDecimals;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    static class DealStatisticsViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView volumeView;
        ProportionLayout proportionBar;
        View volumeRateBar;
        View volumeRateLayout;
        View rootLayout;
        DealStatisticsViewHolder(View itemView, int mode) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.teletext_tab4_root_layout_id);
            priceView = itemView.findViewById(R.id.hk_deal_price_id);
            View volumeParentView = itemView.findViewById(R.id.hk_deal_volume_parent_id);
            volumeView = itemView.findViewById(R.id.hk_deal_volume_id);
            volumeRateBar = itemView.findViewById(R.id.hk_deal_volume_rate_id);
            volumeRateLayout = itemView.findViewById(R.id.hk_deal_volume_rate_layout_id);
            proportionBar = itemView.findViewById(R.id.hk_bs_rate_id);
            proportionBar.setProportion(50, 0, 50);
            LinearLayout.LayoutParams layoutParams;

            final int normalPadding = BUtils.dp2px(20);
            // Available width is BUtils.getWidth() less 20 dp, shared between the three columns in
            // the ratio 5:6:7 (the factors are 5/18, 6/18 and 7/18).
            float normalWidth = BUtils.getWidth() - normalPadding;
            int priceWidth;
            int volumeWidth;
            int proportionWidth;

            //计算成交宽度
            priceWidth = (int) (normalWidth * 0.2777778f);
            volumeWidth = (int) (normalWidth * 0.33333334f) - BUtils.dp2px(5);
            // Example: 1020 px of width gives 283 px for price, 340 px for volume and 396 px for
            // the proportion bar. Each of the last two is reduced by 5 dp to make room for its 5
            // dp left margin.
            proportionWidth = (int) (normalWidth * 0.3888889f) - BUtils.dp2px(5);
            // Mode 2 uses a fixed 22 dp row on a white background and splits a fixed 126 dp width
            // 4:5 between price and volume, leaving the proportion bar zero width.
            if (mode == 2) {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(22));
                rootLayout.setLayoutParams(params);
                rootLayout.setBackgroundColor(BUtils.getColor(R.color.white));
                rootLayout.setPadding(0,0,0,0);
                //个股
                normalWidth = BUtils.dp2px(126);
                priceWidth = (int) (normalWidth * 0.44444448f);
                volumeWidth = (int) (normalWidth * 0.5555556f) - BUtils.dp2px(5);
                proportionWidth = 0 ;
            }
            layoutParams = new LinearLayout.LayoutParams(priceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 0;
            priceView.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(volumeWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 0;
            layoutParams.leftMargin = BUtils.dp2px(5);
            volumeParentView.setLayoutParams(layoutParams);

            //个股不显示委比，所以没有委比宽度
            layoutParams = new LinearLayout.LayoutParams(proportionWidth,BUtils.dp2px(14) );
            layoutParams.weight = 0;
            // A zero-width bar also gets no margin, so the hidden column takes no space.
            layoutParams.leftMargin = proportionWidth == 0 ? 0 : BUtils.dp2px(5);
            proportionBar.setLayoutParams(layoutParams);
            applyColors(itemView.getContext());
        }

        /**
         * Sets the three segment colours of the proportion bar; called at creation and again on
         * each bind outside mode 2. The middle colour is resolved through AppContextHolder rather
         * than the passed context.
         */
        private void applyColors(Context context) {
            proportionBar.setColors(Color.parseColor("#3264FF"),
                    ContextCompat.getColor(AppContextHolder.get(), R.color.color_assist),
                    Color.parseColor("#FF9128"));
        }
    }
}
