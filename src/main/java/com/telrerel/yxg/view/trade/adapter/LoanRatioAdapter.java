/*
 * Shows loan-ratio strings in a RecyclerView as a single-choice list, with each row labelled as a
 * percentage between "使用" and "贷款". The row at the selected index, first taken from the
 * constructor, gets the theme text colour on a fixed light background; the other rows get grey
 * text on white. Tapping a row informs the listener, moves the selection and rebinds every row.
 * Without a listener, a tap only records the click for tracking.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LoanRatioAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference. Each entry must parse as a double, or Double.valueOf throws
     * NumberFormatException when that row is bound.
     */
    private List<String> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private OnLoanRatioSelectListener listener;

    public LoanRatioAdapter(Context context, List<String> data, int selectedPosition) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((LoanRatioViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public LoanRatioViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as DepositAmountAdapter, so the text_itme and ll_item ids must
        // exist in it.
        View view = inflater.inflate(R.layout.item_iop_pdialog_layout, parent, false);
        return new LoanRatioViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public void bindItemHolder(@NonNull LoanRatioViewHolder holder, final int position) {
        final String loanRatio = data.get(position);
        // The ratio string is parsed to a double and passed to NumberUtils.formatPercent with 0 as
        // its digit argument.
        holder.ratioText.setText("使用" + NumberUtils.formatPercent(Double.valueOf(loanRatio), 0, false) + "贷款");
        if (position == selectedPosition) {
            holder.ratioText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(),
                    R.color.color_main_theme));
            holder.itemLayout.setBackgroundColor(Color.parseColor("#FFF7F8"));

        } else {
            holder.ratioText.setTextColor(Color.parseColor("#333333"));
            holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection moves only when a listener is set.
                if (listener != null) {
                    listener.onLoanRatioSelect(loanRatio,position);
                    selectedPosition = position;
                    // A full rebind clears the old highlight; the position captured in each row
                    // stays current because every row is rebound.
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemSelectListener(OnLoanRatioSelectListener listener) {
        this.listener = listener;
    }

    public static class LoanRatioViewHolder extends RecyclerView.ViewHolder {
        TextView ratioText;
        LinearLayout itemLayout;

        public LoanRatioViewHolder(View itemView) {
            super(itemView);
            ratioText = itemView.findViewById(R.id.text_itme);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnLoanRatioSelectListener {
        void onLoanRatioSelect(String ratio,int position);
    }
}
