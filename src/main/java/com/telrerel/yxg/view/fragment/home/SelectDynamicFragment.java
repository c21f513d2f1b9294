/*
 * Shows the home screen's feed of elite items as a paged list, with a banner row placed at the top
 * and at most one popup banner. lazyload creates the view models and observes the elite LiveData.
 * Each result replaces homeEliteBeanList and goes to setListData. After a first-page load by a
 * logged-in user, banners are fetched and handed to setBanner and showPopupBanner. The next page
 * is keyed by the feed_time of the last adapter item, while refresh and retry pass an empty key.
 * Item clicks go through GeneralDetailsController, whose result comes back through
 * onGeneralDetailsResut and is routed by JumpRouter.
 */
package com.telrerel.yxg.view.fragment.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.DaynamicBannerItem;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.PopUpAdStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.home.HomeDataConverter;
import com.telrerel.yxg.view.adapter.home.SelectDynamicAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.BannerDialog;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.telrerel.yxg.viewmodel.home.HomeFeedViewModel;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 首页精选动态
 */
@SensorsDataFragmentTitle(title = "精选动态")
@SensorsDataIgnoreTrackAppClick()
@SensorsDataIgnoreTrackAppViewScreen()
public class SelectDynamicFragment extends SingleListFragment implements TradeCallback, GeneralDetailsCallback {

    /**
     * Every loadElite call in this class uses this page size, and getPageSize returns it to the
     * base list fragment.
     */
    private final int pageSize = 20;
    private SelectDynamicAdapter selectDynamicAdapter;
    private HomeFeedViewModel homeViewModel;
    private BannerViewModel adViewModel;
    private GeneralDetailsController generalDetailsModel;
    private TradeVendorApi traderAddressPresenter;
    private InboxReadViewModel userFlagModel;
    private StatusViewManager viewManager;
    /**
     * Set from each elite result's code; onNetConnected reads it to decide whether to fetch again.
     */
    private boolean isCache = false;
    private List<BannerBean> bannerBeanList = new ArrayList<>();
    /**
     * Starts true so the first load also requests banners; onRefresh sets it back to true and
     * onLoadmore sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Holds only the most recent page, because each result replaces it. An empty value therefore
     * means the last request brought nothing back.
     */
    private List<HomeEliteBean> homeEliteBeanList = new ArrayList<>();
    private LinearLayoutManager layoutManager;


    @Override
    protected void initView(FragmentRefreshRecyclerviewBinding binding) {
        super.initView(binding);
        initRecycler();
        // lazyload's first loadElite passes this manager, so it has to exist before lazyload runs.
        viewManager = new StatusViewManager(getContext(), binding.refreshLayout);
        viewManager.setRefreshListener(new RefreshCallback2() {
            @Override
            public void refresh() {
                // The retry action reloads the first page, using the homeViewModel that lazyload
                // assigns.
                homeViewModel.loadElite("", pageSize, viewManager, mbind.refreshLayout);
            }
        });
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getContext());
        mbind.recyclerView.setLayoutManager(layoutManager);
        selectDynamicAdapter = new SelectDynamicAdapter(getActivity());
        mbind.recyclerView.setAdapter(selectDynamicAdapter);
        selectDynamicAdapter.setOnDynamicClickListener(new SelectDynamicAdapter.OnDynamicClickListener() {
            @Override
            public void onItemClick2(HomeEliteBean homeEliteBean) {
                // These static tracker fields are set before each navigation so the screen that
                // opens next can read its source.
                BaseTracker.sourcePage = "首页";
                BaseTracker.sourceEntrance = "精选动态";
                userFlagModel.markEliteRead(homeEliteBean);
                // The feed item is marked read first, then its details are requested by feed id.
                // The result arrives in onGeneralDetailsResut.
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), homeEliteBean.getCategory_key(), homeEliteBean.getFeed_id(), null);
            }

            @Override
            public void onReferClick(HomeEliteBean.ReferBean referBean) {
                BaseTracker.sourcePage = "首页";
                BaseTracker.sourceEntrance = "精选动态";
                if (referBean != null) {
                    // A referenced item is looked up by ref_id with a null feed id, the reverse of
                    // onItemClick2. A null referBean is ignored.
                    generalDetailsModel.loadGeneralDetails("" + UserConfig.getInstance().getXueGuanCode(), referBean.getRef_category_code(), null, referBean.getRef_id());
                }
            }

            @Override
            public void onAvatarClick(HomeEliteBean homeEliteBean) {
                BaseTracker.sourcePage = "首页";
                BaseTracker.sourceEntrance = "精选动态";
                TeacherHomeActivity.startActivitys(getContext(), homeEliteBean.getOwner_id());
            }

            @Override
            public void onBannerClick(BannerBean bannerBean, int position, View banner) {
                BaseTracker.sourcePage = "首页";
                BaseTracker.sourceEntrance = "首页banner";
                // The banner is given the trade presenter, which was built with this fragment as
                // its TradeCallback, before JumpRouter acts on it.
                bannerBean.setTraderAddressPresenter(traderAddressPresenter);
                JumpRouter.jumpFromBanner(getActivity(), bannerBean,generalDetailsModel);
            }
        });

    }

    @Override
    public void lazyload() {
        // Because the provider is scoped to this fragment, calling it again returns the same view
        // model instances.
        homeViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        generalDetailsModel = new ViewModelProvider(this).get(GeneralDetailsController.class);
        //交易
        traderAddressPresenter = new TradeVendorApi(getActivity(), this);
        generalDetailsModel.setListener(this);


        homeViewModel.getElite().observe(this, new Observer<Result<List<HomeEliteBean>>>() {
            @Override
            public void onChanged(Result<List<HomeEliteBean>> result) {
                // When the user config flag is on, the header image is shown above the list.
                if (UserConfig.getInstance().enabled) {
                    mbind.relativeLayout.setVisibility(View.VISIBLE);
                    mbind.imageView.setVisibility(View.VISIBLE);
                    mbind.imageView.setImageResource(R.mipmap.ic_select_dynamic);

                }
                // Only code 1999999 sets isCache, and any other code clears it.
                isCache = result.getCode() == 1999999;
                homeEliteBeanList = result.getData();
                setListData(result.getData());

                // Banners are only requested after first-page loads, not load-more pages. Each
                // such result observes a fresh LiveData from loadBanners with bannerObserver.
                if (isRefresh) {
                    if (UserConfig.getInstance().isLoggedIn()) {
                        adViewModel.loadBanners("app_banner").observe(SelectDynamicFragment.this, bannerObserver);
                    }
                }
            }
        });
        // The first page uses an empty key and passes viewManager so loading and error states can
        // show.
        homeViewModel.loadElite("", pageSize, viewManager, mbind.refreshLayout);
    }

    /**
     * A null or empty banner list is dropped, so neither the banner row nor the popup is touched.
     */
    Observer<List<BannerBean>> bannerObserver = new Observer<List<BannerBean>>() {
        @Override
        public void onChanged(List<BannerBean> bannerList) {
            handleBanners(bannerList);
        }

        public void handleBanners(List<BannerBean> bannerList) {
            if (CollectionUtils.isEmpty(bannerList)) {
                return;
            }
            setBanner(bannerList);
            showPopupBanner(bannerList);
        }
    };


    private void setBanner(List<BannerBean> bannerList) {

        // Kept so onResume can check whether there is more than one banner before it starts
        // auto-turning.
        bannerBeanList = bannerList;
        DaynamicBannerItem daynamicBannerItem = new DaynamicBannerItem();
        daynamicBannerItem.setBannerList(bannerList);

        // Wraps the banners in one DaynamicBannerItem so HomeDataConverter turns them into a
        // single adapter row.
        List list = new ArrayList<>();
        list.add(daynamicBannerItem);
        if (CollectionUtils.isEmpty(selectDynamicAdapter) || CollectionUtils.isEmpty(getDataConverter())) {
            return;
        }
        // The banner row is inserted at index 0, ahead of the feed items that are already loaded.
        selectDynamicAdapter.addData(0, getDataConverter().convert(list).toList());
        if (!CollectionUtils.isEmpty(layoutManager)) {
            // Scrolls back to the top so the newly inserted banner row is in view.
            layoutManager.scrollToPositionWithOffset(0,0);
        }
        // When the latest feed page was empty, recoverView is called so the banner row is not
        // hidden behind the empty-data status that noData shows.
        if (CollectionUtils.isEmpty(homeEliteBeanList)) {
            viewManager.recoverView();
        }
    }

    private void showPopupBanner(List<BannerBean> bannerList) {
        if (CollectionUtils.isEmpty(bannerList)) {
            return;
        }
        // Holds the ad ids that have already popped up, stored per user code.
        Set<String> popupAds = PopUpAdStore.getPopUpAdShown(UserConfig.getInstance().getXueGuanCode());
        // Sorts with BannerBean's own ordering, so the first popup candidate in that order wins.
        Collections.sort(bannerList);
        for (BannerBean bannerBean : bannerList) {
            // At most one popup is shown per call: the first banner with need_popup 1 whose ad_id
            // is not yet stored. For example, with A (flag 0), B (flag 1, already shown) and C
            // (flag 1, new), only C is recorded and shown, and then the loop stops. The id is
            // saved before the image loads.
            if (bannerBean.need_popup == 1) {
                if (!popupAds.contains(bannerBean.getAd_id())) {
                    popupAds.add(bannerBean.getAd_id());
                    PopUpAdStore.savePopUpAdShown(popupAds, UserConfig.getInstance().getXueGuanCode());
                    //大图
                    GlideUtils.loadImageViewContent(getContext(), bannerBean.popup_poster_url, new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            showDrawable(resource, transition);
                        }

                        public void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                            // The dialog is built only after the poster image has loaded.
                            new BannerDialog(getActivity()).showBanner(resource, bannerBean);
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //轮播器
        if (selectDynamicAdapter.isAutoTurning() && selectDynamicAdapter.getBanner() != null && bannerBeanList.size() > 1) {
            selectDynamicAdapter.getBanner().startTurning(3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The carousel is stopped whatever the banner count is.
        if (selectDynamicAdapter.isAutoTurning() && selectDynamicAdapter.getBanner() != null) {
            selectDynamicAdapter.getBanner().stopTurning();
        }
    }

    @Override
    protected BaseRecyclerDataSource getDataConverter() {
        // Returns a new converter instance on every call.
        return new HomeDataConverter();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return selectDynamicAdapter;
    }

    @Override
    protected void noData() {
        // The empty-data view comes from the status manager that initView created.
        viewManager.showDataEmpty();
    }

    @Override
    protected int getPageSize() {
        return pageSize;
    }

    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected boolean needLoadmore() {
        return true;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Cleared so the result of this load does not trigger another banner fetch.
        isRefresh = false;
        // An empty last page means there is nothing more to load.
        if (CollectionUtils.isEmpty(homeEliteBeanList)) {
            refreshlayout.finishLoadmore();
            return;
        }
        // The next-page cursor is the feed_time of the last adapter item, read from its
        // OBJECT_DATA field as a HomeEliteBean. For example, if that time is "T", the call becomes
        // loadElite("T", 20, null, ...). No status manager is passed, so load-more does not switch
        // status views.
        HomeEliteBean homeEliteBean = (HomeEliteBean) ((MultipleItem) selectDynamicAdapter.getItem(selectDynamicAdapter.getItemCount() - 1)).getField(MultipleFields.OBJECT_DATA);
        if (!StringUtils.isEmpty(homeEliteBean.getFeed_time())) {
            homeViewModel.loadElite(homeEliteBean.getFeed_time(), pageSize, null, mbind.refreshLayout);
        } else {
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        // Loads the first page again; unlike the first load and the retry, it passes no status
        // manager.
        homeViewModel.loadElite("", pageSize, null, mbind.refreshLayout);
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // A reload happens only when the last data came with the cache code. The flag is cleared
        // first, so repeated connect events do not reload again.
        if (isCache && !CollectionUtils.isEmpty(homeViewModel)) {
            isCache = false;
            homeViewModel.loadElite("", pageSize, viewManager, mbind.refreshLayout);
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
    }

    /* * 跳转到卖方服务*/
    @Override
    public void getTradeUrl(List<VendorBean> beans, int type) {
        // Vendor lists coming back from TradeVendorApi are opened through JumpRouter.
        JumpRouter.openVendor(beans, type, getActivity());
    }

    /* 卖方地址的回调*/
    @Override
    public void getTradeAddress(List<TradeAddressbBean> beans) {
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // The detail result from GeneralDetailsController opens the matching page through
        // JumpRouter.
        JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
    }


    public void getOnlineVendorsInfo(List<VendorBean> vendor) {

    }

    @Override
    public void getRFLoginUrl(String rfLoginUrl) {

    }
}
