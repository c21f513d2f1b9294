/*
 * Adds a stock code, entrust price, stock account and exchange type, defaulting to empty or zero,
 * to parameters built from another TradeParams.
 */
package com.cyvivio.app.main.trade.presenter.params

import com.telrerel.yxg.view.trade.presenter.params.TradeParams

class CanBuyParams(params: TradeParams): TradeParams(params) {
    var stockCode: String = ""
    var entrustPrice: Double = 0.0
    var stockAccount: String = ""
    var exchangeType: String = ""
}
