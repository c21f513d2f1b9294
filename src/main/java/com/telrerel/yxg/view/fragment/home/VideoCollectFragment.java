/*
 * Builds the collection tab, whose pages come from the collection tab list in the user config and
 * are rebuilt each time the login observable emits. collectionFragmentFactory maps each tab code
 * to a page; unknown codes are dropped together with their title, so fragments and titles stay
 * index-aligned. The indicator is shown and set up only when there is more than one page, and the
 * pager adapter and navigator are created once and afterwards only notified after the shared lists
 * are refilled. The history and search buttons set the tracker source fields before opening their
 * screens.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.CollectionVideoBinding;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.person.StudyHistoryActivity;
import com.telrerel.yxg.view.activities.video.VideoSearchActivity;
import com.telrerel.yxg.view.adapter.collection.CollectionTabAdapter;
import com.telrerel.yxg.view.adapter.mycollection.CollectionPagerAdapter;
import com.telrerel.yxg.view.fragment.collection.CollectionArticlesFragment;
import com.telrerel.yxg.view.fragment.collection.CollectionCourseNewVideoFragment;
import com.telrerel.yxg.view.fragment.collection.CollectionDayWatchVideoFragment;
import com.telrerel.yxg.view.fragment.collection.CollectionRecommendFragment;
import com.telrerel.yxg.view.fragment.collection.ShortVideoFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的收藏
 */
@SensorsDataFragmentTitle(title = "馆藏")
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class VideoCollectFragment extends BaseFragment<CollectionVideoBinding> implements ViewPager.OnPageChangeListener {
    /**
     * Created on the first build that reaches it and reused afterwards; later builds refill the
     * fragments list it was given and call notifyDataSetChanged.
     */
    private CollectionPagerAdapter collectionViewpagerAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Filled in parallel with fragments by initViewPager, so title i names page i.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_collect;
    }

    @Override
    protected void initView(CollectionVideoBinding binding) {
        getActivity().setTitle("馆藏");
        // Each login change rebuilds the pages from the current config and reapplies the
        // status-bar margin to the title row.
        UserConfig.getInstance().getLoginObservable().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                initViewPager();
                initTitleBar();
            }
        }, true);
        mbind.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Source page and entrance are both set to 馆藏 before the history screen starts.
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "馆藏";
                startActivity(new Intent(getContext(), StudyHistoryActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mbind.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "馆藏";
                startActivity(new Intent(getContext(), VideoSearchActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTitleBar() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mbind.titleLayout.getLayoutParams();
        // Pushes the title row down by the status bar height.
        params.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        mbind.titleLayout.setLayoutParams(params);
    }

    protected void initViewPager() {
        // 我的收藏 tabs
        if (UserConfig.getInstance().getXueGuanInfo() == null || UserConfig.getInstance().getXueGuanInfo().getCollection_tab_list() == null) {
            return;
        }
        ArrayList<XueGuanBean.XueguanListBean.Tab> tabList = UserConfig.getInstance().getXueGuanInfo().getCollection_tab_list();
        // An empty tab list shows the empty state and returns before the old pages are cleared.
        if (tabList.size() == 0) {
            mbind.statusView.showEmpty();
            return;
        }
        mbind.statusView.showSuccess();
        fragments.clear();
        titles.clear();
        for (XueGuanBean.XueguanListBean.Tab bean : tabList) {
            Fragment fragment = collectionFragmentFactory(bean.getCode());
            if (fragment != null) {
                fragments.add(fragment);
                titles.add(bean.getName());
            }
        }
        // If every code was unknown, the empty state is shown, but the rest of the method still
        // runs with zero pages.
        if (fragments.isEmpty()) {
            mbind.statusView.showEmpty();
        }
        // Swiping and the tab row are enabled only with two or more pages; a single page is shown
        // without tabs.
        if (fragments.size() > 1) {
            mbind.viewPager.setScanScroll(true);
            mbind.tabIndicator.setVisibility(View.VISIBLE);
            initIndicator();
        } else {
            mbind.viewPager.setScanScroll(false);
            mbind.tabIndicator.setVisibility(View.GONE);
        }
        if (collectionViewpagerAdapter == null) {
            collectionViewpagerAdapter = new CollectionPagerAdapter(getChildFragmentManager(), fragments);
            mbind.viewPager.setAdapter(collectionViewpagerAdapter);
            // The offscreen limit of 3 and the 100 px page margin are set only once, when the
            // adapter is created.
            mbind.viewPager.setOffscreenPageLimit(3);
            mbind.viewPager.setPageMargin(100);
        } else {
            collectionViewpagerAdapter.notifyDataSetChanged();
        }
        mbind.viewPager.addOnPageChangeListener(this);
        // When there are titles, selection of page 0 is reported directly, and then the pager is
        // moved to page 0.
        if (!CollectionUtils.isEmpty(titles)) {
            onPageSelected(0);
        }
        mbind.viewPager.setCurrentItem(0);
    }

    protected void initIndicator() {
        // Once the navigator exists it is only notified; it sees the new titles because its
        // adapter was given the titles list that initViewPager refills.
        if (null != commonNavigator) {
            commonNavigator.notifyDataSetChanged();
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.15f);
        CollectionTabAdapter mTabAdapter = new CollectionTabAdapter(mbind.viewPager, titles);
        commonNavigator.setAdapter(mTabAdapter);
        mbind.tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.tabIndicator, mbind.viewPager);
    }

    /**
     * Maps a tab code to its page; any other code returns null and initViewPager skips that tab. A
     * null code throws in the string switch.
     */
    private Fragment collectionFragmentFactory(String tab) {
        Fragment fragment = null;
        switch (tab) {
            case "yxg_c_talkshow":
                fragment = new CollectionDayWatchVideoFragment();
                break;
            case "yxg_c_course":
                fragment = new CollectionCourseNewVideoFragment();
                break;

            case "yxg_c_article":
                fragment = new CollectionArticlesFragment();
                break;

            case "yxg_c_recommend":
                fragment = new CollectionRecommendFragment();
                break;

            case "yxg_c_shortvideo":
                fragment = new ShortVideoFragment(null);
                break;
        }
        return fragment;
    }

    @Override
    public void lazyload() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
