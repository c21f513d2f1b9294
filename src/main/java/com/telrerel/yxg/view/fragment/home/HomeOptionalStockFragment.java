/*
 * Shows a paged feed of items (all, news, announcements or research reports) for the user's own
 * stocks, each item carrying related stock symbols whose prices are filled in live.
 * OptionalStockLoader loads pages and calls back into getData or emptySelfStock. getData gathers
 * the page's symbols and asks MarketDataRepository2 for a quote snapshot, which
 * optionalDataProcessor merges into the adapter's items. It then subscribes the symbols of the
 * visible rows through PushSocketManager so later pushes arrive in onQuoteListPush. subscribeStock
 * is shared state: subScribeStock rebuilds it, while onResume and onHiddenChanged reuse it.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.common.CommonUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.SelfStockCallback;
import com.telrerel.yxg.databinding.HomeOptionBaseBinding;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.NoticeDetailActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.adapter.home.HomeOptionalStockAdapter;
import com.telrerel.yxg.view.fragment.common.BaseQuoteBindFragment;
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener;
import com.telrerel.yxg.viewmodel.home.OptionalStockLoader;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class HomeOptionalStockFragment extends BaseQuoteBindFragment<HomeOptionBaseBinding> implements View.OnClickListener,
        SelfStockCallback, HomeOptionalStockAdapter.OnItemClickListener2,
        OnLoadmoreListener, OnRefreshListener, PushListeners.Listener {
    /**
     * LiveBus channel key; a posted Boolean false (not a deletion) reloads the first page, but
     * only when the list already shows items.
     */
    public static final String ADD_OPTIONAL_STOCK = "ADD_OPTIONAL_STOCK";
    /**
     * Holds the displayed items; optionalDataProcessor edits their SymbolsBean objects in place
     * and then notifies rows.
     */
    private HomeOptionalStockAdapter adapter;
    /**
     * Quote source used by getQuote for one-off snapshots of a page's symbols.
     */
    private MarketDataRepository2 mPresenter;
    /**
     * Feed loader; its type field selects the tab filter and its pageNum field is advanced by
     * onLoadmore.
     */
    private OptionalStockLoader presenter;
    /**
     * Symbols of the most recently loaded non-empty page, skipping marketId -1, sent to getQuote.
     */
    List<SimpleStock> stocks = new ArrayList<>();
    /**
     * True after opening search from the add button or after an empty-watchlist result; onResume
     * then reloads, and getData clears it.
     */
    private boolean isStartAddStock = false;
    /**
     * Symbols of the rows visible at the last subScribeStock call; resubscribed on resume and on
     * unhide, and exposed to the base class.
     */
    List<SimpleStock> subscribeStock=new ArrayList<>();

    @Override
    protected void initView(HomeOptionBaseBinding view) {
        // Only creates collaborators and marks the All tab; data loading waits for lazyload.
        adapter= new HomeOptionalStockAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        mPresenter=new MarketDataRepository2(this);
        presenter=new OptionalStockLoader(this);
        mbind.homeOptionRecycler.setAdapter(adapter);
        mbind.tvAll.setSelected(true);
    }

    @Override
    public void lazyload() {
        // Runs the first load when the base class decides the page should load.
        initData();
    }

    private void initData() {
        //加载数据，显示loading
        mbind.statusView.showLoading();
        mbind.smartRefresh.setEnableLoadmore(true);
        presenter.loadStocks(true,mbind.statusView,getViewLifecycleOwner());

        // The top image is shown only when the user config flag is enabled.
        if (UserConfig.getInstance().enabled) {
            mbind.ivTop.setVisibility(View.VISIBLE);
            mbind.ivTop.setImageResource(R.mipmap.ic_home_optional_stock);
        }else{
            mbind.ivTop.setVisibility(View.GONE);
        }

        // Listeners are attached after the first load request, so retry, refresh and tab clicks
        // are wired once per lazyload.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the search screen reloads the first page so newly added stocks appear,
        // without passing the status view.
        if (isStartAddStock){
            if (presenter!=null) {
                presenter.loadStocks(true, null,getViewLifecycleOwner());
            }
        }

        // Pushes resume only when the fragment is both not hidden and visible, using the last
        // visible set.
        if (!isHidden&&isVisibleToUser){
            PushSocketManager.getInstance().subscribe(subscribeStock,this);
        }
    }

    @Override
    protected List<SimpleStock> getSubscribeStockList() {
        return subscribeStock;
    }

    private void initListener() {
        mbind.smartRefresh.setOnRefreshListener(this);
        mbind.smartRefresh.setOnLoadmoreListener(this);
        //重新刷新监听
        mbind.statusView.setOnRetryGetDataListener(new StatusRetryListener() {
            @Override
            public void refresh() {
                presenter.loadStocks(true,mbind.statusView,getViewLifecycleOwner());
            }
        });
        mbind.tvAll.setOnClickListener(this);
        mbind.tvAnnouncement.setOnClickListener(this);
        mbind.tvNews.setOnClickListener(this);
        mbind.tvReport.setOnClickListener(this);
        mbind.nullOptionalLayout.addOptionalBt.setOnClickListener(this);
        // Observed with the fragment as owner; the payload is cast to Boolean, and a true value (a
        // deletion) triggers no reload here.
        LiveBus.getInstance().getChannel(ADD_OPTIONAL_STOCK).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                Boolean delete= (Boolean) o;
                if (adapter!=null&&!CollectionUtils.isEmpty(adapter.getStocks())){

                    //如果不是删除，就刷新自选列表
                    if (!delete) {
                        presenter.loadStocks(true,null,getViewLifecycleOwner());
                    }
                }
            }
        });

        mbind.homeOptionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Subscribing only when scrolling stops keeps the push set matched to the rows
                // left on screen, rather than changing it on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("","11111");
                    subScribeStock();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tab returns early when already active, still recording the click; otherwise it
        // selects only its own tab and sets type 1 news, 0 all, 2 announcements or 3 reports.
        switch (view.getId()){
            case R.id.add_optional_bt:
                // Breaks out like the tabs, so the display mode update and first-page reload below
                // also run for this button.
                isStartAddStock=true;
                NewSearchActivity.start(getActivity());
                break;
            case R.id.tv_news:
                //如果点击的是新闻选中的类型是新闻那么不做操作，否才是切换
                if (presenter.type==1){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvNews.setSelected(true);
                mbind.tvReport.setSelected(false);
                mbind.tvAll.setSelected(false);
                mbind.tvAnnouncement.setSelected(false);
                presenter.type = 1;
                break;
            case R.id.tv_all:
                //如果点击的是全部选中的类型是全部那么不做操作，否才是切换
                if (presenter.type==0){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvAll.setSelected(true);
                mbind.tvReport.setSelected(false);
                mbind.tvNews.setSelected(false);
                mbind.tvAnnouncement.setSelected(false);
                presenter.type = 0;
                break;
            case R.id.tv_announcement:
                //如果点击的是公告选中的类型是公告那么不做操作，否才是切换
                if (presenter.type==2){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvAnnouncement.setSelected(true);
                mbind.tvReport.setSelected(false);
                mbind.tvNews.setSelected(false);
                mbind.tvAll.setSelected(false);
                presenter.type = 2;
                break;
            case R.id.tv_report:
                //如果点击的是研报选中的类型是研报那么不做操作，否才是切换
                if (presenter.type==3){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mbind.tvReport.setSelected(true);
                mbind.tvAll.setSelected(false);
                mbind.tvNews.setSelected(false);
                mbind.tvAnnouncement.setSelected(false);
                presenter.type = 3;
                break;
        }
        // Reached by every case that breaks; load more is re-enabled because a short earlier page
        // may have turned it off.
        adapter.setDisplayMode(presenter.type);
        mbind.smartRefresh.setEnableLoadmore(true);
        presenter.loadStocks(true,null,getViewLifecycleOwner());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Market -1 stops with a toast. SZ, SH, BJ and markets 3 and 1003 open StockIndexActivity with
     * one StockDetailBean; every other market opens HkStockDetailActivity with one BaseStock. The
     * code is the symbol text before the first dot, so "000001.SZ" gives "000001".
     */
    private void jump2StockDetail(HomeOptionalStockListBean.SymbolsBean symbol) {

        if (symbol.getMarketId()==-1){
            ToastUtils.showToast("该股票信息异常，无法查看详情");
            return;
        }
        final int market = symbol.getMarketId();
        BaseStock baseStock=new BaseStock();
        baseStock.name=symbol.getName();
        baseStock.marketId=symbol.getMarketId();
        baseStock.code=symbol.getSymbol().substring(0,symbol.getSymbol().indexOf("."));
        baseStock.symbol=symbol.getSymbol();
        baseStock.tradeCode=symbol.getTradeCode();
        if (Stocks.isSZMarket(market)
                || Stocks.isSHMarket(market)
                || Stocks.isBJMarket(market)
                || market == 3
                || market == 1003) { // 深圳 上海 北交所 跳A股
            List<StockDetailBean> stocks = new ArrayList<>();
            // Repeats the outer market test, so inside this branch the list always receives
            // exactly one entry.
            if (Stocks.isSZMarket(symbol.getMarketId()) || Stocks.isSHMarket(symbol.getMarketId())
                    || Stocks.isBJMarket(symbol.getMarketId()) || symbol.getMarketId() == 3
                    || symbol.getMarketId() == 1003) {
                //接口返回数据列表加条件确保能获取到数据，否则跳过也没数据可以展示
                if (!symbol.getSymbol().contains(".")) {
                    if (Stocks.isSZMarket(symbol.getMarketId())) {
                        symbol.setSymbol(symbol.getSymbol() + "");
                    }
                    if (Stocks.isSHMarket(symbol.getMarketId())) {
                        symbol.setSymbol(symbol.getSymbol() + "");
                    }
                    if (Stocks.isBJMarket(symbol.getMarketId())) {
                        symbol.setSymbol(symbol.getSymbol() + "");
                    }
                }
                StockDetailBean stockDetailBean = new StockDetailBean();
                stockDetailBean.symbol = symbol.getSymbol();
                if (!CollectionUtils.isEmpty(symbol.getSymbol())) {
                    // 代码不带后缀时直接使用整个代码
                    int dotIndex = symbol.getSymbol().indexOf(".");
                    stockDetailBean.code = dotIndex >= 0
                            ? symbol.getSymbol().substring(0, dotIndex)
                            : symbol.getSymbol();
                }
                stockDetailBean.market = symbol.getMarketId();
                stockDetailBean.name = symbol.getName();
                stocks.add(stockDetailBean);
            }
            // Index 0 opens the single entry built above.
            StockIndexActivity.startStockDetail(getActivity(), stocks, 0);
        } else {
            List<BaseStock> list = new ArrayList<>(1);
            list.add(baseStock);
            HkStockDetailActivity.start(getActivity(), list);
        }
    }

    /**
     *  行情推送数据的更新
     */
    private void optionalDataProcessor(List<Symbol> symbols) {
        // Pushed quotes are keyed as code-market, so code "000001" in market 1 becomes "000001-1".
        // Items rebuild the same key from the text before the first dot and their marketId. A
        // later duplicate key replaces an earlier one.
        Map<String, Symbol> symbolMap=new HashMap<>();
        for(Symbol symbol:symbols){
            symbolMap.put(symbol.code+"-"+symbol.market,symbol);
        }

        //数据更新
        for(int i=0;i<adapter.getStocks().size();i++){
            HomeOptionalStockListBean homeOptionalStockListBean =adapter.getStocks().get(i);
            for(int j=0;j<homeOptionalStockListBean.getSymbols().size();j++){
                HomeOptionalStockListBean.SymbolsBean symbolsBean=homeOptionalStockListBean.getSymbols().get(j);
                Symbol symbol=symbolMap.get(symbolsBean.getSymbol().substring(0
                        ,symbolsBean.getSymbol().indexOf("."))+"-"+symbolsBean.getMarketId());
                if (symbol==null){
                    continue;
                }
                //锚点昨收
                if (!Double.isNaN(symbol.lastClose)) {
                    symbolsBean.setPre_close(symbol.lastClose);
                }else if (symbolsBean.getPre_close()!=Double.NaN){
                    symbol.lastClose=symbolsBean.getPre_close();
                }

                //用推送返回的股票名称直接覆盖
                if (!CollectionUtils.isEmpty(symbol.name)){
                    symbolsBean.setName(symbol.name);
                }

                // Price and change rate update only with a real price; the change is stored times
                // 100, so a fraction of 0.05 becomes 5.
                if (!Double.isNaN(symbol.price)) {
                    symbolsBean.setCurrent(symbol.price);
                    double pcp = QuoteUtils.getChangPercent(symbol.price, symbol.lastClose);
                    if (!Double.isNaN(pcp)) {
                        symbolsBean.setChange_rate(pcp*100);
                    }
                }

                //刷新列表数据
                if(adapter!=null){
                    // Payload 1 asks the adapter for a partial rebind of row i rather than a full
                    // rebind.
                    adapter.notifyItemChanged(i,1);
                    mbind.homeOptionRecycler.requestLayout();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pushes stop with the views so later pushes do not touch bindings that are gone.
        PushSocketManager.getInstance().unsubscribe(this);
    }


    //以下是点击事件的监听
    @Override
    public void onItemClick(HomeOptionalStockListBean listBean,View v) {
        // Clears sourcePage and sets sourceEntrance from infoType for tracking. The title is the
        // XueGuanInfo name, or empty when that info or its name is missing. A non-empty detail URL
        // opens WebActivity. Otherwise types 1, 2 and 3 open NoticeDetailActivity with
        // BUNDLE_WHERE equal to the type and page type 2; other types with no URL open nothing.
        BaseTracker.sourcePage="";
        String name="";
        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo())
                &&!CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo().getName())) {
            name = UserConfig.getInstance().getXueGuanInfo().getName();
        }
        if (listBean.getInfoType()==1){
            //标记来源入口
            BaseTracker.sourceEntrance="自选动态-新闻";
            name+="";
        }else if (listBean.getInfoType()==2){
            BaseTracker.sourceEntrance="自选动态-公告";
            name+="";
        }else if(listBean.getInfoType()==3){
            BaseTracker.sourceEntrance="自选动态-研报";
            name+="";
        }else {
            BaseTracker.sourceEntrance="自选动态-全部";
        }
        // The URL check comes first, so any item with a URL opens in WebActivity whatever its
        // infoType.
        if (!CollectionUtils.isEmpty(listBean.getDetailUrl())){
            WebActivity.start(getActivity(),listBean.getDetailUrl(),name,"");
        }else if (listBean.getInfoType()==1){
            Intent intent=new Intent(getContext(),NoticeDetailActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("BUNDLE_DETAIL_ID",listBean.getId());
            bundle.putInt("BUNDLE_WHERE", 1);
            bundle.putInt("BUNDLE_PAGE_TYPE", 2);
            bundle.putString("BUNDLE_MEDIA",listBean.getMedia());
            startActivity(intent.putExtras(bundle));
        }else if (listBean.getInfoType()==2){
            Intent intent=new Intent(getContext(), NoticeDetailActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("BUNDLE_DETAIL_ID",listBean.getId());
            bundle.putInt("BUNDLE_WHERE",2);
            bundle.putInt("BUNDLE_PAGE_TYPE",2);
            bundle.putString("BUNDLE_MEDIA",listBean.getMedia());
            bundle.putString("notice_title",listBean.getTitle());
            startActivity(intent.putExtras(bundle));
        }else if (listBean.getInfoType()==3) {
            Intent intent=new Intent(getContext(),NoticeDetailActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("BUNDLE_MEDIA",listBean.getMedia());
            bundle.putInt("BUNDLE_PAGE_TYPE",2);
            bundle.putString("BUNDLE_DETAIL_ID",listBean.getId());
            bundle.putInt("BUNDLE_WHERE",3);
            startActivity(intent.putExtras(bundle));
        }
    }

    @Override
    public void onItemStockClick(HomeOptionalStockListBean.SymbolsBean symbol) {
        // Symbol taps inside a row go straight to the stock detail routing.
        jump2StockDetail(symbol);
    }

    @Override
    public void getData(List<HomeOptionalStockListBean> data, boolean isRefresh) {
        isStartAddStock=false;
        mbind.scrollContainer.setVisibility(View.GONE);
        mbind.nullOptionalLayout.llNullOptional.setVisibility(View.GONE);
        mbind.statusView.showState(4);
        mbind.lyType.setVisibility(View.VISIBLE);
        if (!CollectionUtils.isEmpty(data)&&data.size()>=20){
            adapter.setShowNoMore(false);
        }else {
            //如果返回数据少于20设置加载更多不可用
            mbind.smartRefresh.setEnableLoadmore(false);
            adapter.setShowNoMore(true);
        }
        if (isRefresh){
            mbind.smartRefresh.finishRefresh();
            if (data==null||data.size()==0){
                mbind.statusView.showState(3);
                mbind.smartRefresh.setVisibility(View.GONE);
            }else {
                mbind.smartRefresh.setVisibility(View.VISIBLE);
                adapter.setStocks(data);
            }

        }else {
            mbind.smartRefresh.finishLoadmore();
            adapter.appendStocks(data);
        }

        // Rebuilt from this page alone, so quotes are requested only for the newest page; with
        // empty data the previous symbols stay and are requested again.
        if (!CollectionUtils.isEmpty(data)){
            stocks.clear();
            for(HomeOptionalStockListBean bean:data){
                for(int i=0;i<bean.getSymbols().size();i++) {
                    HomeOptionalStockListBean.SymbolsBean symbolsBean = bean.getSymbols().get(i);
                    if (symbolsBean.getMarketId()!=-1) {
                        stocks.add(new SimpleStock(symbolsBean.getMarketId()
                                , symbolsBean.getSymbol().substring(0, symbolsBean.getSymbol().indexOf("."))));
                    }
                }
            }
        }
        // Runs even after an empty page, before any rows are rebound.
        getQuote(stocks);
    }

    private void getQuote(List<SimpleStock> list){
        // Merges the snapshot into the rows, then subscribes on the main thread because
        // subScribeStock reads the RecyclerView layout manager.
        mPresenter.requestSymbolsWithInfo(list, new AbstractListDataCallback<Symbol>() {

            @Override
            public void onUpdateDataList(List<Symbol> quotes, int timestamp, String plate) {
                super.onUpdateDataList(quotes, timestamp, plate);
                optionalDataProcessor(quotes);
                CommonUtils.postToMain(()->{
                    subScribeStock();
                });
            }
        });
    }
    //订阅
    public void subScribeStock() {
        // Nothing happens until the adapter holds stocks. The layout manager must be a
        // LinearLayoutManager because the cast is unchecked.
        if (adapter!=null&&!CollectionUtils.isEmpty(adapter.getStocks())){
            LinearLayoutManager manager=(LinearLayoutManager)mbind.homeOptionRecycler.getLayoutManager();
            int startIndex=manager.findFirstVisibleItemPosition();
            int endIndex=manager.findLastVisibleItemPosition();
            subscribeStock.clear();
            // The visible range is clamped into the stock list: positions 3 to 9 with 6 stocks
            // become 3 to 5. A first position of -1 when nothing is visible becomes 0.
            if (endIndex>=adapter.getStocks().size()){
                endIndex=adapter.getStocks().size()-1;
            }
            if (startIndex<0){
                startIndex=0;
            }
            for(int i=startIndex;i<=endIndex;i++){
                for (HomeOptionalStockListBean.SymbolsBean symbol:adapter.getStocks().get(i).getSymbols()){
                    subscribeStock.add(new SimpleStock(symbol.getMarketId()
                            ,symbol.getSymbol().substring(0,symbol.getSymbol().indexOf("."))));
                }
            }
            // This listener's current subscription is dropped before the new visible set is
            // subscribed.
            PushSocketManager.getInstance().unsubscribe(this);
            PushSocketManager.getInstance().subscribe(subscribeStock, this);
        }
    }

    @Override
    public void getDataFair(boolean isRefresh) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops pushes; showing again resubscribes the last visible set without recomputing
        // it.
        if (hidden){
            PushSocketManager.getInstance().unsubscribe(this);
        }else {
            PushSocketManager.getInstance().subscribe(subscribeStock, this);
        }
    }

    @Override
    public void emptySelfStock() {
        mbind.smartRefresh.setVisibility(View.GONE);
        mbind.lyType.setVisibility(View.GONE);
        isStartAddStock=true;
        mbind.scrollContainer.setVisibility(View.VISIBLE);
        mbind.nullOptionalLayout.llNullOptional.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enabled because getData turns load more off after a short page.
        mbind.smartRefresh.setEnableLoadmore(true);
        presenter.loadStocks(true,null,getViewLifecycleOwner());
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, and false makes getData append instead
        // of replace.
        presenter.pageNum++;
        presenter.loadStocks(false,null,getViewLifecycleOwner());
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        // Live quote pushes go through the same merge as the initial snapshot.
        optionalDataProcessor(symbols);
    }

    /**
     * Broker, tick and server time pushes are ignored; only quote list pushes update this list.
     */
    @Override
    public void onBrokerSetPush(BrokerSet broker) {

    }

    @Override
    public void onTickListPush(List<TickPush> tickPush) {

    }

    @Override
    public void onServerTimePush(String s) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_optionalstock;
    }
}
