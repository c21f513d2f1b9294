/*
 * Single callback that delivers a list of PlateInfoEntity records.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.PlateInfoEntity;

import java.util.List;

public interface PlateInfoListener {
    void getPlateInfo(List<PlateInfoEntity> plateInfoEntityList);
}
