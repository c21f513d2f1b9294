/*
 * Shows a list of styled text cells in a RecyclerView, one inflated row per SpannableString.
 * setCells replaces the whole list and rebinds every row. Binding centers the first cell and
 * right-aligns the rest. A tap on any cell goes to an OnCellClickListener with the stored selected
 * position, then to Sensors Data click tracking.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.table.TableController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 热点定位器的表格
 */
public class HotRadarTableAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own copy of the caller's list; setCells refills it instead of keeping a
     * reference to the caller's list.
     */
    private List<SpannableString> cells = new ArrayList<>();
    private final LayoutInflater inflater;
    private OnCellClickListener onCellClickListener;
    private TableController tableConfig;
    /**
     * Starts at 0 and changes only through setSelectedPosition; cell taps report this value rather
     * than the index of the tapped row.
     */
    private int selectedPosition;

    public HotRadarTableAdapter(Context context, TableController tableConfig) {
        this.context = context;
        this.tableConfig = tableConfig;
        inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.onCellClickListener = listener;
    }

    /**
     * Clears, then copies, so later edits to cellsList do not change the rows; a null list makes
     * addAll throw. notifyDataSetChanged then rebinds every visible row.
     */
    public void setCells(List<SpannableString> cellsList) {
        cells.clear();
        cells.addAll(cellsList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is one view type, so every holder is a CellViewHolder, which is what lets the
            // cast in onBindViewHolder hold.
            return createCellViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCellViewHolder((CellViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return cells.size();
    }


    public CellViewHolder createCellViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row layout params that match it.
        View v = inflater.inflate(R.layout.item_hot_radar_table_content, parent, false);
        return new CellViewHolder(v);
    }

    public void bindCellViewHolder(CellViewHolder holder, int position) {
        // Both branches set gravity because holders are recycled: a row first bound at position 0
        // would keep CENTER unless a later bind overwrote it. The cast assumes tv_content sits
        // inside a LinearLayout.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cellText.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            holder.cellText.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cellText.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER;
            holder.cellText.setLayoutParams(layoutParams);
        }
        holder.cellText.setText(cells.get(position));
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // position.
        holder.cellContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCellClickListener != null) onCellClickListener.onCellClick(getSelectedPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public class CellViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView cellText;
        LinearLayout cellContainer;
        public CellViewHolder(View itemView) {
            super(itemView);
            cellText = itemView.findViewById(R.id.tv_content);
            cellContainer = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnCellClickListener {
        void onCellClick(int position);
    }

}
