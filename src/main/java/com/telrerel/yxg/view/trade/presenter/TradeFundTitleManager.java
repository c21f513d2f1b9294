/*
 * Drives a fund account title. initDate writes a masked label for the current fund from TradeCache
 * into the given TextView. initView makes that TextView's parent open a ChoseAccountPopupWindow on
 * each click. Choosing an item writes its title into the TextView and reports it through
 * OnChangeFundAccountListener, while the popup's exit action goes to ExitTradeAccountListener. The
 * dismiss, show and exit listeners are read when a click happens, so they can be set after
 * construction.
 */
package com.telrerel.yxg.view.trade.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.presenter.entity.TFundAccountInfo;
import com.telrerel.yxg.view.trade.utils.TradeCache;
import com.telrerel.yxg.view.trade.widget.ChoseAccountPopupWindow;

public class TradeFundTitleManager implements View.OnClickListener {
    private ExitTradeAccountListener exitTradeAccountListener;
    /**
     * Passed to each popup through setCanExitAccount; it stays false when the three-argument
     * constructor is used.
     */
    private boolean canExitAccoutn;

    public void setExitTradeAccountListener(ExitTradeAccountListener exitTradeAccountListener) {
        this.exitTradeAccountListener = exitTradeAccountListener;
    }

    private Context context;
    private TextView accountView;


    private PopupWindow.OnDismissListener onDismissListener;

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    private ChoseAccountPopupWindowShowListener windowShowListener;

    public void setWindowShowListener(ChoseAccountPopupWindowShowListener windowShowListener) {
        this.windowShowListener = windowShowListener;
    }

    private OnChangeFundAccountListener listener;

    /**
     * accountView must already have a ViewGroup parent, because initView casts that parent and
     * attaches the click handler during construction.
     */
    public TradeFundTitleManager(Context context, TextView accountView, OnChangeFundAccountListener listener) {
        this.accountView = accountView;
        this.context = context;
        this.listener = listener;

        initView();
        initDate();
    }

    public TradeFundTitleManager(Context context, TextView accountView, boolean canExitAccoutn, OnChangeFundAccountListener listener) {
        this.accountView = accountView;
        this.context = context;
        this.listener = listener;
        this.canExitAccoutn = canExitAccoutn;
        initView();
        initDate();
    }

    public void initView() {
        ((ViewGroup) accountView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The soft keyboard is hidden only when the context is an Activity.
                if (context instanceof Activity) {
                    UIUtils.hideSoftKeyboard((Activity) context);
                }
                // A new popup is created on every click, so the current listener fields are
                // applied to each one.
                ChoseAccountPopupWindow window = new ChoseAccountPopupWindow(context);
                if (onDismissListener != null) {
                    window.setDismissListener(onDismissListener);

                }
                window.setCanExitAccount(canExitAccoutn);
                // The label text shown at the moment of the click is handed to the popup along
                // with the selection callback.
                window.showPopWindow(v, accountView.getText().toString(), new ChoseAccountPopupWindow.OnItemSelectedCallback() {
                    @Override
                    public void onItemClicked(View v, String title, int position) {
                        // The chosen title replaces the masked label built by initDate until
                        // refreshAccount runs again.
                        accountView.setText(title);
                        if (listener != null) {
                            listener.onSelectAccountItem(title, position);
                        }
                    }

                    @Override
                    public void exitAccount(View v) {
                        if (exitTradeAccountListener != null) {
                            exitTradeAccountListener.exitTradeAccount();
                        }
                    }
                });
                // Notified only after showPopWindow has been called.
                if (windowShowListener != null) {
                    windowShowListener.choseAccountPopupWindowShow();
                }
            }
        });
    }

    /**
     * Returns null, not an empty string, when no current fund is cached.
     */
    public String getFundAccount(){
        TFundAccountInfo currentFund = TradeCache.getCurrentFund();
        return currentFund != null ? currentFund.fundAccount : null;
    }
    public void initDate() {
        TFundAccountInfo currentFund = TradeCache.getCurrentFund();
        // With no current fund cached, the TextView keeps its existing text.
        if (currentFund != null) {
            String fundAccount = currentFund.fundAccount;
            // 资金账号中间部分用 *** 遮挡
            String account = "";
            // Keeps the first three characters, masks indexes 3 to 5 and keeps the rest, so
            // "12345678" becomes "123***78". Accounts of six characters or fewer show no account
            // part at all.
            if (fundAccount.length() > 6) {
                account = fundAccount.substring(0, 3) + "***" + fundAccount.substring(6, fundAccount.length());
            } else account = "";
            StringBuilder sb = new StringBuilder();
            // The label is a fixed broker name, a tab, the masked account, another tab and an
            // account-type suffix.
            sb.append("示例经纪");
            sb.append("\t");
            sb.append(account);
            sb.append("\t");
            // "M" adds the margin account suffix and "0" adds the cash account suffix; any other
            // value adds no suffix.
            if (currentFund.assetProp.equals("M")) {
                sb.append("(保证金账号)");

            } else if (currentFund.assetProp.equals("0")) {

                sb.append("(现金账号)");
            }
            accountView.setText(sb.toString());
        }

    }

    public void refreshAccount() {
        initDate();
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnChangeFundAccountListener {

        void onSelectAccountItem(String account, int position);
    }

    public interface ChoseAccountPopupWindowShowListener {

        void choseAccountPopupWindowShow();
    }

    public interface ExitTradeAccountListener {

        void exitTradeAccount();
    }
}
