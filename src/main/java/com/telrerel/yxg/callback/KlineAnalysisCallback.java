/*
 * Delivers a K-line analysis result as a list of GeneralDetailsBean.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

public interface KlineAnalysisCallback {
    void getKGSJiepanResult(List<GeneralDetailsBean> list);
}
