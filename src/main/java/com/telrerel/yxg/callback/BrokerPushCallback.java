/*
 * Receives pushed broker updates, each delivered as a single BrokerSet.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.BrokerSet;

public interface BrokerPushCallback {
    void updateBrokerPush(BrokerSet brokerSet);
}
