/*
 * Keeps "@name " mentions whole: insertions strictly inside an AtSpan are rejected, and deletions
 * that touch one strip the span.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;

/**
 * "@某人 "当作一个整体：不能在中间插入文字；删掉其中一部分后它就不再是@（去掉AtSpan）
 */
public class AtInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (AtSpan span : dest.getSpans(dstart, dend, AtSpan.class)) {
            int spanStart = dest.getSpanStart(span);
            int spanEnd = dest.getSpanEnd(span);
            // end > start means text is being inserted; otherwise characters are being removed.
            if (end > start) {
                // Only a caret strictly inside the span is blocked, so typing just before or after
                // the mention works.
                if (dstart == dend && dstart > spanStart && dstart < spanEnd) {
                    return "";
                }
            } else if (dstart < spanEnd && dend > spanStart && dest instanceof Spannable) {
                ((Spannable) dest).removeSpan(span);
            }
        }
        return null;
    }
}
