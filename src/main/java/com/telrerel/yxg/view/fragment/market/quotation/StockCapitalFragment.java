/*
 * Shows a stock's capital-flow charts in two tabbed pagers, filled from the stock symbol passed in
 * the arguments. The upper pager holds six detail-chart pages, one per period of 1, 3, 5, 10, 34
 * and 55 days, and the lower holds two main-capital pages created with 0 and 1. Each pager gets a
 * MagicIndicator navigator whose title views switch pages on click, while ViewPagerHelper pushes
 * swipe events back to the indicator so both stay in step. All setup runs in lazyload, after the
 * symbol is read.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.StockCapitalBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.capitalChart.StockCapitalPeriodTitleView;
import com.telrerel.yxg.view.widget.capitalChart.StockMainCapitalTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class StockCapitalFragment extends BaseFragment<StockCapitalBinding> {

    /**
     * Read from the arguments in lazyload and passed to every child chart fragment, so it must be
     * set before either pager is built.
     */
    private String symbol;
    //该模块内参数
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";

    //资金分时折线图周期tab
    private CommonNavigator commonNavigator,commonNavigator2;
    private PublicFragmentPageAdapter publicFragmentPageAdapter,publicFragmentPageAdapter2;
    private List<String> periodTitle = Arrays.asList("当日", "3日", "5日", "10日","34日","55日");
    private List<String> periodTitle2 = Arrays.asList("当日", "历史");


    /**
     * Stores the symbol in the fragment's arguments, where lazyload reads it back; an instance
     * made without this factory has no arguments, and getArguments() would return null.
     */
    public static StockCapitalFragment create(String symbol) {
        StockCapitalFragment fragment = new StockCapitalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_SYMBOL, symbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyload() {
        // The symbol is read before both pager builders run because every child fragment is
        // created with it.
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);

        initViewPage1();
        initViewPage2();

    }

    private void initViewPage2(){
        List<Fragment> capitalFragments = new ArrayList<>();
        capitalFragments.add(MainCapitalChartFragment.create(0,symbol));
        capitalFragments.add(MainCapitalChartFragment.create(1,symbol));
        // The child fragment manager ties the chart pages to this fragment's lifecycle rather than
        // to the activity's.
        publicFragmentPageAdapter2 = new PublicFragmentPageAdapter<>(getChildFragmentManager(), capitalFragments, periodTitle2);
        // A limit equal to the page count keeps both pages alive, so switching tabs does not
        // recreate a chart.
        mbind.mainCapitalViewPager.setOffscreenPageLimit(capitalFragments.size());
        mbind.mainCapitalViewPager.setAdapter(publicFragmentPageAdapter2);
        commonNavigator2 = new CommonNavigator(getContext());
        // Adjust mode makes the titles share the navigator's width evenly instead of scrolling.
        commonNavigator2.setAdjustMode(true);
        commonNavigator2.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return periodTitle2 == null ? 0 : periodTitle2.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                StockMainCapitalTitleView simplePagerTitleView = new StockMainCapitalTitleView(context);
                // The navigator passes index from 0 to getCount()-1, so it is always a valid
                // position into periodTitle2 and into the pager.
                simplePagerTitleView.setText(periodTitle2.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mbind.mainCapitalViewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn, and only the title views show
                // the selection.
                return null;
            }


        });

        mbind.mainCapitalIndicator.setNavigator(commonNavigator2);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title follows swipes as well as clicks.
        ViewPagerHelper.bind(mbind.mainCapitalIndicator, mbind.mainCapitalViewPager);
    }
    private void initViewPage1() {

        List<Fragment> capitalFragment = new ArrayList<>();
        // Each argument is the period in days and must stay in the same order as periodTitle,
        // since title i labels page i: "当日" pairs with 1 and "55日" with 55.
        capitalFragment.add(CapitalDetailChartFragment.create(1, symbol));
        capitalFragment.add((CapitalDetailChartFragment.create(3, symbol)));
        capitalFragment.add(CapitalDetailChartFragment.create(5, symbol));
        capitalFragment.add(CapitalDetailChartFragment.create(10, symbol));
        capitalFragment.add(CapitalDetailChartFragment.create(34, symbol));
        capitalFragment.add(CapitalDetailChartFragment.create(55, symbol));
        publicFragmentPageAdapter = new PublicFragmentPageAdapter<>(getChildFragmentManager(), capitalFragment, periodTitle);
        // With six pages the farthest page is five away, so a limit of 5 keeps every period chart
        // in memory once it has been shown.
        mbind.periodViewPager.setOffscreenPageLimit(5);
        mbind.periodViewPager.setAdapter(publicFragmentPageAdapter);
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return periodTitle == null ? 0 : periodTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                StockCapitalPeriodTitleView simplePagerTitleView = new StockCapitalPeriodTitleView(context);
                simplePagerTitleView.setText(periodTitle.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mbind.periodViewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

          
        });
        mbind.periodIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.periodIndicator, mbind.periodViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_capital;
    }


    @Override
    protected void initView(StockCapitalBinding mbind) {

    }
}
