/*
 * Bottom sheet that leads the user through three levels of area choice, with one ViewPager page
 * per level and a MagicIndicator tab strip bound to the pager. Address data comes from
 * AddressDataUtil's cached list, or, when that is empty, from AddressViewModel, which calls back
 * into setAddressList. Each choice arrives as a ChooseAreaAdd on the LiveBus "choose_area"
 * channel. The dialog renames that level's entry, trims later levels in onPositionSelected and
 * appends a new placeholder. selectedAreas is handed to both adapters, and a choice at position 2
 * dismisses the dialog and reports the list to AreaSelectListener.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.AddressCallback;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.telrerel.yxg.module.bean.ChooseAreaAdd;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AddressDataUtil;
import com.telrerel.yxg.view.adapter.area.AreaPagerAdapter;
import com.telrerel.yxg.view.adapter.area.AreaTitleAdapter;
import com.telrerel.yxg.viewmodel.AddressViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AreaSelectDialog extends Dialog implements View.OnClickListener, AddressCallback {

    private FrameLayout closeFrame;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private LinearLayout helperLayout;


    private Activity activity;
    private CommonNavigator navigator;

    private AreaPagerAdapter areaAdapter;

    /**
     * One AreaSelectBean per open level, added with pos equal to the list size at that moment, so
     * list index and pos match. While a level is still open, the last entry is the "请选择"
     * placeholder.
     */
    private List<AreaSelectBean> selectedAreas = new ArrayList<>();
    private List<AddressBean> addressList = new ArrayList<>();
    private AreaTitleAdapter tabAdapter;
    private AddressViewModel addressViewModel;


    public AreaSelectDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_area);

        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full display width, bottom gravity and a zero y offset make the window sit flush along
        // the bottom edge.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = Gravity.BOTTOM;
        if (wl.gravity == Gravity.BOTTOM) {
            wl.y = 0;
        }
        window.setAttributes(wl);

        // addressList must be filled before initViews, which chooses between binding right away
        // and loading remotely.
        addressList = AddressDataUtil.getInstance().getAddressList();
        initViews();
        initData();

        //监听返回地址选择
        LiveBus.getInstance().getChannel("choose_area").observe((LifecycleOwner) activity, new Observer() {
            @Override
            public void onChanged(Object object) {
                handleChooseArea((ChooseAreaAdd) object);
            }

            public void handleChooseArea(ChooseAreaAdd areaAdd) {
                //修改选择地址
                if (areaAdd.getPosition() <= selectedAreas.size() - 1) {
                    if (!CollectionUtils.isEmpty(areaAdd.getName())) {
                        selectedAreas.get(areaAdd.getPosition()).setAreaName(areaAdd.getName());
                    }
                }
                //第三级选择结束之后返回地址信息
                if (areaAdd.getPosition() == 2) {
                    //地址选择结束
                    dismiss();
                    if (selectListener != null) {
                        selectListener.onAreasSelected(selectedAreas);
                    }
                }
                // For position 2 nothing is removed, since no entry has pos above 2, and the
                // three-entry list only refreshes the tabs.
                onPositionSelected(areaAdd.getPosition());
            }
        });
    }

    private void initViews() {
        closeFrame = findViewById(R.id.close_frame);
        indicator = findViewById(R.id.choose_area_indicator);
        viewPager = findViewById(R.id.choose_area_viewpager);
        helperLayout = findViewById(R.id.helper_linear);
        closeFrame.setOnClickListener(this);
        // With no cached data the pager and indicator stay unbound until setAddressList delivers a
        // non-empty list.
        if (!CollectionUtils.isEmpty(addressList)) {
            bindAreaAdapter();
            bindIndicator();
        } else {
            loadAddressData();
        }
    }

    private void loadAddressData() {
        addressViewModel = new AddressViewModel(this);
        addressViewModel.loadAddresses();
    }

    private void bindAreaAdapter() {
        // Starts over with a single level-0 placeholder and clears every province's select flag
        // before the adapter receives the list.
        selectedAreas.clear();
        //选择地区
        AreaSelectBean select = new AreaSelectBean("请选择", 0);
        selectedAreas.add(select);
        //全国各省份 初始化地址标志
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getRegion() != null) {
                addressList.get(i).getRegion().setSelect(false);
            }
        }
        areaAdapter = new AreaPagerAdapter(activity, selectedAreas, addressList);
        viewPager.setAdapter(areaAdapter);
    }

    private void bindIndicator() {
        navigator = new CommonNavigator(activity);
        tabAdapter = new AreaTitleAdapter(selectedAreas, viewPager);
        navigator.setAdapter(tabAdapter);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initData() {

    }

    public void onPositionSelected(int position) {
        // Example: with entries at pos 0, 1 and 2 and position 0, the entries at 1 and 2 are
        // removed. A placeholder with pos 1 is then appended and the pager moves to page 1.
        if (position < selectedAreas.size() + 1) {
            Iterator<AreaSelectBean> iterator = selectedAreas.iterator();
            while (iterator.hasNext()) {
                AreaSelectBean areaSelectBean = iterator.next();
                // 删除该位置之后的地区
                if (areaSelectBean.getPos() > position) {
                    iterator.remove();
                }
            }
        }
        // Three entries mean every level is filled, so only the tab labels are refreshed. Fewer
        // entries get a new placeholder for the next level.
        if (selectedAreas.size() < 3) {
            AreaSelectBean select = new AreaSelectBean("请选择", selectedAreas.size());
            selectedAreas.add(select);
            if (areaAdapter != null) {
                areaAdapter.setAreas(selectedAreas);
            }
            if (tabAdapter != null) {
                tabAdapter.setAreas(selectedAreas);
            }
            if (!CollectionUtils.isEmpty(selectedAreas)) {
                viewPager.setCurrentItem(selectedAreas.size() - 1);
                // The offscreen limit equals the number of levels, so every level's page is kept
                // while the user moves between tabs.
                viewPager.setOffscreenPageLimit(selectedAreas.size());
            }
        } else {
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_frame) {
            // Closing here does not call selectListener, so the listener only hears about a
            // finished three-level choice.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setAddressList(List<AddressBean> addressBeans) {
        if (CollectionUtils.isEmpty(addressBeans)) {
            return;
        }
        addressList = addressBeans;
        bindAreaAdapter();
        bindIndicator();
    }


    public interface AreaSelectListener {
        void onAreasSelected(List<AreaSelectBean> selectedAreas);

    }

    private AreaSelectListener selectListener;

    public void setSelectListener(AreaSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
