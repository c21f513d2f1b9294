/*
 * Trading tab content with a broker list and a banner carousel, routing taps to a broker web page,
 * the native trade login or the vendor list. initView binds the views and builds the list, and
 * initData then creates TradeVendorApi and BannerViewModel and calls getVendorsTrade. Vendors come
 * back through the TradeCallback method getTradeAddress and banners through bannerObserver; both
 * are requested again each time the fragment is unhidden. Banner auto-turning starts once banners
 * are shown, restarts in onResume and stops in onStop.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.databinding.BannerListBinding;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.banner.BannerNetCircleImageHolder;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.market.MoreVendorsActivity;
import com.telrerel.yxg.view.adapter.market.quotation.VendorsChooseAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.manager.MarketDialogHelper;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

/**
 * Gives the analytics SDK the page title 交易 for this fragment.
 */
@SensorsDataFragmentTitle(title = "交易")
public class TradeNotLoginFragment extends BaseFragment<BannerListBinding> implements TradeCallback {

    TextView btn_open_account;
    ConvenientBanner convenientBanner;
    RecyclerView recyclerView;
    private List<BannerBean> bannerList;
    private GeneralDetailsController generalDetailsModel;

    private VendorsChooseAdapter vendorsChooseAdapter;
    private TradeVendorApi traderAddressPresenter;
    private StatusViewManager statusViewManager;

    private BannerViewModel adViewModel;

    @Override
    protected void initView(BannerListBinding binding) {
        // Wraps the recycler view and is later handed to loadTrade.
        statusViewManager = new StatusViewManager(getActivity(), mbind.recyclerView);
        btn_open_account = mbind.btnOpenAccount;
        convenientBanner = mbind.convenientBanner;
        recyclerView = mbind.recyclerView;
        // Scoped to this fragment. Its callback opens the detail page for a result, and the same
        // controller is passed to JumpRouter.jumpFromBanner on banner taps.
        generalDetailsModel=new ViewModelProvider(this).get(GeneralDetailsController.class);
        generalDetailsModel.setListener(new GeneralDetailsCallback() {
            @Override
            public void onGeneralDetailsResut(GeneralDetailsBean test) {
                JumpRouter.jumpFromFileDetails(getActivity(), test);
            }
        });
        btn_open_account.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MoreVendorsActivity.class);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The adapter is created before loading starts, because getTradeAddress fills the list
        // only when the adapter exists.
        initRecyclerView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_not_login;
    }

    public void initData() {
        // This fragment is the TradeCallback that receives the vendor results.
        traderAddressPresenter = new TradeVendorApi(getActivity(), this);
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        getVendorsTrade();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list does not scroll on its own inside its parent.
        recyclerView.setNestedScrollingEnabled(false);

        vendorsChooseAdapter = new VendorsChooseAdapter(getActivity());
        recyclerView.setAdapter(vendorsChooseAdapter);
        vendorsChooseAdapter.setOnVendorClickListener(new VendorsChooseAdapter.OnVendorClickListener() {
            @Override
            public void onVendorClick(TradeAddressbBean tradeAddressbBean) {
                // Builds the entry URL from the vendor code. dgzq appends "?code=", so buy URL B
                // becomes B?code=; xsd appends Tool.getXSDParameters and "&symbol="; dycy appends
                // Tool.getDYCYParameters and a hash route; cczq uses buy_url as it is; rfzq opens
                // the native trade login and stops. Other codes keep buyUrl at its initial empty
                // value.
                if (tradeAddressbBean == null) return;
                String buyUrl = "";
                if (tradeAddressbBean.getCode().equals("dgzq")) {
                    buyUrl = tradeAddressbBean.getBuy_url() + "?code=";
                } else if (tradeAddressbBean.getCode().equals("xsd")) {
                    String mobile = "";
                    if (UserConfig.getInstance().getUser() != null) {
                        mobile = UserConfig.getInstance().getUser().getMobile();
                    }
                    String source = Tool.getXSDParameters(getContext());
                    buyUrl = tradeAddressbBean.getBuy_url() + source + "&symbol=";
                } else if (tradeAddressbBean.getCode().equals("dycy")) {
                    String source = Tool.getDYCYParameters(getContext());
                    buyUrl = tradeAddressbBean.getBuy_url() + source + "#!/hqjyh5/index";
                } else if (tradeAddressbBean.getCode().equals("rfzq")) {
                    TradeLoginActivity.start(getActivity());
                    return;
                } else if (tradeAddressbBean.getCode().equals("cczq")) {
                    buyUrl = tradeAddressbBean.getBuy_url();
                }
                // WebActivity opens only for a URL that passes the isEmpty check, and it also
                // receives the vendor code, the name and the unmodified buy_url.
                if (!CollectionUtils.isEmpty(buyUrl)) {
                    WebActivity.startTraderWeb(getActivity(), tradeAddressbBean.getCode(), 1, buyUrl, tradeAddressbBean.getName(), "", tradeAddressbBean.getBuy_url());
                }
            }
        });
    }

    private void getVendorsTrade() {
        // Vendor loading is skipped until initData has created the presenter.
        if (traderAddressPresenter != null) {
            // Requests vendors for the market string "CA,HK", with results delivered to this
            // fragment's TradeCallback methods.
            traderAddressPresenter.loadTrade("CA,HK", "", statusViewManager, this);
        }
        // Observed with the fragment's view lifecycle as owner.
        adViewModel.loadBanners("transaction_page_banner").observe(getViewLifecycleOwner(), bannerObserver);
    }

    /**
     * Left empty; this screen fills its list only from getTradeAddress.
     */
    @Override
    public void getTradeUrl(List<VendorBean> vendorsModel, int index) {

    }

    @Override
    public void getRFLoginUrl(String url) {

    }

    @Override
    public void getTradeAddress(List<TradeAddressbBean> tradeAddressbBeanList) {
        // With no vendors, the open-account button is hidden and the empty view shown. Otherwise
        // both are flipped and the adapter gets the list, unless the adapter has not been created
        // yet.
        if (CollectionUtils.isEmpty(tradeAddressbBeanList)) {
            btn_open_account.setVisibility(View.GONE);
            mbind.emptyView.setVisibility(View.VISIBLE);
            mbind.emptyView.showEmpty();
        } else {
            if (vendorsChooseAdapter != null) {
                btn_open_account.setVisibility(View.VISIBLE);
                mbind.emptyView.setVisibility(View.GONE);
                vendorsChooseAdapter.setData(tradeAddressbBeanList);
            }
        }
    }

    /**
     * Receives the banner list for the transaction_page_banner slot each time it changes.
     */
    Observer<List<BannerBean>> bannerObserver = new Observer<List<BannerBean>>() {
        @Override
        public void onChanged(List<BannerBean> bannerBeans) {
            showBanners(bannerBeans);
        }

        /**
         * 显示轮播图
         * @param banners 轮播图数据
         */
        public void showBanners(List<BannerBean> banners) {
            // A null or empty list hides the carousel. Otherwise the list is stored before
            // initBanner is posted, because initBanner reads the bannerList field rather than
            // taking an argument; it runs about 100 ms later on the main handler.
            if (banners != null && banners.size() > 0) {
                bannerList = banners;
                convenientBanner.setVisibility(View.VISIBLE);
                AppContextHolder.getMainHandler().postDelayed(() -> initBanner(), 100);
            } else {
                convenientBanner.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 轮播图
     */
    private void initBanner() {
        // Pages render bannerList through BannerNetCircleImageHolder using the circle image item
        // layout.
        convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerNetCircleImageHolder(itemView, getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_circle_image;
                    }
                }, bannerList).setPageIndicator(new int[]{R.drawable.gray_dot, R.drawable.white_dot})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true).setCanLoop(bannerList.size() == 1 ? false : true)
                .setPointViewVisible(bannerList.size() == 1 ? false : true).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes bannerList, the same list that was given to setPages.
                        BannerBean item = bannerList.get(position);
                        JumpRouter.jumpFromBanner(getActivity(), item,generalDetailsModel);
                    }
                });
        // Turns every 3000 ms. Looping and indicator dots are on only with more than one banner: a
        // size of 1 gives setCanLoop(false) and a size of 3 gives true. Both flags are set in the
        // chain above and again here.
        convenientBanner.startTurning(3000);
        convenientBanner.setCanLoop(bannerList.size() > 1 ? true : false);
        convenientBanner.setPointViewVisible(bannerList.size() > 1 ? true : false);
        convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads vendors and banners each time the fragment is shown again.
        if (!hidden) {
            getVendorsTrade();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning resumes only when banners exist and the carousel is visible, under the same
        // conditions onStop uses to stop it.
        if (!CollectionUtils.isEmpty(bannerList)) {
            if (convenientBanner.getVisibility() == View.VISIBLE) {
                convenientBanner.startTurning(3000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!CollectionUtils.isEmpty(bannerList)) {
            if (convenientBanner.getVisibility() == View.VISIBLE) {
                convenientBanner.stopTurning();
            }
        }
    }

    /**
     * No lazy loading; data is requested from initView and again on unhide.
     */
    @Override
    public void lazyload() {

    }

    public void getBannerInfo(List<BannerBean> bannerList) {

    }

    public void getOnlineVendorsInfo(List<VendorBean> VendorBeans) {

    }

    public void getTradeMarke(List<BannerBean> tradeMarkeList) {
        // Shows the market dialog only for a non-null, non-empty list.
        if (null != tradeMarkeList && tradeMarkeList.size() > 0) {
            MarketDialogHelper.showMarketDialog(getActivity(), tradeMarkeList);
        }
    }
}
