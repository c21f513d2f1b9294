/*
 * Receives each pushed BrokerSet so the view can be updated.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.BrokerSet;

public interface IUpdateBrokerPushView {
    void updateBrokerPush(BrokerSet newData);
}
