/*
 * Clickable text span that draws its text underlined in the white colour resource and forwards
 * taps to a TextViewSpan.OnTextClickListener. It ignores any tap that arrives within one second of
 * the last accepted tap.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telrerel.yxg.R;

public class TextViewRightSpan extends ClickableSpan {
    private TextViewSpan.OnTextClickListener mOnTextClickListener;
    private Context mContext;
    private long lastClickTime = 0;

    /**
     * The tag argument is not kept; only the context, needed later to resolve the colour, and the
     * listener are stored.
     */
    public TextViewRightSpan(Context context, String tag, TextViewSpan.OnTextClickListener onTextClickListener) {
        this.mContext = context;
        this.mOnTextClickListener = onTextClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mContext.getResources().getColor(R.color.white));
        ds.setUnderlineText(true);   // 白字下划线
    }

    @Override
    public void onClick(View widget) {
        if (mOnTextClickListener != null) {
            long currentTime = System.currentTimeMillis();
            // Debounce: a tap at 1500 ms after one accepted at 1000 ms is dropped because the gap
            // is 500. Since lastClickTime starts at 0, the first tap passes.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                mOnTextClickListener.onTextClick();
            }
        }
    }

    public interface OnTextClickListener {
        void onTextClick();
    }
}
