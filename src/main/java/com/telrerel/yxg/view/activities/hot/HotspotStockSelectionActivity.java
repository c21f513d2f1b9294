/*
 * Hosts a two-tab screen. `initView` first resets static state in `MonitorRangeBaseFragment` and a
 * long list of stored keys. It then sets the title, from the launch extra or a default. Next,
 * `initViewPager` fills the shared `titles` list and the adapter, and `initIndicator` builds the
 * tabs from that same list. This order is required because the indicator reads titles that only
 * the pager step adds. Hosted pages can call `setShowTitle` and `setViewMaskShow` to show or hide
 * the title bar and the mask view. Tab switches and time on screen are logged through
 * `StockTracker`.
 */
package com.telrerel.yxg.view.activities.hot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.HotspotStockBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.tracking.StockTracker;
import com.telrerel.yxg.view.adapter.hot.HotspotStcokFragmentAdapter;
import com.telrerel.yxg.view.adapter.hot.IndicatorTitleAdapter;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Description: 热点狙击
 */
@SensorsDataIgnoreTrackAppViewScreen
public class HotspotStockSelectionActivity extends PermissionCheckerActivity<HotspotStockBaseBinding> {
	public static final String TITLE_KEY="title";
	private int viewPager_index = 0;
	private int pageIndex;
	private FragmentManager fm;
	private HotspotStcokFragmentAdapter hotspotStcokFragmentAdapter;
	private List<String> titles = new ArrayList<>();
	private long startTime;
	private StockTracker stockEvent;

	/**
	 * 启动界面
	 */
	public static void startSniperActivity(Activity activity,String title) {

		// With a null activity nothing is started and no error is raised.
		if (activity == null)
			return;

		Intent intent = new Intent(activity, HotspotStockSelectionActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString(TITLE_KEY,title);
		activity.startActivity(intent.putExtras(bundle));
	}

	@Override
	protected void initView(HotspotStockBaseBinding dataBinding) {
		// The reset runs before any page is created, so the pages never read values left over from
		// a previous visit.
		cleanCache();

		fm = getSupportFragmentManager();
		// `getExtras()` is used without a null check, so launching through `startSniperActivity`
		// guarantees a Bundle is present. An empty or missing title falls back to "热点狙击".
		String  title =  getIntent().getExtras().getString(TITLE_KEY);
		if (TextUtils.isEmpty(title)){
			mbind.titleBar.setTitleText("热点狙击");
			setTitle("热点狙击");
		}else {
			mbind.titleBar.setTitleText(title);
			setTitle(title);
		}

		stockEvent = new StockTracker();
		startTime = System.currentTimeMillis();

		initListener();
		// `initViewPager` must run before `initIndicator`, because it adds the tab titles that the
		// indicator adapter uses. Swapping them would give an indicator with no tabs.
		initViewPager();
		initIndicator();
		// `viewPager_index` is never changed, so the screen always opens on the first tab.
		mbind.viewPager.setCurrentItem(viewPager_index);
	}

	/**
	 * The title bar is shown when `isVertical` is true and hidden (`GONE`, not kept in the layout)
	 * when it is false.
	 */
	public void setShowTitle(boolean isVertical){
		if (isVertical){
			mbind.titleBar.setVisibility(View.VISIBLE);
		}else {
			mbind.titleBar.setVisibility(View.GONE);
		}
	}

	/**
	 * The mask view follows the same rule: visible when `isVertical` is true, removed from the
	 * layout when it is false.
	 */
	public void setViewMaskShow(boolean isVertical){
		if (isVertical){
			mbind.viewMask.setVisibility(View.VISIBLE);
		}else {
			mbind.viewMask.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initStatusBar() {
		super.initStatusBar();

		// Dark status-bar text and dark navigation icons are chosen for a light background.
		// `titleBar(...)` lets ImmersionBar pad the title bar below the status bar.
		ImmersionBar.with(this)
				.statusBarDarkFont(true)
				.navigationBarDarkIcon(true)
				.titleBar(mbind.titleBar)
				.init();
	}

	/**
	 * 显示顶部indicator
	 */
	private void initIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode spreads the tabs across the full width instead of letting the strip scroll.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new IndicatorTitleAdapter(titles, mbind.viewPager));
		mbind.magicIndicator.setNavigator(commonNavigator);
		// Marks the starting tab as selected before binding, so the indicator highlights the right
		// tab on first draw.
		mbind.magicIndicator.onPageSelected(viewPager_index);
		ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
	}

	/**
	 * 填充pageview
	 */
	private void initViewPager() {
		// Titles are appended to a field, not a new list, so this method must run only once. A
		// second call would add duplicate tabs.
		titles.add("热点轮动");
		titles.add("量化模式");

		hotspotStcokFragmentAdapter = new HotspotStcokFragmentAdapter(fm, titles);
		mbind.viewPager.setAdapter(hotspotStcokFragmentAdapter);
		mbind.viewPager.setCurrentItem(pageIndex);
		mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// `pageIndex` is updated on every scroll callback. It is read only by the
				// `setCurrentItem` call above, which runs before this listener exists, so that
				// call always uses 0.
				pageIndex = position;
			}

			@Override
			public void onPageSelected(int position) {
				// Each tab switch logs a tool-use event named after the tab, for example
				// "tab-量化模式" for the second tab.
				stockEvent.trackToolUse("热点狙击", "tab-" + titles.get(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void initListener(){
		mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setOnLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tracker is told to skip this view's automatic click before the screen
				// closes. The click is then reported by hand.
				ViewClickTracker.getInstance().setIgnoreViewClick(v);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public void cleanCache() {
		// These statics are shared with every `MonitorRangeBaseFragment` instance, so resetting
		// them here affects all such pages opened after this point.
		MonitorRangeBaseFragment.blockid = 24;
		MonitorRangeBaseFragment.isPlateComplete = false;

		// Each key is removed in its own call. The keys form groups by suffix: `zq`/zhanqu,
		// `concept`, `industry`, `region`, `radar` and `style`. Keys for the same suffix are
		// removed together, so no group is left half-cleared.
		MmkvStore.getInstance().removeKeys(new String[]{"list_zhanqu"});
		MmkvStore.getInstance().removeKeys(new String[]{"isallselect_zq_tips"});
		MmkvStore.getInstance().removeKeys(new String[]{"iswheelmove_zq"});
		MmkvStore.getInstance().removeKeys(new String[]{"isposition_zq"});
		MmkvStore.getInstance().removeKeys(new String[]{"is_select_zq"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_zhanqu_local"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_code"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_block"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_blockid"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_and"});
		MmkvStore.getInstance().removeKeys(new String[]{"type_plate"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_concept_iswheelmove"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_concept_isposition"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_concept_isallselect"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_concept"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_hanyecode_concept"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_concept"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_local"});
		MmkvStore.getInstance().removeKeys(new String[]{"type_plate_select"});
		MmkvStore.getInstance().removeKeys(new String[]{"is_select_concept"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_industry_iswheelmove"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_industry_isposition"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_industry_isallselect"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_industry"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_hanyecode_industry"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_industry"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_local_industry"});
		MmkvStore.getInstance().removeKeys(new String[]{"is_select_industry"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_region_iswheelmove"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_region_isposition"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_region_isallselect"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_region"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_hanyecode_region"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_region"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_local_region"});
		MmkvStore.getInstance().removeKeys(new String[]{"is_select_region"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_radar_iswheelmove"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_radar_isposition"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_radar_isallselect"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_redar"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_hanyecode_radar"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_radar"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_local_radar"});
		MmkvStore.getInstance().removeKeys(new String[]{"is_select_radar"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_style_iswheelmove"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_style_isposition"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_style_isallselect"});


		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_style"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_hanyecode_style"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_first_style"});
		MmkvStore.getInstance().removeKeys(new String[]{"list_hangye_local_style"});
		MmkvStore.getInstance().removeKeys(new String[]{"is_select_style"});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The time on screen is logged in whole seconds, using integer division. For example,
		// 59,999 ms gives 59.
		stockEvent.trackToolRead((System.currentTimeMillis() - startTime) / 1000, "量化模式", "热点狙击");
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_hotspot_stock_selection;
	}
}
