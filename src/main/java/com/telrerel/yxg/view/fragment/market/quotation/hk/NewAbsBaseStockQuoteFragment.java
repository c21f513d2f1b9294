/*
 * Builds a quote table whose name column stays fixed while the other columns scroll sideways
 * together with a sortable header. initLayout sizes the columns from the screen width and turns
 * each header title into a column code through COLUMN_CODES. It places two full-height ListViews
 * side by side inside one vertical NestedScrollView, so both halves scroll vertically as one.
 * Subclasses supply the adapters, the title array and the first request. updateList and clear
 * always touch both adapters so rows stay aligned, and a debounced check after scrolling reports
 * the visible row range to onScrollStopped.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.AbstractGridAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BaseColumnAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.telrerel.yxg.view.widget.market.SortHeaderView;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情列表基类：首列为名称，右侧多列可横向滚动，表头可排序，支持下拉刷新、加载更多
 *
 * @param <T> 行数据
 */
public abstract class NewAbsBaseStockQuoteFragment<T> extends NewBaseFragment implements TableAdapterCallback<T>,
        AdapterView.OnItemClickListener, RefreshAndLoadView.OnRefreshAndLoadListener, SortHeaderView.OnSortListener {

    /** 列名对应的列编号，适配器按编号取值 */
    private static final Map<String, Integer> COLUMN_CODES = new HashMap<>();

    static {
        // Several titles may share one code: for example both 涨跌幅 and 涨幅 map to 2, so header
        // arrays using either wording resolve to the same column.
        putCodes(1, "现价", "最新价", "最新");
        putCodes(2, "涨跌幅", "涨幅");
        putCodes(3, "涨跌", "涨跌额");
        putCodes(4, "成交额");
        putCodes(5, "成交量");
        putCodes(6, "换手率");
        putCodes(7, "市盈率");
        putCodes(8, "振幅");
        putCodes(9, "市值", "总市值");
        putCodes(10, "量比");
        putCodes(11, "委比");
        putCodes(12, "领涨股");
        putCodes(13, "上涨家数");
        putCodes(14, "下跌家数");
        putCodes(19, "最后交易日");
        putCodes(20, "行使价");
        putCodes(21, "街货占比");
        putCodes(22, "街货量");
        putCodes(23, "溢价");
        putCodes(24, "打和点");
        putCodes(26, "引申波幅");
        putCodes(27, "杠杆实际值");
        putCodes(28, "回收价");
        putCodes(29, "距回收价");
        putCodes(30, "杠杆比率");
        putCodes(31, "换股比率");
        putCodes(32, "对冲值");
        putCodes(38, "今开");
        putCodes(39, "昨收");
    }

    /**
     * Each title is put separately, so a title passed in two calls would keep the code from the
     * later call.
     */
    private static void putCodes(int code, String... titles) {
        for (String title : titles) {
            COLUMN_CODES.put(title, code);
        }
    }

    private StatusView mStatusView;
    private RefreshAndLoadView mRefreshView;
    private SortHeaderView mSortHeaderView;
    private NestedScrollView mScrollView;
    private ListView mLeftListView;
    private ListView mRightListView;
    private AbstractGridAdapter<T> mLeftAdapter;
    private BaseColumnAdapter<T> mRightAdapter;
    private List<String> mTitles;
    /**
     * These pixel sizes are set once in initLayout and handed out through the TableAdapterCallback
     * getters, so the header and both adapters share one cell size.
     */
    private int mFirstColumnWidth;
    private int mItemWidth;
    private int mItemHeight;

    /**
     * Turns the vertical scroll offset into row numbers, assuming every row is exactly
     * getItemHeight() tall.
     */
    private final Runnable mScrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int height = getItemHeight();
            // Skips the check before initLayout has run, and when the height is zero, which would
            // otherwise divide by zero.
            if (mScrollView == null || height <= 0) {
                return;
            }
            // Example: scrollY 260 with 150 px rows gives first row 1. A 1000 px viewport gives
            // 1000 / 150 + 1 = 7 rows; the extra row covers one that is only partly shown.
            int first = mScrollView.getScrollY() / height;
            int visible = mScrollView.getHeight() / height + 1;
            onScrollStopped(first, visible, getLineCount());
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_stock_quote_list;
    }

    @Override
    protected void initLayout(View view) {
        Context context = view.getContext();
        int screenWidth = UIUtils.getDisplayMetrics(context).widthPixels;
        // On a 1080 px wide screen this gives a 324 px name column and 251 px data cells (1080 ×
        // 0.233 = 251.64, truncated), so about three data columns fit beside the name column.
        mFirstColumnWidth = (int) (screenWidth * 0.3f);
        mItemWidth = (int) (screenWidth * 0.233f);
        mItemHeight = BUtils.dp2px(50);
        mTitles = Arrays.asList(context.getResources().getStringArray(getTitleStringArrayId()));

        mStatusView = view.findViewById(R.id.quote_list_status_view);
        mRefreshView = view.findViewById(R.id.quote_list_refresh);
        mScrollView = view.findViewById(R.id.quote_list_scroll);
        mSortHeaderView = view.findViewById(R.id.quote_list_sort_header);
        TextView firstTitle = view.findViewById(R.id.quote_list_first_title);
        firstTitle.getLayoutParams().width = mFirstColumnWidth;
        firstTitle.setText(getFirstColumnTitle());

        // Holds one entry per title: the column code when isSortable accepts the title, otherwise
        // -1.
        int[] sortTypes = new int[mTitles.size()];
        for (int i = 0; i < sortTypes.length; i++) {
            sortTypes[i] = isSortable(mTitles.get(i)) ? getIndexByTitle(mTitles.get(i)) : -1;
        }
        mSortHeaderView.setColumns(mTitles, sortTypes, mItemWidth, 0);
        mSortHeaderView.setOnSortListener(this);

        SyncHorizontalScrollView headerScroll = view.findViewById(R.id.quote_list_header_scroll);
        SyncHorizontalScrollView contentScroll = view.findViewById(R.id.quote_list_content_scroll);
        // Linking in both directions means dragging either the header or the body moves the other
        // sideways by the same amount.
        headerScroll.getLinkage().addPositiveLinkageView(contentScroll);
        contentScroll.getLinkage().addPositiveLinkageView(headerScroll);

        mLeftAdapter = createLeftAdapter();
        mRightAdapter = createRightAdapter();
        // The right adapter receives the same title list the header was built from, in the same
        // order.
        mRightAdapter.setColumnTitles(mTitles);

        // Both lists measure to their full height and do not scroll themselves. Vertical scrolling
        // comes only from mScrollView, which keeps the name column and the data columns level.
        mLeftListView = new FullHeightListView(context);
        mRightListView = new FullHeightListView(context);
        setupListView(mLeftListView, mLeftAdapter);
        setupListView(mRightListView, mRightAdapter);
        FrameLayout leftContainer = view.findViewById(R.id.quote_list_left_container);
        FrameLayout rightContainer = view.findViewById(R.id.quote_list_right_container);
        leftContainer.addView(mLeftListView, new FrameLayout.LayoutParams(mFirstColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is one cell per title: for example, 10 titles at 251 px make a 2510 px list
        // that the horizontal scroll view pans across.
        rightContainer.addView(mRightListView, new FrameLayout.LayoutParams(mItemWidth * mTitles.size(), ViewGroup.LayoutParams.WRAP_CONTENT));

        mRefreshView.setOnRefreshAndLoadListener(this);
        mStatusView.setOnRetryGetDataListener(new StatusRetryListener() {
            @Override
            public void refresh() {
                onRetry();
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll event cancels the pending check and schedules a new one, so
                // onScrollStopped fires only after 200 ms without any scrolling.
                getHandler().removeCallbacks(mScrollStopCheck);
                getHandler().postDelayed(mScrollStopCheck, 200);
            }
        });
    }

    /**
     * Both lists share this fragment as their click listener, so onItemClick receives the row
     * position whichever half was tapped.
     */
    private void setupListView(ListView listView, android.widget.BaseAdapter adapter) {
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        initChildData();
    }

    @Override
    public void onDestroyView() {
        // Removes a pending scroll check before the views go away, so it cannot run against a
        // destroyed view.
        getHandler().removeCallbacks(mScrollStopCheck);
        super.onDestroyView();
    }

    /** 读取参数并发出第一次请求 */
    protected abstract void initChildData();

    protected abstract AbstractGridAdapter<T> createLeftAdapter();

    protected abstract BaseColumnAdapter<T> createRightAdapter();

    /** 右侧各列的标题数组 */
    protected abstract int getTitleStringArrayId();

    protected String getFirstColumnTitle() {
        return getString(R.string.stock_quote_list_name);
    }

    /** 该列是否可以点击排序 */
    protected boolean isSortable(String title) {
        // By default a title is sortable only when it has a known column code.
        return getIndexByTitle(title) > 0;
    }

    public AbstractGridAdapter<T> getLeftAdapter() {
        return mLeftAdapter;
    }

    public BaseColumnAdapter<T> getRightAdapter() {
        return mRightAdapter;
    }

    /** 表头显示某一列的排序状态，desc 为 1 降序 */
    protected void setTitleCellBySortType(int sortType, int desc) {
        if (mSortHeaderView != null) {
            mSortHeaderView.setSortState(sortType, desc);
        }
    }

    /**
     * Both adapters get the same list and flag, so the fixed half and the scrolling half always
     * keep equal row counts.
     */
    public void updateList(List<T> list, boolean isLoadMore) {
        mLeftAdapter.updateList(list, isLoadMore);
        mRightAdapter.updateList(list, isLoadMore);
    }

    public void clear() {
        mLeftAdapter.clear();
        mRightAdapter.clear();
    }

    /** 当前列表行数 */
    public int getLineCount() {
        // Counts rows from the right adapter, and returns 0 before initLayout has created it.
        return mRightAdapter == null ? 0 : mRightAdapter.getCount();
    }

    /** 只刷新可见行的数据 */
    protected void notifyDataChanged() {
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }

    protected void finishRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.finishRefreshing();
        }
    }

    protected void finishLoadingMore() {
        if (mRefreshView != null) {
            mRefreshView.finishLoadingMore();
        }
    }

    protected void setLoadingState() {
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
    }

    protected void setSuccessState() {
        if (mStatusView != null) {
            mStatusView.showSuccess();
        }
    }

    protected void setEmptyState() {
        if (mStatusView != null) {
            mStatusView.showNoData();
        }
    }

    protected void setErrorState() {
        if (mStatusView != null) {
            mStatusView.showNetError();
        }
    }

    /** 列表停止滚动时，可见行为 firstVisibleItem 起的 visibleItemCount 行 */
    protected void onScrollStopped(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** 状态页点击重试 */
    protected void onRetry() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh(RefreshAndLoadView view) {
        // The default only closes the pull-down indicator so it never stays spinning; subclasses
        // override this to request data.
        finishRefreshing();
    }

    @Override
    public void onLoadMore() {
        // Likewise, the default only closes the load-more indicator.
        finishLoadingMore();
    }

    @Override
    public void onSort(SortHeaderView v, String currSortType, int newSortType) {
    }

    @Override
    public int getItemHeight() {
        return mItemHeight;
    }

    @Override
    public int getItemWidth() {
        return mItemWidth;
    }

    @Override
    public int getFirstColumnWidth() {
        return mFirstColumnWidth;
    }

    @Override
    public int getIndexByTitle(String title) {
        // Titles missing from COLUMN_CODES give -1, which isSortable treats as not sortable.
        Integer code = COLUMN_CODES.get(title);
        return code == null ? -1 : code;
    }

    @Override
    public void handleConvertItemView(View itemView, int adapterPosition, T data, String type, boolean isChecked) {
    }

    /**
     * 不自己滚动、按全部行的高度测量的列表，放在外层滚动视图里
     */
    static class FullHeightListView extends ListView {
        FullHeightListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top
            // two bits carry the mode. Measuring AT_MOST that size lets ListView measure every
            // row, so the list is as tall as all its items.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
