/*
 * Hosts a stock detail screen: it adds the taxis, chart and teletext child fragments into fixed
 * containers, asks a presenter for the symbol quotation, and passes replies and live pushes to
 * those children by looking them up by tag. Quotation replies, quote pushes and warrant, up/down
 * and finance data are queued on a main-looper Handler, and handleMessage forwards the cached
 * mSymbol, plus any extra object, to the children. After the first quotation reply, the bottom
 * pager is built once per view according to the market type. App bar and scroll offsets switch the
 * host title between the stock code and price with percent change through the TriggerListener.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.common.CommonUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.callback.RefreshCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.callback.SymbolPushCallback;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.callback.ViewUpdater;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.stock.detail.StockDetailPresenter;
import com.telrerel.yxg.stock.detail.StockNewsRepository;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BlockStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.InfoTitlesBean;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.FragmentFactory;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAdapter;
import com.telrerel.yxg.view.adapter.market.MarketTabAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockInfoListFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HotStocksFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.IndexStocksFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.ProfileStockFragment;
import com.telrerel.yxg.view.widget.market.NewNestedScrollView;
import com.telrerel.yxg.view.widget.market.CommonDetailTitleHandler;
import com.zenretor.api.ndk.NativeApi;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 功能：股票详情 页面
 * <p>
 */
public class PagerFragment extends AbsCommonStockFragment implements
        Handler.Callback,
        RefreshCallback,
        StockContract.MarketView,
        PushListeners.Listener,
        NewNestedScrollView.ScrollListener {

    private static final String TAG = "PagerFragment";

    /**
     * MSG_WHAT_PUSH carries null after a quotation reply or the pushed symbol list after a push;
     * MSG_WHAT_DATA carries a SymbolWarrant, UpDownNum or Finance object.
     */
    private static final int MSG_WHAT_PUSH = 1;
    private static final int MSG_WHAT_DATA = 2;

    /**
     * Tags under which child fragments are registered and looked up. A lookup returns null when no
     * child was added under a tag, and every caller here checks for that with instanceof or a null
     * check.
     */
    private static final String TAXIS = "taxis";
    private static final String CHART = "chart";
    private static final String TELETEXT = "teletext";
    private static final String INFO = "info";

    /**
     * Built in createCategory as the category names followed by the profile and finance labels, in
     * the same order as the fragments array.
     */
    private String[] stockInfoTitles;
    /**
     * Tab titles for block markets, in the same order as the pages in setBlockViewPager:
     * BlockCapitalFragment first, HotStocksFragment second.
     */
    private final String[] bottomTitle = new String[]{"主力资金", "行情数据"};

    /**
     * Refilled by the category reply; each entry becomes one HKStockInfoListFragment in
     * initStockInfoFragments, so it must be filled before that method runs.
     */
    private List<InfoTitlesBean> stockInfoList = new ArrayList<>(); // 港股资讯

    private ViewPager bottomViewPager;
    private MagicIndicator bottomMagicIndicator;
    private CommonNavigator commonNavigator;
    private CommonDetailTitleHandler mTitleHandler;
    private View bottomView, mNotSubscribeLayout;
    private TextView mSubscribeView;

    /**
     * Set by setPresenter in initData; requestSymbolQuotation and requestIndex use it without a
     * null check, so they must not run before that.
     */
    private StockContract.MarketPresenter mPresenter;
    /**
     * Both listeners come from the host activity in onAttach and stay null when the activity does
     * not implement them.
     */
    private StockContract.PushTriggerListener mPushTriggerListener;
    private StockContract.TriggerListener mTriggerListener;

    /**
     * Null until the first non-empty quotation reply. onQuoteListPush ignores pushes while it is
     * null, so pushes that arrive before that reply are dropped.
     */
    private Symbol mSymbol;
    /**
     * Notified directly in updateFinanceData after the finance message is queued; skipped when
     * null.
     */
    private FinanceStockFragment.FinanceUpdateListener mFinanceCallback;
    private long onResumeTimeBegin;
    /**
     * HK bottom pages: category list pages first, then profile, then finance, matching
     * stockInfoTitles index for index.
     */
    private Fragment[] fragments;
    private AppBarLayout appBarLayout;
    /**
     * Last offset in positive pixels. It is passed as the old offset on the next app bar change,
     * and onSubtitleTriggered also updates it from scroll view events.
     */
    private int lastOffset = 0;

    /**
     * Created in onAttach; every update method calls sendMessage on it, so those methods rely on
     * onAttach having run.
     */
    private Handler mPushHandler = null;
    /*是否改变过标题里的代码*/
    private boolean isChangeTitleCodeContent = false;
    /**
     * Latch that makes the code-restore callback fire once per upward crossing of the divide
     * point; it is cleared when scrolling down past the point.
     */
    private boolean isTouchDividePoint2Up = false;
    /**
     * Set once the bottom area has been built for the current view, so later quotation replies
     * do not rebuild it.
     */
    private boolean isInfoDataSet = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails the cast, and the listener becomes
        // null; callers check for null before using it.
        try {
            mTriggerListener = (StockContract.TriggerListener) context;
        } catch (Exception e) {
            mTriggerListener = null;
        }
        try {
            mPushTriggerListener = (StockContract.PushTriggerListener) context;
        } catch (Exception e) {
            mPushTriggerListener = null;
        }
        try {
            // Bound to the main looper with this fragment as callback, so handleMessage runs on
            // the UI thread whichever thread sends the message.
            mPushHandler = new Handler(Looper.getMainLooper(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.telrerel.lib_common.util.log.LogUtils.debugWithTag(TAG, (Object) "onResume()");
        onResumeTimeBegin = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.telrerel.lib_common.util.log.LogUtils.debugWithTag(TAG, (Object) "onPause()");
    }

    /**
     * Must be set before setIndexStockData runs, because that method calls getTitle without a null
     * check; setBlockViewPager and updateSymbolQuotation do check.
     */
    public void setTitleHandler(CommonDetailTitleHandler titleHandler) {
        mTitleHandler = titleHandler;
    }

    @Override
    protected void initLayout(View rootView) {
        // verticalOffset is zero when the bar is expanded and grows negative as it collapses. It
        // is negated to compare with the divide size: collapsing by 200 px gives -200, passed as
        // newOffset 200.
        appBarLayout = rootView.findViewById(R.id.app_bar_detail);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                onSubtitleTriggered(mTriggerListener, lastOffset, verticalOffset * -1);
            }
        });
    }

    /**
     * 标题里的代码改变触发
     */
    private void changePctTriggered(StockContract.TriggerListener listener, BaseStock stock) {
        int dec = stock.dec;
        // Falls back to the last close when QuoteUtils.illegal rejects the current price. Both
        // price and percent are formatted with the stock's dec decimals, and the color is always
        // black03.
        double price = QuoteUtils.illegal(stock.price) ? stock.lastClose : stock.price;
        double pct = stock.getChangePct();
        int color = getContext().getResources().getColor(R.color.black03);
        String pctSign = QuoteUtils.getPercentWithSign(pct, dec);
        listener.onChangePctTriggered(QuoteUtils.getPrice(price, dec), pctSign, color);
    }

    @Override
    protected void initData() {
        // When needGetDataCreating is true, setPresenter already sends the quotation request. The
        // presenter is therefore set before the view lookups below, and setInfoData reads those
        // views only from a runnable posted later.
        setPresenter(new StockDetailPresenter(this, this));
        initView();
        initFragments();
        // Native initialisation runs on the thread pool, away from the calling thread.
        ThreadPool.getExecutor().execute(() -> NativeApi.init((Context) getActivity()));
    }


    private void initView() {
        bottomViewPager = (ViewPager) getView().findViewById(R.id.bottom_viewpager);
        bottomMagicIndicator = (MagicIndicator) getView().findViewById(R.id.bottom_indicator);
        bottomView = getView().findViewById(R.id.bottom_view);
        // Reset so that the next quotation reply builds the bottom area for this view.
        isInfoDataSet = false;
    }

    private void initFragments() {
        // 根据市场创建不同Fragment
        FragmentFactory fragmentFactory = new FragmentFactory(Stocks.getStockType(mStock.marketId));
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        initFragments(fragmentFactory, fragmentManager, transaction);
        // Commits even after the state has been saved, so an exception is not thrown in that case.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds taxis, then chart, then teletext, all in the one transaction passed in. Subclasses may
     * override the set or the order.
     */
    protected void initFragments(FragmentFactory fragmentFactory, FragmentManager fragmentManager, FragmentTransaction transaction) {
        createTaxisFragment(fragmentFactory, fragmentManager, transaction);
        createChartFragment(fragmentFactory, fragmentManager, transaction);
        createTeletextFragment(fragmentFactory, fragmentManager, transaction);
    }

    protected void createTaxisFragment(FragmentFactory fragmentFactory, FragmentManager fragmentManager, FragmentTransaction transaction) {
        Fragment fragment;
        // Skipped when a child with this tag already exists, for example one restored by the
        // FragmentManager after recreation, so no duplicate is added.
        if (fragmentManager.findFragmentByTag(TAXIS) == null) {
            fragment = fragmentFactory.createTaxisFragment();
            if (fragment != null) {
                fragment.setArguments(createBundle());
                // The handicap lookups find this child by the TAXIS tag.
                transaction.add(R.id.taxis_layout_id, fragment, TAXIS);
            }
        }
    }

    protected void createChartFragment(FragmentFactory fragmentFactory, FragmentManager fragmentManager, FragmentTransaction transaction) {
        Fragment fragment;
        if (fragmentManager.findFragmentByTag(CHART) == null) {
            fragment = fragmentFactory.createChartFragment();
            if (fragment != null) {
                fragment.setArguments(createBundle());
                transaction.replace(R.id.chart_layout_id, fragment, CHART);
            }
        }
    }

    protected void createTeletextFragment(FragmentFactory fragmentFactory, FragmentManager fragmentManager, FragmentTransaction transaction) {
        Fragment fragment;
        if (fragmentManager.findFragmentByTag(TELETEXT) == null) {
            fragment = fragmentFactory.createTeletextFragment();
            if (fragment != null) {
                fragment.setArguments(createBundle());
                transaction.replace(R.id.teletext_layout_id, fragment, TELETEXT);
                // The teletext container is shown only when the factory supplies a fragment and
                // hidden otherwise; visibility is left as it is when the tag already exists.
                if (getView() != null)
                    getView().findViewById(R.id.teletext_layout_id).setVisibility(View.VISIBLE);
            } else {
                if (getView() != null)
                    getView().findViewById(R.id.teletext_layout_id).setVisibility(View.GONE);
            }
        }
    }

    protected void setInfoData() {
        // Market type 0, 5 or 7 builds the index stock list, 12 the block pages, and 1 or 2 the HK
        // info tabs; any other type leaves the bottom area unchanged. International indices hide
        // the whole bottom area.
        if (!Stocks.isInternationalIndex(mStock.marketId)) {
            int stockMarketIndex = Stocks.getStockType(mStock.marketId);
            switch (stockMarketIndex) {
                case 0:
                case 5:
                case 7:
                    setIndexStockData();
                    break;
                case 12:
                    setBlockData();
                    break;
                case 1:
                case 2:
                    setHKStockInfoData();
                    break;
            }
        } else {
            //国际指数
            bottomMagicIndicator.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            bottomViewPager.setVisibility(View.GONE);
        }
    }

    private void setIndexStockData() {
        // A single page with no titles, so the indicator and its divider view are hidden.
        Fragment fragment = new IndexStocksFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", mStock);
        bundle.putString("from", mPageFrom);
        bundle.putString("title", mTitleHandler.getTitle());
        // "what" is false here; block pages copy it from this fragment's own arguments, and the
        // top children use needGetDataCreating.
        bundle.putBoolean("what", false);
        fragment.setArguments(bundle);
        bottomViewPager.setAdapter(new MarketAdapter(getChildFragmentManager(), java.util.Arrays.asList(new Fragment[]{fragment}), null));
        bottomMagicIndicator.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
    }

    private void setHKStockInfoData() {
        // The not-subscribed prompt shows until the categories arrive; initStockInfoFragments then
        // hides it and shows the pager.
        mNotSubscribeLayout = getView().findViewById(R.id.layout_not_subscribe);
        mSubscribeView = getView().findViewById(R.id.tv_subscribe_info);
        mNotSubscribeLayout.setVisibility(View.VISIBLE);
        bottomMagicIndicator.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        bottomViewPager.setVisibility(View.GONE);
        String spannable = getString(R.string.not_subscribe);
        String subscribeNow = getString(R.string.subscribe_now);
        String colorId = ChartUtils.toStringColor(R.color.color_main_theme);
        // The prompt text is a fixed grey, and the action text is underlined in the theme color.
        mSubscribeView.setText(UIUtils.fromHtml("<font color=#3E3E3E>"
                + spannable
                + "</font><font color="
                + colorId
                + "><u>"
                + subscribeNow
                + "</u></font>"));

        getHkStockInfoTitle();
    }

    public void getHkStockInfoTitle() {
        // The list is refilled inside the callback, while createCategory is posted through
        // getHandler(), so tab and page building run on that handler.
        new StockNewsRepository(this).loadCategories(new ListLoadCallback<InfoTitlesBean>() {
            @Override
            public void onUpdateDataList(List<InfoTitlesBean> beans, int requestId, String message) {
                stockInfoList.clear();
                stockInfoList.addAll(beans);
                // Two extra slots because createCategory appends the profile and finance tabs.
                List<String> data = new ArrayList<>(beans.size() + 2);
                for (InfoTitlesBean bean : beans) {
                    data.add(bean.name);
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        createCategory(data);
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String message) {
                // On an empty reply the name list is empty, so the tab titles are only profile and
                // finance.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        createCategory(new ArrayList<>(2));
                    }
                });
            }

            @Override
            public void onUpdateError(int requestId, String message) {
                // Errors are handled like an empty reply, so the fixed tabs are still built.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        createCategory(new ArrayList<>(2));
                    }
                });
            }
        });
    }

    private void createCategory(List<String> data) {
        // The reply can arrive after detach, when getResources and the child manager can no longer
        // be used.
        if (!isAdded()) return;
        // Titles must follow the page order in initStockInfoFragments. With 3 categories there are
        // 5 tabs: index 3 is profile and index 4 is finance.
        data.add(getResources().getString(R.string.info_tab_hk_profile));
        data.add(getResources().getString(R.string.info_tab_hk_finance));
        stockInfoTitles = data.toArray(new String[data.size()]);
        // 设置指示器
        initIndicator(stockInfoTitles);
        initStockInfoFragments();
        // 设置viewpager adapter
        setViewPager();
    }

    private void initStockInfoFragments() {
        bottomMagicIndicator.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        bottomViewPager.setVisibility(View.VISIBLE);
        mNotSubscribeLayout.setVisibility(View.GONE);
        Fragment finance = FinanceStockFragment.createFragment(mStock.marketId, mStock.code);
        List<Fragment> fragmentList = new ArrayList<>();
        for (InfoTitlesBean bean : stockInfoList) {
            Fragment f = HKStockInfoListFragment.createFragment(mStock.code, mStock.name, bean.id, mStock.marketId);
            fragmentList.add(f);
        }
        fragmentList.add(ProfileStockFragment.createFragment(mStock.code));
        fragmentList.add(finance);
        // setViewPager later replaces this limit with fragments.length.
        bottomViewPager.setOffscreenPageLimit(2);
        fragments = fragmentList.toArray(new Fragment[fragmentList.size()]);
    }

    /**
     * 设置viewpager adapter
     */
    private void setViewPager() {
        // Reads fragments and stockInfoTitles, so initStockInfoFragments must run first, as
        // createCategory does.
        bottomViewPager.setAdapter(new MarketAdapter(getChildFragmentManager(), java.util.Arrays.asList(fragments),
                stockInfoTitles));
        bottomViewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // A limit equal to the page count keeps every page alive once created.
        bottomViewPager.setOffscreenPageLimit(fragments.length);
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setBlockData() {
        // The pager adapter is set first, then the indicator is built on the same pager.
        setBlockViewPager();
        initIndicator(bottomTitle);
    }

    private void setBlockViewPager() {
        // This local array hides the field, which stays unchanged for block markets.
        Fragment[] fragments = new Fragment[2];
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", mStock);
        // The title is passed only when a title handler exists and its title is non-empty.
        if (mTitleHandler != null && !CollectionUtils.isEmpty(mTitleHandler.getTitle()))
            bundle.putString("title", mTitleHandler.getTitle());  // title 字段放入title参数
        // Requires this fragment to have arguments; a missing "what" key reads as false.
        bundle.putBoolean("what", getArguments().getBoolean("what"));
        // Index 0 gets the capital page and index 1 the hot stocks page, matching bottomTitle.
        // Both share one bundle instance.
        for (int i = 0; i < 2; i++) {
            Fragment fragment;
            if (i == 0) {
                fragment = new BlockCapitalFragment();
                fragment.setArguments(bundle);
                fragments[0] = fragment;
            } else {
                fragment = new HotStocksFragment();
                fragment.setArguments(bundle);
                fragments[1] = fragment;
            }
        }
        bottomViewPager.setOffscreenPageLimit(2);
        bottomViewPager.setAdapter(new MarketAdapter(getChildFragmentManager(), java.util.Arrays.asList(fragments),
                bottomTitle));
    }

    /**
     * 初始化指示器
     *
     * @param titles MagicIndicator标题集
     */
    private void initIndicator(String[] titles) {
        // A new navigator on each call. Adjust mode makes the tabs share the indicator's width.
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MarketTabAdapter(bottomViewPager, titles));
        bottomMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll in step with the pager.
        ViewPagerHelper.bind(bottomMagicIndicator, bottomViewPager);
    }

    /**
     * 创建bundle
     *
     * @return bundle
     */
    private Bundle createBundle() {
        // A fresh bundle for each child. needGetDataCreating and mPosition come from the base
        // class.
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", mStock);
        bundle.putBoolean("what", needGetDataCreating);
        bundle.putInt("arg", mPosition);
        return bundle;
    }

    @Override
    public void onRefresh(View view) {
        requestSymbolQuotation();
        refreshFragments();
    }

    @Override
    public void updateSymbolQuotation(List<Symbol> list) {
        // Only the first symbol is used. It is copied into mStock and kept as mSymbol, which later
        // pushes update in place.
        if (list != null && list.size() > 0) {
            mStock.copy(list.get(0));
            mSymbol = list.get(0);
            // Replaces the "--" placeholder title with the symbol name, on the main handler.
            if (mTitleHandler != null && mTitleHandler.getTitle().equals("--")) {
                AppContextHolder.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mTitleHandler.setTitle(mSymbol.name);
                    }
                });
            }
            if (mPushTriggerListener != null) {
                mPushTriggerListener.onPushTriggered();
            }
            // A null obj makes handleMessage refresh handicap, chart and teletext from mSymbol
            // without a list push.
            Message msg = Message.obtain();
            msg.what = MSG_WHAT_PUSH;
            msg.obj = null;
            mPushHandler.sendMessage(msg);
            requestIndex();
        }
        // Posted even for an empty or null reply, so the bottom area is built after the first
        // reply of any kind. The flag stops rebuilds, and the view check skips a destroyed view.
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isInfoDataSet || getView() == null) {
                    return;
                }
                isInfoDataSet = true;
                setInfoData();
            }
        });
    }

    public void requestIndex() {
        SimpleStock stock = new SimpleStock(mStock.marketId, mStock.code);

        // Without quote entitlement for the market, none of the follow-up requests are sent.
        if (!SubscribeUtils.needQuote(getContext(), stock.marketId)) {
            return;
        }

        mPresenter.onStockClick(stock);

        // -1 means the stock has no special block id, so the block branch below is skipped.
        int blockId = Stocks.getSpecialBlockIdBy(stock);

        // Block markets use the numeric trade code as the block id; other stocks use a special
        // block id when one exists; indices set the sort type instead.
        if (Stocks.isBlockMarket(stock.marketId)) {
            BlockStock blockStock = new BlockStock(stock.marketId, stock.code, NumberUtils.toInt(mStock.tradeCode));
            mPresenter.onBlockStockClick(blockStock, NumberUtils.toInt(mStock.tradeCode));
        } else if (blockId != -1) {
            BlockStock blockStock = new BlockStock(stock.marketId, stock.code, blockId);
            mPresenter.onBlockStockClick(blockStock, blockId);
        } else if (Stocks.isIndex(stock.marketId)) {
            int marketId = stock.marketId;
            // This index gets a fixed sort id in place of its own market id.
            if (stock.equals(IndexStockConstants.GEM_HK_INDEX))
                marketId = 2031;
            mPresenter.setSortType(marketId);
        }

        // Warrants also trigger the presenter's long-click request, independently of the branch
        // above.
        if (Stocks.isWarrant(stock.marketId)) {
            mPresenter.onStockLongClick(stock);
        }

        // Only HK stocks and indices request the 52-week range.
        if (Stocks.isHKMarket(stock.marketId) || Stocks.isIndex(stock.marketId)) {
            requestKlineData52Week(stock);
        }
    }

    private void requestKlineData52Week(SimpleStock stock) {
        MarketDataRepository2 repository = new MarketDataRepository2(this);
        // Daily klines up to the current local time.
        repository.requestDailyKline(stock, DateTimeUtils.getLocalTime(), new AbstractListDataCallback<KlineDataSet>() {
            @Override
            public void onUpdateDataList(List<KlineDataSet> klineSets, int requestId, String message) {
                // Only the first kline set is used; elements 0 and 1 of the result are passed to
                // the handicap in that order.
                final double[] highLow = ChartUtils.get52WeekHighLow(klineSets.get(0).klines);
                // Posted to the main thread, and dropped when the taxis child is not a handicap
                // fragment.
                CommonUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        AbsHandicapFragment handicap = getHandicapFragment();
                        if (handicap != null)
                            handicap.setWeek52HighLow(highLow[0], highLow[1]);
                    }
                });
            }
        });
    }

    /**
     * 更新涡轮界面
     *
     * @param warrant 涡轮obj
     */
    @Override
    public void updateSymbolWarrant(SymbolWarrant warrant) {
        // Warrant, up/down and finance updates all go through MSG_WHAT_DATA, so the handicap
        // update runs on the main looper with the current mSymbol.
        Message msg = Message.obtain();
        msg.what = MSG_WHAT_DATA;
        msg.obj = warrant;
        mPushHandler.sendMessage(msg);
    }

    /**
     * 板块界面
     *
     * @param upDownNum 涨跌家数
     */
    @Override
    public void updateMarketUpDown(UpDownNum upDownNum) {
        Message msg = Message.obtain();
        msg.what = MSG_WHAT_DATA;
        msg.obj = upDownNum;
        mPushHandler.sendMessage(msg);
    }

    /**
     * 财务数据
     *
     * @param finance 相关财务信息
     */
    @Override
    public void updateFinanceData(Finance finance) {
        Message msg = Message.obtain();
        msg.what = MSG_WHAT_DATA;
        msg.obj = finance;
        mPushHandler.sendMessage(msg);
        // The finance callback is called directly on the calling thread, not through the handler.
        if (mFinanceCallback != null) {
            mFinanceCallback.onFinanceUpdate(finance);
        }
    }

    @Override
    public void setPresenter(StockContract.MarketPresenter presenter) {
        mPresenter = presenter;

        // Loads data at creation when needGetDataCreating is set; otherwise the first load comes
        // from onFragmentShown.
        if (needGetDataCreating) {
            requestSymbolQuotation();
            refreshFragments();
        }
    }

    public Context getViewContext() {
        // Falls back to the application context when no activity is held.
        return mActivity != null ? mActivity : BUtils.getApp();
    }

    @Override
    protected void onFragmentShown(boolean fromResume) {
        super.onFragmentShown(fromResume);
        requestSymbolQuotation();

        // Children are told they are shown 300 ms after the quotation request is sent.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragments();
            }
        }, 300);

        com.telrerel.lib_common.util.log.LogUtils.debugWithTag(TAG, (Object) ("onFragmentShown() " + mStock));
    }

    private void requestSymbolQuotation() {
        SimpleStock stock = new SimpleStock(mStock.marketId, mStock.code);
        // The entitlement flag is passed along, so the presenter decides what to request for
        // unentitled markets.
        boolean needQuote = SubscribeUtils.needQuote(getContext(), stock.marketId);
        mPresenter.setStockChecked(stock, needQuote);
    }

    private void refreshFragments() {
        // Tags without a child give null, which fails instanceof and is skipped.
        String[] tags = {TAXIS, CHART, TELETEXT, INFO};
        FragmentManager fm = getChildFragmentManager();
        for (String tag : tags) {
            Fragment f = fm.findFragmentByTag(tag);
            if (f instanceof SwipeRefreshLayout.OnRefreshListener) {
                SwipeRefreshLayout.OnRefreshListener fragment = (SwipeRefreshLayout.OnRefreshListener) f;
                fragment.onRefresh();
            }
        }
    }

    private void showFragments() {
        if (!isAdded()) {
            return;
        }

        String[] tags = {TAXIS, CHART, TELETEXT, INFO};
        FragmentManager fm = getChildFragmentManager();
        for (String tag : tags) {
            Fragment f = fm.findFragmentByTag(tag);
            // Only children that extend DzBaseFragment are notified.
            if (f instanceof DzBaseFragment) {
                ((DzBaseFragment) f).onFragmentShown();
            }
        }
    }

    @Override
    protected void onFragmentHidden(boolean fromPause) {
        super.onFragmentHidden(fromPause);
    }

    /**
     * Returns null when detached or when the taxis child is not an AbsHandicapFragment; every
     * caller checks for null.
     */
    private AbsHandicapFragment getHandicapFragment() {
        if (!isAdded()) {
            return null;
        }

        Fragment f = getChildFragmentManager().findFragmentByTag(TAXIS);
        if (f instanceof AbsHandicapFragment) {
            return (AbsHandicapFragment) f;
        }
        return null;
    }

    private DzBaseFragment getFragmentByInfoTag() {
        if (!isAdded()) {
            return null;
        }

        Fragment f = getChildFragmentManager().findFragmentByTag(INFO);
        if (f instanceof DzBaseFragment) {
            return (DzBaseFragment) f;
        }
        return null;
    }

    private void updateHandicapFragment(
            final Symbol symbolValue, final UpDownNum upDownValue, final Finance financeValue, final SymbolWarrant warrantValue) {
        // Runs later through post. Each non-null value updates the handicap in turn, the symbol
        // first and then the extra object.
        post(new Runnable() {
            @Override
            public void run() {
                AbsHandicapFragment handicapFragment = getHandicapFragment();
                if (handicapFragment != null) {
                    if (symbolValue != null)
                        handicapFragment.updateView(symbolValue);
                    if (upDownValue != null)
                        handicapFragment.updateView(upDownValue);
                    if (financeValue != null)
                        handicapFragment.updateView(financeValue);
                    if (warrantValue != null)
                        handicapFragment.updateView(warrantValue);
                }
            }
        });
    }

    /**
     * A single symbol goes to a chart child implementing ViewUpdater; the list overload below
     * sends the pushed list to one implementing SymbolPushCallback.
     */
    private void updateStockChartFragment(Symbol symbol) {
        if (!isAdded()) {
            return;
        }

        Fragment f = getChildFragmentManager().findFragmentByTag(CHART);
        if (f instanceof ViewUpdater) {
            ((ViewUpdater) f).updateView(symbol);
        }
    }

    private void updateStockChartFragment(List<Symbol> symbolList) {
        if (!isAdded()) {
            return;
        }

        Fragment f = getChildFragmentManager().findFragmentByTag(CHART);
        if (f instanceof SymbolPushCallback) {
            ((SymbolPushCallback) f).updatePushList(symbolList);
        }
    }

    private void updateTeletextFragment(Symbol symbol) {
        if (!isAdded()) {
            return;
        }

        Fragment f = getChildFragmentManager().findFragmentByTag(TELETEXT);
        if (f instanceof ViewUpdater) {
            ((ViewUpdater) f).updateView(symbol);
        }
    }

    @Override
    public void onTickListPush(final List<TickPush> ticks) {
        // Ticks are dropped when detached or not entitled, then passed to teletext first and chart
        // second, both inside a posted runnable.
        if (!isAdded() || !SubscribeUtils.needQuote(getContext(), mStock.marketId)) {
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fm = getChildFragmentManager();
                Fragment f2 = fm.findFragmentByTag(TELETEXT);
                if (f2 instanceof TickPushCallback) {
                    ((TickPushCallback) f2).updateTickPushList(ticks);
                }
                Fragment f1 = fm.findFragmentByTag(CHART);
                if (f1 instanceof TickPushCallback) {
                    ((TickPushCallback) f1).updateTickPushList(ticks);
                }
            }
        });
    }

    @Override
    public void onQuoteListPush(List<Symbol> symbolList) {
        // Pushes are ignored until the first quotation reply has set mSymbol.
        if (!SubscribeUtils.needQuote(getContext(), mStock.marketId) || mSymbol == null) {
            return;
        }

        // Each pushed symbol is merged, in list order, into both mSymbol and mStock, so the
        // handicap and the title read the same values.
        for (Symbol symbol : symbolList) {
            mSymbol.copyPush(symbol);
            mStock.copyPush(symbol);
        }

        Message msg = Message.obtain();
        msg.what = MSG_WHAT_PUSH;
        msg.obj = symbolList;
        mPushHandler.sendMessage(msg);
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {
        // Broker pushes go only to a teletext child implementing BrokerPushCallback, directly on
        // the calling thread.
        if (!SubscribeUtils.needQuote(getContext(), mStock.marketId)) {
            return;
        }

        Fragment f = getChildFragmentManager().findFragmentByTag(TELETEXT);
        if (f instanceof BrokerPushCallback) {
            BrokerPushCallback brokerPushCallback = (BrokerPushCallback) f;
            brokerPushCallback.updateBrokerPush(brokerSet);
        }
    }

    @Override
    public void onServerTimePush(String serverTime) {
        // Server time goes straight to the handicap, without the handler.
        AbsHandicapFragment handicapFragment = getHandicapFragment();
        if (handicapFragment != null) {
            handicapFragment.updateServerTimePush(serverTime);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handicap, chart and teletext are refreshed from mSymbol, and a pushed list also goes to
        // the chart. The price title is refreshed only while it shows price instead of code.
        if (msg.what == MSG_WHAT_PUSH) {
            updateHandicapFragment(mSymbol, null, null, null);
            updateStockChartFragment(mSymbol);
            updateTeletextFragment(mSymbol);
            if (msg.obj instanceof List) {
                updateStockChartFragment((List<Symbol>) msg.obj);
            }
            if (mTriggerListener != null && isChangeTitleCodeContent) {
                changePctTriggered(mTriggerListener, mStock);
            }
            return true;
        } else if (msg.what == MSG_WHAT_DATA) {
            Object obj = msg.obj;
            if (obj instanceof SymbolWarrant) {
                updateHandicapFragment(mSymbol, null, null, ((SymbolWarrant) obj));
            } else if (obj instanceof UpDownNum) {
                updateHandicapFragment(mSymbol, ((UpDownNum) obj), null, null);
            } else if (obj instanceof Finance) {
                updateHandicapFragment(mSymbol, null, ((Finance) obj), null);
            }
            return true;
        }
        // Returning false for other codes lets the Handler run its own handleMessage.
        return false;
    }

    private void refreshTrend() {
        // Unlike refreshFragments, only the chart child is refreshed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CHART);
        if (fragment instanceof SwipeRefreshLayout.OnRefreshListener) {
            SwipeRefreshLayout.OnRefreshListener chartFragment = (SwipeRefreshLayout.OnRefreshListener) fragment;
            chartFragment.onRefresh();
        }
    }

    public void refresh() {
        // Runs after 1000 ms; any exception from the request or the chart refresh is printed, not
        // thrown.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    requestSymbolQuotation();
                    refreshTrend();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_market_stock_detail_pager;
    }

    @Override
    public void onScrollStopped(View v, int scrollY) {
        DzBaseFragment fragment = getFragmentByInfoTag();
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        getFragmentByInfoTag();
        // Scroll view moves drive the same title switch as the app bar; onSubtitleTriggered
        // records y in lastOffset, which the app bar listener then reads.
        onSubtitleTriggered(mTriggerListener, oldy, y);
    }

    @Override
    public void onScrollBottom(View v, int scrollX, int scrollY, int oldx, int oldy) {
    }

    protected void onSubtitleTriggered(StockContract.TriggerListener listener, int oldOffset, int newOffset) {
        // The divide point is 55 dp in pixels, for example 165 px at 3x density.
        int divideSize = BUtils.dp2px(55);// 取分隔点的值
        // With 165 px: going down from 100 to 200 shows price and percent and clears the latch,
        // and it does so again on every later downward move past the point. Going up from 200 to
        // 150 restores the code once; a further move from 150 to 100 does nothing, because the
        // latch is set.
        if (oldOffset > newOffset) {
            if (newOffset <= divideSize && !isTouchDividePoint2Up) {
                isTouchDividePoint2Up = true;
                isChangeTitleCodeContent = false;
                //变回去
                if (listener != null && mStock != null) {
                    listener.onStockCodeTriggered(mStock.code);
                }
            }
        } else if (newOffset > oldOffset) {
            if (newOffset >= divideSize && mStock != null) {
                isTouchDividePoint2Up = false;
                isChangeTitleCodeContent = true;
                if (listener != null) {
                    changePctTriggered(listener, mStock);
                }
            }
        }
        // Updated on every call, from both the app bar and the scroll view.
        lastOffset = newOffset;
    }
}
