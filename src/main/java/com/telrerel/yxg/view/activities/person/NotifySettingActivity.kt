/*
 * Lets the user turn live notifications and message dialog tips on or off, each backed by a flag
 * in AppConfigStore. initData shows the stored values on the two switches. Each click flips the
 * stored flag and the switch together, then reports the click to Sensors Data by hand, while the
 * class is annotated to skip automatic click tracking.
 */
package com.telrerel.yxg.view.activities.person

import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.databinding.NotifySettingBinding
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.user.AppConfigStore
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick

/**
 * Description: 通知设置
 */
@SensorsDataIgnoreTrackAppClick
class NotifySettingActivity : BaseActivity<NotifySettingBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_notify_setting
    }

    override fun initView(mbind: NotifySettingBinding) {
        initTitleBar()
        initData()
    }

    /**
     * 标题栏
     */
    fun initTitleBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.white)
                .titleBar(mbind.titleBar)
                .init()
        mbind.titleBar
                .setLeftImage(R.mipmap.ic_back)
                .setLeftClickListener { view ->
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                .setMiddleTitle(getString(R.string.str_notify_switch))
    }

    private fun initData() {
        mbind.liveNotifySwitch.isChecked = AppConfigStore.isLiveNotify()
        mbind.liveNotifySwitch.setOnClickListener { view ->
            val switch = AppConfigStore.isLiveNotify()
            mbind.liveNotifySwitch.isChecked = !switch
            AppConfigStore.setLiveNotify(!switch)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mbind.messageTipsSwitch.isChecked = AppConfigStore.isMessageDialogTips()
        mbind.messageTipsSwitch.setOnClickListener { view ->
            val switch = AppConfigStore.isMessageDialogTips()
            mbind.messageTipsSwitch.isChecked = !switch
            AppConfigStore.setMessageDialogTips(!switch)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
