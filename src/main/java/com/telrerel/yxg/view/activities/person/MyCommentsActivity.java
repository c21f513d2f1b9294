/*
 * Shows two comment tabs, "received" and "sent", in a pager linked to a top indicator. The pager
 * adapter is set before the indicator is bound so both use the same tab list. The annotations turn
 * off automatic analytics click and screen tracking for this screen.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.MyCommentBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.collection.MyCommentsPagerAdapter;
import com.telrerel.yxg.view.adapter.video.VideoTabNavigatorAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class MyCommentsActivity extends BaseActivity<MyCommentBaseBinding> {

    /**
     * Shared by the pager adapter and the indicator, so both have the same tab count and labels.
     */
    protected List<String> tabList = Arrays.asList("我收到的","我发出的");
    private MyCommentsPagerAdapter myCommentsPagerAdapter;
    private CommonNavigator commonNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comments;
    }

    public static void startMyCommentsActivity(Activity activity){
        activity.startActivity(new Intent(activity, MyCommentsActivity.class));
    }

    @Override
    protected void initView(MyCommentBaseBinding mbind) {
        initTitleBar();
        // Pager is filled before initIndicator binds the indicator to it.
        initViewPager();
        initIndicator();
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tab titles evenly across the strip.
        commonNavigator.setAdjustMode(true);
        VideoTabNavigatorAdapter navigatorAdapter = new VideoTabNavigatorAdapter(tabList, mbind.viewPager,"");
        commonNavigator.setAdapter(navigatorAdapter);
        mbind.indicator.setNavigator(commonNavigator);
        // Highlights the first tab to match the pager's default page 0.
        mbind.indicator.onPageSelected(0);
        ViewPagerHelper.bind(mbind.indicator,mbind.viewPager);
    }

    private void initViewPager() {
        myCommentsPagerAdapter = new MyCommentsPagerAdapter(getSupportFragmentManager(),tabList);
        mbind.viewPager.setAdapter(myCommentsPagerAdapter);
        // Every callback is empty; tab switching is handled by the ViewPagerHelper binding.
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    private void initTitleBar() {
        // The back icon only finishes the screen and then reports the click.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(getString(R.string.str_person_center_my_comment)).setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
