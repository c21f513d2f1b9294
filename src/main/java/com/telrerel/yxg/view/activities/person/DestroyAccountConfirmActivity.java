/*
 * Confirms an account cancellation with an SMS or voice code. The stored phone number is shown
 * masked and read-only. A code request fills the code field when the response carries a code, then
 * starts a 120-second countdown that locks both request buttons. The deregister button is enabled
 * only while the code field has text. Submitting sends the phone, the reason and feedback from the
 * intent, the typed code and the view model's token. The result message appears in a one-button
 * dialog whose confirm step logs out and returns to login.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.databinding.DestroyAccountConfirmBinding;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DestroyAccountConfirmActivity extends BaseActivity<DestroyAccountConfirmBinding> {

    /**
     * Intent extra keys; the values stored under them are read once in initView and passed
     * unchanged to cancelAccount.
     */
    private static final String CANCEL_REASON = "CANCEL_REASON";
    private static final String FEEDBACK = "FEEDBACK";
    private SmsAuthViewModel smsViewModel;
    /**
     * Countdown length in seconds; intervalRange emits exactly this many ticks before completing.
     */
    private int smsIntervalTime = 120;
    private String cancelReason;
    private String feedback;
    /**
     * Held so onDestroy can dispose the running countdown.
     */
    private Disposable subscribe;
    /**
     * Shared by the SMS and voice requests, so either path fills the code and starts the countdown
     * the same way.
     */
    Observer<SmsBean> smsLiveDataObserver = this::fillSmsCode;
    private UserCenterViewModel personViewModel;
    Observer<Result> sendCancelObserver = this::showCancelResult;
    private String mobile;

    /**
     * Entry point; the reason and feedback travel as extras because the deregister call in this
     * screen needs them.
     */
    public static void startBindPhone(Activity activity, String cancelReason, String feedback){
        Intent intent = new Intent(activity, DestroyAccountConfirmActivity.class);
        intent.putExtra(CANCEL_REASON, cancelReason);
        intent.putExtra(FEEDBACK, feedback);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_destroy_account_confirm;
    }

    @Override
    protected void initView(DestroyAccountConfirmBinding binding) {
        initTitleBar();
        // Runs before the watcher is attached so the button starts disabled while the code field
        // is still empty.
        updateButtonStatus();
        personViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        smsViewModel = new ViewModelProvider(this).get(SmsAuthViewModel.class);
        cancelReason = getIntent().getStringExtra(CANCEL_REASON);
        feedback = getIntent().getStringExtra(FEEDBACK);
        mbind.phoneEdit.setEnabled(false);
        mbind.phoneEdit.setShowIcon(false);
        mobile = UserConfig.getInstance().getUserPhone();
        // Keeps the first three and last four characters: "12345678901" becomes "123****8901".
        // Assumes the stored number has at least 11 characters, or substring throws.
        mbind.phoneEdit.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        mbind.phoneEdit.setTextColor(getResources().getColor(R.color.color_assist));
        // Only afterTextChanged does work, so the button state follows every edit, including the
        // programmatic fill in fillSmsCode.
        mbind.smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStatus();
            }
        });
    }

    private void updateButtonStatus() {
        // requireNonNull makes a null Editable throw here instead of being treated as empty.
        if(Objects.requireNonNull(mbind.smsCodeEdit.getText()).length() > 0){
            mbind.deregisterButton.setEnabled(true);
            mbind.deregisterButton.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
            mbind.deregisterButton.setTextColor(getResources().getColor(R.color.white));
        }else {
            mbind.deregisterButton.setEnabled(false);
            mbind.deregisterButton.setBackgroundColor(getResources().getColor(R.color.color_unable_bg));
            mbind.deregisterButton.setTextColor(getResources().getColor(R.color.alp_40_white));
        }
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(getString(R.string.str_account_title))
                .setRightIcon(0).setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataTrackViewOnClick
    public void clickGetSms(View view){
        ViewClickTracker.getInstance().trackViewClick(view,
                "申请注销-手机号验证", "获取验证码");
        // The check reads the masked text on screen, but the request itself uses the full number
        // from UserConfig.
        if(CheckConditionUtil.checkPhoneNumber(mbind.phoneEdit.getText().toString().trim())){
            smsViewModel.requestBizSms(UserConfig.getInstance().getUserPhone())
                    .observe(this, smsLiveDataObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void countDownTimer() {
        // Both request buttons stay unclickable until the countdown's completion handler turns
        // them back on.
        mbind.sendSmsButton.setClickable(false);
        mbind.voiceCodeButton.setClickable(false);
        // Emits 0 through smsIntervalTime-1, the first at once and then one per second, then
        // completes. doOnNext and doOnComplete sit upstream of observeOn, so they run off the main
        // thread.
        subscribe = io.reactivex.Flowable
                .intervalRange(0L, smsIntervalTime, 0L, 1, TimeUnit.SECONDS)
                .doOnNext(this::updateCountDown)
                .doOnComplete(() -> runOnUiThread(() -> {
                    mbind.sendSmsButton.setText(R.string.str_login_send_sms);
                    mbind.sendSmsButton.setTextColor(ContextCompat.getColor(this, R.color.color_main_theme));
                    mbind.sendSmsButton.setClickable(true);
                    mbind.voiceCodeButton.setClickable(true);
                }))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Wrapped in runOnUiThread because the tick arrives on the timer's thread. With 120 seconds,
     * tick 0 shows "120" plus the suffix and the last tick (119) shows "1".
     */
    private void updateCountDown(Long aLong) throws Exception {
        runOnUiThread(() -> {
            mbind.sendSmsButton.setText(smsIntervalTime - aLong + getString(R.string.str_sceond_en).toString());
            mbind.sendSmsButton.setTextColor(ContextCompat.getColor(this,R.color.color_assist));
        });
    }

    private void fillSmsCode(SmsBean bean) {
        // The code is prefilled only when the response carries one; the countdown starts either
        // way.
        if (!StringUtils.isEmpty(bean.getSmsCode())){
            mbind.smsCodeEdit.setText(bean.getSmsCode());
        }
        countDownTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, so no view updates run after the activity is gone.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @SensorsDataTrackViewOnClick
    public void clickGetVoiceCode(View v){
        ViewClickTracker.getInstance().trackViewClick(v,
                "申请注销-手机号验证", "语音验证码");
        if(CheckConditionUtil.checkPhoneNumber(mbind.phoneEdit.getText().toString().trim())){
            smsViewModel.requestVoiceSms(UserConfig.getInstance().getUserPhone(), "sms_cancel_verify")
                    .observe(this, smsLiveDataObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    public void clickDeregisterAccount(View v) {
        ViewClickTracker.getInstance().trackViewClick(v,
                "申请注销-手机号验证", "确认注销");
        // Keyboard is hidden first so it does not cover the result dialog.
        KeyboardUtils.hideSoftInput3(this);
        // The token comes from the SMS view model, set by an earlier code request; the call goes
        // out only if the phone, code and token pass the check.
        if(CheckConditionUtil.checkPhoneAndSms(mobile, mbind.smsCodeEdit.getText().toString().trim(), smsViewModel.getSmsToken2())){
            smsViewModel.cancelAccount(mobile, cancelReason, feedback, mbind.smsCodeEdit.getText().toString(), smsViewModel.getSmsToken2())
                    .observe(this, sendCancelObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Any result reaches the dialog; success and failure are not told apart here, only the message
     * differs.
     */
    private void showCancelResult(Result result) {
        showDialog(result.getMsg());
    }

    private void showDialog(String message) {
        final CancelAccountDialog dialog = new CancelAccountDialog(DestroyAccountConfirmActivity.this,R.style.CancelDialog);
        dialog.setTitleText(getResources().getString(R.string.str_complaint_success));
        dialog.setMessageText(message);
        // The "no" button and its divider are hidden, leaving one confirm button.
        dialog.setNoVisibility(View.GONE);
        dialog.setLineVisibility(View.GONE);
        dialog.setYesButton(getResources().getString(R.string.trade_i_know), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                // Dismisses first, then closes both video screens if they are on the stack, then
                // starts the logout.
                dialog.dismiss();
                //注销成功后 退出到登陆界面
                ActivityStack.finishActivity(ProgramVideoActivity.class);
                ActivityStack.finishActivity(TeacherVideoActivity.class);
                exit();
            }
        });
        dialog.show();
    }

    private void exit() {
        // The provider is asked for properties on each event it covers. Each call also
        // re-registers MainActivity as ignored for auto-tracking, and it returns null if building
        // the JSON throws.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(MainActivity.class);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("xgCode", "yxg_basic");
                    jsonObject.put("bizName", "yxg");
                    return jsonObject;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        // finishLogout ignores the result, so local logout and navigation run whatever the server
        // answers.
        personViewModel.logout().observe(this, res -> finishLogout(res));
    }

    private void finishLogout(Result result) {
        // Clears the local session before opening login. This activity is finished explicitly,
        // since finishOthersExcept closes every other screen except MainActivity.
        UserConfig.getInstance().logout();
        UserConfig.getInstance().navigateToLogin(this);
        ToastUtils.showToast(getString(R.string.str_logout_success));
        finish();
        ActivityStack.finishOthersExcept(MainActivity.class);
    }

    @Override
    protected void initStatusBar() {
        // Pads the title bar under the status bar and uses dark status and navigation icons.
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
