/*
 * Identifies one pushed security by market id and code, and carries its prebuilt subscribe and
 * unsubscribe messages, which take no part in equality.
 */
package com.telrerel.yxg.network.socket;

/**
 * 行情数据推送，外部可手动添加的计价足类
 */

public class PushStock {

    public int marketId;

    public String code;

    public String connectMsg;

    public String disconnectMsg;

    public PushStock(int marketId, String code) {
        this.marketId = marketId;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        PushStock tag = (PushStock) obj;
        return (marketId == tag.marketId && code.equals(tag.code));

    }

    @Override
    public int hashCode() {
        // Agrees with equals on market and code: market 1 with a code hash of h gives 1 + 17h.
        return marketId + code.hashCode() * 17;
    }
}
