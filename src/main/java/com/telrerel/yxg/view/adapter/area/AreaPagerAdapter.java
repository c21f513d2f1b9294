/*
 * Supplies ViewPager pages for the area picker, one per AreaSelectBean. Each page is a new
 * AreaView built with its page index and the shared address list. Created views are kept in
 * creation order in views, and getItemPosition reports a view's index there so ViewPager can tell
 * whether the view still belongs after notifyDataSetChanged.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.telrerel.yxg.view.widget.viewpage.AreaView;

import java.util.ArrayList;
import java.util.List;

public class AreaPagerAdapter extends PagerAdapter {
    private List<AreaSelectBean> areas = new ArrayList<>();
    private List<AddressBean> addresses = new ArrayList<>();
    private List<AreaView> views = new ArrayList<>();
    private Context context;

    /**
     * Copies areas into this adapter's own list but keeps the caller's addresses list itself, so
     * pages created later see any changes made to it.
     */
    public AreaPagerAdapter(Context context, List<AreaSelectBean> areas,List<AddressBean> addresses) {
        this.context = context;
        this.areas.clear();
        this.areas.addAll(areas);
        this.addresses = addresses;
        views.clear();
    }

    /**
     * Stores the caller's list itself rather than a copy, and the page count follows that list.
     */
    public void setAreas(List<AreaSelectBean> areas) {
        this.areas = areas;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AreaView areaView = new AreaView(context, position,addresses);
        container.addView(areaView);
        views.add(areaView);
        return areaView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in views, so getItemPosition still returns its stored
        // index.
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // An AreaView that is not in views gets POSITION_NONE, which makes ViewPager destroy and
        // recreate that page.
        if (object instanceof AreaView) {
            if (views.contains(object)) {
                return views.indexOf(object);
            } else {
                return POSITION_NONE;
            }
        } else {
            return super.getItemPosition(object);
        }
    }
}
