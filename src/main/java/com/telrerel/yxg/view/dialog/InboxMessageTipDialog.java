/*
 * Shows an incoming inbox message as a banner at the top of the screen, above the current
 * activity, and removes it without user action after a delay. The window does not take focus and
 * lets touches outside it pass through, while the content area turns gestures into actions. A
 * fling slides the banner up, fades it out and then dismisses it; a single tap opens
 * ChatDialogActivity for the bound message and dismisses it. The auto-dismiss task is posted on
 * the main handler during construction and removed when the window detaches.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.MessageDialogManager;
import com.telrerel.yxg.view.activities.topiccircle.ChatDialogActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class InboxMessageTipDialog extends Dialog implements View.OnClickListener {

    public Context context;

    private TextView messageText;
    private LinearLayout contentLayout;
    private TextView titleText;

    /**
     * Created only when the context is an Activity; otherwise bindMessage falls back to plain
     * text.
     */
    private TopicContentFormatter adapter;

    /**
     * Set by bindMessage; until then a tap does nothing but consume the event.
     */
    private InboxMessageBean message;

    private Runnable dismissRunnable;

    public InboxMessageTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        initViews();
    }


    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.chat_message_top_tips, null);
        messageText = root.findViewById(R.id.tvMessage);
        contentLayout = root.findViewById(R.id.lyContent);
        titleText = root.findViewById(R.id.tvTitle);

        contentLayout.setOnClickListener(this);

        setContentView(root);

        if (context instanceof Activity) {
            adapter = new TopicContentFormatter((Activity) context);
        }

        View decor = getWindow().getDecorView();
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The banner moves up by its own height while fading to transparent over 300 ms,
                // and dismiss runs only when the animation ends.
                decor.animate()
                        .translationY(-decor.getHeight())
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction(() -> dismiss())
                        .start();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (message == null) {
                    return true;
                }
                ChatDialogActivity.start(context,
                        message.getInboxId(),
                        message.getBoxCode(),
                        message.getAppCode(),
                        null,
                        message.getBoxTitle(),
                        message.getTraceId());
                dismiss();
                return true;
            }
        });

        // Every touch on the content area goes through the gesture detector, and the detector's
        // result decides whether the touch is consumed.
        contentLayout.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Assigning flags this way replaces any flags already in the window attributes instead
            // of adding to them.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |  // 不获取焦点
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 不拦截外部触摸事件
            window.setAttributes(params);
            window.setGravity(Gravity.TOP);
        }

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        // The delay counts from construction, not from show(). The runnable checks isShowing() so
        // it does nothing once the banner is already gone.
        AppContextHolder.getMainHandler().postDelayed(dismissRunnable, MessageDialogManager.showMessageDialogTime);

    }

    @Override
    public void onClick(View v) {
        // Only a view with id iv_close dismisses here; every click is still reported to the
        // analytics helper.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定消息数据
     */
    public void bindMessage(InboxMessageBean message) {
        if (CollectionUtils.isEmpty(message)) {
            return;
        }
        this.message = message;
        // App code 31 selects the title-only text; every other app code gets the sender prefix.
        boolean isLeftApp = message.getAppCode() == 31;
        String text = buildMessageText(this.message.getTitle(), this.message.getSender(), isLeftApp);
        if (adapter != null && messageText != null) {
            adapter.setTextWithEmoji(messageText, text);
        } else {
            // Plain text is set only when it is non-empty, so an empty result leaves the previous
            // text in place.
            if (!CollectionUtils.isEmpty(text)) {
                if (messageText != null) {
                    messageText.setText(text);
                }
            }
        }
        if (titleText != null && message.getBoxTitle() != null) {
            titleText.setText(message.getBoxTitle());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dismissRunnable != null) {
            // Removing the pending runnable stops the delayed dismiss from running after the
            // window has detached.
            AppContextHolder.getMainHandler().removeCallbacks(dismissRunnable);
        }
    }

    public synchronized String buildMessageText(String content, String sender, boolean isLeftApp) {
        if (isLeftApp) {
            return content;
        }

        return sender + "\uff1a" + content;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the dialog itself are always consumed.
        return true;
    }
}
