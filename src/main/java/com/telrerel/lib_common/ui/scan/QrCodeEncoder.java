/*
 * The class does two independent jobs. The static encode renders a string into a square
 * black-and-white QR bitmap and can stamp a logo in the middle. Instances instead collect
 * scan-screen options into a Bundle through chained setters, and start hands a copy of it, plus a
 * callback key, to the chosen Activity through an Intent. create and from are interchangeable, and
 * buidler returns the same instance. Options that were never set are simply absent from the
 * Bundle.
 */
package com.telrerel.lib_common.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码：生成二维码图片（encode / createQrCode），以及配置并打开扫码页（create / from ... buidler().start）。
 * 扫码页从 Intent 取 EXTRA_CONFIG（Bundle，键为 KEY_*）和 EXTRA_CALLBACK_KEY（ObjectRegistry 中回调的键）。
 */
public class QrCodeEncoder {

    /**
     * Intent extra names that the scan Activity must read under exactly these strings.
     */
    public static final String EXTRA_CONFIG = "scan_config";
    public static final String EXTRA_CALLBACK_KEY = "scan_callback_key";

    /**
     * Bundle keys inside EXTRA_CONFIG. Each setter writes exactly one of them, except setScanSize,
     * which writes three.
     */
    public static final String KEY_PLAY_AUDIO = "play_audio";
    public static final String KEY_AUDIO_ID = "audio_id";
    public static final String KEY_SCAN_SIZE = "scan_size";
    public static final String KEY_OFFSET_X = "offset_x";
    public static final String KEY_OFFSET_Y = "offset_y";
    public static final String KEY_SHOW_FRAME = "show_frame";
    public static final String KEY_FRAME_COLOR = "frame_color";
    public static final String KEY_FRAME_RADIUS = "frame_radius";
    public static final String KEY_FRAME_WIDTH = "frame_width";
    public static final String KEY_FRAME_LENGTH = "frame_length";
    public static final String KEY_SHOW_SHADOW = "show_shadow";
    public static final String KEY_SHADOW_COLOR = "shadow_color";
    public static final String KEY_SCAN_MODE = "scan_mode";
    public static final String KEY_SCAN_DURATION = "scan_duration";
    public static final String KEY_SCAN_BITMAP_ID = "scan_bitmap_id";

    /**
     * The size requested from QRCodeWriter in pixels. The bitmap size is read back from the
     * returned matrix rather than taken from this constant.
     */
    private static final int QR_SIZE = 500;

    private final Activity activity;
    /**
     * Accumulates options across setter calls; a later call with the same key overwrites the
     * earlier value.
     */
    private final Bundle config = new Bundle();

    private QrCodeEncoder(Activity activity) {
        this.activity = activity;
    }

    public static QrCodeEncoder create(Activity activity) {
        return new QrCodeEncoder(activity);
    }

    public static QrCodeEncoder from(Activity activity) {
        return new QrCodeEncoder(activity);
    }

    public QrCodeEncoder setPlayAudio(boolean playAudio) {
        config.putBoolean(KEY_PLAY_AUDIO, playAudio);
        return this;
    }

    public QrCodeEncoder setAudioId(int audioId) {
        config.putInt(KEY_AUDIO_ID, audioId);
        return this;
    }

    /**
     * 扫描区边长及相对居中位置的偏移（px）
     */
    public QrCodeEncoder setScanSize(int size, int offsetX, int offsetY) {
        config.putInt(KEY_SCAN_SIZE, size);
        config.putInt(KEY_OFFSET_X, offsetX);
        config.putInt(KEY_OFFSET_Y, offsetY);
        return this;
    }

    public QrCodeEncoder setShowFrame(boolean showFrame) {
        config.putBoolean(KEY_SHOW_FRAME, showFrame);
        return this;
    }

    public QrCodeEncoder setFrameColor(int colorRes) {
        config.putInt(KEY_FRAME_COLOR, colorRes);
        return this;
    }

    public QrCodeEncoder setFrameRaduis(int radius) {
        config.putInt(KEY_FRAME_RADIUS, radius);
        return this;
    }

    public QrCodeEncoder setFrameWith(int width) {
        config.putInt(KEY_FRAME_WIDTH, width);
        return this;
    }

    public QrCodeEncoder setFrameLenth(int length) {
        config.putInt(KEY_FRAME_LENGTH, length);
        return this;
    }

    public QrCodeEncoder setShowShadow(boolean showShadow) {
        config.putBoolean(KEY_SHOW_SHADOW, showShadow);
        return this;
    }

    public QrCodeEncoder setShaowColor(int colorRes) {
        config.putInt(KEY_SHADOW_COLOR, colorRes);
        return this;
    }

    public QrCodeEncoder setScanMode(int mode) {
        config.putInt(KEY_SCAN_MODE, mode);
        return this;
    }

    public QrCodeEncoder setScanDuration(int duration) {
        config.putInt(KEY_SCAN_DURATION, duration);
        return this;
    }

    public QrCodeEncoder setScanBitmapId(int bitmapId) {
        config.putInt(KEY_SCAN_BITMAP_ID, bitmapId);
        return this;
    }

    /**
     * 配置完成
     */
    public QrCodeEncoder buidler() {
        return this;
    }

    /**
     * 打开扫码页；扫码结果由扫码页交给 ObjectRegistry 中 callbackKey 对应的回调
     */
    public void start(Class<? extends Activity> scanActivity, String callbackKey) {
        Intent intent = new Intent(activity, scanActivity);
        // Passing a copy means setter calls made on this encoder after start do not change the
        // extras already sent.
        intent.putExtra(EXTRA_CONFIG, new Bundle(config));
        intent.putExtra(EXTRA_CALLBACK_KEY, callbackKey);
        // A plain startActivity, not a request for a result, so the scan result can only come back
        // through the registered callback.
        activity.startActivity(intent);
    }

    /**
     * content 的二维码图片，logo 不为 null 时画在中央（边长为二维码的 1/5）；content 为空或生成失败时为 null
     */
    public static Bitmap encode(String content, Bitmap logo) {
        // Null or empty content returns null before any ZXing work.
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // The UTF-8 hint lets non-ASCII text such as Chinese encode. Level H gives the highest
            // error correction, which lets a logo cover the centre modules and still scan. MARGIN
            // 1 keeps a one-module quiet zone.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major array: pixel (x, y) sits at y * width + x, so x=3, y=2 in a 500-wide
            // matrix is index 1003.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo is a centred square one fifth of the width. For a 500 px code, logoSize
                // is 100, left and top are both 200, and the rect spans 200 to 300.
                int logoSize = width / 5;
                int left = (width - logoSize) / 2;
                int top = (height - logoSize) / 2;
                // A null source rect scales the whole logo into the target square, and a null
                // Paint draws with default settings.
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Alias of encode with identical behaviour.
     */
    public static Bitmap createQrCode(String content, Bitmap logo) {
        return encode(content, logo);
    }
}
