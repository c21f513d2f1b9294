/*
 * Shows the cells of one table row as styled text and reports a tap on any cell as a tap on the
 * row. The row index is stored separately through setRowPosition, so a reused row adapter has to
 * be given its new position when its row is rebound. setItems copies the cell references into its
 * own list, so later changes to the caller's list do not affect it.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.table.TableController;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格一行中的各列单元格，点击任一单元格回调该行的位置
 */
public class ColumnCellAdapter extends RecyclerView.Adapter<ColumnCellAdapter.CellViewHolder> {

    private final LayoutInflater inflater;
    private final TableController tableController;
    private final List<SpannableString> items = new ArrayList<>();
    private ColumnClickListener columnClickListener;
    /**
     * Set by the caller and 0 by default; clicks report this value, not the tapped cell's column.
     */
    private int rowPosition;

    public ColumnCellAdapter(Context context, TableController tableController) {
        this.inflater = LayoutInflater.from(context);
        this.tableController = tableController;
    }

    public void setRowPosition(int rowPosition) {
        this.rowPosition = rowPosition;
    }

    public int getRowPosition() {
        return rowPosition;
    }

    public void setColumnClickListener(ColumnClickListener listener) {
        this.columnClickListener = listener;
    }

    public void setItems(List<SpannableString> cells) {
        // Clearing first means a null argument leaves the row empty.
        items.clear();
        if (cells != null) {
            items.addAll(cells);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellViewHolder(inflater.inflate(R.layout.item_hot_radar_table_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        holder.cellText.setText(items.get(position));
        // A new listener is set on every bind; it reads rowPosition at click time, so a later
        // setRowPosition takes effect without rebinding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (columnClickListener != null) {
                    columnClickListener.onColumnClick(rowPosition, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        final TextView cellText;

        CellViewHolder(View itemView) {
            super(itemView);
            cellText = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * pos is the row position and view is the tapped cell's view.
     */
    public interface ColumnClickListener {
        void onColumnClick(int pos, View view);
    }
}
