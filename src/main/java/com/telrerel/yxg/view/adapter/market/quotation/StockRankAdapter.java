/*
 * Lists ranked stocks with name, code, price and a change figure, then appends one footer row
 * carrying a warning tip whenever the list is non-empty. The change figure is either the symbol's
 * rise rate or the percent change computed from the current price and last close, chosen once by
 * the constructor flag. Row clicks pass the symbol, view and position to the registered listener
 * and are then reported to SensorsDataAutoTrackHelper.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.databinding.StockRankItemBinding;
import com.telrerel.yxg.databinding.WarningItemBinding;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股排名列表，末尾附带提示项
 */
public class StockRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: the footer sits at position symbols.size() and every earlier position is an
     * item.
     */
    private final int TYPE_FOOTER = 0;
    private final int TYPE_ITEM = 1;
    private List<StockRankEntity.SymbolBean> symbols = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * True shows the rise rate from the data as is; false computes the percent change.
     */
    private boolean useRiseRate;
    private StockRankClickListener listener;

    public StockRankAdapter(Context context, boolean use) {
        this.context = context;
        this.useRiseRate = use;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given entries into the adapter's own list and redraws everything.
     */
    public void setSymbols(List<StockRankEntity.SymbolBean> symbols) {
        this.symbols.clear();
        this.symbols.addAll(symbols);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM yields the footer.
        if (viewType == TYPE_ITEM) {
            StockRankItemBinding stockRankItemBinding = StockRankItemBinding.inflate(inflater, parent, false);
            return new StockRankViewHolder(stockRankItemBinding.getRoot(), stockRankItemBinding);
        } else {
            WarningItemBinding binding = WarningItemBinding.inflate(inflater, parent, false);
            return new WarningViewHolder(binding.getRoot(), binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so the footer branch handles the only other holder type.
        if (holder instanceof StockRankViewHolder) {
            StockRankViewHolder stockRankViewHolder = (StockRankViewHolder) holder;
            StockRankEntity.SymbolBean symbol = symbols.get(position);

            // Name and code are written only when non-empty.
            if (!StringUtils.isEmpty(symbol.getName())) {
                stockRankViewHolder.binding.nameView.setText(symbol.getName());
            }
            if (!StringUtils.isEmpty(symbol.getCode())) {
                stockRankViewHolder.binding.codeView.setText(symbol.getCode());
            }

            double nowD = symbol.getNow();
            double lastD = symbol.getLastclose();
            // Price is shown with 2 decimals and skipped when NaN.
            if (!Double.isNaN(symbol.getNow())) {
                stockRankViewHolder.binding.priceView.setText(QuoteUtils.getPrice(symbol.getNow(), 2));
            }

            double show = 0;
            if (useRiseRate) {
                //涨速
                show = symbol.getRiserate();
                if (Double.isNaN(show)) {
                    show = 0;
                }
            } else {
                //常规涨跌幅
                double price = QuoteUtils.getChangPercent(nowD, lastD);
                if (!Double.isNaN(price)) {
                    show = price * 100;
                }
            }
            // The sign is added by hand only for rises, since a negative value already prints its
            // minus. Exactly 0, which includes NaN inputs forced to 0, shows "--".
            if (show > 0) {
                //涨 红色
                stockRankViewHolder.binding.changeView.setText("+" + QuoteUtils.getPrice(show, 2) + "%");
                stockRankViewHolder.binding.changeView.setTextColor(context.getResources().getColor(R.color.color_red));
            } else if (show < 0) {
                //跌 绿色
                stockRankViewHolder.binding.changeView.setText(QuoteUtils.getPrice(show, 2) + "%");
                stockRankViewHolder.binding.changeView.setTextColor(context.getResources().getColor(R.color.color_green));
            } else {
                //平
                stockRankViewHolder.binding.changeView.setText("--");
                stockRankViewHolder.binding.changeView.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            }

            // The lambda captures the symbol and position from this bind, so a click reports the
            // row as it was last bound.
            stockRankViewHolder.binding.itemLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(symbol, view, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            WarningViewHolder warningViewHolder = (WarningViewHolder) holder;
            warningViewHolder.binding.tipView.setVisibility(View.VISIBLE);
            warningViewHolder.binding.tipView.setText(R.string.str_warning_tip);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (symbols != null && symbols.size() > 0) {
            // Example: with 10 symbols, positions 0 to 9 are items and position 10 is the footer.
            return position == symbols.size() ? TYPE_FOOTER : TYPE_ITEM;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even the footer.
        if (symbols != null && symbols.size() > 0) {
            //item数量加上底部提示项
            return symbols.size() + 1;
        }
        return 0;
    }

    static class StockRankViewHolder extends RecyclerView.ViewHolder {

        StockRankItemBinding binding;

        public StockRankViewHolder(View itemView, StockRankItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    static class WarningViewHolder extends RecyclerView.ViewHolder {

        WarningItemBinding binding;

        public WarningViewHolder(View itemView, WarningItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /**
     * With no listener set, clicks are still reported to the tracking helper.
     */
    public void setOnItemClickListener(StockRankClickListener listener) {
        this.listener = listener;
    }

    public interface StockRankClickListener {
        void onItemClick(StockRankEntity.SymbolBean symbol, View view, int position);
    }
}
