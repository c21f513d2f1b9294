package com.telrerel.yxg.utils.market;

import com.telrerel.yxg.view.widget.market.ElementPopupWindow;

/**
 * 工具弹窗（Tools.showPopupWindow）的选项回调：选中某项与弹窗关闭
 */
public interface OnItemSelectedListener extends ElementPopupWindow.OnItemSelectedCallback {
}
