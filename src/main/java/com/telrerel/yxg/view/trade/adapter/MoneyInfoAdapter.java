/*
 * A RecyclerView adapter showing one row per MoneyInfo account. Each row holds the available,
 * frozen, withdrawable, transferable, market value and total asset amounts, at two decimals with
 * thousands separators, plus an account type label and icon. It keeps the caller's list by
 * reference: setItems swaps the list and redraws every row, and getItemCount reads whichever list
 * is current.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;

import java.util.List;

/**
 * 资金信息列表适配器
 */
public class MoneyInfoAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference, not copied; it must not be null, since getItemCount calls size on it.
     */
    private List<MoneyInfo> items;

    public MoneyInfoAdapter(Context context, List<MoneyInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<MoneyInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MoneyInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_info, parent, false);
        return new MoneyInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoneyInfoViewHolder viewHolder = (MoneyInfoViewHolder) holder;
        View itemView = viewHolder.itemView;
        // Views are looked up by id on every bind instead of being cached in the holder.
        TextView available_id = (TextView) itemView.findViewById(R.id.available_id);
        TextView frozen_id = (TextView) itemView.findViewById(R.id.frozen_id);
        TextView available_get_id = (TextView) itemView.findViewById(R.id.available_get_id);
        TextView available_translator = (TextView) itemView.findViewById(R.id.available_translator);
        TextView market_value_id = (TextView) itemView.findViewById(R.id.market_value_id);
        TextView asset_value_id = (TextView) itemView.findViewById(R.id.asset_value_id);
        ImageView asset_ima = (ImageView) itemView.findViewById(R.id.asset_ima);
        TextView account_type = (TextView) itemView.findViewById(R.id.account_type);

        MoneyInfo moneyInfo = items.get(position);

        // Order matters: format rounds to two decimals first, then addCommas inserts separators
        // into that string.
        available_id.setText(NumberUtils.addCommas(NumberUtils.format(moneyInfo.enableBalance, 2, true)));
        frozen_id.setText(NumberUtils.addCommas(NumberUtils.format(moneyInfo.cashOnHold, 2, true)));
        available_get_id.setText(NumberUtils.addCommas(NumberUtils.format(moneyInfo.fetchBalance, 2, true)));
        available_translator.setText(NumberUtils.addCommas(NumberUtils.format(moneyInfo.transferBalance, 2, true)));
        market_value_id.setText(NumberUtils.addCommas(NumberUtils.format(moneyInfo.marketValue, 2, true)));
        asset_value_id.setText(NumberUtils.addCommas(NumberUtils.format(moneyInfo.asset, 2, true)));
        // The label text comes from Tools using the same moneyType that picks the icon below.
        account_type.setText(Tools.get().getMoneyType(context, moneyInfo.moneyType));
        // Icons exist only for moneyType "0", "2" and "1". For any other value the image is left
        // as it was, so a recycled row keeps its previous icon.
        if ("0".equals(moneyInfo.moneyType)) {
            asset_ima.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_cn));
        } else if ("2".equals(moneyInfo.moneyType)) {
            asset_ima.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_hk));
        } else if ("1".equals(moneyInfo.moneyType)) {
            asset_ima.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_us));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder keeps no views of its own, so all lookups happen in onBindViewHolder.
     */
    class MoneyInfoViewHolder extends RecyclerView.ViewHolder {

        MoneyInfoViewHolder(View itemView) {
            super(itemView);

        }
    }
}
