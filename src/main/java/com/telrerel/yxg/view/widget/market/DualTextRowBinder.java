/*
 * Binds rows of label/value text pairs into two parallel arrays of TextViews that a subclass
 * supplies through getValueViews and getLabelViews. setLabels writes the labels, resets each
 * matching value to "--" and hides unused slots, then setValues fills in the values and
 * setValueColor tints one of them. The font-size rule in setValues depends on textScale, which is
 * static and therefore shared by every binder.
 */
package com.telrerel.yxg.view.widget.market;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 行情：双向行绑定
 *
 */
public abstract class DualTextRowBinder {
    /**
     * Static, so one value applies to every binder instance; zero means not yet set.
     */
    private static float textScale;

    //设置字体显示比例，只记录第一次设置的值
    public void setTextScale(float labelValueRatio) {
        // Only the first nonzero value is kept, and later calls are ignored. A negative value is
        // also kept, and it then turns off the size rule in setValues for good.
        if (textScale == 0) {
            textScale = labelValueRatio;
        }
    }

    public final void setValues(String... values) {
        if (values == null) {
            return;
        }

        TextView[] views = getValueViews();
        // Values beyond the number of views are dropped, and a null entry leaves its view's text
        // unchanged.
        int count = Math.min(views.length, values.length);
        for (int i = 0; i < count; i++) {
            if (values[i] != null) {
                // With a scale of 1.2, "12.345" (6 chars) gets 10sp and "9.87" gets 12sp. With a
                // scale of 2 or 0, the size is left alone.
                if (textScale > 0 && textScale <= 1.5) {
                    if (values[i].length() >= 6) {
                        //较长的文本使用较小字号
                        views[i].setTextSize(10);
                    } else {
                        views[i].setTextSize(12);
                    }
                }
                views[i].setText(values[i]);
            }
        }
    }

    public final void setValueColor(int pos, int color) {
        TextView[] views = getValueViews();
        if (pos >= 0 && pos < views.length) {
            views[pos].setTextColor(color);
        }
    }

    public final void setLabels(String... labels) {
        if (labels == null) {
            return;
        }
        TextView[] labelTvs = getLabelViews();
        TextView[] valueTvs = getValueViews();
        // valueTvs is indexed with label positions, so it must have at least as many entries as
        // labelTvs.
        int count = Math.min(labelTvs.length, labels.length);
        for (int i = 0; i < count; i++) {
            if (!TextUtils.isEmpty(labels[i])) {
                labelTvs[i].setText(labels[i]);
                valueTvs[i].setText("--");
            } else {
                // An empty or null label keeps the label view but blanks its text, and hides only
                // the value.
                labelTvs[i].setText("");
                valueTvs[i].setVisibility(View.INVISIBLE);
            }
        }

        // Slots with no supplied label have both their label and value hidden.
        for (int i = count; i < labelTvs.length; i++) {
            labelTvs[i].setVisibility(View.INVISIBLE);
            valueTvs[i].setVisibility(View.INVISIBLE);
        }
    }

    abstract TextView[] getValueViews();

    abstract TextView[] getLabelViews();

}
