/*
 * Hosts the market screen's three child tabs: optional stocks (0), quotes (1) and trading (2).
 * setSelect switches tabs in one child FragmentTransaction: it hides every known child, then shows
 * the chosen one or adds it on first use. FeaturePermissions decides which tab buttons appear and
 * which tab is selected first. When trading is on, the fragment also loads trading-notice banners
 * into a dialog and listens for local trade broadcasts that re-select the trade tab. An AppMonitor
 * callback drops the trade session after a background period longer than
 * AccountCache.sessionTimeout. Login changes post the trade account to the server, and lifecycle
 * events are passed to the current list child.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.databinding.OptionalStockBindingBase;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.form.BindAccountForm;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.FeaturePermissions.FeatureKey;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.AppMonitor;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.fragment.market.optional.OptionalStockFragment;
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.manager.MarketDialogHelper;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

/**
 * 市场
 */
@SensorsDataFragmentTitle(title = "市场")
public class MarketFragment extends BaseFragment<OptionalStockBindingBase> {

    /**
     * Static, so every instance shares it. The AppMonitor callback writes it on each foreground
     * and background switch.
     */
    public static boolean appIsForeground = true;

    /**
     * 自选股
     */
    private OptionalStockFragment mOptionalStockFragment;
    /**
     * 行情
     */
    private QuotationOptionBaseFragment quotationOptionBaseFragment;

    /**
     * 交易
     */
    private TradeMainFragment tradeFragment;
    /**
     * Shown in the trade tab instead of tradeFragment while AccountCache's trade flag is off. Both
     * may exist at once, and hideFragment hides each.
     */
    private TradeNotLoginFragment tradeNotLoginFragment;
    /**
     * Assigned only when the trade feature is on. onDestroy unregisters it only if it is non-null.
     */
    private BroadcastRegister mLoginRegister;
    private BannerViewModel adViewModel;
    private boolean showEdit = false;

    /**
     * Index of the selected tab (0 stocks, 1 quotes, 2 trade), set only by setSelect. Lifecycle
     * forwarding, the broadcast receiver and the session-expiry callback all read it.
     */
    private int currentPage;
    /**
     * Defaults to true. setIsNeedAdjustTitleBar must be called before initView to change whether
     * the status-bar margin is applied.
     */
    private boolean isAdjust = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initView(OptionalStockBindingBase binding) {
        // Registered on each initView and removed in onDestroy.
        AppMonitor.get().register(callback);
        initListener();
        if (isAdjust) {
            initTitleBar();
        }

        // Must run before accessHandle. After recreation, setSelect can then show the restored
        // children instead of adding second copies into content_fl.
        restoreChildFragments();
        accessHandle();
        // Every change in login state tries to bind the trade account. bindAccount itself returns
        // early unless the user is logged in and the trade flag is set.
        UserConfig.getInstance().getLoginObservable().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean user) {
                bindAccount();
            }
        });
    }

    /**
     * 访问处理
     */
    private void accessHandle() {
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);

        // The first enabled tab in the order stocks, quotes, trade is selected. For example, with
        // stocks off and quotes and trade on, the quote and trade buttons show, stocks are hidden
        // and index 1 is selected. With all three off, nothing is made visible and no tab is
        // selected.
        if (FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_optional)) {
            mbind.stockTab.setVisibility(View.VISIBLE);
            if (FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_price)) {
                mbind.marketTab.setVisibility(View.VISIBLE);
            }
            if (FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_trade)) {
                mbind.tradeTab.setVisibility(View.VISIBLE);
                // The observer is bound to this fragment's view lifecycle.
                adViewModel.loadBanners("market_trading_notice").observe(getViewLifecycleOwner(), adObserver);
                registerLocalBroadcast();
            }
            setSelect(0);

        } else if (!FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_optional) && FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_price)) {
            mbind.marketTab.setVisibility(View.VISIBLE);
            mbind.stockTab.setVisibility(View.GONE);
            if (FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_trade)) {
                mbind.tradeTab.setVisibility(View.VISIBLE);
                adViewModel.loadBanners("market_trading_notice").observe(getViewLifecycleOwner(), adObserver);
                registerLocalBroadcast();
            }
            setSelect(1);

        } else if (!FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_optional) && !FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_price) && FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_trade)) {
            mbind.tradeTab.setVisibility(View.VISIBLE);
            mbind.marketTab.setVisibility(View.GONE);
            mbind.stockTab.setVisibility(View.GONE);
            adViewModel.loadBanners("market_trading_notice").observe(getViewLifecycleOwner(), adObserver);
            registerLocalBroadcast();
            setSelect(2);
        }
    }


    /**
     * Child fragments kept by the child FragmentManager are matched by type and put back into the
     * fields. Without this, the null checks in changeFragment would create new instances.
     */
    private void restoreChildFragments() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof OptionalStockFragment) {
                mOptionalStockFragment = (OptionalStockFragment) fragment;
            } else if (fragment instanceof QuotationOptionBaseFragment) {
                quotationOptionBaseFragment = (QuotationOptionBaseFragment) fragment;
            } else if (fragment instanceof TradeMainFragment) {
                tradeFragment = (TradeMainFragment) fragment;
            } else if (fragment instanceof TradeNotLoginFragment) {
                tradeNotLoginFragment = (TradeNotLoginFragment) fragment;
            }
        }
    }

    public void setIsNeedAdjustTitleBar(boolean isAdjust) {
        this.isAdjust = isAdjust;
    }

    /**
     * Adds a top margin equal to the status bar height, which pushes the title bar below the
     * status bar.
     */
    private void initTitleBar() {
        LinearLayout.LayoutParams linerParam = (LinearLayout.LayoutParams) mbind.titleBar.getLayoutParams();
        linerParam.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        mbind.titleBar.setLayoutParams(linerParam);
    }

    /**
     * 初始化事件
     */
    public void initListener() {
        // All three tab buttons and the search button share one handler, which switches on the
        // view id.
        mbind.stockTab.setOnClickListener(this::processClick);
        mbind.marketTab.setOnClickListener(this::processClick);
        mbind.tradeTab.setOnClickListener(this::processClick);
        mbind.searchButton.setOnClickListener(this::processClick);
    }


    /**
     * 交易提示
     */
    Observer<List<BannerBean>> adObserver = new Observer<List<BannerBean>>() {
        @Override
        public void onChanged(List<BannerBean> bannerBeans) {
            showBanners(bannerBeans);
        }

        void showBanners(List<BannerBean> bannerBeans) {
            if (bannerBeans != null && bannerBeans.size() > 0) {
                MarketDialogHelper.showMarketDialog(getActivity(), bannerBeans);
            }
        }
    };


    /**
     * Rebuilds the tab's own text with an absolute size converted from sp to px, a color and bold
     * style over the whole text. Selected tabs get 24 and unselected ones 15.
     */
    private void setBottomAlignment(TextView textView, int textSize, int color) {
        String string = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(textSize)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(string).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }


    /**
     * 监听事件
     */
    public void processClick(View view) {
        // The tab buttons map to setSelect indexes 0 to 2, and search opens NewSearchActivity. The
        // click is reported to the analytics helper after the switch in every case, including
        // unknown ids.
        switch (view.getId()) {
            case R.id.stock_tab:
                setSelect(0);
                break;
            case R.id.market_tab:
                setSelect(1);
                break;
            case R.id.trade_tab:
                setSelect(2);
                break;
            case R.id.search_button:
                NewSearchActivity.start(getActivity());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 设置当前item
     */
    private void setSelect(int index) {
        // The two list children are told directly whether they are the selected one. For example,
        // index 1 calls quotes.onHiddenChanged(false) and stocks.onHiddenChanged(true), and a null
        // child is skipped.
        currentPage = index;
        if (null != quotationOptionBaseFragment) {
            quotationOptionBaseFragment.onHiddenChanged(index != 1);
        }
        if (null != mOptionalStockFragment) {
            mOptionalStockFragment.onHiddenChanged(index != 0);
        }
        // 每次选中之前先清楚掉上次的选中状态
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        // An index outside 0 to 2 would only hide every child and show none.
        if (index == 0 || index == 1 || index == 2) {
            changeFragment(transaction, index);
        }
        // commitAllowingStateLoss lets the switch be committed even after the state has been
        // saved, for example from a delayed broadcast post, instead of throwing. The switch may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    // 将所有的Fragment置为隐藏状态
    private void hideFragment(FragmentTransaction transaction) {
        // Each of the four children that exists is hidden, including both trade variants, so only
        // the one changeFragment shows stays visible.
        if (mOptionalStockFragment != null) {
            transaction.hide(mOptionalStockFragment);
        }

        if (quotationOptionBaseFragment != null) {
            transaction.hide(quotationOptionBaseFragment);
        }

        if (tradeNotLoginFragment != null) {
            transaction.hide(tradeNotLoginFragment);
        }

        if (tradeFragment != null) {
            transaction.hide(tradeFragment);
        }

    }

    /**
     * 对fragment进行切换处理
     */
    private void changeFragment(FragmentTransaction transaction, int index) {
        // resetTabState runs first, then changeTabState applies the final style for the chosen
        // index.
        resetTabState();
        switch (index) {
            // 自选
            case 0:
                // The first selection adds a new instance into content_fl, and later selections
                // only show it. The restore step keeps this from adding duplicates after
                // recreation.
                if (mOptionalStockFragment == null) {
                    mOptionalStockFragment = new OptionalStockFragment();
                    transaction.add(R.id.content_fl, mOptionalStockFragment);
                } else {
                    transaction.show(mOptionalStockFragment);
                }
                changeTabState(index);
                mbind.searchButton.setVisibility(View.VISIBLE);
                break;
            // 行情
            case 1:
                if (null == quotationOptionBaseFragment) {
                    quotationOptionBaseFragment = new QuotationOptionBaseFragment();
                    transaction.add(R.id.content_fl, quotationOptionBaseFragment);
                } else {
                    transaction.show(quotationOptionBaseFragment);
                }

                changeTabState(index);
                mbind.searchButton.setVisibility(View.VISIBLE);
                break;
            // 交易
            case 2:

                // The trade tab shows TradeMainFragment when AccountCache's trade flag is set and
                // TradeNotLoginFragment otherwise. Re-running setSelect(2) after the flag changes
                // therefore swaps which one is visible.
                if (AccountCache.isTradeFlag()) {
                    if (tradeFragment == null) {
                        tradeFragment = new TradeMainFragment();
                        transaction.add(R.id.content_fl, tradeFragment);
                    } else {
                        transaction.show(tradeFragment);
                    }
                } else {
                    if (tradeNotLoginFragment == null) {
                        tradeNotLoginFragment = new TradeNotLoginFragment();
                        transaction.add(R.id.content_fl, tradeNotLoginFragment);
                    } else {
                        transaction.show(tradeNotLoginFragment);
                    }
                }
                // The search button is hidden on the trade tab and shown on the other two.
                mbind.searchButton.setVisibility(View.GONE);
                changeTabState(index);
                break;
        }
    }

    /**
     * The selected tab gets 24sp in the title color and the other two get 15sp in the assist
     * color. An index outside 0 to 2 leaves the styles as resetTabState set them.
     */
    private void changeTabState(int index) {
        switch (index) {
            // 自选
            case 0:
                setBottomAlignment(mbind.stockTab, 24, AppContextHolder.getContext().getResources().getColor(R.color.color_title_text));
                setBottomAlignment(mbind.marketTab, 15, AppContextHolder.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.tradeTab, 15, AppContextHolder.getContext().getResources().getColor(R.color.color_assist));
                break;
            // 行情
            case 1:
                setBottomAlignment(mbind.marketTab, 24, AppContextHolder.getContext().getResources().getColor(R.color.color_title_text));
                setBottomAlignment(mbind.stockTab, 15, AppContextHolder.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.tradeTab, 15, AppContextHolder.getContext().getResources().getColor(R.color.color_assist));
                break;
            // 交易
            case 2:
                setBottomAlignment(mbind.marketTab, 15, AppContextHolder.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.stockTab, 15, AppContextHolder.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.tradeTab, 24, AppContextHolder.getContext().getResources().getColor(R.color.color_title_text));
                break;
        }
    }

    /**
     * Restyles only the stock tab, as selected, and the market tab, as unselected. changeTabState
     * then sets all three tabs for the real selection.
     */
    private void resetTabState() {
        setBottomAlignment(mbind.stockTab, 24, AppContextHolder.getContext().getResources().getColor(R.color.color_title_text));
        setBottomAlignment(mbind.marketTab, 15, AppContextHolder.getContext().getResources().getColor(R.color.color_assist));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && FeaturePermissions.isFeatureOn(FeatureKey.yxg_market_trade)) {
            // Banners are requested again each time this fragment becomes visible while trade is on.
            adViewModel.loadBanners("market_trading_notice").observe(getViewLifecycleOwner(), adObserver);
        }
        // Hidden-state changes go only to the list child of the current tab. The trade tab (2)
        // gets no forwarded call.
        if (currentPage == 1) {
            if (null != quotationOptionBaseFragment) {
                quotationOptionBaseFragment.onHiddenChanged(hidden);
            }
        }
        if (currentPage == 0) {
            if (null != mOptionalStockFragment) {
                mOptionalStockFragment.onHiddenChanged(hidden);
            }
        }
    }


    @Override
    public void onResume() {
        // When this fragment is visible, it stamps a start time on the current list child. onStop
        // later has that same child send its market event.
        super.onResume();
        if (!isHidden()) {
            if (currentPage == 1) {
                if (null != quotationOptionBaseFragment) {
                    quotationOptionBaseFragment.setStartTime(System.currentTimeMillis());
                }
            }
            if (currentPage == 0) {
                if (null != mOptionalStockFragment) {
                    mOptionalStockFragment.setStartTime(System.currentTimeMillis());
                }
            }
        }
    }


    @Override
    public void onStop() {
        // Only the visible fragment reports, and only for the current list tab (0 or 1). Nothing
        // is sent for the trade tab.
        super.onStop();
        if (!isHidden()) {
            if (currentPage == 1) {
                if (null != quotationOptionBaseFragment) {
                    quotationOptionBaseFragment.sendMarketEvent();
                }
            }
            if (currentPage == 0) {
                if (null != mOptionalStockFragment) {
                    mOptionalStockFragment.sendMarketEvent();
                }
            }
        }
    }


    /**
     * Expires the trade session using the time saved when the app went to the background.
     */
    AppMonitor.Callback callback = new AppMonitor.Callback() {
        @Override
        public void onAppForeground() {
            appIsForeground = true;
            // The session expires when the time since the saved background time exceeds
            // sessionTimeout. For example, going to the background at time T and returning at T +
            // sessionTimeout + 1 ms clears the trade flag and the cached password.
            if (AccountCache.isTradeFlag() && ((System.currentTimeMillis() - AccountCache.getLastUpdateTime()) > AccountCache.sessionTimeout)) {
                AccountCache.setTradeFlag(false);
                AccountCache.clearPassword();
                // Re-selecting the trade tab swaps it to TradeNotLoginFragment now that the flag
                // is off.
                if (currentPage == 2) {
                    setSelect(2);
                }
            }

        }

        @Override
        public void onAppBackground() {
            // The time is saved only while a trade session is active, so onAppForeground compares
            // against the last background time of an active session.
            appIsForeground = false;
            if (AccountCache.isTradeFlag()) {
                AccountCache.setLastUpdateTime(System.currentTimeMillis());
            }
        }

        @Override
        public void onAppUIDestroyed() {

        }
    };


    /**
     * Listens for four local trade actions. Login success binds the account and re-selects the
     * trade tab. Exit re-selects it only if it is current. A finished order re-selects it. A
     * broken connection shows a toast, clears the trade flag and re-selects it. Each re-select is
     * posted to the main handler 100 ms later.
     */
    private void registerLocalBroadcast() {
        mLoginRegister = BroadcastRegister.registerLocal(getActivity(), new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("trade_login.success".equals(intent.getAction())) {
                    bindAccount();
                    AppContextHolder.getMainHandler().postDelayed(() -> setSelect(2), 100);

                } else if ("trade_login.exit".equals(intent.getAction())) {
                    if (currentPage == 2) {
                        AppContextHolder.getMainHandler().postDelayed(() -> setSelect(2), 100);
                    }
                } else if ("trade_order.done".equals(intent.getAction())) {
                    AppContextHolder.getMainHandler().postDelayed(() -> setSelect(2), 100);
                } else if ("trade_account_step_line".equals(intent.getAction())) {
                    ToastUtils.showCenterToast("本地多客户端登录或者网络故障导致连接已经断开，请重新登录");
                    AccountCache.setTradeFlag(false);
                    AppContextHolder.getMainHandler().postDelayed(() -> setSelect(2), 100);
                }
            }
        }, "trade_login.success", "trade_login.exit", "trade_order.done", "trade_account_step_line");
    }

    /**
     * Runs only when the app user is logged in and a trade session is active. It posts the cached
     * trade account name as tradeCode to the bind endpoint.
     */
    private void bindAccount() {
        if (UserConfig.getInstance().isLoggedIn() && AccountCache.isTradeFlag()) {
            BindAccountForm form = new BindAccountForm();
            form.setTradeCode(AccountCache.getAccountName());
            HttpRequest.builder().url("/api/v2/uc/relation/bind/trade").params(form).build().post().execute(new SuccessCallback<Result>() {
                @Override
                public void success(Result result) {
                    handleResult(result);
                }

                void handleResult(Result result) {
                }
            });
        }
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onDestroy() {
        // Undoes the broadcast registration from accessHandle and the AppMonitor registration from
        // initView.
        super.onDestroy();
        if (mLoginRegister != null) {
            mLoginRegister.unregisterLocal();
        }
        AppMonitor.get().unRegister(callback);
    }
}
