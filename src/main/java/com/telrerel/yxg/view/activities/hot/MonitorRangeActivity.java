/*
 * Hosts two switchable fragments, a zone view and a plate view, in one container below a title
 * bar, and toggles between them with two tab buttons. initView moves the title bar below the
 * status bar, shows the zone fragment first, resets a set of stored integer flags to 0, and then
 * wires the click handlers. Each tab switch runs one fragment transaction that hides every
 * fragment already created and then adds or shows the chosen one, so each fragment is built at
 * most once and then kept. The complete button calls every listener registered through
 * registerMyTouchListener, and the back button finishes the activity.
 */
package com.telrerel.yxg.view.activities.hot;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.MonitorRangeBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.view.fragment.hot.MonitorRangePlateFragment;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeZoneFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

@SensorsDataIgnoreTrackAppViewScreen
public class MonitorRangeActivity extends BaseActivity<MonitorRangeBaseBinding> implements View.OnClickListener {

    private MonitorRangeZoneFragment monitorRangeZoneFragment;
    private MonitorRangePlateFragment monitorRangePlateFragment;

    private static final String TAG = "MonitorRangeActivity:";

    @Override
    protected void initView(MonitorRangeBaseBinding base) {
        // The cast assumes the title layout's parent gives it margin layout params; setting its
        // top margin to the status-bar height keeps the title below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mbind.titleLayout.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0,0);
        mbind.titleLayout.setLayoutParams(layoutParams);
        // The zone fragment is the starting page; the plate fragment is not created until its tab
        // is first tapped.
        setSelect(0);
        initData();
        initListener();

    }

    public void initListener(){
        mbind.backOrientationIv.setOnClickListener(this);
        mbind.monitorRangeWarZone.setOnClickListener(this);
        mbind.monitorRangePlate.setOnClickListener(this);
        mbind.monitorRangeComplete.setOnClickListener(this);
    }

    public void initData(){
        // Each key here is written back to 0 every time initView runs, so values stored during an
        // earlier visit do not carry into this one.
        MmkvStore.getInstance().encodeInt("list_first_code", 0);
        MmkvStore.getInstance().encodeInt("list_first_hanyecode_concept", 0);
        MmkvStore.getInstance().encodeInt("list_first_hanyecode_industry", 0);
        MmkvStore.getInstance().encodeInt("list_first_hanyecode_region", 0);
        MmkvStore.getInstance().encodeInt("list_first_hanyecode_style", 0);
        MmkvStore.getInstance().encodeInt("list_first_hanyecode_radar", 0);
        MmkvStore.getInstance().encodeInt("type_onclick", 0);
        MmkvStore.getInstance().encodeInt("one_one", 0);
    }

    /**
     * Every fragment that exists is hidden first, so at most one stays visible; an index other
     * than 0 or 1 commits a transaction that only hides. Example: setSelect(1) right after start
     * hides the zone fragment and adds a new plate fragment.
     */
    private void setSelect(int i){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        if (i == 0 || i == 1){
            changeFragment(transaction,i);
        }
        transaction.commit();
    }

    /**
     * A fragment that has not been created yet is null and has nothing to hide.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (monitorRangeZoneFragment != null)
            transaction.hide(monitorRangeZoneFragment);
        if (monitorRangePlateFragment != null)
            transaction.hide(monitorRangePlateFragment);
    }

    /**
     * Besides switching fragments, it sets the static source fields on BaseTracker, so any code
     * that reads them afterwards sees the page now shown.
     */
    private void changeFragment(FragmentTransaction transaction, int i) {
        if (i == 0) {
            // 切换后的来源界面
            BaseTracker.sourceEntrance = "热点狙击战区";
            BaseTracker.sourcePage = "热点狙击战区";
            // The first selection creates the fragment and adds it to the container, and later
            // selections only show the kept instance. Swapping the order would add a second copy
            // of the fragment on every tap.
            if(monitorRangeZoneFragment == null) {
                monitorRangeZoneFragment = new MonitorRangeZoneFragment();
                transaction.add(R.id.fragment_monitor_range_fl, monitorRangeZoneFragment);
            } else {
                transaction.show(monitorRangeZoneFragment);
            }
        } else if (i == 1) {
            // 切换后的来源界面
            BaseTracker.sourceEntrance = "热点狙击板块";
            BaseTracker.sourcePage = "热点狙击板块";
            if(monitorRangePlateFragment == null) {
                monitorRangePlateFragment = new MonitorRangePlateFragment();
                transaction.add(R.id.fragment_monitor_range_fl, monitorRangePlateFragment);
            } else {
                transaction.show(monitorRangePlateFragment);
            }
        }
    }

    private static final int HOTS_REQUEST_RESULT_CODE = 1002;


    /**
     * Callback interface that the complete button fires on every registered listener.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    // 保存完成按钮点击监听器的list集合
    private List<OnCompleteListener> myOnClickPlatListener = new ArrayList<>();

    // 注册完成按钮点击监听器
    public void registerMyTouchListener(OnCompleteListener listener) {
        // Listeners are only added and never removed, and duplicates are kept, so a listener
        // registered twice runs twice on each complete click.
        myOnClickPlatListener.add(listener);
    }

    @Override
    public void onClick(View v){
        // The tab cases give the tapped tab the selected background with white text and the other
        // tab the normal background with dark text. plateOnlyView is visible only on the plate
        // tab.
        switch (v.getId()) {
            case R.id.monitor_range_war_zone:
                mbind.monitorRangeWarZone.setBackgroundResource(R.drawable.learn_tab_left_selected_bg);
                mbind.monitorRangeWarZone.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.white));
                mbind.monitorRangePlate.setBackgroundResource(R.drawable.learn_tab_right_normal_bg);
                mbind.monitorRangePlate.setTextColor(AppContextHolder.getContext().getApplicationContext().getResources().getColor(R.color.color_333333));
                mbind.plateOnlyView.setVisibility(View.GONE);
                setSelect(0);
                break;
            case R.id.monitor_range_plate:
                mbind.monitorRangePlate.setBackgroundResource(R.drawable.learn_tab_right_selected_bg);
                mbind.monitorRangePlate.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.white));
                mbind.monitorRangeWarZone.setBackgroundResource(R.drawable.learn_tab_left_normal_bg);
                mbind.monitorRangeWarZone.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.color_333333));
                mbind.plateOnlyView.setVisibility(View.VISIBLE);
                setSelect(1);
                break;
            case R.id.back_orientation_iv:
                // The back click is marked as ignored in ViewClickTracker before the activity
                // finishes.
                ViewClickTracker.getInstance().setIgnoreViewClick(v);
                this.finish();
                break;
            case R.id.monitor_range_complete:
                // Listeners run in the order they were registered.
                if (!CollectionUtils.isEmpty(myOnClickPlatListener)) {
                    for (OnCompleteListener listener : myOnClickPlatListener) {
                        listener.onComplete();
                    }
                }
                break;
            default:
                break;
        }
        // Every case ends with break, so this tracking call runs for all clicks, including ids
        // that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monitor_range;
    }
}
