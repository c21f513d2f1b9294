/*
 * Returns hot radar home data as HotSelectStockEntity, or an error type and message.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.HotSelectStockEntity;

public interface HotRadarCallback {
    void getHotRadarHome(HotSelectStockEntity bean);
    void getHotRadarHomeError(int type, String msg);
}
