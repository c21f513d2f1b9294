package com.cyvivio.app.main.trade.presenter.entity

import java.io.Serializable

/**
 * Prices, dates and counts are all kept as server-sent strings, so parse them before comparing.
 * Any new field must also be Serializable.
 */
data class NewShareItem(
    var stock_name: String,//名称
    var seccode: String,//代码
    var low_price : String,//招股价(低)
    var high_price: String,//招股价(高)
    var placement: String,//配发方式
    var offvol: String,//最多发售单位
    var start_date: String,//认购开始日期，
    var end_date: String,// 认购截止日期，
    var announcement_date: String,//抽签日期，
    var listing_date: String,//上市日期，
    var prospectus_url: String,//招股书链接，
    var prospectus_state: String,//招股书状态
    var offer_price: String,
    var open_subscription: String,
    var primary_rate: String
) : Serializable
