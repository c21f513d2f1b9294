/*
 * Delivers a MedalListRespBean together with a boolean isPrice flag.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MedalListRespBean;

public interface MedalInfoCallback {
    void getMedalInfo(MedalListRespBean medalListRespBean, boolean isPrice);
}
