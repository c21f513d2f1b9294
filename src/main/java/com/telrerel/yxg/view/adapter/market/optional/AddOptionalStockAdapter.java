/*
 * Backs a RecyclerView list of stocks in which each row can be ticked or pinned to the top, and
 * reports changes through two optional listeners. setData swaps in a list and resets the counters.
 * Row taps flip a stock's selected flag and adjust a running count, and allSelected marks every
 * stock at once. setSelectedState turns that count into "all selected" and "any selected" signals.
 * Pinning moves a stock to index 0 and hands the listener the pinned symbols, newest first.
 * getSelectedDataList rebuilds the selection from the beans' own flags, not from the counter.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemRemoveOptionalStockBinding;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.utils.DataHandleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选-添加自选列表Adapter
 */
public class AddOptionalStockAdapter extends RecyclerView.Adapter<AddOptionalStockAdapter.AddOptionalStockViewHolder> {

    /**
     * setData replaces this reference with the caller's list, so the removes, inserts and selected
     * flags done here act on that same list object.
     */
    private List<StockSummaryBean> dataList = new ArrayList<>();
    /**
     * Reused buffer filled by getSelectedDataList; callers receive this very object, which the
     * next call or clearData empties.
     */
    private List<StockSummaryBean> selectedDataList = new ArrayList<>();
    /**
     * Symbols pinned since the last setData, most recent first; topClick removes a symbol before
     * reinserting it, so each one appears at most once.
     */
    private List<String> symbols = new ArrayList<>();
    private Context context;
    /**
     * Running count kept by row taps and allSelected rather than recounted; setSelectedState
     * compares it with dataList.size().
     */
    private int selectedNum;
    private final LayoutInflater mlayoutInflater;
    /**
     * While true, every row is drawn as selected whatever its own flag says. It is cleared by
     * setData, by deselecting any row, or by allSelected(false).
     */
    private boolean isAllSeleted;

    public AddOptionalStockAdapter(Context context) {
        super();
        this.context = context;
        mlayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Resets the counter, the all-selected flag and the pinned symbols, while the beans' own
     * selected flags stay as they are. The text view is shown only for empty data, as an
     * empty-state hint, and a null text view is skipped.
     */
    public void setData(List<StockSummaryBean> data, TextView textView) {
        dataList = data;
        selectedNum = 0;
        isAllSeleted = false;
        symbols.clear();
        notifyDataSetChanged();
        if (textView != null) {
            if (!ObjectUtils.isEmpty(data)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Empties the shown list in place, which after setData is the caller's list, then tells
        // the listener that nothing is selected.
        dataList.clear();
        selectedDataList.clear();
        symbols.clear();
        selectedNum = 0;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onIsAllSelected(false);
            mOnItemSelectedListener.onHasSelected(false);
        }
        notifyDataSetChanged();
    }


    /**
     * 获取已选择的股票数据
     *
     * @return 选中的数据
     */
    public List<StockSummaryBean> getSelectedDataList() {
        // Recomputed on every call from each bean's flag, independent of selectedNum.
        selectedDataList.clear();
        for (StockSummaryBean bean : dataList) {
            if (bean.getSelected()) {
                selectedDataList.add(bean);
            }
        }
        return selectedDataList;
    }


    @NonNull
    @Override
    public AddOptionalStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRemoveOptionalStockBinding mBind = ItemRemoveOptionalStockBinding.inflate(mlayoutInflater, parent, false);
        return new AddOptionalStockViewHolder(mBind.getRoot(), mBind);
    }

    @Override
    public void onBindViewHolder(@NonNull AddOptionalStockViewHolder holder, int position) {
        StockSummaryBean stockSummaryBean = dataList.get(position);
        // A fresh listener per bind captures this bean and position; its isSelected is set below
        // to match what the row displays, so the next tap toggles from the visible state.
        ItemOnClick clickListener = new ItemOnClick(holder, stockSummaryBean, position);
        holder.bind.itemRl.setOnClickListener(clickListener);
        // In all-selected mode the row shows as selected even if the bean's flag is false, and the
        // listener starts as selected, so a tap deselects it.
        if (isAllSeleted) {
            //全选，item选中
            holder.bind.stateIv.setImageResource(R.mipmap.choose_icon_choose_selected);
            clickListener.isSelected = true;
        } else {
            //按item自身的选中状态显示
            if (stockSummaryBean.getSelected()) {
                holder.bind.stateIv.setImageResource(R.mipmap.choose_icon_choose_selected);
                clickListener.isSelected = true;
            } else {
                holder.bind.stateIv.setImageResource(R.mipmap.choose_icon_choose_default);
                clickListener.isSelected = false;
            }
        }
        if (!ObjectUtils.isEmpty(stockSummaryBean.getName())) {
            holder.bind.stockNameTv.setText(stockSummaryBean.getName());
        }
        if (!ObjectUtils.isEmpty(stockSummaryBean.getSymbol())) {
            holder.bind.stockNumberTv.setText(DataHandleUtils.getSymbol(stockSummaryBean.getSymbol()));
        }
        // The position captured here stays valid after a pin because topClick rebinds every row
        // through notifyDataSetChanged.
        holder.bind.topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topClick(position);
            }
        });
    }

    /**
     * Does nothing without a pin listener. Example: with A,B,C, pinning C gives C,A,B and symbols
     * [C]; then pinning B (now at index 2) gives B,C,A and symbols [B,C].
     */
    private void topClick(int position) {
        if (mOnTopClickListener != null) {
            //dataList置顶当前股票
            StockSummaryBean stockSummaryBean = dataList.get(position);
            dataList.remove(position);
            dataList.add(0, stockSummaryBean);
            //symbols置顶当前股票
            symbols.remove(stockSummaryBean.getSymbol());
            symbols.add(0, stockSummaryBean.getSymbol());
            mOnTopClickListener.onTopClick(symbols);
            //更新刷新
            notifyDataSetChanged();
        }
    }

    /**
     * Per-row click handler whose isSelected copy can differ from the bean's flag in all-selected
     * mode.
     */
    class ItemOnClick implements View.OnClickListener {

        private StockSummaryBean stockBean;
        private int position;
        private AddOptionalStockAdapter.AddOptionalStockViewHolder holder;
        public boolean isSelected;

        public ItemOnClick(AddOptionalStockAdapter.AddOptionalStockViewHolder holder, StockSummaryBean stockBean, int position) {
            this.holder = holder;
            this.stockBean = stockBean;
            this.position = position;
            isSelected = stockBean.getSelected();
        }

        @Override
        public void onClick(View v) {
            // Deselecting any row leaves all-selected mode. Example: after allSelected(true) on 3
            // rows the count is 3; one tap drops it to 2, so the listener hears "not all" and
            // "some selected".
            if (isSelected) {
                isAllSeleted = false;
                selectedNum--;
            } else {
                selectedNum++;
            }
            isSelected = !isSelected;
            stockBean.setSelected(isSelected);
            dataList.get(position).setSelected(isSelected);
            // Redraws only this row, then publishes the new aggregate state.
            notifyItemChanged(position);
            setSelectedState();
        }
    }

    /**
     * 设置列表全选状态
     */
    private void setSelectedState() {
        if (mOnItemSelectedListener != null) {
            // Uses >=, so an empty list with a count of 0 reports all selected.
            mOnItemSelectedListener.onIsAllSelected(selectedNum >= dataList.size());
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onHasSelected(selectedNum > 0);
        }
    }

    /**
     * 全选/全不选
     *
     * @param isAllSelected 是否全选
     */
    public void allSelected(boolean isAllSelected) {
        // Sets the count straight to the list size or to zero and overwrites every bean's flag, so
        // later taps count from a consistent base; only onHasSelected is reported here.
        isAllSeleted = isAllSelected;
        if (isAllSelected) {
            selectedNum = dataList.size();
        } else {
            selectedNum = 0;
        }
        for (StockSummaryBean bean : dataList) {
            bean.setSelected(isAllSelected);
        }
        notifyDataSetChanged();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onHasSelected(isAllSelected);
        }
    }


    @Override
    public int getItemCount() {
        // Guards against a null list, since setData stores whatever reference it is given.
        return dataList == null ? 0 : dataList.size();
    }


    public static class AddOptionalStockViewHolder extends RecyclerView.ViewHolder {
        ItemRemoveOptionalStockBinding bind;

        public AddOptionalStockViewHolder(View itemView, ItemRemoveOptionalStockBinding binding) {
            super(itemView);
            bind = binding;
        }
    }

    /**
     * item选中监听接口
     */
    private OnItemSelectedListener mOnItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        /**
         * 是否是全选
         *
         * @param isAllSelected 是否全选
         */
        void onIsAllSelected(boolean isAllSelected);

        /**
         * 是否有选中
         *
         * @param hasSelected 是否有选中
         */
        void onHasSelected(boolean hasSelected);
    }

    /**
     * 置顶接口
     */
    private OnTopClickListener mOnTopClickListener;

    public void setOnTopClickListener(OnTopClickListener listener) {
        mOnTopClickListener = listener;
    }

    /**
     * onTopClick receives the adapter's own symbols list, so later pins change the list the
     * listener holds.
     */
    public interface OnTopClickListener {
        /**
         * 置顶点击
         *
         * @param topData 置顶
         */
        void onTopClick(List<String> topData);
    }

}
