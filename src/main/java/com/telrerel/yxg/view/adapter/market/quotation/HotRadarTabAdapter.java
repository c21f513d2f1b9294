/*
 * RecyclerView adapter for a row of sortable tabs, each a title with an order icon. It keeps its
 * own copy of the tabs, the index of the active tab and a flag for reversed order. A tap updates
 * both values, reports them to the listener, rewrites every item's selected flag and redraws the
 * row. Binding reads only each item's selected flag, so the highlight follows the items rather
 * than selectedIndex until the next tap.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:题材异动的顶部tabs适配器
 **/
public class HotRadarTabAdapter extends RecyclerView.Adapter {

    /**
     * This list is filled by setItems. getItems returns this same list, so changes made through it
     * appear only after a notify call.
     */
    private List<TabItem> items = new ArrayList<>();

    private Context context;
    private final LayoutInflater inflater;
    private OnTabSelectedListener listener;

    /**
     * Starts at 1, so before any other tap, tapping the second tab toggles the order instead of
     * selecting it.
     */
    private int selectedIndex = 1;
    private boolean negativeMode = false; // 正常模式(false) or 负先模式(true)

    public HotRadarTabAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TabViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<TabItem> items) {
        // A null list is ignored and the current tabs stay as they are.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    /**
     * Changes only the index that the next tap compares against. Neither the item flags nor the
     * display change here.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public TabViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_radar_top_tabs_content, parent, false);
        return new TabViewHolder(view);
    }

    public void bindHolder(TabViewHolder holder, final int position) {

        holder.container.setBackgroundColor(Color.parseColor("#F8F8F8"));

        holder.title.setText(items.get(position).name);

        // The selected tab gets the layout's own title colors and an icon for the current
        // direction. Other tabs get grey text and the neutral icon. The icon row stays visible for
        // all tabs.
        if (items.get(position).selected) {
            //引入正负序
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.title.setTextColor(holder.titleColors);
            if (negativeMode) {
                holder.icon.setBackgroundResource(R.mipmap.group_icon_negative);
            } else {
                holder.icon.setBackgroundResource(R.mipmap.group_icon_positive);
            }
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.icon.setBackgroundResource(R.mipmap.group_icon_sequence_normal);
            holder.title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // position is captured at bind time. Each tap ends with a full refresh that rebinds every
        // row, so the captured positions stay current.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with tab 1 active, tapping 1 reports (1, true). Tapping 1 again reports
                // (1, false), and tapping 2 reports (2, false).
                if (selectedIndex != position) {
                    selectedIndex = position;
                    negativeMode = false;
                } else {
                    negativeMode = !negativeMode;
                }
                // The listener runs before the flags are rewritten, so reading getItems inside it
                // still shows the previous selection.
                if (listener != null) {
                    listener.onTabSelected(selectedIndex, negativeMode);
                }

                // This leaves exactly one item selected as long as selectedIndex is inside the
                // list.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).selected = i == selectedIndex;
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<TabItem> getItems() {
        return items;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;
        LinearLayout container;
        LinearLayout imageContainer;
        ColorStateList titleColors;

        public TabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_toptabs);
            // Captured before any bind recolors the title, so a selected tab can go back to the
            // layout's own text colors.
            titleColors = title.getTextColors();
            icon = itemView.findViewById(R.id.image_toptabs);
            container = itemView.findViewById(R.id.liear_toptabs);
            imageContainer = itemView.findViewById(R.id.image_linear_layout);
        }
    }

    public static class TabItem {
        public String name;
        public boolean selected;

        public TabItem(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, boolean negativeMode);
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
