/*
 * Keeps a row of UnderlineTextView tabs in a selected or unselected look: the selected tab shows
 * its underline and the selected color, and the others hide it and use the normal color. Clicks
 * are only reported to the OnItemSelectedListener. The helper never selects on its own, so the
 * caller has to call setCurrentItem to move the underline. The visible underline also decides
 * getCurrentTitle and how tabs are recolored when the colors change.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Color;
import android.view.View;

import com.telrerel.yxg.listener.OnItemSelectedListener;

import java.util.List;

/**
 * Tab bottom line
 */
public class UnderlineHelper {

    private UnderlineTextView[] mTabs;
    private OnItemSelectedListener<Integer> onItemSelectedListener;
    private int textColorSelected = 0;
    private int textColorNormal = 0;

    public UnderlineHelper(List<UnderlineTextView> tabs) {
        // An empty list is treated like null, leaving the helper with no tabs.
        if (tabs != null && tabs.size() > 0) {
            init(tabs.toArray(new UnderlineTextView[tabs.size()]));
        } else {
            init(null);
        }

    }

    public UnderlineHelper(UnderlineTextView[] tabs) {
        init(tabs);
    }

    private void init(UnderlineTextView[] tabs) {
        this.mTabs = tabs;
        // One fixed color pair is chosen when there is a non-null first tab and another pair
        // otherwise; the color setters below replace either pair.
        if (tabs != null && tabs.length > 0 && tabs[0] != null) {
            tabs[0].getContext();
            textColorSelected = Color.parseColor("#FA3D41");
            textColorNormal = Color.parseColor("#7B7B7B");
        } else {
            textColorSelected = Color.parseColor("#3264FF");
            textColorNormal = Color.parseColor("#A3A3A3");
        }
        setOnClickListener();
    }

    /**
     * 切换到选中的标签
     *
     * @param currentItem 选中的标签index
     */
    public void setCurrentItem(int currentItem) {
        // An index out of range, or no tab array, leaves every tab as it is.
        if (mTabs == null || currentItem < 0 || currentItem >= mTabs.length) {
            return;
        }
        for (int index = 0; index < mTabs.length; index++) {
            mTabs[index].setUnderlineVisible(currentItem == index);
            mTabs[index].setTextColor((currentItem == index) ? textColorSelected : textColorNormal);
        }
    }


    public void setOnItemSelectedListener(OnItemSelectedListener<Integer> listener) {
        onItemSelectedListener = listener;
    }

    private void setOnClickListener() {
        if (mTabs != null) {
            for (int index = 0; index < mTabs.length; index++) {
                final UnderlineTextView tab = mTabs[index];
                final int position = index;
                // The listener is read at click time, so it can be set after construction; the
                // position is passed as both index arguments.
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(tab, position, position);
                        }
                    }
                });
            }
        }
    }

    public final String getCurrentTitle() {
        if (mTabs != null) {
            for (UnderlineTextView tab : mTabs) {
                // The first tab with a visible underline wins; null is returned when none has one,
                // e.g. before any setCurrentItem call.
                if (tab.isUnderlineVisible()) {
                    return tab.getText().toString();
                }
            }
        }
        return null;
    }

    /**
     * 重新设置标题。
     *
     * @param titles
     */
    public void setTitles(String[] titles) {
        if (titles != null && mTabs != null) {
            int len = mTabs.length;
            int titleLen = titles.length;
            // Example: 4 tabs and 2 titles give minLen 2 and maxLen 4, so tabs 0 and 1 get text
            // and are shown and tabs 2 and 3 are hidden; with 2 tabs and 4 titles the extra titles
            // are ignored.
            int minLen = Math.min(titleLen, len);
            int maxLen = Math.max(titleLen, len);
            int index;
            for (index = 0; index < minLen; index++) {
                mTabs[index].setText(titles[index]);
                mTabs[index].setVisibility(View.VISIBLE);
            }
            // An empty titles array changes nothing, so this path never hides every tab.
            if (titleLen > 0) {
                for (; index < maxLen; index++) {
                    if (index < len) {
                        mTabs[index].setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        invalidate();
    }

    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
        invalidate();
    }

    public void setTextColor(int textColorSelected, int textColorNormal) {
        this.textColorSelected = textColorSelected;
        this.textColorNormal = textColorNormal;
        invalidate();
    }

    private void invalidate() {
        if (mTabs != null) {
            for (UnderlineTextView tab : mTabs) {
                // Recolors by underline state and leaves the selection itself untouched.
                tab.setTextColor(tab.isUnderlineVisible() ? textColorSelected : textColorNormal);
            }
        }
    }

    public int size() {
        return mTabs != null ? mTabs.length : 0;
    }
}
