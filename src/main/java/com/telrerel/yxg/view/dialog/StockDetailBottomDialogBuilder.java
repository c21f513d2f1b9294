/*
 * Builds a bottom-anchored action sheet from R.layout.dialog_stock_details_bottom, with three
 * option rows and a cancel row, and keeps references to the dialog and the rows in fields. build
 * must run first, because before it the row containers are null and the visibility setters do
 * nothing. Tapping an option row closes the sheet and then hands the tapped view to
 * OnDialogClickListener. The cancel row only closes the sheet.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;

/**
 * 股票详情
 */
public class StockDetailBottomDialogBuilder {
    /**
     * Replaced by each build call; the row click handlers read this field at tap time.
     */
    public Dialog dialog;
    LinearLayout ll_dalishi_container;
    LinearLayout ll_dalishi;
    LinearLayout ll_wolun_container;
    LinearLayout ll_wolun;
    LinearLayout ll_qiquan_container;
    LinearLayout ll_qiquan;
    /**
     * Hides the row with GONE so it takes no space; does nothing if build has not run yet.
     */
    public void setDaLiShiVisiable(boolean isVisible) {
        if (ll_dalishi_container != null) {
            ll_dalishi_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setWolunVisiable(boolean isVisible) {
        if (ll_wolun_container != null) {
            ll_wolun_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setQiquanVisiable(boolean isVisible) {
        if (ll_qiquan_container != null) {
            ll_qiquan_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public Dialog build(Context context, final OnDialogClickListener clickListener, final DialogInterface.OnCancelListener onCancelListener) {
        dialog = new Dialog(context, R.style.ActionSheet2);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.dialog_stock_details_bottom, null);
        // The minimum width is larger than the window, so the layout stretches across the whole
        // dialog window.
        layout.setMinimumWidth(10000);
        ll_dalishi_container = layout.findViewById(R.id.ll_dalishi_container);
        ll_wolun_container = layout.findViewById(R.id.ll_wolun_container);
        ll_qiquan_container = layout.findViewById(R.id.ll_qiquan_container);
        ll_dalishi=layout.findViewById(R.id.ll_dalishi);
        ll_dalishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the callback runs, so the listener sees it already
                // closed; it can tell the rows apart by v.getId().
                dialog.dismiss();
                clickListener.onClick(v);
            }
        });
        ll_wolun=layout.findViewById(R.id.ll_wolun);
        ll_wolun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickListener.onClick(v);
            }
        });
        ll_qiquan=layout.findViewById(R.id.ll_qiquan);
        ll_qiquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickListener.onClick(v);
            }
        });
        layout.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not fire the OnCancelListener, so this row closes
                // the sheet without notifying it.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//新位置X坐标
        lp.y = -1000;
        // Gravity.BOTTOM anchors the window to the bottom edge, and the changed attributes are
        // applied through onWindowAttributesChanged.
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        // A tap outside cancels the dialog, which is the path that triggers onCancelListener when
        // one is given.
        dialog.setCanceledOnTouchOutside(true);//点击外部可取消
        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Receives the tapped option row view; it is called for the three option rows and never for
     * the cancel row.
     */
    public interface OnDialogClickListener {
        void onClick(View v);
    }
}
