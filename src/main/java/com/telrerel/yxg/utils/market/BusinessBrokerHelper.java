/*
 * Fills the buy and sell columns of a broker queue from a BrokerSet and leaves each row's look to
 * the subclass. initLayout must run first to find the two column layouts and their count labels.
 * requestBrokerData fetches sets and passes the first to updateBrokerPush on the UI thread;
 * updateBrokerPush also takes pushed sets directly. fill flattens each price level into one spread
 * row followed by one row per broker, then shows as many rows as getMaxRow allows.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.bean.BrokerList;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股经纪队列：左边买盘、右边卖盘，每档先一行价位差（买盘 -N、卖盘 +N），下面是排队的经纪人，
 * 每边最多 getMaxRow 行。行的样子由子类的 createItemView 决定。
 */
public abstract class BusinessBrokerHelper {

    protected Context mContext;
    private LifecycleOwner owner;
    private LinearLayout mBuyLayout;
    private LinearLayout mSellLayout;
    private TextView mBuyCountView;
    private TextView mSellCountView;

    /**
     * The fragment becomes the lifecycle owner for the data request; the Context constructor
     * leaves the owner null.
     */
    public BusinessBrokerHelper(Fragment fragment) {
        this(fragment.getContext());
        this.owner = fragment;
    }

    public BusinessBrokerHelper(Context context) {
        this.mContext = context;
    }

    protected abstract View createItemView(Object obj, boolean isPositive);

    protected abstract void handlerItemView(LinearLayout layout, int index);

    protected abstract int getMaxRow(int count);

    protected int getItemWidth() {
        // Half the screen width, so each side gets one column.
        return mContext.getResources().getDisplayMetrics().widthPixels / 2;
    }

    protected int getItemHeight() {
        return UIUtils.dp2px(mContext, 22);
    }

    public int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_teletext_tab1;
    }

    public void initLayout(View rootView) {
        mBuyLayout = rootView.findViewById(R.id.teletext_tab1_buy_layout_id);
        mSellLayout = rootView.findViewById(R.id.teletext_tab1_sell_layout_id);
        mBuyCountView = rootView.findViewById(R.id.teletext_tab1_buy_rate_id);
        mSellCountView = rootView.findViewById(R.id.teletext_tab1_sell_rate_id);
    }

    /**
     * Clears both columns, and needs initLayout to have run.
     */
    public void initData() {
        mBuyLayout.removeAllViews();
        mSellLayout.removeAllViews();
    }

    public void requestBrokerData(SimpleStock stock) {
        new MarketDataRepository2(owner).requestBrokerSet(stock, 0, new AbstractListDataCallback<BrokerSet>() {
            @Override
            public void onUpdateDataList(final List<BrokerSet> list, int code, String msg) {
                // Posting to the view moves the update onto the UI thread, whatever thread the
                // callback arrives on.
                mBuyLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        updateBrokerPush(list.get(0));
                    }
                });
            }
        });
    }

    public void updateBrokerPush(BrokerSet brokerSet) {
        // Does nothing for a null set or before initLayout.
        if (brokerSet == null || mBuyLayout == null) {
            return;
        }
        fill(mBuyLayout, brokerSet.buyList, true);
        fill(mSellLayout, brokerSet.sellList, false);
        if (mBuyCountView != null) {
            mBuyCountView.setText(mContext.getString(R.string.broker_buy_count, brokerSet.buyCount));
            mSellCountView.setText(mContext.getString(R.string.broker_sell_count, brokerSet.sellCount));
        }
    }

    private void fill(LinearLayout layout, List<BrokerList> levels, boolean isBuy) {
        // Rows are rebuilt from scratch on every update.
        layout.removeAllViews();
        List<Object> rows = new ArrayList<>();
        if (levels != null) {
            for (BrokerList level : levels) {
                rows.add(level.spread);
                if (level.brokers != null) {
                    rows.addAll(level.brokers);
                }
            }
        }
        // Example: levels holding 3 and 2 brokers flatten to 7 rows (spread, 3 brokers, spread, 2
        // brokers). If getMaxRow(7) returns 5, the first five show; a larger limit is capped at 7.
        int max = Math.min(rows.size(), getMaxRow(rows.size()));
        for (int i = 0; i < max; i++) {
            View item = createItemView(rows.get(i), isBuy);
            layout.addView(item);
            // handlerItemView receives the row index, and only for rows the subclass built as a
            // LinearLayout.
            if (item instanceof LinearLayout) {
                handlerItemView((LinearLayout) item, i);
            }
        }
    }

    protected TextView createItemView(int width, int height) {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(12);
        view.setSingleLine(true);
        return view;
    }

    /**
     * A row sized by getItemWidth and getItemHeight; by default that is half the screen by 22 dp.
     */
    protected LinearLayout createColumnLayout() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(getItemWidth(), getItemHeight()));
        return layout;
    }
}
