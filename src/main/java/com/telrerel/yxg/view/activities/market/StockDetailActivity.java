/*
 * Stock detail pager that extends AbsCommonDetailActivity. Each page is a PagerFragment, and the
 * inherited mStocks and mPosition decide which stocks are shown and which page comes first.
 * initChildData and onPagerChanged recheck the delay-quote banner for the current stock, and they
 * and the menu hooks set which entries of the bottom dialog are visible.
 * handleRelativeWarrantOption updates those entries from lookups of related symbols. getParameters
 * converts the items of a list adapter into the BaseStock list that the pager works from, and
 * onLandscapeInvoked opens the landscape chart with the same list and position.
 */
package com.telrerel.yxg.view.activities.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.fragment.market.quotation.AbstractChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.PagerFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public abstract class StockDetailActivity extends AbsCommonDetailActivity implements AbstractChartFragment.LandscapeInvokeListener {
    public static final String TAG = "StockDetailActivity";

    /**
     * Set when the landscape chart is opened and cleared on the next onResume.
     */
    private boolean isGotoLandsActivity = false;

    /**
     * 将列表适配器中的条目转换为股票列表
     *
     * @param adapterView 列表控件
     * @return List<BaseStock>
     */
    protected static List<BaseStock> getParameters(AdapterView<?> adapterView) {
        // The adapter must be a BaseAdapter or the cast throws. Items of any type other than the
        // four handled are skipped, so the result can be shorter than getCount(). Symbol and
        // Warrant items are copied into new BaseStock objects, and BaseStock items are added as
        // they are.
        BaseAdapter adapter = (BaseAdapter) adapterView.getAdapter();
        final int count = adapter.getCount();
        List<BaseStock> stocks = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Symbol) {
                BaseStock stock = new BaseStock();
                stock.copyOnly((Symbol) item);
                stocks.add(stock);
            } else if (item instanceof BaseStock) {
                BaseStock stock = (BaseStock) item;
                stocks.add(stock);
            } else if (item instanceof HotStock) {
                BaseStock stock = ((HotStock) (item)).getBaseStock();
                stocks.add(stock);
            } else if (item instanceof Warrant) {
                BaseStock stock = new BaseStock();
                stock.copy((Warrant) item, adapterView.getContext());
                stocks.add(stock);
            }
        }
        return stocks;
    }

    @Override
    protected void initChildView() {

    }

    @Override
    protected void updateHKStockBottomMenuState(BaseStock stock) {
        super.updateHKStockBottomMenuState(stock);

        // After the base update, the optional button, the more button and both trade buttons are
        // forced visible and enabled. The bottom dialog starts with Wolun and Qiquan hidden until
        // handleRelativeWarrantOption reports related symbols.
        ll_add_optional.setVisibility(View.VISIBLE);
        tv_buy_in.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.color_ff2828));
        tv_sell_out.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.find_blue_clor));
        tv_buy_in.setEnabled(true);
        tv_sell_out.setEnabled(true);
        buy_sell_center_line.setVisibility(View.GONE);

        ll_more.setVisibility(View.VISIBLE);
        if (null != bottomDialogBuilder) {
            bottomDialogBuilder.setDaLiShiVisiable(true);
            // 默认为false
            bottomDialogBuilder.setWolunVisiable(false);
            bottomDialogBuilder.setQiquanVisiable(false);
        }
    }

    /**
     * Sticky across responses. Once a Turbine or Ushikuma lookup reports a related symbol it stays
     * true, so a later lookup with none does not hide Wolun again. For example, a Turbine response
     * with symbols followed by an Ushikuma response without them leaves Wolun visible.
     */
    private boolean hasWarrantFlag = false;

    @Override
    protected void handleRelativeWarrantOption(final RelativeWarrantOption warrantOption) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (warrantOption != null) {
                    if (warrantOption.isOption()) {
                        if (null != bottomDialogBuilder) {
                            bottomDialogBuilder.setQiquanVisiable(warrantOption.hasRelativeSymbol());
                        }
                    } else if (warrantOption.isTurbine() || warrantOption.isUshikuma()) {
                        // The null branch below hides both entries without resetting this flag, so
                        // the next Turbine or Ushikuma response shows Wolun again if the flag is
                        // already true.
                        hasWarrantFlag = hasWarrantFlag || warrantOption.hasRelativeSymbol();
                        if (null != bottomDialogBuilder) {
                            bottomDialogBuilder.setWolunVisiable(hasWarrantFlag);
                        }
                    }
                } else {
                    if (null != bottomDialogBuilder) {
                        bottomDialogBuilder.setWolunVisiable(false);
                        bottomDialogBuilder.setQiquanVisiable(false);

                    }
                }

            }
        });
    }

    @Override
    protected void initChildData() {
        updateOptionalState();
        checkDelayQuoteServer();

        BaseStock baseStock = getCurrentItem();
        // getCurrentItem is used without a null check, so a current stock must exist when this
        // runs. DaLiShi is shown only for HK stocks whose Stocks.getStockType is non-zero.
        int marketId = baseStock.marketId;
        int type = Stocks.getStockType(marketId);
        if (Stocks.isHKStock(marketId) && type != 0) {
            if (null != bottomDialogBuilder) {
                bottomDialogBuilder.setDaLiShiVisiable(true);
            }
        } else {
            if (null != bottomDialogBuilder) {
                bottomDialogBuilder.setDaLiShiVisiable(false);
            }
        }
    }

    @Override
    protected void onDelayQuoteClicked(View v) {

    }

    /**
     * 创建指定位置的页面
     *
     * @param i 索引位置
     */
    @Override
    protected Fragment createFragment(int i) {
        Bundle bundle = new Bundle();
        // "what" is true only for the page at mPosition, the page that is first shown.
        bundle.putBoolean("what", i == mPosition);
        bundle.putString("from", mPageFrom);
        PagerFragment pagerFragment = new PagerFragment();
        pagerFragment.setTitleHandler(mTitleHandler);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    /**
     * Keeps HK-market stocks that are not indices, then moves the current stock to the front. With
     * mStocks [A(HK), B(other), C(HK)], mPosition 2 gives [C, A], and mPosition 1 gives [B, A, C]
     * because the current stock is inserted even when it did not pass the filter. An out-of-range
     * mPosition is caught, and the filtered list is returned unchanged.
     */
    public List<BaseStock> getHKStocks() {
        List<BaseStock> stocks = mStocks;
        List<BaseStock> hkStocks = new ArrayList<>();
        for (BaseStock stock : stocks) {
            if (Stocks.isHKMarket(stock.marketId) && !Stocks.isIndex(stock.marketId)) {
                hkStocks.add(stock);
            }
        }
        try {
            BaseStock stock = stocks.get(mPosition);
            // remove uses equals and drops only the first match, so the current stock is not
            // listed twice.
            hkStocks.remove(stock);
            hkStocks.add(0, stock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hkStocks;
    }

    @Override
    protected void onPagerChanged(int position) {
        super.onPagerChanged(position);
        // The banner depends on the stock on the new page, so it is rechecked on every page
        // change.
        checkDelayQuoteServer();
    }

    private void checkDelayQuoteServer() {
        BaseStock baseStock = getCurrentItem();
        int marketId = baseStock.marketId;
        // The delay banner shows only for an HK stock when SubscribeUtils.isLevel2() is false.
        // Every other case hides it.
        if (Stocks.isHKStock(marketId)) {
            if (!SubscribeUtils.isLevel2()) {
                mDelayQuoteView.setVisibility(View.VISIBLE);
                return;
            }
        }
        mDelayQuoteView.setVisibility(View.GONE);
    }

    @Override
    public void onLandscapeInvoked(int newType, String time, String high, int low) {
        isGotoLandsActivity = true;
        // The landscape screen receives the whole stock list and the current position, so it can
        // page through the same stocks, along with the chart type and values from the fragment.
        StockDetailLandscapeActivity.start(StockDetailActivity.this, mStocks, mPosition, newType, false, time, high, low);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGotoLandsActivity) {
            isGotoLandsActivity = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onScreenOn() {
        // 屏幕重新点亮后，页面处于当前页面上，则尝试去刷新
        if (mAdapter != null && mViewPager != null) {
            // Only the visible page is refreshed, and only when it is a PagerFragment.
            int position = mViewPager.getCurrentItem();
            Fragment fragment = mAdapter.getFragment(position);
            if (fragment instanceof PagerFragment) {
                ((PagerFragment) fragment).refresh();
            }
        }
        // Logs an empty message tagged with the runtime class name, so the tag names the concrete
        // subclass.
        LogUtils.infoWithTag(getClass().getSimpleName(), "");
    }


}
