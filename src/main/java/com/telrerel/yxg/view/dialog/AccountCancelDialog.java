/*
 * Builds and shows CancelAccountDialog pop-ups for account cancellation and for general
 * confirmations, making a fresh instance on the given activity each time. showCancelConfirm starts
 * the cancellation flow. Its yes button dismisses that dialog and opens a second one through
 * submitCancel, whose yes button asks LoginViewModel to withdraw by cancelId. The finishActivity
 * flag is passed along, so the activity closes only from a button in the final dialog. Every
 * public method returns early for a null, finishing or destroyed activity, and each method shows
 * its dialog before setting button and divider visibility.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.CloseCallback;
import com.telrerel.yxg.callback.ShowHideCallback;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.prod.R;

/**
 * 注销对话框
 */
public class AccountCancelDialog {

    /**
     * Assigned in submitCancel and read only by that dialog's yes listener, so it stays null until
     * submitCancel has run.
     */
    private LoginViewModel viewModel;

    /**
     * waitDays picks the button layout after show. A value of 1 keeps both buttons with the
     * divider, 2 leaves a single themed button, and any other value keeps both buttons and leaves
     * the divider untouched.
     */
    public void showCancelConfirm(Activity activity, String title, String cancelId, int waitDays, boolean finishActivity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CancelAccountDialog dialog = new CancelAccountDialog(activity, R.style.CancelDialog);
        dialog.setTitleText(activity.getResources().getString(R.string.tips));
        dialog.setMessageText(title);
        dialog.setYesButton(activity.getResources().getString(R.string.str_account_phone_cancel), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                // The first dialog is dismissed before the second opens. The activity is not
                // finished here, so finishActivity only takes effect through the second dialog's
                // buttons.
                dialog.dismiss();
                //提交销户
                submitCancel(activity, activity.getResources().getString(R.string.str_account_cancel_tip), cancelId, finishActivity);
            }
        });
        dialog.setNoButton(activity.getResources().getString(R.string.trade_i_know), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                // Without finishActivity the no button only closes the dialog and the user stays
                // on the current screen.
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
        dialog.show();
        dialog.setNoVisibility(View.VISIBLE);
        // Example: waitDays 2 hides the yes button and the divider, then relabels the remaining no
        // button with the same text in the theme color, so the user can only acknowledge.
        if (waitDays == 1) {
            dialog.setLineVisibility(View.VISIBLE);
        } else if (waitDays == 2) {
            dialog.setLineVisibility(View.GONE);
            dialog.setYesVisibility(View.GONE);
            dialog.setNoText(activity.getResources().getString(R.string.trade_i_know));
            dialog.setNoTextColor(activity.getResources().getColor(R.color.color_main_theme));
        }
    }

    /**
     * 提交注销确认对话框
     *
     * @param finishActivity true：直接关闭页面
     */
    private void submitCancel(Activity activity, String content, String cancelId, boolean finishActivity) {
        // The cast requires the activity to implement ViewModelStoreOwner, or it throws
        // ClassCastException. The provider hands back the activity-scoped LoginViewModel, so
        // repeated calls on the same activity share one instance.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(LoginViewModel.class);
        CancelAccountDialog dialog = new CancelAccountDialog(activity, R.style.CancelDialog);
        dialog.setTitleText(activity.getResources().getString(R.string.tips));
        dialog.setMessageText(content);
        dialog.setYesButton(activity.getResources().getString(R.string.str_account_phone_sub_cancel), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                // The withdraw request is made before dismissing. Both buttons finish the activity
                // when finishActivity is true, so the screen closes whichever choice is made.
                viewModel.cancelWithdraw(cancelId);
                dialog.dismiss();
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
        dialog.setNoButton(activity.getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
        dialog.show();
        dialog.setNoVisibility(View.VISIBLE);
        dialog.setLineVisibility(View.VISIBLE);
    }

    /**
     * Single-button variant: the no button and divider are hidden after show, and the themed yes
     * button calls callback.onClose, when a callback is given, before dismissing.
     */
    public void showConfirmDialog(Activity activity, String title, String content, String yesText, CloseCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CancelAccountDialog dialog = new CancelAccountDialog(activity, R.style.CancelDialog);
        dialog.setTitleText(title);
        dialog.setMessageText(content);
        dialog.setYesTextColor(activity.getResources().getColor(R.color.color_main_theme));
        dialog.setYesButton(yesText, new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                if (callback != null) {
                    callback.onClose();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setNoVisibility(View.GONE);
        dialog.setLineVisibility(View.GONE);
    }

    /**
     * Confirm calls onOpen and cancel calls onDismiss, each before dismissing. A null callback
     * just closes the dialog.
     */
    public void showTwoButtonDialog(Activity activity, String title, String content, String cancel, String confirm, ShowHideCallback
            callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CancelAccountDialog dialog = new CancelAccountDialog(activity, R.style.CancelDialog);
        dialog.setTitleText(title);
        dialog.setMessageText(content);
        dialog.setYesTextColor(activity.getResources().getColor(R.color.color_main_theme));
        dialog.setYesButton(confirm, new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                if (callback != null) {
                    callback.onOpen();
                }
                dialog.dismiss();
            }
        });
        dialog.setNoButton(cancel, new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                if (callback != null) {
                    callback.onDismiss();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // An empty cancel label hides the no button and its divider, turning this into a
        // single-button dialog even though the no listener is still attached.
        dialog.setNoVisibility(CollectionUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        dialog.setLineVisibility(CollectionUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
    }

}
