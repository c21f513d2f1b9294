/*
 * Shows EntrustBean deposit options in a RecyclerView as a single-choice list. Each row shows the
 * share amount and the deposit to two decimals. The row at the selected index, first taken from
 * the constructor, gets the theme text colour and assist background; the other rows get grey text
 * on white. Tapping a row informs the listener, moves the selection and rebinds every row. Without
 * a listener, a tap only records the click for tracking.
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
import com.telrerel.yxg.view.trade.api.bean.EntrustBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DepositAmountAdapter extends RecyclerView.Adapter {

    /**
     * The initial empty list is replaced by the constructor argument, which is held by reference.
     */
    private List<EntrustBean> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private OnDepositSelectListener listener;

    public DepositAmountAdapter(Context context, List<EntrustBean> data, int selectedPosition) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders in this adapter.
        bindItemHolder((DepositViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public DepositViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_iop_pdialog_layout, parent, false);
        return new DepositViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public void bindItemHolder(@NonNull DepositViewHolder holder, final int position) {
        final EntrustBean entrustBean = data.get(position);
        // "###.00" always gives two decimals and no grouping. For example, 1234.5 becomes
        // "1234.50", and 0.5 becomes ".50" because no integer digit is required.
        DecimalFormat df = new DecimalFormat();
        String style = "###.00";
        df.applyPattern(style);
        // Example: entrustAmount 500 and deposit 1234.5 give "500股  (HKD:1234.50)".
        holder.amountText.setText(entrustBean.entrustAmount + "股" + "  (HKD:" + df.format(entrustBean.entrustDeposit) + ")");
        if (position == selectedPosition) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(AppContextHolder.getContext(),
                    R.color.color_assist_bg));
        } else {
            holder.amountText.setTextColor(Color.parseColor("#333333"));
            holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection moves only when a listener is set, so without one the highlight
                // stays put.
                if (listener != null) {
                    listener.onDepositSelect(entrustBean, position);
                    // The position is captured at bind time. notifyDataSetChanged rebinds every
                    // row, so each captured position stays current.
                    selectedPosition = position;
                    // A full rebind is needed so the previously selected row loses its highlight.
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

    public void setOnItemSelectListener(OnDepositSelectListener listener) {
        this.listener = listener;
    }

    public static class DepositViewHolder extends RecyclerView.ViewHolder {
        TextView amountText;
        LinearLayout itemLayout;

        public DepositViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.text_itme);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnDepositSelectListener {
        void onDepositSelect(EntrustBean code, int position);
    }
}
