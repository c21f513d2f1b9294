/*
 * Logged-in trade home screen with a fund summary, four action buttons and a three-page ViewPager
 * of holdings, orders and more. The tab views and the pager stay in step both ways: a tab click
 * sets the pager page, and each page change updates tab selection and refreshes that page. refresh
 * reloads the fund summary and every page; it runs each time the fragment is shown again, but not
 * on the first show, because initViewData has already loaded the money. As an
 * OnChangeEntrustListener, it receives row clicks from its child pages and opens the order screen
 * to sell a holding or to modify an order.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.trade.activity.OnChangeEntrustListener;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.activity.TradeQueryActivity;
import com.telrerel.yxg.view.trade.adapter.TradePageAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.DealRecord2;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情-交易（已登录）：资金概览、买入/卖出/撤单/全部功能入口，持仓、委托、更多三个标签页。
 * 点击持仓进入卖出，改单进入下单页的改单模式
 */
public class TradeMainFragment extends TradeBaseFragment implements OnChangeEntrustListener, View.OnClickListener {

    private final TradeApi tradeApi = new TradeApi();
    /**
     * The order here matches the tabs array and the title array, so index i is the same page in
     * all three.
     */
    private final List<TradeBaseFragment> pages = new ArrayList<>();
    private ViewPager viewPager;
    private TextView[] tabs;
    private TextView fundAccountView;
    private TextView assetView;
    private TextView marketValueView;
    private TextView enableBalanceView;

    @Override
    protected int getLayoutResource() {
        return R.layout.trade_main_fragment;
    }

    @Override
    protected void initLayoutView(View view) {
        fundAccountView = view.findViewById(R.id.tv_fund_account);
        assetView = view.findViewById(R.id.tv_total_asset);
        marketValueView = view.findViewById(R.id.tv_market_value);
        enableBalanceView = view.findViewById(R.id.tv_enable_balance);
        view.findViewById(R.id.tv_trade_buy).setOnClickListener(this);
        view.findViewById(R.id.tv_trade_sell).setOnClickListener(this);
        view.findViewById(R.id.tv_trade_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_trade_all).setOnClickListener(this);
        tabs = new TextView[]{view.findViewById(R.id.tv_tab_hold), view.findViewById(R.id.tv_tab_entrust), view.findViewById(R.id.tv_tab_more)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // The lambda reads viewPager only when the tab is clicked, so the pager being assigned
            // a few lines later is fine.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(index));
        }
        pages.add(new TradeMainTabHoldFragment());
        pages.add(new TradeMainTabEntrustFragment());
        pages.add(new TradeMoreFragment());
        viewPager = view.findViewById(R.id.trade_view_pager);
        // A limit equal to the page count (3) keeps every page alive once created, so refresh() on
        // any page works on existing views.
        viewPager.setOffscreenPageLimit(pages.size());
        // The child fragment manager makes this fragment the pages' parent, which is how
        // TradeHoldFragment.findEntrustListener reaches onEntrustChanged here.
        viewPager.setAdapter(new TradePageAdapter(getChildFragmentManager(), pages,
                new String[]{getString(R.string.trade_tab_hold), getString(R.string.trade_tab_entrust), getString(R.string.str_more)}));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Each page reloads when it is swiped or tapped into view.
                pages.get(position).refresh();
            }
        });
        // onPageSelected does not fire for the initial page, so the first tab is marked here.
        selectTab(0);
    }

    /**
     * Marks only the tab at position as selected. A position outside 0 to 2 leaves all tabs
     * unselected.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        requestMoney();
    }

    /**
     * 资金概览（401）
     */
    private void requestMoney() {
        // Label is the selected fund account number when one is set, otherwise the login account
        // name.
        fundAccountView.setText(AccountCache.getSelectedAccount() != null ? AccountCache.getSelectedAccount().fundAccount : AccountCache.getAccountName());
        tradeApi.queryFundInfo(AccountCache.getPassword(), "", "", this, new AbstractListDataCallback<MoneyInfo>() {
            @Override
            public void onUpdateDataList(List<MoneyInfo> list, int total, String msg) {
                // Only the first record of the result is shown.
                final MoneyInfo money = list.get(0);
                post(() -> {
                    // Each amount is formatted to two decimals, grouped with commas and prefixed
                    // by its label string.
                    assetView.setText(getString(R.string.trade_total_asset) + NumberUtils.addCommas(NumberUtils.format(money.asset, 2, true)));
                    marketValueView.setText(getString(R.string.trade_market_value) + NumberUtils.addCommas(NumberUtils.format(money.marketValue, 2, true)));
                    enableBalanceView.setText(getString(R.string.trade_enable_balance) + NumberUtils.addCommas(NumberUtils.format(money.enableBalance, 2, true)));
                });
            }
        });
    }

    @Override
    public void refresh() {
        requestMoney();
        for (TradeBaseFragment page : pages) {
            page.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stamps the current time into AccountCache on every resume.
        AccountCache.setLastUpdateTime(System.currentTimeMillis());
    }

    @Override
    protected void onFragmentShown(boolean isFirstShown) {
        // The first show is skipped because initViewData has just requested the money and each
        // page loads its own data.
        if (!isFirstShown) {
            refresh();
        }
    }

    @Override
    protected void onFragmentHidden(boolean isFirstHidden) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_trade_buy || id == R.id.tv_trade_sell) {
            // Buy and sell share one call with a null stock, so the user searches on the order
            // screen. Type 0 means a new order; TradeOrderFragment treats only 1 as modify.
            TradeBaseActivity.start(getContext(), (BaseStock) null, id == R.id.tv_trade_buy ? "B" : "S", 0, TradeOrderActivity.class);
        } else if (id == R.id.tv_trade_cancel) {
            // Opens the query screen in its withdrawable mode for cancelling orders.
            TradeQueryActivity.start(getContext(), TradeQueryActivity.WITHDRAWABLE);
        } else if (id == R.id.tv_trade_all) {
            startActivity(new Intent(getContext(), TAllActivity.class));
        }
    }

    /**
     * 持仓：以该股票打开卖出；改单：打开下单页的改单模式
     */
    @Override
    public void onEntrustChanged(TradeBaseFragment mFragment, Object mData, String mEntrustNo, int operateType) {
        // Clicks with any other mode and data pairing are ignored.
        if (operateType == MODE_HOLD && mData instanceof DealRecord2) {
            DealRecord2 hold = (DealRecord2) mData;
            // Builds a stock from the holding's name, code and market so the order screen can
            // quote it at once; the price arguments are NaN.
            BaseStock stock = BaseStock.create(hold.stockNamegb, hold.stockCode, hold.market, 3, Double.NaN, Double.NaN);
            TradeBaseActivity.start(getContext(), stock, "S", 0, TradeOrderActivity.class);
        } else if (operateType == MODE_CHANGE_ENTRUST && mData instanceof EntrustOrder2) {
            EntrustOrder2 order = (EntrustOrder2) mData;
            // Type 1 puts TradeOrderFragment into modify mode, and the order's own side is passed
            // as the direction.
            TradeBaseActivity.start(getContext(), order, order.entrustBS, 1, TradeOrderActivity.class);
        }
    }
}
