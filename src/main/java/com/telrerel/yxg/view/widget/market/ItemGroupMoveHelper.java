/*
 * ItemTouchHelper callback that lets the user long-press and drag group rows up or down, with
 * swiping turned off. Each onMove step moves the item in list, which is the same List object
 * passed in or given to setList, and notifies the adapter. When the drag is released and the state
 * returns to idle, the listener receives the last recorded position and the reordered list.
 * setItemTouchHelper only stores the helper.
 */
package com.telrerel.yxg.view.widget.market;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.view.adapter.market.optional.GroupManageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的自选分类drag item
 */
public class ItemGroupMoveHelper extends ItemTouchHelper.Callback {

    private List<MyGroupsBean> list = new ArrayList<>();
    private GroupManageAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private OnItemTouchCallbackListener mOnItemTouchCallbackListener;
    /**
     * Position from the latest onMove; it is not reset between drags, so a release without any
     * move reports the previous value, or 0.
     */
    private int position;

    public ItemGroupMoveHelper(GroupManageAdapter adapter, List<MyGroupsBean> data) {
        super();
        this.adapter = adapter;
        list = data;
    }

    public void setList(List<MyGroupsBean> mlist) {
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
        // Idle is reported when a dragged row is dropped, so the listener runs at drop time rather
        // than on every step.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (mOnItemTouchCallbackListener != null) {
                mOnItemTouchCallbackListener.onMove(position, list);
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Any row may serve as a drop target.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both the notify and the move use the positions from before this step, so they are read
        // before the holder's adapter position changes.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        adapter.notifyItemMoved(from, to);
        // Remove-then-insert matches notifyItemMoved: moving 1 to 3 in [A,B,C,D] gives [A,C,D,B].
        list.add(to, list.remove(from));
        position = source.getAdapterPosition();
        // Returning false means ItemTouchHelper skips onMoved; the list and adapter are already
        // updated above.
        return false;
    }

    public interface OnItemTouchCallbackListener {

        void onMove(int position, List<MyGroupsBean> list);
    }

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.mOnItemTouchCallbackListener = onItemTouchCallbackListener;
    }

}
