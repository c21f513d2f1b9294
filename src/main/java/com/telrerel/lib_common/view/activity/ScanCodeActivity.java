/*
 * Scanner screen that reads a layout config and a callback key from the intent and sizes the scan
 * frame. While the screen is resumed, it repeatedly grabs a camera frame on the main thread and
 * decodes it with ZXing. The first decoded text goes to the ObjectRegistry callback stored under
 * the key, optionally after a sound starts, and the screen then closes.
 */
package com.telrerel.lib_common.view.activity;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrerel.lib_common.R;
import com.telrerel.lib_common.databinding.ActivityMyscanBinding;
import com.telrerel.lib_common.ui.scan.QrCodeEncoder;
import com.telrerel.lib_common.util.registry.ObjectCallback;
import com.telrerel.lib_common.util.registry.ObjectRegistry;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码页：按 QrCodeEncoder 的配置（EXTRA_CONFIG）摆放扫描框，定时从相机画面识别二维码，
 * 识别成功后把内容交给 ObjectRegistry 中 EXTRA_CALLBACK_KEY 对应的回调并关闭本页。
 */
public class ScanCodeActivity extends BaseActivity<ActivityMyscanBinding> {

    /**
     * 两次识别之间的间隔（ms）
     */
    private static final long DECODE_INTERVAL = 300L;

    /**
     * Bound to the main looper, so decoding, the sound and the registry callback all run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bundle config;
    private String callbackKey;

    /**
     * Reposts itself every 300 ms until a frame decodes; a successful decode does not repost, so
     * the loop ends there.
     */
    private final Runnable decodeTask = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = mbind.pvCamera.getBitmap();
            // A missing frame is treated like an unreadable one and retried.
            String result = frame == null ? null : decode(frame);
            if (result == null) {
                handler.postDelayed(this, DECODE_INTERVAL);
            } else {
                onScanResult(result);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myscan;
    }

    @Override
    protected void initView(ActivityMyscanBinding binding) {
        config = getIntent().getBundleExtra(QrCodeEncoder.EXTRA_CONFIG);
        // An empty Bundle replaces a missing one, so later lookups return their defaults.
        if (config == null) {
            config = new Bundle();
        }
        // A null key finds no callback, but the screen still closes after a scan.
        callbackKey = getIntent().getStringExtra(QrCodeEncoder.EXTRA_CALLBACK_KEY);
        mbind.btnBack.setOnClickListener(v -> finish());
        initScanFrame();
    }

    /**
     * 扫描框：边长和相对居中位置的偏移、扫描动画图片、是否显示
     */
    private void initScanFrame() {
        int size = config.getInt(QrCodeEncoder.KEY_SCAN_SIZE, 0);
        // A size of 0 or no size keeps the layout's size, and the offsets are then skipped too;
        // offsets go straight to setTranslation, so they are in pixels.
        if (size > 0 && mbind.ivCenter.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mbind.ivCenter.getLayoutParams();
            params.width = size;
            params.height = size;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mbind.ivCenter.setLayoutParams(params);
            mbind.ivCenter.setTranslationX(config.getInt(QrCodeEncoder.KEY_OFFSET_X, 0));
            mbind.ivCenter.setTranslationY(config.getInt(QrCodeEncoder.KEY_OFFSET_Y, 0));
        }
        int scanBitmapId = config.getInt(QrCodeEncoder.KEY_SCAN_BITMAP_ID, 0);
        // Resource id 0 keeps the image from the layout.
        if (scanBitmapId != 0) {
            mbind.ivCenter.setImageResource(scanBitmapId);
        }
        mbind.ivCenter.setVisibility(config.getBoolean(QrCodeEncoder.KEY_SHOW_FRAME, true) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause removing the task, so frames are decoded only while the screen is in
        // front.
        handler.post(decodeTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(decodeTask);
    }

    private void onScanResult(String result) {
        if (config.getBoolean(QrCodeEncoder.KEY_PLAY_AUDIO, false)) {
            // MediaPlayer.create returns null when the resource cannot be played, for example id
            // 0; the player releases itself when playback completes.
            MediaPlayer player = MediaPlayer.create(this, config.getInt(QrCodeEncoder.KEY_AUDIO_ID, 0));
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
        ObjectCallback callback = ObjectRegistry.getInstance().get(callbackKey);
        if (callback != null) {
            callback.executeCallback(result);
        }
        // Finishes whether or not a callback was found.
        finish();
    }

    /**
     * 从画面中识别二维码，没有可识别的二维码时为 null
     */
    static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One int per pixel: a 1080 x 1920 frame needs 2,073,600 ints, about 8 MB, allocated on
        // every attempt.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy on each frame; UTF-8 is assumed for byte-mode text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
