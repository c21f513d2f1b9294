/*
 * Fills in PlateTypeFragment for radar plates: the base loads the JSON stored under
 * list_hangye_redar and shows it through a new PlateRadarAdapter for each mode.
 */
package com.telrerel.yxg.view.fragment.hotplate;

import android.widget.BaseAdapter;

import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.view.adapter.hot.PlateRadarAdapter;

import java.util.List;

/**
 * 监控范围 - 雷达板块
 */
public class PlateRadarFragment extends PlateTypeFragment {

    @Override
    protected String getCacheKey() {
        return "list_hangye_redar";
    }

    @Override
    protected BaseAdapter createAdapter(List<HangyeBean> plates, int mode) {
        return new PlateRadarAdapter(getContext(), plates, mode, this);
    }
}
