/*
 * Supplies the row views for a string-valued TradePopupList, building each row as a padded 14sp
 * TextView and colouring it with the theme colour only when its text equals the list's current
 * selection.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvivio.app.main.trade.popup.TradePopupList;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 单列文字的下拉选择列表（账号、币种等），当前选中项高亮
 */
public class AccountPopupWindow2 extends TradePopupList<String> {

    public AccountPopupWindow2(Context context) {
        super(context);
    }

    @Override
    public View createItemView(String item, int position) {
        TextView view = new TextView(getContext());
        int padding = UIUtils.dp2px(getContext(), 10);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(item);
        // The match uses equals on the item, so items must not be null; rows that do not match
        // keep the TextView's default text colour.
        if (item.equals(getSelected())) {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main_theme));
        }
        return view;
    }
}
