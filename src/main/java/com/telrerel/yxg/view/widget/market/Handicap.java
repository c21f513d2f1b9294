/*
 * Fills a grid of title and value text slots, where a subclass supplies the slot views through
 * getTitleViews and getValueViews in matching order. Slot i of the title array pairs with slot i
 * of the value array, so the value array must be at least as long as the title array. setTitles
 * resets each titled value to "--", so titles are set before values. A screen density shared by
 * every instance picks a smaller text size for long values.
 */
package com.telrerel.yxg.view.widget.market;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public abstract class Handicap {
    private static final int DEFAULT_SIZE = 12;
    private static final int SMALL_SIZE = 10;
    /**
     * Static, so setDensity on any instance sets the density for all of them; while it is still
     * zero, setValues leaves text sizes alone.
     */
    private static float iDensity;

    abstract TextView[] getTitleViews();

    abstract TextView[] getValueViews();

    // Only the first non-zero density is kept.
    public void setDensity(float density) {
        if (iDensity == 0.0f) {
            iDensity = density;
        }
    }

    public final void setValues(String... values) {
        if (values != null) {
            TextView[] textViews = getValueViews();
            // Values beyond the slot count are ignored, and a null entry keeps that slot's earlier
            // text.
            int len = Math.min(textViews.length, values.length);
            for (int i = 0; i < len; i++) {
                String value = values[i];
                if (value != null) {
                    // Shrink long values on low-density screens.
                    if (iDensity > 0.0f && iDensity <= 1.5d) {
                        // Example: at density 1.5, "12.345" (6 chars) gets size 10 and "9.87" gets
                        // 12; at density 2 neither size is touched.
                        if (value.length() >= 6) {
                            textViews[i].setTextSize(10.0f);
                        } else {
                            textViews[i].setTextSize(12.0f);
                        }
                    }
                    textViews[i].setText(value);
                }
            }
        }
    }

    /**
     * Unlike setValues, this never changes text size; a null value or an out-of-range index does
     * nothing.
     */
    public final void setValue(int index, String value) {
        if (value != null) {
            TextView[] textViews = getValueViews();
            if (index >= 0 && index < textViews.length) {
                textViews[index].setText(value);
            }
        }
    }

    public final void setValueColors(int... colors) {
        if (colors != null) {
            TextView[] textViews = getValueViews();
            int len = Math.min(textViews.length, colors.length);
            for (int i = 0; i < len; i++) {
                textViews[i].setTextColor(colors[i]);
            }
        }
    }

    public final void setValueColor(int index, int color) {
        TextView[] textViews = getValueViews();
        if (index >= 0 && index < textViews.length) {
            textViews[index].setTextColor(color);
        }
    }

    public final void setTitles(String... titles) {
        if (titles != null) {
            TextView[] titleViews = getTitleViews();
            TextView[] valueViews = getValueViews();
            int len = Math.min(titleViews.length, titles.length);
            for (int i = 0; i < len; i++) {
                if (TextUtils.isEmpty(titles[i])) {
                    // An empty title blanks the title text but leaves the title's visibility as it
                    // was.
                    titleViews[i].setText("");
                    // INVISIBLE keeps the slot's space so the other columns don't shift.
                    valueViews[i].setVisibility(View.INVISIBLE);
                } else {
                    titleViews[i].setText(titles[i]);
                    // VISIBLE restores a slot an earlier call hid.
                    titleViews[i].setVisibility(View.VISIBLE);
                    valueViews[i].setVisibility(View.VISIBLE);
                    valueViews[i].setText("--");
                }
            }
            // Hide the slots that received no title.
            while (len < titleViews.length) {
                titleViews[len].setVisibility(View.INVISIBLE);
                valueViews[len].setVisibility(View.INVISIBLE);
                len++;
            }
        }
    }
}
