/*
 * Delivers K-line bars with the request URL used, separately for an initial load and for loading
 * more.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.db.kline.KlineBean;

import java.util.List;

public interface KlineDataLoadCallback {
    void getKLineData(List<KlineBean> list, String requestUrl);
    void getMoreKLineData(List<KlineBean> list, String requestUrl);
}
