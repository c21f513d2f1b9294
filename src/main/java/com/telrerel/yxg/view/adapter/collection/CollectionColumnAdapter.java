/*
 * Drives a vertical column picker, such as a left-hand category list. Each row shows a column's
 * category name. Two indexes shape the rows: selectedPosition decides which name is bold, and
 * currentPosition decides which row gets the selected background and icon. The rows right above
 * and below the current row get their own shapes and a white name background. A click reports only
 * the row index to OnColumnSelectListener. The adapter never changes its own indexes on a click,
 * so the caller must set them and trigger a refresh.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.ColumnsBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class CollectionColumnAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ColumnsBean> columns;
    /**
     * Index of the row drawn in bold. It starts at the first row.
     */
    private int selectedPosition = 0;
    /**
     * Index of the highlighted row. It defaults to 0 and is set only through setCurrentPosition.
     */
    private int currentPosition;
    /**
     * Only read when the highlighted row is also the last row, where it chooses between the
     * divider and the bottom image.
     */
    private boolean lastItemExpanded;
    private OnColumnSelectListener onColumnSelectListener;

    public CollectionColumnAdapter(Context context, List<ColumnsBean> columns) {
        this.context = context;
        this.columns = columns;
    }

    /**
     * This is the only index setter that refreshes the list. Calls to setCurrentPosition or
     * setLastItemExpanded should come before this call, or before setColumns, to be drawn.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createColumnViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindColumnViewHolder((ColumnViewHolder) holder, position);
    }

    /**
     * The child views are looked up once here and cached on the holder, so binding needs no
     * further lookups.
     */
    public ColumnViewHolder createColumnViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_left_item, parent, false);
        ColumnViewHolder viewHolder = new ColumnViewHolder(view);
        viewHolder.nameText = view.findViewById(R.id.text_coure_name);
        viewHolder.nameBackground = view.findViewById(R.id.text_shop_name_bg);
        viewHolder.bottomImage = view.findViewById(R.id.image_bot);
        viewHolder.divider = view.findViewById(R.id.view_dp);
        viewHolder.receiveLayout = view.findViewById(R.id.receive_name);
        viewHolder.selectIcon = view.findViewById(R.id.img_select);
        return viewHolder;
    }

    public void bindColumnViewHolder(ColumnViewHolder holder, int position) {
        holder.nameText.setText(columns.get(position).getCategory_name());
        // The divider starts hidden on each bind. Only the last-row expanded case turns it back
        // on.
        holder.divider.setVisibility(View.GONE);

        if (selectedPosition == position) {
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // With a single column, that row always looks selected, whatever currentPosition holds.
        if (columns.size() == 1) {
            holder.receiveLayout.setBackgroundResource(R.drawable.shape_select_video);
            holder.bottomImage.setVisibility(View.VISIBLE);
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.bottomImage.setVisibility(View.GONE);
            // The current row gets the selected shape, the grey name background and the select
            // icon.
            if (position == getCurrentPosition()) {
                holder.receiveLayout.setBackgroundResource(R.drawable.shape_select_video);
                holder.nameBackground.setBackgroundResource(R.color.color_f6f7fa);

                // When the current row is the last row, the lastItemExpanded flag picks the
                // decoration: a divider if expanded, otherwise the bottom image.
                if (columns.size() - 1 == getCurrentPosition()) {
                    if (lastItemExpanded) {
                        holder.bottomImage.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomImage.setVisibility(View.VISIBLE);
                        holder.divider.setVisibility(View.GONE);
                    }
                }
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
                holder.bottomImage.setVisibility(View.GONE);

                // Styles rows next to the current one. With current = 3, row 2 gets
                // shape_select_video_one and row 4 gets shape_select_video_two, both with white
                // backgrounds. With current = 1, row 0 reaches the outer else and also gets
                // shape_one on white.
                if (getCurrentPosition() <= 0 || getCurrentPosition() - 1 != 0 || position != 0) {
                    if (getCurrentPosition() > 0 && getCurrentPosition() - 1 == position) {
                        holder.receiveLayout.setBackgroundResource(R.drawable.shape_select_video_one);
                        holder.nameBackground.setBackgroundResource(R.color.white);
                    } else if (getCurrentPosition() > 0 && getCurrentPosition() + 1 == position) {
                        holder.receiveLayout.setBackgroundResource(R.drawable.shape_select_video_two);
                        holder.nameBackground.setBackgroundResource(R.color.white);
                    } else if (getCurrentPosition() != 0 || position != 1) {
                        holder.receiveLayout.setBackgroundResource(R.drawable.shape_select_video_two);
                        holder.nameBackground.setBackgroundResource(R.color.color_f6f7fa);
                    } else {
                        holder.receiveLayout.setBackgroundResource(R.drawable.shape_select_video_two);
                        holder.nameBackground.setBackgroundResource(R.color.white);
                    }
                } else {
                    holder.receiveLayout.setBackgroundResource(R.drawable.shape_select_video_one);
                    holder.nameBackground.setBackgroundResource(R.color.white);
                }
            }
        }

        // The position is captured when the row is bound. Because every data change here goes
        // through notifyDataSetChanged, rows are rebound and the captured index stays in step.
        holder.receiveLayout.setOnClickListener(v -> {
            if (onColumnSelectListener != null) {
                onColumnSelectListener.onColumnSelected(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stores the index without refreshing. Rows already on screen keep their old styling until the
     * next rebind.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setLastItemExpanded(boolean isExpanded) {
        lastItemExpanded = isExpanded;
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    public void setOnColumnSelectListener(OnColumnSelectListener listener) {
        this.onColumnSelectListener = listener;
    }

    public interface OnColumnSelectListener {
        void onColumnSelected(int position);
    }

    /**
     * The fields stay null until createColumnViewHolder fills them. A holder built directly
     * through this constructor cannot be bound.
     */
    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        LinearLayout nameBackground;
        RelativeLayout receiveLayout;
        TextView nameText;
        ImageView bottomImage;
        View divider;
        ImageView selectIcon;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
