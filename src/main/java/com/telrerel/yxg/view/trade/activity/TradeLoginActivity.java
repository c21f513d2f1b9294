/*
 * Drives the trading-account login screen. It validates the account and password fields, then
 * requests account info with number type 1 and, if that comes back empty, retries once with type
 * 2. A successful lookup chains into a fund-account query, which hands off to the device-binding
 * presenter because the two-factor flag is set true. When login proceeds, an expiry warning may
 * first detour through the password-change screen. go2TradeMainActivity then sets the trade flag,
 * starts the trade service and routes by the request code or by the stock and argument read from
 * the launch extras, while a local receiver closes the screen on success or shows a lock dialog.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.dialog.DialogManager;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.fa2.presenter.BindContracts;
import com.telrerel.yxg.view.trade.fa2.presenter.BindPresenter;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the list callback for the account lookup, the trade callback for the vendor API and
 * the bind view for the device-binding presenter, so all three report back through the overrides
 * below.
 */
public class TradeLoginActivity extends TradeBaseActivity implements View.OnClickListener, ListLoadCallback<TAccountInfo> , TradeCallback, BindContracts.BindView {
    private EditText mAccountEdit;              //账号输入框
    private EditText mPasswordEdit;             //密码输入框

    /**
     * Created in initData and reused for both lookup attempts, type 1 and the type 2 retry.
     */
    private TradeApi presenter;

    /**
     * Launch extras filled by readBundle: a stock and an argument for quick ordering after login,
     * and a request code where 77 or 78 makes a successful login broadcast a status and close
     * instead.
     */
    private BaseStock mStock;
    private String mEntrustBS;
    private int mRequestCode;
    /**
     * Created lazily on the first lock broadcast and kept, so a second broadcast while it is
     * showing does not stack another dialog.
     */
    private DialogManager mLockPasswordDialog;

    /**
     * Kept so onDestroy can unregister the local receiver registered in initView.
     */
    private BroadcastRegister mLoginRegister;
    //是否需要双重验证.
    private boolean is2FANeeded = true;

    /**
     * Each overload delegates to the inherited start helper with this class as the target; this
     * form passes an empty string as the argument.
     */
    public static void start(Context context) {
        TradeLoginActivity.start(context, "", TradeLoginActivity.class);
    }

    public static void start(Context context, int requestCode){
        TradeLoginActivity.start(context, requestCode, TradeLoginActivity.class);
    }

    public static void start(Context context, BaseStock item, String arg) {
        TradeLoginActivity.start(context, item , arg, TradeLoginActivity.class);
    }

    /**
     * Vendor API that takes this activity as both context and callback, so its results arrive in
     * the TradeCallback overrides such as getRFLoginUrl.
     */
    private TradeVendorApi traderAddressPresenter;

    @Override
    protected void initView(ViewDataBinding binding) {
        traderAddressPresenter = new TradeVendorApi(this, this);
        setTitleBar(findViewById(R.id.rl_title_bar));
        // Must run before any submit so the request code and quick-order stock are known when
        // login completes.
        readBundle(getIntent().getExtras());

        mAccountEdit = (EditText) findViewById(R.id.et_account_id);
        mPasswordEdit = (EditText) findViewById(R.id.et_password_id);
        MaterialButton mBtnSubmit = (MaterialButton) findViewById(R.id.btn_submit_id);

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty account and password reach onSubmit; otherwise checkInput has
                // already shown a hint.
                if (checkInput()) {
                    KeyboardUtils.hideSoftInput3(TradeLoginActivity.this);
                    onSubmit();
                }
                // The click is reported to tracking whether or not validation passed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.back_icon_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.risk_disclosure_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgot-password web page in the in-app web activity.
                WebActivity.start(TradeLoginActivity.this, WebUrls.forgetPhoneUrl(), "忘记密码", null, true, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_open_trade_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (traderAddressPresenter != null) {
                    traderAddressPresenter.loadRfSecurity();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_open_trade_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the agreement HTML bundled in the app's assets, with an empty title.
                String filePath = "file:///android_asset/ruifeng_agreement.html";
                WebActivity.start(TradeLoginActivity.this, filePath, "", null, true, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        /**
         * 登录成功广播
         */
        mLoginRegister = BroadcastRegister.registerLocal(this,
                new BroadcastRegister.Callback() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // trade_login.success, which go2TradeMainActivity also sends, closes this
                        // screen; lock.password stops the spinner and shows the server message.
                        String action = intent.getAction();
                        if ("trade_login.success".equals(action)) {
                            finish();
                        } else if ("lock.password".equals(action)) {
                            dismissLoadingDialog();
                            // The extra is stored under the action string itself; when it is
                            // missing the spinner is still dismissed but no dialog appears.
                            Serializable serializable = intent.getSerializableExtra(action);
                            if (serializable != null) {
                                Result2 result = (Result2) serializable;
                                showLockPasswordDialog(result.message);
                            }
                        }
                    }
                },
                "login.success",
                "trade_login.success",
                "lock.password");

        // Runs last because it writes into mAccountEdit, which is only bound above.
        initData();
    }

    /**
     * With no extras the stock and argument stay null and the request code 0, so
     * go2TradeMainActivity takes its default path.
     */
    protected void readBundle(Bundle arguments) {
        if (arguments != null) {
            mStock = (BaseStock) arguments.getSerializable("object");
            mEntrustBS = arguments.getString("arg");
            mRequestCode = arguments.getInt("type");
        }
    }

    protected void initData() {
        presenter = new TradeApi();
        // Only the account name is prefilled, with a null name shown as an empty field; the
        // password is always typed by the user.
        if (AccountCache.isSaveAccount()) {
            String name = AccountCache.getAccountName();
            name = TextUtils.isEmpty(name) ? "" : name;
            mAccountEdit.setText(name);
        }
    }

    /**
     * 检查用户名和密码输入
     */
    private boolean checkInput() {
        // The account is checked first, so when both are empty only the account hint is shown.
        String account = mAccountEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();

        if (TextUtils.isEmpty(account)) {
            toast(R.string.trade_input_account_hint);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            toast(R.string.trade_input_pwd_hint);
            return false;
        }

        return true;
    }

    // account number type used for the login request; 1 is tried first, then 2
    private int intnumberType = 1;

    /**
     * Starts every attempt at type 1 regardless of how the last one ended; results come back
     * through onUpdateDataList, onUpdateEmptyList or onUpdateError.
     */
    private void onSubmit() {
        showLoadingDialog();
        intnumberType = 1;
        presenter.requestAccountInfoByType(intnumberType, mAccountEdit.getText().toString(), mPasswordEdit.getText().toString(), true, this, this);
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onUpdateDataList(List<TAccountInfo> data, int requestCode, String notifyMsg) {
        requestFundAccountInfo();
    }

    /**
     * Returns true when it has opened the password screen, so callers hold off finishing login
     * until onActivityResult resumes it. With warningFlag 1 and expiryDays 5, tips1 is formatted
     * with "5"; with expiryDays 0 or below, tips2 is used.
     */
    private boolean passwordTimeoutWarning() {
        TAccountInfo accountInfo = AccountCache.getAccountInfo();
        if (accountInfo != null && (accountInfo.warningFlag == 1)) {
            String tips = "";
            if (accountInfo.expiryDays > 0) {
                String day = Tools.get().getString(this, R.string.trade_modify_password_tips1);
                tips = String.format(day, "" + accountInfo.expiryDays);
            } else {
                tips = Tools.get().getString(this, R.string.trade_modify_password_tips2);
            }
            TradeModifyPasswordActivity.startForResult(this, TradeModifyPasswordActivity.REMIND_MODE, tips, TradeModifyPasswordActivity.REMIND_REQ_CODE);
            return true;
        }
        return false;
    }

    @Override
    public void onUpdateEmptyList(String notifyMsg) {
        // An empty type 1 result triggers one retry as type 2 with the current field text. An
        // empty type 2 result ends the attempt with the server message or a generic failure.
        // Example: submit, type 1 empty, type 2 empty, toast shown, type back to 1.
        if (intnumberType == 1) {
            this.intnumberType = 2;
            presenter.requestAccountInfoByType(intnumberType, mAccountEdit.getText().toString(), mPasswordEdit.getText().toString(), true, this, this);
        } else if (intnumberType == 2) {
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  dismissLoadingDialog();
                                  if (!TextUtils.isEmpty(notifyMsg)) {
                                      toast(notifyMsg);
                                  } else {
                                      toast(R.string.trade_login_failed);
                                  }
                              }
                          }
            );
            // The reset runs on the calling thread right after posting the runnable, not inside
            // it.
            this.intnumberType = 1;
        }

    }

    @Override
    public void onUpdateError(int errorCode, String errorMessage) {
        // An error on either type ends the attempt without trying the other type; intnumberType is
        // left as it is, and onSubmit resets it anyway.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              dismissLoadingDialog();
                              if (!TextUtils.isEmpty(errorMessage)) {
                                  toast(errorMessage);
                              } else {
                                  toast(R.string.trade_login_failed);
                              }
                          }
                      }
        );
    }

    /**
     * 查询资金账号信息
     */
    private void requestFundAccountInfo() {
        // A fresh TradeApi is used; any non-empty response counts as success without its contents
        // being inspected.
        TradeApi rf = new TradeApi();
        rf.requestClientInfo(this, new AbstractListDataCallback<AccountDetail>() {
            @Override
            public void onUpdateDataList(List<AccountDetail> data, int requestCode, String notifyMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //需要进行双重验证，走设备绑定流程.
                        if (!is2FANeeded) {
                            // Without two-factor, login finishes here unless the expiry check
                            // redirects to the password screen first.
                            if (!passwordTimeoutWarning()) {
                                loginQuotationWithoutPassword();
                            }
                        } else {
                            // This activity is passed as the bind view, so the presenter reports
                            // back through the BindView overrides below.
                            new BindPresenter(TradeLoginActivity.this, TradeLoginActivity.this).start();
                        }
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String notifyMsg) {
                // An empty fund-account result is a failure with a fixed message, since no server
                // text is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        toast(R.string.trade_query_fund_account_failed);
                    }
                });
            }

            @Override
            public void onUpdateError(int errorCode, String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            toast(errorMessage);
                        } else {
                            toast(R.string.trade_query_fund_account_failed);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected AlertDialog createLoadingDialog() {
        // Replaces the base activity's loading dialog with the login dialog from Tools.
        return Tools.get().showLoginDialog(this);
    }

    @Override
    public void showTradeMainActivity() {
        // Bind-view callback that finishes login on the UI thread, unless the expiry warning first
        // sends the user to change the password.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!passwordTimeoutWarning()) {
                    loginQuotationWithoutPassword();
                }
            }
        });
    }

    /**
     * 进入交易页面
     */
    private void go2TradeMainActivity() {
        // The trade flag and service are set up on the calling thread before the UI work is
        // posted.
        AccountCache.setTradeFlag(true);
        getContext().startService(new Intent(getContext(), TradeService.class));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                Tools.get().sendLocalBroadcast(TradeLoginActivity.this, new Intent("dismiss.modify.pwd.dialog"));
                // Codes 78 and 77 each send their own status broadcast and close the screen,
                // skipping the risk and order steps.
                if (mRequestCode == 78) {
                    AppUtil.sendLocalBroadcast(getContext(), "trade_login_status");
                    finish();
                    return;
                } else if (mRequestCode == 77) {
                    AppUtil.sendLocalBroadcast(getContext(), "trade_login_status_change");
                    finish();
                    return;
                }

                // When the risk notice should be shown, that screen receives the stock and
                // argument. Otherwise the success broadcast also reaches this activity's own
                // receiver, which finishes it.
                if (AccountCache.isRiskShown()) {
                    RiskDisclosureActivity.start(TradeLoginActivity.this, mStock, mEntrustBS);
                } else {
                    AppUtil.sendLocalBroadcast(getContext(), "trade_login.success");

                    // A quick order needs both a stock and a non-empty argument; a plain start()
                    // leaves mStock null and stops after the broadcast.
                    if (mStock != null && !TextUtils.isEmpty(mEntrustBS)) {  //快速交易下单
                        TradeBaseActivity.start(TradeLoginActivity.this, mStock, mEntrustBS, 0, TradeOrderActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Single completion step used by the fund-query path, showTradeMainActivity and
     * onActivityResult.
     */
    private void loginQuotationWithoutPassword() {
        go2TradeMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerLocal call made in initView.
        mLoginRegister.unregisterLocal();
    }

    @Override
    public void onPreprocessVerification() {
        dismissLoadingDialog();
    }

    @Override
    public void onUnbind() {
        // Closes login and opens the device list in its place.
        finish();
        DeviceListActivity.start(this);
    }

    @Override
    public void onClean() {
        cleanLoginMessage();
    }



    private void cleanLoginMessage() {
        // Clears the saved account in AccountCache; text already in the fields is not touched.
        AccountCache.clearAccount();
    }

    private void showLockPasswordDialog(String message) {
        if (mLockPasswordDialog == null) {
            mLockPasswordDialog = new DialogManager(true);
        }

        if (!mLockPasswordDialog.isShowing()) {
            // An empty server message falls back to the resource tip with a literal number
            // appended; the confirm callback does nothing, so the dialog only informs.
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.trade_login_lock_pwd_err_tip) + "(852) 5550 0100";
            }
            mLockPasswordDialog.showCenterConfirm(this, message, new StepResultCallback() {
                @Override
                public void nextStep(int requestCode, String message) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel, back and successful change in remind mode all return RESULT_OK; the result code
        // is not checked, so any return resumes login.
        if (requestCode == TradeModifyPasswordActivity.REMIND_REQ_CODE) {
            showLoadingDialog();
            loginQuotationWithoutPassword();
        }
    }

    @Override
    public void getRFLoginUrl(String url) {
            // Opens the address delivered by the vendor API in the in-app web page with a fixed
            // title.
            WebActivity.start(this, url, "海鸥金融", null);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.trade_activity_login;
    }

    /**
     * The remaining TradeCallback methods have no effect on this screen.
     */
    @Override
    public void getTradeAddress(List<TradeAddressbBean> dataList) {
    }

    @Override
    public void onError() {
    }

    public void getOnlineVendorsInfo(List<VendorBean> vendorInfo) {
    }
    @Override
    public void getTradeUrl(List<VendorBean> vendorInfo, int vendorConfig) {
    }

}
