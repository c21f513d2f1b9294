/*
 * A thin subclass of HKOptionHelper that exposes its option-list update as setOptions and gives
 * callers a listener type of their own.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.view.View;

import com.telrerel.yxg.module.bean.Option;

import java.util.List;

/**
 * 期权列表（认购在左、认沽在右、行使价居中），见 {@link HKOptionHelper}
 */
public class OptionListHelper extends HKOptionHelper {

    public OptionListHelper(Context context, View view, OptionListener listener) {
        super(context, view, listener);
    }

    /**
     * Call options are the first argument and put options the second, the same order
     * updateOptionList takes.
     */
    public void setOptions(List<Option> callList, List<Option> putList) {
        updateOptionList(callList, putList);
    }

    /**
     * Adds no methods; it only names the parent's Interaction type for this helper.
     */
    public interface OptionListener extends HKOptionHelper.Interaction {
    }
}
