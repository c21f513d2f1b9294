/*
 * Draws a repeating, upward-tilted text watermark behind or over views. One shared instance holds
 * the text, color and size, and its setters return that instance for chaining. attachToActivity
 * adds a full-size FrameLayout over the activity's content with a TiledTextDrawable as its
 * background. attachToView instead replaces the given view's background. Each drawable reads the
 * shared fields at every draw, so a later setter call changes already attached watermarks on their
 * next redraw. Rows alternate the user text with defaultText.
 */
package com.telrerel.yxg.view.widget.watermark;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class Watermark {
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static Watermark instance;
  private String defaultText = "示例书院";
  /**
   * Equals tan 15°, about 0.268, so each label rises about 0.268 px per px of width.
   */
  private double slope = Math.tan(15 * Math.PI / 180);
  /**
   * Both gaps are converted to pixels once, from the system display density, when the instance is
   * built.
   */
  private int horizontalGap = dpToPx(64);//间隙
  private int verticalGap = dpToPx(40);//间隙
  private String text = "";
  /**
   * Alpha out of 255, applied in draw through Paint.setAlpha, which overrides the alpha byte of
   * color.
   */
  private int alpha = 10;
  private int color = 0x10000000;
  private float textSize = 14;


  private Watermark() {
  }

  public static Watermark getInstance() {
    if (instance==null){
      instance = new Watermark();
    }
    return instance;
  }

  /**
   * 设置文字
   *
   * @param text
   * @return
   */
  public Watermark setText(String text) {
    this.text = text;
    // Returns instance rather than this. Only getInstance creates the object, so the two are the
    // same.
    return instance;
  }

  /**
   * 设置颜色
   *
   * @param color
   * @return
   */
  public Watermark setColor(int color) {
    this.color = color;
    return instance;
  }

  /**
   * 设置大小
   *
   * @param textSize
   * @return
   */
  public Watermark setTextSize(float textSize) {
    this.textSize = textSize;
    return instance;
  }


  public void attachToActivity(Activity activity) {

    final  WeakReference<Activity> mRef = new WeakReference<>(activity);
    if(mRef.get()!=null){
      setText(text);
      TiledTextDrawable drawable = new TiledTextDrawable();
      ViewGroup contentView = (ViewGroup) mRef.get().findViewById(android.R.id.content);
      FrameLayout frameLayout = new FrameLayout((Context) mRef.get());
      frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
      frameLayout.setBackground(drawable);
      // Added last, so the overlay draws above the existing content.
      contentView.addView(frameLayout);
    }
  }

  public void attachToView(ViewGroup viewgroup) {
    final  WeakReference<ViewGroup> mRef = new WeakReference<>(viewgroup);
    if(mRef.get()!=null){
      setText(text);
      TiledTextDrawable drawable = new TiledTextDrawable();
      // Replaces any background the view already had.
      mRef.get().setBackground(drawable);
    }
  }

  private class TiledTextDrawable extends Drawable {

    private final Paint firstPaint = new Paint();
    private final Paint secondPaint = new Paint();

    @Override
    public void draw(Canvas canvas) {
      firstPaint.setColor(color);
      firstPaint.setTextSize(spToPx(textSize));
      firstPaint.setAntiAlias(true);

      secondPaint.setColor(color);
      secondPaint.setTextSize(spToPx(textSize));
      secondPaint.setAntiAlias(true);
      float fWidth = firstPaint.measureText(text);
      // Both widths come from firstPaint, whose settings match secondPaint's.
      float sWidth = firstPaint.measureText(defaultText);

      canvas.drawColor(Color.TRANSPARENT);
      firstPaint.setAlpha(alpha);
      secondPaint.setAlpha(alpha);

      float tempF = 0;
      for (int i = 0; i < 50; i++) {
        tempF = 0;
        for (int j = 0; j < 10; j++) {
          Path pathF = new Path();
          Path pathS = new Path();
          if (i % 2 == 0) {
            int prefixF = 0;
            if (j == 0) {
              prefixF = dpToPx(10);
            }
            float lef = prefixF + (j == 0 ? 0 : horizontalGap);
            float left1F = lef + tempF;
            pathF.moveTo(left1F, verticalGap + horizontalGap * i);
            float right1F = left1F + fWidth;
            //路径的结束点
            pathF.lineTo(right1F,  (float) (verticalGap + horizontalGap * i - slope * fWidth));
            //第一条 结束的左边+间隙后作为第二条的开始点
            float left1S = right1F + horizontalGap;
            pathS.moveTo(left1S, verticalGap + horizontalGap * i);
            float right1S = left1S + sWidth;
            pathS.lineTo(right1S, (float) (verticalGap + horizontalGap * i - slope * sWidth));
            //第二条的结束点作为下次第一条的起算点
            tempF = right1S;

          } else {
            int prefixS = 0;
            if (j == 0) {
              prefixS = horizontalGap;
            }
            float lef = prefixS + (j == 0 ? 0 : horizontalGap);
            float left1S = lef + tempF;
            pathF.moveTo(left1S, verticalGap + horizontalGap * i);
            float right1S = left1S + sWidth;
            //路径的结束点
            pathF.lineTo(right1S, (float) (verticalGap + horizontalGap * i - slope * sWidth));
            //第一条 结束的左边+间隙后作为第二条的开始点
            float left1F = right1S + horizontalGap;
            pathS.moveTo(left1F, verticalGap + horizontalGap * i);
            float right1F = left1F + fWidth;
            pathS.lineTo(right1F, (float) (verticalGap + horizontalGap * i - slope * fWidth));
            //第二条的结束点作为下次第一条的起算点
            tempF = right1F;
          }
          canvas.drawPath(pathF, firstPaint);
          canvas.drawPath(pathS, secondPaint);
          if (i % 2 == 0) {
            // A vOffset of 15 places the text 15 px below its path. Even rows put the user text on
            // the first path and odd rows on the second.
            canvas.drawTextOnPath(text, pathF, 0, 15, firstPaint);
            canvas.drawTextOnPath(defaultText, pathS, 0, 15, secondPaint);
          }else{
            canvas.drawTextOnPath(text, pathS, 0, 15, secondPaint);
            canvas.drawTextOnPath(defaultText, pathF, 0, 15, firstPaint);
          }
        }
      }
      canvas.save();
      canvas.restore();
    }

    /**
     * Drawable-level alpha and color filters are ignored; transparency comes only from the alpha
     * field.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }
  }

  /**
   * sp->px
   *
   * @param spValue
   * @return
   */
  public static int spToPx(float spValue) {
    // Adds 0.5 before truncating to round to the nearest pixel: 14 sp at scaledDensity 2.75 gives
    // 38.5 + 0.5, truncated to 39.
    final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * dp->px
   *
   * @param dpValue
   * @return
   */
  public static int dpToPx(float dpValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }
}
