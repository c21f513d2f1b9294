/*
 * Hosts a two-tab management screen, whose labels read "manage this page's stocks" and "manage
 * groups", with a back action and a complete-text title bar. A ViewPager gets its pages from
 * OptionalManagePagerAdapter, and a MagicIndicator CommonNavigator tab bar is bound to that pager.
 * The `page` extra goes to the pager adapter, and `initViewPager` must run before `initIndicator`
 * so the tab adapter sees a pager that already has pages. The page-change and stock-list callback
 * methods are implemented with empty bodies.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.OptionalStockBinding;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.market.optional.OptionalManagePagerAdapter;
import com.telrerel.yxg.view.adapter.market.optional.OptionalStringTabAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class OptionalStockActivity extends BaseActivity<OptionalStockBinding> implements ViewPager.OnPageChangeListener, MyStockListCallback {
    public static final String KEY_PAGE = "page";
    /**
     * The same label list feeds both the pager adapter and the tab adapter, so the number of tabs
     * and pages stays the same.
     */
    List<String> titles = Arrays.asList("管理本页股票", "管理分组");
    private int page;
    private CommonNavigator commonNavigator;
    private OptionalManagePagerAdapter optionalManagePagerAdapter;

    @Override
    protected void initView(OptionalStockBinding viewDataBinding) {
        mbind.titleBar.setRightText(getString(R.string.str_complete)).setTitle(getString(R.string.str_manager)).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Defaults to 0 when absent. It is handed to the pager adapter and does not choose the
        // first visible tab here.
        page = getIntent().getIntExtra(KEY_PAGE, 0);
        initViewPager();
        initIndicator();
    }

    private void initViewPager() {
        optionalManagePagerAdapter = new OptionalManagePagerAdapter(getSupportFragmentManager(), titles, page);
        mbind.viewPager.setAdapter(optionalManagePagerAdapter);
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        // Adjust mode makes the navigator fit the tabs into its width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new OptionalStringTabAdapter(mbind.viewPager, titles));
        mbind.indicator.setNavigator(commonNavigator);
        mbind.viewPager.addOnPageChangeListener(this);
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator, so
        // swipes and tab highlights stay in step.
        ViewPagerHelper.bind(mbind.indicator, mbind.viewPager);
        if (!CollectionUtils.isEmpty(titles)) {
            // Called by hand for the first tab because adding a listener does not report the page
            // that is already shown. The body is currently empty.
            onPageSelected(0);
        }
    }


    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optional_stock;
    }

    public void getStockList(List<Symbol> list, boolean update, int type) {

    }

    @Override
    public void getMyStockList(List<MyGroupsBean> list, boolean fastBack, int updateTime) {

    }

    public void addStock(Symbol s) {

    }

    public void clearHistory() {

    }

    @Override
    public void removeStock(List<Symbol> list) {

    }
}
