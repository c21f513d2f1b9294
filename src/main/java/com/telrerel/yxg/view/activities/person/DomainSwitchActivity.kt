/*
 * Lets the user view and overwrite the five service base addresses held in UrlConfig. On start the
 * title bar is set up, each input is filled from the current UrlConfig value, and then the button
 * listeners are attached. Save writes each input's text back, reset writes fixed default hosts,
 * and a third button changes only the CMS address to a staging host. Each button shows a toast,
 * closes the screen and reports its click to Sensors Data.
 */
package com.telrerel.yxg.view.activities.person

import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.databinding.DomainSwitchBinding
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.user.UrlConfig
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
class DomainSwitchActivity : BaseActivity<DomainSwitchBinding>() {

    /**
     * The inputs are filled before the listeners are attached. The class is annotated to be left
     * out of automatic click tracking, so each click handler, this back arrow included, reports
     * its own click through SensorsDataAutoTrackHelper after doing its work.
     */
    override fun initView(binding: DomainSwitchBinding) {
        findViewById<ZyTitleBar>(AppResourceIds.ViewIds.titleBar)
            ?.setLeftImage(R.mipmap.ic_back)
            ?.setMiddleTitle("域名切换")
            ?.setLeftClickListener { view ->
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        initData()
        onClickListener()
    }

    /**
     * Copies the current UrlConfig values into the five inputs. Each lookup uses a safe call, so a
     * layout without a given id simply skips that field.
     */
    fun initData() {
        findViewById<EditText>(AppResourceIds.ViewIds.apiUrlInput)?.setText(UrlConfig.getApiUrl())
        findViewById<EditText>(AppResourceIds.ViewIds.cmsUrlInput)?.setText(UrlConfig.getCmsUrl())
        findViewById<EditText>(AppResourceIds.ViewIds.qyCmsUrlInput)?.setText(UrlConfig.getQyCmsUrl())
        findViewById<EditText>(AppResourceIds.ViewIds.chatUrlInput)?.setText(UrlConfig.getChatUrl())
        findViewById<EditText>(AppResourceIds.ViewIds.crmUrlInput)?.setText(UrlConfig.getCrmUrl())
    }

    fun onClickListener() {
        findViewById<MaterialButton>(AppResourceIds.ViewIds.saveButton)?.setOnClickListener { view ->
            UrlConfig.setApiUrl(findViewById<EditText>(AppResourceIds.ViewIds.apiUrlInput)?.text.toString())
            UrlConfig.setCmsUrl(findViewById<EditText>(AppResourceIds.ViewIds.cmsUrlInput)?.text.toString())
            UrlConfig.setQyCmsUrl(findViewById<EditText>(AppResourceIds.ViewIds.qyCmsUrlInput)?.text.toString())
            UrlConfig.setChatUrl(findViewById<EditText>(AppResourceIds.ViewIds.chatUrlInput)?.text.toString())
            UrlConfig.setCrmUrl(findViewById<EditText>(AppResourceIds.ViewIds.crmUrlInput)?.text.toString())

            ToastUtils.showToast(resources.getString(R.string.str_save_success))
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        findViewById<MaterialButton>(AppResourceIds.ViewIds.resetButton)?.setOnClickListener { view ->
            UrlConfig.setApiUrl("https://api.invest-app.example")
            UrlConfig.setCmsUrl("https://cms.invest-app.example")
            UrlConfig.setQyCmsUrl("https://cms.invest-app.example")
            UrlConfig.setChatUrl("https://chat.invest-app.example")
            UrlConfig.setCrmUrl("https://boss.invest-app.example")

            ToastUtils.showToast(resources.getString(R.string.str_reset_success))
            // Refreshes the inputs with the defaults just stored, before the screen closes.
            initData()
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        findViewById<MaterialButton>(AppResourceIds.ViewIds.testCmsButton)?.setOnClickListener { view ->
            UrlConfig.setCmsUrl("http://cmsapi1.qtest.staging-app.example")
            ToastUtils.showToast(resources.getString(R.string.str_save_success))
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_domain_switch
}
