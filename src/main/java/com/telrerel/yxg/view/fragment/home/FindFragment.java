/*
 * Drives the "discover" home tab: an auto-scrolling banner on top and a list of grouped entry
 * cards below. initView wires the view models and observes login state. Each login emission runs
 * initData, which loads the banners and then shows the groups, taken from FeaturePermissions when
 * it already holds some and otherwise loaded, filtered and shown when they arrive. initFindData
 * colours the cards in a repeating four-colour cycle and attaches the trade vendor API to
 * account-opening entries. That API reports back through the TradeCallback methods.
 * isBannerPolling links setBannerData to onResume and onStop so rotation restarts and stops with
 * the fragment.
 */
package com.telrerel.yxg.view.fragment.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.databinding.FindBinding;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.FindGroupBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.banner.BannerNetCircleImageHolder;
import com.telrerel.yxg.view.adapter.find.FindGroupAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.viewmodel.discovery.DiscoveryViewModel;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

@SensorsDataFragmentTitle(title = "发现")
@SensorsDataIgnoreTrackAppViewScreen
public class FindFragment extends BaseFragment<FindBinding> implements TradeCallback {
    
    private BannerViewModel adViewModel;
    private DiscoveryViewModel findViewModel;
    private TradeVendorApi traderAddressPresenter;
    private GeneralDetailsController generalDetailsModel;//课程详情model
    /**
     * Becomes true once banner data is set; until then onResume and onStop leave the banner alone.
     */
    private boolean isBannerPolling;
    
    /**
     * bgList and textColorList are read with the same index, so both must keep the same length,
     * which initFindData assumes is 4.
     */
    private final int[] bgList = {
        R.mipmap.find_red_bg,
        R.mipmap.find_blue_bg,
        R.mipmap.find_purple_bg,
        R.mipmap.find_yellow_bg
    };
        
    private final int[] textColorList = {
        R.color.find_red_color,
        R.color.find_blue_clor,
        R.color.find_purple_color,
        R.color.find_yellow_color
    };
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }
    
    @Override
    protected void initView(FindBinding bind) {
        getActivity().setTitle("发现") ;
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class) ;
        // Scoped to the activity rather than this fragment, so the group list and its loading
        // state are shared with anything else in the activity using DiscoveryViewModel.
        findViewModel = new ViewModelProvider(getActivity()).get(DiscoveryViewModel.class) ;
        
        generalDetailsModel = new ViewModelProvider(this).get(GeneralDetailsController.class);
        // Course details fetched through this controller open the matching detail screen via
        // JumpRouter.
        generalDetailsModel.setListener(new GeneralDetailsCallback() {
            @Override
            public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
                JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
            }
        });
        // Handed to account-opening cards and banners; its results come back to this fragment's
        // TradeCallback methods.
        traderAddressPresenter = new TradeVendorApi(getActivity(), this);
        mbind.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        initTitleBar();
        
        // Every emission calls initData, so a login or logout reloads banners and groups with the
        // new user's permissions.
        UserConfig.getInstance().getLoginObservable().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onUserChangedReload((UserBean) o);
            }
            
            public void onUserChangedReload(UserBean data) {
                // 数据依赖
                initData();
            }
        }, true);
    }
    
    /**
     * 加载广告图和发现分组
     */
    private void initData() {
        // 加载广告图
        Observer<List<BannerBean>> bannerObserver = new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerBeans) {
                showBanners(bannerBeans) ;
            }
            public void showBanners(List<BannerBean> result) {
                // A null or empty result leaves the banner in whatever visibility the layout gives
                // it.
                if (result != null && result.size() > 0) {
                    mbind.banner.setVisibility(View.VISIBLE);
                    setBannerData(result);
                }
            }
        } ;
        // Observed with the fragment's view lifecycle as owner.
        adViewModel.loadBanners("discover_page_banner").observe(getViewLifecycleOwner(), bannerObserver);
        
        // 重试
        mbind.statusView.setOnRetryGetDataListener(new StatusRetryListener() {
            @Override
            public void refresh() {
                findViewModel.loadGroups(mbind.statusView);
            }
        });
        
        // 加载发现分组
        if (!CollectionUtils.isEmpty(FeaturePermissions.getFindGroups())) {
            initFindData(FeaturePermissions.getFindGroups());
        } else {
            Observer<List<FindGroupBean>> groupObserver = new Observer<List<FindGroupBean>>() {
                @Override
                public void onChanged(List<FindGroupBean> bannerBeans) {
                    onGroupsLoaded(bannerBeans);
                }
                public void onGroupsLoaded(List<FindGroupBean> result) {
                    FeaturePermissions.filterFindGroups(result);
                    initFindData(result);
                }
            } ;
            // The observer is registered before loadGroups so the loaded result reaches it.
            findViewModel.getGroups().observe(this, groupObserver);
            findViewModel.loadGroups(mbind.statusView);
        }
    }
    
    private void initTitleBar() {
        // 显示标题栏并设置标题
        mbind.titleBar.setTitle(getString(R.string.find_title)).apply();
    }
    
    /**
     * 分配四种背景和文字颜色
     */
    private void initFindData(List<FindGroupBean> groupBeanList) {
        // Returns early on null or empty input without touching the status view or recycler.
        if (CollectionUtils.isEmpty(groupBeanList)) {
            return;
        }
        // The counter runs across all groups and isn't reset per group. A group of three cards
        // uses colours 0, 1 and 2, and a following group of two uses 3 and 0. Groups with no cards
        // don't advance it.
        int positioin = 0;
        for (FindGroupBean groupBean : groupBeanList) {
            if (CollectionUtils.isEmpty(groupBean.getList())) {
                continue;
            }
            for (FindBean findBean : groupBean.getList()) {
                int index = positioin % 4;
                findBean.setBackGroundDrawable(bgList[index]);
                findBean.setTextColor(textColorList[index]);
                // Only "open_account" entries get the trade API, which they use to fetch the
                // account-opening URL.
                if ("open_account".equals(findBean.getJump_type())) {//开户跳转获取urlAPI
                    findBean.setTraderAddressPresenter(traderAddressPresenter);
                }
                positioin++;
            }
        }
        if (CollectionUtils.isEmpty(groupBeanList)) {
            mbind.statusView.showEmpty();
            mbind.recycler.setVisibility(View.GONE);
        } else {
            mbind.statusView.showSuccess();
            mbind.recycler.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, replacing the previous list.
            mbind.recycler.setAdapter(new FindGroupAdapter(getContext(), groupBeanList, generalDetailsModel));
        }
    }
    
    private void setBannerData(final List<BannerBean> bannerBeanList) {
        // 初始化轮播图
        mbind.banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerNetCircleImageHolder(itemView, getContext());
            }
            @Override
            public int getLayoutId() {
                return R.layout.item_banner_circle_image;
            }
        }, bannerBeanList).setPageIndicator(new int[]{R.drawable.shape_banner_indicator_gray_dot,
                R.drawable.shape_banner_indicator_white_dot}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true);
        
        // One banner neither loops nor shows indicator dots; two or more loop.
        if (bannerBeanList.size() == 1) {
            mbind.banner.setCanLoop(false);
        }else{
            mbind.banner.setCanLoop(true);
        }
        
        mbind.banner.setPointViewVisible(bannerBeanList.size() != 1);
        mbind.banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list given to setPages.
                BannerBean model = bannerBeanList.get(position);
                model.setTraderAddressPresenter(traderAddressPresenter);
                // These shared tracker fields are set before the jump so the next screen records
                // where the user came from.
                BaseTracker.sourcePage = "发现";
                BaseTracker.sourceEntrance = "发现页广告";
                JumpRouter.jumpFromBanner(getActivity(), model, generalDetailsModel);
            }
        });
        // 开始轮播
        if (!CollectionUtils.isEmpty(bannerBeanList) && bannerBeanList.size() > 1) {
            mbind.banner.startTurning(3000L);
        }
        // Set even for a single banner, so onResume will then call startTurning on it.
        isBannerPolling = true;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation stopped by onStop once data has been set.
        if (isBannerPolling) {
            mbind.banner.startTurning(3000L);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        if (isBannerPolling) {
            mbind.banner.stopTurning();
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    
    /**
     * Empty: this screen doesn't use the login URL callback.
     */
    @Override
    public void getRFLoginUrl(String url) {
    
    }
    
    public void getOnlineVendorsInfo(List<VendorBean> vendorBeanList) {//略过在线交易商
    
    }
    
    @Override
    public void getTradeAddress(List<TradeAddressbBean> list) {//略过交易地址
    
    }
    
    /**
     * Account-opening URLs from the trade API are passed with the vendor count to JumpRouter to
     * open the vendor page.
     */
    @Override
    public void getTradeUrl(List<VendorBean> openAccountUrlsBeanList, int traderNumber) {//跳转到第三方开户
        JumpRouter.openVendor(openAccountUrlsBeanList, traderNumber, getActivity());
    }
    @Override
    public void lazyload() {
    
    }
    
}
