/*
 * Shows a sortable table of index constituent stocks: a row of column tabs, a left list of names
 * and a right grid of values, kept in step by shared scroll listeners and the TableController
 * getters. initData creates a SymbolLoader and calls request, which picks a query shape from
 * mStock's market. The loader answers through the ListLoadCallback methods, which fill both
 * adapters on the handler and subscribe the loaded stocks to PushSocketManager. Quote pushes then
 * patch the adapter items in place until onDestroy unsubscribes. Tab taps and name taps change
 * sortFieldType and desc and re-request, while row taps open a detail activity.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.stock.detail.SymbolLoader;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.market.SymbolListActivity;
import com.telrerel.yxg.view.adapter.market.quotation.HotRadarTabAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.LeftStockAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.TableAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.AbsCommonStockFragment;
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.telrerel.yxg.view.widget.table.TableController;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.table.handler.ScrollHandler;
import com.telrerel.yxg.view.widget.table.layoutmanager.CellLayoutManager;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnHeaderLayoutManager;
import com.telrerel.yxg.view.widget.table.listener.scroll.HorizontalScrollListener;
import com.telrerel.yxg.view.widget.table.listener.scroll.VerticalScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own load callback, push listener and table controller, so the loader, the push
 * socket and the table widgets all call back into this one instance.
 */
public class IndexStocksFragment extends AbsCommonStockFragment implements ListLoadCallback<Symbol>, PushListeners.Listener, TableController {
    private TextView tvMore;
    private TextView tvStockName;
    private ImageView ivDesc;

    TableRecyclerView mCellRecyclerView;
    TableRecyclerView mColumnHeaderRecyclerView;
    TableRecyclerView mRowHeaderRecyclerView;

    private ScrollHandler mScrollHandler;

    private ColumnHeaderLayoutManager mColumnHeaderLayoutManager;
    private CellLayoutManager mCellLayoutManager;
    private LinearLayoutManager mRowHeaderLayoutManager;
    private VerticalScrollListener mVerticalRecyclerListener;
    private HorizontalScrollListener mHorizontalRecyclerViewListener;


    public HotRadarTabAdapter indexTopTabsAdapter;
    public LeftStockAdapter indexStockContentLeftAdapter;
    public TableAdapter indexStockContentRightAdapter;
    private SymbolLoader mPresenter;

    private StatusView statusView;

    private String title;

    /**
     * Server sort field code sent with each request; it starts as 29, but initData replaces it
     * with 1 through sort before the first load.
     */
    private int sortFieldType = 29;
    /**
     * Order flag passed to the loader: sort stores 0 when reverseSequence is true and 1 otherwise,
     * so it is the inverse of the boolean sort receives.
     */
    private int desc = 0;
    /**
     * Toggle state of the name column sort; every value tab selection resets it to false, so the
     * next name tap starts from true.
     */
    private boolean NameCodeAscending = false;


    @Override
    protected void initLayout(View rootView) {

        mColumnHeaderRecyclerView = rootView.findViewById(R.id.top_recycler_view);
        mRowHeaderRecyclerView = rootView.findViewById(R.id.rv_list_left);
        mCellRecyclerView = rootView.findViewById(R.id.rv_list_right);

        tvMore = rootView.findViewById(R.id.tvMore);
        tvStockName = rootView.findViewById(R.id.smybol_name);
        ivDesc = rootView.findViewById(R.id.image_toptabs_symbol);

        indexTopTabsAdapter = new HotRadarTabAdapter(getActivity());
        indexStockContentLeftAdapter = new LeftStockAdapter(getActivity());
        indexStockContentRightAdapter = new TableAdapter(getActivity(), this);
        mScrollHandler = new ScrollHandler(this);
        statusView = rootView.findViewById(R.id.status_view);



        indexTopTabsAdapter = new HotRadarTabAdapter(getActivity());
        this.indexTopTabsAdapter.setItems(this.getTitleList());
        // The column header takes the lazily created manager from the TableController getter, so
        // the table widgets and this view share one instance.
        mColumnHeaderRecyclerView.setLayoutManager(getColumnHeaderLayoutManager());
        mColumnHeaderRecyclerView.setAdapter(indexTopTabsAdapter);

        mRowHeaderRecyclerView.setLayoutManager(getRowHeaderLayoutManager());

        mRowHeaderRecyclerView.setHasFixedSize(true);
        indexStockContentLeftAdapter = new LeftStockAdapter(getActivity());
        mRowHeaderRecyclerView.setAdapter(indexStockContentLeftAdapter);

        mCellRecyclerView.setLayoutManager(getCellLayoutManager());

        mCellRecyclerView.setHasFixedSize(true);
        indexStockContentRightAdapter = new TableAdapter(getActivity(), this);
        mCellRecyclerView.setAdapter(indexStockContentRightAdapter);



        // Must run after the adapter assignments above, because it registers click listeners on
        // whatever adapter instances the fields hold at that moment.
        initializeListeners();

        // Retry from the status view reissues the query with the current sortFieldType and desc.
        statusView.setOnRetryGetDataListener(new StatusRetryListener() {
            @Override
            public void refresh() {
               request();
            }
        });
    }


    private void initializeListeners() {

        // Row Header and Cell views listener
        mVerticalRecyclerListener = new VerticalScrollListener(this);
        // One vertical listener is shared by the left names and the right grid, so a drag on
        // either list goes through the same object.
        mRowHeaderRecyclerView.addOnItemTouchListener(mVerticalRecyclerListener);
        mCellRecyclerView.addOnItemTouchListener(mVerticalRecyclerListener);

        // Column Header view listener
        mHorizontalRecyclerViewListener = new HorizontalScrollListener(this);
        // Header drags go through the horizontal listener, which is built with this controller.
        mColumnHeaderRecyclerView.addOnItemTouchListener(mHorizontalRecyclerViewListener);


        indexTopTabsAdapter.setListener(new HotRadarTabAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index, boolean desc) {
                // Tab index maps to a server sort field code, so the case order must match the
                // title order in getTitleList. An index outside 0 to 10 issues no request but
                // still resets the name sort icon and flag below.
                switch (index) {
                    case 0:
                        //                最新价
                        sort(3, false, desc);
                        break;
                    case 1:
                        //                涨跌幅
                        sort(1, false, desc);
                        break;
                    case 2:
                        //                涨跌额
                        sort(2, false, desc);
                        break;
                    case 3:
                        //                成交量
                        sort(44, false, desc);
                        break;
                    case 4:
                        //                成交额
                        sort(45, false, desc);
                        break;
                    case 5:
                        //               换手率
                        sort(26, false, desc);
                        break;
                    case 6:
                        //                市盈率
                        sort(25, false, desc);
                        break;
                    case 7:
                        //                振幅
                        sort(15, false, desc);
                        break;
                    case 8:
                        //                市值
                        sort(46, false, desc);
                        break;
                    case 9:
                        //                量比
                        sort(16, false, desc);
                        break;
                    case 10:
                        //                委比
                        sort(17, false, desc);
                        break;
                }
                // Choosing a value tab hands sorting to that column, so the name column returns to
                // its neutral icon and its toggle to false.
                ivDesc.setImageResource(R.mipmap.group_icon_sequence_normal);
                NameCodeAscending=false;

            }

        });

        // Name column tap toggles NameCodeAscending, clears every tab's selection, then sorts by
        // field 54. Example: the first tap sets the flag to true, shows the negative icon and
        // makes sort store desc = 0; a second tap reverses all three.
        tvStockName.setOnClickListener(v -> {
            NameCodeAscending = !NameCodeAscending;

            indexTopTabsAdapter.setSelectedIndex(-1);

            if (indexTopTabsAdapter != null && !CollectionUtils.isEmpty(indexTopTabsAdapter.getItems())) {
                for (int i = 0; i < indexTopTabsAdapter.getItems().size(); i++) {
                    indexTopTabsAdapter.getItems().get(i).selected = false;
                }
                indexTopTabsAdapter.notifyDataSetChanged();
            }

            if (NameCodeAscending) {
                ivDesc.setImageResource(R.mipmap.group_icon_negative);
            } else {
                ivDesc.setImageResource(R.mipmap.group_icon_positive);
            }

            sort(54, false, NameCodeAscending);
        });

        // Opens the full constituent list; the branches mirror request so the list screen gets the
        // same market shape. It reads mStock.tradeCode, which request may already have filled from
        // the code suffix.
        tvMore.setOnClickListener(v -> {
            getHandler().post(() -> {
                String title = mStock.name + BUtils.getString(R.string.index_stocks);
                int stockMarket = Stocks.getSpecialBlockIdBy(mStock.getSimpleStock());
                if (Stocks.isBlockMarket(mStock.marketId)) {
                    int tradeCode = NumberUtils.toInt(mStock.tradeCode);
                    SimpleStock simpleStock = new SimpleStock(tradeCode, mStock.code, 3);
                    SymbolListActivity.start(mActivity, simpleStock, title, 3);
                } else if (Stocks.isHSMarket(mStock.marketId) || stockMarket != -1) {
                    // A -1 from the special block lookup means the market id must be derived, as
                    // in request.
                    if (stockMarket == -1) stockMarket = getHSStockMarket(mStock.marketId, mStock.code);
                    SimpleStock simpleStock = new SimpleStock(stockMarket, "");
                    SymbolListActivity.start(mActivity, simpleStock, title, 3);
                } else {
                    SimpleStock simpleStock = new SimpleStock(mStock.marketId, mStock.code);
                    SymbolListActivity.start(mActivity, simpleStock, title);
                }
            });
        });


        //左侧stockList 回调
        indexStockContentLeftAdapter.setClickListener((symbol, position, view) -> {
            // Left row tap; position indexes the left adapter's items.
            onItemSelected(view, indexStockContentLeftAdapter.getItems(), position);
        });
        //右侧 stockList 回调
        indexStockContentRightAdapter.setListener((symbol, position, row) -> {
            // Grid taps also index into the left adapter's items, so both lists must hold rows in
            // the same order, which onUpdateDataList keeps by giving both adapters the same list.
            onItemSelected(row, indexStockContentLeftAdapter.getItems(), position);
        });


    }


    /**
     * Titles in display order; each index must match a case in the tab listener. Only the second
     * item is created with its flag set to true, matching the initial sort by field 1 in initData.
     */
    private List<HotRadarTabAdapter.TabItem> getTitleList() {
        List<HotRadarTabAdapter.TabItem> listHead = new ArrayList();
        listHead.add(new HotRadarTabAdapter.TabItem("最新价", false));
        listHead.add(new HotRadarTabAdapter.TabItem("涨跌幅", true));
        listHead.add(new HotRadarTabAdapter.TabItem("涨跌额", false));
        listHead.add(new HotRadarTabAdapter.TabItem("成交量", false));
        listHead.add(new HotRadarTabAdapter.TabItem("成交额", false));
        listHead.add(new HotRadarTabAdapter.TabItem("换手率", false));
        listHead.add(new HotRadarTabAdapter.TabItem("市盈率", false));
        listHead.add(new HotRadarTabAdapter.TabItem("振幅", false));
        listHead.add(new HotRadarTabAdapter.TabItem("市值", false));
        listHead.add(new HotRadarTabAdapter.TabItem("量比", false));
        listHead.add(new HotRadarTabAdapter.TabItem("委比", false));
        return listHead;
    }


    @Override
    protected void initData() {
        // getArguments must be non-null here, or this call throws before any loading starts.
        this.title = getArguments().getString("title", null);
        // The loader must exist before sort, because sort calls request, which uses mPresenter.
        this.setPresenter(new SymbolLoader(this, this));
        // With reverseSequence false, desc becomes 1; because noUpdate is false, this call already
        // issues a request.
        this.sort(1, false, false);
        this.request();

    }

    /**
     * Always returns a new empty list with zero initial capacity.
     */
    protected List<SimpleStock> createSimpleStockList(BaseStock stock) {
        return new ArrayList<>(0);
    }

    /**
     * Stores the sort field and order; with noUpdate false it reloads at once, and with true the
     * caller must call request later.
     */
    protected void sort(int sortFieldType, boolean noUpdate, boolean reverseSequence) {
        this.sortFieldType = sortFieldType;
        this.desc = reverseSequence ? 0 : 1;
        if (!noUpdate) {
            this.request();
        }
    }

    @Override
    public void onUpdateDataList(List<Symbol> list, int pageNo, String symbolName) {
        // The conversion runs on the calling thread; only the view updates are posted to the
        // handler.
        List<BaseStock> queries = TransferUtils.transferSymbol(false, list);
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                statusView.showSuccess();

                // Both adapters get the same list so the name column and the value grid stay
                // row-aligned.
                indexStockContentLeftAdapter.setItems(list);
                indexStockContentRightAdapter.setItems(list);

                // The more link appears only after a successful load.
                tvMore.setVisibility(View.VISIBLE);
            }
        });

        // Registers the loaded stocks for live quotes with this fragment as listener, which is
        // what drives onQuoteListPush.
        PushSocketManager.getInstance().subscribe(queries, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops push callbacks once the fragment is destroyed, since onQuoteListPush works on the
        // adapters.
        PushSocketManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onUpdateEmptyList(String symbolName) {
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An empty result hides the more link, while an error leaves it as it was.
                statusView.showNoData();
                tvMore.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUpdateError(int errorCode, String err) {

        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Errors only switch the status view; the adapters keep any rows from an earlier
                // load.
                statusView.showApiExceptionView();
            }
        });
    }


    public void setPresenter(SymbolLoader presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Builds the query from mStock in three shapes. Block markets send one SimpleStock keyed by
     * the numeric trade code. HS markets or special blocks send one keyed by a derived market id.
     * All others call loadStockPage for the stock itself with a quote level from SubscribeUtils.
     */
    private void request() {
        this.statusView.showLoading();
        int stockMarket = Stocks.getSpecialBlockIdBy(mStock.getSimpleStock());

        if (Stocks.isBlockMarket(mStock.marketId)) {
            String tradeCode = this.mStock.tradeCode;
            // An empty trade code is taken from the text after the last '-' in the code and cached
            // on mStock. Example: code "ab-12" gives tradeCode "12", which NumberUtils.toInt turns
            // into 12.
            if (CollectionUtils.isEmpty(tradeCode) && this.mStock.code.contains("-")) {
                String[] spCode = this.mStock.code.split("-");
                if (spCode != null && spCode.length > 0) {
                    tradeCode = spCode[spCode.length - 1];
                    this.mStock.tradeCode = tradeCode;
                }
            }

            SimpleStock simpleStock = new SimpleStock(NumberUtils.toInt(tradeCode), this.mStock.code, 3);
            List<SimpleStock> list = new ArrayList<>(1);
            list.add(simpleStock);

            this.mPresenter.loadStockList(list, this.sortFieldType, 0, 10, this.desc, 1);
        } else if (Stocks.isHSMarket(this.mStock.marketId) || stockMarket != -1) {
            List<SimpleStock> list = new ArrayList<>(1);
            // A -1 means no special block matched, so the market id comes from getHSStockMarket
            // instead.
            if (stockMarket == -1) {
                stockMarket = this.getHSStockMarket(this.mStock.marketId, this.mStock.code);
            }

            SimpleStock simpleStock = new SimpleStock(stockMarket, 1);
            list.add(simpleStock);
            this.mPresenter.loadStockList(list, this.sortFieldType, 0, 10, this.desc, 1);
        } else {
            int market = SubscribeUtils.getQuote(this.mActivity, this.mStock.marketId);
            SimpleStock simpleStock = new SimpleStock(this.mStock.marketId, this.mStock.code, 3);
            this.mPresenter.loadStockPage(simpleStock, this.sortFieldType, this.desc, market);
        }

    }

    /**
     * position must be a valid index into leftData; an empty list returns before any lookup.
     */
    public void onItemSelected(View view, List<Symbol> leftData, int position) {
        if (CollectionUtils.isEmpty(leftData))
            return;

        Symbol symbol = leftData.get(position);

        if (!CollectionUtils.isEmpty(title) && !title.equals("恒生指数")) {
            title.equals("国企指数");
        }
        // The static tracking fields are set before either detail screen is started.
        BaseTracker.sourcePage = "板块-" + mStock.name;
        BaseTracker.sourceEntrance = symbol.name;

        // A-share markets open a pager over the whole list at the tapped position. Each code is
        // cut at its first '.' in place, so the Symbol objects the adapters hold are changed too.
        // Example: code "123.X" becomes "123", and the bean symbol is "123" plus the market
        // suffix.
        if ((Stocks.isSZMarket(symbol.market) || Stocks.isSHMarket(symbol.market) || Stocks.isBJMarket(symbol.market))) {
            List<StockDetailBean> list = new ArrayList<>();
            for (int i = 0; i < leftData.size(); i++) {
                Symbol item = leftData.get(i);
                if (item.code.contains(".")) {
                    item.code = item.code.substring(0, item.code.indexOf("."));
                }
                StockDetailBean bean = new StockDetailBean();
                bean.symbol = item.code + Stocks.getMarkSuffix(item.market);
                bean.name = item.name;
                bean.code = item.code;
                bean.market = item.market;
                list.add(bean);
            }
            StockIndexActivity.startStockDetail(getActivity(), list, position);
        } else {
            List<BaseStock> list = new ArrayList<>(1);
            BaseStock stock = new BaseStock();
            stock.code = symbol.code;
            stock.marketId = symbol.market;
            stock.tradeCode = symbol.tradeCode;
            list.add(stock);
            HkStockDetailActivity.start(this.getActivity(), list);
        }

    }

    /**
     * Maps a query market to the market id sent with HS list queries. 0 gives 1, the two index
     * constants give 1008 and 1004, 1000 gives 1001, and any other value is returned unchanged.
     * Example: market 1000 with a code matching neither constant returns 1001.
     */
    private int getHSStockMarket(int queryMarket, String queryCode) {
        if (queryMarket == 0) {
            return 1;
        } else if (IndexStockConstants.GEM_INDEX.marketId == queryMarket && IndexStockConstants.GEM_INDEX.code.equals(queryCode)) {
            return 1008;
        } else if (IndexStockConstants.SZ_395003_INDEX.marketId == queryMarket && IndexStockConstants.SZ_395003_INDEX.code.equals(queryCode)) {
            return 1004;
        } else {
            return 1000 == queryMarket ? 1001 : queryMarket;
        }
    }

    @Override
    protected void onFragmentShown(boolean isFirstVisible) {
        super.onFragmentShown(isFirstVisible);

    }


    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String time) {

    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {

        // Pushes are keyed by Symbol.getKey, so each loaded row finds its update with one map
        // lookup; rows with no matching push keep their values.
        Map<String, Symbol> symbolMap = TransferUtils.newCopyPush(list);
        List<Symbol> tableItems = this.indexStockContentRightAdapter.getItems();
        List<Symbol> leftListItem = this.indexStockContentLeftAdapter.getItems();
        for (Symbol rb : tableItems) {
            Symbol sb = symbolMap.get(rb.getKey());
            if (sb != null) {
                rb.copyPush(sb);
            }
        }

        for (Symbol rb : leftListItem) {
            Symbol sb = symbolMap.get(rb.getKey());
            if (sb != null) {
                rb.copyPush(sb);
            }
        }

        // Item fields are patched where the push arrives; only the notify calls are posted.
        this.post(new Runnable() {
            @Override
            public void run() {
                indexStockContentRightAdapter.notifyDataSetChanged();
                indexStockContentLeftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTickListPush(List<TickPush> list) {

    }

    @Override
    public TableRecyclerView getTableRecyclerView() {
        return mCellRecyclerView;
    }

    @Override
    public TableRecyclerView getColumnHeaderRecyclerView() {
        return mColumnHeaderRecyclerView;
    }

    @Override
    public TableRecyclerView getRowHeaderRecyclerView() {
        return mRowHeaderRecyclerView;
    }

    /**
     * Created on first call and cached, so every caller of this getter gets the same manager
     * instance; the two getters below work the same way.
     */
    @Override
    public ColumnHeaderLayoutManager getColumnHeaderLayoutManager() {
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
        return mHorizontalRecyclerViewListener;
    }


    @Override
    public VerticalScrollListener getVerticalRecyclerViewListener() {
        return mVerticalRecyclerListener;
    }


    /**
     * These helpers delegate to the ScrollHandler built in initLayout, so they must not be called
     * before initLayout.
     */
    public void scrollToColumnPosition(int column) {
        mScrollHandler.scrollToColumnPosition(column);
    }

    public void scrollToColumnPosition(int column, int offset) {
        mScrollHandler.scrollToColumnPosition(column, offset);
    }

    public void scrollToRowPosition(int row) {
        mScrollHandler.scrollToRowPosition(row);
    }

    public void scrollToRowPosition(int row, int offset) {
        mScrollHandler.scrollToRowPosition(row, offset);
    }

    @Override
    public ScrollHandler getScrollHandler() {
        return mScrollHandler;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_stocks;
    }
}
