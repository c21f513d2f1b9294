/*
 * Supplies axis labels for a five-day chart from lists set from outside. Left and right labels
 * come from left and right, counted from the end, and right labels get a percent sign; bottom
 * labels are month-day dates from timeMills. The lists default to null, and any failure on the y
 * axes yields an empty label.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.Coordinates;

import java.util.Date;
import java.util.List;

public class BigChartFiveDayScaleAdapter extends Coordinates.CoordinateScaleAdapter {
    private List<String> left = null;
    private List<String> right = null;
    private List<Long> timeMills = null;
    private int dec;

    public BigChartFiveDayScaleAdapter(int dec) {
        this.dec = dec;
    }

    @Override
    public String getYLeftScaleString(List list, int origin, int length, int position, int count) {
        try {
            // position is mirrored, so position 0 takes the last entry, and with 5 labels position
            // 1 reads index 3.
            int sub = left.size() - 1 - position;
            String value = NumberUtils.format(left.get(sub), dec, true);
            return value;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getYRightScaleString(List list, int origin, int length, int position, int count) {
        try {
            int sub = right.size() - 1 - position;
            return NumberUtils.format(right.get(sub), dec, true) + "%";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getXBottomScaleString(List list, int origin, int length, int position, int count) {
        // Spreads the ticks evenly over length with integer division: origin 0, length 240 and
        // count 5 give indexes 0, 60, 120, 180 and 240 for positions 0 to 4.
        int value = origin + (position * length / (count - 1));
        // A missing list or an index past its end gives an empty label; for example, index 240
        // with only 240 times.
        if (timeMills == null || timeMills.size() <= value) {
            return "";
        }


        return DateTimeUtils.formatMD.format(new Date(timeMills.get(value)));
    }

    public List<String> getLeft() {
        return left;
    }

    public void setLeft(List<String> left) {
        this.left = left;
    }

    public List<String> getRight() {
        return right;
    }

    public void setRight(List<String> right) {
        this.right = right;
    }

    public List<Long> getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(List<Long> timeMills) {
        this.timeMills = timeMills;
    }
}
