/*
 * Receives the medal list response from a medal on/off switch, together with the medal and the
 * info dialog involved.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;

public interface OnOffMedalCallback {
    void getOnOffMedalInfo(MedalListRespBean medalListResp, MedalBean medalBean, MedalInfoDialog dialog);
}
