/*
 * Binds one row of a table as a horizontal list of text cells, each a SpannableString that can
 * carry its own colors. Cell gravity is chosen by column position. A tap on any cell reports the
 * adapter's selectedColumn value, not the tapped cell's position. The cells are the adapter's own
 * copy, replaced as a whole by setCells.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

public class TableContentAdapter extends RecyclerView.Adapter<TableContentAdapter.CellViewHolder> {

    private final LayoutInflater inflater;

    public interface OnCellClickListener {
        void onCellClick(int position);
    }

    /**
     * Value handed to the click listener for every cell. It starts at 0 and changes only through
     * setSelectedColumn.
     */
    private int selectedColumn;
    private OnCellClickListener onItemClickListener;
    private Context context;
    private List<SpannableString> cells = new ArrayList<>();
    private com.telrerel.yxg.view.widget.table.TableController tableController;

    public TableContentAdapter(Context context, com.telrerel.yxg.view.widget.table.TableController tableController) {
        this.context = context;
        this.tableController = tableController;
        inflater = LayoutInflater.from(context);
    }

    public int getSelectedColumn() {
        return selectedColumn;
    }

    public void setSelectedColumn(int selectedColumn) {
        this.selectedColumn = selectedColumn;
    }

    public class CellViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout itemLayout;

        public CellViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }
    public void setOnItemClickListener(OnCellClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Copies the list and rebinds every cell; a null argument would throw in addAll.
     */
    public void setCells(List<SpannableString> cells) {
        this.cells.clear();
        this.cells.addAll(cells);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TableContentAdapter.CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCellViewHolder(parent, viewType);
    }
    public CellViewHolder createCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_table_content_new, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TableContentAdapter.CellViewHolder holder, int position) {
        bindCellViewHolder(holder, position);
    }
    public void bindCellViewHolder(@NonNull TableContentAdapter.CellViewHolder holder, int position) {
        // Columns 0, 1-5 and 11-13 are centered; columns 6-10 are right-aligned and vertically
        // centered. A position above 13 matches no branch, so it keeps whatever gravity its
        // recycled view last had.
        if (position == 0) {
            // The cast requires tv_content to sit inside a LinearLayout in item_table_content_new.
            // Setting the params back triggers a new layout pass.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            holder.textView.setLayoutParams(params);
        } else if (position == 6 || position == 7 || position == 8 || position == 9 || position == 10
        ) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            holder.textView.setLayoutParams(params);
        } else if (position == 13 || position == 12 || position == 11 || position == 1 || position == 2 ||
                position == 3 || position == 4 || position == 5
        ) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            holder.textView.setLayoutParams(params);
        }
        holder.textView.setText(cells.get(position));
        // The listener goes on the whole item layout, not just the text, and is replaced on each
        // bind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getSelectedColumn() is read at click time, so changing it later also changes
                    // what already bound cells report.
                    onItemClickListener.onCellClick(getSelectedColumn());
                }
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    @Override
    public int getItemCount() {
        return cells.size();
    }
}
