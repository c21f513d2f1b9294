/*
 * Shows a full-width popup whose content is a cancel label stacked above a vertical RecyclerView
 * of ratio strings, rendered by LoanRatioAdapter from the list and the initially selected
 * position. The class attaches no click handling itself; callers reach the cancel label and the
 * adapter through the public fields. The constructor already sets the host activity's window alpha
 * to 0.5, so the screen dims as soon as the popup is built, before it is shown.
 */
package com.telrerel.yxg.view.trade.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.LoanRatioAdapter;

import java.util.List;

/**
 * 底部弹出的融资比例列表；显示时背景变暗
 */
public class FinancingRatioDialog extends PopupWindow {

    public final TextView cancelView;
    public final LoanRatioAdapter adapter;

    public FinancingRatioDialog(Activity activity, List<String> data, int selectedPosition) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        cancelView = new TextView(activity);
        cancelView.setText(R.string.str_cancel);
        cancelView.setGravity(Gravity.END);
        int padding = UIUtils.dp2px(activity, 12);
        cancelView.setPadding(padding, padding, padding, padding);
        content.addView(cancelView);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LoanRatioAdapter(activity, data, selectedPosition);
        list.setAdapter(adapter);
        content.addView(list);
        setContentView(content);
        // A focusable popup receives key events such as back, and outside-touchable lets taps
        // outside its bounds reach it, the PopupWindow settings used for closing it by back key or
        // outside tap.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundAlpha(activity, 0.5f);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        // Reads, edits and writes back the activity window's attributes, so the alpha applies to
        // the whole activity window behind the popup, not to a separate backdrop.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
