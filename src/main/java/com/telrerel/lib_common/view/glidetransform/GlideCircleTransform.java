/*
 * Crops a Glide bitmap to a centred circle, with an optional ring drawn on top as a border. The
 * border width is given in dp and converted to pixels once, in the constructor. transform hands
 * off to circleCrop, which cuts a centred square, paints it into a pooled bitmap through a
 * circular shader and then strokes the border. equals, hashCode and updateDiskCacheKey all depend
 * on the same border width and colour, so Glide's memory and disk caches keep results with
 * different borders apart.
 */
package com.telrerel.lib_common.view.glidetransform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * @description : Glide加载圆形的图片类
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.telrerel.lib_common.view.glidetransform.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Stays null when the one-argument constructor is used, and null means no border at every
     * later check.
     */
    private Paint mBorderPaint;
    private float mBorderWidth;

    public GlideCircleTransform(Context context) {
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts the dp value to pixels using the system display density: for example, 2 with
        // density 2.0 gives 4.0 px.
        mBorderWidth = density * borderWidth;

        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are ignored, so the output size comes from the
        // source alone.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The side of the square is the shorter edge minus half the border width, truncated to an
        // int. For example, a 200x300 source with a 4 px border gives 198.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        // Centres the crop. In the 198 example, x = (200-198)/2 = 1 and y = (300-198)/2 = 51.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // TODO this could be acquired from the pool too
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool may return no bitmap, in which case a fresh one of the same size and config is
        // allocated.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling paints the circle directly from the square's pixels, because the square
        // already matches the canvas.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (mBorderPaint != null){
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring's outer edge at r and inside the bitmap.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Instances compare equal only when they draw the same border, or none.
        if (!(o instanceof GlideCircleTransform)) return false;
        GlideCircleTransform other = (GlideCircleTransform) o;
        if (mBorderPaint == null || other.mBorderPaint == null) return mBorderPaint == other.mBorderPaint;
        return mBorderWidth == other.mBorderWidth && mBorderPaint.getColor() == other.mBorderPaint.getColor();
    }

    @Override
    public int hashCode() {
        // The hash matches equals: constant without a border, otherwise mixed with width and color.
        if (mBorderPaint == null) return -1694706963;
        return 31 * (31 * -1694706963 + Float.floatToIntBits(mBorderWidth)) + mBorderPaint.getColor();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        if (mBorderPaint != null) {
            // Eight bytes hold the 4-byte float width followed by the 4-byte int colour, which
            // makes bordered variants produce distinct disk keys.
            messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth).putInt(mBorderPaint.getColor()).array());
        }
    }
}
