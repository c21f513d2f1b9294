/*
 * Shows trade ticks as rows of time with a flag, price and volume, holding them in the reverse of
 * the order in which they arrive. updateView loads a whole list reversed, append pushes new ticks
 * onto the top, and appendMore hands further ticks to a list helper. Price decimals, volume unit
 * and time zone for every row depend on the market id, which should be set through setMarketId
 * before rows are bound. A flag of "A" colors price and volume red, "B" colors them green, and any
 * other flag uses the neutral color.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ListUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HKTickAdapter extends RecyclerView.Adapter<HKTickAdapter.TickViewHolder> {

    private Context mContext;
    /**
     * Null until the first updateView with a non-null list. Until then, append and appendMore do
     * nothing.
     */
    private List<Tick> mData;
    /**
     * Defaults to 0 until setMarketId is called.
     */
    private int marketId;

    private static final int MAX_COUNT = 1000;

    public HKTickAdapter(Context context) {
        mContext = context;
    }

    @Override
    public TickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views start blank, in the neutral color at size 14, and setItem fills them on bind. The
        // row height is fixed at 25 dp.
        int textColor = Color.parseColor("#141E33");

        TickItemHandler handler = new TickItemHandler(mContext);
        handler.setTimeView("", textColor, 14);
        handler.setPriceView("", textColor, 14);
        handler.setVolumeView("", textColor, 14);
        handler.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(25)));
        return new TickViewHolder(handler, handler.getView());
    }

    @Override
    public void onBindViewHolder(TickViewHolder holder, int position) {
        // getItem returns null for an out-of-range position, and such a position is left unbound.
        Tick tick = getItem(position);
        if (tick != null)
            holder.setItem(mContext, tick, marketId);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    /**
     * Replaces the contents in reverse, so input [t1, t2, t3] is held as [t3, t2, t1]. A null list
     * keeps the current data but still refreshes.
     */
    public void updateView(List<Tick> ticks) {
        if (ticks != null) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.clear();
            for (int i = ticks.size() - 1; i >= 0; i--) {
                mData.add(ticks.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each tick is inserted at index 0, so with [t3, t2] held, appending [t4, t5] gives [t5, t4,
     * t3, t2].
     */
    public void append(List<Tick> ticks) {
        if (mData != null) {
            for (Tick t : ticks) {
                mData.add(0, t);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Reverses the caller's list in place before passing it on, and the result of
     * ListUtils.appendMore becomes the new backing list.
     */
    public void appendMore(List<Tick> ticks) {
        if (mData != null && ticks != null) {
            List<Tick> ticks1 = new ArrayList<>(mData);
            Collections.reverse(ticks);
            mData = ListUtils.appendMore(mData, ticks);
            ticks1.clear();
            notifyDataSetChanged();
        }
    }

    public Tick getItem(int index) {
        if (mData != null && mData.size() > index && index >= 0) {
            return mData.get(index);
        } else {
            return null;
        }
    }

    /**
     * Returns null when the list is empty, since the index becomes -1.
     */
    public Tick getLastItem() {
        return getItem(getItemCount() - 1);
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    static class TickViewHolder extends RecyclerView.ViewHolder {
        TickItemHandler item;

        TickViewHolder(TickItemHandler itemHandler, View itemView) {
            super(itemView);
            item = itemHandler;
        }

        private void setItem(Context context, Tick tick, int marketId) {
            String flag = tick.getFlagString();
            int color;
            if ("A".equals(flag)) {
                color = BUtils.getColor(R.color.color_red);
            } else if ("B".equals(flag)) {
                color = BUtils.getColor(R.color.color_green);
            } else {
                color = Color.parseColor("#141E33");
            }

            // Decimals, volume unit and time zone all come from marketId, so ticks bound before
            // setMarketId use the values for id 0.
            int dec = Stocks.getDecByMarket(marketId);
            long unit = MarketUtils.getShowVolumeUnit(context, marketId);
            int timezone = MarketUtils.getTimeZone(context, marketId);
            // timezone is in hours, offset in milliseconds
            long timestamp = DateTimeUtils.getTime(tick.time, timezone * 3600000);

            // The raw volume is first scaled by the market's display unit, then formatted with the
            // market decimals below.
            double volume = QuoteUtils.getVolume(tick.volume, unit);

            // The shifted time is printed as hours, minutes and seconds; a zone of 8 hours, for
            // example, adds 28,800,000 ms. The flag is then appended after a space.
            String time = DateTimeUtils.convertToDate(timestamp, "HH:mm:ss");
            int textColor = Color.parseColor("#141E33");
            item.setTimeView(time + " " + flag, textColor, 14);
            item.setPriceView(QuoteUtils.getPrice(tick.price, dec), color, 14);
            item.setVolumeView(QuoteUtils.getVolume(volume, dec, true, null), color, 14);
        }
    }
}
