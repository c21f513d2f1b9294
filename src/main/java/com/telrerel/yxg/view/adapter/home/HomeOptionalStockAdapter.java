/*
 * Lists information items, each with a title, a source label, a publish time and a nested list of
 * related stock quotes drawn by HomeStockPriceAdapter. setStocks replaces the whole list, and
 * appendStocks adds a page to the end of it. displayMode and showNoMore are read on each bind to
 * choose the source label format and to decide whether the last row shows a no-more footer. Clicks
 * on the title or the source area reach the listener as item clicks, and clicks in the nested
 * quote list come back as stock clicks.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HomeOptionalStockAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * setStocks stores the caller's list itself, so appendStocks later adds into that same list.
     */
    private List<HomeOptionalStockListBean> stocks = new ArrayList<>();
    private LayoutInflater inflater;

    private OnItemClickListener2 listener;
    /**
     * 0 shows a type prefix in the source line; any other value shows only the media, or hides the
     * line for announcements.
     */
    public int displayMode = 0;
    private boolean showNoMore = false;

    public HomeOptionalStockAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setStocks(List<HomeOptionalStockListBean> stocks) {
        this.stocks = stocks;
        notifyDataSetChanged();
    }

    public void setDisplayMode(int mode) {
        // No refresh is triggered, so rows already bound keep their old format until they are
        // bound again.
        this.displayMode = mode;
    }

    /**
     * The appended items are announced as inserted rows. With 10 rows and 5 appended, the call is
     * (10, 5).
     */
    public void appendStocks(List<HomeOptionalStockListBean> items) {
        int startIndex = stocks.size();
        stocks.addAll(items);
        notifyItemRangeInserted(startIndex, items.size());
    }

    public void setShowNoMore(boolean showNoMore) {
        // Like setDisplayMode, this takes effect only for rows bound afterwards.
        this.showNoMore = showNoMore;
    }

    public List<HomeOptionalStockListBean> getStocks() {
        return stocks;
    }

    @NotNull
    @Override
    public StockItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new StockItemViewHolder(inflater.inflate(R.layout.item_home_optional_stock, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        StockItemViewHolder stockItemViewHolder = (StockItemViewHolder) holder;
        HomeOptionalStockListBean stock = stocks.get(position);
        stockItemViewHolder.titleText.setText(stock.getTitle());

        // Only the last row shows the footer; every other row hides it explicitly because holders
        // are recycled.
        if (showNoMore && position == stocks.size() - 1) {
            stockItemViewHolder.noMoreText.setVisibility(View.VISIBLE);
        } else {
            stockItemViewHolder.noMoreText.setVisibility(View.GONE);
        }

        if (displayMode == 0) {
            stockItemViewHolder.sourceText.setVisibility(View.VISIBLE);
            // infoType 2 shows "公告" (announcement) alone, while 1 and 3 put "新闻" (news) or "研报"
            // (research report) before the media name; other values set no text here.
            if (stock.getInfoType() == 2) {
                stockItemViewHolder.sourceText.setText("公告");
            } else if (stock.getInfoType() == 1) {
                stockItemViewHolder.sourceText.setText("新闻 · " + stock.getMedia());
            } else if (stock.getInfoType() == 3) {
                stockItemViewHolder.sourceText.setText("研报 · " + stock.getMedia());
            }
        } else {
            // In this mode announcements have no source line, and other items show just the media
            // name.
            if (stock.getInfoType() == 2) {
                stockItemViewHolder.sourceText.setVisibility(View.GONE);
            } else {
                stockItemViewHolder.sourceText.setVisibility(View.VISIBLE);
                stockItemViewHolder.sourceText.setText(stock.getMedia());
            }
        }

        // A new nested adapter is built on every bind, and it turns each symbol tap into
        // listener.onItemStockClick when a listener is set.
        HomeStockPriceAdapter stockPriceAdapter = new HomeStockPriceAdapter(context, new HomeStockPriceAdapter.OnSymbolClickListener() {
            @Override
            public void onSymbolClick(HomeOptionalStockListBean.SymbolsBean symbol) {
                if (listener != null) {
                    listener.onItemStockClick(symbol);
                }
            }
        });
        stockPriceAdapter.setSymbols(stock.getSymbols());
        stockItemViewHolder.stockList.setAdapter(stockPriceAdapter);


        // The publish time is formatted by TimeHandleUtils without seconds.
        stockItemViewHolder.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(stock.getPubDataTime()));
        // The title and the source area report the same item click, each passing the view that was
        // tapped.
        stockItemViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(stock, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        stockItemViewHolder.sourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(stock, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public class StockItemViewHolder extends RecyclerView.ViewHolder {
        TextView sourceText, titleText, timeText, noMoreText;
        LinearLayout sourceLayout;
        RecyclerView stockList;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public StockItemViewHolder(@NonNull View itemView) {
            super(itemView);
            sourceText = itemView.findViewById(R.id.tvSource);
            titleText = itemView.findViewById(R.id.tvTitle);
            timeText = itemView.findViewById(R.id.tvTime);
            sourceLayout = itemView.findViewById(R.id.lySource);
            noMoreText = itemView.findViewById(R.id.tv_noMore);
            stockList = itemView.findViewById(R.id.recycler_stock);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(HomeOptionalStockListBean stock, View v);
        //股票item点击
        void onItemStockClick(HomeOptionalStockListBean.SymbolsBean symbolsBean);
    }
}
