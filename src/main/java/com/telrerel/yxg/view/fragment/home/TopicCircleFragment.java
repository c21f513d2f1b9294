/*
 * Builds the topic-circle home tab: a title bar, a guess banner and a pager of topic-group list
 * pages whose tabs are rebuilt each time the topic view model publishes its group list. Each login
 * change refreshes badges through the host activity's push model, reloads the groups and sets
 * isInit, which gates later refreshes from the new-message bus channel and from being shown again.
 * currentPosition is shared by the page listener and refreshTopicListData, so only the selected
 * list page is refreshed. The guess view model feeds the banner; joining a guess through the
 * select dialog reloads the guesses, and each banner fill queues a handler message that resizes
 * the banner to its line count.
 */
package com.telrerel.yxg.view.fragment.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.callback.HomeGuessCallback;
import com.telrerel.yxg.databinding.TopicBaseBinding;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HomeGuessBean;
import com.telrerel.yxg.module.bean.TopicGroupBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.adapter.guess.GuessBannerAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.RecentTopicCircleAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleIndicatorAdapter;
import com.telrerel.yxg.view.dialog.GuessSelectDialog;
import com.telrerel.yxg.view.widget.banner.BannerPageFactory;
import com.telrerel.yxg.view.widget.banner.BannerViewHolder;
import com.telrerel.yxg.view.widget.banner.GuessBannerView;
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener;
import com.telrerel.yxg.account.viewmodel.GuessViewModel;
import com.telrerel.yxg.chat.message.TopicCircleViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 话题主页tab
 */
@SensorsDataFragmentTitle(title = "话题圈")
@SensorsDataIgnoreTrackAppViewScreen
public class TopicCircleFragment extends BaseFragment<TopicBaseBinding> {

    /**
     * Becomes true in the login observer; until then, new-message events and onHiddenChanged
     * trigger no refresh.
     */
    private boolean isInit = false;
    private MainActivity activity;

    //所有话题圈管理
    private TopicCircleViewModel allTopicCircleModel;

    //最近分组
    private List<TopicCircleRecentBean> mLocalData;
    private RecentTopicCircleAdapter recentTopicCircleAdapter;

    //话题圈indicator
    private List<String> topicTitles = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private TopicCircleIndicatorAdapter topicIndicatorAdapter;
    private PublicFragmentPageAdapter<BaseFragment> publicFragmentPageAdapter;
    /**
     * Index of the selected pager page, set by onPageSelected and reset to 0 on each login change;
     * refreshTopicListData uses it to choose which page to refresh.
     */
    private int currentPosition = 0;
    //场外竞猜
    private GuessViewModel mGuessViewModel;
    private List<HomeGuessBean> guessList;

    /**
     * Holds the last onHiddenChanged value; while it is true, onResume neither refreshes nor
     * restarts the banner.
     */
    public boolean isHidden;

    @Override
    protected void initView(TopicBaseBinding binding) {
        // The host must be MainActivity or this cast throws; refreshData and refreshMessageCount
        // reach the activity through this field.
        activity = (MainActivity) getActivity();
        allTopicCircleModel = new ViewModelProvider(this).get(TopicCircleViewModel.class);
        mGuessViewModel = new ViewModelProvider(this).get(GuessViewModel.class);
        // Retry repeats the login observer's work: refresh badges and reload groups, whose result
        // arrives through getGroupList.
        mbind.statusView.setOnRetryGetDataListener(new StatusRetryListener() {
            @Override
            public void refresh() {
                refreshData();
                allTopicCircleModel.loadGroupRooms(mbind.statusView);
            }
        });
        initTitleBar();
        UserConfig.getInstance().getLoginObservable().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                refreshData();
                //获取所有话题圈列表
                allTopicCircleModel.loadGroupRooms(mbind.statusView);
                isInit = true;
                currentPosition = 0;
            }
        }, true);

        // Titles and pages are rebuilt from scratch for every list, and the pager and indicator
        // are recreated. Example: groups A and B give titles [全部, A, B] and pages for the ids "",
        // A's id and B's id.
        allTopicCircleModel.getGroupList().observe(this, list -> {
            mbind.statusView.showSuccess();
            topicTitles.clear();
            fragmentList.clear();
            //全部tab页始终保持在第一位
            topicTitles.add("全部");
            fragmentList.add(TopicCircleListFragment.Companion.newInstance(""));
            if (!CollectionUtils.isEmpty(list)) {
                mbind.indicatorLayout.setVisibility(View.VISIBLE);
                for (TopicGroupBean bean : list) {
                    topicTitles.add(bean.getName());
                    fragmentList.add(TopicCircleListFragment.Companion.newInstance(bean.getId()));
                }
            } else {
                // With no groups, only the all page remains, so the indicator row is hidden.
                mbind.indicatorLayout.setVisibility(View.GONE);
            }
            initViewPager();
            initIndicator();
        });
        // Events on the new_message_event channel refresh the badges and the selected list page,
        // but only after the first login callback.
        LiveBus.getInstance().getChannel("new_message_event").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (isInit) {
                    refreshData();
                    refreshTopicListData();
                }
            }
        });
        initGuess();
    }

    private void initIndicator() {
        // Must run after the group observer has filled topicTitles, because the adapter is given
        // that list.
        topicIndicatorAdapter = new TopicCircleIndicatorAdapter(mbind.topicViewPager, topicTitles);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(topicIndicatorAdapter);
        mbind.topicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.topicIndicator, mbind.topicViewPager);
    }

    private void initViewPager() {
        publicFragmentPageAdapter = new PublicFragmentPageAdapter<>(getChildFragmentManager(), fragmentList, topicTitles);
        mbind.topicViewPager.setAdapter(publicFragmentPageAdapter);
        // Setting the limit to the page count keeps every list page alive, so switching tabs does
        // not recreate them.
        mbind.topicViewPager.setOffscreenPageLimit(fragmentList.size());
        mbind.topicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Record the index first, because refreshTopicListData reads currentPosition.
                currentPosition = position;
                refreshTopicListData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_circle;
    }

    @Override
    public void lazyload() {

    }

    /**
     * 获取最新的消息
     */
    private void refreshData() {
        // Delegates badge refreshing to the host activity's push model.
        activity.getPushModel().refreshBadges();
    }

    /**
     * Forwards the badge entry of the unread map to the host activity; a map without a badge key
     * is ignored. Example: {badge=3} calls changeMessageCount(3).
     */
    public void refreshMessageCount(HashMap<String, Integer> unreadMap) {
        if (!StringUtils.isEmpty(unreadMap) && unreadMap.containsKey("badge")) {
            activity.changeMessageCount(unreadMap.get("badge"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        // Coming back into view refreshes the badges and the selected list page, once login has
        // been handled.
        if (isInit && !hidden) {
            refreshData();
            refreshTopicListData();
        }
        super.onHiddenChanged(hidden);
    }

    public void refreshTopicListData() {
        if (publicFragmentPageAdapter != null) {
            // Looks up the page at currentPosition through the adapter; the instanceof check skips
            // anything that is not a topic list page.
            BaseFragment fragment = (BaseFragment) publicFragmentPageAdapter.getItem(currentPosition);
            if (fragment instanceof TopicCircleListFragment) {
                ((TopicCircleListFragment) fragment).refreshData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the tab is hidden, resuming does nothing here; onHiddenChanged does the refresh
        // when the tab is shown.
        if (isHidden) {
            return;
        }
        refreshTopicListData();
        if (mbind.topicBanner.banner != null) {
            mbind.topicBanner.banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner on pause, pairing with the start in onResume.
        if (mbind.topicBanner.banner != null) {
            mbind.topicBanner.banner.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending resize messages so that none of them run after the view is gone.
        if (!CollectionUtils.isEmpty(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initTitleBar() {
        mbind.titleBar.setTitle(getString(R.string.str_topic_circle)).build();
    }

    /**
     * 场外竞猜
     */
    private void initGuess() {
        mGuessViewModel.getHomeGuesses().observe(this, new Observer<List<HomeGuessBean>>() {
            @Override
            public void onChanged(List<HomeGuessBean> list) {
                // A null or empty guess list hides the whole guess block; otherwise the block is
                // shown and the banner is filled.
                if (CollectionUtils.isEmpty(list)) {
                    mbind.topicBanner.guessLayout.setVisibility(View.GONE);
                } else {
                    mbind.topicBanner.guessLayout.setVisibility(View.VISIBLE);
                    setGuessView(list);
                }
            }
        });

        mGuessViewModel.getJoinResult().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // Success shows a toast and reloads the guesses with the same argument, 2, used at
                // startup.
                ToastUtils.showToast(TopicCircleFragment.this.getString(R.string.str_guess_success));
                mGuessViewModel.loadHomeGuesses(getActivity(), 2);
            }
        });
        mGuessViewModel.getJoinError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // A failed join also reloads the guesses, without a toast.
                mGuessViewModel.loadHomeGuesses(getActivity(), 2);
            }
        });

        mGuessViewModel.loadHomeGuesses(this, 2);
    }

    private void setGuessView(List<HomeGuessBean> list) {
        if (mbind.topicBanner.banner == null) {
            return;
        }
        this.guessList = list;
        // Looping and the page indicator are enabled only with two or more guesses, so a single
        // guess stays still.
        boolean canLoop = list.size() > 1;
        mbind.topicBanner.banner.setBannerPageClickListener(new GuessBannerView.BannerPageClickListener() {
            @Override
            public <T> void onPageClick(View view, int position, List<T> mPages) {
                // A tap opens the select dialog with from set to 1 and a long press with from set
                // to 2; the guess is taken from the banner's own page list at the clicked
                // position.
                HomeGuessBean guessBean = (HomeGuessBean) mPages.get(position);
                showGuessSelectDialog(guessBean, 1);
            }

            @Override
            public <T> void onPageLongClick(View view, int position, List<T> mPages) {
                HomeGuessBean guessBean = (HomeGuessBean) mPages.get(position);
                showGuessSelectDialog(guessBean, 2);
            }
        });
        mbind.topicBanner.banner.setPages(list, new BannerPageFactory() {
            @Override
            public BannerViewHolder createHolder() {
                return new GuessBannerAdapter();
            }
        });
        // Pages advance every 5000 ms.
        mbind.topicBanner.banner.setDelayedTime(5 * 1000);
        mbind.topicBanner.banner.setCanLoop(canLoop);
        mbind.topicBanner.banner.setIndicatorVisible(canLoop);
        mbind.topicBanner.banner.start();
        // Queues the height adjustment in mHandler, to run 500 ms after the pages are set.
        mHandler.sendEmptyMessageDelayed(CHANGE_GUESS_VIEW, 500);
    }

    private void showGuessSelectDialog(HomeGuessBean guessBean, int from) {
        GuessSelectDialog dialog = GuessSelectDialog.create(getActivity());
        dialog.showGuess(guessBean, from, new HomeGuessCallback() {
            @Override
            public void onHomeGuess(HomeGuessBean guess, int optionId) {
                // Sends the chosen option to the view model; its result or error observer then
                // reloads the guesses.
                mGuessViewModel.joinGuess(getActivity(), guess.getId(), optionId);
                dialog.dismiss();
            }
        });
    }

    private final int CHANGE_GUESS_VIEW = 1;
    /**
     * Resizes the banner to fit its text when CHANGE_GUESS_VIEW arrives, and returns early if the
     * banner or activity is missing.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHANGE_GUESS_VIEW) {
                if (mbind.topicBanner.banner == null) {
                    return;
                }
                if (CollectionUtils.isEmpty(getActivity())) {
                    return;
                }
                // Height is 143 dp for one line, plus 22 dp for each extra line, plus 10 dp for
                // the indicator when there is more than one guess. Example: 3 lines and 2 guesses
                // give 143 + 44 + 10 = 197 dp, converted to pixels.
                int lines = mbind.topicBanner.banner.getLines();
                int height = UIUtil.dip2px(getActivity(), 143);
                if (lines > 1) {
                    height += UIUtil.dip2px(getActivity(), 22) * (lines - 1);
                }
                int indicatorHeight = 0;
                if (!CollectionUtils.isEmpty(guessList) && guessList.size() > 1) {
                    indicatorHeight = UIUtil.dip2px(getActivity(), 10);
                }
                // The cast requires the banner's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.topicBanner.banner.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = height + indicatorHeight;
                mbind.topicBanner.banner.setLayoutParams(layoutParams);
                mbind.topicBanner.banner.requestLayout();
            }

        }
    };
}
