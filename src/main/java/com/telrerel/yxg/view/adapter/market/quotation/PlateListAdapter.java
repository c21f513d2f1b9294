/*
 * RecyclerView adapter that shows one row per plate entry: block name, average rise, a name, and a
 * price with its change rate. Each bind writes every text field, including clearing empty names,
 * so a recycled row keeps none of the previous plate's text. Taps on the row layout go to an
 * optional listener together with the plate.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.databinding.ItemPlateListBinding;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import com.telrerel.lib_common.util.text.StringUtils;

/**
 * Description:行情-板块列表适配器
 **/
public class PlateListAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this list with the one it is given, and the adapter reads that list
     * directly. There is no setter, so new content comes through that list plus a notify call.
     */
    private List<PlateInfoEntity> plates = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    private OnPlateClickListener listener;

    public PlateListAdapter(Context context, List<PlateInfoEntity> plateList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.plates = plateList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PlateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PlateViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemPlateListBinding binding = ItemPlateListBinding.inflate(inflater, parent, false);
        return new PlateViewHolder(binding.getRoot(), binding);
    }

    public void bindHolder(PlateViewHolder holder, final int position) {
        PlateInfoEntity plate = plates.get(position);

        // A new click listener is set on each bind so a tap reports the plate this row currently
        // shows.
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPlateClick(plate, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // An empty block name clears whatever text the row already shows.
        if (!StringUtils.isEmpty(plate.getBlockName()))
            holder.binding.tvBlockName.setText(plate.getBlockName());
        else
            holder.binding.tvBlockName.setText("");

        // The rise is scaled by 100 for display as a percent. For example, 0.0123 is passed to
        // QuoteUtils as 1.23, with 2 as the precision argument.
        String rise = QuoteUtils.getPrice(plate.getAvgRise() * 100, 2);
        // Positive values are red with a plus sign added in front. Negative values are green with
        // no sign added. Exactly zero shows "--" in the assist color instead of a number.
        if (plate.getAvgRise() > 0) {
            holder.binding.tvAvgRise.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.binding.tvAvgRise.setText("+" + rise + "%");
        } else if (plate.getAvgRise() < 0){
            holder.binding.tvAvgRise.setTextColor(context.getResources().getColor(R.color.color_green));
            holder.binding.tvAvgRise.setText(rise + "%");
        } else {
            holder.binding.tvAvgRise.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.tvAvgRise.setText("--");
        }

        // As with the block name, an empty name clears the row's current text.
        if (!StringUtils.isEmpty(plate.getStrName()))
            holder.binding.tvStrName.setText(plate.getStrName());
        else
            holder.binding.tvStrName.setText("");

        // An empty rate shows the price followed by "  +0.0%". A rate above zero gets two spaces
        // and a plus, so price 12.5 and rate 1.2 give "12.5  +1.2%". Zero or a negative rate keeps
        // one space and the rate as given, for example "12.5 -0.8%".
        if (TextUtils.isEmpty(plate.getChangeRate())) {
            holder.binding.tvPriceChange.setText(plate.getPrice() + "  +0.0%");
        } else if (Double.parseDouble(plate.getChangeRate() + "") > 0) {
            holder.binding.tvPriceChange.setText(plate.getPrice() + "  +" + plate.getChangeRate() + "%");
        } else {
            holder.binding.tvPriceChange.setText(plate.getPrice() + " " + plate.getChangeRate() + "%");
        }
    }

    @Override
    public int getItemCount() {
        return plates.size();
    }

    static class PlateViewHolder extends RecyclerView.ViewHolder {

        ItemPlateListBinding binding;

        public PlateViewHolder(View itemView, ItemPlateListBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public interface OnPlateClickListener {
        void onPlateClick(PlateInfoEntity item, View view);
    }

    public void setListener(OnPlateClickListener listener) {
        this.listener = listener;
    }
}
