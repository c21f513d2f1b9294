/*
 * Keeps paired radio buttons and indicator views in step, so only the chosen tab is checked and
 * shows its underline. Tabs are added with addTab. setOnTabClickListener then wires one shared
 * click handler, tags each button with its index and gives each indicator an underline decoration.
 * Clicks pass through a throttle: an accepted click updates the tabs and forwards to the caller's
 * listener, and a rejected click undoes the button's own check when it is not the current tab.
 * setCheckedIndex and setCheckedId select a tab from code without calling the click listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.telrerel.yxg.finance.RequestThrottle;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TabIndicatorGroup {
    private RequestThrottle clickGate = new RequestThrottle();
    /**
     * Index i in radioButtons pairs with index i in tabViews; addTab appends to both lists
     * together.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private List<CustomBgTextView> tabViews = new ArrayList<>();

    public void addTab(RadioButton radioButton, CustomBgTextView customBgTextView) {
        radioButtons.add(radioButton);
        tabViews.add(customBgTextView);
    }

    /**
     * Call this after every addTab. Buttons added later get no listener, tag or indicator.
     */
    public void setOnTabClickListener(final View.OnClickListener onClickListener) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickGate.tryAcquire decides whether this click is handled. A rejected click
                // neither switches tabs nor reaches onClickListener.
                if (clickGate.tryAcquire()) {
                    int size = radioButtons.size();
                    for (int index = 0; index < size; index++) {
                        RadioButton button = radioButtons.get(index);

                        // Buttons are matched by view id, so tabs that share an id would all be
                        // checked together.
                        if (button.getId() == v.getId()) {
                            button.setChecked(true);
                            tabViews.get(index).setVisibility(View.VISIBLE);
                        } else {
                            button.setChecked(false);
                            tabViews.get(index).setVisibility(View.INVISIBLE);
                        }
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                } else {
                    // The button has already checked itself on click. If its indicator is hidden
                    // it was not the current tab, so the check is reverted and the previous
                    // selection stays.
                    try {
                        RadioButton radioButton = (RadioButton) v;
                        int position = (int) radioButton.getTag();
                        View view = tabViews.get(position);
                        if (view.getVisibility() != View.VISIBLE) {
                            radioButton.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Click tracking runs for accepted and rejected clicks alike.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Tags are 0-based positions matching tabViews indexes, and the rejected-click path reads
        // them back.
        int position = 0;

        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnClickListener(listener);
            radioButton.setTag(position);
            position++;
        }

        for (CustomBgTextView tabView : tabViews) {
            // Every indicator starts hidden until a tab is chosen.
            tabView.setVisibility(View.INVISIBLE);
            tabView.setAbsCustomCanvas(createIndicator(tabView.getContext()));
        }

    }

    /**
     * 默认绘制下划线
     */
    private UnderlineDecoration createIndicator(Context context) {
        return new UnderlineDecoration(getIndicatorOffset(), getThemeColor(context));
    }

    private float getIndicatorOffset() {
        // The fallback is 10 dp, used when no first button exists.
        float offset = UIUtils.dp2px(BUtils.getApp(), 10);
        try {
            RadioButton radioButton = radioButtons.get(0);
            // The offset is the width of a fixed two-character label in the first button's paint,
            // less 10 dp; 56 px of text and 30 px of padding gives 26.
            float width = radioButton.getPaint().measureText("分时");
            return width - offset;
        } catch (Exception e) {
            // This is reached when radioButtons is empty, because get(0) throws.
            return offset;
        }

    }

    /**
     * 主题颜色
     */
    private int getThemeColor(Context context) {
        return context.getResources().getColor(R.color.color_main_theme);
    }


    /**
     * Returns the id of the first checked button, or -1 when none is checked.
     */
    public int getCheckedId() {
        for (RadioButton button : radioButtons) {
            if (button.isChecked()) {
                return button.getId();
            }
        }
        return -1;
    }

    /**
     * 根据列表索引设置选中项
     */
    public void setCheckedIndex(int index) {
        // An index at or past the shorter list's size is ignored and the current selection stays.
        // A negative index unchecks every tab and hides every indicator.
        int size = Math.min(radioButtons.size(), tabViews.size());
        if (index < size) {
            for (int i = 0; i < size; i++) {
                radioButtons.get(i).setChecked(i == index);
                tabViews.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * An id that matches no button unchecks every tab and hides every indicator.
     */
    public void setCheckedId(int selectId) {
        int size = Math.min(radioButtons.size(), tabViews.size());
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = radioButtons.get(i);
            CustomBgTextView textView = tabViews.get(i);
            radioButton.setChecked(radioButton.getId() == selectId);
            textView.setVisibility(radioButton.getId() == selectId ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
