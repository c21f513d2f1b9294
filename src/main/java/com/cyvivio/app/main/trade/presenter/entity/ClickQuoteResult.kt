/*
 * Holds the parsed sub-click result: stock details plus the remaining click counts.
 */
package com.cyvivio.app.main.trade.presenter.entity

import com.telrerel.yxg.module.bean.Symbol

class ClickQuoteResult {
    var stockInfo: Symbol
    var subClick: RemainCountInfo

    constructor(subClick: RemainCountInfo, stockInfo: Symbol) {
        this.subClick = subClick
        this.stockInfo = stockInfo
    }
}
