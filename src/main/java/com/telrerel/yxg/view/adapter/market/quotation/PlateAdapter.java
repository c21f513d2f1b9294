/*
 * Lists sector rows, each showing a block name, its average rise as a colored signed percentage,
 * and a strategy name. setPlates copies the given list and refreshes all rows. Taps on the two
 * name views go to a PlateClickListener set with setOnPlateClickListener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.databinding.PlateItemBinding2;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PlateAdapter extends RecyclerView.Adapter<PlateAdapter.PlateViewHolder> {
    private LayoutInflater mInflater;
    private List<PlateInfoEntity> mPlates = new ArrayList<>();
    private PlateClickListener mClickListener;
    private Context mContext;

    public PlateAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setPlates(List<PlateInfoEntity> plates) {
        // The given list is copied into the adapter's own list, so later changes by the caller are
        // not seen until setPlates is called again.
        mPlates.clear();
        mPlates.addAll(plates);
        notifyDataSetChanged();
    }

    @Override
    public PlateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlateItemBinding2 plateBinding = PlateItemBinding2.inflate(mInflater, parent, false);
        return new PlateViewHolder(plateBinding.getRoot(),plateBinding);
    }

    @Override
    public void onBindViewHolder(PlateViewHolder holder, int position) {
        final PlateInfoEntity plate = mPlates.get(position);

        // Block and strategy names are cleared when empty, so a recycled row never keeps its old
        // text.
        if (!StringUtils.isEmpty(plate.getBlockName())) {
            holder.binding.blockNameTv.setText(plate.getBlockName());
        } else {
            holder.binding.blockNameTv.setText("");
        }
        // The rise is scaled by 100 before formatting with 2 decimals. For example, 0.0123 passes
        // 1.23 and shows with a plus and percent sign in red. -0.005 passes -0.5, gets no added
        // plus, and shows in green. Exactly 0 shows -- in the assist color.
        String avgRise = QuoteUtils.getPrice(plate.getAvgRise() * 100, 2);
        // Text color is set in every branch, so a recycled row never keeps the previous plate's
        // color.
        if (plate.getAvgRise() > 0) {
            holder.binding.avgRiseTv.setTextColor(mContext.getResources().getColor(R.color.color_red));
            holder.binding.avgRiseTv.setText("+"+avgRise+"%");
        }else if(plate.getAvgRise() < 0){
            holder.binding.avgRiseTv.setTextColor(mContext.getResources().getColor(R.color.color_green));
            holder.binding.avgRiseTv.setText(avgRise + "%");
        }else{
            holder.binding.avgRiseTv.setText("--");
            holder.binding.avgRiseTv.setTextColor(mContext.getResources().getColor(R.color.color_assist_text));
        }
        if (!StringUtils.isEmpty(plate.getStrName())) {
            holder.binding.strNameTv.setText(plate.getStrName());
        } else {
            holder.binding.strNameTv.setText("");
        }
        // Listeners are replaced on each bind and capture this plate, so a tap reports the plate
        // now shown. A tap on the strategy name calls onPlateNameClick, and a tap on the block
        // name calls onPlateTipClick.
        holder.binding.strNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is only tracked by SensorsDataAutoTrackHelper.
                if (mClickListener != null)
                    mClickListener.onPlateNameClick(plate);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.binding.blockNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onPlateTipClick(plate);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlates.size();
    }

    public void setOnPlateClickListener(PlateClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Keeps the row's view binding, so onBindViewHolder reaches its text views without lookups.
     */
    static class PlateViewHolder extends RecyclerView.ViewHolder {
        PlateItemBinding2 binding;

        public PlateViewHolder(View itemView, PlateItemBinding2 binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /**
     * Receives taps on a row's names, together with the plate bound to that row.
     */
    public interface PlateClickListener {
        void onPlateNameClick(PlateInfoEntity plate);

        void onPlateTipClick(PlateInfoEntity plate);
    }
}
