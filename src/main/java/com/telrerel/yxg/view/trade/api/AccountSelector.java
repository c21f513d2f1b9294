/*
 * Shows the selected trading account in a TextView and lets the user switch accounts through a
 * popup. Both constructors fill the text from AccountCache and attach a click handler to the
 * TextView's parent. A click hides the soft keyboard, opens a new AccountPopupWindow seeded with
 * the current text, and forwards selection and exit events to the optional listeners. The setters
 * are read at click time, so listeners set after construction take effect the next time the popup
 * opens.
 */
package com.telrerel.yxg.view.trade.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;
import com.telrerel.yxg.view.trade.widget.AccountPopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AccountSelector implements View.OnClickListener {

    private TextView accountTextView;
    private Context ctx;
    /**
     * Handed to every popup this class opens; it stays false with the three-argument constructor.
     */
    private boolean maskAccount;
    private OnAccountSelectListener selectListener;
    private OnExitTradeListener exitTradeListener;
    private PopupWindow.OnDismissListener dismissListener;
    private OnPopupShowListener popupCallback;

    /**
     * The TextView must already sit inside a ViewGroup, because bindAccountClick casts its parent;
     * a view with no parent throws NullPointerException here.
     */
    public AccountSelector(Context context, TextView tv, OnAccountSelectListener listener) {
        this.accountTextView = tv;
        this.ctx = context;
        this.selectListener = listener;
        bindAccountClick();
        refreshAccountText();
    }

    public AccountSelector(Context context, TextView tv, boolean maskAccount, OnAccountSelectListener listener) {
        this.accountTextView = tv;
        this.ctx = context;
        this.selectListener = listener;
        this.maskAccount = maskAccount;
        bindAccountClick();
        refreshAccountText();
    }

    /**
     * The listener goes on the parent, so the whole row opens the popup; calling this again
     * replaces the parent's earlier listener.
     */
    public void bindAccountClick() {
        ((ViewGroup) accountTextView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ctx instanceof Activity) {
                    UIUtils.hideSoftKeyboard((Activity) ctx);
                }
                AccountPopupWindow window = new AccountPopupWindow(ctx);
                if (dismissListener != null) {
                    window.setDismissListener(dismissListener);
                }
                window.setMaskAccount(maskAccount);
                // The current text marks which entry is shown: the formatted label after a
                // refresh, or the raw id after a selection.
                window.show(v, accountTextView.getText().toString(), new AccountPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, String id, int position) {
                        // Overwrites the formatted label with the raw id; the label comes back
                        // only when refreshAccountText runs again.
                        accountTextView.setText(id);
                        if (selectListener != null) {
                            selectListener.onSelectAccountItem(id, position);
                        }
                    }

                    @Override
                    public void exitAccount(View view) {
                        if (exitTradeListener != null) {
                            exitTradeListener.exitTradeAccount();
                        }
                    }
                });
                if (popupCallback != null) {
                    popupCallback.choseAccountPopupWindowShow();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setTradeAccountCallback(OnExitTradeListener callback) {
        this.exitTradeListener = callback;
    }

    public void setDismissListener(PopupWindow.OnDismissListener callback) {
        this.dismissListener = callback;
    }

    public void setPopupCallback(OnPopupShowListener callback) {
        this.popupCallback = callback;
    }

    /**
     * Throws NullPointerException when no account is selected in the cache.
     */
    public String getFundAccount() {
        return AccountCache.getSelectedAccount().fundAccount;
    }

    public void refreshAccountText() {
        AccountDetail account = AccountCache.getSelectedAccount();
        // With no selected account, the TextView keeps whatever it already shows.
        if (account != null) {
            // Mask the middle digits of the fund account
            String maskedId = account.fundAccount.length() > 6
                    ? account.fundAccount.substring(0, 3) + "***"
                            + account.fundAccount.substring(6, account.fundAccount.length()) : "";
            // maskedId keeps the first three characters and everything from index 6 on, so
            // "ABCDEFGHIJ" becomes "ABC***GHIJ"; an account of six or fewer characters gives an
            // empty string.
            StringBuilder builder = new StringBuilder();
            builder.append("示例经纪\t");
            builder.append(maskedId);
            builder.append("\t");
            // Only "M" and "0" add a type suffix; any other value leaves just the trailing tab,
            // and a null assetProp throws NullPointerException.
            if (account.assetProp.equals("M")) {
                builder.append("(保证金账号)");
            } else if (account.assetProp.equals("0")) {
                builder.append("(现金账号)");
            }
            this.accountTextView.setText(builder.toString());
        }
    }

    public void refresh() {
        refreshAccountText();
    }

    /**
     * Only reports the click for tracking; the popup is opened by the listener that
     * bindAccountClick puts on the parent view.
     */
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnPopupShowListener {
        void choseAccountPopupWindowShow();
    }

    public interface OnAccountSelectListener {
        void onSelectAccountItem(String accountId, int index);
    }

    public interface OnExitTradeListener {
        void exitTradeAccount();
    }
}
