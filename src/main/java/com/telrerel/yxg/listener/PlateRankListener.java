/*
 * Delivers a PlateRankEntity list on success, or calls a no-argument error callback.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.PlateRankEntity;

import java.util.List;

public interface PlateRankListener {
    void getPlateRank(List<PlateRankEntity> plateRankList);

    void getPlateRankListError();
}
