package com.telrerel.yxg.view.widget.market;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.adapter.market.optional.SymbolSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders symbols by long-press vertical drag and reports the final order once the drag ends.
 */
public class SymbolTouchCallback extends ItemTouchHelper.Callback {
    
    public interface SymbolOrderListener {
        void onSymbolsReordered(int changedPosition, List<Symbol> Symbols);
    }
    
    private SymbolSelectAdapter adapter;
    private List<Symbol> Symbols = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private SymbolOrderListener listener;
    private int lastPosition;
    
    public SymbolTouchCallback(SymbolSelectAdapter adapter, List<Symbol> list) {
        this.adapter = adapter;
        // Keeps the caller's list itself, so swaps in onMove change that list directly.
        Symbols = list;
    }
    
    public void setSymbols(List<Symbol> symbols) {
        // Later swaps, and the list passed to the listener, use this new list.
        this.Symbols = symbols;
    }
    
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //只支持上下拖动操作
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // No swipe directions are enabled, so onSwiped is never called.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // IDLE arrives when the dragged item is released. If nothing moved during this drag,
        // lastPosition still holds the value from an earlier drag, or 0.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (listener != null) {
                listener.onSymbolsReordered(lastPosition, Symbols);
            }
        }
    }
    
    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        adapter.notifyItemMoved(from, to);
        // Moving the item keeps the list in the same order as the move shown by notifyItemMoved.
        Symbols.add(to, Symbols.remove(from)); //交换
        lastPosition = to;
        // Returning false means ItemTouchHelper does not call onMoved. The list and adapter are
        // already updated above.
        return false;
    }
    
    public void setOnSymbolMovedListener(SymbolOrderListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
