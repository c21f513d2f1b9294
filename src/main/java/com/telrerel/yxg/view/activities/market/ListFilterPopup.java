/*
 * Builds a white vertical list with one 44dp text row per option and adds it to the caller's
 * container, highlighting the selected option. Taps go to a callback set through setCallback. Each
 * call to show adds a new list and keeps no reference to it, so removing it is up to the caller.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.utils.market.BUtils;

import java.util.List;

/**
 * 筛选条件的下拉列表：在容器中列出选项，当前选中项高亮，点击后回调
 */
public class ListFilterPopup {

    private ItemSelectCallback<String> mCallback;

    public void show(Context context, ViewGroup container, List<String> items, String selectedKey) {
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        int pad = BUtils.dp2px(15);
        for (int i = 0; i < items.size(); i++) {
            final String item = items.get(i);
            final int position = i;
            TextView itemView = new TextView(context);
            itemView.setText(item);
            itemView.setTextSize(14);
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setPadding(pad, 0, pad, 0);
            // With a null key the first row is highlighted. Otherwise every row whose text equals
            // the key is highlighted, so duplicates all light up and an unmatched key lights none.
            boolean selected = selectedKey == null ? i == 0 : selectedKey.equals(item);
            itemView.setTextColor(Color.parseColor(selected ? "#3264FF" : "#222222"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time, so setCallback may be called after show;
                    // until then taps do nothing.
                    if (mCallback != null) {
                        mCallback.onItemSelected(v, item, position);
                    }
                }
            });
            listLayout.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(44)));
        }
        container.addView(listLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCallback(ItemSelectCallback<String> callback) {
        mCallback = callback;
    }
}
