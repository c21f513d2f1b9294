/*
 * Thin base over ElementPopupWindow. It only forwards the context and re-exports the
 * item-selection callback as OnItemSelectListener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

/**
 * 选项列表弹窗的基类：布局、配色与选中状态由 ElementPopupWindow 实现，子类只调整外观
 */
public class BasePopupWindow extends ElementPopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * 选中某项与弹窗关闭的回调
     */
    public interface OnItemSelectListener extends OnItemSelectedCallback {
    }
}
