/*
 * Screen for trade operations that sets a title and back action and hosts a TradeOrderFragment.
 * The intent's extras are forwarded to the fragment as its arguments.
 */
package com.cyvivio.app.main.trade.activity

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.prod.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TradeOrderActivity  : TradeSubBaseActivity()   {
    override fun initView(binding: ViewDataBinding?) {
        setTitleBar(findViewById<LinearLayout>(AppResourceIds.ViewIds.titleBar))
        findViewById<TextView>(AppResourceIds.ViewIds.titleText).text = getString(R.string.trade_operation)
        findViewById<FrameLayout>(AppResourceIds.ViewIds.backIconLayout).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val  fragment = com.telrerel.yxg.view.trade.fragment.TradeOrderFragment()
        fragment.setArguments(intent.extras)
        // The tag check keeps a recreated activity from adding a second fragment over the restored
        // one; in that case the instance built above is never added.
        if (supportFragmentManager.findFragmentByTag("trade_order") == null) supportFragmentManager.beginTransaction().add(R.id.ll_trade_order_container, fragment, "trade_order").commit()

    }

    override fun getLayoutId(): Int = R.layout.activity_trade_order
}
