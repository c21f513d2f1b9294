/*
 * Loads and shows tick-by-tick trades for one stock through a TickAdapter. requestTickData()
 * fetches the latest batch, the startTime overload fetches older trades, and pushed ticks are
 * appended only after the first batch has arrived. Presenter results are posted to the parent
 * view's thread. There, isGettingMore decides whether they replace the list or extend it.
 * Subclasses supply the view in inflate and the bid/ask display in updateBSPriceVolumeData.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.ListUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.TickAdapter;
import com.telrerel.yxg.viewmodel.market.quotation.TickSetPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BSTickDataWrap implements TickSetPresenter.ITickSetView {
    protected View mRootLayout = null;
    protected double lastClosePrice = 0d;
    protected ViewGroup mParentView;
    protected Context mContext;
    protected BaseStock mStock;
    protected TickAdapter mAdapter;
    protected boolean isInflated = false;
    protected String serverTime;
    private boolean isGettingMore = false;
    /**
     * Set once the first batch is shown; until then updateTickPushList ignores pushes.
     */
    private boolean isRequestTickDataDone = false;
    /**
     * Ticks asked for per request; it grows by 100 when a load-more adds nothing new to the list.
     */
    private int mEachRequestCount = 100;

    protected BSTickDataWrap(Context context, ViewGroup parent, BaseStock stock) {
        this.mContext = context;
        this.mParentView = parent;
        this.mStock = stock;
        mAdapter = new TickAdapter(context, stock.dec);
        mAdapter.setMarketId(stock.marketId);
        serverTime = mStock.time;
    }

///////////////////////////////////////////////////////////////////////////
    // 逐笔
///////////////////////////////////////////////////////////////////////////

    /**
     * 初始请求逐笔数据
     */
    public void requestTickData() {
        // Nothing is requested when needQuote returns false for this market.
        if (SubscribeUtils.needQuote(mContext, mStock.marketId)) {
            TickSetPresenter presenter = new TickSetPresenter(this);
            presenter.requestTickData(mStock.getSimpleStock(), mStock.tradeTimeId, getEachRequestCount());
        }
    }

    /**
     * 显示更多
     */
    public void requestTickData(String startTime) {
        if (SubscribeUtils.needQuote(mContext, mStock.marketId)) {
            // Routes the coming callback to updateTickDataMore. It is cleared when the request
            // returns a non-empty, error-free result, an empty list or an error.
            isGettingMore = true;
            // The start time becomes a trading day plus whole minutes after that day's time value;
            // a 5,400,000 ms difference divided by 60000 gives requestMin 90.
            String requestDay = PointSupplement.getInstance().getDayByServerTime(startTime);
            long dayDuration = DateTimeUtils.getTime(requestDay);
            long timeDuration = DateTimeUtils.getTime(startTime);
            int requestMin = (int) ((timeDuration - dayDuration) / 60000L);
            TickSetPresenter presenter = new TickSetPresenter(this);
            presenter.requestTickData(mStock.getSimpleStock(), requestDay, requestMin, getEachRequestCount());
        }
    }

    /**
     * 请求逐笔回调处理
     */
    private void updateTickDeal(final List<TickSet> onLoadedDataList, final int errorCode, final String errorMsg) {
        // The lock is on the class, so all instances share it. A list that is empty or carries an
        // error code skips both branches here.
        synchronized (BSTickDataWrap.class) {
            if (onLoadedDataList.size() > 0 && errorCode == 0) {
                if (isGettingMore) {
                    updateTickDataMore(onLoadedDataList);
                } else {
                    updateTickData(onLoadedDataList);
                }
                isGettingMore = false;
            }
        }
    }

    @Override
    public void onUpdateEmptyList(String errorMsg) {
        isGettingMore = false;
    }

    @Override
    public void onUpdateError(int errorCode, String errorMsg) {
        isGettingMore = false;
    }

    @Override
    public void setPresenter(TickSetPresenter presenter) {
    }

    @Override
    public void onUpdateDataList(final List<TickSet> onLoadedDataList, final int errorCode, final String errorMsg) {
        if (mParentView != null) {
            // Results are handled on the parent view's thread, and they are dropped when there is
            // no parent.
            mParentView.post(new Runnable() {
                @Override
                public void run() {
                    updateTickDeal(onLoadedDataList, errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * 获取逐笔初始化数据,倒序展示给用户
     */
    private void updateTickData(List<TickSet> onLoadedDataList) {
        // Only the first TickSet is used, and its ticks are reversed so the newest is first;
        // t1,t2,t3 is shown as t3,t2,t1.
        TickSet tickSet = onLoadedDataList.get(0);
        if (tickSet.ticks != null) {
            int length = tickSet.ticks.size();
            List<Tick> list = new ArrayList<>();
            for (int i = length - 1; i >= 0; i--) {
                list.add(tickSet.ticks.get(i));
            }
            isRequestTickDataDone = true;
            mAdapter.replaceAll(list);
        }
    }

    /**
     * 获取逐笔更多数据
     */
    private void updateTickDataMore(List<TickSet> onLoadedDataList) {
        // Any exception, for example from null ticks, is printed before the adapter is touched, so
        // the list stays as it was.
        try {
            TickSet tickSet = onLoadedDataList.get(0);
            int length = tickSet.ticks.size();
            List<Tick> currentList = mAdapter.getList();
            List<Tick> moreList = new ArrayList<>(length);
            for (int i = length - 1; i >= 0; i--) {
                moreList.add(tickSet.ticks.get(i));
            }
            List<Tick> appendList = ListUtils.appendMore(currentList, moreList);
            // When the server returned ticks but merging added none, the next request asks for 100
            // more.
            if (appendList.size() == currentList.size() && moreList.size() > 0)
                addEachRequestCount(100);
            mAdapter.addAll(appendList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLastClosePrice(double lastClosePrice) {
        this.lastClosePrice = lastClosePrice;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    boolean isSlideToBottom(RecyclerView recyclerView) {
        return AppUtil.isSlideToBottom(recyclerView);
    }

    /**
     * 把盘口放进容器（只放一次）并重新请求逐笔
     */
    public void refresh() {
        inflate();
        requestTickData();
    }

    public abstract void updateBSPriceVolumeData(Symbol s);

    public void updateTickPushList(List<TickPush> pushList) {
        if (isRequestTickDataDone) {

            // Pushes go in as Ticks, in arrival order, at the adapter's end.
            List<Tick> tickList = new ArrayList<>(pushList.size());
            tickList.addAll(pushList);
            mAdapter.append(tickList);
        }
    }

    int getEachRequestCount() {
        return mEachRequestCount;
    }

    void addEachRequestCount(int parameter) {
        // Negative amounts add nothing, so this can only raise the batch size.
        mEachRequestCount += parameter >= 0 ? parameter : 0;
    }

    public void setEachRequestCount(int eachRequestCount) {
        mEachRequestCount = eachRequestCount;
    }

    public boolean isGettingMore() {
        return isGettingMore;
    }

    int getDefaultEachRequestCount() {
        return 100;
    }

    public abstract View inflate();
}
