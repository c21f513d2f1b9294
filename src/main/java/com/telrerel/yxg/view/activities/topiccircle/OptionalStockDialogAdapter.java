/*
 * Binds StockSummaryBean items into the rows of a RecyclerView shown inside a dialog. setData
 * replaces the whole list and redraws it. Each row shows the name with the symbol in brackets and
 * hides its bottom divider when it is the last row. A tap opens the stock detail screen for that
 * symbol and then closes the dialog passed in at construction.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;

import java.util.ArrayList;
import java.util.List;

public class OptionalStockDialogAdapter extends RecyclerView.Adapter<OptionalStockDialogAdapter.OptionalGroupDialogViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty so that getItemCount works before setData; setData keeps a reference to the
     * caller's list rather than a copy.
     */
    private List<StockSummaryBean> dataList = new ArrayList<>();
    /**
     * May be null; the click handler checks for that before dismissing.
     */
    private final Dialog dialog;

    public OptionalStockDialogAdapter(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Refreshes all rows at once; dataList must not be null, since getItemCount reads its size.
     */
    public void setData(List<StockSummaryBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public OptionalGroupDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionalGroupDialogViewHolder(mLayoutInflater.inflate(R.layout.item_kgs_optional_stock, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionalGroupDialogViewHolder holder, int position) {
        // A null entry returns before any view is touched, so that row keeps whatever it was last
        // bound to.
        StockSummaryBean stockSummaryBean = dataList.get(position);
        if (stockSummaryBean == null) {
            return;
        }
        // Both branches set the divider because rows are recycled, and a row that was once last
        // may later sit mid-list; INVISIBLE keeps the row height unchanged.
        if (position==dataList.size()-1){
            holder.optional_stock_bottom_cutting.setVisibility(View.INVISIBLE);
        }else {
            holder.optional_stock_bottom_cutting.setVisibility(View.VISIBLE);
        }

        // Text is shown only when both name and symbol are present; otherwise it is cleared.
        if (!ObjectUtils.isEmpty(stockSummaryBean.getName())&&!ObjectUtils.isEmpty(stockSummaryBean.getSymbol())){
            // Example: name A and symbol 700 show as A(700).
            holder.optional_stock_name_tv.setText(stockSummaryBean.getName()+"("+stockSummaryBean.getSymbol()+")");
        }else {
            holder.optional_stock_name_tv.setText("");
        }

        // The listener captures this position's bean, so it is set again on every bind.
        holder.item_optional_stock_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation needs both symbol and name. The
                // dialog closes only when navigation happens.
                if (!ObjectUtils.isEmpty(stockSummaryBean.getSymbol())&&!ObjectUtils.isEmpty(stockSummaryBean.getName())){
                    StockIndexActivity.startStockDetail(context,stockSummaryBean.getSymbol());
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class OptionalGroupDialogViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_optional_stock_root;
        TextView optional_stock_name_tv;
        View optional_stock_bottom_cutting;

        public OptionalGroupDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the divider, row root and name text once per holder so binding does not
            // search the view tree again.
            optional_stock_bottom_cutting = itemView.findViewById(R.id.optional_stock_bottom_cutting);
            item_optional_stock_root=itemView.findViewById(R.id.item_optional_stock_root);
            optional_stock_name_tv=itemView.findViewById(R.id.optional_stock_name_tv);
        }


    }

}
