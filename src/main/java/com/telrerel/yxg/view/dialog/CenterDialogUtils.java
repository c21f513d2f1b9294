/*
 * Shows a centered dialog inflated from layout_dialog_center, with a message and cancel and
 * confirm buttons whose taps are forwarded to an onListener. The layout is wrap-content in width.
 * setTitle must be called before showCentreDialog, because the title is applied only while the
 * dialog is built. The listener is read on each tap, and close dismisses the current dialog and
 * drops it.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;

public class CenterDialogUtils {
    private Dialog dialog;
    private TextView tvCountent;
    private TextView tvCancel;
    private TextView tvSure;
    private onListener listener;
    private View inflate;
    private String title;

    public void showCentreDialog(Context context) {

        inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_center, null);

        tvCountent = inflate.findViewById(R.id.tv_content);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvSure = inflate.findViewById(R.id.tv_sure);

        // An empty or null title leaves the layout's default text in place.
        if(!StringUtils.isEmpty(title)) {
            tvCountent.setText(title);
        }

        // Neither button dismisses the dialog, so the listener has to call close. A listener must
        // be set before either button is tapped.
        tvCancel.setOnClickListener(v -> {
            listener.onCancel();
        });

        tvSure.setOnClickListener(v -> {
            listener.onSure();
        });

        dialog = new Dialog(context, R.style.DialogCentre);
        // A touch outside dismisses the dialog without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.CENTER;
        lp.width=WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes a second close do nothing.
            dialog = null;
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 接口回调
     */
    public interface onListener {
        void onCancel();

        void onSure();
    }

    public void setOnListener(onListener listener) {

        this.listener = listener;
    }
}
