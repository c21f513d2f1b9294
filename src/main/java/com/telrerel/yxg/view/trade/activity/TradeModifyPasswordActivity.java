/*
 * Changes the trading password in a mode read from the flag extra. In normal and remind modes the
 * user must enter the old password; any other mode, including the default, takes it from
 * AccountCache. After local validation, TradeApi.changePassword runs behind a non-cancelable wait
 * dialog. In remind mode, opened by startForResult from the login screen, success, cancel and back
 * all return RESULT_OK so login continues. In the other modes a successful change ends the trading
 * session and reopens the login screen.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.view.activities.market.AppBaseActivity;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TradeModifyPasswordActivity extends AppBaseActivity {
    /**
     * Values stored under the flag extra; any value other than 0 or 1 behaves like DEFAULT_MODE.
     */
    public final static int DEFAULT_MODE = -1;
    public final static int NORMAL_MODE = 0;
    public final static int REMIND_MODE = 1;
    /**
     * Request code the login screen passes to startForResult and checks in onActivityResult.
     */
    public final static int REMIND_REQ_CODE = 110;
    private EditText mOldPasswordEdit;
    private EditText mNewPasswordEdit;
    private EditText mConfirmNewPasswordEdit;
    protected ProgressDialog mProgressDialog;
    /**
     * Stays DEFAULT_MODE only when the intent has no extras; otherwise it is read from flag, which
     * gives 0 (NORMAL_MODE) if that key is missing.
     */
    private int type = DEFAULT_MODE;

    public static void start(Context context, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        start(context, false, bundle, TradeModifyPasswordActivity.class);
    }

    public static void start(Context context, boolean isTradeLogin, Bundle bundle, Class target) {
        Intent intent = new Intent(context, target);
        intent.putExtras(bundle);
        // Android requires NEW_TASK when an activity is started from a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Result-returning form used for the expiry reminder; the message becomes the tips text.
     */
    public static void startForResult(Activity activity, int flag, String message, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("message", message);
        Intent intent = new Intent(activity, TradeModifyPasswordActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void initContentView(View contentView) {
        initViews(contentView);
    }

    @Override
    protected void initContentData() {

    }

    private void initViews(View contentView) {
        Bundle bundle = getIntent().getExtras();
        String message = "";
        if (bundle != null) {
            type = bundle.getInt("flag");
            // A missing message gives null, which the isEmpty check below tolerates.
            message = bundle.getString("message");
        }

        mNewPasswordEdit = (EditText) contentView.findViewById(R.id.trade_modify_pwd_edit1_id);
        mOldPasswordEdit = (EditText) contentView.findViewById(R.id.trade_old_pwd_edit_id);
        mConfirmNewPasswordEdit = (EditText) contentView.findViewById(R.id.trade_modify_pwd_edit2_id);
        TextView tipsView = (TextView) contentView.findViewById(R.id.modify_tips);
        TextView submitView = (TextView) contentView.findViewById(R.id.trade_modify_pwd_submit_id);
        TextView cancelView = (TextView) contentView.findViewById(R.id.trade_modify_pwd_cancel_id);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    modifyPassword();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only remind mode reacts, and the button is hidden in the other modes; RESULT_OK
                // lets login continue even though the password was not changed.
                if (type == REMIND_MODE) {
                    setResult(RESULT_OK);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setTitle(R.string.trade_modify_password);
        // Normal mode also hides the tips view; remind mode keeps the layout's tips text when no
        // message was passed.
        if(type == NORMAL_MODE) {
            cancelView.setVisibility(View.GONE);
            mOldPasswordEdit.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        }   else if(type == REMIND_MODE) {
            cancelView.setVisibility(View.VISIBLE);
            mOldPasswordEdit.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(message)){
                tipsView.setText(message);
            }

        } else {
            cancelView.setVisibility(View.GONE);
        }
    }

    private boolean checkInput() {
        String newPwd = mNewPasswordEdit.getText().toString();
        String confirmPwd = mConfirmNewPasswordEdit.getText().toString();
        String oldPwd = mOldPasswordEdit.getText().toString();

        // The old password is required only in normal and remind modes. The rules then apply in
        // order: new password non-empty, 6 to 32 characters inclusive, different from old,
        // confirmation present and equal. Example: "12345" fails the length rule, and a
        // 6-character new password equal to the old one fails the equality rule.
        if(!(type == NORMAL_MODE || type == REMIND_MODE) || !TextUtils.isEmpty(oldPwd)) {
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showToast(getString(R.string.trade_new_password_hint));
                return false;
            } else if (mNewPasswordEdit.length() < 6) {
                ToastUtils.showToast(getString(R.string.trade_password_length_hint1));
                return false;
            } else if (mNewPasswordEdit.length() > 32) {
                ToastUtils.showToast(getString(R.string.trade_password_length_hint2));
                return false;
            }else if (newPwd.equals(oldPwd)){
                ToastUtils.showToast(getString(R.string.trade_password_new_equals_old_hint));
                return false;
            }else if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.showToast(getString(R.string.trade_confirm_new_password_hint));
                return false;
            }  else if (!newPwd.equals(confirmPwd)) {
                ToastUtils.showToast(getString(R.string.trade_error_new_password_hint));
                return false;
            }

            return true;
        }else{
            ToastUtils.showToast(getString(R.string.trade_old_password_hint));
            return false;
        }
    }

    public void showWaitDialog() {
        showWaitDialog(true);
    }

    public void showWaitDialog(boolean cancelable) {
        // Returns early while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (isFinishing()) {
            return;
        }
        mProgressDialog = DialogUtils.showWaitDialog(this, mProgressDialog, getWaitDialogMessage());
        mProgressDialog.setCanceledOnTouchOutside(cancelable);
        mProgressDialog.setCancelable(cancelable);
    }

    protected String getWaitDialogMessage() {
        return getString(R.string.loading_msg);
    }

    private void modifyPassword() {
        // Non-cancelable, so the dialog cannot be dismissed while the request is running.
        showWaitDialog(false);
        String oldPwd = getOldPassword();
        String newPwd = mNewPasswordEdit.getText().toString();
        TradeApi tradeRF = new TradeApi();
        tradeRF.changePassword(oldPwd, newPwd, "2", this, new AbstractListDataCallback<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> data, int requestCode, String notifyMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        // Reads the first element of the list, and the server message is toasted
                        // whatever the code. Only code 0 counts as success: remind mode returns
                        // RESULT_OK, and other modes reopen login and end the trading session
                        // before finishing.
                        Result2 result = data.get(0);
                        ToastUtils.showToast(result.message);
                        if(result.code == 0) {
                            if (type == REMIND_MODE) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                TradeLoginActivity.start(TradeModifyPasswordActivity.this);
                                afterExit();
                                finish();
                            }
                        }
                    }
                });
            }

            @Override
            public void onUpdateError(int errorCode, String errorMessage) {
                // Errors keep the screen open so the user can retry.
                runOnUiThread(() -> {
                    dismissWaitDialog();
                    ToastUtils.showToast(errorMessage);
                });
            }
        });
    }

    public void dismissWaitDialog() {
        DialogUtils.dismissDialog(mProgressDialog);
    }

    private void afterExit() {
        // Clears the trade flag and cached password and broadcasts the exit, so the reopened login
        // screen needs the new password.
        AccountCache.setTradeFlag(false);
        AccountCache.clearPassword();
        AppUtil.sendLocalBroadcast(this, "trade_login.exit");
    }

    private String getOldPassword(){
        String oldPwd = "";
        // Normal and remind modes read the field; other modes use the password stored in
        // AccountCache.
        if (type == NORMAL_MODE || type == REMIND_MODE) {
            oldPwd = mOldPasswordEdit.getText().toString();
        }else{
            oldPwd = AccountCache.getPassword();
        }
        return oldPwd;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in remind mode reports RESULT_OK just like cancel, so the login screen resumes
        // rather than getting a canceled result.
        if (type == REMIND_MODE && keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.trade_activity_modify_password2;
    }
}
