/*
 * Hosts the market tabs named in titles in a ViewPager, with a MagicIndicator tab bar bound to it.
 * Child pages do not get onHiddenChanged from this fragment on their own, so visibility is
 * forwarded to the market children both on page change and when this fragment is hidden or shown.
 * Time on screen is tracked: startTime is set in initView and whenever the fragment is shown, and
 * sendMarketEvent reports the elapsed seconds when it is hidden, then zeroes startTime so the same
 * stretch is not reported twice.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.clicks.ClickFilter;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.OptionalStockBinding3;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.StockTracker;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.market.optional.QuotationOptionBaseAdapter;
import com.telrerel.yxg.view.adapter.market.optional.QuotationTabAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.OptionalMarketFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.NewHSHKSFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.NewHkMarketFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * @describe: 行情-全部市场碎片类
 */

@SensorsDataFragmentTitle(title = "行情")
@SensorsDataIgnoreTrackAppViewScreen
public class QuotationOptionBaseFragment extends BaseFragment<OptionalStockBinding3> {

    /**
     * 切换指标
     */
    private CommonNavigator          commonNavigator;
    private StockTracker             stockEvent;
    /**
     * Tab labels for the indicator. The pages themselves come from QuotationOptionBaseAdapter, and
     * pageIndex indexes both.
     */
    List<String>                     titles = Arrays.asList("A股", "港股", "沪深港通");
    private QuotationOptionBaseAdapter quotationOptionBaseAdapter;
    /**
     * The page position last reported while scrolling. It decides which child counts as visible
     * when the fragment is shown again.
     */
    private int pageIndex;
    private long startTime;
    private String sourcePage;
    private String sourceEntrance;
    /**
     * Cleared by the first call to clickView.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quotation_option_base;
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected void initView(OptionalStockBinding3 binding) {
        initIndicator();
        initViewPager();

        stockEvent = new StockTracker();
        // Marks the start of the visible stretch that sendMarketEvent measures.
        startTime = System.currentTimeMillis();

        // Copies the static source fields when the view is created, so the later event reports
        // where the user came from at that moment.
        sourcePage= BaseTracker.sourcePage;
        sourceEntrance = BaseTracker.sourceEntrance;

    }

    public void clickView() {
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        //标题自动调整宽度
        commonNavigator.setAdjustMode(true);
        QuotationTabAdapter quotationTabAdapter = new QuotationTabAdapter(titles, mbind.viewPager);
        commonNavigator.setAdapter(quotationTabAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        //MagicIndicator3: 解决进入时无选中指标问题。
        mbind.magicIndicator.onPageSelected(pageIndex);

        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);

        clickView();
    }

    private void initViewPager() {
        quotationOptionBaseAdapter = new QuotationOptionBaseAdapter(getChildFragmentManager());

        mbind.viewPager.setAdapter(quotationOptionBaseAdapter);
        // A limit of 3 keeps the neighbouring pages in memory, so switching between the tabs does
        // not recreate them.
        mbind.viewPager.setOffscreenPageLimit(3);

        mbind.viewPager.setCurrentItem(pageIndex);

        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the position of the left-hand page during a scroll, so
                // pageIndex follows the page being scrolled.
                pageIndex = i;
            }

            @Override
            public void onPageSelected(int position) {
                // Tells every market child it is hidden unless it is the same instance the adapter
                // returns for the selected position.
                if (quotationOptionBaseAdapter != null && !CollectionUtils.isEmpty(quotationOptionBaseAdapter.fragmentList)) {
                    for (Fragment fragment : quotationOptionBaseAdapter.fragmentList) {
                        if (fragment instanceof OptionalMarketFragment
                        || fragment instanceof NewHkMarketFragment
                                || fragment instanceof NewHSHKSFragment) {
                            fragment.onHiddenChanged(quotationOptionBaseAdapter.getItem(position) != fragment);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setHiddenState(hidden);
        if (hidden) {
            sendMarketEvent();
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    public void sendMarketEvent() {
        // Reports only if this is not a repeat within 3000 ms and a start time is recorded. The
        // duration is whole seconds, so 95400 ms counts as 95. startTime is then zeroed.
        if (!ClickFilter.isFastClick(3000) && startTime != 0) {
            stockEvent.trackMarket("行情",-1,(System.currentTimeMillis() - startTime) / 1000, sourcePage,
                    sourceEntrance);
            startTime = 0;
        }
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    /**
     * When this fragment is hidden, every market child is hidden. When it is shown, only the child
     * at pageIndex is told it is visible.
     */
    public void setHiddenState(boolean hidden) {
        // 手动向子页面分发Hidden事件
        if (quotationOptionBaseAdapter != null && !CollectionUtils.isEmpty(quotationOptionBaseAdapter.fragmentList)) {
            for (Fragment fragment : quotationOptionBaseAdapter.fragmentList) {
                if (fragment instanceof OptionalMarketFragment
                        || fragment instanceof NewHkMarketFragment
                        || fragment instanceof NewHSHKSFragment) {
                    if (hidden) {
                        fragment.onHiddenChanged(true);
                    } else {
                        fragment.onHiddenChanged(quotationOptionBaseAdapter.getItem(pageIndex) != fragment);
                    }
                }
            }
        }
    }
}
