/*
 * Shows a list of market symbols in a RecyclerView, one data-bound row each with name, code,
 * price, a change-rate badge and an optional mark icon. setSymbols replaces the rows and refreshes
 * the whole list. onBindViewHolder hands each position to bindItem, which fills the row and
 * attaches click and long-click handlers that report the full list and the position to listeners
 * set by the caller. The price colour follows the sign of the change rate, and styled views are
 * set on each path because holders are recycled.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.databinding.SymbolItemBinding;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SymbolListAdapter extends RecyclerView.Adapter<SymbolListAdapter.SymbolViewHolder> {

    /**
     * Set up here and never reassigned, so getItemCount never sees null.
     */
    private List<Symbol> symbols = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public SymbolListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSymbols(List<Symbol> list){
        symbols.clear();
        symbols.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy. Edits made through it change what bindItem reads
     * without notifying the RecyclerView.
     */
    public List<Symbol> getSymbols(){
        return symbols;
    }

    @NonNull
    @Override
    public SymbolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SymbolItemBinding binding = SymbolItemBinding.inflate(inflater,parent,false);
        return new SymbolViewHolder(binding.getRoot(),binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SymbolViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Returns early when position exceeds the list size or the stored symbol is null, leaving
     * whatever the holder last showed.
     */
    public void bindItem(SymbolViewHolder holder, int position) {

        if( symbols.size() < position){
            return;
        }

        Symbol symbol = symbols.get(position);

        if( symbol == null){
            return;
        }

        // position is captured at bind time. The listener receives the adapter's own list, so it
        // sees the rows as they are at tap time.
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    ViewClickTracker.getInstance().setIgnoreViewClick(view);
                    itemClickListener.onItemClick(symbols, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        holder.binding.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so Android does not also deliver a click
                // to the row. The tracker call here runs even without a listener, unlike in the
                // click handler.
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(symbols, position, view);
                }
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                return true;
            }
        });

        // Set on every bind so a recycled row does not keep another symbol's selected state.
        holder.binding.itemLayout.setSelected(symbol.isPressed());

        if (!StringUtils.isEmpty(symbol.getName())) {
            holder.binding.nameText.setText(symbol.getName());
        }else{
            holder.binding.nameText.setText("--");
        }
        if (!StringUtils.isEmpty(symbol.getCode())) {
            holder.binding.codeText.setText(symbol.getCode());
        }else{
            holder.binding.codeText.setText("--");
        }
        // A current value of exactly "--" is treated as missing. The assist colour set in that
        // case is then overwritten by the rate branch below, which sets the price colour on every
        // path.
        if (!StringUtils.isEmpty(symbol.getCurrent()) && !"--".equals(symbol.getCurrent())) {
            holder.binding.priceText.setText(DataHandleUtils.formatTwo(symbol.getCurrent()));
        }else{
            holder.binding.priceText.setText("--");
            holder.binding.priceText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        }

        if ( !StringUtils.isEmpty(symbol.getChange_rate())){
            holder.binding.rateText.setText(DataHandleUtils.formatTwo(symbol.getChange_rate().toString()) + "%");
            // The rate is parsed from its string form to choose colours by sign. For example, -1.5
            // gives the green badge and green price, 2 gives the red pair, and 0 gives the gray
            // badge with an assist-coloured price.
            if(Double.parseDouble(symbol.getChange_rate().toString()) < 0){
                holder.binding.rateText.setBackgroundResource(R.drawable.optional_range_green_bg);
                holder.binding.priceText.setTextColor(context.getResources().getColor(R.color.color_green));
            }else if( Double.parseDouble(symbol.getChange_rate().toString()) > 0){
                holder.binding.rateText.setBackgroundResource(R.drawable.optional_range_red_bg);
                holder.binding.priceText.setTextColor(context.getResources().getColor(R.color.color_red));
            }else{
                holder.binding.rateText.setBackgroundResource(R.drawable.optional_range_gray_bg);
                holder.binding.priceText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            }
        }else{
            // With no rate the row shows "0.00%" on the gray badge. The price is shown in the
            // assist colour in this branch.
            holder.binding.rateText.setText("0.00%");
            holder.binding.rateText.setBackgroundResource(R.drawable.optional_range_gray_bg);
            holder.binding.priceText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        }

        // An id of 0 means no mark for this symbol and market, so the icon is hidden. Setting GONE
        // explicitly stops a recycled row from showing the previous symbol's icon.
        int iconId = BUtils.getMarkIconBySymbol(symbol.getSymbol(),symbol.getMarketId());
        if (iconId != 0) {
            holder.binding.markIcon.setImageResource(iconId);
            holder.binding.markIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.markIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return symbols == null ? 0 : symbols.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(List<Symbol> symbols, int position);
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface ItemLongClickListener {
        void onItemLongClick(List<Symbol> symbols, int position, View view);
    }

    public static class SymbolViewHolder extends RecyclerView.ViewHolder{

        /**
         * Generated binding kept on the holder so bindItem reaches each view without lookups.
         */
        SymbolItemBinding binding;

        public SymbolViewHolder(@NonNull View itemView, SymbolItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
