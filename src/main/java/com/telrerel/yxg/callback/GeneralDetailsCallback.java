package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.GeneralDetailsBean;

/**
 * describe: 个股详情接口
 *
 */
public interface GeneralDetailsCallback {
    /**
     * 个股详情接口
     */
    void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean);
}
