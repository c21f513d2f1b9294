/*
 * Shows PlateInfoEntity rows in a RecyclerView through ItemMarketHeadBinding. Each row shows a
 * block name, the average rise as a colored percent, a stock name, and the price with its change
 * rate. Clicking a row's root layout passes its entity to the OnItemClickListener, if one is set.
 * The adapter reads the constructor's list directly, so changes to that list appear once the owner
 * notifies the adapter.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemMarketHeadBinding;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketHeadAdapter extends RecyclerView.Adapter<MarketHeadAdapter.MarketHeadViewHolder> {
    private List<PlateInfoEntity> dataList = new ArrayList<>();
    private LayoutInflater mlayoutInflater;
    private Context context;

    private OnItemClickListener mOnItemClickListener;

    public MarketHeadAdapter(Context context, List<PlateInfoEntity> dataList) {
        this.context = context;
        mlayoutInflater = LayoutInflater.from(context);
        // The caller's list is kept as is, not copied.
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MarketHeadViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemMarketHeadBinding inflate = ItemMarketHeadBinding.inflate(mlayoutInflater, viewGroup, false);
        return new MarketHeadViewHolder(inflate.getRoot(), inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketHeadViewHolder baseViewHolder, int i) {
        PlateInfoEntity rankBlockBean = dataList.get(i);
        baseViewHolder.bind.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(rankBlockBean);
                }
            }
        });
        if (!ObjectUtils.isEmpty(rankBlockBean.getBlockName())) {
            baseViewHolder.bind.classNameTv.setText(rankBlockBean.getBlockName());
        } else {
            baseViewHolder.bind.classNameTv.setText("");
        }
        // avgRise is multiplied by 100 and passed to QuoteUtils.getPrice with 2. The result is
        // turned into text and parsed back to choose color and sign. For example, avgRise 0.0123
        // passes 1.23. A positive result shows in color_red with a leading plus, a negative one in
        // color_green, and zero in color_assist_text.
        String avgrise = String.valueOf(QuoteUtils.getPrice((rankBlockBean.getAvgRise() * 100), 2));
        if (Double.parseDouble(avgrise) > 0) {
            baseViewHolder.bind.rangeTv.setTextColor(context.getResources().getColor(R.color.color_red));
            baseViewHolder.bind.rangeTv.setText("+" + avgrise + "%");
        } else if (Double.parseDouble(avgrise) < 0) {
            baseViewHolder.bind.rangeTv.setTextColor(context.getResources().getColor(R.color.color_green));
            baseViewHolder.bind.rangeTv.setText(avgrise + "%");
        } else {
            baseViewHolder.bind.rangeTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            baseViewHolder.bind.rangeTv.setText(avgrise + "%");
        }

        if (!ObjectUtils.isEmpty(rankBlockBean.getStrName())) {
            baseViewHolder.bind.stockNameTv.setText(rankBlockBean.getStrName());
        }

        // An empty or null change rate shows the price followed by "+0.0%", because the double
        // literal 0.00 is concatenated as 0.0.
        if (TextUtils.isEmpty(rankBlockBean.getChangeRate())) {
            baseViewHolder.bind.currentPriceTv.setText(rankBlockBean.getPrice() + "  " + "+" + 0.00 + "%");
        } else {
            // A non-empty change rate must be numeric text, since Double.parseDouble throws
            // otherwise. A positive rate follows two spaces and gets a leading plus. Zero or
            // negative rates follow one space and keep their own text.
            if (Double.parseDouble("" + rankBlockBean.getChangeRate()) > 0) {
                baseViewHolder.bind.currentPriceTv.setText(rankBlockBean.getPrice() + "  " + "+" + rankBlockBean.getChangeRate() + "%");
            } else {
                baseViewHolder.bind.currentPriceTv.setText(rankBlockBean.getPrice() + " " + rankBlockBean.getChangeRate() + "%");
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MarketHeadViewHolder extends RecyclerView.ViewHolder {
        ItemMarketHeadBinding bind;

        public MarketHeadViewHolder(@NonNull View itemView, ItemMarketHeadBinding bind) {
            super(itemView);
            this.bind = bind;
        }
    }

    /**
     * May be set after binding, since the click handlers read the field only when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PlateInfoEntity rankBlockBean);
    }
}
