/*
 * Drives a selectable list of Symbols with a check image per row, a select-all mode and a
 * move-to-top button. Selection lives in each Symbol's selected flag. selectedCount tracks how
 * many rows are checked and is compared with the list size to tell OnSelectAllListener whether all
 * or any rows are selected. While selectAll is true, every row draws as checked whatever its flag
 * says. Moving a row to the top reorders the list in place and reports the moved codes, most
 * recent first, through OnSortListener.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.databinding.ItemSymbolSelectBinding;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SymbolSelectAdapter extends RecyclerView.Adapter<SymbolSelectAdapter.SymbolViewHolder> {

    private List<Symbol> symbols = new ArrayList<>();
    /**
     * Reused by getSelectedSymbols, where each call clears and refills it, so a list returned
     * earlier changes on the next call.
     */
    private List<Symbol> selectedSymbols = new ArrayList<>();
    private boolean selectAll;
    private int selectedCount;
    /**
     * Codes of symbols moved to the top, newest first: moving X then Y gives [Y, X], and moving X
     * again gives [X, Y]. setSymbols and clearSelection empty it.
     */
    private List<String> selectedCodes = new ArrayList<>();
    private Context mContext;
    private final LayoutInflater inflater;
    private OnSelectAllListener selectAllListener;
    private OnSortListener sortListener;

    public SymbolSelectAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list. selectedCount is set to the number of incoming symbols already
     * flagged selected. tvHaveNot is shown only when the list is empty.
     */
    public void setSymbols(List<Symbol> symbols, TextView tvHaveNot) {
        this.symbols = symbols;
        selectAll = false;
        selectedCodes.clear();
        selectedCount = 0;
        if (symbols != null) {
            for (Symbol symbol : symbols) {
                if (symbol.getSelected())
                    selectedCount++;
            }
        }
        notifyDataSetChanged();
        if (tvHaveNot != null) {
            if (!StringUtils.isEmpty(symbols)) {
                tvHaveNot.setVisibility(View.GONE);
            } else {
                tvHaveNot.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clearSelection() {
        // This clears the list handed to setSymbols, because that object is held directly.
        // selectAll is left as it was.
        this.symbols.clear();
        this.selectedSymbols.clear();
        this.selectedCodes.clear();
        this.selectedCount = 0;
        if (selectAllListener != null) {
            selectAllListener.onAllSelectedChanged(false);
            selectAllListener.onAnySelectedChanged(false);
        }
        notifyDataSetChanged();
    }

    public List<Symbol> getSelectedSymbols() {
        selectedSymbols.clear();
        // Built from the per-Symbol flags, which setSelectAll and row taps both keep up to date.
        for (Symbol symbol : symbols) {
            if (symbol.getSelected())
                selectedSymbols.add(symbol);
        }
        return selectedSymbols;
    }

    @NonNull
    @Override
    public SymbolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSymbolSelectBinding binding = ItemSymbolSelectBinding.inflate(inflater, parent, false);
        return new SymbolViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SymbolViewHolder holder, int position) {
        Symbol bean = symbols.get(position);
        // Each bind creates a fresh listener that captures this position and symbol. The checked
        // value it starts with is then overwritten below to match what the row shows.
        SymbolClickListener listener = new SymbolClickListener(holder, bean, position);
        holder.binding.chooseLayout.setOnClickListener(listener);
        if (selectAll) {
            holder.binding.chooseImage.setImageResource(R.mipmap.choose_icon_choose_selected);
            listener.checked = true;
        } else {
            if (bean.getSelected()) {
                holder.binding.chooseImage.setImageResource(R.mipmap.choose_icon_choose_selected);
                listener.checked = true;
            } else {
                holder.binding.chooseImage.setImageResource(R.mipmap.choose_icon_choose_default);
                listener.checked = false;
            }
        }
        // An empty name or code leaves the reused row's previous text in place.
        if (!StringUtils.isEmpty(bean.name))
            holder.binding.nameText.setText(bean.name);
        if (!StringUtils.isEmpty(bean.getSymbol()))
            holder.binding.codeText.setText(DataHandleUtils.getSymbol(bean.getSymbol()));
        holder.binding.topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToTop(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Does nothing unless a sort listener is set. For example, with the list [A, B, C] and
     * position 2, the list becomes [C, A, B], C's code goes to the front of selectedCodes, and the
     * listener receives that list.
     */
    private void moveToTop(int position) {
        if (sortListener != null) {
            Symbol symbol = symbols.get(position);
            symbols.remove(position);
            symbols.add(0, symbol);
            // Removing the code first keeps it from appearing twice when the same symbol is moved
            // again.
            selectedCodes.remove(symbol.getSymbol());
            selectedCodes.add(0, symbol.getSymbol());
            sortListener.onSorted(selectedCodes);
            // A full redraw is needed because every row's position shifts, and with it the
            // position each click listener captured.
            notifyDataSetChanged();
        }

    }

    public static class SymbolViewHolder extends RecyclerView.ViewHolder {
        ItemSymbolSelectBinding binding;

        public SymbolViewHolder(View root, ItemSymbolSelectBinding binding) {
            super(root);
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return symbols == null ? 0 : symbols.size();
    }

    class SymbolClickListener implements View.OnClickListener {

        private int position;
        private SymbolViewHolder holder;
        private Symbol symbol;
        public boolean checked;

        public SymbolClickListener(SymbolViewHolder holder, Symbol symbol, int position) {
            this.holder = holder;
            this.symbol = symbol;
            this.position = position;
            this.checked = symbol.getSelected();     //默认为点击之前的状态
        }

        @Override
        public void onClick(View v) {

            // Unchecking any row ends select-all mode, so rows draw from their own flags again.
            if (checked) {
                selectAll = false;
                selectedCount--;
            } else {
                selectedCount++;
            }
            checked = !checked;
            symbol.setSelected(checked);
            symbols.get(position).setSelected(checked);
            notifyItemChanged(position);
            notifySelectAllState();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * With three symbols and a count of 3 this reports all=true and any=true; unchecking one gives
     * a count of 2, with all=false and any=true. An empty list with a count of 0 reports all=true
     * and any=false.
     */
    private void notifySelectAllState() {
        if (selectAllListener != null)
            selectAllListener.onAllSelectedChanged(selectedCount >= symbols.size());
        if (selectAllListener != null)
            selectAllListener.onAnySelectedChanged(selectedCount > 0);
    }

    public void setSelectAllListener(OnSelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    /**
     * Sets every Symbol's flag and the count to match, but fires only onAnySelectedChanged here,
     * not onAllSelectedChanged.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        if (selectAll)
            selectedCount = symbols.size();
        else
            selectedCount = 0;
        for (Symbol symbol : symbols) {
            symbol.setSelected(selectAll);
        }
        notifyDataSetChanged();
        if (selectAllListener != null)
            selectAllListener.onAnySelectedChanged(selectAll);
    }

    public interface OnSelectAllListener {
        void onAllSelectedChanged(boolean isAll);

        void onAnySelectedChanged(boolean isAny);
    }

    public interface OnSortListener {
        void onSorted(List<String> codes);
    }

    public void setSortListener(OnSortListener listener) {
        this.sortListener = listener;
    }
}
