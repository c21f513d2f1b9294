package com.telrerel.yxg.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 震动反馈（如 Flutter 页面点击时的轻震）。App 启动时 init 一次。
 */
public class VibrationManager {

    /**
     * 一次短震的时长（毫秒）
     */
    private static final long ONE_SHOT_MILLIS = 30;

    private static VibrationManager instance;

    private final Vibrator vibrator;

    private VibrationManager(Context context) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new VibrationManager(context);
        }
    }

    public static VibrationManager get() {
        return instance;
    }

    public void vibrateOneShot() {
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ONE_SHOT_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(ONE_SHOT_MILLIS);
        }
    }
}
