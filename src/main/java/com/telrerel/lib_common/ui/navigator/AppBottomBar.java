/*
 * Builds the main bottom navigation from NavigatorConfig. Each enabled tab whose page is in the
 * destination map gets one weighted TextView, tinted by a selected/unselected color list. tabViews
 * and destinations are filled together, so index i means the same tab in both, and selectedIndex
 * points into both or is -1. Taps go through selectTab, which moves the selected state and tells
 * the listener. setTabVisible only shows or hides views, leaving both lists and their indexes
 * unchanged.
 */
package com.telrerel.lib_common.ui.navigator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.NavigatorConfig;
import com.telrerel.lib_common.util.android.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页底部栏：条目取自 NavigatorConfig 的 main_tabs_config.json，每个条目对应 destination.json 里的一个页面。
 * 点击条目时选中它并回调 OnTabSelectedListener。
 */
public class AppBottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Destination destination);
    }

    private final List<TextView> tabViews = new ArrayList<>();
    private final List<Destination> destinations = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int selectedIndex = -1;

    public AppBottomBar(Context context) {
        this(context, null);
    }

    public AppBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        BottomBar bottomBar = NavigatorConfig.getBottomBar();
        HashMap<String, Destination> pages = NavigatorConfig.getDestinations();
        // A ColorStateList uses the first matching state set, so the selected entry must come
        // first; the empty set then catches every other state. Color.parseColor throws on a config
        // color it cannot parse.
        int[][] states = {{android.R.attr.state_selected}, {}};
        ColorStateList colors = new ColorStateList(states, new int[]{
                Color.parseColor(bottomBar.getActiveColor()), Color.parseColor(bottomBar.getInActiveColor())});
        for (BottomBar.Tab tab : bottomBar.getTabs()) {
            Destination destination = pages.get(tab.getPageUrl());
            // 未启用或没有对应页面的条目不显示
            if (!tab.isEnable() || destination == null) {
                continue;
            }
            TextView view = new TextView(context);
            view.setId(destination.getId());
            view.setText(tab.getTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(colors);
            // The icon is looked up by drawable name; an unknown name gives 0, and the tab then
            // shows only its title.
            int iconId = getResources().getIdentifier(tab.getIcon(), "drawable", context.getPackageName());
            if (iconId != 0) {
                Drawable icon = ContextCompat.getDrawable(context, iconId);
                view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                view.setCompoundDrawableTintList(colors);
            }
            view.setCompoundDrawablePadding(DensityUtils.dpToPx(2));
            view.setPadding(0, DensityUtils.dpToPx(6), 0, DensityUtils.dpToPx(6));
            // Read before the add, so index equals the tab's position in both lists; with two tabs
            // already added, the third gets 2.
            final int index = tabViews.size();
            view.setOnClickListener(v -> selectTab(index));
            // Width 0 with weight 1 splits the bar's width equally among the shown tabs.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(view);
            destinations.add(destination);
        }
        // The configured index counts shown tabs only and is capped at the last one. With two
        // tabs, a configured 3 gives 1; with no tabs the result is -1 and nothing is selected. No
        // listener is called for this first selection.
        selectedIndex = Math.min(bottomBar.getSelectTab(), tabViews.size() - 1);
        if (selectedIndex >= 0) {
            tabViews.get(selectedIndex).setSelected(true);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 各条目对应的页面，按显示顺序
     */
    public List<Destination> getDestinations() {
        return destinations;
    }

    public Destination getSelectedDestination() {
        // Null while nothing is selected.
        return selectedIndex >= 0 ? destinations.get(selectedIndex) : null;
    }

    /**
     * 选中第 index 个条目并回调；再次点击已选中的条目也会回调。
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        if (selectedIndex >= 0) {
            tabViews.get(selectedIndex).setSelected(false);
        }
        selectedIndex = index;
        tabViews.get(index).setSelected(true);
        if (listener != null) {
            listener.onTabSelected(destinations.get(index));
        }
    }

    /**
     * 按页面地址显示或隐藏条目（如按功能开关显示市场）。
     */
    public void setTabVisible(String pageUrl, boolean visible) {
        for (int i = 0; i < destinations.size(); i++) {
            if (destinations.get(i).getPageUrl().equals(pageUrl)) {
                tabViews.get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
