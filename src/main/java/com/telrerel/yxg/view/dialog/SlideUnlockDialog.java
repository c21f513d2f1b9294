/*
 * Dialog that inflates its layout in onCreate and forwards the slider's unlock event and every
 * cancel path to one optional listener. The listener may be set before or after showing, because
 * each callback reads the field only when it fires.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.slide.SlideUnlockView;

/**
 * 滑动解锁验证弹框：滑块拖到最右端时回调 onUnlock，点关闭或返回键时回调 onCancel。
 */
public class SlideUnlockDialog extends Dialog {

    private SlideUnlockListener slideUnlockListener;

    public SlideUnlockDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setSlideUnlockListener(SlideUnlockListener listener) {
        this.slideUnlockListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slide_unlock);
        // Taps outside the dialog are ignored, but the close icon and the back key still cancel
        // it.
        setCanceledOnTouchOutside(false);
        SlideUnlockView slideUnlockView = findViewById(R.id.slide_unlock_view);
        // Unlocking only calls onUnlock; the dialog is not closed here, so the listener decides
        // whether to dismiss it.
        slideUnlockView.setOnUnlockListener(() -> {
            if (slideUnlockListener != null) {
                slideUnlockListener.onUnlock();
            }
        });
        // Uses cancel() rather than dismiss(), so the close button goes through the cancel
        // listener below and reports onCancel.
        findViewById(R.id.iv_slide_close).setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> {
            if (slideUnlockListener != null) {
                slideUnlockListener.onCancel();
            }
        });
    }

    public interface SlideUnlockListener {
        void onCancel();

        void onUnlock();
    }
}
