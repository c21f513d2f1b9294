/*
 * Fills in PlateTypeFragment for style plates: the base loads the JSON stored under
 * list_hangye_style and shows it through a new StyleAdapter for each mode.
 */
package com.telrerel.yxg.view.fragment.hotplate;

import android.widget.BaseAdapter;

import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.view.adapter.hot.StyleAdapter;

import java.util.List;

/**
 * 监控范围 - 风格板块
 */
public class PlateStyleFragment extends PlateTypeFragment {

    @Override
    protected String getCacheKey() {
        return "list_hangye_style";
    }

    @Override
    protected BaseAdapter createAdapter(List<HangyeBean> plates, int mode) {
        return new StyleAdapter(getContext(), plates, mode, this);
    }
}
