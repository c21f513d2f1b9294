/*
 * Shows a centered, content-width dialog with a message and cancel and confirm buttons, and
 * reports taps to a ButtonListener. Callers set content and listener, then call show, which
 * inflates a new view and a new Dialog on every call. Neither button closes the dialog, so closing
 * is left to dismiss() or to a touch outside.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CenterConfirmDialog {

    private Dialog             dialog;
    private View               contentView;
    private ButtonListener     listener;
    private String             content;
    private TextView           contentText;
    private TextView           cancelView;
    private TextView           sureView;

    /**
     * Content must be set before this call. Empty content keeps the layout's own text.
     */
    public void show(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_center, null);
        // 界面控件
        contentText = contentView.findViewById(R.id.tv_content);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        sureView = contentView.findViewById(R.id.tv_sure);
        if (!StringUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        // 取消
        cancelView.setOnClickListener(v -> {
            // listener is used without a null check, so setListener must come before the user can
            // tap a button.
            listener.onCancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 确定
        sureView.setOnClickListener(v -> {
            listener.onConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 创建对话框
        dialog = new Dialog(context, R.style.DialogCentre);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        // 设置布局
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 关闭当前dialog
     */
    public void dismiss() {
        // Clearing the field makes repeated dismiss calls do nothing until show runs again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }

}
