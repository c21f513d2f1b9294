/*
 * Lists search results. Each row shows a name, a code, a market badge, and either an add button or
 * an already-added marker. Two optional listeners receive taps, one for the add button and one for
 * the whole row. Each gets the holder, the bean and the position read when the row was bound. The
 * adapter keeps and changes the list object it was built with instead of copying it.
 */
package com.telrerel.yxg.view.adapter.market.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.OnItemClickListener;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TransferUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder>{
    private Context context;
    private OnItemClickListener<SearchBean> itemClickListener;
    private OnItemClickListener<SearchBean> addOptionalListener;
    private List<SearchBean> data;

    public SearchAdapter(Context context, List<SearchBean> beans){
        this.context= context;
        // A null argument becomes a new empty list, so data stays non-null from here on, since
        // setData never reassigns it.
        this.data = beans == null? new ArrayList<>(): beans;
    }
    public List<SearchBean> getData(){
        return data;
    }
    /**
     * Ignores null. Otherwise it replaces the contents of the existing list in place, so the list
     * the caller passed to the constructor changes too. It sends no change notification itself.
     */
    public void setData(List<SearchBean> beans){
        if(beans == null){
            return;
        }
        data.clear();
        data.addAll(beans);
    }

    public void setAddOptionalListener(OnItemClickListener<SearchBean> listener){
        this.addOptionalListener = listener;
    }

    public void setItemClickListener(OnItemClickListener<SearchBean> listener){
        this.itemClickListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data !=null?data.size():0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // The holder's adapter position is used instead of the pos argument, and that value is
        // what both click listeners receive.
        int position = holder.getAdapterPosition();
        SearchBean searchBean = data.get(position);
        String code = searchBean.code;
        String showCode = code;
        // Futures with a non-empty trade code show that code; every other item shows the plain
        // code.
        if (Stocks.isFutures(searchBean.market) && !TextUtils.isEmpty(searchBean.tradeCode)) {
            showCode = searchBean.tradeCode;
        }
        holder.tvName.setText(TransferUtils.transferName(context,searchBean));
        holder.tvCode.setText(showCode);
        // A zero id is treated as having no badge, so the image is hidden instead of keeping a
        // badge from the row's previous item.
        int markIconId = BUtils.getMarkIcon(Stocks.getMarkString(searchBean.market));
        if(markIconId != 0){
            holder.ivMark.setImageResource(markIconId);
            holder.ivMark.setVisibility(View.VISIBLE);
        }else{
            holder.ivMark.setVisibility(View.GONE);
        }
        // isAddOptional decides which one of the add button and the already-added marker is
        // visible.
        if(searchBean.isAddOptional){
            holder.btnAdd.setVisibility(View.GONE);
            holder.already_add_tv.setVisibility(View.VISIBLE);
        }else{
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.already_add_tv.setVisibility(View.GONE);
        }

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addOptionalListener !=null){
                    addOptionalListener.onItemClick(holder,searchBean,position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener !=null){
                    itemClickListener.onItemClick(holder,searchBean,position);
                }
            }
        });
    }

    /**
     * Finds the row's views once by id, so each bind only updates their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private TextView tvCode;
        private ImageView ivMark;
        private ImageView btnAdd;
        private ImageView already_add_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            tvCode = (TextView)itemView.findViewById(R.id.tv_code);
            ivMark = (ImageView)itemView.findViewById(R.id.iv_mark);
            btnAdd = (ImageView)itemView.findViewById(R.id.add_stock_iv);
            already_add_tv=(ImageView)itemView.findViewById(R.id.already_add_tv);
        }
    }
}
