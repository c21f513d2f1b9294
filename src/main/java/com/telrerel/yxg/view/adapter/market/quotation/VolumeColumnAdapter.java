/*
 * Supplies the label text of a WheelPickerView.WheelAdapter for volume items. Only the first,
 * middle and last positions get text, taken from the unit value set with setValue and formatted by
 * BUtils.formatVolume with the constructor's decimals. Head and tail text are always empty, and
 * every label uses the assist text color.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.VolumeChart;
import com.telrerel.yxg.view.widget.market.WheelPickerView;

import java.util.List;

public class VolumeColumnAdapter extends WheelPickerView.WheelAdapter<VolumeChart.VolumeItem> {
    private final int mDecimals;
    private String mUnit;

    public VolumeColumnAdapter(int decimals) {
        mDecimals = decimals;
    }

    @Override
    public String formatValue(List<VolumeChart.VolumeItem> items, int index, int item, int position, int count) {
        try {
            // For example, with count 5, position 0 shows the unit, 2 shows half of it, 4 shows
            // "0", and 1 and 3 are blank. Position 0 is checked first, so with count 1 it shows
            // the unit.
            if (position == 0)
                return formatFirstValue();
            if (position == count - 1) {
                return "0";
            }
            if (position == count / 2) {
                // The halved double is turned into text by concatenation before formatting. A
                // failure in parsing or formatting is printed and the label is left empty.
                double value = NumberUtils.toDouble(mUnit) / 2;
                return BUtils.formatVolume(mDecimals, value + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String formatFirstValue() {
        return BUtils.formatVolume(mDecimals, mUnit);
    }

    @Override
    protected int getTextColor(List<VolumeChart.VolumeItem> items, int index, int item, int position, int count) {
        return ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text);
    }

    public void setValue(String unit) {
        mUnit = unit;
    }

    @Override
    public String getHeadText(List<VolumeChart.VolumeItem> items, int index, int item, int position, int count) {
        return "";
    }

    @Override
    public String getTailText(List<VolumeChart.VolumeItem> items, int index, int item, int position, int count) {
        return "";
    }
}
