/*
 * Fills the ranking sections of a market screen from data keyed by section type and sends item
 * taps back with the list they came from. Two static factories build the section entries for the
 * main board and for the board comparison rankings. updateContentView looks up each key's
 * RankingSectionLayout, gives it the stocks, then sets its tap listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.AbstractHandler;

import java.util.ArrayList;
import java.util.List;

public class RankingStockHandler extends AbstractHandler<RankingStock> {
    public static List<SectionLayout.SectionItem> createMainRankingSections(Context context) {
        // Each entry pairs a title with an integer that getSection receives; the main list uses 0
        // to 3.
        List<SectionLayout.SectionItem> items = new ArrayList<>(4);
        items.add(getSection(context, R.string.hk_rise_ranking, 0));
        items.add(getSection(context, R.string.hk_fall_ranking, 1));
        items.add(getSection(context, R.string.hk_volume_ranking, 2));
        items.add(getSection(context, R.string.hk_amount_ranking, 3));
        return items;
    }

    public static List<SectionLayout.SectionItem> createGemRankingSections(Context context) {
        List<SectionLayout.SectionItem> items = new ArrayList<>(4);
        // This list holds three entries and uses 12 to 14, kept apart from the main list's
        // numbers.
        items.add(getSection(context, R.string.hk_rise_main_gem_ranking, 12));
        items.add(getSection(context, R.string.hk_rise_main_ranking, 13));
        items.add(getSection(context, R.string.hk_rise_gem_ranking, 14));
        return items;
    }

    public RankingStockHandler(ViewGroup container) {
        super(container);
    }

    @Override
    protected SectionLayout createSectionLayout(Context context) {
        // Unlike the hot-stock handler, no extra content view is added to the section.
        RankingSectionLayout layout = new RankingSectionLayout(context);
        return layout;
    }

    @Override
    public void updateContentView(final SparseArray<List<RankingStock>> multiData) {
        // A null or empty map changes nothing.
        if (multiData == null || multiData.size() <= 0) {
            return;
        }
        int[] keys = keys(multiData);
        for (int type : keys) {
            // Keys without a matching section, or with a null list, are skipped.
            RankingSectionLayout layout = (RankingSectionLayout) findSectionLayoutByType(type);
            final List<RankingStock> stocks = multiData.get(type);
            if (layout != null && stocks != null) {
                layout.setRankingStocks(stocks);
                // The listener keeps this key's stocks list so a tap reports the row's own list;
                // it is set after the data, and each update replaces the previous listener.
                layout.setOnItemSelectedListener(new ItemSelectCallback() {
                    @Override
                    public void onItemSelected(View v, Object item, int position) {
                        notifyItemSelected(v, (RankingStock)item, position);
                    }

                    public void notifyItemSelected(View v, RankingStock stock, int position) {
                        // mOnItemSelectedListener is read at tap time, so a listener set later
                        // still receives taps.
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(stocks, v, stock, position);
                        }
                    }
                });
            }
        }
    }
}
