/*
 * Lists payment transactions in a RecyclerView, one card per TransactionBean. Each card shows
 * vendor, amount, paid date, status, payment way, and either a trade number or a bank name. The
 * list comes from setTransactions and can shrink through removeByPaymentId; each change redraws
 * all cards. Cards marked editable show an edit area, and a tap there hands the bean to the
 * OnItemEditListener registered through setOnItemEditListener.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CheckAccountAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TransactionBean> transactions = new ArrayList<>();
    private OnItemEditListener listener;

    public CheckAccountAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Keeps the caller's list itself; getItemCount treats null as empty.
     */
    public void setTransactions(List<TransactionBean> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list without every bean whose payment id matches, so duplicates all go and the
     * caller's original list is left as it was. Example: ids [5, 7, 5] with paymentId 5 leave [7];
     * an id that matches nothing keeps every row but still redraws.
     */
    public void removeByPaymentId(int paymentId) {
        List<TransactionBean> beans = new ArrayList<>();
        for (TransactionBean bean : transactions) {
            if (bean.getPayment_id() != paymentId) {
                beans.add(bean);
            }
        }
        transactions = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((CheckAccountViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }


    public CheckAccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_check_account_layout, parent, false);

        return new CheckAccountViewHolder(v);
    }

    public void bindItem(@NonNull CheckAccountViewHolder holder, int position) {
        final TransactionBean bean = transactions.get(position);
        // Each field is set only when non-empty, so a blank value leaves the text a recycled
        // holder showed before.
        if (!CollectionUtils.isEmpty(bean.getVendor_title())) {
            holder.payWayText.setText(bean.getVendor_title());
        }

        if (!CollectionUtils.isEmpty(bean.getAmount())) {
            // The amount is formatted by DataHandleUtils.formatTwo and followed by a currency
            // suffix.
            holder.paySumText.setText(DataHandleUtils.formatTwo(bean.getAmount()) + "元");
        }

        if (!CollectionUtils.isEmpty(bean.getPaid_time())) {
            holder.payDateText.setText(TimeHandleUtils.toYMD(bean.getPaid_time()));
        }

        if (!CollectionUtils.isEmpty(bean.getPay_status_title())) {
            holder.payStateText.setText(bean.getPay_status_title());
        }
        if (!CollectionUtils.isEmpty(bean.getPayment_way())) {
            holder.payAccountText.setText(bean.getPayment_way());
        }
        // Codes "ali_pay" and "weixin_pay" label the last line as a payment order number and show
        // trade_no; any other code shows the bank label and bank_name. The code is compared by
        // calling equals on it, so it must not be null.
        if (bean.getCrm_pay_code().equals("ali_pay") || bean.getCrm_pay_code().equals("weixin_pay")) {
            holder.payNoText.setText("付款单号");
            if (!CollectionUtils.isEmpty(bean.getTrade_no())) {
                holder.payNumberText.setText(bean.getTrade_no());
            }
        } else {
            holder.payNoText.setText("付款银行");
            if (!CollectionUtils.isEmpty(bean.getBank_name())) {
                holder.payNumberText.setText(bean.getBank_name());
            }
        }

        // GONE rather than INVISIBLE, so cards that cannot be edited reserve no space for the edit
        // area.
        holder.editLayout.setVisibility(bean.isIs_edit() ? View.VISIBLE : View.GONE);
        // The listener is attached on every bind, even when the edit area is hidden, and reads
        // listener at tap time, so a listener registered after binding still gets the call.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemEdit(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    static class CheckAccountViewHolder extends RecyclerView.ViewHolder {
        TextView payWayText;
        RelativeLayout editLayout;
        TextView paySumText;
        TextView payDateText;
        TextView payStateText;
        TextView payAccountText;
        TextView payNumberText;
        TextView payNoText;

        public CheckAccountViewHolder(View itemView) {
            super(itemView);
            payWayText = itemView.findViewById(R.id.pay_way_tv);
            editLayout = itemView.findViewById(R.id.edit_relative);
            paySumText = itemView.findViewById(R.id.pay_sum_tv);
            payDateText = itemView.findViewById(R.id.pay_date_tv);
            payStateText = itemView.findViewById(R.id.pay_state_tv);
            payAccountText = itemView.findViewById(R.id.pay_account_tv);
            payNumberText = itemView.findViewById(R.id.pay_number_tv);
            payNoText = itemView.findViewById(R.id.pay_no);
        }
    }

    /**
     * Replaces any earlier listener; with null, edit taps are only tracked.
     */
    public void setOnItemEditListener(OnItemEditListener listener){
        this.listener=listener;
    }

    /**
     * Receives the bean of the card whose edit area was tapped.
     */
    public interface OnItemEditListener {
        void onItemEdit(TransactionBean bean);
    }
}
