/*
 * Hosts the IPO list screen: a title bar whose right button opens the user's subscriptions, and a
 * container filled with an IPOListFragment.
 */
package com.cyvivio.app.main.trade.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvivio.app.main.trade.fragment.IPOListFragment
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.prod.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TradeIPOActivity : TradeSubBaseActivity(), View.OnClickListener{

    override fun initView(binding: ViewDataBinding?) {
        setTitleBar(findViewById<RelativeLayout>(AppResourceIds.ViewIds.titleBar))
        initViews()
        initData()
    }

    override fun getLayoutId(): Int = R.layout.activity_trade_ipo

    public fun initData() {
        // On recreation the fragment manager restores the existing fragment, so adding again would
        // stack a second list in ipo_container.
        if (supportFragmentManager.findFragmentById(R.id.ipo_container) != null) return
        val instance = IPOListFragment().getInstance(0)
        supportFragmentManager.beginTransaction().add(R.id.ipo_container, instance).commit()
    }

    private fun initViews() {
        findViewById<TextView>(AppResourceIds.ViewIds.tradeTitleText).text = getString(R.string.trade_hk_shares_ipo)
        // The right button is relabelled as the entry to the user's own IPO subscriptions.
        findViewById<TextView>(AppResourceIds.ViewIds.rightButton).text = getString(R.string.trade_my_ipo)
        findViewById<LinearLayout>(AppResourceIds.ViewIds.backButton).setOnClickListener(this)
        findViewById<TextView>(AppResourceIds.ViewIds.rightButton).setOnClickListener(this)
    }

    /**
     * Back closes this screen and the right button opens MySubscriptionActivity; each click is
     * then reported to the analytics tracker.
     */
    override fun onClick(view : View?) {
        when (view!!.id) {
            R.id.btn_back -> finish()
            R.id.btn_right -> startActivity(Intent(this, MySubscriptionActivity::class.java))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
