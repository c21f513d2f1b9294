/*
 * Runs biometric login from a tiny touch-through window that has no layout of its own. onCreate
 * shrinks the window, loads the newest stored BiometricInfo and checks device support. If support
 * is confirmed it authenticates. A successful authentication signs the stored user id with the
 * stored private key and sends it through BiometricLoginHelper, whose results come back through
 * the BiometricLoginCallback methods here. A missing key, missing enrolment or lockout leads to
 * one tip dialog, which either opens enrolment or the login screen; both dialog buttons finish the
 * activity.
 */
package com.telrerel.yxg.view.activities.login;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.fly.verify.FlyVerify;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.callback.BiometricLoginCallback;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.db.biomitric.BiometricInfo;
import com.telrerel.yxg.login.BiometricLoginHelper;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.LoginSessionEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.utils.KeyStoreUtils;
import com.telrerel.yxg.utils.SignatureUtils;
import com.telrerel.yxg.utils.biometric.BiometricUtils;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;

/**
 * 仅为生物识别中转页面或其他处理页面
 */
public class RelayBiometricActivity extends AppCompatActivity implements BiometricLoginCallback {
    /**
     * Tag for the touch and finish log lines.
     */
    private static final String TAG="RelayBiometricActivity";
    private BiometricUtils biometricUtils;
    /**
     * Newest stored record; loginBiometricData checks it for null before use.
     */
    private BiometricInfo biometricInfo;
    // 私钥
    private String privateKey;
    /**
     * Set by the not-enrolled callback and cleared on support success; read by startBiomertic to
     * choose the enrolment dialog.
     */
    private boolean noHasBiometricInfo;

    /**
     * Created after initBiometric, and loginBiometricData skips login while it is still null.
     */
    private BiometricLoginHelper onBiometricLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in ActivityStack.
        ActivityStack.push(this);
        Window window = getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside this small window pass through to the windows
        // behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // Window size is given in pixels and placed at the left edge, centred vertically.
        params.height=50;
        params.width=50;
        params.gravity= Gravity.CENTER_VERTICAL|Gravity.LEFT;
        window.setAttributes(params);
        initBiometric();
        onBiometricLoginPresenter = new BiometricLoginHelper(this, this);
    }

    /** 初始化生物识别  */
    private void initBiometric() {
        // With no record, privateKey stays null, so startBiomertic shows the invalidation dialog.
        biometricInfo = BiometricDbManager.getNewEstBiometricDb();
        if (!ObjectUtils.isEmpty(biometricInfo)) {
            privateKey = biometricInfo.getPrivateKey();
        }
        biometricUtils = new BiometricUtils(this, new BiometricUtils.BiometricCallback() {
            @Override
            public void onBiometricSupportSuccess() {
                // Cleared before startBiomertic so that, given a key, it goes straight to
                // authentication.
                noHasBiometricInfo = false;
                startBiomertic();
            }

            // Neither hardware callback acts, so the activity stays open without a dialog.
            @Override
            public void onBiometricHardwareUnavailable(String message) {
            }

            @Override
            public void onBiometricNoHardware(String message) {

            }

            @Override
            public void onBiometricNotEnrolled(String msg) {
                noHasBiometricInfo = true;
                showTipDialog(getResources().getString(R.string.str_biometric_setting), getResources().getString(R.string.str_qsz), 1);
            }

            @Override
            public void onAuthenticationSucceeded() {
                // A successful biometric match moves on to signing and the server login.
                loginBiometricData();
            }

            //生物识别 登录 失败时触发
            @Override
            public void onAuthenticationFailed() {
                // A single failed attempt is only tracked; the activity is not finished.
                LoginTracker.getInstance().addOperateCode("生物识别");
                LoginTracker.getInstance().trackLogin("生物识别", "失败");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence msg) {
                // 7: 尝试次数过多被锁定  11: 系统未录入生物特征
                if (errorCode == 7) {
                    // Lockout tracks a failure, sets AppConfigStore.newVersionFlag and shows the
                    // mode-0 dialog, whose confirm opens the login screen.
                    LoginTracker.getInstance().addOperateCode("生物识别");
                    LoginTracker.getInstance().trackLogin("生物识别", "失败");
                    //锁定
                    AppConfigStore.newVersionFlag=true;
                    showTipDialog(getResources().getString(R.string.str_biometric_error),getResources().getString(R.string.feed_my_kown),0);
                } else if (errorCode == 11) {
                    showTipDialog(getResources().getString(R.string.str_biometric_setting), getResources().getString(R.string.str_qsz), 1);
                }else {
                    // Any other error code just closes the page.
                    finish();
                }
            }
        });
        biometricUtils.checkBiometricSupport();
    }

    /** 生物识别登录 */
    private void loginBiometricData(){
        if (onBiometricLoginPresenter!=null&&biometricInfo!=null){
            // An empty user id returns silently, with no toast or dialog.
            String userId = biometricInfo.getUserId();
            if (ObjectUtils.isEmpty(userId)) return;
            // The signature covers the user id; an empty result stops the login with a toast
            // asking for password login.
            String SignDate = SignatureUtils.signData(userId, biometricInfo.getPrivateKey());
            if (ObjectUtils.isEmpty(SignDate)){
                ToastUtils.showToast("登录异常，请使用账号密码登录");
                return;
            }
            LoadingDialog.show(this);
            onBiometricLoginPresenter.biometricLogin(this, SignDate, userId);
        }
    }

    /** 认证 */
    private void startBiomertic() {
        // The key check comes first, so a missing key shows the invalidation dialog even when no
        // biometrics are enrolled.
        if (ObjectUtils.isEmpty(privateKey)) {// 密钥为空
            showTipDialog(getResources().getString(R.string.str_biometric_invalidation), getResources().getString(R.string.feed_my_kown), 0);
        } else if (noHasBiometricInfo) {// 上传指纹或面容
            showTipDialog(getResources().getString(R.string.str_biometric_setting), getResources().getString(R.string.str_qsz), 1);
        } else {// 正常逻辑 进行指纹或面容 生物识别验证
            if (biometricUtils != null) {
                biometricUtils.startBiometricAuthentication();
            }
        }
    }

    /**
     * 指纹或面容不可用弹框
     * mode 1 系统未录入 指纹或面容 需要上传指纹或面容   0 其他提示，确认后跳转登录页
     */
    private void showTipDialog(String tip,String button,int mode){
        // Mode 1 shows the cancel button and divider and confirms into enrolment; any other mode
        // hides them and confirms into the login screen.
        CancelAccountDialog dialog = new CancelAccountDialog(this, R.style.CancelDialog);
        dialog.setTitleText(getResources().getString(R.string.tips));
        dialog.setMessageText(tip);
        dialog.setYesTextColor(getResources().getColor(R.color.color_main_theme));
        dialog.setYesButton(button, ()->{
            // Confirm dismisses the dialog, opens enrolment or login by mode, then finishes in
            // both cases.
            dialog.dismiss();
            if(mode==1)
                biometricUtils.promptEnroll();
            else
                LoginActivity.start(RelayBiometricActivity.this);
            finish();
        });
        dialog.setNoButton(getResources().getString(R.string.str_cancel), () -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
        // Visibility is set after show() and follows the same mode test as the confirm action.
        dialog.setNoVisibility(mode==1?View.VISIBLE:View.GONE);
        dialog.setLineVisibility(mode==1?View.VISIBLE:View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs every dispatched touch before normal handling.
        Log.i(TAG,"dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        Log.i(TAG,"finish");
        // Zero transition animations, so the small window closes without a visible animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBiometricLoginSuccess(LoginSessionBean userBean) {
        // Opens SelectXueGuanActivity, closes the FlyVerify auth page and asks ActivityStack to
        // finish everything except MainActivity.
        SelectXueGuanActivity.start(this);
        FlyVerify.finishOAuthPage();
        ActivityStack.finishOthersExcept(MainActivity.class);
    }

    @Override
    public void onBiometricLoginError(int code, String msg) {
        // 清除密钥 弹框提示
        if (code == 600001) {
            // Only code 600001 is handled: it clears the keys stored for the record's phone and
            // shows the mode-0 dialog. Other codes leave the page open with no feedback from this
            // method.
            KeyStoreUtils.clearKeys(biometricInfo.getPhone());
            showTipDialog(getResources().getString(R.string.str_biometric_invalidation), getResources().getString(R.string.feed_my_kown), 0);
        }
    }

    @Override
    public void onCancelResult(LoginSessionEntity sessionEntity) {
        // Cancel status 1 or 2 shows the account-cancel dialog with the server message, ticket and
        // status; other statuses do nothing.
        if (sessionEntity.getData().getCancelStatus() == 1||sessionEntity.getData().getCancelStatus() == 2)
            new AccountCancelDialog().showCancelConfirm(this, sessionEntity.getMsg(), sessionEntity.getData().getCancelWithDrawTicket(), sessionEntity.getData().getCancelStatus(),false);
    }
}
