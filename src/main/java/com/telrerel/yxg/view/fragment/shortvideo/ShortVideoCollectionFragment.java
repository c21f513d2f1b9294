/*
 * Bottom-sheet dialog, 524 dp tall, holding a two-tab ViewPager (program introduction and video
 * collection) with a MagicIndicator tab strip. onCreateView builds the indicator, then the pager
 * and adapter, then the close button. Both the indicator and the pager are set to start on the
 * second tab. Each page selection is reported to ViewClickTracker, labelled with the title set
 * through setTitleName when one is present.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.databinding.FragmentShortVideoCollectionBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.view.adapter.collection.ShortVideoCollectionViewpagerAdapter;
import com.telrerel.yxg.view.adapter.video.VideoTabNavigatorAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ShortVideoCollectionFragment extends BaseBottomSheetFragment implements ViewPager.OnPageChangeListener {

    private FragmentShortVideoCollectionBinding mBind;
    private ShortVideoCollectionViewpagerAdapter videoCollectionViewpagerAdapter;
    /**
     * Tab order matters: index 1 is the collection tab that both the pager and the indicator
     * select at start.
     */
    private final List<String> titles = Arrays.asList("节目介绍", "视频合集");

    private CommonNavigator commonNavigator;
    private String titleNames;

    @Override
    public int getDialogHeight() {
        // 524 dp converted to pixels for the current screen density.
        return DensityUtils.dpToPx(524.0F);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_collection, container, false);
        // titleNames is passed into the navigator adapter here, so setTitleName must be called
        // before the view is created for it to take effect.
        initIndicator();
        initViewPager();
        initView();
        return mBind.getRoot();
    }

    private void initView() {
        mBind.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setTitleName(String titleName) {
        this.titleNames = titleName;
    }

    protected void initViewPager() {
        videoCollectionViewpagerAdapter = new ShortVideoCollectionViewpagerAdapter(getChildFragmentManager());
        mBind.viewPager.setAdapter(videoCollectionViewpagerAdapter);
        mBind.viewPager.addOnPageChangeListener(this);
        // Because the page listener is already attached, switching from 0 to 1 here fires
        // onPageSelected(1) and so records one tracking event when the dialog opens.
        mBind.viewPager.setCurrentItem(1, false);
        mBind.viewPager.setOffscreenPageLimit(0);
        mBind.viewPager.setPageMargin(100);
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        // Adjust mode spreads the two tab titles across the full width of the strip.
        VideoTabNavigatorAdapter adapter = new VideoTabNavigatorAdapter(titles, mBind.viewPager, titleNames);
        commonNavigator.setAdapter(adapter);
        mBind.magicIndicator.setNavigator(commonNavigator);
        mBind.magicIndicator.onPageSelected(1);
        // Links indicator and pager so scrolling or tapping either keeps the other in step.
        ViewPagerHelper.bind(mBind.magicIndicator, mBind.viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With a title set, the event uses it as the first label and the tab name as the second;
        // otherwise the tab name fills both.
        if (!CollectionUtils.isEmpty(titleNames)) {
            ViewClickTracker.getInstance().trackViewClick((View) commonNavigator.getPagerTitleView(position), titleNames, titles.get(position));
        } else {
            ViewClickTracker.getInstance().trackViewClick((View) commonNavigator.getPagerTitleView(position), titles.get(position), titles.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
