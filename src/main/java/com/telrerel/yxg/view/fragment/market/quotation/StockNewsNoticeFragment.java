/*
 * Shows one list for a stock, picked by the type in the arguments: types 0, 1 and 2 load news,
 * notices and reports through StockNewsLoader, 4 and 5 load paged reports with category 1 or 3,
 * and 3 shows the stock's plate ranking in a two-column grid from PlateRepository. initView reads
 * the arguments, builds the loaders, wires the recycler in init and then fires the first request
 * in setContentType. Results come back through the NewsReportCallback and PlateRankCallback
 * methods, which hand lists to the adapters or show the empty view. Load-more continues from the
 * last list item's id or from page counters held in this fragment.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.callback.NewsReportCallback;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.f.j.plate.PlateRepository;
import com.telrerel.yxg.stock.detail.StockNewsLoader;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.BlocksBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.module.bean.stock.NoticeDetailBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.CustomLinearLayoutManager;
import com.telrerel.yxg.utils.market.GridSpacingItemDecoration;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.NoticeDetailActivity;
import com.telrerel.yxg.view.adapter.market.quotation.BlacksAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.StockNewsNoticeAdapter;
import com.telrerel.yxg.view.widget.market.GridLayoutRecyclerManager;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StockNewsNoticeFragment extends SingleListFragment implements NewsReportCallback, PlateRankCallback {


    private RecyclerView recycler;
    private GridLayoutRecyclerManager gridLayoutManager;
    private CustomLinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;

    private String mSymbolName;
    private String mSymbolCode;

    private String symbol;
    private String title;
    /**
     * Selects what the list shows and which branch every request and click takes; values 0 to 5
     * have handlers, and any other value issues no request.
     */
    private int contentType;
    private StockNewsNoticeAdapter stockNewsNoticeAdapter;
    private StockNewsLoader newsNoticePresenter;
    private PlateRepository expandPresenter;
    /**
     * Holds the last non-empty report page; load-more for types 4 and 5 only fires once it has
     * items.
     */
    private List<ReportsBean> reportsList = new ArrayList<>();

    /**
     * Page counter for news and notices: the first request uses 1 and each load-more
     * pre-increments it, so the first load-more asks for page 2.
     */
    private int noticePage = 1;
    /**
     * Page index for types 4 and 5: the first request asks for page 0 and each non-empty result
     * adds one, so after one page has arrived load-more asks for page 1.
     */
    private int reportPage = 0;
    private BlacksAdapter blacksAdapter;
    /**
     * Looked up by symbol in the local stock database; it can be null, and then the plate ranking
     * cannot be requested.
     */
    private StockDigest stockDigest;

    private StatusViewManager statusViewManager;


    //该模块内参数
    private static final String KEY_BUNDLE_SYMBOL_NAME = "KEY_BUNDLE_SYMBOL_NAME";
    private static final String KEY_BUNDLE_SYMBOL_CODE = "KEY_BUNDLE_SYMBOL_CODE";
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";
    private static final String KEY_BUNDLE_TITLE = "KEY_BUNDLE_TITLE";
    private static final String KEY_BUNDLE_TYPE = "KEY_BUNDLE_TYPE";


    /**
     * All five values go into the arguments, which initView reads back; type picks the list
     * content.
     */
    public static StockNewsNoticeFragment create(String symbolName, String symbolCode, String symbol, String title, int type) {
        StockNewsNoticeFragment fragment = new StockNewsNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_SYMBOL_NAME, symbolName);
        bundle.putString(KEY_BUNDLE_SYMBOL_CODE, symbolCode);
        bundle.putString(KEY_BUNDLE_SYMBOL, symbol);
        bundle.putString(KEY_BUNDLE_TITLE, title);
        bundle.putInt(KEY_BUNDLE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected int getPageSize() {
        return 0;
    }

    @Override
    protected boolean needRefresh() {
        // Pull-to-refresh stays off; init also disables it on the layout directly.
        return false;
    }

    @Override
    protected boolean needLoadmore() {
        // The plate ranking arrives in one request, so load-more is turned off for type 3 only.
        return contentType != 3;
    }

    @Override
    protected BaseRecyclerDataSource getDataConverter() {
        return null;
    }

    @Override
    protected void initView(FragmentRefreshRecyclerviewBinding binding) {
        super.initView(binding);

        mSymbolName = getArguments().getString(KEY_BUNDLE_SYMBOL_NAME);
        mSymbolCode = getArguments().getString(KEY_BUNDLE_SYMBOL_CODE);
        symbol = getArguments().getString(KEY_BUNDLE_SYMBOL);
        title = getArguments().getString(KEY_BUNDLE_TITLE);
        // getInt yields 0 when the key is missing, which selects the news list.
        contentType = getArguments().getInt(KEY_BUNDLE_TYPE);
        newsNoticePresenter = new StockNewsLoader(getContext(), this);
        expandPresenter = new PlateRepository();
        stockDigest = StockDbManager.getStockBySymbol(symbol);

        statusViewManager = new StatusViewManager(getContext(),mbind.refreshLayout);
        // init must run before setContentType, because type 3 calls refreshLayout, which init
        // assigns.
        init();
        setContentType();
    }

    private void setContentType() {
        if (contentType == 0) {
            // Id "0" with page 1 requests the first page; later pages pass the last item's id
            // instead.
            newsNoticePresenter.loadNews(symbol, "0", noticePage, true);
        } else if (contentType == 1) {
            newsNoticePresenter.loadNotices(symbol, "0", noticePage, true);
        } else if (contentType == 2) {
            newsNoticePresenter.loadReports(symbol, "0", true);
        } else if (contentType == 3) {
            // 板块排名，不需要分页
            refreshLayout.setLoadmoreFinished(true);
            //排名
            if (stockDigest != null) {
                // The market string must parse as an integer; Integer.parseInt throws
                // NumberFormatException otherwise.
                expandPresenter.requestStockPlateRank(Integer.parseInt(stockDigest.getMarket()), stockDigest.dzCode, this);
            } else {
                // Without a local stock record there is no market or code to query, so the empty
                // view is shown at once.
                statusViewManager.showDataEmpty();
            }
        } else if (contentType == 4) {
            // The second argument is the report category, 1 here and 3 for type 5; the third is
            // the page, 0 for the first.
            newsNoticePresenter.loadReportPage(symbol, 1, 0, true);
        } else if (contentType == 5) {
            newsNoticePresenter.loadReportPage(symbol, 3, 0, true);
        }
    }

    private void init() {
        recycler = mbind.recyclerView;
        refreshLayout = mbind.refreshLayout;
        refreshLayout.setEnableRefresh(false);
        // The load-more listener is this fragment, whose onLoadmore fetches the next page.
        refreshLayout.setOnLoadmoreListener(this);
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // The linear layout and this adapter are the default; type 3 replaces both just below.
        stockNewsNoticeAdapter = new StockNewsNoticeAdapter(contentType);
        recycler.setAdapter(stockNewsNoticeAdapter);

        gridLayoutManager = new GridLayoutRecyclerManager(getContext(), 2);
        if (contentType == 3) {
            //这里是板块的适配器
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.blacks_header_title, mbind.recyclerView, false);
            blacksAdapter = new BlacksAdapter(getContext());
            blacksAdapter.addHeaderView(headerView);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(gridLayoutManager);
            // Two columns, matching the grid manager's span count, with spacing on the outer edges
            // included.
            recycler.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
            recycler.setAdapter(blacksAdapter);
            blacksAdapter.setListener(new BlacksAdapter.OnBlackClickListener() {
                @Override
                public void onBlackClick(Object o, View v) {
                    PlateRankEntity plateRankEntity = (PlateRankEntity) o;
                    // A plate without a code cannot be opened, so the user gets a toast and
                    // nothing starts.
                    if (TextUtils.isEmpty(plateRankEntity.getBlockCode())) {
                        ToastUtils.showToast("该板块数据异常");
                        return;
                    }
                    BaseStock stock = new BaseStock();
                    stock.name = plateRankEntity.getBlockName();
                    stock.marketId = plateRankEntity.getBlockMarket();
                    stock.code = plateRankEntity.getBlockCode();
                    // The detail activity takes a list; a one-item list opens just this plate.
                    List<BaseStock> baseStocks = new ArrayList<>(1);
                    baseStocks.add(stock);

                    // The tracker source fields are set before the activity starts so the opened
                    // page can record where it came from.
                    BaseTracker.sourcePage = mSymbolName;
                    BaseTracker.sourceEntrance = plateRankEntity.getBlockName();
                    HkStockDetailActivity.start(getActivity(), baseStocks);
                }
            });
        }
        stockNewsNoticeAdapter.setListener(new StockNewsNoticeAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(Object o, int position, View view) {
                BaseTracker.sourcePage = mSymbolName;
                // For values 0 to 2 the item is a NewsBean; if it has a detail URL it opens in a
                // web page and the method returns, otherwise it falls through to the native detail
                // screen below.
                if (position == 0 || position == 1 || position == 2) {
                    //新闻、公告、研报
                    NewsBean newsBean = (NewsBean) o;
                    if (!CollectionUtils.isEmpty(newsBean.getDetailUrl())) {
                        String title;
                        // The title prefix is the user's XueGuanInfo name when present, else
                        // "新闻详情"; with no name and position 1 the title becomes "新闻详情公告详情".
                        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo()) && !CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo().getName())) {
                            title = UserConfig.getInstance().getXueGuanInfo().getName();
                        } else {
                            title = "新闻详情";
                        }
                        if (position == 0) {
                            title += "新闻详情";
                            BaseTracker.sourceEntrance = "个股详情(A股)-新闻";
                        } else if (position == 1) {
                            title += "公告详情";
                            BaseTracker.sourceEntrance = "个股详情(A股)-公告";
                        } else if (position == 2) {
                            title += "研报详情";
                            BaseTracker.sourceEntrance = "个股详情(A股)-研报";
                        }
                        WebActivity.start(getActivity(), newsBean.getDetailUrl(), title, "");
                        return;
                    }
                }
                // NoticeDetailActivity gets a BUNDLE_WHERE of 1, 2 or 3 matching the branch, and
                // each branch puts in a different set of extras.
                if (position == 0) {
                    BaseTracker.sourceEntrance = "个股详情(A股)-新闻";
                    //新闻
                    NewsBean item = (NewsBean) o;
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DETAIL_ID", item.getId());
                    bundle.putInt("BUNDLE_WHERE", 1);
                    bundle.putString("BUNDLE_CONTENT", item.getContent());
                    bundle.putString("BUNDLE_TITLE", item.getTitle());
                    bundle.putString("BUNDLE_MEDIA", item.getMedia());
                    startActivity(intent.putExtras(bundle));
                } else if (position == 1) {
                    BaseTracker.sourceEntrance = "个股详情(A股)-公告";
                    NewsBean item = (NewsBean) o;
                    //公告
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DETAIL_ID", item.getId());
                    bundle.putInt("BUNDLE_WHERE", 2);
                    bundle.putString("BUNDLE_TITLE", item.getMedia());
                    bundle.putString("BUNDLE_DATE", item.getDate());
                    bundle.putString("notice_title", item.getTitle());
                    bundle.putString("BUNDLE_NOTICE_URL", item.getUrl());
                    startActivity(intent.putExtras(bundle));
                } else if (position == 2) {
                    BaseTracker.sourceEntrance = "个股详情(A股)-研报";
                    NewsBean item = (NewsBean) o;
                    //研报
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DETAIL_ID", item.getId());
                    bundle.putInt("BUNDLE_WHERE", 3);
                    startActivity(intent.putExtras(bundle));
                } else {
                    //研报
                    ReportsBean bean = (ReportsBean) o;
                    // Any other value treats the item as a ReportsBean and opens its report URL in
                    // a web page.
                    WebActivity.start(getActivity(), bean.getReport_url(), bean.getReport_title(), null, true, false);
                }
            }
        });

    }

    @Override
    public void getNewsNoticeReportData(List<NewsBean> data, boolean isRefresh) {
        // Hands the loaded page to the base class's setListData.
        setListData(data);
    }

    @Override
    public void getReportData(List<ReportsBean> data, boolean isRefresh) {
        // Only a non-empty page advances reportPage, so an empty result leaves the next load-more
        // asking for the same page.
        if (!StringUtils.isEmpty(data)) {
            reportsList = data;
            reportPage = reportPage + 1;
        }
        setListData(data);

    }

    public void getBlocksBeanReportData(List<BlocksBean> data, boolean isRefresh) {

    }

    @Override
    public void getNoticeDetails(NoticeDetailBean data) {

    }

    @Override
    public void getJuDetails(JuBean data) {

    }

    @Override
    public void getFileType(String data) {

    }

    @Override
    public void faild(boolean isRefresh) {
        // Stops both spinners so a failed request does not leave the list stuck in a loading
        // state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getPlateRank(List<PlateRankEntity> list) {
        // Only type 3 requests the ranking and only type 3 creates blacksAdapter, so the adapter
        // exists when this runs; an empty list shows the empty view instead.
        if (StringUtils.isEmpty(list)) {
            statusViewManager.showDataEmpty();
            return;
        }
        //板块
        blacksAdapter.setNewData(list);
    }

    @Override
    public void getPlateRankListError() {
        statusViewManager.showDataEmpty();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The base class works with this adapter, while for type 3 the recycler shows
        // blacksAdapter instead.
        return stockNewsNoticeAdapter;
    }

    @Override
    protected void noData() {
        statusViewManager.showDataEmpty();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The last adapter item supplies the cursor for the next page.
        Object lastItem = stockNewsNoticeAdapter.getItem(stockNewsNoticeAdapter.getItemCount() - 1);
        NewsBean item = lastItem instanceof NewsBean ? (NewsBean) lastItem : null;
        // No last item, or a news item with an empty id, leaves nothing to continue from, so the
        // spinner is stopped without a request.
        if (lastItem == null || (item != null && CollectionUtils.isEmpty(item.getId()))) {
            refreshLayout.finishLoadmore();
        } else {
            //公告、新闻
            if (contentType == 1) {
                //公告
                newsNoticePresenter.loadNotices(symbol, item.getId(), ++noticePage, false);
            } else if (contentType == 0) {
                //新闻
                newsNoticePresenter.loadNews(symbol, item.getId(), ++noticePage, false);
            } else if (contentType == 2) {
                //研报
                newsNoticePresenter.loadReports(symbol, item.getId(), false);
            } else {
                // Types 4 and 5 page by reportPage, and only after a report page has arrived.
                if (reportsList.size() > 0) {
                    if (contentType == 4) {
                        newsNoticePresenter.loadReportPage(symbol, 1, reportPage, false);
                    } else if (contentType == 5) {
                        newsNoticePresenter.loadReportPage(symbol, 3, reportPage, false);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // News and notices reset paging to page 1 and request again from id "0"; the other types
        // repeat their first request.
        if (contentType == 1) {
            //公告
            noticePage = 1;
            newsNoticePresenter.loadNotices(symbol, "0", noticePage, true);
        } else if (contentType == 0) {
            //新闻
            noticePage = 1;
            newsNoticePresenter.loadNews(symbol, "0", noticePage, true);
        } else if (contentType == 2) {
            //研报
            newsNoticePresenter.loadReports(symbol, "0", true);
        } else if (contentType == 3) {
            //排名
            if (stockDigest != null) {
                expandPresenter.requestStockPlateRank(Integer.parseInt(stockDigest.getMarket()), stockDigest.dzCode, this);
            }
        } else if (contentType == 4) {
            newsNoticePresenter.loadReportPage(symbol, 1, 0, true);
        } else if (contentType == 5) {
            newsNoticePresenter.loadReportPage(symbol, 3, 0, true);
        }
    }

}
