/*
 * Lets the user tick zones in a list and saves the codes of the ticked zones when the host
 * activity reports completion. The zone list is requested once the view exists. The result arrives
 * in setMonitorRangZoneData, which replaces mZones and rebinds. Each click on the select-all box
 * or on either indicator box rebuilds the adapter with a mode number: 1 for select-all, and 2 to 5
 * from the indicator boxes. Outside code sets the box states through the three setChecked methods
 * and calls onComplete to save and close.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.callback.MonitorRangeCallback;
import com.telrerel.yxg.f.stock.MonitorRangeApi;
import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.hot.MonitorRangeActivity;
import com.telrerel.yxg.view.adapter.hot.MonitorRangeZoneAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 监控范围 - 战区：勾选战区，可按“轮动”“仓位决策”指标一键勾选，完成后保存
 */
public class MonitorRangeZoneFragment extends Fragment implements MonitorRangeCallback, MonitorRangeActivity.OnCompleteListener {

    /** 全选框当前是否勾选 */
    public boolean isAllSelect = true;
    /** 用户点全选：1 全部勾选，2 全部取消，0 未操作 */
    public int isSelectAll = 0;

    private CheckBox mSelectAll;
    private CheckBox mWheel;
    private CheckBox mPosition;
    private ListView mListView;
    /**
     * The adapter holds this same list, so onComplete reads the check flags on the beans the
     * adapter was given; replacing the list requires a rebind.
     */
    private List<MonitorRangeZoneBean.DataBean.ZhanquBean> mZones = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plate_type_all, container, false);
        mListView = view.findViewById(R.id.left_container_listview);
        mSelectAll = view.findViewById(R.id.monitor_select_all);
        mWheel = view.findViewById(R.id.monitor_select_zhanqu);
        mPosition = view.findViewById(R.id.monitor_select_position_decision);
        mSelectAll.setOnClickListener(v -> {
            // Records which way the user moved the box (1 ticked, 2 cleared); the rebind uses mode
            // 1 whatever the indicator boxes show.
            isSelectAll = mSelectAll.isChecked() ? 1 : 2;
            isAllSelect = mSelectAll.isChecked();
            bindZones(1);
        });
        View.OnClickListener indicatorClick = v -> {
            // Either indicator click clears the select-all record before rebinding.
            isSelectAll = 0;
            bindZones(indicatorMode());
        };
        mWheel.setOnClickListener(indicatorClick);
        mPosition.setOnClickListener(indicatorClick);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof MonitorRangeActivity) {
            ((MonitorRangeActivity) getActivity()).registerMyTouchListener(this);
        }
        // Today's date in the device's default time zone; Locale.CHINA only sets the formatting
        // symbols.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        new MonitorRangeApi().loadMonitorRangeZones(requireActivity(), MonitorRangeBaseFragment.blockid, date, "",
                "Day1", "", new ArrayList<>(), "", this, 0, 0);
    }

    /** 轮动、仓位决策两个指标框对应的勾选方式 */
    private int indicatorMode() {
        // Example: only the first indicator box ticked gives 2, only the second gives 3, both give
        // 4, neither gives 5.
        if (mWheel.isChecked() && mPosition.isChecked()) {
            return 4;
        } else if (mWheel.isChecked()) {
            return 2;
        } else if (mPosition.isChecked()) {
            return 3;
        }
        return 5;
    }

    private void bindZones(int mode) {
        // Builds a new adapter on every call, so a mode takes effect only through this rebind.
        mListView.setAdapter(new MonitorRangeZoneAdapter(getContext(), mZones, mode, this));
    }

    @Override
    public void setMonitorRangZoneData(MonitorRangeZoneBean bean, int type, int position) {
        // A null bean or missing zone data leaves an empty list rather than the previous zones.
        mZones = new ArrayList<>();
        if (bean != null && bean.getData() != null && bean.getData().getZhanqu() != null) {
            mZones.addAll(bean.getData().getZhanqu());
        }
        bindZones(1);
    }

    /**
     * setChecked does not fire the click listener, so these setters change box state without
     * rebinding; before the view exists, they only update the field or do nothing.
     */
    public void setCheckedFalse(boolean checked) {
        isAllSelect = checked;
        if (mSelectAll != null) {
            mSelectAll.setChecked(checked);
        }
    }

    public void setCheckedWheel(boolean checked) {
        if (mWheel != null) {
            mWheel.setChecked(checked);
        }
    }

    public void setCheckedPosition(boolean checked) {
        if (mPosition != null) {
            mPosition.setChecked(checked);
        }
    }

    /** 保存勾选的战区，回到选股页时按它重新选股 */
    @Override
    public void onComplete() {
        // Example: three zones with the second and third ticked store a two-item list of their
        // codes; no zones or none ticked store an empty list.
        ArrayList<String> codes = new ArrayList<>();
        for (MonitorRangeZoneBean.DataBean.ZhanquBean zone : mZones) {
            if (zone.isCheck()) {
                codes.add(zone.getCodeX());
            }
        }
        MmkvStore.getInstance().encodeObject("list_zhanqu_local", codes);
        MmkvStore.getInstance().encodeInt("list_first", 1);
        MonitorRangeBaseFragment.isPlateComplete = true;
        // The saved list, the flag and the static marker are written even when the fragment is no
        // longer attached; only finish is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
