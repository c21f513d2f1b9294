/*
 * Shows a detail screen for one hot-stock entry, with one swipeable page per radar in the entry
 * and a tab indicator above the pages. `start` packs the entry, period, date, time and starting
 * page into the Intent, and `initView` reads them back. `initView` builds the title line and then
 * calls `initViewpager`, which creates the pages from the same fields. A page switching
 * orientation calls `flipScreen`, which hides the header and tabs, locks swiping and remembers
 * that page. The back key then asks that page to flip back instead of closing the screen.
 */
package com.telrerel.yxg.view.activities.hot;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.RadarDetailBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.tracking.StockTracker;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.view.adapter.hot.TabNavigatorAdapter;
import com.telrerel.yxg.view.fragment.hot.HotRadarDetailFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 热点雷达雷达详情界面
 */
@SensorsDataIgnoreTrackAppViewScreen
public class HotRadarDetailActivity extends PermissionCheckerActivity<RadarDetailBaseBinding> {
    private static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";
    private static final String BUNDLE_KEY_PERIOD = "BUNDLE_KEY_PERIOD";
    private static final String BUNDLE_KEY_DATE = "BUNDLE_KEY_DATE";
    private static final String BUNDLE_KEY_TIME = "BUNDLE_KEY_TIME";
    private static final String BUNDLE_KEY_DATA_POSITION = "BUNDLE_KEY_DATA_POSITION";

    private HotSelectStockEntity dataBean;

    private int currentPostion;
    public StockTracker stockEvent;

    private long startTime;
    private String period;
    private String date;
    private String time;
    private CommonNavigator commonNavigator;
    private HotRadarDetailFragment fragment;

    public static void start(Context context, HotSelectStockEntity dataBean, int itemPostion, String period, String date, String time) {
        Intent intent = new Intent(context, HotRadarDetailActivity.class);
        // The entry is read back with `getSerializableExtra`, so `HotSelectStockEntity` must stay
        // `Serializable` for this extra to reach `initView`.
        intent.putExtra(BUNDLE_KEY_DATA, dataBean);
        intent.putExtra(BUNDLE_KEY_PERIOD, period);
        intent.putExtra(BUNDLE_KEY_DATE, date);
        intent.putExtra(BUNDLE_KEY_TIME, time);
        intent.putExtra(BUNDLE_KEY_DATA_POSITION, itemPostion);
        context.startActivity(intent);
    }

    /**
     * When `isVertical` is false, the header and tab strip are hidden and swiping between radars
     * is switched off. The fragment is stored so that `onKeyUp` can return it to portrait.
     */
    public void flipScreen(boolean isVertical,HotRadarDetailFragment fragment){
        mbind.relativeLayout.setVisibility(isVertical ? View.VISIBLE : View.GONE);
        mbind.radarDetailIndicator.setVisibility(isVertical ? View.VISIBLE : View.GONE);
        mbind.radarDetailViewpager.setScanScroll(isVertical);
        this.fragment=fragment;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the superclass. In portrait it closes
        // the screen. In landscape with a stored fragment it only calls `flipScreen(false)` on
        // that fragment. In landscape with no stored fragment it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                if (fragment!=null){
                    fragment.flipScreen(false);
                }else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void initView(RadarDetailBaseBinding dataBinding) {
        dataBean = (HotSelectStockEntity) getIntent().getSerializableExtra(BUNDLE_KEY_DATA);
        // This page index is applied only at the end of `initViewpager`, after the adapter is set.
        // Without an extra it defaults to 0.
        currentPostion = getIntent().getIntExtra(BUNDLE_KEY_DATA_POSITION, 0);

        mbind.radarDetailViewpager.setScanScroll(true);

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mbind.relativeLayout.getLayoutParams();
        // The top margin equals the status bar height, so the header sits below the status bar
        // rather than under it.
        params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        mbind.relativeLayout.setLayoutParams(params);
        startTime = System.currentTimeMillis();
        stockEvent = new StockTracker();

        // The title is set only when all three extras are non-empty. Otherwise `period`, `date`
        // and `time` stay null, and the null values are still passed to every page.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_KEY_PERIOD)) &&
                !TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_KEY_DATE)) &&
                !TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_KEY_TIME))) {
            period = getIntent().getStringExtra(BUNDLE_KEY_PERIOD);
            date = getIntent().getStringExtra(BUNDLE_KEY_DATE);
            StringBuffer sb = new StringBuffer();
            // With period "Min60", date D and time T, the title becomes "小时k线\t\tD\tT". Any other
            // period gives "日k线\t\tD" and clears `time` to an empty string.
            if ("Min60".equals(period)) {
                time =getIntent().getStringExtra(BUNDLE_KEY_TIME);
                sb.append("小时k线").append("\t\t")
                        .append(date).append("\t").append(time);
            } else {
                time = "";
                sb.append("日k线").append("\t\t")
                        .append(date);
            }
            mbind.tvTitleInfo.setText(sb.toString());
        }
        // This must run after the block above, because each page copies `period`, `date` and
        // `time` when it is created.
        initViewpager();
        mbind.backRl.setOnClickListener(view -> {
            // The tracker is told to skip this view's automatic click before the screen closes.
            // The click is then reported by hand.
            ViewClickTracker.getInstance().setIgnoreViewClick(view);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    private void initViewpager() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // One page and one tab title are built per radar, in list order, so a tab's position
        // matches its page's position.
        for (int i = 0; i < dataBean.getRadars().size(); i++) {
            HotSelectStockEntity.RadarsBean radarsBean = dataBean.getRadars().get(i);
            final HotRadarDetailFragment fragment = HotRadarDetailFragment.create(radarsBean, period, date, time);
            fragments.add(fragment);
            titleList.add(radarsBean.getTitle());
        }

        /**
         * 设置VIewPager
         */
        PublicFragmentPageAdapter adapter =
                new PublicFragmentPageAdapter<>(getSupportFragmentManager(), fragments);
        mbind .radarDetailViewpager.setAdapter(adapter);
        // The off-screen limit equals the page count, so every radar page stays alive while the
        // user swipes between tabs.
        mbind . radarDetailViewpager.setOffscreenPageLimit(titleList.size());

        /**
         * 设置顶部指示器
         */
        commonNavigator = new CommonNavigator(this);
        TabNavigatorAdapter navigatorAdapter = TabNavigatorAdapter.newBuilder(mbind.radarDetailViewpager)
                .setTitles(titleList).build();
        commonNavigator.setAdapter(navigatorAdapter);
        mbind.radarDetailIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.radarDetailIndicator, mbind.radarDetailViewpager);

        mbind .radarDetailViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each tab switch logs a tool-use event tagged with "tab-" plus that tab's title.
                stockEvent.trackToolUse("热点雷达-雷达详情", "tab-" + titleList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mbind. radarDetailViewpager.setCurrentItem(currentPostion);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The time on screen is sent in whole seconds, using integer division. For example,
        // 125,900 ms gives 125.
        stockEvent.trackToolRead((System.currentTimeMillis() - startTime) / 1000, "量化模式", "热点雷达");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_radar_detail;
    }
}
