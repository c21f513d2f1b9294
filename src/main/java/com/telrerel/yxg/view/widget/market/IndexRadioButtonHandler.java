/*
 * Keeps a set of radio buttons in step with a parallel list of mark views, so that the mark under
 * the checked button is the visible one and the others are hidden. add pairs a button with its
 * mark by list index. initIndexButtonListener must run after all adds, because it tags each button
 * with its index, installs one shared click listener and gives each mark an IndexMarkBackground
 * sized from the first button. After that, clicks and the two setChecked methods switch a button
 * and its mark together.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.viewmodel.market.DelayInterval;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 指标按钮处理
 */

public class IndexRadioButtonHandler {

    /**
     * Gates clicks: a click changes the selection only when beyond() returns true.
     */
    private DelayInterval mInterval = new DelayInterval();
    private List<RadioButton> mIndexButtonList = new ArrayList<>();
    private List<CustomBgTextView> mIndexButtonMarkList = new ArrayList<>();

    /**
     * A button and its mark must be added together so they share the same index in both lists.
     */
    public void add(RadioButton button, CustomBgTextView view) {
        mIndexButtonList.add(button);
        mIndexButtonMarkList.add(view);
    }

    public void initIndexButtonListener(View.OnClickListener onIndexVisibleListener) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are matched by view id, so buttons sharing an id would all be checked.
                if (mInterval.beyond()) {
                    int size = mIndexButtonList.size();
                    for (int index = 0; index < size; index++) {
                        RadioButton indexButton = mIndexButtonList.get(index);
                        if (indexButton.getId() == v.getId()) {
                            indexButton.setChecked(true);
                            mIndexButtonMarkList.get(index).setVisibility(View.VISIBLE);
                        } else {
                            indexButton.setChecked(false);
                            mIndexButtonMarkList.get(index).setVisibility(View.INVISIBLE);
                        }
                    }
                    // The outer listener hears only about clicks that went through the selection
                    // branch above.
                    if (onIndexVisibleListener != null) {
                        onIndexVisibleListener.onClick(v);
                    }
                } else {
                    // A RadioButton checks itself before its click listener runs, so a gated click
                    // is undone here by unchecking the button when its mark is not visible,
                    // meaning it was not already selected; a view that is not a RadioButton or a
                    // tag that is not an Integer is caught and printed.
                    try {
                        RadioButton radioButton = (RadioButton) v;
                        int index = (int) radioButton.getTag();
                        CustomBgTextView tv = mIndexButtonMarkList.get(index);
                        if (tv.getVisibility() != View.VISIBLE) {
                            radioButton.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        /* 初始化监听器 */
        int position = 0;
        for (RadioButton button : mIndexButtonList) {
            button.setOnClickListener(listener);
            // The tag is the index into both lists, read back in the gated-click branch.
            button.setTag(position);
            position++;
        }
        /* 初始化伴随数据 */
        for (CustomBgTextView view : mIndexButtonMarkList) {
            // Every mark starts hidden; nothing shows until a click or a setChecked call.
            view.setVisibility(View.INVISIBLE);
            view.setAbsCustomCanvas(createIndexMarkBackground(view.getContext()));
        }
    }

    private IndexMarkBackground createIndexMarkBackground(Context context) {
        return new IndexMarkBackground(getMarkWidth(), getMarkColor(context));
    }

    /**
     * Width of "分时" in the first button's paint minus 10dp, e.g. 60px text and 10dp = 30px gives
     * 30; with no buttons the get throws and 10dp is returned.
     */
    private float getMarkWidth() {
        float textWidth = UIUtils.dp2px(BUtils.getApp(), 10);
        try {
            return mIndexButtonList.get(0).getPaint().measureText("分时") - textWidth;
        } catch (Exception e) {
            return textWidth;
        }
    }

    private int getMarkColor(Context context) {
        return context.getResources().getColor(R.color.like_red);
    }

    /**
     * Returns the id of the first checked button, or -1 when none is checked.
     */
    public int getCheckedIndexId() {
        for (RadioButton button : mIndexButtonList) {
            if (button.isChecked()) {
                return button.getId();
            }
        }
        return -1;
    }

    /**
     * An index at or beyond the shorter list's size is ignored; a negative index unchecks every
     * button and hides every mark.
     */
    public void setCheckedByIndex(int index) {
        int count = Math.min(mIndexButtonList.size(), mIndexButtonMarkList.size());
        if (index < count) {
            for (int i = 0; i < count; i++) {
                mIndexButtonList.get(i).setChecked(i == index);
                mIndexButtonMarkList.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private int findIndexByView(View view) {
        int position = -1;
        for (RadioButton v : mIndexButtonList) {
            position++;
            if (v == view) {
                break;
            }
        }
        return position;
    }

    /**
     * An id that no button has unchecks all buttons and hides all marks.
     */
    public void setCheckedById(int checkedId) {
        int count = Math.min(mIndexButtonList.size(), mIndexButtonMarkList.size());
        for (int index = 0; index < count; index++) {
            RadioButton button = mIndexButtonList.get(index);
            CustomBgTextView tv = mIndexButtonMarkList.get(index);
            button.setChecked(button.getId() == checkedId);
            tv.setVisibility(button.getId() == checkedId ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
