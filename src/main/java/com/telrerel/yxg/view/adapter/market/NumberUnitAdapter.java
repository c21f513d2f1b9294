/*
 * Wheel-picker adapter that renders one formatted number string. Only the item at position 0 is
 * ever shown; every other position returns an empty string. Text that already contains a magnitude
 * unit (the Chinese units or K, M, B) is returned unchanged. Anything else goes through
 * NumberUtils.format, using the decimal count passed in as wheelCount.
 */
package com.telrerel.yxg.view.adapter.market;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.WheelPickerView;

import java.util.ArrayList;
import java.util.List;

public class NumberUnitAdapter extends WheelPickerView.WheelAdapter<String> {
    private List<String> items = null;
    private List<String> extraItems = null;
    private List<Long> numbers = null;
    private int decimals = 0;
    private String units[] = null;

    public NumberUnitAdapter(Context context, int columnCount, int wheelCount) {
        super();
        // wheelCount is kept as the number of decimals used when formatting values that have no
        // unit.
        decimals = wheelCount;
        units = new String[]{"万", "亿", "萬", "億"};
        items = new ArrayList<>();
        extraItems = new ArrayList<>();
    }

    @Override
    public String formatValue(List<String> values, int wheel, int column, int item, int align) {
        // With items ["1.5"], item 0 is formatted while item 1, or any position when the list is
        // empty, yields "".
        if (items == null || items.size() <= item || item != 0) {
            return "";
        }
        String value = items.get(item);
        // values that already carry a unit are shown as they are
        if (!TextUtils.isEmpty(value) && (value.contains(units[0]) || value.contains(units[1]) || value.contains(units[2]) || value.contains(units[3])
                || value.contains("K") || value.contains("M") || value.contains("B"))) {
            return value;
        } else {
            // Empty values also end up here, because the unit check requires non-empty text.
            return NumberUtils.format(value, decimals, true);
        }
    }

    @Override
    protected int getTextColor(List<String> values, int wheel, int column, int item, int align) {
        return ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text);
    }

    @Override
    public String getPrefix(List<String> values, int wheel, int column, int item, int align) {
        return "";
    }

    @Override
    public String getSuffix(List<String> values, int wheel, int column, int item, int align) {
        return "";
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show; passing null just clears it.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }
}
