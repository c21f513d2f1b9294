/*
 * Lists the user's holdings with the shared scroll-list base and hands a tapped row to whichever
 * parent fragment or host activity implements OnChangeEntrustListener, tagged MODE_HOLD. Layout
 * setup installs the header and HoldingAdapter. initViewData and refresh both issue the same
 * request, and its results reach the list through the base class's listCallback.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.activity.OnChangeEntrustListener;
import com.telrerel.yxg.view.trade.adapter.HoldingAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;

import java.util.ArrayList;

/**
 * 持仓查询（504）；点击持仓交给宿主的 OnChangeEntrustListener（MODE_HOLD）
 */
public class TradeHoldFragment extends TradeScrollFragment {
    private HoldingAdapter adapter;
    private final TradeApi tradeApi = new TradeApi();

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_trade, null);
        baseRecyclerAdapter = adapter = new HoldingAdapter(getContext(), new ArrayList<>(), R.layout.item_for_hold);
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        request();
    }

    /**
     * Shared by the first load and by refresh. The spinner is cleared by the callback in each
     * outcome.
     */
    private void request() {
        setRefreshing(true);
        tradeApi.requestOrderStatusDefault("", "", this, listCallback(adapter));
    }

    @Override
    protected void onItemClick(Object item, int position) {
        // item is the adapter row the base class looked up by position. If no listener is found,
        // the tap does nothing.
        OnChangeEntrustListener listener = findEntrustListener(this);
        if (listener != null) {
            listener.onEntrustChanged(this, item, "", OnChangeEntrustListener.MODE_HOLD);
        }
    }

    /**
     * 依次在父Fragment与宿主Activity中查找 OnChangeEntrustListener
     */
    static OnChangeEntrustListener findEntrustListener(TradeBaseFragment fragment) {
        // The parent fragment is checked before the activity, so a hosting fragment such as
        // TradeMainFragment, which adds its pages through its child fragment manager, takes
        // precedence. Null comes back when neither implements the interface.
        if (fragment.getParentFragment() instanceof OnChangeEntrustListener) {
            return (OnChangeEntrustListener) fragment.getParentFragment();
        }
        if (fragment.getActivity() instanceof OnChangeEntrustListener) {
            return (OnChangeEntrustListener) fragment.getActivity();
        }
        return null;
    }

    @Override
    public void refresh() {
        // Skips the request when the layout has not been set up yet.
        if (adapter != null && hvScrollview != null) {
            request();
        }
    }
}
