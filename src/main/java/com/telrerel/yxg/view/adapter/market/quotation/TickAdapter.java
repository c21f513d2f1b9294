/*
 * Shows trade-by-trade ticks (time, price, volume) in a RecyclerView. The data sits in mList.
 * update, replaceAll and addAll replace it, append prepends to it, and onBindViewHolder reads it
 * by position. The mode chosen at construction decides which layout slot TickViewHolder uses for
 * price and which for volume. At bind time it also sets the volume gravity and whether a direction
 * flag follows the time. marketId, set through setMarketId, is read at bind time for time zone,
 * volume unit and decimals, and in addAll to decide whether ticks from other days are trimmed.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TickAdapter extends RecyclerView.Adapter<TickAdapter.TickViewHolder> {

    /**
     * 常规
     */
    private static final int FIVE_DATA_TICK = 0;
    /**
     * 港股图文字报价板
     */
    public static final int HK_TELETEXT_TICK = 2;

    /**
     * 港股五档数据板
     */
    public static final int HK_LAND_FIVE_DATA_TICK = 3;


    /**
     * Upper bound on the number of ticks kept after append.
     */
    private static final int MAX_COUNT = 1000;

    private List<Tick> mList;

    private Context mContext;

    private int mode = TickAdapter.HK_TELETEXT_TICK;

    private int dec;

    private int marketId;

    /**
     * Applied to all three text views at every bind, overriding the sizes set in TickViewHolder.
     */
    private float textSize;

    /**
     * 0 means no override; otherwise each row gets a tenth of this value.
     */
    private int itemHeight;


    public TickAdapter(Context context, int dec) {
        this(context, dec, TickAdapter.FIVE_DATA_TICK);
    }

    public TickAdapter(Context context, int dec, int mode) {
        mContext = context;
        mList = new ArrayList<>(10);
        this.dec = dec;
        this.mode = mode;
        setTextSize(10);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDec(int dec) {
        this.dec = dec;
    }

    @NonNull
    @Override
    public TickViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tick, viewGroup, false);
        return new TickViewHolder(view, mode);
    }

    @Override
    public void onBindViewHolder(@NonNull TickViewHolder viewHolder, int position) {
        Tick tick = getItem(position);
        // Row height is 17 dp by default, or itemHeight / 10 when set (e.g. 400 px gives 40 px).
        // It is raised to the text's paint height when the text is taller.
        int h = UIUtils.dp2px(mContext, 17);
        if (itemHeight != 0) {
            h = itemHeight / 10;
        }
        viewHolder.mTimeView.setTextSize(textSize);
        viewHolder.mPriceView.setTextSize(textSize);
        viewHolder.mVolumeView.setTextSize(textSize);
        float paintHeight = UIUtils.getPaintHeight(viewHolder.mTimeView.getPaint());
        if (paintHeight > h) {
            h = (int) paintHeight;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        layoutParams.height = h;
        viewHolder.itemView.setLayoutParams(layoutParams);
        if (tick != null) {
            int dec = this.dec;
            if (tick.flag != 1) {
                if (tick.flag == -1) {
                    //绿色。

                }
            }
            int timeColor = Color.parseColor("#141E33");
            int priceColor = Color.parseColor("#141E33");

            // The tick time is shifted by the market's time zone in hours times 3,600,000 ms
            // before formatting as HH:mm. For example, 8 hours adds 28,800,000 ms.
            String endTime = DateTimeUtils.convertToDate(DateTimeUtils.getTime(tick.time,
                    MarketUtils.getTimeZone(mContext, marketId) * 3600000), "HH:mm");
            // Only the two HK modes add the tick's flag string after the time.
            String direction = (mode == HK_LAND_FIVE_DATA_TICK || mode == HK_TELETEXT_TICK) ? " " + tick.getFlagString() : "";
            viewHolder.mTimeView.setText(endTime + direction);
            viewHolder.mTimeView.setTextColor(timeColor);

            long volumeUnit = MarketUtils.getShowVolumeUnit(mContext, marketId);
            double volume = QuoteUtils.getVolume(tick.volume, volumeUnit);
            // The decimal count depends on the market and the volume's size; see getVolumeDec.
            String volumeStr = QuoteUtils.getAmount(volume, getVolumeDec(volume, dec), true, null);
            viewHolder.mVolumeView.setText(volumeStr);
            if (this.mode == HK_TELETEXT_TICK) {
                viewHolder.mVolumeView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                viewHolder.mVolumeView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
            String price = QuoteUtils.getPrice(tick.price, dec);
            viewHolder.mPriceView.setText(price);
            viewHolder.mPriceView.setTextColor(priceColor);

            // Fitting runs after the text is set, so it measures the final strings.
            UIUtils.autoFitTextSize(viewHolder.mVolumeView);
            UIUtils.autoFitTextSize(viewHolder.mPriceView);
            UIUtils.autoFitTextSize(viewHolder.mTimeView);

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Shows decimals only once the volume reaches the market's threshold: 10000 for HS and
     * unmatched markets, 1000 for HK and US. For example, on HS a volume of 9999 shows 0 decimals
     * and 12000 shows defaultDec.
     */
    private int getVolumeDec(double volume, int defaultDec) {
        if (Stocks.isHSMarket(marketId)) {
            return volume >= 10000 ? defaultDec : 0;
        }
        if (Stocks.isHKMarket(marketId)) {
            return volume >= 1000 ? defaultDec : 0;
        }
        if (Stocks.isUSMarket(marketId)) {
            return volume >= 1000 ? defaultDec : 0;
        }
        return volume >= 10000 ? defaultDec : 0;
    }

    public Tick getItem(int position) {
        // Out-of-range positions, including -1 from an empty list, give null instead of throwing.
        return mList.size() > position && position >= 0 ? mList.get(position) : null;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void update(List<Tick> list) {
        // A null or empty list is ignored, leaving the current ticks shown.
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void append(List<Tick> list) {
        // New ticks go to the front. If the total then exceeds MAX_COUNT, only the first 1000 are
        // kept in a new list: 990 existing plus 20 new gives 1010, and the last 10 are dropped.
        mList.addAll(0, list);
        if (mList.size() > MAX_COUNT) {
            List<Tick> newList = new ArrayList<>(mList.subList(0, MAX_COUNT));
            mList = newList;
        }
        notifyDataSetChanged();
    }


    public void replaceAll(List<Tick> list) {
        // Unlike update, an empty list here clears the display.
        mList.clear();
        mList.addAll(0, list);
        notifyDataSetChanged();
    }

    public void addAll(List<Tick> list) {
        mList.clear();
        mList.addAll(list);
        // Futures keep ticks from every day; other markets keep only the first tick's day.
        if (!Stocks.isFutures(marketId)) {
            filterTickData();
        }
        notifyDataSetChanged();
    }

    /**
     * 过滤分明明细数据集合。
     */
    private void filterTickData() {
        // Removes ticks from the end until the last one falls on the same day as the first, so
        // days [D2, D2, D1, D1] become [D2, D2]. On an exception the list stays as trimmed so far.
        List<Tick> list = mList;
        try {
            if (list.size() > 0) {
                String fday = ChartUtils.getDayOnly(list.get(0).serverTime);
                while (list.size() > 0) {
                    int size = list.size();
                    Tick tick = list.get(size - 1);
                    String day = ChartUtils.getDayOnly(tick.serverTime);
                    if (fday.equals(day)) {
                        break;
                    } else {
                        list.remove(size - 1);
                        ZyLogger.d("tick", "过滤这个时间：" + day);
                    }
                }
            }
        } catch (Exception e) {
            ZyLogger.d("tick", "执行分明明细过滤失败。" + e.getMessage());
        }
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }


    /**
     * Holds the three text views of a tick row; which layout id backs price and which backs volume
     * depends on mode.
     */
    static class TickViewHolder extends RecyclerView.ViewHolder {

        TextView mTimeView;
        TextView mPriceView;
        TextView mVolumeView;

        TickViewHolder(@NonNull View itemView, int mode) {
            super(itemView);
            mTimeView = itemView.findViewById(R.id.time_id);
            //港股模式:时间 现手 买卖盘 价格
            if (mode == TickAdapter.HK_TELETEXT_TICK) {
                // In teletext mode the price field points at the volume_id view and the volume
                // field at price_id, swapping their positions on screen.
                mPriceView = itemView.findViewById(R.id.volume_id);
                mVolumeView = itemView.findViewById(R.id.price_id);
                mTimeView.setTextSize(13);
                mPriceView.setTextSize(13);
                mVolumeView.setTextSize(13);
            } else { //时间 价格 现手 买卖盘
                mPriceView = itemView.findViewById(R.id.price_id);
                mVolumeView = itemView.findViewById(R.id.volume_id);
                mTimeView.setTextSize(10);
                mPriceView.setTextSize(10);
                mVolumeView.setTextSize(10);
            }

            mTimeView.setTextColor(Color.parseColor("#141E33"));
            mPriceView.setTextColor(Color.parseColor("#141E33"));
            mVolumeView.setTextColor(Color.parseColor("#141E33"));
        }

    }


    /**
     * Returns the same value as getItemCount.
     */
    public int getCount() {
        return getList().size();
    }

    public Tick getLastItem() {
        try {
            // With an empty list this asks for index -1, which getItem turns into null.
            return getItem(getCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the adapter's own list, not a copy, and changing it here triggers no notify call.
     */
    public List<Tick> getList() {
        return mList;
    }

}
