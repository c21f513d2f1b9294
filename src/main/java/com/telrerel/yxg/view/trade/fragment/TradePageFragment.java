/*
 * Base list page with a vertical RecyclerView plus no-data and load-fail views. Subclasses report
 * a load result through onRefresh(int), which makes one of the three views visible. The
 * SwipeRefreshLayout callback and the lifecycle hooks do nothing here.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.yxg.prod.R;

public class TradePageFragment extends TradeBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerView;
    private TextView noDate;
    private TextView loadFail;
    /**
     * Result codes for onRefresh(int), which compares against the same literal values -1, 0 and 1.
     */
    public static final int LOAD_FAIL = -1;
    public static final int HAVE_DATA = 0;
    public static final int EMPTY_DATA = 1;


    /**
     * 为控件进行初始化操作
     *
     * @param view View
     */
    @Override
    protected void initLayoutView(View view) {
        recyclerView = view.findViewById(R.id.trade_page_fragment_id);
        noDate = view.findViewById(R.id.no_data);
        loadFail = view.findViewById(R.id.load_fail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 触摸模式下不让列表获取焦点
        recyclerView.setFocusableInTouchMode(false);
    }

    /**
     * The pull-to-refresh callback does nothing here.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * For example, EMPTY_DATA (1) hides the list and the load-fail view and shows the no-data
     * view. Any value other than -1, 0 or 1 leaves visibility unchanged. This must run after
     * initLayoutView has found the views.
     */
    public void onRefresh(int situation) {
        if (situation == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
            loadFail.setVisibility(View.GONE);
        } else if (situation == 1) {
            recyclerView.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
            loadFail.setVisibility(View.GONE);
        } else if (situation == -1) {
            recyclerView.setVisibility(View.GONE);
            noDate.setVisibility(View.GONE);
            loadFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentShown(boolean isFirstShown) {

    }

    @Override
    protected void onFragmentHidden(boolean isFirstHidden) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.trade_page_fragment;
    }

}
