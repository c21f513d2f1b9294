/*
 * Request form for saving one stock, identified by symbol, trade code, name and market id, into
 * the groups listed in groupIds, with setters only.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

/**
 * 保存自选股到分组（/api/v2/sc/stocks/my/group/saveStock）
 */
public class UserStockSaveForm {

    private String symbol;
    private String tradeCode;
    private String name;
    private String marketId;
    /**
     * One stock can be saved into several groups at once; the list is stored by reference and
     * stays null if unset.
     */
    private List<Integer> groupIds;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }
}
