/*
 * Shows one RecyclerView row per currency account, with its balances, a currency label and a flag
 * icon. The adapter keeps a reference to the list it is given, and setList swaps that reference
 * and redraws every row. Each bind looks up the row's views by id, formats six amounts to two
 * decimals with thousands separators, and picks the icon from the money-type code.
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

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.entity.TMoneyInfo;

import java.util.List;

/**
 *  查询我的资产
 */
public class TMoneyDetailAdapter extends RecyclerView.Adapter<TMoneyDetailAdapter.ViewHolder> {

    private Context context;
    private List<TMoneyInfo> list;

    public TMoneyDetailAdapter(Context context, List<TMoneyInfo> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the backing reference with the given list, and notifyDataSetChanged makes
     * RecyclerView rebind every visible row. The list must not be null, because getItemCount calls
     * size on it.
     */
    public void setList(List<TMoneyInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TextView available,frozen,available_get,available_translator,market_value,asset_value,asset_type;
        ImageView asset_ima;
        // Views are looked up on each bind because the ViewHolder below caches nothing beyond
        // itemView.
        available             = (TextView) holder.itemView.findViewById(R.id.available_id);
        frozen                = (TextView)holder.itemView.findViewById(R.id.frozen_id);
        available_get         = (TextView) holder.itemView.findViewById(R.id.available_get_id);
        available_translator  = (TextView)holder.itemView.findViewById(R.id.available_translator);
        market_value          = (TextView) holder.itemView.findViewById(R.id.market_value_id);
        asset_value           = (TextView)holder.itemView.findViewById(R.id.asset_value_id);
        asset_ima             = (ImageView) holder.itemView.findViewById(R.id.asset_ima);
        asset_type            = (TextView) holder.itemView.findViewById(R.id.account_type);

        TMoneyInfo mTMoneyInfo=list.get(position);
        // Each amount is first formatted to two decimal places, and the thousands separators are
        // added to that string.
        available.setText(NumberUtils.addCommas(NumberUtils.format(mTMoneyInfo.enableBalance,2,true)));
        frozen.setText(NumberUtils.addCommas(NumberUtils.format(mTMoneyInfo.cashOnHold,2,true)));
        available_get.setText(NumberUtils.addCommas(NumberUtils.format(mTMoneyInfo.fetchBalance,2,true)));
        available_translator.setText(NumberUtils.addCommas(NumberUtils.format(mTMoneyInfo.transferBalance,2,true)));
        market_value.setText(NumberUtils.addCommas(NumberUtils.format(mTMoneyInfo.marketValue,2,true)));
        asset_value.setText(NumberUtils.addCommas(NumberUtils.format(mTMoneyInfo.asset,2,true)));
        asset_type.setText(Tools.get().getMoneyType(context,mTMoneyInfo.moneyType));


        // Only the codes "0", "2" and "1" set an icon. For any other code the ImageView keeps
        // whatever drawable it already held.
        if("0".equals(mTMoneyInfo.moneyType)){
            asset_ima.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_cn));
        }else if("2".equals(mTMoneyInfo.moneyType)){
            asset_ima.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_hk));
        }else if("1".equals(mTMoneyInfo.moneyType)){
            asset_ima.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_us));
        }

    }


    @Override
    public int getItemCount() {
        // Reads the current list reference, so the count follows the latest setList call.
        return list.size();
    }

    /**
     * Holds only the inflated row, and onBindViewHolder resolves every child view itself.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        ViewHolder(View itemView) {
            super(itemView);

        }

    }

}
