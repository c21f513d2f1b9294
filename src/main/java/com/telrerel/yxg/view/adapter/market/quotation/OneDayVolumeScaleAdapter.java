/*
 * Formats the axis labels for a volume histogram, and only the left Y axis gets text. The top line
 * shows the max volume, the bottom line shows "0", and the middle line shows half the max. Every
 * other line and every other axis is blank. The max comes as a string through setMaxVolume and
 * must be set before drawing, since the labels read the field on each call. Numbers are formatted
 * by BUtils.formatVolume using dec.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.graphics.Color;

import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.Coordinates;
import com.telrerel.yxg.view.widget.market.Histogram;

import java.util.List;

/**
 * 成交量坐标格式化
 */
public class OneDayVolumeScaleAdapter extends Coordinates.CoordinateScaleAdapter<Histogram.HistogramBean> {

    private final int dec;
    private String maxVolume;

    public OneDayVolumeScaleAdapter(int dec) {
        this.dec = dec;
    }

    @Override
    public String getXBottomScaleString(List<Histogram.HistogramBean> data, int firstVisible, int visibleSize, int indexX, int countX) {
        return "";
    }

    @Override
    public String getYLeftScaleString(List<Histogram.HistogramBean> data, int firstVisible, int visibleSize, int indexY, int countY) {
        try {
            // Example with countY = 5: index 0 shows the max, 4 shows "0", 2 shows half, and 1 and
            // 3 stay blank. The bottom test runs before the middle one, so with countY = 2, index
            // 1 shows "0".
            if (indexY == 0) {
                return getMaxVolume();
            } else if (indexY == countY - 1) {
                return "0";
            } else if (indexY == countY / 2) {
                // The max is parsed, halved and turned back into decimal text, so "3000" becomes
                // "1500.0" before formatting.
                double d = NumberUtils.toDouble(maxVolume) / 2;
                return BUtils.formatVolume(dec, "" + d);
            } else {
                return "";
            }
        } catch (Exception e) {
            // Any formatting failure leaves that label blank.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getYRightScaleString(List<Histogram.HistogramBean> data, int firstVisible, int visibleSize, int indexY, int countY) {
        return "";
    }

    private String getMaxVolume() {
        return BUtils.formatVolume(dec, maxVolume);
    }

    @Override
    protected int getYLeftScaleColor(List<Histogram.HistogramBean> data, int firstVisible, int visibleSize, int indexY, int countY) {
        // Every left label uses one fixed colour, whatever its row.
        return Color.parseColor("#4B5569");
    }

    public void setMaxVolume(String maxVolume) {
        this.maxVolume = maxVolume;
    }
}
