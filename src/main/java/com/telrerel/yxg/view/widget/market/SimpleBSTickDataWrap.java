/*
 * An abstract subclass of BSTickDataWrap whose constructor only passes the context, parent and
 * stock to the superclass.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.ViewGroup;

import com.telrerel.yxg.module.bean.BaseStock;

/**
 * 不用抽屉收放的买卖盘：图表页一开始就把它展开，并隐藏抽屉把手
 */
public abstract class SimpleBSTickDataWrap extends BSTickDataWrap {

    protected SimpleBSTickDataWrap(Context context, ViewGroup parent, BaseStock stock) {
        super(context, parent, stock);
    }
}
