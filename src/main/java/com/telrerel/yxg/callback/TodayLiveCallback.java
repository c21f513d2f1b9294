/*
 * Delivers today's talk show entries as one list, with an isPrice flag.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.LiveListEntity;

import java.util.List;

public interface TodayLiveCallback {
    void getTodayAllListResult(List<LiveListEntity.DataBean.TalkshowListBean> tempList, boolean isPrice);
}
