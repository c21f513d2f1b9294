/*
 * Builds the A-share quotation tab. It is a RecyclerView whose header holds three live index
 * quotes with an up/down proportion bar, then two collapsible plate grids, while the adapter's own
 * items are four stock ranking lists. initView must run its steps in order: the adapter has to
 * exist before the header is attached, and the repositories made in initData are used by
 * initIndex. Index quotes arrive once through MarketDataRepository2 and then as pushes merged into
 * indexSymbolList. Plates and rankings reload on pull-to-refresh, and getAguData also repeats
 * every five seconds through a self-reposting Runnable while visible. The timer stops on pause or
 * hide, and the push subscription is dropped on pause and destroy.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.PlateInfoCallback;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.callback.StockRankCallback;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.databinding.MarketListBaseBinding;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.f.j.plate.PlateRepository;
import com.telrerel.yxg.stock.detail.StockMarketPresenter;
import com.telrerel.yxg.stock.detail.StockRankRequester;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.market.DzRiseRangeActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.PlateRankActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.market.quotation.AStockMarketAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.PlateListAdapter;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.widget.market.ProportionLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@SensorsDataFragmentTitle(title = "行情-A股")
@SensorsDataIgnoreTrackAppViewScreen
public class OptionalMarketFragment extends BaseQuoteBindFragment<MarketListBaseBinding>
        implements Handler.Callback, StockContract.HotStockView, PushListeners.Listener, Runnable {

    private static final String TAG = "OptionalMarketFragment :";

    /**
     * Shared by every ranking request and every "more" screen, so all four lists and their
     * full-list pages are queried with the same single market entry.
     */
    private static final List<StockRankBean.MarketBean> market = new ArrayList<>();

    static {
        market.add(new StockRankBean.MarketBean(3, 2000));
    }

    private QuotationOptionBaseFragment quotationOptionBaseFragment;

    private StockContract.HotStockPresenter presenter;
    private StockRankRequester marketPresenter;
    private AStockMarketAdapter mMarketAdapter;
    public List<SimpleStock> symbolList = new ArrayList<>();
    private LinearLayout content_linear;
    private PlateRepository expandPresenter;

    private ProportionLayout mProportionLayout;
    private MarketDataRepository2 mPresenter;

    private LinearLayout shanghai_index_linear;
    private LinearLayout shenzhen_index_linear;
    private LinearLayout syb_index_linear;
    private TextView shanghai_index_name_tv;
    private TextView shenzhen_index_name_tv;
    private TextView syb_index_name_tv;
    private TextView shanghai_index_tv;
    private TextView shenzhen_index_tv;
    private TextView syb_index_tv;
    private TextView shanghai_percentage_tv;
    private TextView shenzhen_percentage_tv;
    private TextView syb_percentage_tv;
    /**
     * Holds the four ranking results by slot, 0 to 3, replaced on the handler once all four
     * requests have answered. onStockClick indexes it with a bean's rank id, so each slot must
     * hold the entity whose beans carry that id. A slot is null when its request returned null.
     */
    private StockRankEntity[] arrData;
    private int headSize = 2;
    private View index_layout;
    /**
     * Index quotes in the order the repository returned them; the three click handlers and
     * setIndexData read positions 0, 1 and 2. Pushes are copied into these objects in place rather
     * than replacing them.
     */
    private List<Symbol> indexSymbolList = new ArrayList<>();

    /**
     * Milliseconds between timer runs of getAguData, returned through getRefreshInterval.
     */
    private static final long REFRESH_INTERVAL = 5000;

    @Override
    protected void initView(MarketListBaseBinding mbind) {
        // The cast requires the parent fragment to be a QuotationOptionBaseFragment; any other
        // parent throws ClassCastException here.
        this.quotationOptionBaseFragment = (QuotationOptionBaseFragment) getParentFragment();
        setPresenter(new StockMarketPresenter(this, this));
        // Order matters: initRecyclerView creates mMarketAdapter that initBoard attaches the
        // header to, and initData creates mPresenter that initIndex calls; the presenter set above
        // is what initIndex's getAguData call needs.
        initRecyclerView();
        initBoard();
        initData();
        initIndex();
    }

    private void initBoard() {
        // Inflated against rootLayout only for layout params (attachToRoot false); the adapter
        // owns it as a header, and content_linear inside it receives the index block and the plate
        // heads.
        View blockLayout = LayoutInflater.from(getContext()).inflate(R.layout.block_content_layout, mbind.rootLayout, false);
        content_linear = blockLayout.findViewById(R.id.content_linear);
        mMarketAdapter.addHeaderView(blockLayout);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        // Only pull-to-refresh is used; load-more is turned off, so onLoadmore below is left
        // empty.
        mbind.refreshLayout.setEnableLoadmore(false);
        mMarketAdapter = new AStockMarketAdapter(getActivity());
        mbind.recyclerView.setAdapter(mMarketAdapter);
        mMarketAdapter.setListener(new AStockMarketAdapter.OnStockActionListener() {
            @Override
            public void onMoreClick(String tag, String name) {
                // Tags match the rank ids written in getStockRanks. The second and fourth
                // arguments repeat the fourth and first arguments of the matching requestStockRank
                // call, e.g. tag "2" was requested with 1 and 28 and opens with 28 and 1. Any
                // other tag does nothing.
                switch (tag) {
                    case "0":
                        DzRiseRangeActivity.start(getActivity(), 1, market, 1, name);
                        break;
                    case "1":
                        DzRiseRangeActivity.start(getActivity(), 1, market, 0, name);
                        break;
                    case "2":
                        DzRiseRangeActivity.start(getActivity(), 28, market, 1, name);
                        break;
                    case "3":
                        DzRiseRangeActivity.start(getActivity(), 28, market, 0, name);
                        break;
                }
            }

            @Override
            public void onStockClick(StockRankEntity.SymbolBean bean, View view) {
                List<StockDetailBean> stockListItemList = new ArrayList<>();
                // Rebuilds the whole list the tapped stock belongs to, found through its rank id
                // in arrData, so the detail screen receives every row and starts at the tapped
                // position; the bean's rank id must point at a non-null slot.
                for (StockRankEntity.SymbolBean symbolBean : arrData[bean.getRankId()].getSymbol()) {
                    // The detail symbol is the code plus the suffix Stocks derives from the market
                    // id.
                    String symbol = symbolBean.getCode() + Stocks.getMarkSuffix(symbolBean.getMarket());
                    StockDetailBean itemListBean = new StockDetailBean();
                    itemListBean.name = symbolBean.getName();
                    itemListBean.market = symbolBean.getMarket();
                    itemListBean.code = symbolBean.getCode();
                    itemListBean.symbol = symbol;
                    stockListItemList.add(itemListBean);
                }

                // The tracker source fields are static and are set before the screen starts.
                BaseTracker.sourcePage = "行情-A股";
                BaseTracker.sourceEntrance = "行情-A股";
                StockIndexActivity.startStockDetail(getActivity(), stockListItemList, bean.getPostion());
            }
        });
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // All three loaders are asynchronous, so finishRefresh below closes the indicator
                // at once; getStockRanks calls finishRefresh again when its results land.
                getBlockRank();
                getStockRanks();
                getAguData();
                mbind.refreshLayout.finishRefresh();
            }
        });
    }


    private void initIndex() {
        // Becomes the first child of content_linear, which initHead relies on when it places the
        // plate heads after it.
        index_layout = LayoutInflater.from(getContext()).inflate(R.layout.ag_hoom_index_head_layout, mbind.rootLayout, false);
        shanghai_index_linear = index_layout.findViewById(R.id.shanghai_index_linear);
        shenzhen_index_linear = index_layout.findViewById(R.id.shenzhen_index_linear);
        syb_index_linear = index_layout.findViewById(R.id.syb_index_linear);
        shanghai_index_name_tv = index_layout.findViewById(R.id.shanghai_index_name_tv);
        shenzhen_index_name_tv = index_layout.findViewById(R.id.shenzhen_index_name_tv);
        syb_index_name_tv = index_layout.findViewById(R.id.syb_index_name_tv);
        shanghai_index_tv = index_layout.findViewById(R.id.shanghai_index_tv);
        shenzhen_index_tv = index_layout.findViewById(R.id.shenzhen_index_tv);
        syb_index_tv = index_layout.findViewById(R.id.syb_index_tv);
        shanghai_percentage_tv = index_layout.findViewById(R.id.shanghai_percentage_tv);
        shenzhen_percentage_tv = index_layout.findViewById(R.id.shenzhen_percentage_tv);
        syb_percentage_tv = index_layout.findViewById(R.id.syb_percentage_tv);
        // Container inside the index block that hosts the proportion bar built below.
        LinearLayout proportionLayout = index_layout.findViewById(R.id.proportion_layout);
        // content_linear is set by initBoard, which initView runs before this method.
        if (content_linear != null) {
            content_linear.addView(index_layout);
        }
        // 上证指数跳转详情页面
        shanghai_index_linear.setOnClickListener(v -> {
            // A row opens only once the quote list has reached its position; before the first
            // response the tap is only tracked.
            if (indexSymbolList.size() > 0) {
                Symbol symbol = indexSymbolList.get(0);
                toViewStockDetail(symbol);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 深成指数跳转详情页面
        shenzhen_index_linear.setOnClickListener(v -> {
            if (indexSymbolList.size() > 1) {
                Symbol symbol = indexSymbolList.get(1);
                toViewStockDetail(symbol);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 创业板指数跳转详情页面
        syb_index_linear.setOnClickListener(v -> {
            if (indexSymbolList.size() > 2) {
                Symbol symbol = indexSymbolList.get(2);
                toViewStockDetail(symbol);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The three index codes whose quotes fill the header; this same list is passed to every
        // push subscribe call, and clearing it first keeps it at three entries.
        symbolList.clear();
        symbolList.add(new SimpleStock(0, "000001"));
        symbolList.add(new SimpleStock(1000, "399001"));
        symbolList.add(new SimpleStock(1000, "399006"));
        // The response is handled through the shared handler, the same one every UI update in this
        // class uses. Subscribing only after the first full quote means later pushes have stored
        // objects to merge into.
        mPresenter.requestSymbolsWithInfo(symbolList, new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> symbolList, int limit, String sortType) {
                super.onUpdateDataList(symbolList, limit, sortType);
                AppContextHolder.getHandler().post(() -> {
                    indexSymbolList.clear();
                    indexSymbolList.addAll(symbolList);
                    setIndexesData(symbolList);
                    // Uses the outer symbolList field, not the callback parameter of the same
                    // name, so the subscription covers the three index codes.
                    PushSocketManager.getInstance().subscribe(OptionalMarketFragment.this.symbolList, OptionalMarketFragment.this);
                });
            }
        });
        //比例布局
        int dp20 = UIUtils.dp2px(AppContextHolder.getAppContext(),20);
        // The bar starts at 0/0/0 and is filled by updateMarketUpDown; it is 16dp high and spans
        // the width less 20dp on each side.
        ProportionLayout proportion = new ProportionLayout(getActivity());
        proportion.setProportion(0, 0,0);
        proportion.setBackgroundColor(Color.parseColor("#ffffff"));
        mProportionLayout = proportion;
        LinearLayout.LayoutParams proportiontParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(16));
        proportiontParams.leftMargin = dp20;
        proportiontParams.rightMargin = dp20;
        proportionLayout.addView(proportion, proportiontParams);
        // First fetch; later runs come from pull-to-refresh and the timer. The presenter was
        // already set by initView.
        getAguData();
    }

    /**
     * Does nothing until setPresenter has run; the six ids are passed as they stand.
     */
    void getAguData() {
        if (presenter != null) {
            presenter.setIndexIds(new int[]{1, 1001, 1008, 1004, 7, 5001});
        }
    }

    @Override
    public void onResume() {
        // startTimerRefresh removes any pending run first, so repeated resumes do not stack
        // chains. The subscription is made only when shown, matching onHiddenChanged.
        startTimerRefresh();
        if (!isHidden && isVisibleToUser()) {
            PushSocketManager.getInstance().subscribe(symbolList, this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimerRefresh();
        // Dropped on every pause; onResume subscribes again.
        PushSocketManager.getInstance().unsubscribe(OptionalMarketFragment.this);
    }

    /**
     * Each run fetches and then reposts itself on the shared handler. The chain goes on every
     * interval until stopTimerRefresh removes it, since run does not check visibility itself.
     */
    @Override
    public void run() {
        getAguData();
        AppContextHolder.getHandler().postDelayed(this, getRefreshInterval());
    }

    /**
     * Shared by the three index rows; it opens the detail screen from the symbol string alone.
     */
    private void toViewStockDetail(Symbol symbol) {
        FragmentActivity activity = getActivity();
        BaseTracker.sourcePage = "行情-A股";
        BaseTracker.sourceEntrance = "行情-A股";
        StockIndexActivity.startStockDetail(activity, symbol.getSymbol());
    }

    /**
     * Inserts or replaces the plate head tagged with name inside content_linear. With only the
     * index block present, index is clamped to 1 so the head follows it. Otherwise a head with the
     * same tag is removed and the new one takes its slot, and if none matches, the given index is
     * used. Trace: if 行业板块 (index 2) lands first with one child, it is clamped to 1; 概念板块 then
     * finds no match and goes to 1, ahead of it. Either arrival order ends as index block, 概念板块,
     * 行业板块.
     */
    private void initHead(List<PlateInfoEntity> data, int index, String name) {
        int linearCount = content_linear.getChildCount();
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.market_list_head_layout, mbind.rootLayout, false);
        // The tag is the match key for later replacement in initHead and the routing key for the
        // "more" button.
        headView.setTag(name);
        if (linearCount == 1) {
            if (index > linearCount) {
                index = linearCount;
            }
        } else {
            for (int i = 0; i < linearCount; i++) {
                View itemHead = content_linear.getChildAt(i);
                if (itemHead.getTag() != null && itemHead.getTag() instanceof String) {
                    String heardName = (String) itemHead.getTag();
                    if (name.equals(heardName)) {
                        content_linear.removeView(itemHead);
                        index = i;
                        break;
                    }
                }
            }
        }
        content_linear.addView(headView, index);
        setBlockData(headView, data, name);
    }

    /**
     * Wires one head: a three-column grid of plates, its title, a collapse toggle on the title row
     * and a "more" button. The data list is handed to the adapter as it stands.
     */
    private void setBlockData(View head, List<PlateInfoEntity> data, String headName) {
        RecyclerView recycler = head.findViewById(R.id.head_recycler);
        Space space = head.findViewById(R.id.space);
        RelativeLayout rl = head.findViewById(R.id.root_rl);
        TextView nameTv = head.findViewById(R.id.name_tv);
        ImageView openImg = head.findViewById(R.id.on_off_img);
        FrameLayout moreImg = head.findViewById(R.id.more_img);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        PlateListAdapter adapter = new PlateListAdapter(getActivity(), data);
        recycler.setAdapter(adapter);
        nameTv.setText(headName);
        // Each rebuilt head gets a fresh toggle starting in the expanded state, so collapse state
        // is not carried across refreshes.
        rl.setOnClickListener(new ExpandToggleListener(recycler, openImg, headName));
        adapter.setListener(new PlateListAdapter.OnPlateClickListener() {
            @Override
            public void onPlateClick(PlateInfoEntity bean, View v) {
                // A plate opens as a one-item stock list built from its block name, market and
                // code.
                BaseStock stock = new BaseStock();
                stock.name = bean.getBlockName();
                stock.marketId = bean.getBlockMarket();
                stock.code = bean.getBlockCode();
                List<BaseStock> stocks = new ArrayList<>(1);
                stocks.add(stock);
                HkStockDetailActivity.start(getActivity(), stocks);
                BaseTracker.sourcePage = "行情-A股";
                BaseTracker.sourceEntrance = bean.getBlockName();
            }
        });
        moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set in initHead. The two known titles differ only in the second
                // argument, 5 or 3, the same values getBlockRank requests; any other tag opens
                // nothing but the click is still tracked.
                String tag = head.getTag().toString();

                BaseTracker.sourcePage = "行情-A股";
                BaseTracker.sourceEntrance = "行情-A股";

                if (!TextUtils.isEmpty(tag)) {
                    if ("概念板块".equals(tag)) {
                        PlateRankActivity.start(getActivity(), 201, 5, 1, "概念板块", "概念板块列表");
                    } else if ("行业板块".equals(tag)) {
                        PlateRankActivity.start(getActivity(), 201, 3, 1, "行业板块", "行业板块列表");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        indexDataProcessor(symbols);
        setIndexesData(indexSymbolList);
    }

    private void indexDataProcessor(List<Symbol> symbolList) {
        // Key is code and market joined by "-", e.g. code 399001 with market 1000 gives
        // "399001-1000". On duplicate keys the later symbol wins, and pushed symbols not in
        // indexSymbolList are ignored.
        HashMap<String, Symbol> optionalMap = new HashMap<>();
        for (Symbol symbol : symbolList) {
            optionalMap.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (Symbol symbol : indexSymbolList) {
            Symbol pushSymbol = optionalMap.get(symbol.code + "-" + symbol.market);
            if (pushSymbol != null) {
                symbol.copyPush(pushSymbol);
            }
        }
    }


    public void initData() {
        // Creates the three repositories and starts the first plate and ranking loads. mPresenter
        // must exist before initIndex and before any plate callback uses it, and initView's order
        // ensures this.
        expandPresenter = new PlateRepository();
        mPresenter = new MarketDataRepository2(this);
        marketPresenter = new StockRankRequester();
        getBlockRank();
        getStockRanks();
    }

    /**
     * Two identical chains, one per plate group: 5 feeds 概念板块 at slot 1, and 3 feeds 行业板块 at slot
     * 2. Each goes rank list, then plate info, then quotes, then the head is rebuilt on the
     * handler. Results may land in either order, which initHead resolves. Rank errors are ignored,
     * leaving any previous head in place.
     */
    private void getBlockRank() {
        expandPresenter.requestPlateRank(1, 5, 0, 6, 201, new PlateRankCallback() {
            @Override
            public void getPlateRank(List<PlateRankEntity> data) {
                expandPresenter.requestPlateInfo(data, new PlateInfoCallback() {
                    @Override
                    public void onPlateInfoLoaded(List<PlateInfoEntity> data) {
                        // With no plate info, no quote request is made and any existing head stays
                        // as it was.
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }
                        // Local list that shadows the field of the same name, which holds the
                        // index codes.
                        List<SimpleStock> symbolList = new ArrayList<>();
                        for (PlateInfoEntity bean : data) {
                            symbolList.add(new SimpleStock(bean.getMarket(), bean.getCode()));
                        }
                        mPresenter.requestSymbolsWithInfo(symbolList, new AbstractListDataCallback<Symbol>() {
                            @Override
                            public void onUpdateDataList(List<Symbol> result, int limit, String sortType) {
                                super.onUpdateDataList(result, limit, sortType);
                                // Writes price and change rate into the plate entities before they
                                // reach the grid adapter in initHead.
                                optionalDataProcessor(result, data);
                                AppContextHolder.getHandler().post(() -> {
                                    initHead(data, 1, "概念板块");
                                    if (mMarketAdapter != null) {
                                        mMarketAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void getPlateRankListError() {

            }
        });
        // Same chain as above for the second group; only the second argument, the title and the
        // slot differ.
        expandPresenter.requestPlateRank(1, 3, 0, 6, 201, new PlateRankCallback() {
            @Override
            public void getPlateRank(List<PlateRankEntity> data) {
                expandPresenter.requestPlateInfo(data, new PlateInfoCallback() {
                    @Override
                    public void onPlateInfoLoaded(List<PlateInfoEntity> data) {
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }
                        List<SimpleStock> symbolList = new ArrayList<>();
                        for (PlateInfoEntity bean : data) {
                            symbolList.add(new SimpleStock(bean.getMarket(), bean.getCode()));
                        }
                        mPresenter.requestSymbolsWithInfo(symbolList, new AbstractListDataCallback<Symbol>() {
                            @Override
                            public void onUpdateDataList(List<Symbol> result, int limit, String sortType) {
                                super.onUpdateDataList(result, limit, sortType);
                                optionalDataProcessor(result, data);
                                AppContextHolder.getHandler().post(() -> {
                                    initHead(data, 2, "行业板块");
                                    if (mMarketAdapter != null) {
                                        mMarketAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void getPlateRankListError() {

            }
        });
    }

    /**
     * For each plate, looks up its quote by the same code-market key and writes the price through
     * QuoteUtils.getPrice with 2. The change value is multiplied by 100 first, e.g. 0.0123 becomes
     * 1.23. Plates with no quote or a NaN price keep their old values, and a NaN change leaves the
     * rate untouched.
     */
    private HashMap<String, Symbol> optionalDataProcessor(List<Symbol> symbolList, List<PlateInfoEntity> data) {
        HashMap<String, Symbol> optionalMap = new HashMap<>();
        for (Symbol symbol : symbolList) {
            optionalMap.put(symbol.code + "-" + symbol.market, symbol);
        }
        //加载基本数据
        for (PlateInfoEntity bean : data) {
            Symbol symbol = optionalMap.get(bean.getCode() + "-" + bean.getMarket());
            if (symbol != null && !Double.isNaN(symbol.price)) {
                bean.setPrice(QuoteUtils.getPrice(symbol.price, 2));
                double v = QuoteUtils.getChangPercent(symbol.price, symbol.lastClose);
                if (!Double.isNaN(v)) {
                    bean.setChangeRate(QuoteUtils.getPrice(v * 100, 2));
                }
            }
        }
        return optionalMap;
    }

    /**
     * 股票排行榜数据接口
     */
    private void getStockRanks() {
        // Runs on a pool thread so that latch.await can block until all four callbacks have called
        // countDown. Each callback writes its own slot of ranks, so they may answer in any order.
        ThreadPool.getExecutor().execute(() -> {
            final CountDownLatch latch = new CountDownLatch(4); //异步转同步
            final StockRankEntity[] ranks = new StockRankEntity[4];
            // The four requests differ only in the first argument (1 or 0) and the fourth (1 or
            // 28); each callback stamps the title and the rank id matching its slot.
            marketPresenter.requestStockRank(1, 0, 10, 1, market, new StockRankCallback() {
                @Override
                public void onStockRankLoaded(StockRankEntity data) {
                    // Title and string rank id are set only when StringUtils reports the entity
                    // non-empty; the loop below still guards against null on its own.
                    if (!StringUtils.isEmpty(data)) {
                        data.setTitle("涨幅榜");
                        data.setRankId("0");
                    }
                    for (int i = 0; data != null && i < data.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean stockBean = data.getSymbol().get(i);
                        // The rate is recomputed from now and last close, then scaled by 100 when
                        // it is a number, e.g. 0.0523 becomes 5.23; a NaN result is stored as NaN.
                        // Position and rank id let onStockClick rebuild this list and start at the
                        // tapped row.
                        stockBean.setRiserate(QuoteUtils.getChangPercent(stockBean.getNow(), stockBean.getLastclose()));
                        if (!Double.isNaN(stockBean.getRiserate())) {
                            stockBean.setRiserate(stockBean.getRiserate() * 100);
                        }
                        stockBean.setPostion(i);
                        stockBean.setRankId(0);
                    }
                    ranks[0] = data;
                    latch.countDown();
                }

                @Override
                public void clear() {

                }
            });
            marketPresenter.requestStockRank(0, 0, 10, 1, market, new StockRankCallback() {
                @Override
                public void onStockRankLoaded(StockRankEntity data) {
                    if (!StringUtils.isEmpty(data)) {
                        data.setTitle("跌幅榜");
                        data.setRankId("1");
                    }
                    for (int i = 0; data != null && i < data.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean stockBean = data.getSymbol().get(i);
                        stockBean.setRiserate(QuoteUtils.getChangPercent(stockBean.getNow(), stockBean.getLastclose()));
                        if (!Double.isNaN(stockBean.getRiserate())) {
                            stockBean.setRiserate(stockBean.getRiserate() * 100);
                        }
                        stockBean.setPostion(i);
                        stockBean.setRankId(1);
                    }
                    ranks[1] = data;
                    latch.countDown();
                }

                @Override
                public void clear() {

                }
            });

            // The two five-minute lists keep whatever rise rate came with the data; only position
            // and rank id are set.
            marketPresenter.requestStockRank(1, 0, 10, 28, market, new StockRankCallback() {
                @Override
                public void onStockRankLoaded(StockRankEntity data) {
                    if (!StringUtils.isEmpty(data)) {
                        data.setTitle("五分钟涨幅榜");
                        data.setRankId("2");
                    }
                    for (int i = 0; data != null && i < data.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean stockBean = data.getSymbol().get(i);
                        stockBean.setPostion(i);
                        stockBean.setRankId(2);
                    }
                    ranks[2] = data;
                    latch.countDown();
                }

                @Override
                public void clear() {

                }
            });
            marketPresenter.requestStockRank(0, 0, 10, 28, market, new StockRankCallback() {
                @Override
                public void onStockRankLoaded(StockRankEntity data) {
                    if (!StringUtils.isEmpty(data)) {
                        data.setTitle("五分钟跌幅榜");
                        data.setRankId("3");
                    }
                    for (int i = 0; data != null && i < data.getSymbol().size(); i++) {
                        StockRankEntity.SymbolBean stockBean = data.getSymbol().get(i);
                        stockBean.setPostion(i);
                        stockBean.setRankId(3);
                    }
                    ranks[3] = data;
                    latch.countDown();
                }

                @Override
                public void clear() {

                }
            });

            try {
                // If interrupted, the UI update is skipped entirely and the refresh indicator is
                // left to onRefresh's own finishRefresh.
                latch.await();
                List list = new ArrayList<>();
                for (StockRankEntity stockRankEntity : ranks) {
                    if (stockRankEntity != null) {
                        // Null slots are left out of the adapter list but stay null in ranks, so
                        // list positions and arrData slots can differ while rank ids still point
                        // to the right slot.
                        stockRankEntity.setSubItems(stockRankEntity.getSymbol());
                        list.add(stockRankEntity);
                    }
                }
                AppContextHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // arrData and the adapter data are replaced together in one posted block,
                        // so a click sees the ranks that produced the visible rows.
                        mbind.refreshLayout.finishRefresh();
                        arrData = ranks;
                        if (mMarketAdapter != null) {
                            mMarketAdapter.setNewData(list);
                        }

                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        });
    }


    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        // Returns null; this fragment subscribes its index codes itself through PushSocketManager.
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void lazyload() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTimerRefresh();
        } else {
            startTimerRefresh();
            // 订阅指数实时报价
            PushSocketManager.getInstance().subscribe(symbolList, this);
        }
    }

    @Override
    public void setPresenter(StockContract.HotStockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateHotStock(SparseArray<List<HotStock>> sparseArray) {

    }

    @Override
    public void updateRankingStock(SparseArray<List<RankingStock>> sparseArray) {

    }

    @Override
    public void updateStockIndex(List<BaseStock> stocks) {
    }

    /**
     * Entry used by both the first quote callback and push updates.
     */
    public void setIndexesData(List<Symbol> dataList) {
        setIndexData(dataList);

    }

    /**
     * 设置指数数据
     */
    private void setIndexData(List<Symbol> dataList) {
        // Each row is filled only if its position exists, from copySymbol() of the stored object;
        // a one-entry list fills only the first row.
        if (StringUtils.isEmpty(dataList)) {
            return;
        }
        if (dataList.size() > 0) {
            DataHandleUtils.setAppointIndexData(dataList.get(0).copySymbol(), shanghai_index_name_tv, shanghai_index_tv, shanghai_percentage_tv);
        }
        if (dataList.size() > 1) {
            DataHandleUtils.setAppointIndexData(dataList.get(1).copySymbol(), shenzhen_index_name_tv, shenzhen_index_tv, shenzhen_percentage_tv);
        }
        if (dataList.size() > 2) {
            DataHandleUtils.setAppointIndexData(dataList.get(2).copySymbol(), syb_index_name_tv, syb_index_tv, syb_percentage_tv);
        }
    }

    @Override
    public void updateMarketUpDown(UpDownNum data) {

    }

    /**
     * Sums up and down over all entries inside a posted block and draws them as the bar's outer
     * parts with 0 in the middle. For example, entries (1200, 800) and (300, 200) give
     * setProportion(1500, 0, 1000). Nothing is drawn while the bar is still null.
     */
    @Override
    public void updateMarketUpDown(List<UpDownNum> data) {
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mProportionLayout != null) {
                    int up = 0;
                    int down = 0;
                    for (int i = 0; i < data.size(); i++) {
                        int seletItemUp = data.get(i).up;
                        int seletItemDown = data.get(i).down;
                        up += seletItemUp;
                        down += seletItemDown;
                    }
                    mProportionLayout.setProportion(up, 0, down);
                }

            }
        });
    }


    /**
     * Removes pending runs first, so this class keeps at most one queued chain; the first run
     * comes one interval later, and only when visible.
     */
    void startTimerRefresh() {
        AppContextHolder.getHandler().removeCallbacks(this);
        if (isVisibleToUser()) {
            AppContextHolder.getHandler().postDelayed(this, getRefreshInterval());
        }
    }

    void stopTimerRefresh() {
        // Removes every pending run of this Runnable from the shared handler.
        AppContextHolder.getHandler().removeCallbacks(this);
    }

    /**
     * Protected so a subclass can change the period.
     */
    protected long getRefreshInterval() {
        return REFRESH_INTERVAL;
    }


    /**
     * Broker set, server time and tick pushes are ignored here; only quote list pushes are used.
     */
    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String serverTime) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickList) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消实时报价订阅
        PushSocketManager.getInstance().unsubscribe(OptionalMarketFragment.this);
    }

    /**
     * Click handler on a head's title row that switches its grid between gone and visible and
     * swaps the arrow image; expanded starts true, so the first tap collapses.
     */
    class ExpandToggleListener implements View.OnClickListener {
        private View content;
        private ImageView arrow;
        private boolean expanded = true;
        private String title;

        public ExpandToggleListener(RecyclerView content, ImageView arrow, String title) {
            this.content = content;
            this.arrow = arrow;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            if (expanded) {
                arrow.setImageResource(R.mipmap.choose_icon_dropdown_close);
                content.setVisibility(View.GONE);
            } else {
                arrow.setImageResource(R.mipmap.choose_icon_dropdown_open);
                content.setVisibility(View.VISIBLE);
            }
            expanded = !expanded;
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_market;
    }

}
