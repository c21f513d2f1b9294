/*
 * Holds one to-be-listed share as server text fields; Serializable lets an instance be put in an
 * Intent or Bundle.
 */
package com.cyvivio.app.main.trade.data.bean

import java.io.Serializable

/**
 * 待上市新股（/ipo/newShare/newShareList 的 list 项），数值与日期均为服务端文本
 */
class IpoStock : Serializable {
    var stock_name: String? = null
    var seccode: String? = null
    var offer_price: String? = null
    var open_subscription: String? = null
    var primary_rate: String? = null
    var listing_date: String? = null
}
