/*
 * Supplies ViewPager pages, one OptionalGroupView per watchlist group, and caches those views by
 * group name in insertion order so a page can be reattached without being rebuilt. Because
 * getItemPosition always answers POSITION_NONE, every notifyDataSetChanged makes the pager destroy
 * its current pages and instantiate them again. destroyItem only detaches the view, and
 * instantiateItem then takes it back from the cache. setGroups replaces the group list,
 * updateQuotes pushes a price map into every cached view, and clearViews empties both the views'
 * data and the cache.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.fragment.market.optional.OptionalGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 自选股viewpager
 *
 */
public class OptionalGroupPagerAdapter extends PagerAdapter {

    private List<MyGroupsBean> groups = new ArrayList<>();

    /**
     * Keyed by group name, so two groups with the same name share one cached view.
     */
    private LinkedHashMap<String, OptionalGroupView> groupViews = new LinkedHashMap<>();
    private Context context;
    public OptionalGroupView.StockClickListener stockClickListener;
    public OptionalGroupView.StockLongClickListener stockLongClickListener;
    public OptionalGroupView.VisibleAreaListener visibleAreaListener;

    public OptionalGroupPagerAdapter(Context context) {
        this.context = context;
    }

    public void setStockClickListener(OptionalGroupView.StockClickListener stockClickListener) {
        this.stockClickListener = stockClickListener;
    }

    public void setStockLongClickListener(OptionalGroupView.StockLongClickListener stockLongClickListener) {
        this.stockLongClickListener = stockLongClickListener;
    }

    public void setVisibleAreaListener(OptionalGroupView.VisibleAreaListener visibleAreaListener) {
        this.visibleAreaListener = visibleAreaListener;
    }

    /**
     * Reaches every cached view, including ones currently detached from the pager; a null map is
     * ignored.
     */
    public void updateQuotes(HashMap<String, Symbol> data) {
        if (data == null)
            return;
        for (String key : groupViews.keySet()) {
            OptionalGroupView view = groupViews.get(key);
            if (view != null)
                view.updatePrices(data);
        }
    }

    public void setGroups(List<MyGroupsBean> groups) {
        // Pruning runs only when the group count changes. With old groups A, B, C and new groups
        // A, C, the cached view for B is dropped; a list of equal size keeps every cached entry.
        if (groups.size() != this.groups.size()) {
            List<String> differentViews = new ArrayList<>();
            for (String oldKey : groupViews.keySet()) {
                boolean eq = false;
                for (MyGroupsBean bean : groups) {
                    if (oldKey.equals(bean.getGroupName())) {
                        eq = true;
                        break;
                    }
                }
                if (!eq)
                    differentViews.add(oldKey);
            }
            for (String key : differentViews) {
                groupViews.remove(key);
            }
        }
        // The incoming list is copied into the adapter's own list, so the caller can reuse or
        // change its list afterwards.
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void clearViews() {
        for (String key : groupViews.keySet()) {
            OptionalGroupView view = groupViews.get(key);
            if (view != null)
                view.clearData();
        }
        groupViews.clear();
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String groupName = groups.get(position).getGroupName();
        OptionalGroupView view = groupViews.get(groupName);
        if (view != null) {
            boolean viewAdded = false;
            // Scanning the container avoids adding a view that is already its child, which Android
            // rejects with an exception. The data is refreshed only when the view is being
            // reattached.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) == view) {
                    viewAdded = true;
                    break;
                }
            }
            if (!viewAdded) {
                view.setData(groups.get(position).getStocks());
                container.addView(view);
            }
            return view;
        }
        // Listeners are attached only here, when a view is created, so listeners passed to the
        // setters later do not reach views already in the cache.
        view = new OptionalGroupView(context, groups.get(position));
        view.setData(groups.get(position).getStocks());
        container.addView(view);
        view.setStockOnClickListener(stockClickListener);
        view.setOptionalStockOnLongClickListener(stockLongClickListener);
        view.setVisibleAreaListener(visibleAreaListener);
        groupViews.put(groupName, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in groupViews, so instantiateItem can reuse it.
        container.removeView((View) object);
    }

    public OptionalGroupView getGroupView(String groupName) {
        return groupViews.get(groupName);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
