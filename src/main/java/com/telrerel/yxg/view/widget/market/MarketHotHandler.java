/*
 * Supplies the section lists for the hot-stock block of the HK, US and HS market pages, and fills
 * each section with its HotStock list. The static getters pair a title with a section number: HK
 * and US have one industry section each (20 and 25), and HS has a concept section (35) and an
 * industry section (30). createSectionLayout builds each section view. updateContentView looks
 * sections up by the keys of the incoming data and routes item taps to the handler's listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.OnItemSelectedListener;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.utils.market.AbstractHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门Handler
 */
public class MarketHotHandler extends AbstractHandler<HotStock> {
    public MarketHotHandler(ViewGroup parent) {
        super(parent);
    }

    public static List<SectionLayout.SectionItem> getHKSection(Context context) {
        List<SectionLayout.SectionItem> list = new ArrayList<>(1);
        list.add(getSection(context, R.string.hot_industry, 20));//热门行业
        return list;
    }

    public static List<SectionLayout.SectionItem> getUSSection(Context context) {
        List<SectionLayout.SectionItem> list = new ArrayList<>(1);
        list.add(getSection(context, R.string.hot_industry, 25));//热门行业
        return list;
    }

    public static List<SectionLayout.SectionItem> getHSSection(Context context) {
        List<SectionLayout.SectionItem> list = new ArrayList<>(2);
        list.add(getSection(context, R.string.hot_concept, 35));//热门概念
        list.add(getSection(context, R.string.hot_industry, 30));//热门行业
        return list;
    }

    @Override
    protected SectionLayout createSectionLayout(Context context) {
        // Each section is a HotSectionLayout with a StockHotLayout inside, full width and
        // wrap-content height.
        HotSectionLayout  hotSection= new HotSectionLayout(context);
        StockHotLayout hotView = new StockHotLayout(context);
        hotSection.addContentView(hotView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return hotSection;
    }

    @Override
    public void updateContentView(SparseArray<List<HotStock>> array) {
        // A null or empty array does nothing, and keys with no matching section or a null list are
        // skipped. The cast assumes every section was made by createSectionLayout above.
        if (array != null && array.size() > 0) {
            int[] types = keys(array);
            for (int type : types) {
                final HotSectionLayout sectionLayout = (HotSectionLayout) findSectionLayoutByType(type);
                final List<HotStock> list = array.get(type);
                if (sectionLayout != null && list != null) {
                    // The listener captures this key's list, so a tap reports the whole list
                    // together with the item and its position. mOnItemSelectedListener is read at
                    // tap time, so it can be set after the data arrives.
                    sectionLayout.setOnItemSelectedListener(new OnItemSelectedListener<HotStock>() {
                        @Override
                        public void onItemSelected(View view, HotStock value, int position) {
                            if (mOnItemSelectedListener != null) {
                                mOnItemSelectedListener.onItemSelected(list, view, value, position);
                            }
                        }
                    });
                    sectionLayout.setHotStocks(list);
                }
            }
        }
    }
}
