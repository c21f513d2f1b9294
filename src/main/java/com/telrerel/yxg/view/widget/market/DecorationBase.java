/*
 * Decoration drawn over a text view after its content. It carries one data value, returned by
 * get() and passed back to drawUnderline, and a color that subclasses may use.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 文字控件上的装饰（如下划线）：带一个数据和颜色，在控件画完后画在上面
 */
public abstract class DecorationBase<T> {

    protected int color;
    protected T t;

    public DecorationBase(T t) {
        this.t = t;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public T get() {
        return t;
    }

    public abstract void drawUnderline(Canvas canvas, Paint paint, View customView, T content);
}
