/*
 * Popup that lists two weight options followed by the names of the enabled skill indicators. It
 * uses fixed colors and passes a width of 100 to the base popup. showWeightOptions builds the
 * labels and hands them to the inherited show, together with the current choice and a selection
 * listener.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.BasePopupWindow;

import java.util.List;

/**
 * 复权方式及已启用指标的选择弹窗
 */
public class SkillWeightPopup extends BasePopupWindow {

    public SkillWeightPopup(Context context) {
        super(context);
        // Colors are ARGB hex strings parsed at construction; the selected-text color comes from
        // the app theme resource.
        this.setBackgroundColor(Color.parseColor("#FAF9F9F9"));
        this.setDefaultTextColor(Color.parseColor("#7B7B7B"));
        this.setSelectedTextColor(context.getResources().getColor(R.color.color_main_theme));
        this.setDivideColor(Color.parseColor("#AAE4E4E4"));
        this.setPopupWidth(100);
    }


    @Override
    protected int getMaxHeight() {
        return 270;
    }

    @Override
    protected int getTextSizeBy() {
        return 11;
    }

    @Override
    protected int[] getGroupIndex() {
        // The group bounds come from readMainSkillList, while showWeightOptions takes its entries
        // from getEnableSkillList. For example, three main skills give {1, 4}.
        List<IndexCacheData> list = IndexCacheUtils.readMainSkillList(getContext());
        return new int[]{1, list.size() + 1};
    }

    public void showWeightOptions(View anchor, String currentChooseTxt,
                                  BasePopupWindow.OnItemSelectListener onItemSelectListener) {

        List<IndexCacheData> list = IndexCacheUtils.getEnableSkillList(getContext());
        // The two fixed entries come first and the skill names follow from index 2. For example,
        // three enabled skills give five labels, with the names at indexes 2 to 4.
        String[] strings = new String[list.size() + 2];

        strings[0] = UIUtils.getString(getContext(), R.string.forward_weight);
        strings[1] = UIUtils.getString(getContext(), R.string.none_weight);
        for (int i = 0; i < list.size(); i++) {
            strings[i + 2] = list.get(i).name;
        }
        this.show(anchor, strings, currentChooseTxt, onItemSelectListener);
    }

}
