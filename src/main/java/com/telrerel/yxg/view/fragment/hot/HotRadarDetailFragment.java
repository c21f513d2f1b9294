/*
 * Detail page for one radar: a stock table made of a left name list, top column tabs and a cell
 * grid, plus a radar chart. The fragment implements TableController, so the ScrollHandler and
 * scroll listeners, which receive this fragment, can reach all three RecyclerViews and their
 * layout managers. onCreateView builds the views and adapters, and onViewCreated requests the
 * radar's stocks once with the period, date and time from the arguments. getRadarDetailStock then
 * feeds the same row list to both adapters and derives the chart values. A button switches between
 * portrait and landscape through the hosting activity.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.callback.RadarDetailStockCallback;
import com.telrerel.yxg.databinding.RadarDetailBinding2;
import com.telrerel.yxg.f.stock.StockAssessApi;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.module.bean.RadarDetailStockEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.hot.HotRadarDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.hot.RadarTableAdapter;
import com.telrerel.yxg.view.adapter.hot.StockListAdapter;
import com.telrerel.yxg.view.adapter.hot.TopTabsAdapter;
import com.telrerel.yxg.view.widget.table.TableController;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.table.handler.ScrollHandler;
import com.telrerel.yxg.view.widget.table.layoutmanager.CellLayoutManager;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnHeaderLayoutManager;
import com.telrerel.yxg.view.widget.table.listener.scroll.HorizontalScrollListener;
import com.telrerel.yxg.view.widget.table.listener.scroll.VerticalScrollListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个雷达的详情：命中雷达的股票表格（名称 + 行情各列），雷达图为各指标命中股票的占比
 */
public class HotRadarDetailFragment extends Fragment implements TableController, RadarDetailStockCallback {

    private static final String KEY_RADAR = "radar";
    private static final String KEY_PERIOD = "period";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    /**
     * Labels for the top tabs, one tab each in this order; the tabs are built from these strings
     * only, not from the loaded data.
     */
    private static final String[] COLUMNS = {"雷达", "涨跌幅", "成交量", "成交额", "换手率", "振幅", "今开", "最新", "涨跌", "量比", "委比"};

    private RadarDetailBinding2 mBinding;
    private HotSelectStockEntity.RadarsBean mRadar;
    private StockListAdapter mLeftAdapter;
    private RadarTableAdapter mTableAdapter;
    private ScrollHandler mScrollHandler;
    private ColumnHeaderLayoutManager mColumnHeaderLayoutManager;
    private CellLayoutManager mCellLayoutManager;
    private LinearLayoutManager mRowHeaderLayoutManager;
    private HorizontalScrollListener mHorizontalListener;
    private VerticalScrollListener mVerticalListener;
    /**
     * True while in portrait; flipped by the screen button.
     */
    private boolean mVertical = true;

    /**
     * The radar is stored as a Serializable; period, date and time are passed to the stock request
     * as they are.
     */
    public static HotRadarDetailFragment create(HotSelectStockEntity.RadarsBean radar, String period, String date, String time) {
        HotRadarDetailFragment fragment = new HotRadarDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RADAR, radar);
        bundle.putString(KEY_PERIOD, period);
        bundle.putString(KEY_DATE, date);
        bundle.putString(KEY_TIME, time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot_radar_detail, container, false);
        // Read here because onViewCreated uses it to build the request's radar code list;
        // requireArguments throws if the fragment has no arguments.
        mRadar = (HotSelectStockEntity.RadarsBean) requireArguments().getSerializable(KEY_RADAR);
        // The handler and listeners are built before the RecyclerViews that use them, and they
        // receive this fragment so they can call back through TableController.
        mScrollHandler = new ScrollHandler(this);
        mHorizontalListener = new HorizontalScrollListener(this);
        mVerticalListener = new VerticalScrollListener(this);

        TopTabsAdapter tabsAdapter = new TopTabsAdapter(getContext());
        List<TopTabsAdapter.TabItem> tabs = new ArrayList<>();
        for (String column : COLUMNS) {
            tabs.add(new TopTabsAdapter.TabItem(column, true));
        }
        tabsAdapter.setTabs(tabs);
        // Layout managers come from the lazy getters, so the same instances are returned later
        // through TableController.
        mBinding.topRecyclerView.setLayoutManager(getColumnHeaderLayoutManager());
        mBinding.topRecyclerView.setAdapter(tabsAdapter);
        mBinding.topRecyclerView.addOnItemTouchListener(mHorizontalListener);

        mLeftAdapter = new StockListAdapter(getContext());
        mLeftAdapter.setOnStockClickListener((stock, position) -> openStock(stock));
        mBinding.rvListLeft.setLayoutManager(getRowHeaderLayoutManager());
        mBinding.rvListLeft.setAdapter(mLeftAdapter);
        // The left list and the cell grid share one vertical listener, while the top tabs use the
        // horizontal one.
        mBinding.rvListLeft.addOnItemTouchListener(mVerticalListener);

        mTableAdapter = new RadarTableAdapter(getContext(), this);
        mTableAdapter.setOnRadarItemClickListener((item, position) -> openStock(item));
        mBinding.rvListRight.setLayoutManager(getCellLayoutManager());
        mBinding.rvListRight.setAdapter(mTableAdapter);
        mBinding.rvListRight.addOnItemTouchListener(mVerticalListener);

        // Switches to the orientation opposite the current mVertical.
        mBinding.btnHorizontalScreen.setOnClickListener(v -> flipScreen(!mVertical));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // Holds at most this radar's code; if the radar or its code is missing, the request goes
        // out with an empty list.
        List<String> radarCodes = new ArrayList<>(1);
        if (mRadar != null && mRadar.getCode() != null) {
            radarCodes.add(mRadar.getCode());
        }
        // The cast requires the host to be an AppCompatActivity; results come back through
        // getRadarDetailStock on this fragment.
        new StockAssessApi().loadRadarDetailStocks((AppCompatActivity) requireActivity(), "", "", radarCodes,
                args.getString(KEY_PERIOD), args.getString(KEY_TIME), args.getString(KEY_DATE), this);
    }

    private void openStock(RadarDetailStockEntity stock) {
        // Taps on rows without a symbol are ignored.
        if (stock != null && stock.getSymbol() != null) {
            StockIndexActivity.startStockDetail(getActivity(), stock.getSymbol());
        }
    }

    @Override
    public void getRadarDetailStock(CopyOnWriteArrayList<RadarDetailStockEntity> list) {
        // Copied into a plain list so both adapters and the hit count work on one snapshot; null
        // becomes an empty list, which shows the no-data tip.
        List<RadarDetailStockEntity> rows = list == null ? new ArrayList<>() : new ArrayList<>(list);
        mBinding.llTipsNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        mLeftAdapter.setStocks(rows);
        mTableAdapter.setRows(rows);

        // 雷达图：各指标命中股票的占比
        Map<String, Integer> hits = new LinkedHashMap<>();
        // The LinkedHashMap keeps titles in first-seen order. Each summary entry adds one hit for
        // its title, so a row listing the same title twice counts twice.
        for (RadarDetailStockEntity row : rows) {
            if (row.getRadarSummary() == null) continue;
            for (RadarDetailStockEntity.RadarSummaryBean summary : row.getRadarSummary()) {
                Integer count = hits.get(summary.getTitle());
                hits.put(summary.getTitle(), count == null ? 1 : count + 1);
            }
        }
        List<Float> values = new ArrayList<>(hits.size());
        for (Integer count : hits.values()) {
            // Share of rows hitting each title; for example, 3 hits among 12 rows gives 0.25. The
            // empty check guards against dividing by zero.
            values.add(rows.isEmpty() ? 0f : count / (float) rows.size());
        }
        // Labels and values come from the same map in the same iteration order, so index i of each
        // refers to the same title.
        mBinding.radarView.setData(new ArrayList<>(hits.keySet()), values);
    }

    /**
     * 横竖屏切换：横屏时隐藏详情页的标题栏和标签
     */
    public void flipScreen(boolean isVertical) {
        // Stored first so the next button tap toggles from this state.
        mVertical = isVertical;
        // Only a HotRadarDetailActivity host hides its bars and changes orientation; the activity
        // receives this fragment in landscape and null in portrait. Any other host only sees the
        // app bar toggled.
        if (getActivity() instanceof HotRadarDetailActivity) {
            ((HotRadarDetailActivity) getActivity()).flipScreen(isVertical, isVertical ? null : this);
            getActivity().setRequestedOrientation(isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The fragment's own app bar is shown only in portrait, whatever the host is.
        mBinding.appBarDetail.setVisibility(isVertical ? View.VISIBLE : View.GONE);
    }

    @Override
    public TableRecyclerView getTableRecyclerView() {
        // The cell grid serves as the table body for TableController.
        return mBinding.rvListRight;
    }

    @Override
    public TableRecyclerView getColumnHeaderRecyclerView() {
        return mBinding.topRecyclerView;
    }

    @Override
    public TableRecyclerView getRowHeaderRecyclerView() {
        return mBinding.rvListLeft;
    }

    @Override
    public ColumnHeaderLayoutManager getColumnHeaderLayoutManager() {
        // Created on first request and reused afterwards, so onCreateView and the scroll helpers
        // share one instance; the same holds for the two getters below.
        if (mColumnHeaderLayoutManager == null) {
            mColumnHeaderLayoutManager = new ColumnHeaderLayoutManager(getContext(), this);
        }
        return mColumnHeaderLayoutManager;
    }

    @Override
    public CellLayoutManager getCellLayoutManager() {
        if (mCellLayoutManager == null) {
            mCellLayoutManager = new CellLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false, this);
        }
        return mCellLayoutManager;
    }

    @Override
    public LinearLayoutManager getRowHeaderLayoutManager() {
        if (mRowHeaderLayoutManager == null) {
            mRowHeaderLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }
        return mRowHeaderLayoutManager;
    }

    @Override
    public HorizontalScrollListener getHorizontalRecyclerViewListener() {
        return mHorizontalListener;
    }

    @Override
    public VerticalScrollListener getVerticalRecyclerViewListener() {
        return mVerticalListener;
    }

    @Override
    public ScrollHandler getScrollHandler() {
        return mScrollHandler;
    }
}
