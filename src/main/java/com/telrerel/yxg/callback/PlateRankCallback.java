/*
 * Receives the plate ranking list, or a no-argument error signal on failure.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.PlateRankEntity;

import java.util.List;

public interface PlateRankCallback {
    void getPlateRank(List<PlateRankEntity> list);
    void getPlateRankListError();
}
