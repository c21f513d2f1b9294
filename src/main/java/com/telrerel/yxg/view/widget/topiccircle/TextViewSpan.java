/*
 * Clickable text span that underlines its text in the data_color resource and passes taps to an
 * OnTextClickListener, dropping taps less than a second after the previous accepted one.
 * TextViewRightSpan reuses this listener type.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telrerel.yxg.R;

public class TextViewSpan extends ClickableSpan {
    private OnTextClickListener mOnTextClickListener;
    private Context mContext;
    /**
     * Per-instance timestamp of the last accepted tap, so each span debounces on its own. A null
     * listener means taps are never recorded.
     */
    private long lastClickTime = 0;

    public TextViewSpan(Context context, String tag, OnTextClickListener onTextClickListener) {
        this.mContext = context;
        this.mOnTextClickListener = onTextClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mContext.getResources().getColor(R.color.data_color));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        if (mOnTextClickListener != null) {
            long currentTime = System.currentTimeMillis();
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
