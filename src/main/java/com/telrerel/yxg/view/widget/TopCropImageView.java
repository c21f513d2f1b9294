/*
 * Shows an image scaled either to the view's width or to its height, anchored at the top-left,
 * with optional rounded-corner clipping. Setting a drawable or bitmap, a size change or a mode
 * change marks the matrix dirty and asks updateImageMatrix to rebuild it. That method only does
 * the work once a drawable and a non-zero size are both present. onLayout retries any pending
 * rebuild. onDraw clips to a rounded rectangle when the styled attributes turned rounding on and
 * gave a positive radius.
 */
package com.telrerel.yxg.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrerel.yxg.AppResourceIds;

/**
 * 自定义ImageView，支持顶部裁剪和圆角效果
 */
public class TopCropImageView extends AppCompatImageView {
    
    private final Matrix matrix = new Matrix();
    /**
     * Cleared only after a matrix has actually been applied, so an update that was skipped stays
     * pending until a later call can finish it.
     */
    private boolean matrixDirty = true;
    
    // 显示模式
    private int displayMode = 0; // 0=按宽度缩放顶部裁剪, 1=按高度缩放
    
    // 圆角相关
    private float cornerRadius = 0f;
    private boolean roundedCorners = false;
    private final Path clipPath = new Path();
    private final RectF viewRect = new RectF();
    
    public TopCropImageView(Context context) {
        super(context);
        init(null);
    }
    
    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    
    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
    
    private void init(AttributeSet attrs) {
        // The MATRIX scale type is what makes setImageMatrix take effect. With any other type the
        // base class would do its own scaling.
        setScaleType(ScaleType.MATRIX);
        setAdjustViewBounds(false);
        
        // 解析自定义属性
        if (attrs != null) {
            android.content.res.TypedArray a = getContext().obtainStyledAttributes(attrs, AppResourceIds.ChartStyleable.TopCropImageView);
            // Index 0 of the styleable gives the radius in pixels. Index 1 is a string, and
            // rounding is turned on only when it equals round, ignoring case.
            cornerRadius = a.getDimension(0, 0f);
            roundedCorners = "round".equalsIgnoreCase(a.getString(1));
            a.recycle();
        }
    }
    
    /**
     * 设置显示模式
     * @param mode 0=按宽度缩放顶部裁剪, 1=按高度缩放
     */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        this.matrixDirty = true;
        updateImageMatrix();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        matrixDirty = true;
        updateImageMatrix();
    }
    
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        matrixDirty = true;
        updateImageMatrix();
    }
    
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        matrixDirty = true;
        updateImageMatrix();
    }
    
    private void updateImageMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        
        // Returns with the dirty flag still set when there is no drawable or the view has no size
        // yet, so onLayout or onSizeChanged completes the update later.
        if (drawable == null || viewWidth == 0 || viewHeight == 0 || !matrixDirty) {
            return;
        }
        
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        
        // A drawable with no intrinsic size reports -1 here and cannot be scaled, so the previous
        // matrix stays in place.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        
        matrix.reset();
        
        switch (displayMode) {
            case 0: // 顶部裁剪
                // 始终以宽度为准，顶部对齐
                float scaleX = (float) viewWidth / drawableWidth;
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate(0, 0); // 顶部对齐，不居中
                break;
                
            case 1:
                // 以高度为准等比缩放，顶部对齐
                float scaleY = (float) viewHeight / drawableHeight;
                matrix.setScale(scaleY, scaleY);
                matrix.postTranslate(0, 0); // 顶部对齐
                break;
        }
        
        // Any mode other than 0 or 1 keeps the identity matrix from reset, so the image is drawn
        // at its intrinsic size from the top-left.
        setImageMatrix(matrix);
        matrixDirty = false;
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This call does not mark the matrix dirty, so it only applies an update that was skipped
        // earlier.
        updateImageMatrix();
    }
    
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (roundedCorners && cornerRadius > 0) {
            // 使用圆角裁剪
            viewRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(viewRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
