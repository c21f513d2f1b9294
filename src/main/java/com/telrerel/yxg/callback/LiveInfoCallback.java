/*
 * Delivers one talk show entry, a TalkshowListBean, as live info.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.LiveListEntity;

public interface LiveInfoCallback {
    void getLiveInfo(LiveListEntity.DataBean.TalkshowListBean dataBean);
}
