/*
 * Hong Kong market child screen: it feeds the shared child-market base class with index stocks,
 * ranking parameters and market id 2002, and draws an up/down proportion bar. lazyloadData
 * requests all data and starts the timer refresh, and onHiddenChanged stops or restarts that timer
 * with visibility. Up/down counts arrive through updateMarketUpDown and are posted to the handler
 * before the bar is resized.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.HotStockHandler;
import com.telrerel.yxg.view.widget.market.MarketMenuPager;
import com.telrerel.yxg.view.widget.market.ProportionLayout;
import com.telrerel.yxg.view.widget.market.RankingStockHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SensorsDataFragmentTitle(title = "行情-港股")

public class NewHkMarketFragment extends NewAbsChildMarketFragment {

    // 上涨下跌比例
    private ProportionLayout mProportionLayout;

    /**
     * Stores the flag under "arg", and when it is true calls onFragmentShown on the new instance
     * before it is attached.
     */
    public static NewHkMarketFragment create(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg", value);
        NewHkMarketFragment hkMarketFragment = new NewHkMarketFragment();
        hkMarketFragment.setArguments(bundle);
        if (value) {
            hkMarketFragment.onFragmentShown();
        }
        return hkMarketFragment;
    }

    @Override
    protected void initIndexContainer(LinearLayout container) {
        // Existing children are cleared first so a repeated call does not stack bars.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        int xy = UIUtils.dp2px(AppContextHolder.getAppContext(), 20f);
        ProportionLayout proportionLayout = new ProportionLayout(getActivity());
        // The bar starts at an even 50/0/50 split so it has a shape before real counts arrive. It
        // is 16 dp tall with 20 dp side margins.
        proportionLayout.setProportion(50, 0, 50);
        proportionLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mProportionLayout = proportionLayout;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BUtils.dp2px(16));
        params.leftMargin = xy;
        params.rightMargin = xy;
        container.addView(proportionLayout, params);


    }

    @Override
    protected void initIndexContainerNew(LinearLayout container) {
        // The container is cleared first, then filled with the MarketMenuPager root view only if
        // that view is non-null.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        View view = (new MarketMenuPager(getContext())).getRootView();
        if (view != null) {
            container.addView(view);
        }

    }

    @Override
    protected void initRankingHandler(RankingStockHandler mRankingStockHandler) {
        mRankingStockHandler.inflateSectionView(getActivity(),
                RankingStockHandler.createGemRankingSections(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void lazyloadData() {
        super.lazyloadData();
        requestAll();
        startTimerRefresh();
    }

    @Override
    public void updateMarketUpDown(final UpDownNum upDownNum) {
        // The bar is updated on the handler, and the null check covers counts that arrive before
        // initIndexContainer has created the bar.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mProportionLayout != null) {
                    mProportionLayout.setProportion(upDownNum.up, 0, upDownNum.down);
                }
            }
        });
    }

    @Override
    protected List<SimpleStock> getIndexStocks() {
        return Stocks.getHKIndexStocks();
    }

    @Override
    protected SparseArray<Parameter> getRankingParameters() {
        // Three ranking entries under keys 12, 13 and 14. Each starts from getDefaultParameter,
        // gets one stock filter, and uses sortFieldType 1.
        SparseArray<Parameter> parameterArray = new SparseArray<>(4);
        final Parameter p15 = getDefaultParameter();
        p15.stocks = new ArrayList<>(2);
        p15.stocks.add(new SimpleStock(2900, "", 3));
        p15.sortFieldType = 1;
        parameterArray.put(12, p15);

        final Parameter p16 = getDefaultParameter();
        p16.stocks = new ArrayList<>(1);
        p16.stocks.add(new SimpleStock(2002, ""));
        p16.sortFieldType = 1;
        parameterArray.put(13, p16);

        final Parameter p17 = getDefaultParameter();
        p17.stocks = new ArrayList<>(1);
        p17.stocks.add(new SimpleStock(2031, ""));
        p17.sortFieldType = 1;
        parameterArray.put(14, p17);
        return parameterArray;
    }

    /**
     * The timer refresh runs only while the fragment is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTimerRefresh();
        } else {
            startTimerRefresh();
        }
    }

    @Override
    protected void initHotHandler(HotStockHandler mHotStockHandler) {
    }

    @Override
    protected List<SimpleStock> getRankingStocks() {
        // No separate ranking stocks, no hot block and an empty hot handler; ranking relies on
        // getRankingParameters alone.
        return Collections.emptyList();
    }

    @Override
    protected SparseArray<Parameter> getHotMarketBlock() {
        return null;
    }

    @Override
    protected int getMarketId() {
        return 2002;
    }

    @Override
    public void updateMarketUpDown(final List<UpDownNum> upDownNums) {
    }

    @Override
    protected boolean needGettingUpDownData() {
        return true;
    }

}
