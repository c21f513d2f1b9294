/*
 * Registration screen: it collects a phone number, a text or voice verification code, an optional
 * invite code and agreement consent, then passes them to LoginViewModel.bindMobile. Both code
 * requests deliver to one shared observer. That observer fills the code field when the response
 * carries a code, and starts a countdown that locks both code buttons until it completes. The
 * screen finishes whenever UserConfig's login observable delivers a value, not on any result
 * returned from clickRegister. The countdown Disposable is kept in a field so that onDestroy can
 * stop a countdown that is still running.
 */
package com.telrerel.yxg.view.activities.login;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.FeatureFlags;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.databinding.RegisterBinding;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity<RegisterBinding> {

    /**
     * Used both as the number of ticks the countdown emits and as the base the remaining-seconds
     * label is subtracted from.
     */
    private int smsIntervalTime = 120; // 倒计时时长 s
    private LoginViewModel loginViewModel;
    private SmsAuthViewModel smsViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initView(RegisterBinding binding) {
        initTitleBar();
        initUserAgreement();
        // Both view models are scoped to this activity, so they survive configuration changes and
        // keep state such as the SMS token between calls.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        smsViewModel = new ViewModelProvider(this).get(SmsAuthViewModel.class);
        // LiveData also replays a value it already holds, so this can close the screen as soon as
        // observation starts if a login value is already present.
        UserConfig.getInstance().getLoginObservable().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                finish();
            }
        });
        // Pixel size of 20 dp, added on every side of the checkbox to enlarge its touch area.
        int dp10 = UIUtils.dp2px(this, 20);
        UIUtils.expandViewTouchDelegate(mbind.agreementCheckBox,dp10,dp10,dp10,dp10);
    }

    /**
     * Joins four resource strings into one text and places spans by their lengths. With lengths 5,
     * 4, 1 and 4 (14 in total), the platform link covers [5,9), the joining word [9,10) and the
     * privacy link [10,14).
     */
    private void initUserAgreement() {
        String hintStr = getString(R.string.str_register_agreement_hint);
        String platform = getString(R.string.str_login_platform_agreement);
        String end = getString(R.string.str_login_and);
        String privacyPolicy = getString(R.string.str_login_private_agreement_text);
        SpannableString spannableString = new SpannableString(hintStr+platform+end+privacyPolicy);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // After opening the page, the click highlight is set to
                                        // transparent so the tapped span shows no selection
                                        // background.
                                        clickUserAgreement();
                                        ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                    }
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false); // 取消下划线
                                    }
                                }, hintStr.length(), hintStr.length() + platform.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy range is counted back from the end of the joined text, which is correct only
        // because privacyPolicy is the last piece appended.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        clickPrivacyPolicy();
                                        ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                    }
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false); // 取消下划线
                                    }
                                }, (spannableString.length() - privacyPolicy.length()), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These colour ranges mirror the click ranges: the hint and the joining word use the
        // assist colour, and both links use the theme colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RegisterActivity.this, R.color.color_assist_text)), 0, hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RegisterActivity.this, R.color.color_main_theme)), hintStr.length(), hintStr.length() + platform.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RegisterActivity.this, R.color.color_assist_text)), hintStr.length() + platform.length(), hintStr.length() + platform.length()+end.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RegisterActivity.this, R.color.color_main_theme)), (spannableString.length() - privacyPolicy.length()), spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mbind.agreementTextView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan.onClick.
        mbind.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void clickUserAgreement() {
        // Opens the agreement page with an empty title; clickUserArgeement opens the same URL with
        // a title.
        WebActivity.start(this, WebUrls.platformAgreementUrl, "", null,true,false);
    }

    private void clickPrivacyPolicy(){
        WebActivity.start(this, WebUrls.privacyPolicyUrl, "", null,true,false);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(){
        // The back icon finishes only this screen.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(getString(R.string.str_register))
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }
    /**
     * 获取验证码
     */
    public void clickGetSms(View view){
        // A request is sent only when the trimmed phone number passes the check. Each click
        // observes the newly returned LiveData with the shared observer.
        if (CheckConditionUtil.checkPhoneNumber(mbind.phoneEditText.getText().toString().trim())) {
            smsViewModel.requestSignupSms(mbind.phoneEditText.getText().toString().trim()).observe(this, smsLiveDataObserver);
        }
    }

    /**
     * Shared by the text and voice requests, so either one fills the code and starts the same
     * countdown.
     */
    Observer<SmsBean> smsLiveDataObserver = new Observer<SmsBean>() {
        @Override
        public void onChanged(SmsBean smsBean) {
            handleSms(smsBean);
        }

        public void handleSms(SmsBean smsBean) {
            // The code field is filled only when the response carries a non-empty code; the
            // countdown starts in either case.
            if (!StringUtils.isEmpty(smsBean.getSmsCode())) {
                mbind.smsCodeEditText.setText(smsBean.getSmsCode());
            }
            countDownTimer();
        }
    };

    private Disposable subscribe;

    /**
     * 获取验证码倒计时
     */
    private void countDownTimer(){
        // Both code buttons stop taking clicks until doOnComplete re-enables them, so no second
        // request can start mid-countdown.
        mbind.voiceCodeButton.setClickable(false);
        mbind.getSmsButton.setClickable(false);
        // The invite code field and label are revealed only when the debug flag is off.
        if(!FeatureFlags.debugEnabled) {
            mbind.inviteCodeEditText.setVisibility(View.VISIBLE);
            mbind.inviteCodeLabel.setVisibility(View.VISIBLE);
        }
        // intervalRange(0, 120, 0, 1, SECONDS) emits 0 through 119, the first one at once. The
        // label therefore reads 120 down to 1, then completion restores the button. doOnNext sits
        // upstream of observeOn and runs on the timer's thread, which is why it posts its changes
        // with runOnUiThread.
        subscribe = io.reactivex.Flowable.intervalRange(0L, smsIntervalTime, 0L, 1L, TimeUnit.SECONDS)
                // 每次发射时更新剩余秒数
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        runOnUiThread(()-> {
                            mbind.getSmsButton.setText((smsIntervalTime - aLong) + getString(R.string.str_sceond_en).toString());
                            mbind.getSmsButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_assist));
                        });
                    }
                })
                // 倒计时完成时恢复按钮
                .doOnComplete(() ->
                        runOnUiThread(() -> {
                            // Puts back the send-code text and theme colour and makes both code
                            // buttons clickable again.
                            mbind.getSmsButton.setText(R.string.str_login_send_sms);
                            mbind.getSmsButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_main_theme));
                            mbind.getSmsButton.setClickable(true);
                            mbind.voiceCodeButton.setClickable(true);
                        }))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // 变换到子线程执行任务
                .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程更新UI
                .subscribe();// 开始执行
    }

    /**
     * 释放倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null when no countdown was ever started.
        if(subscribe!=null){
            subscribe.dispose();
        }
    }

    /**
     * 获取语音验证码
     */
    public void clickGetVoiceCode(View view){
        // Voice request tagged with the "signup" purpose; it shares the observer, so it also
        // starts the countdown.
        if (CheckConditionUtil.checkPhoneNumber(mbind.phoneEditText.getText().toString().trim())) {
            smsViewModel.requestVoiceSms(mbind.phoneEditText.getText().toString().trim(),
                    "signup").observe(this, smsLiveDataObserver);
        }
    }
    /**
     * 点击注册
     */
    public void clickRegister(View view){
        // Keyboard is hidden before validation, so any toast from the checks is not covered.
        KeyboardUtils.hideSoftInput3(this);
        //判断手机号和短信验证码
        if(CheckConditionUtil.checkPhoneAndSms(mbind.phoneEditText.getText().toString().trim(), mbind.smsCodeEditText.getText().toString().trim(), smsViewModel.getSmsToken2())){
            // Phone and code are checked before consent, so their messages take priority over the
            // agreement prompt.
            if (!mbind.agreementCheckBox.isChecked()){
                ToastUtils.showCenterToast(getString(R.string.str_login_step));
                return;
            }
            // The analytics anonymous id is sent along with the bind request.
            String anonymousId = SensorsDataAPI.sharedInstance().getAnonymousId();
            // These UserConfig fields receive the untrimmed phone text, the untrimmed code text
            // and the SMS token before the request is made.
            UserConfig.getInstance().sessionToken = mbind.phoneEditText.getText().toString();
            UserConfig.getInstance().deviceCode = mbind.smsCodeEditText.getText().toString();
            UserConfig.getInstance().userCode = smsViewModel.getSmsToken2();
            // Values are trimmed here; the invite code may be empty when its field was never shown
            // or filled.
            loginViewModel.bindMobile(mbind.phoneEditText.getText().toString().trim(),
                    mbind.smsCodeEditText.getText().toString().trim(), mbind.inviteCodeEditText.getText().toString().trim(),
                    anonymousId,smsViewModel.getSmsToken2());
        }
    }
    /**
     * 点击用户协议
     */
    public void clickUserArgeement(View view){
        // Same agreement page as the span link, but titled.
        WebActivity.start(this, WebUrls.platformAgreementUrl, "用户协议", null,true,false);
    }

    public void clickInviteTips(View view){

    }

    @Override
    protected void initStatusBar() {
        // Pads the title bar under the status bar and switches the status and navigation bar icons
        // to dark.
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }



}
