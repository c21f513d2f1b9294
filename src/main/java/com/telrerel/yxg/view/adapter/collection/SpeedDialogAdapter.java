/*
 * Lists playback speed options as text and highlights the one equal to selected. Tapping a row
 * makes it the selected value, rebinds every row so only that one stays highlighted, and then
 * gives the listener the view and the text. setSelected lets the caller change the highlight from
 * outside.
 */
package com.telrerel.yxg.view.adapter.collection;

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

public class SpeedDialogAdapter extends RecyclerView.Adapter<SpeedDialogAdapter.SpeedViewHolder> {
    private Context context;
    private List<String> speeds;
    /**
     * Compared with each option using equals during binding, so it must not be null.
     */
    private String selected;
    /**
     * Package-visible, and also set through setOnSpeedClickListener.
     */
    OnSpeedClickListener listener;

    public SpeedDialogAdapter(Context context, List<String> speeds, String selected) {
        this.speeds = speeds;
        this.context = context;
        this.selected = selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDialogSpeedBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_dialog_speed,
                parent,
                false);
        return new SpeedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedViewHolder holder, int position) {
        holder.binding.speedText.setText(speeds.get(position));
        // Every row whose text equals selected is highlighted, so duplicate options would all
        // light up.
        if (selected.equals(speeds.get(position))) {
            // Both the background and the text color are set in each branch, because holders are
            // reused.
            holder.binding.speedText.setBackgroundColor(context.getResources().getColor(R.color.color_main_theme_10));
            holder.binding.speedText.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        } else {
            holder.binding.speedText.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.binding.speedText.setTextColor(context.getResources().getColor(R.color.color_title_text));
        }
        holder.binding.speedText.setOnClickListener(v -> {
            if (position != -1) {
                // The selection changes before the rebind, so the rows redraw with it. The
                // listener is called after that.
                selected = speeds.get(position);
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onSpeedClick(v, speeds.get(position));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // speeds comes from the constructor and must not be null.
        return speeds.size();
    }

    public class SpeedViewHolder extends RecyclerView.ViewHolder {
        ItemDialogSpeedBinding binding;

        public SpeedViewHolder(ItemDialogSpeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(View view, String text);
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        this.listener = listener;
    }
}
