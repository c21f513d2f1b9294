/*
 * Static helpers that draw lines, rectangles, paths, triangles, text, bitmaps and circles on a
 * Canvas, and measure text. The helpers share a few static Paint objects, so each call sets the
 * colour and style it needs before drawing. Settings left by one call carry into the next call on
 * the same Paint; drawLine without a colour, for example, uses whatever colour paintLine last had.
 * Coordinates follow Canvas, where y grows downward.
 */
package com.telrerel.yxg.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 自己封装的绘图工具
 */
public class DrawUtils {
    //创建画笔
    public static Paint paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintNum = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintPath = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintFillPath = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Alignment flags for drawString. They are distinct bits, but drawString compares them with
     * ==, so each argument must be a single flag; RIGHT and BOTTOM take no branch there.
     */
    public static final int TOP = 0x10;
    public static final int BOTTOM = 0x08;
    public static final int LEFT = 0x02;

    public static final int RIGHT = 0x01;
    public static final int HCENTER = 0x04;
    public static final int VCENTER = 0x20;

    public static void setClip(float x, float y, float width, float height, Canvas canvas) {
        // clipRect intersects the canvas's current clip, and the result stays in effect until the
        // caller restores the canvas.
        canvas.clipRect(x, y, x + width, y + height);
    }

    /*
     * ********************************以下是画线的函数********************************
     */

    /**
     * 画直线
     *
     * @param xStart 起点x坐标
     * @param yStart 起点y坐标
     * @param xEnd   终点x坐标
     * @param yEnd   终点y坐标
     * @param canvas 全局画布
     */
    public static void drawLine(float xStart, float yStart,
                                float xEnd, float yEnd, Canvas canvas) {

        paintLine.setAntiAlias(true);
        paintLine.setDither(true);
        // The end point is pushed one unit further along each axis that changes, and along y for a
        // single point. E.g. (0,0) to (10,0) draws to (11,0); (0,5) to (0,0) draws to (0,-1);
        // (3,3) to (3,3) draws to (3,4).
        if (xStart == xEnd)
            canvas.drawLine(xStart, yStart, xEnd, yEnd >= yStart ? yEnd + 1 : yEnd - 1, paintLine);
        else if (yStart == yEnd)
            canvas.drawLine(xStart, yStart, xEnd > xStart ? xEnd + 1 : xEnd - 1, yEnd, paintLine);
        else {

            // Diagonal lines move the end one unit on both axes in the direction of travel, e.g.
            // (0,0) to (4,-4) ends at (5,-5).
            if (yEnd > yStart) {
                if (xEnd > xStart) {
                    canvas.drawLine(xStart, yStart, xEnd + 1, yEnd + 1, paintLine);
                } else {
                    canvas.drawLine(xStart, yStart, xEnd - 1, yEnd + 1, paintLine);
                }
            } else {
                if (xEnd > xStart) {
                    canvas.drawLine(xStart, yStart, xEnd + 1, yEnd - 1, paintLine);
                } else {
                    canvas.drawLine(xStart, yStart, xEnd - 1, yEnd - 1, paintLine);
                }
            }

        }

    }

    public static void drawLine(float xStart, float yStart,
                                float xEnd, float yEnd, int color, Canvas canvas) {

        // The colour is set on the shared paintLine, so it also stays for later calls of the
        // colourless overload.
        paintLine.setColor(color);

        drawLine(xStart, yStart, xEnd, yEnd, canvas);
    }

    /*
     * ********************************以下是画矩形的函数********************************
     */

    // 空心矩形
    public static void drawRect(float x, float y, float width, float height,
                                int color, Canvas canvas) {

        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Style.STROKE);
        // When the rectangle is no taller, or no wider, than the stroke, a single line along its
        // top or left edge is drawn instead. E.g. stroke 2 and height 1.5 give a horizontal line
        // from x to x + width.
        if (height <= paintRect.getStrokeWidth())
            canvas.drawLine(x, y, x + width, y, paintRect);
        else if (width <= paintRect.getStrokeWidth())
            canvas.drawLine(x, y, x, y + height, paintRect);
        else
            canvas.drawRect(x, y, x + width, y + height, paintRect);
    }

    // 填充矩形
    public static void drawFillRect(float x, float y, float width, float height,
                                    int color, Canvas canvas) {

        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Style.FILL);
        // Same fallback as drawRect, except that a width equal to the stroke width still draws a
        // filled rectangle.
        if (height <= paintRect.getStrokeWidth())
            canvas.drawLine(x, y, x + width, y, paintRect);
        else if (width < paintRect.getStrokeWidth())
            canvas.drawLine(x, y, x, y + height, paintRect);
        else
            canvas.drawRect(x, y, x + width, y + height, paintRect);
    }

    // 空心圆角矩形
    public static void drawRoundRect(float x, float y, float width,
                                     float height, float rx, float ry, int color, Canvas canvas) {

        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Style.STROKE);
        // Width and height are turned into the right and bottom edges that RectF expects; rx and
        // ry are the corner radii.
        RectF rectF = new RectF();
        rectF.left = x;
        rectF.right = x + width;
        rectF.top = y;
        rectF.bottom = y + height;
        canvas.drawRoundRect(rectF, rx, ry, paintRect);
    }

    // 填充圆角矩形
    public static void drawFillRoundRect(float x, float y, float width,
                                         float height, float rx, float ry, int color, Canvas canvas) {

        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Style.FILL);
        RectF rectF = new RectF();
        rectF.left = x;
        rectF.right = x + width;
        rectF.top = y;
        rectF.bottom = y + height;

        canvas.drawRoundRect(rectF, rx, ry, paintRect);
    }

    // 空心矩形
    public static void drawStrokeRect(float x, float y, float width,
                                      float height, int color, Canvas canvas) {

        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setColor(color);
        paintRect.setStyle(Style.STROKE);
        // Here the threshold is a fixed 1 rather than the stroke width.
        if (height <= 1)
            canvas.drawLine(x, y, x + width, y, paintRect);
        else
            canvas.drawRect(x, y, x + width, y + height, paintRect);
    }

    /**
     * 绘制多边形
     *
     * @param path      Path
     * @param lineColor 颜色
     * @param canvas    全局画布
     */
    public static void drawPath(Path path, int lineColor, Canvas canvas) {

        paintPath.setAntiAlias(true);
        paintPath.setDither(true);
        paintPath.setColor(lineColor);
        paintPath.setStyle(Style.STROKE);
        canvas.drawPath(path, paintPath);
    }

    /**
     * 绘制填充多边形
     *
     * @param newPath   Path
     * @param fillColor 填充颜色
     * @param canvas    全局画布
     */
    public static void drawFillPath(Path newPath, int fillColor, Canvas canvas) {

        paintFillPath.setAntiAlias(true);
        paintFillPath.setDither(true);
        paintFillPath.setColor(fillColor);
        paintFillPath.setStyle(Style.FILL);
        canvas.drawPath(newPath, paintFillPath);
    }

    /**
     * @param x        顶点坐标
     * @param y        顶点坐标
     * @param height   边长
     * @param isFill   是否填充颜色 true:填充，false:空心
     * @param isUp     是否向上： true:朝向上，false:朝向下
     * @param rectCol  三角形颜色
     * @param paintSys 画布
     */
    public static void drawTriangle(float x, float y, float height, boolean isFill, boolean isUp, int rectCol, Canvas paintSys) {
        paintFillPath.setAntiAlias(true);
        paintFillPath.setDither(true);
        paintFillPath.setColor(rectCol);
        paintFillPath.setStyle(isFill ? Style.FILL : Style.STROKE);
        // height is the side length of an equilateral triangle: h1 is half the side and w2 its
        // altitude, side·√3/2. E.g. height 10 gives h1 5 and w2 ≈ 8.66; (x, y) is the apex.
        float h1 = height / 2;
        float w2 = (float) Math.sqrt(height * height - h1 * h1);
        Path path = new Path();

        // With isUp the base lies at y − w2, which is above the apex on screen because y grows
        // downward; otherwise the base lies below it.
        if (isUp) {
            path.moveTo(x, y);
            path.lineTo(x - h1, y - w2);
            path.lineTo(x + h1, y - w2);
        } else {
            path.moveTo(x, y);
            path.lineTo(x - h1, y + w2);
            path.lineTo(x + h1, y + w2);
        }
        path.close();
        // paintFillPath is shared with drawFillPath, so the style chosen here stays until the next
        // call sets it.
        paintSys.drawPath(path, paintFillPath);
    }

    /*
     * ********************************以下是画文字的函数********************************
     */

    /**
     * 绘制文字
     *
     * @param str        要绘制的字符串
     * @param fontHeight 文字的高度
     * @param x          绘制的 x 坐标
     * @param y          绘制的 y 坐标
     * @param hAlign     水平方向位置
     * @param vAlign     垂直方向位置
     * @param canvas     画布
     */
    public static void drawString(String str, float fontHeight, float x, float y,
                                  int hAlign, int vAlign, Canvas canvas) {

        paintNum.setAntiAlias(true);
        paintNum.setDither(true);
        Rect rect = new Rect();

        paintNum.setTextSize(fontHeight);
        paintNum.getTextBounds(str, 0, str.length(), rect);
        // getTextBounds gives tight glyph bounds relative to the text origin, with top negative
        // above the baseline.
        int textWidth = rect.right - rect.left;
        int textHeight = rect.bottom - rect.top;
        Align align = Align.LEFT;

        // 将rect值矫正
        x -= rect.left;
        // Subtracting left and top places the top-left of the glyph box at (x, y); e.g. a bounds
        // top of −20 moves the baseline to y + 20.
        y -= rect.top;

        // 根据显示起点，修改显示方向
        if (hAlign == LEFT) {
            // With LEFT the text moves left by its full width so that it ends at x; HCENTER
            // centres it on x; any other value leaves it starting at x. E.g. width 40: LEFT starts
            // at x−40, HCENTER at x−20.
            x -= textWidth;
        } else if (hAlign == HCENTER) {
            x -= textWidth / 2f;
        }

        if (vAlign == TOP) {
            // Vertically, TOP puts the bottom of the glyphs at y, VCENTER centres them on y, and
            // any other value keeps their top at y.
            y -= textHeight;
        } else if (vAlign == VCENTER) {
            y -= textHeight / 2f;
        }

        // The alignment has already been applied to x, so the paint stays left-aligned.
        paintNum.setTextAlign(align);
        canvas.drawText(str, x, y, paintNum);

    }

    /**
     * 绘制文字
     *
     * @param str        要绘制的字符串
     * @param fontHeight 文字的高度
     * @param x          绘制的 x 坐标
     * @param y          绘制的 y 坐标
     * @param canvas     画布
     */
    public static void drawString(String str, float fontHeight, float x, float y, Canvas canvas) {
        paintNum.setAntiAlias(true);
        paintNum.setDither(true);
        Rect rect = new Rect();

        paintNum.setTextSize(fontHeight);
        paintNum.getTextBounds(str, 0, str.length(), rect);

        Align align = Align.LEFT;

        paintNum.setTextAlign(align);

        // Unlike the aligned overload, x and y go straight through as the text origin on the
        // baseline; the bounds measured above are not used.
        canvas.drawText(str, x, y, paintNum);
    }

    /*
     * ********************************以下是画图片的函数********************************
     */

    /**
     * 绘制图片
     *
     * @param bitmap  要绘制的图片
     * @param xSrc    绘制区域的起点x坐标
     * @param ySrc    绘制区域的起点y坐标
     * @param widthS  绘制区域的宽度
     * @param heightS 绘制区域的高度
     * @param canvas  画布
     */
    public static void drawBitmap(Bitmap bitmap,
                                  float xSrc, float ySrc, float widthS, float heightS, Canvas canvas) {

        paintBitmap.setAntiAlias(true);
        // The draw filter turns on bitmap filtering and anti-aliasing, and it stays set on the
        // canvas after this call.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        paintBitmap.setDither(true);
        paintBitmap.setStyle(Style.STROKE);
        Rect rect = new Rect();
        // Edges are rounded to whole pixels by adding 0.5 and truncating, e.g. xSrc 10.6 and width
        // 20.2 give left 11 and right 31. The null source rect scales the whole bitmap into this
        // box.
        rect.left = (int) (xSrc + 0.5f);
        rect.top = (int) (ySrc + 0.5f);
        rect.right = (int) (xSrc + widthS + 0.5f);
        rect.bottom = (int) (ySrc + heightS + 0.5f);

        canvas.drawBitmap(bitmap, null, rect, paintBitmap);
    }

    /*
     * ********************************以下是画圆的函数********************************
     */

    // 画点
    public static void drawPoint(float cx, float cy, float r, int color, Canvas canvas) {

        paintCircle.setColor(color);
        paintCircle.setAntiAlias(true);
        paintCircle.setDither(true);
        // FILL_AND_STROKE fills the circle and also strokes its edge, so the disc extends half the
        // stroke width past r.
        paintCircle.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(cx, cy, r, paintCircle);
    }

    // 画圆
    public static void drawCircle(float cx, float cy, float r, int color, Canvas canvas) {

        paintCircle.setAntiAlias(true);
        paintCircle.setDither(true);
        paintCircle.setColor(color);
        paintCircle.setStyle(Style.STROKE);
        canvas.drawCircle(cx, cy, r, paintCircle);
    }

    // 画圆(填充)
    public static void drawFillCircle(float cx, float cy, float r, int color, Canvas canvas) {

        paintCircle.setColor(color);
        paintCircle.setAntiAlias(true);
        paintCircle.setDither(true);
        paintCircle.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(cx, cy, r, paintCircle);
    }

    /**
     * Uses the tight glyph width from getTextBounds, not the advance width; null or empty text
     * gives 0.
     */
    public static int stringWidthWithPaint(String str, Paint paint) {
        if (str == null) {
            return 0;
        }
        if (str.length() == 0) {
            return 0;
        }
        Rect rect = new Rect();

        paint.getTextBounds(str, 0, str.length(), rect);

        return rect.right - rect.left;
    }

    /**
     * Height of the tight glyph bounds, so it depends on which characters the text contains; null
     * or empty text gives 0.
     */
    public static int stringHeightWithPaint(String str, Paint paint) {
        if (str == null) {
            return 0;
        }
        if (str.length() == 0) {
            return 0;
        }
        Rect rect = new Rect();

        paint.getTextBounds(str, 0, str.length(), rect);

        return rect.bottom - rect.top;
    }

    /**
     * 获取绘制文字的高度
     *
     * @param fontHeight 文字大小
     * @return 文字高度
     */
    public static int stringHeightWithPaint(float fontHeight) {
        // Measures "00" with a fresh paint at the given size, giving the height of digits rather
        // than of any particular text.
        Rect rect = new Rect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontHeight);
        String str = "00";
        paint.getTextBounds(str, 0, str.length(), rect);

        return rect.bottom - rect.top;
    }

    public static int stringWidthWithOneWord(float fontWidth) {
        // Measures one CJK character with a fresh paint at the given size, as a reference width
        // for a single full-width glyph.
        Rect rect = new Rect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontWidth);
        String str = "量";
        paint.getTextBounds(str, 0, str.length(), rect);

        return rect.right - rect.left;
    }
}
