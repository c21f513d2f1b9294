/*
 * Single callback that delivers a list of GeneralDetailsBean results.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

public interface OnKGSJiepanDetailListener {

    void getKGSJiepanResult(List<GeneralDetailsBean> tickSetList);
}
