/*
 * Builds a vertical list in which each row is its own horizontal TableRecyclerView with eleven
 * formatted quote cells for one Symbol. All row tables share one recycled view pool and the
 * TableController's touch listener, layout manager setup and scroll handler. When a row is
 * attached it scrolls to the handler's stored position and offset, which keeps the columns of all
 * rows aligned; when it is recycled its table is reset. Cell clicks from each row's
 * ColumnCellAdapter are passed on to the TableRowClickListener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.table.TableController;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.table.handler.ScrollHandler;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends RecyclerView.Adapter {
    private List<Symbol> items = new ArrayList<>();
    private Context context;
    private TableRowClickListener listener;
    private TableController scrollController;
    /**
     * Raised after each holder is created, so row tables get the ids 0, 1, 2 and so on in creation
     * order.
     */
    private int nextViewId = 0;
    /**
     * One pool shared by every row table, so cell views can be reused across rows and not only
     * within one row.
     */
    private final RecyclerView.RecycledViewPool recycledPool;

    public class TableViewHolder extends RecyclerView.ViewHolder {
        final TableRecyclerView table;

        TableViewHolder(View itemView) {
            super(itemView);
            table = (TableRecyclerView)itemView;
        }
    }

    public TableAdapter(Context context, TableController scrollController) {
        this.context = context;
        this.recycledPool = new RecyclerView.RecycledViewPool();
        this.scrollController = scrollController;
    }

    public void setListener(TableRowClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Symbol> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<Symbol> getItems() {
        return items;
    }

    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder builds its table in code, with a ColumnLayoutManager and ColumnCellAdapter
        // tied to the shared controller.
        TableRecyclerView tableRecyclerView = new TableRecyclerView(context);
        tableRecyclerView.setRecycledViewPool(recycledPool);
        tableRecyclerView.setHasFixedSize(false);
        tableRecyclerView.addOnItemTouchListener(scrollController.getHorizontalRecyclerViewListener());
        tableRecyclerView.setNestedScrollingEnabled(false);
        tableRecyclerView.setLayoutManager(new ColumnLayoutManager(context, scrollController));
        tableRecyclerView.setAdapter(new ColumnCellAdapter(context, scrollController));
        tableRecyclerView.setId(nextViewId);

        nextViewId++;
        return new TableViewHolder(tableRecyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TableViewHolder) {
            TableViewHolder vh = (TableViewHolder)holder;
            bindViewHolder(vh, position);
        }
    }

    public void bindViewHolder(TableViewHolder vh, final int position) {
        // The cast relies on onCreateViewHolder having set a ColumnCellAdapter on every table.
        ColumnCellAdapter adapter = (ColumnCellAdapter) vh.table.getAdapter();
        List<SpannableString> cellItems = new ArrayList<>();
        adapter.setRowPosition(position);

        final Symbol symbol = items.get(position);
        // The symbol passed out is looked up in this adapter's items using the pos argument from
        // the cell adapter, while the row index passed out is the position captured at this bind.
        adapter.setColumnClickListener(new ColumnCellAdapter.ColumnClickListener() {
            @Override
            public void onColumnClick(int pos, View view) {
                // 将 Item 点击事件传递出去。
                if (listener != null) {
                    listener.onRowClick(TableAdapter.this.items.get(pos), position, view);
                }
            }
        });

        // A null symbol fills all eleven cells with "--". The one grey-coloured instance is used
        // for price, change percent, change value, PE, amplitude and market value; the uncoloured
        // one is used for the other five.
        if (symbol == null) {
            //数据为空
            SpannableString spNomerl = new SpannableString("--");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999));
            spNomerl.setSpan(colorSpan, 0, "--".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spChange = new SpannableString("--");
            //最新价
            cellItems.add(spNomerl);
            //涨跌幅
            cellItems.add(spNomerl);
            //涨跌值
            cellItems.add(spNomerl);
            //成交量
            cellItems.add(spChange);
            //成交额
            cellItems.add(spChange);
            //换手率
            cellItems.add(spChange);
            //市盈率
            cellItems.add(spNomerl);
            //振幅
            cellItems.add(spNomerl);
            //市值
            cellItems.add(spNomerl);
            //量比
            cellItems.add(spChange);
            //委比
            cellItems.add(spChange);

        } else {
            // otherDec is used for change value, PE and volume ratio, while symbol.dec is used for
            // price and market value.
            int otherDec = symbol.getOtherDec();

            // One colour, derived from the symbol's change, is applied to the first three cells
            // only. The remaining cells carry no colour span.
            int changeColor = BUtils.getColor(context, symbol.getChange(context));

            String[] numberUnits = context.getResources().getStringArray(R.array.number_unit);

            //最新价
            String changePriceString = QuoteUtils.getPrice(symbol.price, symbol.dec);
            SpannableString spPrice = new SpannableString(changePriceString);
            ForegroundColorSpan colorSpanPrice = new ForegroundColorSpan(changeColor);
            spPrice.setSpan(colorSpanPrice, 0, changePriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cellItems.add(spPrice);

            //涨跌幅
            String changePctString = QuoteUtils.getPercentWithSign(symbol.getChangePct(context), 2);
            SpannableString spChangePct = new SpannableString(changePctString);
            ForegroundColorSpan colorSpanChangePct = new ForegroundColorSpan(changeColor);
            spChangePct.setSpan(colorSpanChangePct, 0, changePctString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cellItems.add(spChangePct);

            //涨跌值
            String changeValueString = QuoteUtils.getWithSign(symbol.getChange(context), symbol.getOtherDec());

            SpannableString spChangeValue = new SpannableString(changeValueString);
            ForegroundColorSpan colorSpanChange = new ForegroundColorSpan(changeColor);
            spChangeValue.setSpan(colorSpanChange, 0, changeValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cellItems.add(spChangeValue);

            boolean isHk = Stocks.isHKMarket(symbol.market);

            //成交量
            SpannableString spAll = new SpannableString(QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.volume, 100L), 2, isHk, numberUnits));
            cellItems.add(spAll);

            //成交额
            spAll = new SpannableString(QuoteUtils.getAmount(symbol.amount, 2, isHk, numberUnits));
            cellItems.add(spAll);

            //换手率
            spAll = new SpannableString(QuoteUtils.getHslPercent(symbol.tradeRate, 2));
            cellItems.add(spAll);

            //市盈率
            spAll = new SpannableString(QuoteUtils.getPePrice(symbol.pe, symbol.getOtherDec()));
            cellItems.add(spAll);

            //振幅
            spAll = new SpannableString(QuoteUtils.getAmplitudeString(symbol.high, symbol.low, symbol.lastClose, 2));
            cellItems.add(spAll);

            //市值
            double ltCap = QuoteUtils.getMv(symbol.price, symbol.getFinance().allCapital);
            spAll = new SpannableString(QuoteUtils.getAmount(ltCap, symbol.dec, isHk, numberUnits));
            cellItems.add(spAll);

            //量比
            spAll = new SpannableString(QuoteUtils.getPrice(symbol.volumeRate, otherDec));
            cellItems.add(spAll);

            //委比
            spAll = new SpannableString(QuoteUtils.getWbPctString(symbol.getFiveBuyVolume(), symbol.getFiveSellVolume(), 2));
            cellItems.add(spAll);
        }

        // Both branches add exactly eleven cells in the same order, so each column shows the same
        // kind of value in every row.
        adapter.setItems(cellItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates TableViewHolder instances.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        restoreScroll((TableViewHolder) holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        releaseViewHolder((TableViewHolder) holder);
    }

    public interface TableRowClickListener {
        void onRowClick(Symbol symbol, int position, View view);
    }

    /**
     * Calls the base attach hook and then moves the row's table to the shared scroll position, so
     * a row scrolled in later matches the columns already on screen.
     */
    public void restoreScroll(TableViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ScrollHandler scrollHandler = scrollController.getScrollHandler();
        ((ColumnLayoutManager) holder.table.getLayoutManager()).scrollToPositionWithOffset(scrollHandler.getPosition(), scrollHandler.getOffset());
    }

    /**
     * Calls the base recycle hook and then resets the row's table before the holder is reused for
     * another symbol.
     */
    public void releaseViewHolder(TableViewHolder holder) {
        super.onViewRecycled(holder);
        holder.table.reset();
    }
}
