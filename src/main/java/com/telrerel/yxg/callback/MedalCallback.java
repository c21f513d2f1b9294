/*
 * Reports a selected MedalListRespBean along with an integer flag.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MedalListRespBean;

public interface MedalCallback {
    void onMedalSelected(MedalListRespBean medalListRespBean, int flag);
}
