/*
 * Draws the header row of sortable column tabs and keeps the sort state: which tab is selected and
 * whether it sorts descending. Tab 0 is a fixed grey label that ignores taps. Any other tab, when
 * tapped, becomes selected in ascending order, or flips direction if it was already selected; then
 * the listener gets the new state and every tab is redrawn. setSelectedPosition and
 * setSortDescending only store values, so callers must refresh the view themselves.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TopTabsAdapter extends RecyclerView.Adapter<TopTabsAdapter.TabViewHolder> {

    private final LayoutInflater inflater;
    private List<TabItem> tabs = new ArrayList<>();
    /**
     * Starts at 3, so tab 3 is highlighted until this changes; -1 means no tab is highlighted.
     */
    private int selectedPosition = 3;
    private boolean sortDescending = false; // 排序状态：false=升序，true=降序
    private Context context;

    public interface OnTabSelectListener {
        void onTabSelected(int position, boolean sortDescending);
    }

    private OnTabSelectListener onTabSelectListener;

    public TopTabsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setTabs(List<TabItem> tabs) {
        // A null list is ignored and the current tabs stay.
        if (tabs != null) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the flag without a notify call; the arrow updates on the next bind.
     */
    public void setSortDescending(boolean sortDescending) {
        this.sortDescending = sortDescending;
    }


    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }
    public boolean isSortDescending() {
        return sortDescending;
    }

    /**
     * Holds a title and a per-tab sort flag. Binding shows only the title and takes the arrow
     * direction from the adapter-wide flag.
     */
    public static class TabItem {
        public String title;
        public boolean sortDescending; // true=降序(负), false=升序(正)

        public TabItem(String title, boolean sortDescending) {
            this.title = title;
            this.sortDescending = sortDescending;
        }
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout indicatorView;
        LinearLayout selectedIconLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_toptabs);
            iconView = itemView.findViewById(R.id.image_toptabs);
            indicatorView = itemView.findViewById(R.id.liear_toptabs);
            selectedIconLayout = itemView.findViewById(R.id.image_linear_layout);
        }


    }

    @NonNull
    @Override
    public TopTabsAdapter.TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    public TabViewHolder createTabViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_radar_top_tabs_content, parent, false);
        return new TabViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull TopTabsAdapter.TabViewHolder holder, int position) {
        bindTabViewHolder(holder, position);
    }
    public void bindTabViewHolder(@NonNull TopTabsAdapter.TabViewHolder holder, int position) {
        // Tab 0 is centered; the rest are right-aligned and vertically centered.
        if (position == 0) {
            holder.indicatorView.setGravity(Gravity.CENTER);
        } else {
            holder.indicatorView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        holder.indicatorView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        TabItem tab = tabs.get(position);
        holder.titleView.setText(tab.title);

        // Tab 0 never shows the arrow and stays grey, even if selectedPosition is 0.
        if (position == 0) {
            holder.selectedIconLayout.setVisibility(View.GONE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // 设置选中状态的文字颜色 - 选中是 theme，未选中是 999999
        if (position != 0) { // 只有在不是第一个位置时才处理选中状态
            if (position == selectedPosition) {
                holder.selectedIconLayout.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));

                // Descending shows group_icon_negative; ascending shows group_icon_positive.
                if (sortDescending) {
                    holder.iconView.setBackgroundResource(R.mipmap.group_icon_negative);
                } else {
                    holder.iconView.setBackgroundResource(R.mipmap.group_icon_positive);
                }
            } else {
                holder.selectedIconLayout.setVisibility(View.GONE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }

        // Runs after the branches above, so -1 overrides them and clears every highlight.
        if (selectedPosition == -1) {
            holder.selectedIconLayout.setVisibility(View.GONE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // The listener is reset on every bind, so position is always the one just bound.
        holder.titleView.setOnClickListener(v -> {
            if (position == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return; // 第一个位置不支持点击
            }

            // Example: tab 3 is selected ascending. Tapping 3 makes it descending, tapping 3 again
            // makes it ascending, and tapping 5 selects 5 ascending.
            if (selectedPosition != position) {
                // 第一次点击：选择新标签，设置为升序
                selectedPosition = position;
                sortDescending = false;
            } else {
                // 再次点击同一个位置：切换升序/降序
                if (sortDescending) {
                    // 当前是降序，改为升序
                    sortDescending = false;
                } else {
                    // 当前是升序，改为降序
                    sortDescending = true;
                }
            }

            // The listener is called after the state changes, so it receives the new selection and
            // direction.
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(selectedPosition, sortDescending);
            }

            // Redraws all tabs, because the previously selected tab must lose its highlight too.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }
}
