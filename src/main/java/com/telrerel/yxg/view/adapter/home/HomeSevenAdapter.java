/*
 * Binds timed news items: each row shows a formatted time and a summary and, when the item has
 * tickers, a nested two-column grid of related stocks. convert casts the holder to
 * MultipleViewHolder and the item to SevenNewsBean, and bindSevenNews does all the layout work.
 * The constructor is protected, so instances come from subclasses or this package.
 */
package com.telrerel.yxg.view.adapter.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.SevenNewsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.RecyclerviewItemDecoration;
import com.telrerel.yxg.utils.TimeHandleUtils;

public class HomeSevenAdapter extends BaseQuickAdapter {

    /**
     * When non-null, this decoration is attached to every nested ticker grid. It is removed before
     * being added so that it is never stacked twice.
     */
    private RecyclerviewItemDecoration itemDecoration;

    protected HomeSevenAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindSevenNews((MultipleViewHolder) helper, (SevenNewsBean) o);
    }

    protected void bindSevenNews(MultipleViewHolder holder, SevenNewsBean bean) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getView(R.id.ll_time).getLayoutParams();
        // Only the first row gets a 10dp top margin. Other rows reset the margin to zero because
        // recycled holders reuse the same params object.
        if (holder.getAdapterPosition() == 0) {
            params.setMargins(0, DensityUtils.dp2px(10.0F), 0, 0);
        }else{
            params.setMargins(0, 0,0, 0);
        }
        holder.getView(R.id.ll_time).setLayoutParams(params);
        holder.setText(R.id.tv_time, TimeHandleUtils.getProcessedWithoutSecondTime(bean.getTime()))
                .setText(R.id.tv_summary, bean.getSummary());
        RecyclerView relatedStockRecycler = (RecyclerView) holder.getView(R.id.related_stock_recycler);
        if (!StringUtils.isEmpty(bean.getTickers())) {
            relatedStockRecycler.setVisibility(View.VISIBLE);
            // A new layout manager and a new nested adapter are built on every bind. The layout
            // manager uses the application context.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext.getApplicationContext(), 2);
            relatedStockRecycler.setLayoutManager(gridLayoutManager);
            HomeSevenNewsAdapter relatedStockAdapter = new HomeSevenNewsAdapter(mContext);
            relatedStockRecycler.setAdapter(relatedStockAdapter);
            if (itemDecoration != null) {
                // Removing the decoration first keeps a rebound row from accumulating copies of
                // it.
                relatedStockRecycler.removeItemDecoration(itemDecoration);
                relatedStockRecycler.addItemDecoration(itemDecoration);
            }
            // The tickers are handed over only after the nested adapter is attached to the
            // RecyclerView.
            relatedStockAdapter.setTickers(bean.getTickers());
        } else {
            relatedStockRecycler.setVisibility(View.GONE);
        }
    }


}
