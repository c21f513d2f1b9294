/*
 * Builds a popup for choosing K-line price adjustment or an indicator, styled with fixed colours,
 * a width of 100, text size 11 and a maximum height of 270. The list always starts with two
 * adjustment labels (forward weighted, then unweighted), followed by each enabled indicator name
 * read from IndexCacheUtils.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.ElementPopupWindow;

import java.util.List;

/**
 * 指数K线复权及指标选择弹框
 */
public class IndexKlinePopupWindow extends ElementPopupWindow {
    public IndexKlinePopupWindow(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#FAF9F9F9"));
        setDefaultTextColor(Color.parseColor("#7B7B7B"));
        setSelectedTextColor(context.getResources().getColor(R.color.like_red));
        setDivideColor(Color.parseColor("#AAE4E4E4"));
        setPopupWidth(100);
    }

    @Override
    protected int getTextSizeBy() {
        return 11;
    }

    /**
     * Label array is the enabled-indicator count plus two: positions 0 and 1 hold the adjustment
     * labels and indicators start at 2. For example, three enabled indicators give five labels.
     * The chosen name and callback pass straight to the parent show.
     */
    public void show(View v , String selectedName , OnItemSelectedCallback onItemSelectedCallback) {
        List<IndexCacheData> list = IndexCacheUtils.getEnableSkillList(getContext());
        String[] textList = new String[list.size() + 2];
        textList[0] = UIUtils.getString(getContext(), R.string.forward_weight);
        textList[1] = UIUtils.getString(getContext(), R.string.none_weight);
        for (int i = 0; i < list.size(); i++) {
            textList[i + 2] = list.get(i).name;
        }
        super.show(v , textList, selectedName, onItemSelectedCallback);
    }

    @Override
    protected int[] getGroupIndex() {
        // Returns 1 and 1 plus the main indicator list size, so four main indicators give {1, 5}.
        return new int[] {1 , 1 + IndexCacheUtils.readMainSkillList(getContext()).size()};
    }

    @Override
    protected int getMaxHeight() {
        return 270;
    }
}
