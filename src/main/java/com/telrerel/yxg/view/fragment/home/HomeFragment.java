/*
 * Runs the home screen: a title bar with avatar and message badge, a horizontal fast-entry banner
 * list, a guess carousel, a live or notice section, recommended reading, a tab pager of child
 * fragments, and a prompt to bind biometric login. Each emission of the login observable rebuilds
 * the title bar, reloads the data and recreates the pager. Live data is polled every ten minutes
 * through mHandler. Each live result re-sorts the fast-entry banners so that banners for teachers
 * in matching live entries move forward and get flagged. The fields dataBean, living_list and
 * bannerLists are shared between the live callback, the fast-entry observer and the click
 * handlers, so whichever value was written last drives later behaviour.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.account.viewmodel.GuessViewModel;
import com.telrerel.yxg.account.viewmodel.MedalWearPresenter;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.callback.BannerCallback;
import com.telrerel.yxg.callback.CloseCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.HomeGuessCallback;
import com.telrerel.yxg.callback.GuessSuccessCallback;
import com.telrerel.yxg.callback.MedalCallback;
import com.telrerel.yxg.callback.OnOffMedalCallback;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.HomeFragmentBaseBinding;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.db.biomitric.BiometricInfo;
import com.telrerel.yxg.f.live.BannerListApi;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.BannerList;
import com.telrerel.yxg.module.bean.BannerListEntity;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GuessSuccessBean;
import com.telrerel.yxg.module.bean.HomeGuessBean;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.MapParamsBean;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.RecommendReadBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.teacher.TeacherHomeViewModel;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.KeyStoreUtils;
import com.telrerel.yxg.utils.RecyclerviewItemDecoration;
import com.telrerel.yxg.utils.biometric.BiometricUtils;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.read.RecommendedReadActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.video.XiaoetongLiveLauncher;
import com.telrerel.yxg.view.activities.video.ZsFadeLiveActivity;
import com.telrerel.yxg.view.activities.video.ZsListActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;
import com.telrerel.yxg.view.adapter.guess.GuessBannerHolder;
import com.telrerel.yxg.view.adapter.home.HomeBannerAdapter;
import com.telrerel.yxg.view.adapter.home.HomeTabTitleAdapter;
import com.telrerel.yxg.view.adapter.live.BannerHolder;
import com.telrerel.yxg.view.adapter.recommend.RecommendReadAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.view.dialog.BiometricPrivacyDialog;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.dialog.GuessSelectDialog;
import com.telrerel.yxg.view.dialog.GuessSuccessDialog;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;
import com.telrerel.yxg.view.widget.banner.BannerPageFactory;
import com.telrerel.yxg.view.widget.banner.BannerPageHolder;
import com.telrerel.yxg.view.widget.banner.GuessBannerView;
import com.telrerel.yxg.view.widget.banner.ZYBannerView;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.telrerel.yxg.viewmodel.home.HomeFeedViewModel;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Implements three callback interfaces so the trade, medal-wear and live-banner helpers created in
 * initView can report their results back here. The analytics annotations give the fragment an
 * empty page title and leave it out of automatic click and screen tracking.
 */
@SensorsDataFragmentTitle(title = "")
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class HomeFragment extends BaseFragment<HomeFragmentBaseBinding> implements BannerCallback, OnOffMedalCallback, TradeCallback {

    /**
     * Tab titles, kept index-aligned with fragmentList: initViewPage adds to both lists only when
     * the factory returns a fragment.
     */
    private List<String> mTitleDataList = new ArrayList<>();

    private List<BaseFragment> fragmentList = new ArrayList<>();

    private BannerViewModel adViewModel;
    private List<BannerBean> bannerBeanList = new ArrayList<>();
    private HomeBannerAdapter fastEntryAdapter;
    private GeneralDetailsController generalDetailsModel;
    private TradeVendorApi traderAddressPresenter;
    private MedalWearPresenter onOffMedalInfoPresenter;
    private BannerListApi bannerHomeLivePresenter;
    private UserCenterViewModel personViewModel;
    private HomeFeedViewModel homeViewModel;
    private TeacherHomeViewModel teacherHomeModel;
    /**
     * Tab list last read from the user's info in initViewPage; each tab's code decides which child
     * fragment is built.
     */
    ArrayList<XueGuanBean.XueguanListBean.Tab> tabs;
    /**
     * Message code that tells mHandler to recompute the guess carousel height once its pages have
     * been laid out.
     */
    private final int CHANGE_GUESS_VIEW = 1;
    /**
     * Latest non-empty guess list; the resize step adds extra height only when it holds more than
     * one item.
     */
    private List<HomeGuessBean> guessList;
    private boolean hasRecommendReadData;//推荐阅读数据源
    /**
     * Last live result, null until the first callback. The fast-entry click launches a player
     * directly only while this is set.
     */
    private BannerListEntity.DataBean dataBean;//直播公告直播数据
    /**
     * Live entries from the last result; CollectionsList sorts this list in place by start time
     * and matches banners against it.
     */
    private List<BannerList> living_list;
    /**
     * Set by the poll runnable so that the next live result also refreshes the fast-entry list;
     * cleared as soon as that refresh starts.
     */
    private boolean is_Collection = false;
    /**
     * 1000 × 60 × 10 = 600000 ms. This is the poll interval, and also the window in which an
     * upcoming start time reschedules the poll.
     */
    final long PERIOD_TIME = 1000 * 60 * 10;//10分钟
    /**
     * Fast-entry list last delivered by the observer. onBannerHomeList re-sorts it against new
     * live data, and switchToLiving uses its emptiness to choose the divider.
     */
    private List<BannerBean> bannerLists;
    private GuessViewModel mGuessViewModel;
    private BiometricUtils biometricUtils;
    /**
     * True when the device reports nothing enrolled. The dialog's confirm button then offers the
     * settings tip instead of starting authentication.
     */
    private boolean noHasBiometricInfo;
    private CancelAccountDialog cancelDialog;
    private BiometricPrivacyDialog biometricOpenDialog;
    private BaseTracker commonEvent;
    /**
     * Never-show choice: seeded from the stored flag, changed by the dialog's checkbox and written
     * back only when the dialog is cancelled.
     */
    private boolean isSelectNeverShow;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView(HomeFragmentBaseBinding binding) {
        // 修改当前标题
        getActivity().setTitle("");
        // Created before the fast-entry list, because that list's click handler hands this
        // presenter to each clicked banner.
        traderAddressPresenter = new TradeVendorApi(getActivity(), this);
        // Must run after the binding exists: it configures mbind.rvFastEntry and creates
        // fastEntryAdapter, which the fast-entry observer later fills.
        initFastEntry();
        commonEvent = new BaseTracker();
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        teacherHomeModel = new ViewModelProvider(this).get(TeacherHomeViewModel.class);
        generalDetailsModel = new ViewModelProvider(this).get(GeneralDetailsController.class);
        homeViewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
        onOffMedalInfoPresenter = new MedalWearPresenter(this);
        bannerHomeLivePresenter = new BannerListApi(this);
        // Details results from the controller go straight to the router, which opens the matching
        // file page.
        generalDetailsModel.setListener(new GeneralDetailsCallback() {
            @Override
            public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
                JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
            }
        });
        personViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        //订阅当前用户信息信息
        UserConfig.getInstance().getLoginObservable().observe(this, userBean -> {
            // Runs on every login emission, so the title bar, data loads and pager are rebuilt
            // whenever the user object changes.
            initTitleBar();
            getData();

            initViewPage();
            // Only a role code of exactly "ROLE_TG" triggers the teacher-home load. Its result
            // sets the login flag that the avatar click reads.
            if (!CollectionUtils.isEmpty(UserConfig.getInstance().getUser()) && "ROLE_TG".equals(UserConfig.getInstance().getUser().getRoleCode())) {
                teacherHomeModel.loadTeacherHome(UserConfig.getInstance().getUser().getQyUserId(), UserConfig.getInstance().getXueGuanCode(), null);
            }
            // Reloads recommendations with 0 as the first argument and no other parameters; the
            // result arrives in the observer registered by initRecommendRead.
            homeViewModel.loadRecommend(0, null, null);
        });
        teacherHomeModel.getTeacherHome().observe(this, teachHomeBean -> {
            // The flag is true only when the teacher object exists and is_teacher equals 1. With
            // the flag set, the title bar's left click opens the teacher page; otherwise it opens
            // the personal center.
            if (teachHomeBean.getTeacher() != null && teachHomeBean.getTeacher().getIs_teacher() == 1) {
                UserConfig.getInstance().setLoginFlag(true);
            } else {
                UserConfig.getInstance().setLoginFlag(false);
            }
        });
        initRecommendRead();
        initBiometric();
    }

    private void initGuess() {
        // The same view model instance comes back for this fragment on every call, but each call
        // adds another set of observers to it.
        mGuessViewModel = new ViewModelProvider(this).get(GuessViewModel.class);
        mGuessViewModel.getHomeGuesses().observe(this, homeGuessBeans -> {
            //无数据时隐藏竞猜view
            if (CollectionUtils.isEmpty(homeGuessBeans)) {
                // With no guesses, both the divider and the guess block are hidden and guessList
                // keeps its previous value.
                mbind.guessDivider.setVisibility(View.GONE);
                mbind.guessInclude.guessLayout.setVisibility(View.GONE);
                return;
            }
            guessList = homeGuessBeans;
            mbind.guessDivider.setVisibility(View.VISIBLE);
            mbind.guessInclude.guessLayout.setVisibility(View.VISIBLE);
            setGuessView(homeGuessBeans);
        });
        mGuessViewModel.getJoinResult().observe(this, joinResult -> {
            // After a successful join, page 1 is reloaded so the carousel shows the updated state.
            ToastUtils.showToast(getString(R.string.str_guess_success));
            mGuessViewModel.loadHomeGuesses(getActivity(), 1);
        });

        mGuessViewModel.getJoinError().observe(this, message -> {
            // A failed join also reloads page 1, without a toast.
            mGuessViewModel.loadHomeGuesses(getActivity(), 1);
        });

        mGuessViewModel.getGuessSuccesses().observe(this, guessSuccessBeans -> {
            if (CollectionUtils.isEmpty(guessSuccessBeans)) {
                return;
            }
            // Each success item opens its own dialog, so three results stack three dialogs.
            showGuessSuccessDialog(guessSuccessBeans);
        });

        //全部获取接口调用
        mGuessViewModel.loadHomeGuesses(this, 1);
        // Starts both loads; their results arrive in the observers registered above.
        mGuessViewModel.loadGuessSuccesses(this);
    }

    private void setGuessView(List<HomeGuessBean> homeGuessBeans) {
        // Skips all setup when the included layout has no banner view.
        if (mbind.guessInclude.guessBanner == null) {
            return;
        }
        boolean auto = false;
        if (homeGuessBeans.size() > 1) {
            auto = true;
        }

        mbind.guessInclude.guessBanner.setBannerPageClickListener(new GuessBannerView.PageClickListener() {
            @Override
            public <T> void onGuessLeftClick(View view, int position, List<T> data) {
                // The left and right buttons open the same dialog with option code 1 or 2; that
                // code is later sent to joinGuess.
                HomeGuessBean homeGuessBean = (HomeGuessBean) data.get(position);
                showGuessSelectDialog(homeGuessBean, 1);
            }

            @Override
            public <T> void onGuessRightClick(View view, int position, List<T> data) {
                HomeGuessBean homeGuessBean = (HomeGuessBean) data.get(position);
                showGuessSelectDialog(homeGuessBean, 2);
            }
        });
        mbind.guessInclude.guessBanner.setPages(homeGuessBeans, new BannerPageFactory() {
            @Override
            public BannerPageHolder createHolder() {
                return new GuessBannerHolder();
            }
        });
        //自动切换时间5秒
        mbind.guessInclude.guessBanner.setDelayedTime(5000);
        // Looping and the page indicator are on only for two or more guesses, so a single guess
        // stays static.
        mbind.guessInclude.guessBanner.setCanLoop(auto);
        mbind.guessInclude.guessBanner.setIndicatorVisible(auto);
        mbind.guessInclude.guessBanner.start();
        // The height is fixed after a 500 ms delay so the banner has laid out its text and
        // getLines returns a real count.
        mHandler.sendEmptyMessageDelayed(CHANGE_GUESS_VIEW, 500);
    }

    private void showGuessSelectDialog(HomeGuessBean homeGuessBean, int code) {
        // The dialog's callback joins with the guess id and the chosen code, then dismisses
        // itself; the outcome is handled by the join observers in initGuess.
        GuessSelectDialog guessSelectDialog = GuessSelectDialog.create(getActivity());
        guessSelectDialog.showGuess(homeGuessBean, code, new HomeGuessCallback() {
            @Override
            public void onHomeGuess(HomeGuessBean homeGuessBean, int code) {
                mGuessViewModel.joinGuess(getActivity(), homeGuessBean.getId(), code);
                guessSelectDialog.dismiss();
            }
        });
    }

    private void showGuessSuccessDialog(List<GuessSuccessBean> list) {
        for (GuessSuccessBean guessSuccessBean : list) {
            GuessSuccessDialog guessSuccessDialog = GuessSuccessDialog.create(getActivity());
            guessSuccessDialog.showGuessResult(guessSuccessBean, new GuessSuccessCallback() {
                @Override
                public void onGuessSuccess(GuessSuccessBean guessSuccessBean) {
                    guessSuccessDialog.dismiss();
                }
            });
        }
    }

    private void initMedalLiveData() {
        // Each notified medal gets its own dialog in new-medal mode, with the bottom bar and
        // my-medal entry shown and the time hidden.
        personViewModel.getMedalNotify().observe(this, medalListRespBeans -> {
            if (CollectionUtils.isEmpty(medalListRespBeans)) {
                return;
            }

            for (MedalListRespBean medal : medalListRespBeans) {
                MedalInfoDialog medalInfoDialog = MedalInfoDialog.create(getActivity());
                medalInfoDialog.setShowBottomBar(true);
                medalInfoDialog.setNewMedalMode(true);
                medalInfoDialog.setShowMyMedalEntry(true);
                medalInfoDialog.setShowTime(false);
                medalInfoDialog.show2(medal, new MedalCallback() {
                    @Override
                    public void onMedalSelected(MedalListRespBean bean, int ifWearing) {
                        // Wearing or removing goes through the presenter, which calls back
                        // getOnOffMedalInfo with this same dialog so it can be updated in place.
                        if (onOffMedalInfoPresenter != null) {
                            onOffMedalInfoPresenter.wearMedal(ifWearing, bean.getMedalId(), getActivity(),
                                    bean, medalInfoDialog);
                        }
                    }
                });
            }
        });
    }

    private void initFastEntry() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mbind.rvFastEntry.setLayoutManager(layoutManager);
        fastEntryAdapter = new HomeBannerAdapter(getContext());
        fastEntryAdapter.setOnBannerClickListener(new HomeBannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(BannerBean banner, View view) {
                //直播banner的点击
                BaseTracker.sourcePage = "";
                BaseTracker.sourceEntrance = "";
                // The clicked banner carries the trade presenter into the router call at the end
                // of this handler.
                banner.setTraderAddressPresenter(traderAddressPresenter);
                // A direct player launch needs three things: the banner flagged live by
                // CollectionsList, a loaded live result, and more than three banners in the
                // adapter. Anything else goes to the generic router.
                if (banner.getIs_live() == 1 && dataBean != null && fastEntryAdapter.getBanners().size() > 3) {
                    // The jump params are turned into MapParamsBean through a JSON round trip,
                    // whatever concrete type they hold.
                    MapParamsBean mapParamsBean = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().toJson(banner.getJump_params()), MapParamsBean.class);
                    List<BannerList> fastbannerList = dataBean.getLiving_list();
                    // With no live entries or no params, the click does nothing, not even the
                    // generic route.
                    if (CollectionUtils.isEmpty(fastbannerList) || CollectionUtils.isEmpty(mapParamsBean))
                        return;
                    for (BannerList list : fastbannerList) {
                        // Matches on teacher id; the first matching entry in list order decides
                        // which player opens.
                        if (list != null && mapParamsBean.getTeacher_qy_user_id().equals(list.getTeacher_qy_user_id())) {

                            LiveListEntity.DataBean.TalkshowListBean talkshowListBean = getTalkShowListBean(list);

                            // For the vendor code checked here, the vendor launcher opens the room
                            // only when both the URL and the room code are present; in either case
                            // the click ends here.
                            if (!CollectionUtils.isEmpty(talkshowListBean.getSdk_video_vendor()) && talkshowListBean.getSdk_video_vendor().equals("video_xiaoetong")) {
                                if (!CollectionUtils.isEmpty(talkshowListBean.getLive_url()) && !CollectionUtils.isEmpty(talkshowListBean.getLive_room_code())) {
                                    XiaoetongLiveLauncher.launch(getActivity(), talkshowListBean.getLive_url(), talkshowListBean.getTitle(), talkshowListBean.getLive_room_code());
                                }
                                return;
                            }
                            //根据类型进入直播或回放
                            if (list.getType().equals("live")) {
                                // Type "live" opens the live player and "play" the replay player,
                                // both given the entry's is_Live value and the play status copied
                                // from its status.
                                ZsLivePlayerActivity.startZsPlayer(getActivity(), list.getIs_Live(), talkshowListBean, talkshowListBean.getPlay_status());
                                return;
                            }
                            if (list.getType().equals("play")) {
                                ZsFadeLiveActivity.startZsFadePlayer(getActivity(), list.getIs_Live(), talkshowListBean, talkshowListBean.getPlay_status());
                                return;
                            }
                        }
                    }
                    // A flagged banner with no matching teacher, or a match of any other type,
                    // ends here without routing.
                    return;
                }
                JumpRouter.jumpFromBanner(getActivity(), banner, generalDetailsModel);
            }
        });
        mbind.rvFastEntry.setAdapter(fastEntryAdapter);
    }

    /**
     * Handles two jobs: CHANGE_GUESS_VIEW messages resize the guess carousel, and it runs the live
     * poll runnable. onDestroyView clears both.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs only while the banner view exists and the fragment still has an activity.
            if (msg.what == CHANGE_GUESS_VIEW && mbind.guessInclude.guessBanner != null && !CollectionUtils.isEmpty(getActivity())) {
                int count = mbind.guessInclude.guessBanner.getLines();
                //自身内容高度
                int height = UIUtil.dip2px(getActivity(), 143);
                if (count > 1) {
                    height += UIUtil.dip2px(getActivity(), 22) * (count - 1);
                }
                if (!CollectionUtils.isEmpty(guessList) && guessList.size() > 1) {
                    height += UIUtil.dip2px(getActivity(), 10);
                }
                // The cast requires the banner's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.guessInclude.guessBanner.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = height;
                mbind.guessInclude.guessBanner.setLayoutParams(layoutParams);
                mbind.guessInclude.guessBanner.requestLayout();
            }
        }
    };

    private void initViewPage() {
        // Both lists are cleared first so a repeated login emission does not append duplicate
        // tabs.
        mTitleDataList.clear();
        fragmentList.clear();
        // Without user info or its tab list, this returns with both lists empty and the pager left
        // as it was.
        if (!(UserConfig.getInstance().getXueGuanInfo() != null && UserConfig.getInstance().getXueGuanInfo().getIndex_tab_list() != null)) {
            return;
        }

        tabs = UserConfig.getInstance().getXueGuanInfo().getIndex_tab_list();
        for (XueGuanBean.XueguanListBean.Tab tab : tabs) {
            // Unknown codes and switched-off features return null, so that tab is dropped from
            // both lists together.
            BaseFragment fragment = homeFragmentFactory(tab.getCode());
            if (fragment != null) {
                mTitleDataList.add(tab.getName());
                fragmentList.add(fragment);
            }
        }
        if (fragmentList.size() == 0) {
            mbind.statusLayout.showEmpty();
        } else {
            mbind.statusLayout.showSuccess();
        }
        // UserConfig.enabled is a shared flag, true only with exactly one tab. When true, the
        // indicator is hidden and swiping is turned off below.
        if (fragmentList.size() == 1) {
            UserConfig.getInstance().enabled = true;
        } else {
            UserConfig.getInstance().enabled = false;
        }
        PublicFragmentPageAdapter adapter = new PublicFragmentPageAdapter(getChildFragmentManager(), fragmentList, this.mTitleDataList);
        // With zero or several tabs, the indicator is shown and bound to the pager, and the
        // listener forwards scroll events to it.
        if (!UserConfig.getInstance().enabled) {
            mbind.magicIndicator.setVisibility(View.VISIBLE);
            CommonNavigator navigator = new CommonNavigator(getContext());
            navigator.setAdapter(new HomeTabTitleAdapter(mbind.viewPager, mTitleDataList));
            mbind.magicIndicator.setNavigator(navigator);
            mbind.viewPager.setScanScroll(true);
            mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mbind.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mbind.magicIndicator.onPageSelected(position);
                    //是否选中了自选股
                    if (!CollectionUtils.isEmpty(optionalStockFragment) && adapter.getItem(position) == optionalStockFragment) {
                        // Selecting the optional-stock page tells that fragment it is visible; any
                        // other page tells it it is hidden.
                        optionalStockFragment.onHiddenChanged(false);
                    } else if (!CollectionUtils.isEmpty(optionalStockFragment)) {
                        optionalStockFragment.onHiddenChanged(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    mbind.magicIndicator.onPageScrollStateChanged(state);
                }
            });
        } else {
            mbind.magicIndicator.setVisibility(View.GONE);
            mbind.viewPager.setScanScroll(false);
        }
        mbind.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every child fragment stays alive while
        // switching tabs.
        mbind.viewPager.setOffscreenPageLimit(fragmentList.size());
    }


    /**
     * Called on each login emission. It starts every home data load and wires the live section's
     * clicks.
     */
    public void getData() {
        ((MainActivity) getActivity()).getPushModel().getLoginSessionLiveData().observe(this, loginSessionBean -> {
            // A home badge count above zero shows the has-message icon; otherwise the plain icon
            // is shown.
            if (loginSessionBean.getBadgeHome() > 0) {
                mbind.titleBar.setRightImage(R.mipmap.ic_home_has_msg);
            } else {
                mbind.titleBar.setRightImage(R.mipmap.ic_home_msg);
            }
        });
        refreshFastEntry();
        // Loading before observing still delivers the result, because LiveData hands its latest
        // value to a newly added observer.
        personViewModel.loadMedalNotify(this);
        initMedalLiveData();
        initGuess();
        // getLiveData reloads now, while startCountDown schedules the next poll ten minutes later.
        getLiveData();
        //开启倒计时轮训
        startCountDown();
        setLiveOnClick();
    }

    private void initTitleBar() {
        // The top margin equals the status bar height, so the title bar sits below the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mbind.titleBar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        mbind.titleBar.setLayoutParams(layoutParams);
        mbind.titleBar.setPadding(DensityUtils.dpToPx(8.0F), 0, 0, 0);
        // Without user info or a tab list, only the margin and padding are applied; the title,
        // icons, listeners and avatar are skipped.
        if (!(UserConfig.getInstance().getXueGuanInfo() != null && UserConfig.getInstance().getXueGuanInfo().getIndex_tab_list() != null)) {
            return;
        }
        //设置title标题
        mbind.titleBar.setTitle(UserConfig.getInstance().getXueGuanInfo().getName()).setLeftImage(R.mipmap.ic_default_user_logo).setRightImage(R.mipmap.ic_home_msg).
                setLeftClickListener(v -> {
                    // This flag comes from the teacher-home result observed in initView.
                    if (UserConfig.getInstance().isLoginFlag()) {
                        TeacherHomeActivity.startActivitys(getContext(), UserConfig.getInstance().getUser().getQyUserId());
                    } else {
                        startActivity(new Intent(getActivity(), PersonCenterActivity.class));
                    }
                }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        });
        initUserImage();
    }

    private void initUserImage() {
        // When logged out, the avatar view is left untouched.
        if (UserConfig.getInstance().isLoggedIn()) {
            UserBean userBean = UserConfig.getInstance().getUser();
            mbind.titleBar.getLeftImageView().setPadding(DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F));
            // A missing user or an empty icon URL shows the default logo.
            if (CollectionUtils.isEmpty(userBean) || CollectionUtils.isEmpty(userBean.getIconUrl())) {
                mbind.titleBar.getLeftImageView().setImageResource(R.mipmap.ic_default_user_logo);
                return;
            }
            if (!StringUtils.isEmpty(userBean.getIconUrl())) {
                GlideUtils.loadCircleImage(getContext(), userBean.getIconUrl(), mbind.titleBar.getLeftImageView(), R.mipmap.ic_default_user_logo);
            } else {
                mbind.titleBar.getLeftImageView().setImageResource(R.mipmap.ic_default_user_logo);
            }
        }
    }

    //推荐阅读
    private void initRecommendRead() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.rvRecommendRead.setLayoutManager(linearLayoutManager);
        recommendReadAdapter = new RecommendReadAdapter(getActivity());
        mbind.rvRecommendRead.setAdapter(recommendReadAdapter);
        mbind.rvRecommendRead.addItemDecoration(new RecyclerviewItemDecoration(0, DensityUtils.dpToPx(8.0F), 1));
        //推荐阅读点击事件
        recommendReadAdapter.setOnArticleClickListener(new RecommendReadAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(int position, RecommendReadBean.GroupArticle article) {
                // Each article opens in the web activity with its detail URL and title.
                WebActivity.start(getActivity(), article.getDetail_url(), article.getTitle(), null, true, true, null);
            }
        });
        //推荐阅读内容
        homeViewModel.getRecommend().observe(this, recommendResult -> {
            // A null result, missing data or a null article list hides the section but leaves the
            // divider as it is; an empty list hides both.
            if (recommendResult != null && recommendResult.getData() != null && recommendResult.getData().getGroup_articles() != null) {
                if (recommendResult.getData().getGroup_articles().size() <= 0) {
                    mbind.recommendReadLayout.setVisibility(View.GONE);
                    mbind.recommendReadDivider.setVisibility(View.GONE);
                    hasRecommendReadData = false;
                    return;
                } else {
                    mbind.recommendReadLayout.setVisibility(View.VISIBLE);
                    mbind.recommendReadDivider.setVisibility(View.VISIBLE);
                    hasRecommendReadData = true;
                }
                // At most five articles are shown; a list of eight shows only its first five.
                if (recommendResult.getData().getGroup_articles().size() > 5) {
                    recommendReadAdapter.setArticles(recommendResult.getData().getGroup_articles().subList(0, 5));
                } else {
                    recommendReadAdapter.setArticles(recommendResult.getData().getGroup_articles());
                }
            } else {
                mbind.recommendReadLayout.setVisibility(View.GONE);
                hasRecommendReadData = false;
            }
        });
        //查看更多
        mbind.recommendReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the tracking source fields before opening the full list.
                BaseTracker.sourcePage = "";
                BaseTracker.sourceEntrance = "";
                startActivity(new Intent(getActivity(), RecommendedReadActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Carousels restart on every resume, and onPause pauses them.
        if (mbind.guessInclude.guessBanner != null) {
            mbind.guessInclude.guessBanner.start();
        }
        if (mbind.liveInclude.liveBanner != null) {
            mbind.liveInclude.liveBanner.start();
        }
        // Refreshing the avatar on resume picks up profile changes made on other screens.
        initUserImage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads live data, fast entries and the avatar. The
        // optional-stock fragment receives the same hidden state in both directions.
        if (!hidden) {
            getLiveData();
            refreshFastEntry();
            initUserImage();
        }
        if (optionalStockFragment != null) {
            optionalStockFragment.onHiddenChanged(hidden);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void getOnlineVendorsInfo(List<VendorBean> data) {
    }

    @Override
    public void getTradeUrl(List<VendorBean> data, int idx) {
        // Opens the vendor at index idx through the router.
        JumpRouter.openVendor(data, idx, getActivity());
    }

    @Override
    public void getTradeAddress(List<TradeAddressbBean> tradeAddressbBeans) {
    }

    @Override
    public void getRFLoginUrl(String realUrl) {

    }

    @Override
    public void lazyload() {
    }


    private HomeTabTitleAdapter homeIndicatorAdapter;
    private RecommendReadAdapter recommendReadAdapter;
    private HomeOptionalStockFragment optionalStockFragment;

    /**
     * Maps a tab code to a new child fragment: feeds always, news only when its feature is on,
     * optional stocks only when both features are on. The optional-stock instance is kept so page
     * selection and visibility changes can be forwarded to it.
     */
    private BaseFragment homeFragmentFactory(String code) {
        switch (code) {
            case "yxg_i_feeds":
                return new SelectDynamicFragment();
            case "yxg_i_news":
                if (!FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_home_news)) {
                    return null;
                }
                return new HotNewFragment();
            case "yxg_i_free":
                if (FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_optional_news) && FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_market_optional)) {
                    optionalStockFragment = new HomeOptionalStockFragment();
                    return optionalStockFragment;
                }
                return null;
        }
        return null;
    }

    @Override
    public void getOnOffMedalInfo(MedalListRespBean bean, MedalBean medalBean, MedalInfoDialog medalInfoDialog) {
        // Updates only while the dialog is still showing and both beans exist. It copies the new
        // wearing state into the medal and redraws the dialog.
        if (medalInfoDialog != null && medalInfoDialog.isShowing() && bean != null && medalBean != null) {
            bean.setIfWearing(medalBean.getIfWearing());
            medalInfoDialog.update(bean);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here pairs with the restart in onResume, so carousels do not flip pages while
        // the screen is in the background.
        if (mbind.guessInclude.guessBanner != null) {
            mbind.guessInclude.guessBanner.pause();
        }
        if (mbind.liveInclude.liveBanner != null) {
            mbind.liveInclude.liveBanner.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清空Handler
        if (!CollectionUtils.isEmpty(mHandler)) {
            // A null token removes every pending message and runnable, so the poll and any pending
            // resize stop along with the view.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    //设置轮询时间
    void startCountDown() {
        // Removing first keeps a single poll chain even when getData runs again.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, PERIOD_TIME);
    }

    /**
     * Each run marks is_Collection so the next live result refreshes fast entries, reloads live
     * data, and re-posts itself every 600000 ms.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            is_Collection = true;
            getLiveData();
            mHandler.postDelayed(this, PERIOD_TIME);
        }
    };


    /**
     * For each entry starting within the next ten minutes, moves the poll to five seconds after
     * that start. Each match cancels the previous post, so the last such entry in list order wins.
     * Example: a start 240 s away gives a delay of 240000 + 5000 = 245000 ms.
     */
    private void updateLiveBanner(List<BannerList> living_list) {
        for (BannerList list : living_list) {
            // Start time is in seconds, so it is multiplied by 1000 to compare with the current
            // millis.
            long start_time = list.getStart_time() * 1000L;
            long CurrentSystemtime = System.currentTimeMillis();
            long currentDistance = start_time - CurrentSystemtime;
            // Starts already past (distance of 0 or less) and those ten or more minutes away leave
            // the schedule alone.
            if (currentDistance > 0 && currentDistance < PERIOD_TIME) {
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, currentDistance + 5000);
            }
        }
    }

    private void getLiveData() {
        //预告/公告/直播 数据
        if (UserConfig.getInstance().isLoggedIn()) {
            // Loads only when logged in with a non-empty code; the result arrives in
            // onBannerHomeList.
            if (!CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanCode())) {
                bannerHomeLivePresenter.loadBannerList(getActivity());
            }
        }
    }

    private void refreshFastEntry() {
        // Requires a logged-in user. Each call registers fastEntryObserver on the LiveData that
        // loadBanners returns.
        if (!CollectionUtils.isEmpty(adViewModel) && !CollectionUtils.isEmpty(fastEntryObserver) && UserConfig.getInstance().isLoggedIn()) {
            adViewModel.loadBanners("fast_entrance").observe(this, fastEntryObserver);
        }
    }

    RecyclerviewItemDecoration itemDecoration;
    /**
     * Receives fast entries: shows or hides the title and list, skips further work when the hash
     * matches, and otherwise sorts against live data and sets decoration and padding by item
     * count.
     */
    Observer<List<BannerBean>> fastEntryObserver = bannerBeans -> {
        bannerLists = bannerBeans;
        if (!StringUtils.isEmpty(bannerLists)) {
            mbind.fastEntryTitle.setVisibility(View.VISIBLE);
            mbind.rvFastEntry.setVisibility(View.VISIBLE);
        } else {
            mbind.fastEntryTitle.setVisibility(View.GONE);
            mbind.rvFastEntry.setVisibility(View.GONE);
        }

        // 数据未变化时不刷新
        if (!StringUtils.isEmpty(fastEntryAdapter.getBanners()) && fastEntryAdapter.getBanners().hashCode() == bannerBeans.hashCode()) {
            // Visibility is updated before this check, so an unchanged list still toggles the
            // section.
            return;
        }

        // CollectionsList reorders and flags the list, then hands it to the adapter.
        CollectionsList(bannerBeans);
        // Two or three items get an evenly spaced decoration that replaces the previous one; one
        // item, or four and more, keep whatever decoration already exists.
        if (bannerBeans.size() < 4 && bannerBeans.size() > 1) {
            if (itemDecoration != null) {
                mbind.rvFastEntry.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new RecyclerviewItemDecoration(DensityUtils.dpToPx(8.0F), 0, bannerBeans.size());
            mbind.rvFastEntry.addItemDecoration(itemDecoration);
        }
        if (bannerBeans.size() == 1) {
            // Padding as left, top, right, bottom: 1 item gets 16/8/16/12 dp, 2 or 3 items get
            // 16/12/16/16, and more than 3 get 16/16/16/0.
            mbind.rvFastEntry.setPadding(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(12.0F));
        }
        if (bannerBeans.size() == 2 || bannerBeans.size() == 3) {
            mbind.rvFastEntry.setPadding(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F));
        }
        if (bannerBeans.size() > 3) {
            mbind.rvFastEntry.setPadding(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F), 0);
        }
    };

    @Override
    public void onBannerHomeList(BannerListEntity.DataBean dataBean) {
        // Stored even when null, so the fast-entry click stops launching players once the live
        // data is gone.
        this.dataBean = dataBean;
        // A null result, or either list missing, hides the whole live and notice section.
        if (!(dataBean != null && dataBean.getNotice_list() != null && dataBean.getLiving_list() != null)) {
            hideUIShow();
            return;
        }
        living_list = dataBean.getLiving_list();
        //刷新banner列表
        if (is_Collection) {
            // The flag is cleared before refreshing, so each poll causes at most one refresh.
            is_Collection = false;
            refreshFastEntry();
        }
        //如果直播列表、预告都为空，则不显示直播
        if (dataBean.getNotice_list().isEmpty() && dataBean.getLiving_list().isEmpty()) {
            // When both the live list and the notice list are empty, everything is hidden.
            hideUIShow();
            return;
        }
        //有直播的情况下显示直播
        if (dataBean.getNotice_list().size() >= 0 && !dataBean.getLiving_list().isEmpty()) {
            // Any non-empty live list shows the live section whatever the notices hold. The last
            // fast-entry list is then re-sorted against the new live entries.
            setLeftBanner(dataBean.getLiving_list());
            switchToLiving();
            CollectionsList(bannerLists);
        } else if (dataBean.getLiving_list().isEmpty()) {
            // Notices only: the notice ticker is shown in place of the live section.
            switchToPredict();
            switchToPredictBean(dataBean.getNotice_list());
        }
    }

    /**
     * Avatars, the carousel and poll rescheduling are all fed from the same live list.
     */
    private void setLeftBanner(List<BannerList> bannerLists) {
        leftBanner(bannerLists);
        rightBanner(bannerLists);
        updateLiveBanner(bannerLists);
    }

    void switchToPredict() {
        // All three visibility helpers return early when any included layout or divider is
        // missing.
        if (mbind.liveInclude == null || mbind.noticeInclude == null || mbind.noticeDivider == null) return;
        mbind.liveInclude.liveLayout.setVisibility(View.GONE);
        mbind.liveDivider.setVisibility(View.GONE);
        mbind.noticeInclude.noticeLayout.setVisibility(View.VISIBLE);
        mbind.noticeDivider.setVisibility(View.VISIBLE);
    }


    void switchToLiving() {

        if (mbind.liveInclude == null || mbind.noticeInclude == null || mbind.noticeDivider == null) return;
        mbind.liveInclude.liveLayout.setVisibility(View.VISIBLE);
        // The live divider shows only when the fast-entry list is empty.
        mbind.liveDivider.setVisibility(CollectionUtils.isEmpty(bannerLists) ? View.VISIBLE : View.GONE);
        mbind.noticeDivider.setVisibility(View.GONE);
        mbind.noticeInclude.noticeLayout.setVisibility(View.GONE);
    }

    void hideUIShow() {
        if (mbind.liveInclude == null || mbind.noticeInclude == null || mbind.noticeDivider == null) return;
        mbind.noticeDivider.setVisibility(View.GONE);
        mbind.liveInclude.liveLayout.setVisibility(View.GONE);
        mbind.noticeInclude.noticeLayout.setVisibility(View.GONE);
        mbind.liveDivider.setVisibility(View.GONE);
    }


    private void switchToPredictBean(List<BannerList> lists) {
        // Each summary is prefixed with two spaces: "A" and "B" become "  A  B". An empty list
        // yields an empty string and returns before touching the view.
        String str = "";
        for (int i = 0; i < lists.size(); i++) {
            str = str + "  " + lists.get(i).getSummary();
        }
        if (mbind.noticeInclude.tvNotice == null || CollectionUtils.isEmpty(str)) return;
        mbind.noticeInclude.tvNotice.setText(str);
        // The ticker needs the window manager before it starts scrolling; it is disabled after the
        // scroll starts.
        mbind.noticeInclude.tvNotice.init(getActivity().getWindowManager());
        mbind.noticeInclude.tvNotice.startScroll();
        mbind.noticeInclude.tvNotice.setEnabled(false);
    }

    private void rightBanner(List<BannerList> bannerLists) {
        if (CollectionUtils.isEmpty(bannerLists) || mbind.liveInclude.liveBanner == null) return;
        // Loops only with two or more entries.
        boolean canLoop = bannerLists.size() > 1;

        mbind.liveInclude.liveBanner.setBannerPageClickListener(new ZYBannerView.PageClickListener() {
            @Override
            public <T> void onPageClick(View view, int position, List<T> data) {
                BannerList bannerList = (BannerList) data.get(position);
                // Empty entries are ignored.
                if (CollectionUtils.isEmpty(bannerList)) return;

                LiveListEntity.DataBean.TalkshowListBean talkshowListBean = getTalkShowListBean(bannerList);


                // Uses the same vendor and type routing as the fast-entry click but needs no
                // teacher match; types other than "live" and "play" do nothing.
                if (!CollectionUtils.isEmpty(talkshowListBean.getSdk_video_vendor()) && talkshowListBean.getSdk_video_vendor().equals("video_xiaoetong")) {
                    if (!CollectionUtils.isEmpty(talkshowListBean.getLive_url()) && !CollectionUtils.isEmpty(talkshowListBean.getLive_room_code())) {
                        XiaoetongLiveLauncher.launch(getActivity(), talkshowListBean.getLive_url(), talkshowListBean.getTitle(), talkshowListBean.getLive_room_code());
                    }
                } else {

                    //根据类型进入直播或回放
                    if (bannerList.getType().equals("live")) {
                        ZsLivePlayerActivity.startZsPlayer(getActivity(), bannerList.getIs_Live(), talkshowListBean, talkshowListBean.getPlay_status());
                    } else if (bannerList.getType().equals("play")) {
                        ZsFadeLiveActivity.startZsFadePlayer(getActivity(), bannerList.getIs_Live(), talkshowListBean, talkshowListBean.getPlay_status());
                    }
                }
            }
        });
        mbind.liveInclude.liveBanner.setPages(bannerLists, new BannerPageFactory() {
            @Override
            public BannerPageHolder createHolder() {
                return new BannerHolder();
            }
        });

        // 自动切换时间3秒
        mbind.liveInclude.liveBanner.setDelayedTime(3000);
        // Pages switch every 3000 ms, and only when looping is on.
        mbind.liveInclude.liveBanner.setCanLoop(canLoop);
        mbind.liveInclude.liveBanner.start();
    }

    // 设置左边的banner
    private void leftBanner(List<BannerList> bannerLists) {
        // Shows up to three avatars, and entries beyond the third are ignored. With 2 entries, the
        // first two show and the third is hidden; an empty list changes nothing.
        if (mbind.liveInclude.ivLiveFirst == null) return;
        if (bannerLists.size() != 0) {
            mbind.liveInclude.ivLiveFirst.setVisibility(View.VISIBLE);
            setImage(bannerLists.get(0).getIcon_url(), mbind.liveInclude.ivLiveFirst);
        }
        if (bannerLists.size() >= 2) {
            mbind.liveInclude.ivLiveSecond.setVisibility(View.VISIBLE);
            setImage(bannerLists.get(1).getIcon_url(), mbind.liveInclude.ivLiveSecond);
        }
        if (bannerLists.size() >= 3) {
            mbind.liveInclude.ivLiveThird.setVisibility(View.VISIBLE);
            setImage(bannerLists.get(2).getIcon_url(), mbind.liveInclude.ivLiveThird);
        }
        if (bannerLists.size() == 1) {
            mbind.liveInclude.ivLiveSecond.setVisibility(View.GONE);
            mbind.liveInclude.ivLiveThird.setVisibility(View.GONE);
        }
        if (bannerLists.size() == 2) mbind.liveInclude.ivLiveThird.setVisibility(View.GONE);
    }

    private void setImage(String url, ImageView imageView) {

        // A non-empty URL loads a circular image with the default placeholder; an empty one sets
        // the default as the background, not the image source.
        if (!CollectionUtils.isEmpty(url)) {
            GlideUtils.loadCircleImage(getContext(), url, imageView, R.mipmap.icon_user_default, 1, getResources().getColor(R.color.white));
        } else {
            imageView.setBackgroundResource(R.mipmap.icon_user_default);
        }
    }

    private void setLiveOnClick() {
        //直播区域进入直播列表
        mbind.liveInclude.liveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the live list without clearing the tracking fields, unlike the notice
                // click.
                startActivity(new Intent(getActivity(), ZsListActivity.class));
            }
        });
        //预告区域进入直播列表
        mbind.noticeInclude.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTracker.sourcePage = "";
                BaseTracker.sourceEntrance = "";
                startActivity(new Intent(getActivity(), ZsListActivity.class));
            }
        });
    }

    private LiveListEntity.DataBean.TalkshowListBean getTalkShowListBean(BannerList bannerList) {
        // Builds the player bean from a banner entry. The numeric start and end times go into the
        // timestamp fields, while start_at and end_at go into start_time and end_time.
        LiveListEntity.DataBean.TalkshowListBean talkshowListBean = new LiveListEntity.DataBean.TalkshowListBean();

        talkshowListBean.setEnd_timestamp(bannerList.getEnd_time());
        talkshowListBean.setStart_timestamp(bannerList.getStart_time());
        // An allow_discuss value of 1 becomes true; any other value becomes false.
        talkshowListBean.setAllow_discuss(bannerList.getAllow_discuss() == 1);
        talkshowListBean.setBanner_url(bannerList.getBanner_url());
        talkshowListBean.setCategory_code(bannerList.getCategory_code());
        talkshowListBean.setCategory_name(bannerList.getCategory_name());
        talkshowListBean.setTeacher_name(bannerList.getTeacher_user_name());
        talkshowListBean.setIcon_url(bannerList.getIcon_url());
        talkshowListBean.setSdk_video_domain(bannerList.getSdk_video_domain());
        talkshowListBean.setSdk_video_vendor(bannerList.getSdk_video_vendor());
        talkshowListBean.setSdk_video_vodid(bannerList.getSdk_video_vodid());
        talkshowListBean.setId(bannerList.getId());
        talkshowListBean.setType(bannerList.getType());
        // The entry's status becomes play_status, which both players receive.
        talkshowListBean.setPlay_status(bannerList.getStatus());
        talkshowListBean.setTalkshow_code(bannerList.getTalkshow_code());
        talkshowListBean.setLive_room_code(bannerList.getLive_room_code());
        talkshowListBean.setTitle(bannerList.getTitle());
        talkshowListBean.setEnd_time(bannerList.getEnd_at());
        talkshowListBean.setStart_time(bannerList.getStart_at());
        talkshowListBean.setLive_url(bannerList.getLive_url());
        return talkshowListBean;
    }


    /**
     * Reorders fast-entry banners against living_list, flags the matches, then hands the list to
     * the adapter. With no banners, the empty view shows if live entries exist, and the adapter is
     * not updated.
     */
    private void CollectionsList(List<BannerBean> bannerBeans) {
        if (CollectionUtils.isEmpty(bannerBeans)) {
            if (!CollectionUtils.isEmpty(living_list)) {
                mbind.fastEntryEmptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        mbind.fastEntryEmptyView.setVisibility(View.GONE);
        //根据直播开始时间排序，再把直播中老师的banner排到前面
        if (living_list != null && living_list.size() > 0) {
            // The live divider is hidden whenever live entries exist.
            mbind.liveDivider.setVisibility(View.GONE);

            // 按照直播开始时间从小到大排序(也就是时间越早排前面)
            Collections.sort(living_list, new Comparator<BannerList>() {
                // Sorts ascending by start time, earliest first.
                @Override
                public int compare(BannerList o1, BannerList o2) {
                    return o1.getStart_time() < o2.getStart_time() ? -1 : 1;
                }
            });

            //循环对比banner和直播是不是课程同步
            for (int m = 0; m < living_list.size(); m++) {
                // One sort pass per live entry, taking the entries in start-time order.
                String liveTeacherUserId = living_list.get(m).getTeacher_qy_user_id();
                int liveStatus = living_list.get(m).getStatus();


                // 使直播中的活动排在banner更前面
                Collections.sort(bannerBeans, new Comparator<BannerBean>() {
                    // The comparator places o1 first when its params name this entry's teacher and
                    // the entry's status is 40; in every other case o1 goes after.
                    @Override
                    public int compare(BannerBean o1, BannerBean o2) {
                        MapParamsBean o1ParamsBean = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().toJson(o1.getJump_params()), MapParamsBean.class);
                        if (CollectionUtils.isEmpty(o1ParamsBean)) {
                            return 1;
                        }
                        if (!CollectionUtils.isEmpty(o1ParamsBean.getTeacher_qy_user_id()) && !CollectionUtils.isEmpty(liveTeacherUserId) && o1ParamsBean.getTeacher_qy_user_id().equals(liveTeacherUserId) && liveStatus == 40) {
                            return -1;
                        }
                        return 1;
                    }
                });
            }

            //循环对比banner和直播是不是课程同步
            for (int j = 0; j < living_list.size(); j++) {
                // A second pass sets is_live to 1 on banners matching an entry with status 40. The
                // fast-entry click checks this flag; the pass never clears it.
                String liveTeacherUserId = living_list.get(j).getTeacher_qy_user_id();
                int liveStatus = living_list.get(j).getStatus();
                for (int i = 0; i < bannerBeans.size(); i++) {
                    // Params are rebuilt by a JSON round trip for each banner and each entry;
                    // banners without params are skipped.
                    MapParamsBean mapParamsBean = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().toJson(bannerBeans.get(i).getJump_params()), MapParamsBean.class);
                    if (CollectionUtils.isEmpty(mapParamsBean))
                        continue;
                    if (!CollectionUtils.isEmpty(mapParamsBean.getTeacher_qy_user_id()) && !CollectionUtils.isEmpty(liveTeacherUserId) && mapParamsBean.getTeacher_qy_user_id().equals(liveTeacherUserId) && liveStatus == 40) {
                        bannerBeans.get(i).setIs_live(1);
                    }
                }
            }
        }
        fastEntryAdapter.setBanners(bannerBeans);
    }

    /**
     * BiometricUtils callbacks drive the prompt, and a "biometric_event" on the bus triggers a
     * fresh support check.
     */
    private void initBiometric() {
        biometricUtils = new BiometricUtils(getActivity(), new BiometricUtils.BiometricCallback() {
            @Override
            public void onBiometricSupportSuccess() {
                Log.d("BiometricUtils", "onBiometricSupportSuccess");

                // If biometric authentication is supported, show the guide dialog when needed
                noHasBiometricInfo = false;
                // Both the supported and the not-enrolled callbacks mark the session as checked,
                // set noHasBiometricInfo, and show the dialog only when checkBiometric passes. The
                // no-hardware and unavailable callbacks do nothing.
                UserConfig.sessionChecked = true;
                if (checkBiometric()) {
                    showBiometricDialog();
                }
            }

            @Override
            public void onBiometricNoHardware(String message) {
            }

            @Override
            public void onBiometricHardwareUnavailable(String message) {
            }

            @Override
            public void onBiometricNotEnrolled(String message) {
                noHasBiometricInfo = true;
                UserConfig.sessionChecked = true;
                if (checkBiometric()) {
                    showBiometricDialog();
                }
            }

            // Successful authentication goes on to key generation and server binding.
            @Override
            public void onAuthenticationSucceeded() {
                // Authentication was successful
                bindBiometricData();
            }

            @Override
            public void onAuthenticationFailed() {

            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {

                // Handle the authentication error
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT) {
                    // On lockout: close open dialogs, show a notice and send a tracking event.
                    // Other error codes are ignored.
                    dialogDismiss();
                    // User should try again later
                    new AccountCancelDialog().showConfirmDialog(getActivity(), getResources().getString(R.string.tips), getResources().getString(R.string.str_biometric_bind_error), getResources().getString(R.string.feed_my_kown), new CloseCallback() {
                        @Override
                        public void onClose() {
                        }
                    });
                    biometricEvent("", "");
                }
            }
        });
        // 收到生物识别事件后，重新检查指纹，人脸支持
        LiveBus.getInstance().getChannel("biometric_event").observe(this, (data) -> {
            // Closes open dialogs, then re-checks support after 200 ms on the main handler, which
            // runs the callbacks above again.
            dialogDismiss();
            AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (biometricUtils != null) {
                        biometricUtils.checkBiometricSupport();
                    }
                }
            }, 200);
        });

    }

    /**
     * Returns false unless AppConfigStore.debugMode is true and a user exists. Returns true when
     * the user has not bound, or has bound but there is no local record or an empty private key
     * for their mobile.
     */
    private boolean checkBiometric() {
        if (!AppConfigStore.debugMode) {
            return false;
        }
        UserBean userBean = UserConfig.getInstance().getUser();
        if (CollectionUtils.isEmpty(userBean)) {
            return false;
        }
        if (!userBean.isIfBindBiometric()) {
            return true;
        } else {
            BiometricInfo info = BiometricDbManager.getBiometricDb(userBean.getMobile());
            if (CollectionUtils.isEmpty(info) || CollectionUtils.isEmpty(info.getPrivateKey())) {
                return true;
            }
        }
        return false;
    }

    private void showBiometricDialog() {
        // Does nothing once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // A stored never-show choice suppresses the dialog entirely.
        isSelectNeverShow = AppConfigStore.isBiometricDialogShown();
        if (isSelectNeverShow) {
            return;
        }
        // Read before showing; the value decides whether the never-show option appears.
        int count = AppConfigStore.getBiometricDialogCount();
        biometricOpenDialog = new BiometricPrivacyDialog(getActivity(), R.style.CancelDialog);
        biometricOpenDialog.setMessage(getString(R.string.str_biometric_kt));
        biometricOpenDialog.setAgreement(getString(R.string.str_biometric_ys));
        biometricOpenDialog.setYesButton("", new BiometricPrivacyDialog.ConfirmClickListener() {
            @Override
            public void onConfirm() {
                //没有指纹、人脸的话，提示去设置
                if (noHasBiometricInfo) {
                    // With nothing enrolled, the dialog closes and the settings tip opens.
                    // Otherwise confirm leaves the dialog open; dialogDismiss closes it when the
                    // binding result arrives.
                    biometricOpenDialog.dismiss();
                    showTipDialog(getResources().getString(R.string.str_biometric_setting));
                    return;
                }
                //生物识别验证
                if (biometricUtils != null) {
                    biometricUtils.startBiometricAuthentication();
                }
            }
        });
        biometricOpenDialog.setNoButton("", new BiometricPrivacyDialog.CancelClickListener() {
            @Override
            public void onCancel() {
                // Cancel saves the never-show choice as it stands at that moment.
                biometricOpenDialog.dismiss();
                biometricEvent("", "");
                AppConfigStore.setBiometricDialogShown(isSelectNeverShow);
            }
        });
        biometricOpenDialog.setCheckBoxListener(isSelectNeverShow, new BiometricPrivacyDialog.CheckChangeListener() {
            @Override
            public void onCheckedChanged(boolean check) {
                isSelectNeverShow = check;
            }
        });
        biometricOpenDialog.show();
        // The never-show option appears from the third showing onward. Stored counts 0 and 1 hide
        // it; at 2 it shows, and 3 is then stored.
        if (count >= 2) {
            biometricOpenDialog.showNeverLayout();
        }
        AppConfigStore.setBiometricDialogCount(++count);
        // Clears the gate, so checkBiometric returns false until the flag is set again.
        AppConfigStore.debugMode = false;
    }

    private void dialogDismiss() {
        // Both dialogs may be open or null; each is dismissed only if it exists.
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        if (biometricOpenDialog != null) {
            biometricOpenDialog.dismiss();
        }
    }

    private void showTipDialog(String tip) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Yes opens enrollment, and no closes the dialog. The no button and the divider line are
        // made visible only after show.
        cancelDialog = new CancelAccountDialog(getActivity(), R.style.CancelDialog);
        cancelDialog.setTitleText(getResources().getString(R.string.tips));
        cancelDialog.setMessageText(tip);
        cancelDialog.setYesTextColor(getResources().getColor(R.color.color_main_theme));
        cancelDialog.setYesButton(getResources().getString(R.string.str_qsz), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                //没有指纹验证，跳转到指纹录入页面
                biometricUtils.promptEnroll();
            }
        });
        cancelDialog.setNoButton(getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
        cancelDialog.setNoVisibility(View.VISIBLE);
        cancelDialog.setLineVisibility(View.VISIBLE);
    }

    private void bindBiometricData() {
        if (personViewModel == null) {
            return;
        }
        // Generates and stores a key, getting back its public half; a null result stops the bind.
        PublicKey master = KeyStoreUtils.generateAndStoreKey();
        if (CollectionUtils.isEmpty(master)) {
            return;
        }

        // Base64.DEFAULT inserts line breaks into long output, and the server receives that text.
        String public_key = Base64.encodeToString(master.getEncoded(), Base64.DEFAULT);
        if (CollectionUtils.isEmpty(public_key)) {
            return;
        }

        // Registered before bindBiometric so the server reply is caught; each call adds another
        // observer.
        personViewModel.getBiometricUser().observe(this, user -> {
            dialogDismiss();
            if (CollectionUtils.isEmpty(user)) {
                return;
            }
            // Saves only when the temp value, mobile and user id are all non-empty. It then shows
            // a toast, sends a tracking event and resets the dialog count to 1.
            String cachedTag = UserConfig.getTempValue();
            if (!CollectionUtils.isEmpty(cachedTag) && !CollectionUtils.isEmpty(user.getMobile()) && !CollectionUtils.isEmpty(user.getUserId())) {
                BiometricDbManager.saveBiometricDb(user.getMobile(), user.getUserId().toString(), cachedTag);

                ToastUtils.showToast(getString(R.string.str_biometric_open_success));
                biometricEvent("", "");
                AppConfigStore.setBiometricDialogCount(1);
            }
        });
        personViewModel.bindBiometric(this, public_key);
    }

    /**
     * Sends a tracking event with an empty first argument; returns silently if the tracker has not
     * been created yet.
     */
    private void biometricEvent(String status, String btn_name) {
        if (commonEvent == null) {
            return;
        }
        commonEvent.trackBiometricGuidance("", status, btn_name);

    }
}
