/*
 * Static bitmap helpers that can be chained: capture a view or a whole scroll view, stitch two
 * captures, flatten onto white, shrink the JPEG, and save the result to the gallery. Only savePic
 * touches storage.
 */
package com.telrerel.yxg.utils;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * 截图、拼图、压缩和保存到相册。
 */
public class ImageUtls {

    /**
     * 压缩后的目标大小（KB）
     */
    private static final int MAX_SIZE_KB = 1024;

    /**
     * Base64（可带 data:image/...;base64, 前缀）解成图片，失败时为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Only strings that start with "data:" lose the part up to the first comma; plain Base64
        // is decoded whole.
        int comma = base64.indexOf(',');
        String data = base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64;
        try {
            // Bad Base64 throws and returns null; valid Base64 that is not an image also gives
            // null, from decodeByteArray.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 把 view 当前的样子画成图片；还没布局过的 view 先按屏幕宽度测量布局
     */
    public static Bitmap getBitmapFromView(View view, Context context) {
        // A view that has not been laid out has zero size. Measuring it at exactly the screen
        // width with unbounded height lets it take its natural height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = Tool.getScreenWidth(context);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap rejects zero sizes, so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 滚动视图的全部内容（不只是可见部分）画成图片，白底
     */
    public static Bitmap getScrollViewBitmap(ViewGroup scrollView) {
        int height = 0;
        // Summing the children's heights gives the full content height rather than the visible
        // height.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas the view leaves transparent come out white.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图，宽度取较宽的一张，白底
     */
    public static Bitmap combineBitmapsVertically(Bitmap top, Bitmap bottom) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        // The height is the sum of both; the narrower image sits at the left with white to its
        // right.
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        // The bottom image starts right where the top image ends.
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    /**
     * JPEG 质量逐步降低，直到不超过 MAX_SIZE_KB
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division rounds down, so the loop stops once the JPEG is under 1025 KB. Quality
        // drops 100, 90, … down to 10, which is at most nine more encodings, and at 10 it stops
        // even if the JPEG is still larger.
        while (baos.toByteArray().length / 1024 > MAX_SIZE_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        // Only the quality changes, not the pixel size: the returned bitmap has the same
        // dimensions but carries the JPEG losses.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 把图画到不透明的白底上（分享出去的图不能有透明部分）；recycle 为 true 时回收原图
     */
    public static Bitmap spliceImage(Bitmap bitmap, boolean recycle) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The original is recycled only after it has been drawn; when recycle is true, callers
        // must not use it afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * 存到系统相册，提示结果；成功时关闭 dialog
     */
    public static void savePic(Context context, Bitmap bitmap, Dialog dialog) {
        if (bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // The timestamp in the name keeps repeated saves apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "yxg_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        boolean saved = false;
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // try-with-resources closes the stream even when compress fails; a null stream or
                // a false result from compress counts as not saved.
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (Exception e) {
            // A failure is only printed; the user sees the failure toast below.
            e.printStackTrace();
        }
        Toast.makeText(context, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
        // On failure the dialog stays open.
        if (saved && dialog != null) {
            dialog.dismiss();
        }
    }
}
