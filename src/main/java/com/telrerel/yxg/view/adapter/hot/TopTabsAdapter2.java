/*
 * Drives a row of tabs in a RecyclerView, each with a title and an optional direction icon. Tabs
 * 0, 1 and 6–12 are single-choice tabs (selectionMode 0) whose icon flips on each tap. Tabs 2–5
 * are toggle tabs (selectionMode 1) that switch between a theme-coloured and a grey title. A tap
 * updates expanded, selectionMode and the tab beans, calls notifyDataSetChanged and then informs
 * the OnTabClickListener. The deferred rebind both reads and changes the beans' flags, so drawing
 * and state move together. setTabs must fill the list before the index-based methods run.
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

import com.telrerel.yxg.module.bean.TopTabsBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TopTabsAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<TopTabsBean> tabs = new ArrayList<>();
    private final LayoutInflater inflater;
    private OnTabClickListener onTabClickListener;
    /**
     * 0 while a single-choice tab (0, 1, 6–12) was tapped last, 1 while a toggle tab (2–5) was; it
     * decides how bindTabViewHolder styles every tab.
     */
    private int selectionMode = 0;
    /**
     * Set only by resetSelection and cleared to 0 by taps; while it is 1, each bind clears every
     * expanded flag.
     */
    private int selectionState;
    /**
     * One flag per tab, true at most for the last tapped tab. It is null until setTabs runs, and
     * it must stay as long as tabs because binding indexes it by position.
     */
    private List<Boolean> expanded;

    public TopTabsAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * onTabClick serves toggle tabs 2–5, with their isMultipleChoice flag as isOpen; onTabSelect
     * serves the single-choice tabs, with isSelectTrue as isOpen and isSelect as isSelectItem.
     */
    public interface OnTabClickListener {
        void onTabClick(List<TopTabsBean> itemList, int position, boolean isOpen);

        void onTabSelect(List<TopTabsBean> itemList, int position, boolean isOpen, boolean isSelectItem);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /**
     * Rebuilding expanded here keeps its size equal to the tab count; an empty list gives zero
     * rows.
     */
    public void setTabs(List<TopTabsBean> list) {
        this.tabs.clear();
        this.tabs.addAll(list);
        expanded = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            expanded.add(false);
        }
        notifyDataSetChanged();
    }

    public void updateFifthTabTitle(boolean isShortTerm) {
        // Needs at least six tabs, since index 5 is changed directly.
        if (isShortTerm) {
            tabs.get(5).setTopTabsTitle("小时决策");
        } else {
            tabs.get(5).setTopTabsTitle("长线决策");
        }
        // With a payload only the title is set, so the expanded tab's flags are not flipped again.
        notifyItemChanged(5, "title");
    }

    /**
     * 重置选择状态
     */
    public void resetSelection(int position) {
        // Needs at least 13 tabs because indices up to 12 are touched. Every tab gets selectTrue
        // set back to true and the single-choice tabs lose their select flag, while tabs 2–5 keep
        // theirs; selectionMode is left as it was.
        selectionState = position;

        expanded = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            expanded.add(false);
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelectTrue(true);
        }
        tabs.get(0).setSelect(false);
        tabs.get(1).setSelect(false);
        tabs.get(6).setSelect(false);
        tabs.get(7).setSelect(false);
        tabs.get(8).setSelect(false);
        tabs.get(9).setSelect(false);
        tabs.get(10).setSelect(false);
        tabs.get(11).setSelect(false);
        tabs.get(12).setSelect(false);

        notifyDataSetChanged();
    }

    /**
     * The flag is read on the next bind of this tab while it is expanded in mode 0. That bind
     * clears activity on all tabs and picks the icon from selectTrue without flipping it.
     */
    public void setTabActivity(boolean isActivity, int position) {
        tabs.get(position).setActivity(isActivity);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTabViewHolder((TabViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            ((TabViewHolder) holder).titleView.setText(tabs.get(position).getTopTabsTitle());
        }
    }





    public TabViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_top_tabs_content, parent, false);
        return new TabViewHolder(v);
    }

    public void bindTabViewHolder(TabViewHolder holder, int position) {
        // Gravity is set in every branch because holders are recycled. Positions 6–10 align right
        // and all others center; position 0 reapplies its unchanged layout params.
        ViewGroup.LayoutParams layoutParams = holder.tabLayout.getLayoutParams();
        if (position == 0) {
            holder.tabLayout.setLayoutParams(layoutParams);
            holder.tabLayout.setGravity(Gravity.CENTER);
        } else if (position == 10 || position == 9 || position == 8 || position == 7 || position == 6) {
            holder.tabLayout.setGravity(Gravity.RIGHT);
        } else {
            holder.tabLayout.setGravity(Gravity.CENTER);
        }

        holder.titleView.setText(tabs.get(position).getTopTabsTitle());

        // A tap resets selectionState to 0, so this clearing lasts only from resetSelection(1)
        // until the next tap.
        if (selectionState == 1) {
            for (int i = 0; i < expanded.size(); i++) {
                expanded.set(i, false);
            }
        }
        // Binding changes state: for the expanded tab it flips flags on the beans, so each full
        // rebind of that tab advances its toggle once.
        if (expanded.get(position)) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
            switch (selectionMode) {
                case 0:
                    holder.iconLayout.setVisibility(View.VISIBLE);
                    holder.iconView.setVisibility(View.VISIBLE);
                    if (tabs.get(position).isActivity()) {
                        for (int i = 0; i < tabs.size(); i++) {
                            tabs.get(i).setActivity(false);
                        }
                        if (!tabs.get(position).isSelectTrue()) {
                            holder.iconView.setBackgroundResource(R.mipmap.group_icon_positive);
                        } else {
                            holder.iconView.setBackgroundResource(R.mipmap.group_icon_negative);
                        }
                    } else {
                        // Example for tab 7 after resetSelection: the first tap reports isOpen
                        // true, then the bind shows the positive icon, sets every tab's selectTrue
                        // to true and sets tab 7's to false. The second tap reports false, and the
                        // bind shows the negative icon and sets it back to true.
                        if (tabs.get(position).isSelect()) {
                            if (tabs.get(position).isSelectTrue()) {
                                holder.iconView.setBackgroundResource(R.mipmap.group_icon_positive);
                                for (int i = 0; i < tabs.size(); i++) {
                                    tabs.get(i).setSelectTrue(true);
                                }
                                tabs.get(position).setSelectTrue(false);
                            } else {
                                holder.iconView.setBackgroundResource(R.mipmap.group_icon_negative);
                                tabs.get(position).setSelectTrue(true);
                            }
                        }
                    }
                    break;
                case 1:
                    // Toggle tabs flip on each bind: multipleChoice false becomes true with a grey
                    // title, and true becomes false with a theme-coloured title. For example, tab
                    // 3 starting at false reports false on the tap, then the bind greys it and
                    // stores true.
                    tabs.get(position).setSelectTrue(false);
                    if (tabs.get(position).isMultipleChoice()) {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                        tabs.get(position).setMultipleChoice(false);
                    } else {
                        tabs.get(position).setMultipleChoice(true);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    holder.iconLayout.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Tabs that were not tapped last are only drawn here, never changed, in both modes.
            if (selectionMode == 1) {
                // While a toggle tab is active, a single-choice tab that still holds select shows
                // its icon only when its multipleChoice is true, with the icon picked from
                // selectTrue.
                if (tabs.get(position).isSelect()) {
                    if (!tabs.get(position).isMultipleChoice()) {
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                        holder.iconLayout.setVisibility(View.GONE);
                        holder.iconView.setVisibility(View.GONE);
                    } else {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.iconLayout.setVisibility(View.VISIBLE);

                        if (!tabs.get(position).isSelectTrue()) {
                            holder.iconView.setBackgroundResource(R.mipmap.group_icon_positive);
                        } else {
                            holder.iconView.setBackgroundResource(R.mipmap.group_icon_negative);
                        }
                    }

                } else {
                    if (tabs.get(position).isSelectTrue() && tabs.get(position).isSelect()) {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                        holder.iconLayout.setVisibility(View.VISIBLE);
                        holder.iconView.setVisibility(View.VISIBLE);
                    } else {
                        if (!tabs.get(position).isMultipleChoice()) {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                            holder.iconLayout.setVisibility(View.GONE);
                            holder.iconView.setVisibility(View.GONE);
                        } else {
                            holder.titleView.setTextColor(Color.parseColor("#999999"));
                            holder.iconLayout.setVisibility(View.GONE);
                            holder.iconView.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (selectionMode == 0) {
                // In mode 0 the other tabs hide their icon and turn grey only when multipleChoice
                // is set.
                if (tabs.get(position).isMultipleChoice()) {
                    holder.titleView.setTextColor(Color.parseColor("#999999"));
                    holder.iconLayout.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.GONE);
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                    holder.iconLayout.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.GONE);
                }
            }
        }

        // Without a listener, a title tap changes no state and is only tracked. position is the
        // value captured when this row was bound.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTabClickListener != null) {
                    // Tabs past index 12 match neither group, so their taps change nothing.
                    if (position == 0 || position == 1 || position == 6 || position == 7 || position == 8 || position == 9
                            || position == 10 || position == 11 || position == 12) {
                        for (int i = 0; i < expanded.size(); i++) {
                            expanded.set(i, false);
                        }
                        selectionState = 0;
                        selectionMode = 0;
                        expanded.set(position, true);
                        // notifyDataSetChanged only schedules the rebind, so the select flags set
                        // below and the listener call both come before the bind that reads them;
                        // the listener therefore sees isSelectTrue before the bind flips it.
                        notifyDataSetChanged();
                        for (int i = 0; i < tabs.size(); i++) {
                            tabs.get(i).setSelect(false);
                        }
                        tabs.get(position).setSelect(true);
                        onTabClickListener.onTabSelect(tabs, position, tabs.get(position).isSelectTrue(), tabs.get(position).isSelect());
                    } else if (position == 2 || position == 3 || position == 4 || position == 5) {
                        for (int i = 0; i < expanded.size(); i++) {
                            expanded.set(i, false);
                        }
                        selectionState = 0;
                        selectionMode = 1;
                        expanded.set(position, true);
                        notifyDataSetChanged();
                        // The listener gets multipleChoice as it was before the coming bind
                        // toggles it.
                        onTabClickListener.onTabClick(tabs, position, tabs.get(position).isMultipleChoice());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The icon area responds only for single-choice tabs and repeats the title-tap handling;
        // taps on it for tabs 2–5 are only tracked.
        holder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTabClickListener != null) {
                    if (position == 0 || position == 1 || position == 6 || position == 7 || position == 8
                            || position == 9 || position == 10 || position == 11 || position == 12) {
                        for (int i = 0; i < expanded.size(); i++) {
                            expanded.set(i, false);
                        }
                        selectionState = 0;
                        selectionMode = 0;
                        expanded.set(position, true);
                        notifyDataSetChanged();
                        for (int i = 0; i < tabs.size(); i++) {
                            tabs.get(i).setSelect(false);
                        }
                        tabs.get(position).setSelect(true);
                        onTabClickListener.onTabSelect(tabs, position, tabs.get(position).isSelectTrue(), tabs.get(position).isSelect());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout tabLayout;
        LinearLayout iconLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_toptabs);
            iconView = itemView.findViewById(R.id.image_toptabs);
            tabLayout = itemView.findViewById(R.id.liear_toptabs);
            iconLayout = itemView.findViewById(R.id.image_linear_layout);
        }
    }

}
