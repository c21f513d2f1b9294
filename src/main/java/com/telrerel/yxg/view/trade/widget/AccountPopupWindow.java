/*
 * Drop-down that rebuilds one text row per fund account from AccountCache each time show is
 * called, and colours the currently selected account. Tapping a row closes the window, stores that
 * account as selected in AccountCache and passes the row's label and index to the listener.
 * setMaskAccount and setDismissListener take effect only for popups shown after they are called.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import java.util.List;

/**
 * 资金账号选择弹层：列出 AccountCache 中的资金账号，选中后设为当前账号并回调
 */
public class AccountPopupWindow {

    private final Context context;
    /**
     * Off by default, so full account numbers are shown.
     */
    private boolean maskAccount;
    private PopupWindow.OnDismissListener dismissListener;

    public AccountPopupWindow(Context context) {
        this.context = context;
    }

    public void setMaskAccount(boolean maskAccount) {
        this.maskAccount = maskAccount;
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 中间三位以 *** 显示，如 8800012 显示为 880***2
     */
    private String label(AccountDetail account) {
        // Characters 3 to 5 become "***": "8800012" gives "880" + "***" + "2". Ids of six
        // characters or fewer are shown unmasked. A non-null description is appended after a
        // space.
        String id = account.fundAccount;
        if (maskAccount && id != null && id.length() > 6) {
            id = id.substring(0, 3) + "***" + id.substring(6);
        }
        return account.assetPropDescription == null ? id : id + " " + account.assetPropDescription;
    }

    public void show(View anchor, String selected, final OnItemSelectListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // Width follows the anchor once it has been laid out, otherwise it wraps the content. The
        // last argument makes the window focusable.
        final PopupWindow window = new PopupWindow(content, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOnDismissListener(dismissListener);
        List<AccountDetail> accounts = AccountCache.getAccountList();
        int padding = UIUtils.dp2px(context, 10);
        for (int i = 0; i < accounts.size(); i++) {
            final AccountDetail account = accounts.get(i);
            final int position = i;
            final TextView item = new TextView(context);
            item.setText(label(account));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padding, padding, padding, padding);
            // Compared by reference, so only the exact object AccountCache holds as selected is
            // highlighted.
            if (account == AccountCache.getSelectedAccount()) {
                item.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
            }
            item.setOnClickListener(v -> {
                // The window closes before the selection changes and the listener runs.
                window.dismiss();
                AccountCache.setSelectedAccount(account);
                if (listener != null) {
                    // The id passed on is the displayed label, possibly masked and with the
                    // description added, not the raw account number.
                    listener.onItemSelected(v, item.getText().toString(), position);
                }
            });
            content.addView(item);
        }
        window.showAsDropDown(anchor);
    }

    public interface OnItemSelectListener {
        void onItemSelected(View view, String id, int position);

        /**
         * Not called anywhere in this class.
         */
        void exitAccount(View view);
    }
}
