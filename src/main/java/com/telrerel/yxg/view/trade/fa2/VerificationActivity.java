/*
 * Runs the two-factor verification screen: the user picks phone or email, requests a code, then
 * submits it either to bind this device or to unbind a device passed in the launching bundle.
 * readBundle fixes the mode before the base setup. A BoundDevice extra selects unbind mode and
 * takes its view from UnbindPresenter.viewHolder; otherwise bind mode takes
 * BindPresenter.currentView. Contacts and the account come from VerificationPrefs, and
 * DeviceService callbacks report results back to those views. Leaving by back key, back button or
 * an unplanned destroy reports a cancel unless the step already succeeded, and onDestroy clears
 * both static holders.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.databinding.LinearFrameBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.activities.market.AppBaseActivity;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.telrerel.yxg.view.trade.fa2.bean.ConfigItem;
import com.telrerel.yxg.view.trade.fa2.presenter.BindContracts;
import com.telrerel.yxg.view.trade.fa2.presenter.BindPresenter;
import com.telrerel.yxg.view.trade.fa2.presenter.DeviceService;
import com.telrerel.yxg.view.trade.fa2.presenter.UnbindPresenter;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;

import java.util.List;

public class VerificationActivity extends AppBaseActivity {

    /**
     * Values for verifyMode, which chooses between verify and unbind in onVerified, sets the
     * subtitle text and decides which cancel path runs on exit.
     */
    private static final int BIND_MODE = 0;
    private static final int UNBIND_MODE = 1;

    private EditText mAuthCodeEdit;
    private TextView mEmailChooser;
    private TextView mPhoneChooser;
    private TextView mBindMessageView;
    private TextView mTipView;
    private TextView mSendCodeBtn;
    /**
     * Bind-mode view taken from BindPresenter.currentView in readBundle; after success it is asked
     * to open the trade main screen, and on cancel it gets onClean then onError.
     */
    private BindContracts.BindView mCallback;
    /**
     * Unbind-mode view taken from UnbindPresenter.viewHolder. It receives onUnbindResult with 0
     * and a token on success, with the server error code on failure, or with -1 on cancel.
     */
    private BindContracts.DeviceListView mQueryCallback;
    private String mMobile;
    private String mEmail;
    /**
     * The device to remove; it is non-null only in unbind mode.
     */
    private BoundDevice mDeviceInfo;
    private CountDownTimer mCountDownTimer;

    /**
     * Set by check and read by sendCode to pick channel 1 (phone) or 2 (email).
     */
    private boolean isPhoneChecked = true;
    /**
     * Blocks repeated send requests; it is cleared when the send fails or when the two-minute
     * countdown ends.
     */
    private boolean hasSentCode = false;

    private int verifyMode = BIND_MODE;
    /**
     * Once true, cleanTradeMessage does nothing, so a finished bind is not reported as cancelled.
     */
    private boolean isVerifySuccess = false;
    private boolean isUnbindSuccess = false; //是否解绑成功
    /**
     * Starts true so a destroy that no back action preceded still runs the cancel steps; the back
     * handlers set it false after running those steps themselves, so onDestroy does not run them a
     * second time.
     */
    private boolean isUnusualDestroy = true; //是否非正常销毁

    public static void start(Context context) {
        // The empty bundle carries no device, so readBundle picks BIND_MODE.
        start(context, false, new Bundle(), VerificationActivity.class);
    }

    public static void start(Context context, BoundDevice deviceInfo) {
        // Stored under "object", the key readBundle reads back to enter unbind mode.
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", deviceInfo);
        start(context, false, bundle, VerificationActivity.class);
    }

    public static void start(Context context, boolean isFinishSelf, Bundle bundle, Class cls ) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    protected void readBundle(@Nullable Bundle bundle) {
        // With a null bundle nothing is set, so verifyMode stays BIND_MODE and both presenter
        // views stay null, which makes every callback-guarded step a no-op.
        if (bundle != null) {
            BoundDevice device = (BoundDevice) bundle.getSerializable("object");
            // 携带了设备信息说明是从解绑进入的验证页面
            if (device != null) {
                this.mDeviceInfo = device;
                this.mQueryCallback = UnbindPresenter.viewHolder.get();
                this.verifyMode = UNBIND_MODE;
            } else {
                this.mDeviceInfo = null;
                this.mCallback = BindPresenter.currentView.get();
                this.verifyMode = BIND_MODE;
            }
        }
    }

    @Override
    protected void initView(LinearFrameBaseBinding mainBinding) {
        // Runs before the base setup so that later view code, such as setSubtitle, sees the chosen
        // mode and presenter view.
        readBundle(getIntent().getExtras());
        super.initView(mainBinding);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.trade_activity_2fa_verification;
    }

    @Override
    protected void initContentView(View contentView) {
        // Reset on each content setup so leftover success flags cannot skip the cancel reporting.
        this.isVerifySuccess = false;
        this.isUnbindSuccess = false;
        this.mPhoneChooser = contentView.findViewById(R.id.trade_2fa_verify_choose_phone_id);
        this.mEmailChooser = contentView.findViewById(R.id.trade_2fa_verify_choose_email_id);
        this.mBindMessageView = contentView.findViewById(R.id.trade_2fa_verify_bind_msg_id);
        this.mAuthCodeEdit = contentView.findViewById(R.id.trade_2fa_verify_input_auth_code_id);
        this.mTipView = contentView.findViewById(R.id.trade_2fa_verify_tip_id);
        TextView tipTextView = contentView.findViewById(R.id.trade_2fa_verify_title_id);
        this.mSendCodeBtn = contentView.findViewById(R.id.trade_2fa_verify_send_code_id);
        TextView tv_submit = contentView.findViewById(R.id.trade_2fa_verify_submit_id);

        mPhoneChooser.setOnClickListener(v -> check(true));
        mEmailChooser.setOnClickListener(v -> check(false));
        String email = VerificationPrefs.getEmail();
        // The stored email may be the literal text "null", which is treated as missing; only the
        // email chooser is hidden, while a missing phone is just disabled in checkState.
        if (TextUtils.isEmpty(email) || "null".equals(email)) {
            mEmailChooser.setVisibility(View.GONE);
        }

        mSendCodeBtn.setOnClickListener(v -> onAuthCodeSent());
        tv_submit.setOnClickListener(v -> {
            String code = this.mAuthCodeEdit.getText().toString();
            onVerified(code);
        });
        setSubtitle(tipTextView);
        this.mMobile = VerificationPrefs.getMobile();
        this.mEmail = VerificationPrefs.getEmail();
        // The fields are filled first because onBindMessageChanged, reached through check, reads
        // them.
        checkState(this.mMobile, mEmail);
    }

    private void checkState(String mMobile, String mEmail) {
        // A disabled chooser can still be selected, but sendCode then refuses with a toast. Email
        // is preselected only when mobile is empty and email is present; in every other case phone
        // is selected, even when both are empty. Example: mobile empty and email present gives a
        // disabled phone chooser and check(false).
        boolean isMobileEmpty = TextUtils.isEmpty(mMobile);
        boolean isEmailEmpty = TextUtils.isEmpty(mEmail) || "null".equals(mEmail);
        if (isMobileEmpty) {
            this.mPhoneChooser.setEnabled(false);
        }

        if (isEmailEmpty) {
            this.mEmailChooser.setEnabled(false);
        }

        if (isMobileEmpty && !isEmailEmpty) {
            check(false);
        } else {
            check(true);
        }
    }

    // 切换手机/邮箱的选中状态
    private void check(boolean isPhoneChecked) {
        this.isPhoneChecked = isPhoneChecked;
        if (isPhoneChecked) {
            mPhoneChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border1);
            mPhoneChooser.setTextColor(ContextCompat.getColor(
                    AppContextHolder.getContext(), R.color.color_main_theme));
            mEmailChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border2);
            mEmailChooser.setTextColor(Color.parseColor("#000000"));
        } else {
            mPhoneChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border2);
            mPhoneChooser.setTextColor(Color.parseColor("#000000"));
            mEmailChooser.setBackgroundResource(R.drawable.trade_shape_2fa_border1);
            mEmailChooser.setTextColor(ContextCompat.getColor(
                    AppContextHolder.getContext(), R.color.color_main_theme));
        }
        // Keeps the bind message in step with the chosen channel.
        onBindMessageChanged(isPhoneChecked);
    }

    protected void setSubtitle(TextView subtitleView) {
        // The same string is used for both the in-page subtitle and the window title.
        if (verifyMode == BIND_MODE) {
            subtitleView.setText(R.string.trade_2fa_verify_title1);
            setTitle(R.string.trade_2fa_verify_title1);
        } else {
            subtitleView.setText(R.string.trade_2fa_delete_device_title);
            setTitle(R.string.trade_2fa_delete_device_title);
        }
    }

    @Override
    protected void initContentData() {
        ConfigItem configItem = VerificationPrefs.getServiceTel();
        // The tip is shown only when a SERVICE_TEL config entry exists; the entry's own content is
        // not used in the text.
        if (configItem != null) {
            String str = getString(R.string.trade_2fa_verify_tip);
            mTipView.setText(str);
        }
    }

    private void onBindMessageChanged(boolean isPhoneChecked) {
        // Builds title + type + "：" + value from the selected contact, reloading it from prefs if
        // the field is empty and showing "-" when it is still empty.
        String title = getString(R.string.trade_2fa_verify_title5);
        if (isPhoneChecked) {
            String type = getString(R.string.trade_2fa_verify_title3);
            if (TextUtils.isEmpty(mMobile)) {
                mMobile = VerificationPrefs.getMobile();
            }
            String msgText = !TextUtils.isEmpty(mMobile) ? mMobile : "-";
            this.mBindMessageView.setText(String.format("%s%s：%s", title, type, msgText));
        } else {
            String type = getString(R.string.trade_2fa_verify_title4);
            if (TextUtils.isEmpty(mEmail)) {
                mEmail = VerificationPrefs.getEmail();
            }
            String msgText = !TextUtils.isEmpty(mEmail) ? mEmail : "-";
            this.mBindMessageView.setText(String.format("%s%s：%s", title, type, msgText));
        }
    }

    private void onAuthCodeSent() {
        // hasSentCode is set here only when sendCode reports that a request was dispatched, not
        // that it succeeded; sendCode's callbacks set the final value.
        if (!hasSentCode) {
            boolean result = sendCode(VerificationPrefs.getAccountName(),
                    Tools.get().getUUID(), ServerUrls.appCode());
            if (result) {
                this.hasSentCode = true;
            }
        }
    }

    private void onVerified(String code) {
        // An empty code never reaches the server; a toast asks for it instead.
        if (!TextUtils.isEmpty(code)) {
            if (verifyMode == BIND_MODE) {
                verify(code);
            } else {
                unbind(code);
            }
        } else {
            ToastUtils.showToast(getString(R.string.code_empty_hint));
        }
    }

    protected void verify(@NonNull String authCode) {
        // Binds this device's UUID and name using the entered code. Success shows the success
        // dialog on the UI thread, and an error toasts the server message or a default text. The
        // empty-list callback does nothing, so that outcome gives no feedback.
        DeviceService service = new DeviceService();
        String appCode = VerificationPrefs.getAccountName();
        String device = Tools.get().getUUID();
        service.bindDevice(this, appCode, device,
                Tools.get().getDeviceName(), authCode,
                ServerUrls.appCode(), new ListLoadCallback<String>() {
                    @Override
                    public void onUpdateDataList(List<String> response, int position, String msg) {
                        runOnUiThread(() -> verifySuccess());
                    }

                    @Override
                    public void onUpdateEmptyList(String msg) {
                    }

                    @Override
                    public void onUpdateError(int errorCode, String message) {
                        runOnUiThread(() -> ToastUtils.showToast(!TextUtils.isEmpty(message) ? message
                                : VerificationActivity.this.getResources().getString(R.string.trade_2fa_bind_failed)));
                    }
                });
    }

    //解绑设备
    private void unbind(@NonNull String authCode) {
        DeviceService deviceService = new DeviceService();
        // Removes mDeviceInfo with the entered code; the outcome is passed to mQueryCallback when
        // one is present.
        deviceService.delDevice(this, mDeviceInfo, VerificationPrefs.getAccountName(), VerificationPrefs.getAppCode(),
                authCode, new AbstractListDataCallback<String>() {
                    @Override
                    public void onUpdateDataList(List<String> response, int position, String msg) {
                        if (mQueryCallback != null) {
                            BoundDevice info = mDeviceInfo;
                            // The result token is the first response entry, except that a device
                            // with bindStatus 0 reports its own deviceToken instead.
                            String token = response.get(0);
                            if (info != null && info.bindStatus == 0) {
                                token = info.deviceToken;
                            }
                            mQueryCallback.onUnbindResult(0, token);
                        }
                        // Set before finish so the later onDestroy does not also report a -1
                        // cancel.
                        isUnbindSuccess = true;
                        finish();
                    }

                    @Override
                    public void onUpdateError(int errorCode, String message) {
                        if (mQueryCallback != null) {
                            mQueryCallback.onUnbindResult(errorCode, message);
                        }
                        // The screen stays open, so leaving it later still reports a -1 cancel
                        // after this error result.
                        isUnbindSuccess = false;
                    }
                });
    }

    private boolean sendCode(String appCode, String deviceId, String appId) {
        // Returns true once the request is dispatched, and false when a code is pending or the
        // selected channel's chooser is disabled, in which case a toast explains which contact is
        // missing.
        if (hasSentCode) {
            return false;
        }
        if (isPhoneChecked) {
            if (!this.mPhoneChooser.isEnabled()) {
                ToastUtils.showToast(getString(R.string.trade_2fa_no_mobile));
                return false;
            }
        } else {
            if (!this.mEmailChooser.isEnabled()) {
                ToastUtils.showToast(getString(R.string.trade_2fa_no_email));
                return false;
            }
        }
        // 1：手机，2：邮箱
        int channel = isPhoneChecked ? 1 : 2;

        DeviceService deviceService = new DeviceService();
        deviceService.sendCode(this, appCode, deviceId, appId, channel, new AbstractListDataCallback<String>() {
            @Override
            public void onUpdateDataList(List<String> response, int position, String msg) {
                // The countdown is started on the UI thread because it changes the send button.
                hasSentCode = true;
                runOnUiThread(() ->VerificationActivity.this.countDownTimer());
            }

            @Override
            public void onUpdateError(int errorCode, String message) {
                // Clearing the flag allows an immediate retry; the error dialog's step handler
                // takes no action.
                hasSentCode = false;
                runOnUiThread(() ->
                        new VerificationDialog.Builder(VerificationActivity.this).showError(message, new StepCallback() {
                            @Override
                            public void nextStep(Object tag, int type, String val) {
                                onStepResult((String) tag, type, val);
                            }

                            public void onStepResult(String result, int method, String message) {
                            }
                        }));

            }
        });
        return true;
    }

    private void countDownTimer() {
        // Two minutes with one-second ticks; the label shows whole seconds left through integer
        // division, for example 95400 ms remaining shows 95.
        mCountDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                String retry = getString(R.string.trade_2fa_retry);
                mSendCodeBtn.setText(retry + " " + second);
                mSendCodeBtn.setTextColor(Color.parseColor("#000000"));
                mSendCodeBtn.setBackgroundResource(R.drawable.trade_shape_2fa_border2);
            }

            @Override
            public void onFinish() {
                // Ending the countdown re-enables sending and restores the button's normal look.
                hasSentCode = false;
                mSendCodeBtn.setText(R.string.trade_2fa_send_code);
                mSendCodeBtn.setTextColor(ContextCompat.getColor(
                        AppContextHolder.getContext(), R.color.color_main_theme));
                mSendCodeBtn.setBackgroundResource(R.drawable.trade_shape_2fa_border1);
            }
        }.start();
    }

    private void verifySuccess() {
        // The flag is set before the dialog so that cleanup cannot report a cancel. Confirming the
        // dialog opens the trade main screen and finishes only when mCallback is present.
        this.isVerifySuccess = true;
        new VerificationDialog.Builder(this).showSuccess(new StepCallback() {
            @Override
            public void nextStep(Object tag, int type, String val) {
                onStepResult((String) tag, type, val);
            }

            public void onStepResult(String result, int method, String message) {
                if (mCallback != null) {
                    mCallback.showTradeMainActivity();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onBackClicked() {
        super.onBackClicked();
        // Back button: runs the cancel reporting now and marks the exit as planned so onDestroy
        // skips it.
        isUnusualDestroy = false; //主动销毁
        cleanTradeMessage(); //清除交易信息
        cancelUnbindDevice(); //撤销指定的设备解绑
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same handling as the back button, while the default key processing
        // still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isUnusualDestroy = false; //主动销毁
            cleanTradeMessage(); //清除交易信息
            cancelUnbindDevice(); //撤销指定的设备解绑
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (isUnusualDestroy) {
            cleanTradeMessage(); //清除交易资料
            cancelUnbindDevice(); //撤销指定的设备解绑
        }
        this.mCallback = null;
        this.mQueryCallback = null;
        this.mDeviceInfo = null;
        // Clearing the static holders leaves no presenter pointing at a view from this screen.
        UnbindPresenter.viewHolder.set(null);
        BindPresenter.currentView.set(null);
    }

    private void cleanTradeMessage() {
        // Only in bind mode and before success does the bind view get onClean and then onError.
        if (!isVerifySuccess) {
            if (mCallback != null && verifyMode == BIND_MODE) {
                mCallback.onClean();
                mCallback.onError();
            }
        }
    }

    private void cancelUnbindDevice() {
        // Only in unbind mode and before success does the unbind view get -1 with the cancel
        // message.
        if (!isUnbindSuccess) {
            if (mQueryCallback != null && verifyMode == UNBIND_MODE) {
                mQueryCallback.onUnbindResult(-1, getString(R.string.trade_2fa_unbind_cancel));
            }
        }
    }
}
