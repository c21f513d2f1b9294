/*
 * Receives the list of plate info entities once they are loaded.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.PlateInfoEntity;

import java.util.List;

public interface PlateInfoCallback {
    void onPlateInfoLoaded(List<PlateInfoEntity> plateInfoList);
}
