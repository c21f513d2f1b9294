/*
 * Shows one category of plates read from local storage, with a select-all box and two indicator
 * boxes that each rebuild the list adapter in a given mode. Subclasses choose the storage key and
 * build the adapter. View setup loads the stored list and binds it in mode 1. The public setters
 * let outside code set the three boxes without triggering a rebind.
 */
package com.telrerel.yxg.view.fragment.hotplate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控范围 - 板块的一类（行业、地域、风格、雷达）：勾选板块，全选、轮动、仓位决策三个开关
 */
abstract class PlateTypeFragment extends Fragment {

    /** 全选框当前是否勾选 */
    public boolean isAllSelect = true;
    /** 用户点全选：1 全部勾选，2 全部取消，0 未操作 */
    public int isSelectAll = 0;

    private CheckBox mSelectAll;
    private CheckBox mWheel;
    private CheckBox mPosition;
    private ListView mListView;
    private View mNoData;
    /**
     * Final and filled in place, so every adapter built from it sees the same list object.
     */
    protected final List<HangyeBean> mPlates = new ArrayList<>();

    /** 板块列表缓存的键 */
    protected abstract String getCacheKey();

    protected abstract BaseAdapter createAdapter(List<HangyeBean> plates, int mode);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plate_type_all, container, false);
        mListView = view.findViewById(R.id.left_container_listview);
        mNoData = view.findViewById(R.id.ll_tips_no_data);
        mSelectAll = view.findViewById(R.id.monitor_select_all);
        mWheel = view.findViewById(R.id.monitor_select_zhanqu);
        mPosition = view.findViewById(R.id.monitor_select_position_decision);
        mSelectAll.setOnClickListener(v -> {
            isSelectAll = mSelectAll.isChecked() ? 1 : 2;
            isAllSelect = mSelectAll.isChecked();
            bind(1);
        });
        View.OnClickListener indicatorClick = v -> {
            isSelectAll = 0;
            // Example: first indicator box ticked and second not gives mode 2; both give 4, only
            // the second gives 3, neither gives 5.
            bind(mWheel.isChecked() && mPosition.isChecked() ? 4 : mWheel.isChecked() ? 2 : mPosition.isChecked() ? 3 : 5);
        };
        mWheel.setOnClickListener(indicatorClick);
        mPosition.setOnClickListener(indicatorClick);
        // Loading comes before the first bind so bind can decide whether to show the no-data tip.
        loadPlates();
        bind(1);
        return view;
    }

    private void loadPlates() {
        // Cleared first because onCreateView can run again for the same instance, which would
        // otherwise append the stored plates a second time.
        mPlates.clear();
        String json = MmkvStore.getInstance().decodeString(getCacheKey(), "");
        // A missing or empty entry leaves the list empty; a stored JSON null gives a null list,
        // which is also skipped.
        if (!TextUtils.isEmpty(json)) {
            List<HangyeBean> list = GsonUtil.getGson().fromJson(json, new TypeToken<List<HangyeBean>>() {
            }.getType());
            if (list != null) {
                mPlates.addAll(list);
            }
        }
    }

    private void bind(int mode) {
        // The no-data tip is re-evaluated on every rebind, not only the first.
        mNoData.setVisibility(mPlates.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setAdapter(createAdapter(mPlates, mode));
    }

    /**
     * setChecked does not fire the click listener, so these setters never rebind; before the view
     * exists, they only set the field or do nothing.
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
}
