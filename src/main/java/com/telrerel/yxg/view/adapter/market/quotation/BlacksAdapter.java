/*
 * Shows one row per PlateRankEntity with its block name and its average rise as a colored, signed
 * percent, and forwards row clicks to an OnBlackClickListener. Holders are created as
 * MultipleViewHolder, which the cast in convert relies on.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 行情板块
 */
public class BlacksAdapter extends BaseQuickAdapter {

    private OnBlackClickListener listener;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((MultipleViewHolder) helper, (PlateRankEntity) item);
    }

    public BlacksAdapter(Context context) {
        super(R.layout.item_stock_details_blacks);

    }

    protected void bindItem(MultipleViewHolder holder, final PlateRankEntity entity) {
        holder.setText(R.id.blacks_title, entity.getBlockName());
        // The average rise is multiplied by 100 before formatting, so a fraction such as 0.0123
        // becomes 1.23 before it reaches getPrice. The sign tests below parse the formatted text
        // back, so the color and plus sign follow the displayed value rather than the raw one.
        String averageRise = String.valueOf(QuoteUtils.getPrice(entity.getAvgRise() * 100, 2));
        if (Double.parseDouble(averageRise) > 0) {
            holder.setTextColor(R.id.blacks_text, AppContextHolder.getContext().getResources().getColor(R.color.color_red));
            holder.setText(R.id.blacks_text, "+" + averageRise + "%");
        } else if (Double.parseDouble(averageRise) < 0) {
            holder.setTextColor(R.id.blacks_text, AppContextHolder.getContext().getResources().getColor(R.color.color_green));
            holder.setText(R.id.blacks_text, averageRise + "%");
        } else {
            // A value that reads as zero gets the neutral color and no sign.
            holder.setTextColor(R.id.blacks_text, AppContextHolder.getContext().getResources().getColor(R.color.black6));
            holder.setText(R.id.blacks_text, averageRise + "%");
        }

        // The entity captured at bind time goes to the listener, and the click is tracked whether
        // or not a listener is set.
        holder.getView(R.id.itme_blacks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onBlackClick(entity, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnBlackClickListener l) {
        this.listener = l;
    }

    /**
     * The stock argument receives the PlateRankEntity of the clicked row.
     */
    public interface OnBlackClickListener {
        void onBlackClick(Object stock, View v);

    }
}
