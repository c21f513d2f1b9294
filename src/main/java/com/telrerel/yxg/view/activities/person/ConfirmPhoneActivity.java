/*
 * Verifies a phone number with an SMS or voice code before one of three flows. The flow is chosen
 * by an integer source that the static start helpers put in the launching Intent: 1 is forgot
 * password, 2 is change password, 3 is bind phone. For source 2 with a logged-in user, the number
 * comes from UserConfig and is shown masked and locked. A code request goes to SmsAuthViewModel,
 * and its observer fills in any returned code and starts a 120-second countdown that disables both
 * send buttons. The next step checks the phone, code and SMS token, then either logs in through
 * LoginViewModel (source 3) or opens UpdataLoginPwdActivity.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ActivityConfirmPhoneBinding;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@SensorsDataIgnoreTrackAppClick
public class ConfirmPhoneActivity extends BaseActivity<ActivityConfirmPhoneBinding> {
    /**
     * Holds 1, 2 or 3 from the start helpers, or 0 when the extra is missing; with 0, clickGetSms
     * sends no request.
     */
    private int source;
    private static final String KEY_SOURCE = "KEY_SOURCE";
    /**
     * getMobile refreshes this before every request, so it always reflects the current source and
     * field.
     */
    private String mobile;

    private LoginViewModel loginViewModel;
    /**
     * Countdown length in seconds, which is also the number of ticks the timer emits.
     */
    private int smsIntervalTime = 120;
    /**
     * Keeps the countdown subscription so onDestroy can dispose it; each countDownTimer call
     * replaces the reference.
     */
    private Disposable subscribe;

    private SmsAuthViewModel smsViewModel;

    Observer<SmsBean> smsLiveDataObserver = new Observer<SmsBean>() {
        @Override
        public void onChanged(SmsBean smsBean) {
            handleSmsCode(smsBean);
        }

        public void handleSmsCode(SmsBean smsBean) {
            // The code is auto-filled only when the response carries a non-empty one, but the
            // countdown starts either way.
            if (!StringUtils.isEmpty(smsBean.getSmsCode()))
                mbind.etConfirmSms.setText(smsBean.getSmsCode());
            countDownTimer();
        }
    };

    Observer<LoginSessionBean> loginObserver = new Observer<LoginSessionBean>() {
        @Override
        public void onChanged(LoginSessionBean loginSessionBean) {
            handleLoginSuccess(loginSessionBean);
        }

        public void handleLoginSuccess(LoginSessionBean user) {
            // Once the source-3 login succeeds, this screen simply closes.
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_phone;
    }

    /**
     * Opens the screen with source 1; startChangePwd and startBindPhone below differ only in
     * passing 2 and 3.
     */
    public static void startForgetPwd(Activity activity) {
        Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
        intent.putExtra(KEY_SOURCE, 1);
        activity.startActivity(intent);
    }

    public static void startChangePwd(Activity activity) {
        Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
        intent.putExtra(KEY_SOURCE, 2);
        activity.startActivity(intent);
    }

    public static void startBindPhone(Activity activity) {
        Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
        intent.putExtra(KEY_SOURCE, 3);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(ActivityConfirmPhoneBinding bind) {
        setTitle("修改登录密码");
        initTitleBar();
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        smsViewModel = new ViewModelProvider(this).get(SmsAuthViewModel.class);
        //获取来源 从哪个页面进入该页面：1-忘记密码 2-修改密码 3-绑定手机号
        source = getIntent().getIntExtra(KEY_SOURCE, 0);
        // Only the change-password flow with a logged-in user locks the phone field to the stored
        // number.
        if (2 == source && UserConfig.getInstance().isLoggedIn()) {
            mbind.etConfirmPhone.setEnabled(false);
            mbind.etConfirmPhone.setShowIcon(false);
            mobile = UserConfig.getInstance().getUserPhone();
            // For an 11-digit number, indices 0–2 and 7–10 are kept and the four middle digits
            // become "****"; this needs at least 11 characters.
            mbind.etConfirmPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
            mbind.etConfirmPhone.setTextColor(getResources().getColor(R.color.color_assist));
        }
        // The observer is raw, so each value is cast to Result<LoginSessionBean> before use.
        loginViewModel.getLoginResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                showLoginResult((Result<LoginSessionBean>) value);
            }

            public void showLoginResult(Result<LoginSessionBean> loginSuccess) {
                // The loading dialog is dismissed first, then the account-cancel confirm is shown
                // with the result's message, ticket and cancel status.
                LoadingDialog.dismiss();
                AccountCancelDialog dialog = new AccountCancelDialog();
                dialog.showCancelConfirm(ConfirmPhoneActivity.this, loginSuccess.getMsg(),
                        loginSuccess.getData().getCancelWithDrawTicket(), loginSuccess.getData().getCancelStatus(), false);
            }
        });
    }


    private void initTitleBar() {
        mbind.confirmPhoneTitleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_confirm_phone))
                .setBarBackgroundColor(Color.TRANSPARENT)
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    /**
     * 获取短信验证码
     */
    @SensorsDataTrackViewOnClick
    public void clickGetSms(View view) {
        // The number actually sent comes from getMobile, which for source 2 uses the stored phone
        // rather than the field text.
        if (CheckConditionUtil.checkPhoneNumber(mbind.etConfirmPhone.getText().toString().trim())) {
            getMobile();
            // Each source has its own SMS request, and each call returns a fresh LiveData observed
            // with the shared smsLiveDataObserver.
            if (source == 1) {
                smsViewModel.requestForgetPwdSms(mobile).observe(this, smsLiveDataObserver);
            } else if (source == 2) {
                smsViewModel.requestChangePwdSms(mobile).observe(this, smsLiveDataObserver);
            } else if (source == 3) {
                smsViewModel.requestSigninSms(mobile).observe(this, smsLiveDataObserver);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void getMobile() {
        // Source 2 always reads the stored phone, whether or not initView locked the field.
        if (source == 2) {
            mobile = UserConfig.getInstance().getUserPhone();
        } else {
            mobile = mbind.etConfirmPhone.getText().toString().trim();
        }
    }


    private void countDownTimer() {
        // Both send buttons are disabled together, and only doOnComplete enables them again.
        mbind.btnSendSms.setClickable(false);
        mbind.btnSendVoiceCode.setClickable(false);
        // intervalRange(0, 120, 0, 1, SECONDS) emits 0 through 119, the first one immediately and
        // then one per second, and then completes.
        subscribe = io.reactivex.Flowable.intervalRange(0, smsIntervalTime, 0, 1, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        updateCountdown(along);
                    }

                    public void updateCountdown(Long along) throws Exception {
                        // doOnNext sits before observeOn, so it runs on the timer's background
                        // thread; runOnUiThread moves the view updates to the main thread.
                        runOnUiThread(() -> {
                            // The label counts down the remaining seconds: tick 0 shows 120 and
                            // tick 119 shows 1, each followed by the seconds suffix string.
                            mbind.btnSendSms.setText(smsIntervalTime - along + getString(R.string.str_sceond_en).toString());
                            mbind.btnSendSms.setTextColor(ContextCompat.getColor(ConfirmPhoneActivity.this, R.color.color_assist));
                        });
                    }
                })
                .doOnComplete(() -> {
                    // After the last tick, the label, colour and clickability of both buttons are
                    // restored.
                    runOnUiThread(() -> {
                        mbind.btnSendSms.setText(R.string.str_login_send_sms);
                        mbind.btnSendSms.setTextColor(ContextCompat.getColor(this, R.color.color_main_theme));
                        mbind.btnSendSms.setClickable(true);
                        mbind.btnSendVoiceCode.setClickable(true);
                    });
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks from touching views after destroy; the field is null if no
        // code was ever requested.
        if (subscribe != null) {
            subscribe.dispose();
        }

    }

    /**
     * 点击获取语音验证码
     */
    @SensorsDataTrackViewOnClick
    public void clickGetVoiceCode(View v) {
        ViewClickTracker.getInstance().trackViewClick(v, "验证手机号码", "语音验证码");
        if (CheckConditionUtil.checkPhoneNumber(mbind.etConfirmPhone.getText().toString().trim())) {
            getMobile();
            // The voice request always passes "change_pwd" as its type, whatever the source.
            smsViewModel.requestVoiceSms(mobile, "change_pwd").observe(this, smsLiveDataObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 验证手机号跟验证码
     * */
    @SensorsDataTrackViewOnClick
    public void clickNextStep(View v){
        ViewClickTracker.getInstance().trackViewClick(v, "验证手机号码", "下一步");
        KeyboardUtils.hideSoftInput3(ConfirmPhoneActivity.this);
        getMobile();
        // The phone, the typed code and the token held by smsViewModel are checked together; if
        // the check fails, nothing else happens.
        if (CheckConditionUtil.checkPhoneAndSms(mobile, mbind.etConfirmSms.getText().toString().trim(), smsViewModel.getSmsToken2())) {
            if (source == 3) {
                // Source 3 logs in through loginWithWechat, and loginObserver closes the screen on
                // success.
                loginViewModel.loginWithWechat(mobile, mbind.etConfirmSms.getText().toString().trim(), smsViewModel.getSmsToken2()).observe(this, loginObserver);
            } else {
                // The other sources pass the number, code, token and source on to the password
                // screen, and then this one finishes so Back does not return here.
                UpdataLoginPwdActivity.start(this, mobile, mbind.etConfirmSms.getText().toString().trim(), smsViewModel.getSmsToken2(), source);
                finish();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initStatusBar() {
        // The title bar is passed to ImmersionBar so it is laid out below the status bar with dark
        // status and navigation icons.
        ImmersionBar.with(this)
                .titleBar(mbind.confirmPhoneTitleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
