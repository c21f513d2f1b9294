/*
 * Shows a list of stock rows, each with name, code, current price and a colored percent change,
 * followed by one extra warning-tip row after the last stock. getItemCount reports one row more
 * than the data whenever the list is non-empty, and getItemViewType marks the position equal to
 * the list size as the tip row, so onCreateViewHolder and onBindViewHolder choose the layout by
 * the same rule. The isFiveRange flag, fixed at construction, decides where the change comes from:
 * a ready-made rate in each item, or one worked out from the current price and the previous close.
 * Row taps hand the item's bean to an optional listener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemMarketChildBinding;
import com.telrerel.yxg.databinding.ItemWarningTipBinding;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;

import java.util.ArrayList;
import java.util.List;

public class DzRiseRangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing rows. This is never null, since it is created here and afterwards only cleared and
     * refilled.
     */
    private List<StockRankEntity.SymbolBean> dataList = new ArrayList<>();
    private LayoutInflater mlayoutInflater;
    private final int VIEW_MARNIONG = 0;
    private final int VIEW_DATA = 1;

    /**
     * When true, the rate is read from each item's riserate field. When false, it is derived from
     * now and lastclose.
     */
    private boolean isFiveRange;

    public DzRiseRangeAdapter(Context context, boolean isFiveRange) {
        this.context = context;
        this.isFiveRange = isFiveRange;
        mlayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the rows already shown. Use setNewData to replace them instead.
     */
    public void setData(List<StockRankEntity.SymbolBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setNewData(List<StockRankEntity.SymbolBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_DATA) {
            ItemMarketChildBinding mBinding = ItemMarketChildBinding.inflate(this.mlayoutInflater, parent, false);
            return new RiseRangeViewHolder(mBinding.getRoot(), mBinding);
        } else {
            ItemWarningTipBinding mBinding = ItemWarningTipBinding.inflate(this.mlayoutInflater, parent, false);
            return new WarningViewHolder(mBinding.getRoot(), mBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RiseRangeViewHolder) {
            RiseRangeViewHolder rtHolder = (RiseRangeViewHolder) holder;

            // Only stock rows reach this branch, so position is below dataList.size() and the get
            // cannot run past the end.
            StockRankEntity.SymbolBean stockBean = dataList.get(position);
            // Name, code and price are written only when present, so an item missing one of them
            // leaves that text view as it was.
            if (!ObjectUtils.isEmpty(stockBean.getName())) {
                rtHolder.binding.stockNameTv.setText(stockBean.getName());
            }

            if (!ObjectUtils.isEmpty(stockBean.getCode())) {
                rtHolder.binding.stockNumberTv.setText(stockBean.getCode());
            }
            if (!Double.isNaN(stockBean.getNow())) {
                rtHolder.binding.currentPriceTv.setText(QuoteUtils.getPrice(stockBean.getNow(), 2));
            }
            //涨幅
            double riserate;
            if (isFiveRange) {
                riserate = stockBean.getRiserate();
                if (Double.isNaN(riserate)) {
                    riserate = 0;
                }
            } else {
                // The derived change is scaled by 100 here, so both branches feed the same percent
                // display below.
                double changPercent = QuoteUtils.getChangPercent(stockBean.getNow(), stockBean.getLastclose());
                if (!Double.isNaN(changPercent)) {
                    riserate = changPercent * 100;
                } else {
                    riserate = 0;
                }
            }
            // A NaN rate has already become 0 in either branch, so it falls to the "--" case. For
            // example, -1.25 takes the green branch with no added prefix, because only positive
            // values get a plus sign.
            if (riserate > 0) {
                rtHolder.binding.rangeTv.setText("+" + QuoteUtils.getPrice(riserate, 2) + "%");
                rtHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_red));
            } else if (riserate < 0) {
                rtHolder.binding.rangeTv.setText(QuoteUtils.getPrice(riserate, 2) + "%");
                rtHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_green));
            } else {
                rtHolder.binding.rangeTv.setText("--");
                rtHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            rtHolder.binding.rootRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(stockBean);
                    }
                }
            });
        } else {
            WarningViewHolder wnHolder = (WarningViewHolder) holder;
            wnHolder.binding.warningTip.setVisibility(View.VISIBLE);
            wnHolder.binding.warningTip.setText(R.string.str_warning_tip);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With four stocks, positions 0 to 3 are data rows and position 4 is the tip. An empty
        // list reports no rows at all, so the fallback branch is not needed for display.
        if (dataList != null && dataList.size() > 0) {
            if (position != dataList.size()) {  //如果位置不等于列表大小，就加载数据item
                return VIEW_DATA;
            } else {
                return VIEW_MARNIONG;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null && dataList.size() > 0) {
            return dataList.size() + 1;
        }
        return 0;
    }

    static class RiseRangeViewHolder extends RecyclerView.ViewHolder {
        ItemMarketChildBinding binding;

        public RiseRangeViewHolder(View view, ItemMarketChildBinding mBinding) {
            super(view);
            binding = mBinding;
        }
    }

    static class WarningViewHolder extends RecyclerView.ViewHolder {
        ItemWarningTipBinding binding;

        public WarningViewHolder(View view, ItemWarningTipBinding mBinding) {
            super(view);
            binding = mBinding;
        }
    }

    /**
     * Optional. While it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 条目点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(StockRankEntity.SymbolBean symbol);
    }

    /**
     * 条目点击事件
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
