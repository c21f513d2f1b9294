/*
 * Plain holder for one filter row's text and check box, so list row views can be reused.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 板块（行业、概念、地域、风格、雷达）筛选列表的行视图
 */
public class HangyeListViews {

    /** 一行：板块名 + 勾选框 */
    public static class ItemHolder {
        public TextView textView;
        public CheckBox checkBox;
    }
}
