/*
 * Wraps AndroidX biometric login around one FragmentActivity and reports outcomes through a
 * BiometricCallback. checkBiometricSupport reports whether strong biometrics can be used; the
 * caller then calls startBiometricAuthentication, or promptEnroll when nothing is enrolled. The
 * result of the enroll screen comes back through the launcher registered in the constructor:
 * success shows the prompt straight away, and anything else re-checks support and shows the prompt
 * only if strong biometrics now work. Each prompt build creates a fresh BiometricPrompt on the
 * main executor and authenticates immediately.
 */
package com.telrerel.yxg.utils.biometric;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * <p>
 * 生物识别工具类
 * </p>
 */
public class BiometricUtils {
    /**
     * 上下文
     */
    private final FragmentActivity context;

    /**
     * 认证回调
     */
    private final BiometricCallback callback;

    /**
     * 生物识别提示
     */
    private BiometricPrompt biometricPrompt;

    /**
     * 生物识别提示信息
     */
    private BiometricPrompt.PromptInfo biometricPromptInfo;

    /**
     * 生物识别启动器
     * 用于跳转到系统设置中进行生物识别注册
     */
    private ActivityResultLauncher<Intent> biometricLauncher;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 回调
     */
    public BiometricUtils(FragmentActivity context, BiometricCallback callback) {
        this.context = context;
        this.callback = callback;
        // 初始化 ActivityResultLauncher
        initializeLaunchers();
    }

    /**
     * 初始化 ActivityResultLauncher
     */
    private void initializeLaunchers() {
        // registerForActivityResult must run before the activity reaches STARTED, so this object
        // has to be constructed early, typically in the activity's onCreate; registering later
        // throws IllegalStateException.
        biometricLauncher = context.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // 检查结果码，判断用户是否成功注册了生物识别数据
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // RESULT_OK is taken as a completed enrollment, so the prompt opens
                        // without checking support again.
                        initBiometricPrompt();
                    } else {
                        // Other result codes fall back to a fresh canAuthenticate check, which
                        // opens the prompt only on BIOMETRIC_SUCCESS and otherwise does nothing.
                        twoCheckSupport();
                    }
                });
    }

    /**
     * 检查生物识别是否支持
     */
    public void checkBiometricSupport() {
        // 创建 BiometricManager 实例
        BiometricManager biometricManager = BiometricManager.from(context);
        // 检查设备的生物识别支持情况

        switch (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)) {
            // Each of the four handled statuses maps to one callback with a fixed message; any
            // other status, such as an unsupported or update-required state, falls through the
            // switch and reports nothing.
            case BiometricManager.BIOMETRIC_SUCCESS:
                // 设备支持生物识别
                if (callback != null) {
                    callback.onBiometricSupportSuccess();
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // 设备不支持生物识别
                if (callback != null) {
                    callback.onBiometricNoHardware("设备不支持生物识别");
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                // 生物识别功能当前不可用
                if (callback != null) {
                    callback.onBiometricHardwareUnavailable("生物识别功能当前不可用");
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // 未注册生物识别信息
                Log.d("生物识别登录", "未注册生物识别信息");
                if (callback != null) {
                    callback.onBiometricNotEnrolled("您还未注册生物识别信息，请在系统中注册后使用生物识别登录.");
                }
                break;
        }
    }

    /**
     * 再次检查生物识别是否支持
     */
    public void twoCheckSupport() {
        BiometricManager biometricManager = BiometricManager.from(context);
        // Unlike checkBiometricSupport, this notifies the callback of nothing; it only opens the
        // prompt when strong biometrics are available.
        if (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
            initBiometricPrompt();
        }
    }

    /**
     * 开始生物识别认证
     */
    public void startBiometricAuthentication() {
        // Builds a new prompt and shows it at once; support is not checked here.
        initBiometricPrompt();
    }

    /**
     * 提示用户注册生物识别
     */
    public void promptEnroll() {
        // 跳转到系统设置中进行生物识别注册
        Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
        // Asks settings to enroll a credential that meets BIOMETRIC_STRONG, the same authenticator
        // the prompt later requires; the outcome arrives in the launcher callback.
        enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, Authenticators.BIOMETRIC_STRONG);
        biometricLauncher.launch(enrollIntent);
    }

    /**
     * 初始化生物识别
     */
    private void initBiometricPrompt() {
        // 获取主线程执行器
        Executor executor = ContextCompat.getMainExecutor(context);

        // 创建生物识别提示
        biometricPrompt = new BiometricPrompt(context, executor, new BiometricPrompt.AuthenticationCallback() {
            /**
             * 认证成功
             */
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Log.d("生物识别登录", "认证成功");
                if (callback != null) {
                    callback.onAuthenticationSucceeded();
                }
            }

            /**
             * 认证失败
             */
            @Override
            public void onAuthenticationFailed() {
                // Called for a rejected attempt, such as an unmatched finger, while the prompt
                // stays open, so it can fire several times before a success or an error.
                super.onAuthenticationFailed();
                Log.d("生物识别登录", "认证失败");
                if (callback != null) {
                    callback.onAuthenticationFailed();
                }
            }


            /**
             * 认证错误
             * @param errorCode 错误码
             * @param errString 错误信息
             */
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Terminal errors arrive here and close the prompt, including the user tapping the
                // 取消 negative button or cancelling.
                super.onAuthenticationError(errorCode, errString);
                Log.d("生物识别登录", "认证错误：errorCode:" + errorCode + "  errStrin:" + errString);
                if (callback != null) {
                    callback.onAuthenticationError(errorCode, errString);
                }
            }
        });
        // 显示生物识别提示
        showBiometricPrompt();
    }

    /**
     * 显示生物识别提示
     */
    public void showBiometricPrompt() {
        // The builder throws unless a negative button text is given when device credentials are
        // not allowed, which is why 取消 is set alongside BIOMETRIC_STRONG.
        biometricPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("生物识别登录")
                .setSubtitle("请使用指纹或人脸识别登录")
                .setNegativeButtonText("取消")
                .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
                .build();
        // Uses the prompt built by initBiometricPrompt, so this public method must only be called
        // after one has been built.
        biometricPrompt.authenticate(biometricPromptInfo);
    }

    /**
     * 生物识别回调
     */
    public interface BiometricCallback {

        /**
         * 设备支持生物识别
         */
        void onBiometricSupportSuccess();

        /**
         * 设备不支持生物识别
         *
         * @param message 提示信息
         */
        void onBiometricNoHardware(String message);

        /**
         * 生物识别功能当前不可用
         *
         * @param message 提示信息
         */
        void onBiometricHardwareUnavailable(String message);

        /**
         * 未注册生物识别
         *
         * @param message 提示信息
         */
        void onBiometricNotEnrolled(String message);

        /**
         * 生物识别失败
         */
        void onAuthenticationFailed();

        /**
         * 生物识别错误
         *
         * @param errorCode 错误码
         * @param errString 错误信息
         */
        void onAuthenticationError(int errorCode, CharSequence errString);

        /**
         * 用户成功完成了生物识别认证
         */
        void onAuthenticationSucceeded();
    }
}
