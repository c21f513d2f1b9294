/*
 * Supplies the ranking sections for the HK, US and HS market pages and fills each one with its
 * RankingStock list. Each static getter pairs a title string with a section number. HK uses 0 to 3
 * for rise, fall, volume and amount, the second HK list uses 12 to 14 for main board plus GEM,
 * main board and GEM, US uses 6, and HS uses 7 to 11. The numbers do not overlap between lists.
 * updateContentView finds each section by the keys of the incoming data, sets its list and routes
 * item taps to the handler's listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.OnItemSelectedListener;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.utils.market.AbstractHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * RankingHandler
 */
public class MarketRankingHandler extends AbstractHandler<RankingStock> {
    public MarketRankingHandler(ViewGroup parent) {
        super(parent);
    }

    public static List<SectionLayout.SectionItem> getHKSection(Context context) {
        // The ArrayList capacity is only an initial size; getHSSection adds five entries to a list
        // started at four, and the list grows to hold them.
        List<SectionLayout.SectionItem> list = new ArrayList<>(4);
        list.add(getSection(context, R.string.hk_rise_ranking, 0));              //涨幅排行
        list.add(getSection(context, R.string.hk_fall_ranking, 1));              //跌幅排行
        list.add(getSection(context, R.string.hk_volume_ranking, 2));            //成交量排行
        list.add(getSection(context, R.string.hk_amount_ranking, 3));            //成交额排行
        return list;
    }

    public static List<SectionLayout.SectionItem> getHKSection2(Context context) {
        List<SectionLayout.SectionItem> list = new ArrayList<>(4);
        list.add(getSection(context, R.string.hk_rise_main_gem_ranking, 12)); //港股涨幅排行（主板+GEM）
        list.add(getSection(context, R.string.hk_rise_main_ranking, 13));     //港股涨幅排行（主板）
        list.add(getSection(context, R.string.hk_rise_gem_ranking, 14));      //港股涨幅排行（GEM）
        return list;
    }

    public static List<SectionLayout.SectionItem> getUSSection(Context context) {
        List<SectionLayout.SectionItem> list = new ArrayList<>(4);
        list.add(getSection(context, R.string.us_rise_ranking, 6));//美股涨幅排行
        return list;
    }

    public static List<SectionLayout.SectionItem> getHSSection(Context context) {
        List<SectionLayout.SectionItem> list = new ArrayList<>(4);
        list.add(getSection(context, R.string.hs_rise_ranking, 7));                  //沪深排行涨幅排行榜
        list.add(getSection(context, R.string.hs_fall_ranking, 8));                  //沪深排行跌幅排行榜
        list.add(getSection(context, R.string.hs_change_hands_ranking, 9));          //沪深排行换手率排行榜
        list.add(getSection(context, R.string.hs_amount_ranking, 10));               //沪深排行交易额排行榜
        list.add(getSection(context, R.string.hs_amplitude_ranking, 11));            //沪深排行振幅排行榜
        return list;
    }

    @Override
    protected SectionLayout createSectionLayout(Context context) {
        // Ranking sections use a RankingSectionLayout with no extra content view, unlike the hot
        // handler, which wraps its own content.
        return new RankingSectionLayout(context);
    }

    @Override
    public void updateContentView(SparseArray<List<RankingStock>> array) {
        // A null or empty array does nothing. Keys with no section or a null list are skipped, and
        // the cast assumes the section came from createSectionLayout. Here the stocks are set
        // before the listener.
        if (array != null && array.size() > 0) {
            int[] types = keys(array);
            for (int type : types) {
                RankingSectionLayout sectionLayout = (RankingSectionLayout) findSectionLayoutByType(type);
                final List<RankingStock> list = array.get(type);
                if (sectionLayout != null && list != null) {
                    sectionLayout.setRankingStocks(list);
                    // Each tap reports the full list captured for this key, along with the tapped
                    // stock and its position; the listener field is checked at tap time.
                    sectionLayout.setOnItemSelectedListener(new OnItemSelectedListener<RankingStock>() {
                        @Override
                        public void onItemSelected(View view, RankingStock stock, int position) {
                            if (mOnItemSelectedListener != null) {
                                mOnItemSelectedListener.onItemSelected(list, view, stock, position);
                            }
                        }
                    });
                }
            }
        }
    }
}
