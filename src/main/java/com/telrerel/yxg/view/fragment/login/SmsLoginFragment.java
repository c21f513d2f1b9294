/*
 * Runs the SMS-code login screen: the user types a phone number, asks for a text or voice code,
 * and logs in with that code and the SMS token kept by the fragment-scoped SmsAuthViewModel. Code
 * requests pass through a slide-unlock check once any login has failed, and each granted request
 * starts a 120-second countdown that locks both send buttons. Login results arrive through the
 * activity-scoped LoginViewModel; every result delivered there counts as a failure, raises a
 * failure count stored in UserConfig, and can lock login for five minutes. The same
 * activity-scoped model carries the phone number between this fragment and its siblings.
 */
package com.telrerel.yxg.view.fragment.login;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.databinding.LoginSmsBindingBase;
import com.telrerel.yxg.f.j.cache.CacheSyncManager;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CommConfigBean;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.dialog.TipsLoginDialog;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.dialog.SendCodeDialog;
import com.telrerel.yxg.view.dialog.SlideUnlockDialog;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SmsLoginFragment extends BaseFragment<LoginSmsBindingBase> implements TextWatcher {

    /**
     * Set by every result on the mobile-result LiveData and never cleared here, so after one
     * failed attempt every later code request in this instance asks for a slide unlock.
     */
    private boolean isLoginFair;//上一次登录是否失败
    private SmsAuthViewModel smsViewModel;
    private String currentPhone;
    private Disposable disposable;
    private LoginViewModel loginViewModel;
    /**
     * Starts from the count stored in UserConfig, so failures from earlier sessions still count
     * toward the slide check and the five-attempt lock.
     */
    private int loginErrorCount;

    private CacheSyncManager cacheConfigPresenter;
    private CommConfigBean configBean;


    /**
     * Length of the send-code countdown in seconds; it is also the number of ticks emitted, so the
     * label counts down from 120 to 1.
     */
    private int smsIntervalTime = 120;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    protected void initView(LoginSmsBindingBase layoutBinding) {
        initUserAgreement();
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        // The SMS model is scoped to this fragment and keeps the token that login() and
        // startLogin() send with the code; the login model is scoped to the activity so its
        // LiveData is shared with the other login fragments.
        smsViewModel = new ViewModelProvider(this).get(SmsAuthViewModel.class);
         cacheConfigPresenter = new CacheSyncManager(
                this);
        loginErrorCount = UserConfig.getInstance().getLoginSmsError();
        smsViewModel.getErrorLiveData().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                if (result==null) return;
                ToastUtils.showToast(result.getMsg());
                 // Codes 10101, 10112 and 10111 change the voice-code controls. 10101 reloads or
                 // reuses the common config to decide whether to show the voice hint. 10112 hides
                 // the hint. 10111 greys out and disables the voice button until the phone number
                 // changes (see onTextChanged).
                 if (result.getCode() == 10101) {
                     getCommonConfig();
                } else if (result.getCode() == 10112) {
                     mbind.tvVoiceHint.setVisibility(View.GONE);
                } else if (result.getCode() == 10111) {
                     mbind.tvVoiceCode.setTextColor(getResources().getColor(R.color.color_unable_bg));
                     mbind.tvVoiceCode.setEnabled(false);
                }
            }
        });
        String phone = UserConfig.getInstance().getUserPhone();
        if (!StringUtils.isEmpty(phone))
            mbind.etPhone.setText(phone);
        mbind.tvSendSms.setOnClickListener(view -> {//获取验证码
            getSms();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mbind.tvVoiceCode.setOnClickListener(view -> {//获取语音验证码
            SendCodeDialog dialog = new SendCodeDialog(getActivity(), R.style.CancelDialog);
            dialog.setPhone(mbind.etPhone.getText().toString());
            dialog.setYesOption(null, new SendCodeDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    getVoiceSms();
                    dialog.dismiss();
                }
            });
            dialog.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mbind.btnLogin.setOnClickListener(view -> {//登录
            login();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mbind.etPhone.addTextChangedListener(this);
        mbind.etSmsCode.addTextChangedListener(this);
        int width = UIUtils.dp2px(getActivity(), 20);
        UIUtils.expandViewTouchDelegate(mbind.cbAgreement, width, width, width, width);

        // Other fragments push a phone number through the shared model (see getLoginPhone); the
        // cursor is moved to the end so that editing continues after the filled text.
        loginViewModel.getUserName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mbind.etPhone.setText(s);
                if (!StringUtils2.isEmpty(s))
                    mbind.etPhone.setSelection(s.length());
            }
        });
        // Observed with the activity as owner, so it outlives this fragment's view. Code 600003
        // also records the current time, which starts the five-minute lock checked by
        // isShowErrorTipDialog.
        loginViewModel.getMobileResult().observe(getActivity(), new Observer<Result<String>>() {
            @Override
            public void onChanged(Result<String> result) {
                if (result.getCode() == 600003) {
                    long time = System.currentTimeMillis();
                    UserConfig.getInstance().setLoginSmsErrorTime(time);
                    showTipDialog(result.getMsg());
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
                isLoginFair = true;
                // Reads the stored count again instead of using the field, so the stored value
                // stays the source; e.g. stored 4 becomes 5, which activates the lock check on the
                // next login.
                loginErrorCount = UserConfig.getInstance().getLoginSmsError() + 1;
                UserConfig.getInstance().setLoginSmsError(loginErrorCount);
            }
        });
    }
    /**
     * 0 for a text code, 1 for a voice code; set before the slide dialog opens so its delayed
     * unlock callback knows which request to send.
     */
    private int type ;
    private void getSms() {
        LoginTracker.getInstance().addOperateCode("获取验证码");
        type = 0;
        // Nothing is sent when the phone check fails.
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            if (isShowSlideDialog()) {
                showSlideUnLockDialog();
            } else {
                smsViewModel.requestSigninSms(mbind.etPhone.getText().toString().trim()).observe(getActivity(), smsLiveDataObserver);
            }
        }
    }

    private void getVoiceSms() {
        LoginTracker.getInstance().addOperateCode("获取语音验证码");
        type = 1;
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            if (isShowSlideDialog()) {
                showSlideUnLockDialog();
            } else {
                smsViewModel.requestVoiceSms(mbind.etPhone.getText().toString().trim(), "signin").observe(getActivity(), smsLiveDataObserver);
            }
        }
    }


    private void getCommonConfig() {
        // Fetches the config only when none is cached or it has no SMS part; after that the cached
        // bean is reused. If the fetch gives no result, the voice hint is shown anyway.
        if (CollectionUtils.isEmpty(configBean) || CollectionUtils.isEmpty(configBean.getSms())) {
            cacheConfigPresenter.fetchCommConfig(this, true).
                    observe(this, new Observer<CommConfigBean>() {
                        @Override
                        public void onChanged(CommConfigBean result) {
                            if (!CollectionUtils.isEmpty(result)) {
                                configBean = result;
                                if (!CollectionUtils.isEmpty(configBean.getSms()) && configBean.getSms().isVoice()) {
                                     mbind.tvVoiceHint.setVisibility(View.VISIBLE);
                                } else {
                                     mbind.tvVoiceHint.setVisibility(View.GONE);
                                }
                            } else {
                                mbind.tvVoiceHint.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            if (configBean.getSms().isVoice()){
                mbind.tvVoiceHint.setVisibility(View.VISIBLE);
            }else {
                mbind.tvVoiceHint.setVisibility(View.GONE);
            }
        }
    }


    private void login() {
        KeyboardUtils.hideSoftInput3(getContext());
        // Checks run in this order: phone, code and token must pass; then the lock; then the
        // agreement box. If the box is unchecked, the consent dialog can still start login.
        if (CheckConditionUtil.checkPhoneAndSmsExcode(mbind.etPhone.getText().toString().trim(), mbind.etSmsCode.getText().toString().trim(),
                smsViewModel.getSmsToken2())) {
            if (isShowErrorTipDialog()) return;
            if (!mbind.cbAgreement.isChecked()) {
                showLogTipsDialog(0);
            } else {
                startLogin();
            }
        }
    }

    private void startLogin() {
        // The loading dialog is opened here; the outcome arrives later through the mobile-result
        // observer set up in initView.
        LoadingDialog.show(getActivity());
        loginViewModel.loginWithSms(mbind.etPhone.getText().toString().trim(), mbind.etSmsCode.getText().toString().trim(),
                smsViewModel.getSmsToken2());
        UserConfig.getInstance().sessionToken = mbind.etPhone.getText().toString();
        UserConfig.getInstance().deviceCode = mbind.etSmsCode.getText().toString();
        UserConfig.getInstance().userCode = smsViewModel.getSmsToken2();
    }

    public boolean isCheckBox() {
        return mbind.cbAgreement.isChecked();
    }

    public void setCheckBox(boolean isCheck) {
        mbind.cbAgreement.setChecked(isCheck);
    }

    /**
     * Copies the current phone into the shared model so another login fragment can pick it up
     * through its own userName observer.
     */
    public void getLoginPhone() {
        loginViewModel.setUserName(mbind.etPhone.getText().toString().trim());
    }

    /**
     * Shared by text and voice requests and by the slide dialog path. Each delivered SmsBean
     * starts the countdown, and when the response carries a code it is filled in for the user.
     */
    Observer<SmsBean> smsLiveDataObserver = new Observer<SmsBean>() {
        @Override
        public void onChanged(SmsBean result) {
            countDownTimer();
            if (!StringUtils.isEmpty(result.getSmsCode()))
                mbind.etSmsCode.setText(result.getSmsCode());
        }
    };

    /**
     * Both send buttons stop taking clicks until the countdown completes. intervalRange(0, 120, 0,
     * 1 s) emits 0 to 119, so the label shows 120, 119 … 1 and then doOnComplete restores the send
     * text, colors and clickability.
     */
    private void countDownTimer() {
         mbind.tvSendSms.setClickable(false);
         mbind.tvVoiceCode.setClickable(false);
         mbind.tvVoiceCode.setTextColor(getResources().getColor(R.color.color_unable_bg));
        disposable = io.reactivex.Flowable.intervalRange(0, smsIntervalTime, 0, 1, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long count) throws Exception {
                // Stops the ticks once the host activity is gone or finishing, so no view updates
                // run on a dead screen.
                if (getActivity() == null || getActivity().isFinishing()) {
                    disposable.dispose();
                    return;
                }
                AppContextHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                         mbind.tvSendSms.setText((smsIntervalTime - count) + getString(R.string.str_sceond_en).toString());
                         mbind.tvSendSms.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_assist));
                    }
                });
            }
        }).doOnComplete(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                disposable.dispose();
                return;
            }
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                     mbind.tvSendSms.setText(R.string.str_login_send_sms);
                     mbind.tvSendSms.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_main_theme));
                     mbind.tvSendSms.setClickable(true);
                     mbind.tvVoiceCode.setClickable(true);
                     mbind.tvVoiceCode.setTextColor(getResources().getColor(R.color.color_main_theme));
                }
            });
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void lazyload() {

    }

    private void clickUserAgreement(){
        LoginTracker.getInstance().addOperateCode("查看用户协议");
        WebActivity.start(getActivity(), WebUrls.platformAgreementUrl, "", null, true, false);
    }



    private void clickPrivacyPolicy(){

        LoginTracker.getInstance().addOperateCode("查看隐私协议");
        WebActivity.start(getActivity(), WebUrls.privacyPolicyUrl, "", null, true, false);
    }


    /**
     * 协议
     */
    private void initUserAgreement() {
        String str1 = getString(R.string.str_login_agreement_hint);
        String str2 = getString(R.string.str_login_platform_agreement);
        String str3 = getString(R.string.str_login_and);
        String str4 = getString(R.string.str_login_private_agreement_text);
        // Spans are set by character offsets into the joined text. For example, with parts of 10,
        // 6, 1 and 4 characters the total is 21: the agreement link covers 10–16 and the privacy
        // link covers 17–21. Offsets 0–10 and 16–17 use the assist color, and both links use the
        // theme color.
        SpannableString spannableString = new SpannableString(str1 + str2 + str3 + str4);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                clickUserAgreement();
                ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent)); // 防止点击后字体颜色变化
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                clickPrivacyPolicy();
                ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent)); // 防止点击后字体颜色变化
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, spannableString.length() - str4.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_assist_text)),
                0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)),
                str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_assist_text)),
                str1.length() + str2.length(), str1.length() + str2.length() + str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)),
                spannableString.length() - str4.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         mbind.tvAgreement.setText(spannableString);
         mbind.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance()); // 必须加这一句点击才会生效
    }

    @Override
    public void onDestroy() {
        // Disposing the countdown stops the remaining ticks from updating the views after the
        // fragment is destroyed.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LoginTracker.getInstance().setSourcePage("短信登陆页");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both fields, so both are read again on each change whichever field
        // fired.
        String phone = mbind.etPhone.getText().toString().trim();
        String verifyCode = mbind.etSmsCode.getText().toString().trim();
        // A new phone number clears the voice state set by the error observer: the hint is hidden,
        // and the voice button is enabled again and gets its theme color back.
        if (!phone.equals(currentPhone)) {
            currentPhone = phone;

             mbind.tvVoiceHint.setVisibility(View.GONE);
             mbind.tvVoiceCode.setEnabled(true);
             mbind.tvVoiceCode.setTextColor(getResources().getColor(R.color.color_main_theme));
        }

         mbind.btnLogin.setEnabled(!CollectionUtils.isEmpty(phone) && !CollectionUtils.isEmpty(verifyCode));//手机号和验证码不为空可以点击
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    private static final long LOCK_TIME = 5 * 60 * 1000;//锁定5分钟

    private boolean isShowErrorTipDialog() {
        // Below five stored failures login is never locked. At five or more, the lock lasts five
        // minutes from the last time recorded for code 600003.
        if (loginErrorCount < 5) return false;//错误次数小于5次允许登录

        long time = System.currentTimeMillis();
        long lockTime = UserConfig.getInstance().getLoginSmsErrorTime();
        if (lockTime != 0L) {
            // Remaining time is rounded up to whole minutes. For example, a lock set 150 000 ms
            // ago leaves 300 000 − 150 000 = 150 000 ms, which is 2 minutes plus a 30 000 ms
            // remainder, so the dialog says 3. A lock older than five minutes gives a value of
            // zero or less, and login goes ahead.
            long time2 = LOCK_TIME - (time - lockTime);
            if (time2 > 0) {
                long minute = time2 / (60 * 1000);
                long add = time2 % (60 * 1000);
                if (add != 0L) {
                    minute = minute + 1;
                }
                if (minute < 1) minute = 1;
                showTipDialog(String.format("输入错误次数较多，请在 %d 分钟后重试", minute));
                return true;
            }
        }
        return false;
    }

    private boolean isShowSlideDialog() {
        // The slide check applies after a failure in this instance or when at least one failure is
        // stored.
        if (isLoginFair) return true;//刚刚点击过登录 出现滑动
        return loginErrorCount >= 1;
    }

    private void showSlideUnLockDialog() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        SlideUnlockDialog dialog = new SlideUnlockDialog(getActivity(), R.style.CancelDialog);
        dialog.setSlideUnlockListener(new SlideUnlockDialog.SlideUnlockListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
            @Override
            public void onUnlock() {
                // The request is sent 800 ms after unlock, and the dialog is dismissed at that
                // point. The phone is read again at that moment, and type picks text or voice.
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (type == 0) {
                            smsViewModel.requestSigninSms(mbind.etPhone.getText().toString().trim()).observe(getActivity(),
                                    smsLiveDataObserver);
                        } else {
                            smsViewModel.requestVoiceSms(mbind.etPhone.getText().toString().trim(), "signin").observe(getActivity(), smsLiveDataObserver);
                        }
                    }
                }, 800);
            }
        });
        dialog.show();
    }

    private void showTipDialog(String message) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        CancelAccountDialog dialog = new CancelAccountDialog(getActivity(), R.style.CancelDialog);
        dialog.setTitleText(getResources().getString(R.string.tips));
        dialog.setMessageText(message);
        dialog.setYesTextColor(getResources().getColor(R.color.color_main_theme));
        dialog.setYesButton(getResources().getString(R.string.feed_my_kown), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The No button and divider are hidden after show(), leaving a single acknowledge button.
        dialog.setNoVisibility(View.GONE);
        dialog.setLineVisibility(View.GONE);
    }

    private void showLogTipsDialog(final int type) {
        TipsLoginDialog dialog = new TipsLoginDialog(getActivity(), R.style.CancelDialog);
        // Agreeing ticks the box and goes straight to startLogin, skipping login()'s checks that
        // already passed before this dialog opened. Declining leaves the box unchecked and sends
        // nothing.
        dialog.setYesOnclickListener(getString(R.string.btn_ty), new TipsLoginDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                mbind.cbAgreement.setChecked(true);
                LoginTracker.getInstance().addOperateCode("同意协议并登录");
                dialog.dismiss();
                startLogin();
            }
        });

        dialog.setNoOnclickListener(getString(R.string.btn_no), new TipsLoginDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                mbind.cbAgreement.setChecked(false);
                LoginTracker.getInstance().addOperateCode("不同意");
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
