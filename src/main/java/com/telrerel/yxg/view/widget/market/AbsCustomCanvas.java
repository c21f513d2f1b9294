/*
 * Base for one drawing layer of a chart view. It holds a colour and a data object of type T that
 * subclasses paint in onDraw, and has empty touch hooks that subclasses may override.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 画布基类
 */
public abstract class AbsCustomCanvas <T>{
    protected int mColor;
    protected T t;

    public AbsCustomCanvas(T t){
        this.t=t;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public T get() {
        return t;
    }

    public void set(T t) {
        this.t = t;
    }

    /**
     * 绘制画布
     */
    public abstract void onDraw(Canvas canvas, Paint paint,View view, T t);

    protected void onActionDown(MotionEvent event){

    }

    protected void onActionMove(MotionEvent event){

    }


    protected void onActionUp(MotionEvent event){

    }

    /**
     * 获取画笔高度
     */
    public final float getPaintHeight(Paint paint) {
        Paint.FontMetrics fmPaint = paint.getFontMetrics();
        // The height runs from ascent, which is negative above the baseline, to bottom; for
        // example, ascent -18 and bottom 5 give 23 pixels.
        return fmPaint.bottom - fmPaint.ascent;
    }

}
