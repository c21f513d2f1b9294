/*
 * Shows company bank accounts as RecyclerView cards, each with short name, company name, account
 * number and bank address. The copy button sends the account to the copy listener. When showMore
 * is set, a second button sends it to the item listener. Both clicks are also reported to the
 * analytics helper.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司收款账户列表：每个账户可复制；showMore 时另有“登记转账”入口
 */
public class CompanyAccountAdapter extends RecyclerView.Adapter<CompanyAccountAdapter.AccountViewHolder> {
    private LayoutInflater inflater;
    private boolean showMore;
    /**
     * Never null, because setData replaces null with an empty list, so getItemCount returns 0
     * instead of failing.
     */
    private List<BankInfoBean.TransAccountsBean> accounts = new ArrayList<>();
    private OnCopyListener copyListener;
    private OnItemClickListener itemClickListener;

    public CompanyAccountAdapter(Context context, boolean showMore) {
        inflater = LayoutInflater.from(context);
        this.showMore = showMore;
    }

    public void setData(List<BankInfoBean.TransAccountsBean> accounts) {
        // The given list is kept by reference, so later changes to it show only after another
        // notify.
        this.accounts = accounts == null ? new ArrayList<>() : accounts;
        // Rebinds every row.
        notifyDataSetChanged();
    }

    public void setOnCopyListener(OnCopyListener copyListener) {
        this.copyListener = copyListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder(inflater.inflate(R.layout.item_company_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        // The account is captured on each bind and both listeners are set again, so a recycled
        // holder always acts on the account at its current position.
        final BankInfoBean.TransAccountsBean bean = accounts.get(position);
        holder.shortNameText.setText(bean.getShort_name());
        holder.companyNameText.setText(bean.getCompany_name());
        holder.bankAccountText.setText(bean.getBank_account());
        holder.bankAddressText.setText(bean.getBank_address());
        holder.copyText.setOnClickListener(v -> {
            // Listeners are read at click time, so setting them after binding still works; a null
            // listener skips the callback, but the click is still tracked.
            if (copyListener != null) {
                copyListener.onCopy(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The second button is hidden, not removed, when showMore is false.
        holder.checkText.setVisibility(showMore ? View.VISIBLE : View.GONE);
        holder.checkText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Holds the six text views, looked up once for each inflated row.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView shortNameText;
        TextView companyNameText;
        TextView bankAccountText;
        TextView bankAddressText;
        TextView copyText;
        TextView checkText;

        AccountViewHolder(View itemView) {
            super(itemView);
            shortNameText = itemView.findViewById(R.id.tv_short_name);
            companyNameText = itemView.findViewById(R.id.tv_company_name);
            bankAccountText = itemView.findViewById(R.id.tv_bank_account);
            bankAddressText = itemView.findViewById(R.id.tv_bank_address);
            copyText = itemView.findViewById(R.id.tv_copy);
            checkText = itemView.findViewById(R.id.tv_check);
        }
    }

    public interface OnCopyListener {
        void onCopy(BankInfoBean.TransAccountsBean bean);
    }

    public interface OnItemClickListener {
        void onItemClick(BankInfoBean.TransAccountsBean accountsBean);
    }
}
