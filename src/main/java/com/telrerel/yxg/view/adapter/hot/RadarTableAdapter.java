/*
 * Renders a stock table in which each vertical row is itself a horizontal TableRecyclerView of
 * text cells, backed by a HotRadarTableAdapter. bindRowViewHolder turns one RadarDetailStockEntity
 * into eleven SpannableStrings: a multicolored summary of radar titles, then ten quote fields, or
 * "--" placeholders when market data is absent. Every row table shares one RecycledViewPool and
 * the TableController's touch listener. When a row attaches, it reads the controller's
 * ScrollHandler so its horizontal scroll matches the other rows.
 */
package com.telrerel.yxg.view.adapter.hot;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.module.bean.RadarDetailStockEntity;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.table.handler.ScrollHandler;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RadarTableAdapter extends RecyclerView.Adapter<RadarTableAdapter.RadarRowViewHolder> {

    /**
     * Called on a cell tap with the entity found by the id the inner adapter reports, and with the
     * row position bound at that time.
     */
    public interface OnRadarItemClickListener {
        void onRadarItemClick(RadarDetailStockEntity item, int position);
    }

    /**
     * Shared by every row table, so cell views can be reused across rows instead of each row
     * keeping its own pool.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private Context context;
    private List<RadarDetailStockEntity> rows = new ArrayList<>();
    private OnRadarItemClickListener onRadarItemClickListener;
    private com.telrerel.yxg.view.widget.table.TableController tableController;
    /**
     * Counter that gives each newly created row table a distinct view id: 0, 1, 2 and so on.
     */
    private int nextViewId = 0;

    @Override
    public void onViewAttachedToWindow(@NonNull RadarRowViewHolder holder) {
        onRowAttached(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RadarRowViewHolder holder) {
        onRowRecycled(holder);
    }


    public class RadarRowViewHolder extends RecyclerView.ViewHolder {

        final TableRecyclerView table;

        RadarRowViewHolder(View itemView) {
            super(itemView);
            // The item view is always the TableRecyclerView built in createRowViewHolder, so this
            // cast holds for holders made by this adapter.
            table = (TableRecyclerView) itemView;
        }
    }

    public RadarTableAdapter(Context context, com.telrerel.yxg.view.widget.table.TableController tableController) {
        this.context = context;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.tableController = tableController;
    }

    public void setOnRadarItemClickListener(OnRadarItemClickListener listener) {
        this.onRadarItemClickListener = listener;
    }

    public void setRows(List<RadarDetailStockEntity> rowList) {
        // Copies into the adapter's own list, so later changes to rowList do not reach rows.
        // rowList must be non-null for addAll, and every row is rebound afterwards.
        this.rows.clear();
        this.rows.addAll(rowList);
        notifyDataSetChanged();
    }

    public List<RadarDetailStockEntity> getRows() {
        // Returns the live internal list; editing it without a notify call leaves the table out of
        // step with the data.
        return rows;
    }


    @NonNull
    @Override
    public RadarTableAdapter.RadarRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    public RadarRowViewHolder createRowViewHolder(@NonNull ViewGroup parent, int viewType) {

        TableRecyclerView table = new TableRecyclerView(context);
        table.setRecycledViewPool(recycledViewPool);
        table.setHasFixedSize(false);
        // The same listener instance from the controller is added to every row. Nested scrolling
        // is off, so the horizontal table does not take part in the outer list's nested scroll.
        table.addOnItemTouchListener(tableController.getHorizontalRecyclerViewListener());
        table.setNestedScrollingEnabled(false);
        table.setLayoutManager(new ColumnLayoutManager(context, tableController));
        table.setAdapter(new HotRadarTableAdapter(context, tableController));
        table.setId(nextViewId);
        nextViewId++;

        return new RadarRowViewHolder(table);
    }

    @Override
    public void onBindViewHolder(@NonNull RadarTableAdapter.RadarRowViewHolder holder, int position) {
          bindRowViewHolder(holder, position);
    }
    public void bindRowViewHolder(@NonNull RadarTableAdapter.RadarRowViewHolder holder, int position) {
        HotRadarTableAdapter adapter = (HotRadarTableAdapter) holder.table.getAdapter();
        List<SpannableString> cells = new ArrayList<>();
        // Passes the row position to the inner adapter before its cells are rebuilt.
        adapter.setSelectedPosition(position);

        RadarDetailStockEntity spec = rows.get(position);

        // Cell 0 is "--" when the entity has no summary list.
        if (spec.getRadarSummary() == null) {
            cells.add(new SpannableString("--"));
        } else {
            // Titles are joined with single spaces while each title's length and color are
            // recorded; a missing color falls back to black.
            StringBuilder stringBuilder = new StringBuilder();
            List<Integer> splitLength = new ArrayList<>();
            List<String> splitColorList = new ArrayList<>();
            for (int i = 0; i < spec.getRadarSummary().size(); i++) {
                String s = spec.getRadarSummary().get(i).getTitle();
                if (i == spec.getRadarSummary().size() - 1) {
                    stringBuilder.append(s);
                    splitLength.add(s.length());
                } else {
                    stringBuilder.append(s);
                    stringBuilder.append(" ");
                    splitLength.add(s.length());
                }
                if (spec.getRadarSummary().get(i).getColorHex() != null) {
                    splitColorList.add(spec.getRadarSummary().get(i).getColorHex());
                } else {
                    splitColorList.add("#000000");
                }
            }
            SpannableString stringDefaultBuilder = new SpannableString(stringBuilder);
            int selectIndex = 0;
            // selectIndex is the running total of title lengths, and i counts the spaces before
            // title i, so each span is [total - length + i, total + i). For titles "ab" and "cde"
            // in "ab cde": i=0 gives [0,2); i=1 gives total 5 and span [3,6).
            for (int i = 0; i < splitLength.size(); i++) {
                String color = splitColorList.get(i);
                int cellLength = splitLength.get(i);
                selectIndex = selectIndex + cellLength;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so every colorHex must be a valid color string.
                stringDefaultBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), selectIndex - cellLength + i,  selectIndex + i, SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cells.add(stringDefaultBuilder);
        }

        // The callback's id indexes into rows, while position is the value bound now. The listener
        // is replaced on every bind, so a reused table never reports an older row's position.
        adapter.setOnCellClickListener(id -> {
            if (onRadarItemClickListener != null) {
                onRadarItemClickListener.onRadarItemClick(rows.get(id), position);
            }
        });
        Symbol marketData = spec.getMarketData();
        if (marketData == null) {
            // Grey placeholders fill cell slots 1, 6, 7 and 8, where the data branch puts the
            // color-coded change percent, open, price and change; slots 2-5, 9 and 10 get plain
            // "--". Both branches add ten cells, so every row has eleven columns.
            SpannableString spannableString = new SpannableString("--");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999)), 0, "--".length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString itemStr = new SpannableString("--");
            cells.add(spannableString);
            cells.add(itemStr);
            cells.add(itemStr);
            cells.add(itemStr);
            cells.add(itemStr);
            cells.add(spannableString);
            cells.add(spannableString);
            cells.add(spannableString);
            cells.add(itemStr);
            cells.add(itemStr);
        } else {
            // scale (otherDec) is used only for change and volume ratio; the other fields use two
            // decimals.
            int scale = marketData.getOtherDec();
            // One color derived from the change value is shared by change percent, latest price
            // and change, so all three always agree.
            int color = BUtils.getColor(context, marketData.getChange(context));
            String[] number_unit = context.getResources().getStringArray(R.array.number_unit);

            String changePct = QuoteUtils.getPercentWithSign(marketData.getChangePct(context), 2);
            SpannableString changePctSpannable = new SpannableString(changePct);
            changePctSpannable.setSpan(new ForegroundColorSpan(color), 0, changePct.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            cells.add(changePctSpannable);

            // 成交量
            MarketUtils.getShowVolumeUnit(context, marketData.market);
            // Volume is passed through getVolume with the factor 100L, then formatted to two
            // decimals with the number_unit labels.
            double volume = QuoteUtils.getVolume(marketData.volume, 100L);
            String v = QuoteUtils.getVolume(
                    volume,
                    2, false, number_unit);
            SpannableString volumeSpannable = new SpannableString(v);
            cells.add(volumeSpannable);
            // 成交额
            SpannableString amountSpannable = new SpannableString(QuoteUtils.getAmount(
                    marketData.amount,
                    2, false, number_unit));
            cells.add(amountSpannable);
            // 换手
            SpannableString tradeRateSpannable = new SpannableString(QuoteUtils.getHslPercent(marketData.tradeRate, 2));
            cells.add(tradeRateSpannable);

            // 振幅
            SpannableString amplitudSpannable = new SpannableString(QuoteUtils.getAmplitudeString(
                    marketData.high, marketData.low, marketData.lastClose, 2));
            cells.add(amplitudSpannable);

            // 今开
            String open = QuoteUtils.getPrice(marketData.open, 2);
            SpannableString openSpannable = new SpannableString(open);
            // Open is compared with last close as floats, so differences below float precision
            // count as equal and get black6. Open above last close gets main_icon_pressed; open
            // below gets green.
            if ((float) marketData.open > (float) marketData.lastClose) {
                openSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.main_icon_pressed)), 0, open.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((float) marketData.open < (float) marketData.lastClose) {
                openSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.green)), 0, open.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                openSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getContext(), R.color.black6)), 0, open.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cells.add(openSpannable);
            // 最新
            double price = Double.isNaN(marketData.price) ? marketData.lastClose : marketData.price;
            String p = QuoteUtils.getPrice(price, 2);
            SpannableString priceSpannable = new SpannableString(p);
            priceSpannable.setSpan(new ForegroundColorSpan(color), 0, p.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            cells.add(priceSpannable);

            //涨跌
            String change = QuoteUtils.getWithSign(
                    marketData.getChange(context),
                    scale);
            SpannableString changeSpannable = new SpannableString(change);
            changeSpannable.setSpan(new ForegroundColorSpan(color), 0, change.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            cells.add(changeSpannable);

            // 量比
            SpannableString volumeRateSpannable = new SpannableString(QuoteUtils.getPrice(marketData.volumeRate, scale));
            cells.add(volumeRateSpannable);

            // 委比
            SpannableString wbBsSpannable = new SpannableString(QuoteUtils.getWbPctString(marketData.getFiveBuyVolume(), marketData.getFiveSellVolume(), 2));
            cells.add(wbBsSpannable);
        }
        adapter.setCells(cells);
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Public hook that calls the base attach method, then scrolls the row to the ScrollHandler's
     * shared position and offset, so a row entering the screen lines up with the already scrolled
     * columns. The cast relies on the ColumnLayoutManager set in createRowViewHolder.
     */
    public void onRowAttached(RadarTableAdapter.RadarRowViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ScrollHandler scrollHandler = tableController.getScrollHandler();
        ColumnLayoutManager layoutManager = (ColumnLayoutManager) holder.table.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(scrollHandler.getPosition(), scrollHandler.getOffset());
    }

    /**
     * RecyclerView calls this just before the holder goes to the pool, so release runs on the
     * table before it can be reused.
     */
    public void onRowRecycled(RadarTableAdapter.RadarRowViewHolder holder) {
        super.onViewRecycled(holder);
        holder.table.release();
    }
}
