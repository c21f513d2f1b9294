/*
 * Shows option strings as selectable RecyclerView rows built through data binding, highlighting
 * the row equal to the selected string. The selection lives in the selected field: setSelected or
 * a tap changes it and redraws all rows. A tap also hands the trimmed option to the
 * OnSpeedSelectListener and reports the click to analytics. Items are trimmed before display and
 * comparison, so the list may hold padded strings.
 */
package com.telrerel.yxg.view.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.databinding.ItemDialogSpeedBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 倍速选择的adapter
 */
public class SpeedOptionAdapter extends RecyclerView.Adapter<SpeedOptionAdapter.SpeedViewHolder> {

    private List<String> items;
    private Context context;
    /**
     * Compared with each trimmed item; it must not be null, because bindHolder calls equals on it.
     */
    private String selected;


    @Override
    public void onBindViewHolder(@NonNull SpeedOptionAdapter.SpeedViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public SpeedOptionAdapter.SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SpeedOptionAdapter(Context context, List<String> items, String selected) {
        this.items = items;
        this.context = context;
        this.selected = selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        // Redraws every row so the old highlight clears; a value matching no trimmed item leaves
        // all rows unhighlighted.
        notifyDataSetChanged();
    }

    public class SpeedViewHolder extends RecyclerView.ViewHolder {
        ItemDialogSpeedBinding binding;

        public SpeedViewHolder(ItemDialogSpeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SpeedOptionAdapter.SpeedViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDialogSpeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dialog_speed, parent, false);
        SpeedOptionAdapter.SpeedViewHolder speedViewHolder = new SpeedOptionAdapter.SpeedViewHolder(binding);
        return speedViewHolder;
    }

    public void bindHolder(@NonNull SpeedOptionAdapter.SpeedViewHolder holder, int position) {
        holder.binding.speedText.setText(items.get(position).trim() + "");
        // For example an item " 2.0 " trims to "2.0" and gets the theme background and text colour
        // when selected is "2.0".
        if (selected.equals(items.get(position).trim())) {
            holder.binding.speedText.setBackgroundColor(context.getResources().getColor(R.color.color_main_theme_10));
            holder.binding.speedText.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        } else {
            holder.binding.speedText.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.binding.speedText.setTextColor(context.getResources().getColor(R.color.color_title_text));

        }
        // A tap stores the trimmed item before notifying, so the redraw already highlights the
        // tapped row, and the listener receives that same trimmed string.
        holder.binding.speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != -1) {
                    selected = items.get(position).trim();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSpeedSelected(v, items.get(position).trim());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v); // 无码埋点
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Optional; while null, taps still move the highlight but nothing is reported.
     */
    OnSpeedSelectListener listener;

    public interface OnSpeedSelectListener {
        void onSpeedSelected(View v, String speed);
    }

    public void setOnSpeedSelectListener(OnSpeedSelectListener listener) {
        this.listener = listener;
    }

}
