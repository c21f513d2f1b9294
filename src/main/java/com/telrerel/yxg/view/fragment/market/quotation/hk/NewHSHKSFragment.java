/*
 * Shows the cross-border connect quota screen: a header of four quote slots and a tabbed pager of
 * HSHKPagerFragment lists. initLayout builds the pages and wires the refresh layout, tab strip and
 * pager; the first lazyloadData and every pull-to-refresh call getData, which requests one symbol
 * per header slot. Each reply becomes an HSHKBaseStock, is posted to the fragment's handler, and
 * reaches updateView, which writes the scaled price and a remaining amount (a threshold minus the
 * price) into that slot's TextViews. currentPage is shared state: set by the pager, it picks the
 * page that receives refresh, load-more and visibility changes.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.bean.HSHKBaseStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.NewMarketAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

@SensorsDataFragmentTitle(title = "行情-沪深港通")
@SensorsDataIgnoreTrackAppViewScreen
public class NewHSHKSFragment extends NewBaseFragment {

    /**
     * Remaining-amount labels, filled by updateView: hk_sh_entering for slot 0, sh_stock_market
     * for 1, hk_entering_sz_market for 2 and sz_entering_hk_market for 3.
     */
    private TextView hk_sh_entering, sh_stock_market, hk_entering_sz_market, sz_entering_hk_market;
    private TabLayout tabLayout;
    /**
     * Tab titles handed to the pager adapter; they are resolved from the application context when
     * the fragment instance is constructed, not when its view is created.
     */
    final String[] title = new String[]{AppContextHolder.getAppContext().getString(R.string.sz_hk), AppContextHolder.getAppContext().getString(R.string.hk_sz), AppContextHolder.getAppContext().getString(R.string.sh_hk), AppContextHolder.getAppContext().getString(R.string.hk_sh)};
    private ViewPager mViewPager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Pager pages in ViewPager order, so a pager position can be used directly as an index into
     * this list.
     */
    private List<HSHKPagerFragment> mFragments = new ArrayList<>(4);
    private NewMarketAdapter mNewMarketAdapter;
    private int mPosition = 0;
    /**
     * Last position reported by onPageSelected, starting at 0; refresh, load-more and
     * onHiddenChanged use it to pick the active page.
     */
    private int currentPage = 0;
    private MarketDataRepository2 mPresenter;

    /**
     * Price labels for the four header slots, in slot order 0 to 3.
     */
    private TextView deep_stock_pass, hk_stock_connect_sz, sh_stock_exchange, hk_stock_connect_sh;
    private MarketAdapter mAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout(View view) {
        hk_sh_entering = (TextView) view.findViewById(R.id.hk_sh_entering);
        sh_stock_market = (TextView) view.findViewById(R.id.sh_stock_market);
        hk_entering_sz_market = (TextView) view.findViewById(R.id.hk_entering_sz_market);
        sz_entering_hk_market = (TextView) view.findViewById(R.id.sz_entering_hk_market);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        deep_stock_pass = (TextView) view.findViewById(R.id.deep_stock_pass);
        hk_stock_connect_sz = (TextView) view.findViewById(R.id.hk_stock_connect_sz);
        sh_stock_exchange = (TextView) view.findViewById(R.id.sh_stock_exchange);
        hk_stock_connect_sh = (TextView) view.findViewById(R.id.hk_stock_connect_sh);

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_id);
        // Without MarketTouchState support only two pages are added, so pager positions 0 and 1
        // hold the pages built with type 1 and type 3, and the type no longer equals the position.
        if (MarketTouchState.isSupported()) {
            mFragments.add(createFragment(R.string.sz_hk, 0, IndexStockConstants.SZHK05_STOCK));
        }
        mFragments.add(createFragment(R.string.hk_sz, 1, IndexStockConstants.SZHK04_STOCK));
        if (MarketTouchState.isSupported()) {
            mFragments.add(createFragment(R.string.sh_hk, 2, IndexStockConstants.SHHK05_STOCK));
        }
        mFragments.add(createFragment(R.string.hk_sh, 3, IndexStockConstants.SHHK04_STOCK));

        // Keeps the tab strip out of the analytics SDK's automatic view tracking.
        SensorsDataAPI.sharedInstance().ignoreView(tabLayout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Load-more goes only to the current page, and only if that page implements
        // OnLoadmoreListener; the footer is finished right away whether or not the page handled
        // it.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Object pagerFragment = mFragments.get(currentPage);
                if (pagerFragment instanceof OnLoadmoreListener) {
                    ((OnLoadmoreListener) pagerFragment).onLoadmore(refreshlayout);
                }
                refreshLayout.finishLoadmore();
            }
        });
        // Refresh forwards to the current page, marks it shown, then re-requests every header
        // quote. finishRefresh runs at once and does not wait for those asynchronous replies.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Object pagerFragment = mFragments.get(currentPage);
                if (pagerFragment instanceof OnRefreshListener) {
                    ((OnRefreshListener) pagerFragment).onRefresh(refreshlayout);
                }
                HSHKPagerFragment fragment = mFragments.get(currentPage);
                if (fragment != null){
                    fragment.onFragmentShown();
                }
                getData();
                refreshLayout.finishRefresh();
            }
        });
        mNewMarketAdapter = new NewMarketAdapter(getChildFragmentManager(), mFragments, title, getContext());
        // The limit is the title count, so every page stays alive and switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(title.length);
        mViewPager.setAdapter(mNewMarketAdapter);
        // setupWithViewPager makes one tab per adapter page; the loop then swaps each tab's
        // default view for the adapter's custom view.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mNewMarketAdapter.getTabView(i));
            }
        }

        // The first tab is styled as selected by hand because the selection listener is registered
        // afterwards and gets no callback for the initial tab. This line needs at least one tab
        // with a custom view.
        TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_layout_text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
        textView.setBackgroundResource(R.drawable.tablayout_item_pressed);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets the title color and the pressed background;
                // onTabUnselected reverts to the assist color and the normal background.
                if (tab != null && tab.getCustomView() != null) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_layout_text);
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
                    tv.setBackgroundResource(R.drawable.tablayout_item_pressed);
                    SensorsDataAPI.sharedInstance().ignoreView(tabLayout);
                }
                // Selection is passed to the analytics helper explicitly, and this happens even
                // when the tab has no custom view.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_layout_text);
                    tv.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_assist_text));
                    tv.setBackgroundResource(R.drawable.tablayout_item_normal);
                    SensorsDataAPI.sharedInstance().ignoreView(tv);
                    SensorsDataAPI.sharedInstance().ignoreView(tabLayout);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page learns whether it is hidden: with four pages and position 1, pages 0,
                // 2 and 3 get true and page 1 gets false.
                currentPage = position;

                if (!CollectionUtils.isEmpty(mFragments)) {
                    for (int i = 0; i < mFragments.size(); i++) {
                        NewHSHKSFragment.this.mFragments.get(i).onHiddenChanged(i != position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The first lazy load fills the header; the pages load their own lists.
     */
    @Override
    protected void lazyloadData() {
        super.lazyloadData();
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmnet_new_hs_hks;
    }

    /**
     * The first argument is a header slot (0 to 3), not a pager position. Slots 0 and 2 are
     * requested only when MarketTouchState.isSupported() is true.
     */
    private void getData() {
        if (MarketTouchState.isSupported()) {
            requestSymbolQuotation(0, IndexStockConstants.SZHK05_STOCK);
        }
        requestSymbolQuotation(1, IndexStockConstants.SZHK04_STOCK);
        if (MarketTouchState.isSupported()) {
            requestSymbolQuotation(2, IndexStockConstants.SHHK05_STOCK);
        }
        requestSymbolQuotation(3, IndexStockConstants.SHHK04_STOCK);
    }

    /**
     * Resolves the title resource to text and builds the page through HSHKPagerFragment.craete
     * with the argument bundle below.
     */
    private HSHKPagerFragment createFragment(int titleId, int type, SimpleStock stock) {
        return HSHKPagerFragment.craete(createBundle(getString(titleId), type, stock));
    }

    /**
     * Packs the page arguments under the keys "title", "type" and "object"; the stock travels as a
     * Serializable.
     */
    private Bundle createBundle(String title, int type, SimpleStock stock) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        bundle.putSerializable("object", stock);
        return bundle;
    }

    /**
     * 请求指数行情
     *
     * @param index 指数位置，用于更新ui
     * @param stock 要请求的指数
     */
    private void requestSymbolQuotation(final int index, SimpleStock stock) {
        // The request holds a single new SimpleStock that carries only the market id and code of
        // the given index.
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(new SimpleStock(stock.marketId, stock.code));
        // The repository is created on the first request, bound to this fragment, and reused by
        // every later slot request.
        if (mPresenter == null) {
            mPresenter = new MarketDataRepository2(this);
        }

        // The reply is posted to the fragment's handler before updateView runs. `index` is
        // captured so each reply lands in the slot that asked for it.
        mPresenter.requestSymbolsWithInfo(stocks, new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int what, String code) {
                // Only the first symbol is used; an empty list would throw
                // IndexOutOfBoundsException here.
                final Symbol symbol = list.get(0);
                final HSHKBaseStock stock1 = new HSHKBaseStock();
                stock1.copyOnly(list.get(0));
                // restLimit is set to the raw price here, but updateView derives the remaining
                // amount from price again and does not read this field.
                stock1.restLimit = symbol.price;
                stock1.riseRate = symbol.riseRate;
                stock1.price = symbol.price;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(index, stock1);
                    }
                });
            }
        });
    }


    /**
     * Returns quietly on a null stock or a detached fragment. Until isInitDone is true it re-posts
     * itself every 500 ms, so an early reply is shown once the views exist.
     */
    public void updateView(final int index, final HSHKBaseStock stock) {
        if (stock == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (isInitDone) {
            Context ctx = getActivity();
            String[] unitStr = ctx.getResources().getStringArray(R.array.number_unit);
            // The price is multiplied by 1,000,000 before formatting with the number-unit strings
            // to 2 decimals; a price of 1.5 is passed as 1,500,000.
            if (index == 0) {
                deep_stock_pass.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }
            if (index == 1) {
                hk_stock_connect_sz.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }
            if (index == 2) {
                sh_stock_exchange.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }
            if (index == 3) {
                hk_stock_connect_sh.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }
            double limit;
            // The threshold depends on the code: SHHK04 and SZHK04 use 42000.0, any other code
            // uses 52000.0. For SZHK04 at a price of 150, limit is 41850.
            if (!"SHHK04".equals(stock.code) && !"SZHK04".equals(stock.code)) {
                if (index == 0) {
                    deep_stock_pass.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                if (index == 1) {
                    hk_stock_connect_sz.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                if (index == 2) {
                    sh_stock_exchange.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                if (index == 3) {
                    hk_stock_connect_sh.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                limit = 52000.0 - stock.price;
            } else {
                if (index == 0) {
                    deep_stock_pass.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                if (index == 1) {
                    hk_stock_connect_sz.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                if (index == 2) {
                    sh_stock_exchange.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                if (index == 3) {
                    hk_stock_connect_sh.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
                }
                limit = 42000.0 - stock.price;
            }

            if (index == 0) {
                deep_stock_pass.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }
            if (index == 1) {
                hk_stock_connect_sz.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }
            if (index == 2) {
                sh_stock_exchange.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }
            if (index == 3) {
                hk_stock_connect_sh.setText(QuoteUtils.getAmount(stock.price * 1000000d, 2, false,  unitStr));
            }

            // Scaled by the same 1,000,000 as the price label, so 41850 becomes 41,850,000,000.
            final double restLimit = limit * 1000000d; //剩余量
            // The color comes from BUtils.getColor applied to the unscaled limit.
            int color = BUtils.getColor(ctx, limit);
            String unit = "";
            // Only a positive, non-NaN amount gets a "+" prefix; zero, negative and NaN amounts
            // get no prefix here.
            if (!Double.isNaN(restLimit)) {
                if (restLimit > 0) {
                    unit = "+";
                }
            }

            if (index == 0) {
                hk_sh_entering.setTextColor(color);
                hk_sh_entering.setText(unit + QuoteUtils.getAmount(restLimit, 2, false,  unitStr));
            } else if (index == 1) {
                sh_stock_market.setTextColor(color);
                sh_stock_market.setText(unit + QuoteUtils.getAmount(restLimit, 2, false,  unitStr));
            } else if (index == 2) {
                hk_entering_sz_market.setTextColor(color);
                hk_entering_sz_market.setText(unit + QuoteUtils.getAmount(restLimit, 2, false,  unitStr));
            } else if (index == 3) {
                sz_entering_hk_market.setTextColor(color);
                sz_entering_hk_market.setText(unit + QuoteUtils.getAmount(restLimit, 2, false,  unitStr));
            }
        } else {
            // Retry path for replies that arrive before layout initialization has finished.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateView(index, stock);
                }
            }, 500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When hidden, every page is told it is hidden; when shown, only the page at currentPage
        // is told it is visible and the others stay hidden.
        if (!CollectionUtils.isEmpty(mFragments)) {
            for (int i = 0; i < mFragments.size(); i++) {
                if (hidden) {
                    mFragments.get(i).onHiddenChanged(true);
                } else {
                    HSHKPagerFragment pagerFragment = mFragments.get(i);
                    if (i == currentPage) {
                        pagerFragment.onHiddenChanged(false);

                    } else {
                        pagerFragment.onHiddenChanged(true);

                    }
                }
            }
        }
    }


}
