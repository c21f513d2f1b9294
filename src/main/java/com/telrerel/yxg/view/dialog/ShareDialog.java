/*
 * Shows a full-width dialog pinned to the bottom edge, offering three share targets and a cancel
 * button. Each target click maps the view id to a channel constant. It then passes that constant
 * to the registered listener, but only when the user manager holds a non-empty share link. Every
 * dismiss also calls the listener's cancel, so a successful choice delivers onShareChoose followed
 * by cancel.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private LinearLayout share_wx_friend_linear, share_wx_circle_linear, share_dd_linear;
    private TextView cancel_tv;
    private OnShareChooseListener onShareChooseListener;
    private static ShareDialog instance;
    public static final String WX_FRIEND = "wx_friend";//微信好友
    public static final String WX_CIRCLE = "wx_circle";//微信朋友圈
    public static final String QQ_FRIEND = "qq_friend";//QQ
    public static final String WEIBO = "weibo";//微博
    public static final String DD_SHARE = "dd_share";//钉钉

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before the window attributes and the view lookups, because initView
        // finds its views in this content.
        setContentView(R.layout.dialog_share_layout);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        //给对话框指定宽度
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        //显示在底部
        lp.gravity = Gravity.BOTTOM;
        if(lp.gravity == Gravity.BOTTOM){
            lp.y = 0;
        }
        window.setAttributes(lp);

        // Click handlers are bound here, so they exist only after onCreate has run, which happens
        // when the dialog is first shown.
        initView();
    }
    private void initView() {
        share_wx_friend_linear = findViewById(R.id.share_wx_friend_linear);
        share_wx_circle_linear = findViewById(R.id.share_wx_circle_linear);
        share_dd_linear = findViewById(R.id.share_dd_linear);
        cancel_tv = findViewById(R.id.cancel_tv);
        share_wx_friend_linear.setOnClickListener(this);
        share_wx_circle_linear.setOnClickListener(this);
        share_dd_linear.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three share ids and the cancel id are handled; clicks on any other view do
        // nothing.
        int id = view.getId();
        if (id == R.id.share_wx_friend_linear) {
            clickShare(WX_FRIEND);
        } else if (id == R.id.share_wx_circle_linear) {
            clickShare(WX_CIRCLE);
        } else if (id == R.id.share_dd_linear) {
            clickShare(DD_SHARE);
        } else if (id == R.id.cancel_tv) {
            dismiss();
        }
    }

    /**
     * An empty or null share link shows a toast and returns without dismissing, so the dialog
     * stays open and the listener is not called.
     */
    private void clickShare(String where) {
        if(TextUtils.isEmpty(UserManager.get().qrShareCodeLink) ) {
            ToastUtil.showToast("分享链接获取失败");
            return;
        }
        if (onShareChooseListener != null) {
            onShareChooseListener.onShareChoose(where);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onShareChooseListener != null) {
            onShareChooseListener.cancel();
        }
    }

    /**
     * A null listener is allowed, and the click and dismiss paths then skip every callback.
     */
    public void setOnShareChooseListener(OnShareChooseListener onShareChooseListener) {
        this.onShareChooseListener = onShareChooseListener;
    }

    public interface OnShareChooseListener {
        /**
         * sharePath receives WX_FRIEND, WX_CIRCLE or DD_SHARE from this dialog's clicks.
         */
        void onShareChoose(String sharePath);

        void cancel();
    }
}
