/*
 * Logs a user in with a fingerprint or face check, using the newest biometric record stored in the
 * local database (phone, user id and private key). A tap on the login button passes the agreement,
 * network and isError checks in that order. It then asks BiometricUtils whether biometrics are
 * supported and, if they are, starts authentication. On success the stored user id is signed with
 * the record's private key and sent through BiometricLoginHelper, which reports back through the
 * BiometricLoginCallback methods here. Every failure path that gives up on biometrics disables the
 * button and opens LoginActivity.
 */
package com.telrerel.yxg.view.activities.login

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.config.AppContextHolder
import com.telrerel.lib_common.ui.loading.LoadingDialog
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.callback.BiometricLoginCallback
import com.telrerel.yxg.databinding.ActivityBiometricLoginBinding
import com.telrerel.yxg.db.biomitric.BiometricDbManager
import com.telrerel.yxg.db.biomitric.BiometricInfo
import com.telrerel.yxg.login.BiometricLoginHelper
import com.telrerel.yxg.module.bean.LoginSessionBean
import com.telrerel.yxg.module.bean.LoginSessionEntity
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.LoginTracker
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.user.WebUrls
import com.telrerel.yxg.utils.KeyStoreUtils
import com.telrerel.yxg.utils.SignatureUtils
import com.telrerel.yxg.utils.Tool
import com.telrerel.yxg.utils.biometric.BiometricUtils
import com.telrerel.yxg.utils.dialog.BiometridLoginDialog
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity
import com.telrerel.yxg.view.dialog.AccountCancelDialog
import com.telrerel.yxg.view.dialog.CancelAccountDialog
import com.telrerel.yxg.web.WebActivity

/**
 * Acts as its own BiometricLoginCallback: the helper created in initData receives this activity
 * and reports login success, login errors and account-cancel results back to it.
 */
class BiometricActivity : BaseActivity<ActivityBiometricLoginBinding>(), BiometricLoginCallback {

    /**
     * Created in initBiometric, so it stays null until initView has run; startBiometric returns
     * without doing anything while it is null.
     */
    private var biometricUtils: BiometricUtils? = null
    private var onBiometricLoginPresenter: BiometricLoginHelper? = null
    /**
     * Set only by authentication error code 7 and never reset. Once it is true, each later tap on
     * the login button or on the protocol dialog's agree button shows the error dialog instead of
     * a new prompt, for the rest of this activity's life.
     */
    private var isError = false
    /**
     * Loaded once in initViews. If no record exists it stays null: a toast is shown, the phone
     * label is left unset, and loginBiometricData does nothing.
     */
    private var biometricInfo: BiometricInfo? = null

    /**
     * Closes this screen if a login already happened elsewhere, for example through LoginActivity
     * opened from one of the fallback paths, so that returning here does not show a stale
     * biometric prompt.
     */
    override fun onResume() {
        super.onResume()
        if (UserConfig.getInstance().isLoggedIn) {
            finish()
        }
    }

    /**
     * initData and initViews run before initBiometric, so the helper exists before any click can
     * lead to a login. Until initBiometric assigns biometricUtils, startBiometric just returns.
     */
    override fun initView(mbind: ActivityBiometricLoginBinding) {
        initTitleBar()
        initData()
        initViews()
        initBiometric()
    }

    private fun initTitleBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .statusBarColor(R.color.white)
            .titleBar(mbind.titleBar)
            .init()
    }

    /**
     * super closes this activity first. The not-logged-in result is then recorded and
     * LoginActivity is opened as the replacement screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LoginTracker.getInstance().trackLogin("生物识别", "未登录")
        LoginActivity.start(this)
    }

    private fun initViews() {
        LoginTracker.getInstance().setSourcePage("生物识别页")
        biometricInfo = BiometricDbManager.getNewEstBiometricDb()
        if (biometricInfo == null) {
            ToastUtils.showToast("人脸识别、指纹ID信息异常，请切换其他方式登录")
        }
        val phone = biometricInfo?.phone
        // ClickableSpans only receive taps when LinkMovementMethod is set, and the transparent
        // highlight hides the tint drawn over a link while it is pressed.
        mbind.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mbind.tvAgreement.highlightColor = Color.TRANSPARENT
        mbind.tvAgreement.text = buildSpanString()
        if (!CollectionUtils.isEmpty(phone)) {
            // Masks the middle four digits: "12345678901" keeps "123" and "8901" and shows
            // "123****8901". A phone shorter than 11 characters leaves tvPhone with its layout
            // text.
            if (phone != null && phone.length >= 11) {
                val prefix = phone.substring(0, 3)
                val end = phone.substring(7, 11)
                mbind.tvPhone.text = "$prefix****$end"
            }
        }
        mbind.tvOtherLogin.setOnClickListener {
            LoginTracker.getInstance().addOperateCode("其他号码登录")
            LoginActivity.start(this)
        }
        mbind.tvBiometricLogin.setOnClickListener {
            // The checks run in this order: an unticked agreement opens the protocol dialog, no
            // network shows a toast, and a prior error code 7 shows the error dialog. Only when
            // all three pass is the tap tracked and biometrics started.
            if (!mbind.cbAgreement.isChecked) {
                showProtocolDialog()
                return@setOnClickListener
            }
            if (!Tool.IsHaveInternet(AppContextHolder.getContext())) {
                ToastUtils.showCenterToast("登录失败，请检查网络设置")
                return@setOnClickListener
            }
            if (isError) {
                val msg = resources.getString(R.string.str_biometric_error)
                showCancelDialog(msg)
                return@setOnClickListener
            }
            LoginTracker.getInstance().addOperateCode("生物识别")
            startBiometric()
        }
    }

    /**
     * Fills the tip template with the biometric agreement name, colours the whole text, then turns
     * three ranges into links: the biometric agreement, the platform agreement and the privacy
     * policy. The first two ranges are found with indexOf, the privacy text with lastIndexOf, so
     * the last match is used if that text appears more than once.
     */
    private fun buildSpanString(): SpannableString {
        val biometricName = getString(R.string.str_biometric_tygz)
        val agreementText = getString(R.string.str_login_platform_agreement)
        val privacyText = getString(R.string.str_login_private_agreement_text)
        val originalText = String.format(getString(R.string.str_biometric_login_tip), biometricName)
        val agreedTextColor = resources.getColor(R.color.color_4B5569)
        val linkColor = resources.getColor(R.color.color_main_theme)

        val spannableString = SpannableString(originalText)

        // 设置全局文本颜色
        val start = originalText.indexOf(biometricName)
        // The base colour covers the whole text first. The link colour spans added later cover
        // only their sub-ranges and are drawn over it.
        spannableString.setSpan(ForegroundColorSpan(agreedTextColor), 0, originalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LoginTracker.getInstance().addOperateCode("查看生物协议")
                gotoAgreementPage("https://static.example/static/uc/biometrics-privacy.html")
            }

            // Removes the default underline. The link colour comes from the separate
            // ForegroundColorSpan applied to the same range.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, start + biometricName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(linkColor), start, start + biometricName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 用户协议
        if (!android.text.TextUtils.isEmpty(agreementText)) {
            val startAgreement = originalText.indexOf(agreementText)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LoginTracker.getInstance().addOperateCode("查看用户协议")
                    gotoAgreementPage(WebUrls.platformAgreementUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, startAgreement, startAgreement + agreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(linkColor), startAgreement, startAgreement + agreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (!android.text.TextUtils.isEmpty(privacyText)) {
            val startPrivacy = originalText.lastIndexOf(privacyText)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LoginTracker.getInstance().addOperateCode("查看隐私协议")
                    gotoAgreementPage(WebUrls.privacyPolicyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, startPrivacy, startPrivacy + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(linkColor), startPrivacy, startPrivacy + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * An empty URL, such as an unset WebUrls value, is ignored, so no blank web page is opened.
     */
    private fun gotoAgreementPage(url: String) {
        if (android.text.TextUtils.isEmpty(url)) {
            return
        }
        WebActivity.start(this, url, "", null)
    }

    private fun initData() {
        onBiometricLoginPresenter = BiometricLoginHelper(this, this)
    }

    private fun initBiometric() {
        biometricUtils = BiometricUtils(this, object : BiometricUtils.BiometricCallback {
            // Support is checked first, and only on success is authentication started. The
            // missing-hardware and unavailable-hardware cases show the same generic error dialog.
            override fun onBiometricSupportSuccess() {
                biometricUtils?.startBiometricAuthentication()
            }

            override fun onBiometricNoHardware(errorMessage: String) {
                val msg = resources.getString(R.string.str_biometric_error_other)
                showCancelDialog(msg)
            }

            override fun onBiometricHardwareUnavailable(errorMessage: String) {
                val msg = resources.getString(R.string.str_biometric_error_other)
                showCancelDialog(msg)
            }

            // No enrolled biometrics leads to the setting dialog, whose confirm button calls
            // promptEnroll.
            override fun onBiometricNotEnrolled(errorMessage: String) {
                showSettingDialog()
            }

            override fun onAuthenticationSucceeded() {
                loginBiometricData()
            }

            // A failed attempt is only tracked; isError and the button state stay as they are.
            override fun onAuthenticationFailed() {
                LoginTracker.getInstance().addOperateCode("生物识别")
                LoginTracker.getInstance().trackLogin("生物识别", "失败")
            }

            override fun onAuthenticationError(errorCode: Int, errorMessage: CharSequence) {
                // Only error code 7 is acted on: it is tracked, isError is latched and the error
                // dialog is shown. Any other error code is ignored here.
                if (errorCode == 7) {
                    LoginTracker.getInstance().addOperateCode("生物识别")
                    LoginTracker.getInstance().trackLogin("生物识别", "失败")
                    isError = true
                    val msg = resources.getString(R.string.str_biometric_error)
                    showCancelDialog(msg)
                }
            }
        })
    }

    /**
     * Does nothing unless both the helper and the record exist and the user id is non-empty. The
     * signature is made with the record's private key, and an empty result ends with a toast
     * suggesting password login. Otherwise a loading dialog is shown, and each callback below
     * dismisses it.
     */
    private fun loginBiometricData() {
        if (onBiometricLoginPresenter != null && biometricInfo != null) {
            val userId = biometricInfo?.userId
            if (CollectionUtils.isEmpty(userId)) {
                return
            }
            val signBiometricData = SignatureUtils.signData(userId, biometricInfo?.getPrivateKey())
            if (CollectionUtils.isEmpty(signBiometricData)) {
                ToastUtils.showToast("登录异常，请使用账号密码登录")
                return
            }
            LoadingDialog.show(this)
            // The helper was checked for null above, so the !! assertion holds here.
            onBiometricLoginPresenter!!.biometricLogin(this, signBiometricData, userId)
        }
    }

    private fun startBiometric() {
        if (biometricUtils == null) {
            return
        }
        biometricUtils?.checkBiometricSupport()
    }

    /**
     * Does nothing while the activity is finishing or destroyed, because showing a dialog then
     * would have no live window. The confirm button records a failure, greys out and disables the
     * biometric button, and opens LoginActivity. The second button is hidden after show(), so only
     * the confirm button is visible.
     */
    private fun showCancelDialog(msg: String) {
        if (isFinishing || isDestroyed) return
        val cancelDialog = CancelAccountDialog(this, R.style.CancelDialog)
        cancelDialog.setTitleText(resources.getString(R.string.tips))
        cancelDialog.setMessageText(msg)
        cancelDialog.setYesButton(resources.getString(R.string.feed_my_kown)
        ) {
            LoginTracker.getInstance().trackLogin("生物识别", "失败")
            cancelDialog.dismiss()
            mbind.tvBiometricLogin.setTextColor(ContextCompat.getColor(this, R.color.white1))
            mbind.tvBiometricLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_r90_enable_bg))
            mbind.tvBiometricLogin.setEnabled(false)
            LoginActivity.start(this)
        }
        cancelDialog.setNoButton(resources.getString(R.string.trade_i_know)
        ) { cancelDialog.dismiss() }
        cancelDialog.show()
        cancelDialog.setNoVisibility(View.GONE)
    }

    /**
     * Both buttons and the divider stay visible: one starts enrollment, the other just closes the
     * dialog.
     */
    private fun showSettingDialog() {
        if (isFinishing || isDestroyed) return
        val cancelDialog = CancelAccountDialog(this, R.style.CancelDialog)
        cancelDialog.setTitleText(resources.getString(R.string.tips))
        cancelDialog.setMessageText(resources.getString(R.string.str_biometric_setting))
        cancelDialog.setYesButton(resources.getString(R.string.str_qsz)
        ) {
            cancelDialog.dismiss()
            biometricUtils?.promptEnroll()
        }
        cancelDialog.setNoButton(resources.getString(R.string.str_cancel)
        ) { cancelDialog.dismiss() }
        cancelDialog.show()
        cancelDialog.setLineVisibility(View.VISIBLE)
        cancelDialog.setNoVisibility(View.VISIBLE)
    }

    /**
     * 当前用户存在且尚未绑定生物识别时返回 true
     */
    private fun checkBiometricOpen(): Boolean {
        val user = UserConfig.getInstance().user
        return user != null && !user.isIfBindBiometric
    }

    /**
     * Dismisses the loading dialog, opens SelectXueGuanActivity and finishes, so back navigation
     * does not return to this screen.
     */
    override fun onBiometricLoginSuccess(data: LoginSessionBean) {
        LoadingDialog.dismiss()
        SelectXueGuanActivity.start(this)
        // 关闭当前页面
        finish()
    }

    /**
     * Only code 600001 is handled beyond dismissing the loading dialog: the key store entries for
     * the record's phone are cleared and a tip dialog leads to LoginActivity. Other codes only
     * dismiss the loading dialog.
     */
    override fun onBiometricLoginError(code: Int, msg: String?) {
        LoadingDialog.dismiss()
        if (code == 600001) {
            KeyStoreUtils.clearKeys(biometricInfo?.phone)
            val msg = resources.getString(R.string.str_biometric_invalidation)
            val positiveText = resources.getString(R.string.feed_my_kown)
            showTipDialog(msg, positiveText)
        }
    }

    override fun onCancelResult(bean: LoginSessionEntity?) {
        LoadingDialog.dismiss()
        if (isFinishing || isDestroyed) return
        // Only cancel status 1 or 2 opens the account-cancel confirmation. Any other status only
        // dismisses the loading dialog.
        if (bean!!.data.cancelStatus == 1 || bean.data.cancelStatus == 2) {
            AccountCancelDialog().showCancelConfirm(
                this, bean.msg,
                bean.data.cancelWithDrawTicket,
                bean.data.cancelStatus,
                false
            )
        }
    }

    /**
     * Works like showCancelDialog, with three differences: the confirm text uses the theme colour,
     * confirming records no tracking event, and both the second button and the divider are hidden
     * after show().
     */
    private fun showTipDialog(msg: String, positiveText: String) {
        if (isFinishing || isDestroyed) return
        val cancelDialog = CancelAccountDialog(this, R.style.CancelDialog)
        cancelDialog.setTitleText(resources.getString(R.string.tips))
        cancelDialog.setMessageText(msg)
        cancelDialog.setYesTextColor(resources.getColor(R.color.color_main_theme))
        cancelDialog.setYesButton(positiveText
        ) {
            cancelDialog.dismiss()
            mbind.tvBiometricLogin.setTextColor(ContextCompat.getColor(this, R.color.white1))
            mbind.tvBiometricLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_r90_enable_bg))
            mbind.tvBiometricLogin.setEnabled(false)
            LoginActivity.start(this)
        }
        cancelDialog.setNoButton(resources.getString(R.string.str_cancel)
        ) { cancelDialog.dismiss() }
        cancelDialog.show()
        cancelDialog.setNoVisibility(View.GONE)
        cancelDialog.setLineVisibility(View.GONE)
    }

    /**
     * Shown when login is tapped with the agreement unticked. Its confirm path repeats the network
     * and isError checks from the login button's click handler before calling startBiometric.
     */
    private fun showProtocolDialog() {
        val dialog = BiometridLoginDialog(this, R.style.CancelDialog)

        dialog.setOperatorText(resources.getString(R.string.str_biometric_tygz))
        dialog.setUrl("https://static.example/static/uc/biometrics-privacy.html")
        dialog.setYesOnclickListener(resources.getString(R.string.btn_ty)
        ) {
            LoginTracker.getInstance().addOperateCode("同意协议、登录")
            // Agreeing ticks the checkbox, so later taps pass the agreement check. It then runs
            // the network and error checks before starting the prompt.
            mbind.cbAgreement.isChecked = true
            dialog.dismiss()
            if (!Tool.IsHaveInternet(AppContextHolder.getContext())) {
                ToastUtils.showCenterToast("登录失败，请检查网络设置")
                return@setYesOnclickListener
            }
            if (isError) {
                showCancelDialog(resources.getString(R.string.str_biometric_error))
                return@setYesOnclickListener
            }
            startBiometric()
        }
        dialog.setNoOnclickListener(resources.getString(R.string.btn_no)
        ) {
            LoginTracker.getInstance().addOperateCode("不同意")
            mbind.cbAgreement.isChecked = false
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Supplies the layout that BaseActivity inflates into the binding passed to initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_biometric_login
    }
}
