/*
 * Hosts the new-share center: the list fragment fills the container, the back button closes the
 * screen, and the right title button opens the user's subscriptions or, without a trade login, the
 * login screen. Each click is reported to the analytics tracker after it is handled.
 */
package com.cyvivio.app.main.trade.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvivio.app.main.trade.fragment.IPOMainFragment
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity
import com.telrerel.yxg.view.trade.manager.AccountCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 新股中心：新股认购、待上市、次新股三个列表（IPOMainFragment）；右上角进入我的认购（需交易登录）
 */
class IPOActivity : TradeSubBaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_ipo

    override fun initView(binding: ViewDataBinding?) {
        setTitleBar(findViewById<View>(R.id.title_bar))
        findViewById<TextView>(R.id.trade_title_text).text = getString(R.string.trade_ipo_center)
        findViewById<TextView>(R.id.btn_right).text = getString(R.string.trade_my_ipo)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_right).setOnClickListener(this)
        // On recreation the fragment manager restores the fragment already in the container, so
        // adding another here would stack a second list over it.
        if (supportFragmentManager.findFragmentById(R.id.ipo_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.ipo_container, IPOMainFragment()).commit()
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_back -> finish()
            // The login flag is read on each tap, so after logging in the next tap opens the
            // subscriptions.
            R.id.btn_right ->
                if (AccountCache.isTradeFlag()) startActivity(Intent(this, MySubscriptionActivity::class.java))
                else TradeLoginActivity.start(this)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
