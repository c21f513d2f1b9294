/*
 * Fills in PlateTypeFragment for industry plates: the base loads the JSON stored under
 * list_hangye_industry and shows it through a new PlateIndustryAdapter for each mode.
 */
package com.telrerel.yxg.view.fragment.hotplate;

import android.widget.BaseAdapter;

import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.view.adapter.hot.PlateIndustryAdapter;

import java.util.List;

/**
 * 监控范围 - 行业板块
 */
public class PlateIndustryFragment extends PlateTypeFragment {

    @Override
    protected String getCacheKey() {
        return "list_hangye_industry";
    }

    @Override
    protected BaseAdapter createAdapter(List<HangyeBean> plates, int mode) {
        return new PlateIndustryAdapter(getContext(), plates, mode, this);
    }
}
