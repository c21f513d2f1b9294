/*
 * Shows stock search results, one row per SearchBean, each with a display name, a code, an
 * optional market icon and either an add-to-watchlist icon or an already-added marker. Taps on the
 * add icon and on the whole row go to two ViewHolderBinder callbacks, together with the holder,
 * the bean and the position at bind time. The results list is held by reference and refreshed in
 * place through setResults.
 */
package com.telrerel.yxg.view.adapter.market.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.ViewHolderBinder;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private List<SearchBean> searchResults;
    private Context context;
    private ViewHolderBinder<SearchBean> itemClickListener;
    private ViewHolderBinder<SearchBean> addClickListener;


    public SearchAdapter(Context context, List<SearchBean> data) {
        this.context = context;
        // searchResults is never null after this. A non-null argument is kept as it is, so
        // setResults later clears and refills the caller's own list.
        this.searchResults = data != null ? data : new ArrayList<SearchBean>();
    }

    public List<SearchBean> getResults() {
        return searchResults;
    }

    public void setResults(List<SearchBean> results) {
        // A null list is ignored. No notify call is made here, so the caller must refresh the
        // RecyclerView after updating.
        if (results == null)
            return;
        this.searchResults.clear();
        this.searchResults.addAll(results);
    }

    public void setAddClickListener(ViewHolderBinder<SearchBean> listener) {
        this.addClickListener = listener;
    }

    public void setItemClickListener(ViewHolderBinder<SearchBean> listener) {
        this.itemClickListener = listener;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;   //名字
        private TextView codeView;    //代码
        private ImageView marketIconView; //市场标识
        private ImageView addStockView; //加自选
        private ImageView alreadyAddView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public SearchViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            codeView = (TextView) itemView.findViewById(R.id.tv_code);
            marketIconView = (ImageView) itemView.findViewById(R.id.iv_mark);
            addStockView = (ImageView) itemView.findViewById(R.id.add_stock_iv);
            alreadyAddView = (ImageView) itemView.findViewById(R.id.already_add_tv);
        }
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchViewHolder holder = new SearchViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_search, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return searchResults != null ? searchResults.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // The position is captured at bind time and passed unchanged to both callbacks.
        final int adapterPosition = position;
        final SearchBean bean = searchResults.get(adapterPosition);
        String tradeCode = bean.code;
        //期货如果有交易代码要使用交易代码
        if (Stocks.isFutures(bean.market) && !TextUtils.isEmpty(bean.tradeCode)) {
            tradeCode = bean.tradeCode;
        }
        holder.nameView.setText(TransferUtils.transferName(context, bean));
        holder.codeView.setText(tradeCode);
        // bean.market is mapped to a mark string and then to a drawable id; a result of 0 means no
        // icon, and the image view is hidden.
        int markIcon = BUtils.getMarkIcon(Stocks.getMarkString(bean.market));
        if (markIcon != 0) {
            holder.marketIconView.setImageResource(markIcon);
            holder.marketIconView.setVisibility(View.VISIBLE);
        } else {
            holder.marketIconView.setVisibility(View.GONE);
        }
        // Exactly one of the two icons is visible, chosen by isAddOptional.
        if (bean.isAddOptional) {
            holder.addStockView.setVisibility(View.GONE);
            holder.alreadyAddView.setVisibility(View.VISIBLE);
        } else {
            holder.addStockView.setVisibility(View.VISIBLE);
            holder.alreadyAddView.setVisibility(View.GONE);
        }
        // Handlers are replaced on each bind so they always carry this row's bean. If the callback
        // is not set yet, the tap is only tracked.
        holder.addStockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != addClickListener)
                    addClickListener.bindViewHolder(holder, bean, adapterPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A tap anywhere else on the row goes to the item callback with the same arguments.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener)
                    itemClickListener.bindViewHolder(holder, bean, adapterPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
