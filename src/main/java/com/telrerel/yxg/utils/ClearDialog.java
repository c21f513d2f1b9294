/*
 * Bottom-anchored dialog that offers a regular clean, a deep clean or cancel, and reports the
 * chosen option to an OnItemClickListener. The dialog does not clean anything itself: the caller
 * reacts to the callback and calls showClearLoading to swap the option panel for a looping
 * animation. While that animation runs, touches do not close the dialog. Closing the dialog stops
 * the animation, and show() restores the option panel so the same instance can be reused.
 */
package com.telrerel.yxg.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 清理缓存
 */
public class ClearDialog extends Dialog implements View.OnClickListener {

    private Context context;
    LinearLayout ll_clear;
    LinearLayout clear_annimation;
    TextView tv_cancel;
    TextView tv_regular_clean;
    LinearLayout tv_deep_clean;
    ImageView iv_load;
    /**
     * Stays null until showClearLoading runs, which is why the touch listener and dismiss check it
     * before use.
     */
    private AnimationDrawable animationDrawable;



    public ClearDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The views are bound in onCreate, which runs during the first super.show(), so the null
     * checks only matter if show is overridden elsewhere. Reset happens after super.show() so a
     * dialog reopened after a cleaning run shows the options again.
     */
    @Override
    public void show() {
        super.show();
        if (ll_clear != null) {
            ll_clear.setVisibility(View.VISIBLE);
        }
        if (tv_cancel != null) {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        if (clear_annimation != null) {
            clear_annimation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear);

        // The window is set up after setContentView: transparent background, full screen width and
        // bottom gravity with no vertical offset, so it appears as a bottom sheet.
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.gravity = Gravity.BOTTOM;
        if (params.gravity == Gravity.BOTTOM) {
            params.y = 0;
        }
        window.setAttributes(params);

        initView();
        // 触摸抬起时，动画未在运行则关闭dialog
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is acted on. Returning false leaves every event unconsumed.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    if (animationDrawable != null) {
                        if (animationDrawable.isRunning()) {
                            return false;
                        }
                    }
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Must run after setContentView, or findViewById returns null. Registers this dialog as the
     * click handler for the three options, which onClick then tells apart by view id.
     */
    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_regular_clean = findViewById(R.id.tv_regular_clean);
        tv_regular_clean.setOnClickListener(this);
        tv_deep_clean = findViewById(R.id.tv_deep_clean);
        tv_deep_clean.setOnClickListener(this);
        iv_load = findViewById(R.id.iv_clear_load);
        ll_clear = findViewById(R.id.ll_clear);
        clear_annimation = findViewById(R.id.clear_annimation);
    }

    // 显示动画
    public void showClearLoading() {
        animationDrawable = (AnimationDrawable) iv_load.getBackground();
        ll_clear.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        clear_annimation.setVisibility(View.VISIBLE);
        iv_load.setVisibility(View.VISIBLE);
        animationDrawable.start();

    }

    /**
     * Stopping the animation here keeps it from running on after close, and hiding its panel means
     * the next show() starts from a clean state.
     */
    @Override
    public void dismiss() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (clear_annimation != null) {
            clear_annimation.setVisibility(View.GONE);
        }
        super.dismiss();
    }

    /**
     * Optional; when null, the clean options do nothing and only cancel has an effect.
     */
    OnItemClickListener listener;


    @Override
    public void onClick(View v) {
        // The clean options only call the listener and leave the dialog open; the caller decides
        // when to start the animation or dismiss.
        switch (v.getId()) {
            case R.id.tv_regular_clean:
                if (listener != null) {
                    listener.onRegularClick(v);
                }
                break;
            case R.id.tv_deep_clean:
                if (listener != null) {
                    listener.onDeepClick(v);
                }
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
        // Every click is reported to the analytics helper after it is handled, including cancel.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two clean options; each receives the clicked view.
     */
    public interface OnItemClickListener {
        //常规清理
        void onRegularClick(View view);

        //深度清理
        void onDeepClick(View view);
    }
}
