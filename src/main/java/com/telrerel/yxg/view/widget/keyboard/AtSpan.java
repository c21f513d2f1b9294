/*
 * A ForegroundColorSpan subtype, so AtInputFilter can find mentions by their class.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.text.style.ForegroundColorSpan;

/**
 * 输入框里"@某人 "的标记，整段以蓝色显示；AtInputFilter 依据它保护这段文字
 */
public class AtSpan extends ForegroundColorSpan {

    public AtSpan() {
        super(0xFF2F6BFF);
    }
}
