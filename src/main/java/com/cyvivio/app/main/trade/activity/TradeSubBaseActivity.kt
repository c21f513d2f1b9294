/*
 * Base for trade sub-screens that reacts to two local broadcasts while the activity is alive,
 * registering in onCreate and unregistering in onDestroy. A "session.timeout" broadcast received
 * while the app is in the foreground shows one confirm dialog. Confirming clears the trade
 * account, opens trade login and broadcasts "trade_logout". That broadcast makes each registered
 * subclass instance finish itself.
 */
package com.cyvivio.app.main.trade.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.telrerel.yxg.callback.StepResultCallback
import com.telrerel.yxg.module.bean.stock.Result2
import com.telrerel.yxg.utils.AppUtil
import com.telrerel.yxg.utils.market.BroadcastRegister
import com.telrerel.yxg.view.dialog.DialogManager
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity
import com.telrerel.yxg.view.trade.manager.AccountCache

/**
 * 交易系统-子模块基类
 * */
open class TradeSubBaseActivity : TradeBaseActivity() {

    /**
     * Handle returned by registerLocal, kept so onDestroy can unregister the receiver.
     */
    private var mBroadcastRegister: BroadcastRegister ?= null
    /**
     * One dialog per activity, so repeated timeouts reuse it instead of building new ones.
     */
    private val mTimeOutDialog = DialogManager()

    /**
     * Subclasses shown here override this with their own layout.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView(binding: ViewDataBinding?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBroadcastRegister = BroadcastRegister.registerLocal(this@TradeSubBaseActivity,
                { context, intent -> onReceiveImpl(context, intent) },
                "session.timeout","trade_logout")
    }
    private fun onReceiveImpl(context: Context, intent: Intent) {
        when (intent.action) {
            "session.timeout" ->
                //判断是否在前台，后台不处理
                if (AppUtil.isAppOnForeground(context)) {
                    // The timeout intent carries a Result2 under the same key as its action, and
                    // its message becomes the dialog text.
                    val result2: Result2 = intent.getSerializableExtra("session.timeout") as Result2
                    showSessionTimeoutDialog(result2.message)
                }
            "trade_logout" -> finish()
        }
    }


    /**
     * 交易token过期提示
     */
    private fun showSessionTimeoutDialog(msg: String) {
        // If the dialog is already up, showDialog is called instead of building another confirm.
        if (mTimeOutDialog.isShowing.not()) {
            mTimeOutDialog.showConfirm(this@TradeSubBaseActivity,msg,object : StepResultCallback {
                // Confirming logs this activity out, then tells other trade sub-screens to close
                // through "trade_logout".
                override fun nextStep(what: Int, message: String?) {
                    logout()
                    AppUtil.sendLocalBroadcast(this@TradeSubBaseActivity, "trade_logout")
                }
            })

        } else {
            mTimeOutDialog.showDialog()
        }
    }
    /**
     * 登出交易系统：清空当前交易账户，跳转登录界面
     */
    private fun logout() {
        // The cached account is cleared before the login screen starts; "trade_login.exit" is then
        // broadcast to local listeners and this screen closes.
        AccountCache.clearAccount()
        TradeLoginActivity.start(this@TradeSubBaseActivity)
        AppUtil.sendLocalBroadcast(this@TradeSubBaseActivity, "trade_login.exit")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so a destroyed activity stops receiving these
        // broadcasts.
        mBroadcastRegister?.unregisterLocal()
    }
}
