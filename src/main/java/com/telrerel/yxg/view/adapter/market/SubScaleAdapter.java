/*
 * Supplies axis labels for a chart's sub panel. Only the first left-axis label is shown, taken
 * from a list set by the caller, while right and bottom labels stay empty. That first label is
 * shown as given when it already carries a unit; otherwise it is passed through NumberUtils.format
 * with dec.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.Coordinates;

import java.util.ArrayList;
import java.util.List;

public class SubScaleAdapter extends Coordinates.CoordinateScaleAdapter<String> {
    /**
     * Passed unchanged to NumberUtils.format for labels without a unit.
     */
    private int dec;
    private List<String> left = null;
    private List<String> right = null;
    private List<Long> timeMills = null;
    private String[] units = null;

    public SubScaleAdapter(final Context context, int tradeTime, int dec) {
        super();
        this.dec = dec;
        // Unit markers in two script forms; a label containing any of them is shown unformatted.
        units = new String[]{
                "万",
                "亿",
                "萬",
                "億",
        };
        left = new ArrayList<>();
        right = new ArrayList<>();
    }


    @Override
    public String getYLeftScaleString(List<String> models, int start, int count, int originalPosition, int displayIndex) {
        // Positions without an entry in left, and every position other than 0, get an empty label.
        if (left != null && left.size() > originalPosition) {
            if (originalPosition == 0) {
                String text = left.get(originalPosition);
                boolean hadUnit = false;
                if (!TextUtils.isEmpty(text)) {
                    for (String unit : units) {
                        if (text.contains(unit)) {
                            hadUnit = true;
                            break;
                        }
                    }
                    //带K，M，B单位的也直接返回
                    if (!hadUnit) {
                        // For example, "1.2亿" or "350K" is returned as is, while "1234.5" goes to
                        // NumberUtils.format. An empty label skips the unit checks and is
                        // formatted.
                        hadUnit = text.contains("K") || text.contains("M") || text.contains("B");
                    }
                }

                if (hadUnit) {
                    return text;
                } else {
                    return NumberUtils.format(text, dec, true);
                }
            }
        }
        return "";
    }

    @Override
    protected int getYLeftScaleColor(List<String> models, int start, int count, int originalPosition, int displayIndex) {
        return Color.parseColor("#4B5569");
    }

    @Override
    public String getYRightScaleString(List<String> models, int start, int count, int originalPosition, int displayIndex) {
        return "";
    }

    @Override
    public String getXBottomScaleString(List<String> models, int start, int count, int originalPosition, int displayIndex) {
        return "";
    }

    /**
     * Replaces the contents in place; null just clears them.
     */
    public void setLeft(List<String> items) {
        left.clear();
        if (items != null) {
            left.addAll(items);
        }
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list through it.
     */
    public List<String> getLeft() {
        List<String> cp = new ArrayList<>(left.size());
        cp.addAll(left);
        return cp;
    }

    /**
     * Kept only for getRight; the right-axis label is always empty.
     */
    public void setRight(List<String> items) {
        right.clear();
        if (items != null) {
            right.addAll(items);
        }
    }

    public List<String> getRight() {
        List<String> cp = new ArrayList<>(right.size());
        cp.addAll(right);
        return cp;
    }

    public List<Long> getTimeMills() {
        return timeMills;
    }

    /**
     * Stored by reference, not copied, and may be null.
     */
    public void setTimeMills(List<Long> timeMillis) {
        this.timeMills = timeMillis;
    }
}
