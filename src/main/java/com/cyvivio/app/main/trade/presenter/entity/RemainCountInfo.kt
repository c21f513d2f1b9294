/*
 * Carries an account's total and remaining click counts, with an id and a time.
 */
package com.cyvivio.app.main.trade.presenter.entity

data class RemainCountInfo(
    var id: Int,
    var account: String,
    var totalClickCount: Int,
    var remainClickCount: Int,
    var time: String
)
