/*
 * Static helpers behind WeChat sharing: shrinking a bitmap's JPEG size, encoding a bitmap to PNG
 * bytes, downloading a URL into bytes, reading a byte range from a file, and making transaction
 * ids. Failures are logged or printed and usually come back as null rather than as exceptions.
 */
package com.telrerel.yxg.utils.wx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.telrerel.lib_common.util.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Util 相关工具函数
 */
public class WxUtil {
    private static final String TAG = "SDK_Sample.Util";

    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;

    /**
     * 对图片进行压缩
     *
     * @param maxSize 大小 kb 单位
     */
    public static Bitmap compressBitmapToSize(Bitmap bitmap, int maxSize) {
        // maxSize is in KB, so 300 gives a limit of 307200 bytes.
        int kbValue = maxSize * 1024;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

        // If the quality-100 JPEG fits, the same bitmap object is returned untouched.
        if (output.toByteArray().length <= kbValue) {
            return bitmap;
        }
        int quality = 90;
        output.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality drops 90, 85 and so on down to 5 and stops there even if the result is still too
        // large, so at most 19 encodings run in all.
        while (output.toByteArray().length > kbValue && quality > 5) {
            output.reset();
            quality = quality - 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        byte[] data = output.toByteArray();
        // Returns a new bitmap decoded from the last JPEG; the input bitmap is not recycled here.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; recycling comes after encoding,
        // when the bytes are already in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null when the URL is malformed, the connection fails or the response code is not
     * 200.
     */
    public static byte[] getHtmlByteArray(String url) {
        InputStream inStream = null;
        HttpURLConnection conn = null;
        try {
            URL connectUrl = new URL(url);
            conn = (HttpURLConnection) connectUrl.openConnection();

            if (conn.getResponseCode() == 200) {//响应码为200的时候
                inStream = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when no stream was opened; a null stream makes inputStreamToByte fail inside
        // its try and return null.
        byte[] result = inputStreamToByte(inStream);
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
        return result;
    }

    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            // Copies one byte per read call until the end of the stream.
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] readFromFile(String fileName, int offset, int len) {
        if (fileName == null) {
            return null;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            LogUtils.infoWithTag(TAG, "readFromFile: file not found");
            return null;
        }
        // A len of -1 means read to the end of the file, so a 100-byte file with offset 40 gives
        // len 60.
        if (len == -1) {
            len = (int) file.length() - offset;
        }
        Log.d(TAG, "readFromFile : offset = " + offset + " len = " + len + " offset + len = " + (offset + len));

        // These checks run after the -1 substitution, so they see the derived length.
        if (offset < 0) {
            LogUtils.errorWithTag(TAG, "readFromFile invalid offset:" + offset);
            return null;
        }
        if (len <= 0) {
            LogUtils.errorWithTag(TAG, "readFromFile invalid len:" + len);
            return null;
        }
        // The range must lie inside the file: offset 40 with len 61 on a 100-byte file is
        // rejected.
        if (offset + len > (int) file.length()) {
            LogUtils.errorWithTag(TAG, "readFromFile invalid file len:" + file.length());
            return null;
        }

        byte[] b = null;
        try {
            RandomAccessFile in = new RandomAccessFile(fileName, "r");
            b = new byte[len]; // 创建合适文件大小的数组
            in.seek(offset);
            in.readFully(b);
            in.close();

        } catch (Exception e) {
            // If the file cannot be opened, b is still null and null is returned.
            LogUtils.errorWithTag(TAG, "readFromFile : errMsg = " + e.getMessage());
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 构建一个唯一标识
     */
    public static String buildTransaction(final String type) {
        // The type is followed by the current time in milliseconds, so two calls in the same
        // millisecond give the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
