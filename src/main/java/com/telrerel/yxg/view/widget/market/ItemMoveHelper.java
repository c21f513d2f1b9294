/*
 * ItemTouchHelper callback for dragging stock rows up or down by long press, with no swiping.
 * Every onMove step reorders list, which is the very List given to the constructor or setList, and
 * tells the adapter about the move. Once the row is dropped and the state goes idle, the listener
 * is handed the last stored position and the list in its new order. The stored itemTouchHelper is
 * only kept.
 */
package com.telrerel.yxg.view.widget.market;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.view.adapter.market.optional.AddOptionalStockAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 添加自选drag item
 */

public class ItemMoveHelper extends ItemTouchHelper.Callback {

    private List<StockSummaryBean> list = new ArrayList<>();
    private AddOptionalStockAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private OnItemTouchCallbackListener mOnItemTouchCallbackListener;
    /**
     * Set by each onMove and never cleared, so a drop with no move reports the value from the
     * previous drag, or 0 at first.
     */
    private int position;

    public ItemMoveHelper(AddOptionalStockAdapter adapter, List<StockSummaryBean> data) {
        super();
        this.adapter = adapter;
        list = data;
    }

    public void setList(List<StockSummaryBean> mlist) {
        list = mlist;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle state follows the drop, so the listener sees the final order once the drag ends
        // instead of after each step.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (mOnItemTouchCallbackListener != null){
                mOnItemTouchCallbackListener.onMove(position,list);
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Every row is allowed as a drop target.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The notify and the move both use the pre-move positions, so they are read before the
        // holder's adapter position updates.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        adapter.notifyItemMoved(from, to);
        // Removing at from and inserting at to gives the same order as notifyItemMoved: 2 to 0 in
        // [A,B,C] yields [C,A,B].
        list.add(to, list.remove(from));
        position = source.getAdapterPosition();
        // With false, ItemTouchHelper does not call onMoved; the data and adapter were already
        // changed here.
        return false;
    }

    public interface OnItemTouchCallbackListener {

        void onMove(int position,List<StockSummaryBean> list);
    }

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.mOnItemTouchCallbackListener = onItemTouchCallbackListener;
    }

}
