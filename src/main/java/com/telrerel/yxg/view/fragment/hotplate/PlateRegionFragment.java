/*
 * Fills in PlateTypeFragment for region plates: the base loads the JSON stored under
 * list_hangye_region and shows it through a new RegionAdapter for each mode.
 */
package com.telrerel.yxg.view.fragment.hotplate;

import android.widget.BaseAdapter;

import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.view.adapter.hot.RegionAdapter;

import java.util.List;

/**
 * 监控范围 - 地域板块
 */
public class PlateRegionFragment extends PlateTypeFragment {

    @Override
    protected String getCacheKey() {
        return "list_hangye_region";
    }

    @Override
    protected BaseAdapter createAdapter(List<HangyeBean> plates, int mode) {
        return new RegionAdapter(getContext(), plates, mode, this);
    }
}
