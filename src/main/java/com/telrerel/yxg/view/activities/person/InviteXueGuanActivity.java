/*
 * Shows the invite poster, link and code on three swipeable tabs. The tab strip is built at once
 * from three fixed titles. The pager's fragments are created only after loadInviteInfo delivers
 * the invite data, so tab order and fragment order must match. Each page selection is reported to
 * the click tracker with that tab's title.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.databinding.StatusPagerBaseBinding;
import com.telrerel.yxg.module.bean.InviteXueGuanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.view.adapter.video.VideoTabNavigatorAdapter;
import com.telrerel.yxg.view.fragment.person.InviteCodeFragment;
import com.telrerel.yxg.view.fragment.person.InviteLinkFragment;
import com.telrerel.yxg.view.fragment.person.InvitePosterFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class InviteXueGuanActivity extends PermissionCheckerActivity<StatusPagerBaseBinding> implements ViewPager.OnPageChangeListener {

    private UserCenterViewModel personViewModel;
    private CommonNavigator commonNavigator;
    /**
     * Tab titles; position i here must match fragment i in initViewPager and title view i in the
     * navigator.
     */
    private List<String> titleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_xueguan;
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, InviteXueGuanActivity.class));
    }

    @Override
    protected void initView(StatusPagerBaseBinding binding) {
        initTitleBar();
        initIndicator();
        // Runs last, after the indicator is bound to the pager that this data later fills.
        initData();
    }

    private void initData() {
        personViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        // The observer is tied to this activity's lifecycle, so invite data is delivered only
        // while it is active.
        personViewModel.loadInviteInfo(mbind.statusView).observe(this, data -> showInviteData(data));
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the strip's width.
        commonNavigator.setAdjustMode(true);
        titleList = new ArrayList<>();
        titleList.add(getString(R.string.str_invite_poster));
        titleList.add(getString(R.string.str_invite_link));
        titleList.add(getString(R.string.str_invite_code));
        VideoTabNavigatorAdapter navigatorAdapter = new VideoTabNavigatorAdapter(titleList, mbind.viewPager, "");
        commonNavigator.setAdapter(navigatorAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        // Marks the first tab selected before the pager has an adapter.
        mbind.magicIndicator.onPageSelected(0);
        // Keeps the indicator and pager in step in both directions once the adapter is set.
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }

    private void showInviteData(InviteXueGuanBean data) {
        initViewPager(data);
    }

    /**
     * Fragment order must be poster, link, code to line up with titleList positions 0 to 2.
     */
    private void initViewPager(InviteXueGuanBean data) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InvitePosterFragment.create(data.getInvite_poster_url()));
        fragments.add(InviteLinkFragment.create(data.getInvite_url()));
        fragments.add(InviteCodeFragment.create(data.getInvite_code()));
        mbind.viewPager.setAdapter(new PublicFragmentPageAdapter(getSupportFragmentManager(), fragments));
        // Selections are only reported once the pager has pages.
        mbind.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same position for the navigator's title view and titleList, which holds only
        // while both have three entries.
        ViewClickTracker.getInstance().trackViewClick((View) commonNavigator.getPagerTitleView(position),
                titleList.get(position), titleList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(getString(R.string.str_person_center_invite_bind_xueguan)).setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Hands the title bar to the base activity.
        setTitleBar(mbind.titleBar);
    }
}
