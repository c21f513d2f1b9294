/*
 * Wraps an AlertDialog.Builder prepared once in the constructor. The message is four label-value
 * lines in the order out account, in account, currency, amount; cancel only closes the dialog, and
 * the positive button calls the listener. Each show() call builds and shows a new dialog from the
 * same builder.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.prod.R;

/**
 * 资金调拨确认框：显示转出、转入账户、币种与金额，确认后回调
 */
public class TransferDialog {

    private final AlertDialog.Builder builder;

    public TransferDialog(Context context, final TransferConfirmListener listener, String inAccount, String outAccount,
                          String moneyType, String amount) {
        String message = context.getString(R.string.trade_transfer_out_label) + outAccount + "\n"
                + context.getString(R.string.trade_transfer_in_label) + inAccount + "\n"
                + context.getString(R.string.trade_transfer_money_type_label) + moneyType + "\n"
                + context.getString(R.string.trade_transfer_amount_label) + amount;
        builder = new AlertDialog.Builder(context)
                .setTitle(R.string.trade_money_transfer)
                .setMessage(message)
                .setNegativeButton(R.string.str_cancel, null)
                .setPositiveButton(R.string.trade_sure, (dialog, which) -> {
                    // A null listener is allowed; confirming then only closes the dialog.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
    }

    public AlertDialog show() {
        return builder.show();
    }

    public interface TransferConfirmListener {
        void onConfirm();
    }
}
