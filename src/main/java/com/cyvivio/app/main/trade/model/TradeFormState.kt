/*
 * Form fields on top of a BaseRequest built from the given params, all starting empty or zero.
 */
package com.cyvivio.app.main.trade.model

import com.telrerel.yxg.view.trade.api.request.BaseRequest

class TradeFormState(params: BaseRequest) : BaseRequest(params) {
    var code: String = ""
    var name: String = ""
    var amount: Double = 0.0
    var hint: String = ""
}
