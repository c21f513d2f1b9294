/*
 * Sets a new login password through one of two flows, chosen by the intent extras. The first start
 * overload passes a phone, SMS code, SMS token and a source value. The second passes operator
 * values (opCode, opToken, operator, clientToken) plus phoneNumber and a where value. submit calls
 * changePasswordByMobile when where is 5 and changePassword otherwise, and both send an MD5 code
 * of the confirm field rather than the text itself. UserCenterViewModel posts a Boolean result; on
 * true, handleBiometricInfo updates the cached user, clears the stored biometric keys for the
 * matching phone and shows a notice before the screen closes.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.callback.CloseCallback;
import com.telrerel.yxg.databinding.BaseUpdatePwdBinding;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.db.biomitric.BiometricInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.form.ChangePasswordMobForm;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.KeyStoreUtils;
import com.telrerel.yxg.utils.download.Md5Util;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

// 设置登录密码
public class UpdataLoginPwdActivity extends BaseActivity<BaseUpdatePwdBinding> {

    /**
     * These four keys are filled by the second start overload and read back in initData.
     */
    public static final String BUNDLE_OPCODE = "BUNDLE_OPCODE";
    public static final String BUNDLE_OPTOKEN = "BUNDLE_OPTOKEN";
    public static final String BUNDLE_OPERATOR = "BUNDLE_OPERATOR";
    public static final String BUNDLE_CLIENT_TOKEN = "BUNDLE_CLIENT_TOKEN";
    private String opCode;
    private String opToken;
    private String operator;
    private String clientToken;
    private String phoneNumber;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 验证码
     */
    private String smsCode;
    /**
     * 验证码Token
     */
    private String smsToken;

    /**
     * Values for the source extra; SOURCE_REGISTER_SET_PWD is the only one that changes behaviour
     * here, by adding a skip action to the title bar.
     */
    public static final int SOURCE_FORGET_PWD = 1;
    public static final int SOURCE_CHANGE_PWD = 2;
    //注册跳转进来
    public static final int SOURCE_REGISTER_SET_PWD = 3;
    private int source;


    /**
     * Set from the second start overload and 0 when absent; the value 5 routes both submit and the
     * biometric phone lookup to phoneNumber and the operator fields.
     */
    private int where;

    /**
     * Private keys used by the first start overload; initView reads source with a default of 0
     * when it is absent.
     */
    private static final String KEY_BUNDLE_PHONE = "KEY_BUNDLE_PHONE";
    private static final String KEY_BUNDLE_SMS_CODE = "KEY_BUNDLE_SMS_CODE";
    private static final String KEY_BUNDLE_SMS_TOKEN = "KEY_BUNDLE_SMS_TOKEN";
    private static final String KEY_SOURCE = "KEY_SOURCE";

    private UserCenterViewModel viewModel;

    /**
     * SMS flow: phone, smsCode and smsToken must all be non-empty, or submit sends nothing.
     */
    public static void start(Context context, String phone, String smsCode, String smsToken, int source) {
        Intent intent = new Intent(context, UpdataLoginPwdActivity.class);
        intent.putExtra(KEY_BUNDLE_PHONE, phone);
        intent.putExtra(KEY_BUNDLE_SMS_CODE, smsCode);
        intent.putExtra(KEY_BUNDLE_SMS_TOKEN, smsToken);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a Context that is not an Activity. The
     * phoneNumber and where values use plain string keys that initData must match exactly.
     */
    public static void start(Context context, String opCode, String opToken, String operator, String clientToken, String phoneNumber, int where) {
        Intent intent = new Intent(context, UpdataLoginPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_OPCODE, opCode);
        bundle.putString(BUNDLE_OPTOKEN, opToken);
        bundle.putString(BUNDLE_OPERATOR, operator);
        bundle.putString(BUNDLE_CLIENT_TOKEN, clientToken);
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putInt("where", where);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView(BaseUpdatePwdBinding binding) {
        // source is read before initTitleBar because the title bar layout depends on it.
        source = getIntent().getIntExtra(KEY_SOURCE, 0);
        initData();
        initTitleBar();
        // The observer is registered after initData, so where and both phone fields are already
        // set when a result arrives.
        viewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        viewModel.getPasswordSetResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                boolean status = (Boolean) o;

                // With where set to 5, the phone passed to the second overload is used; otherwise
                // the SMS-flow phone is used, which stays null when the screen was started by the
                // second overload.
                handleBiometricInfo(where == 5 ? phoneNumber : phone, status, source);
            }
        });
    }

    /**
     * Does nothing when the result is false. When the user is logged in, the cached user is marked
     * as having a password and saved, and its mobile replaces the phone passed in. The biometric
     * record for that phone is then looked up. Only when the record has a private key and the same
     * phone are its keys cleared and the notice shown; the notice finishes the screen when it
     * closes. Every other path, including any exception, finishes the screen at once.
     */
    private void handleBiometricInfo(String phone, boolean status, int source) {

        if (!status) {
            return;
        }
        try {
            if (UserConfig.getInstance().isLoggedIn()) {
                UserBean userBean = UserConfig.getInstance().getUser();

                // Being logged in without a stored user ends the screen without touching biometric
                // data.
                if (CollectionUtils.isEmpty(userBean)) {
                    finish();
                    return;
                }
                userBean.setPasswd(true);
                UserConfig.getInstance().saveUser(userBean);
                phone = userBean.getMobile();
            } else if (CollectionUtils.isEmpty(phone)) {
                finish();
                return;
            }
            BiometricInfo biometricDb = BiometricDbManager.getBiometricDb(phone);
            if (CollectionUtils.isEmpty(biometricDb)) {
                finish();
                return;
            }
            String privateKey = biometricDb.getPrivateKey();
            String mPhone = biometricDb.getPhone();

            // The record must belong to the phone it was looked up by, which is compared against
            // the phone stored inside it.
            if (CollectionUtils.isEmpty(privateKey) || !phone.equals(mPhone)) {
                finish();
                return;
            } else {
                KeyStoreUtils.clearKeys(mPhone);
                showTipDialog();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Every extra is read no matter which overload started the screen. Fields belonging to the
     * other flow stay null, and where defaults to 0.
     */
    private void initData() {
        phone = getIntent().getStringExtra(KEY_BUNDLE_PHONE);
        smsCode = getIntent().getStringExtra(KEY_BUNDLE_SMS_CODE);
        smsToken = getIntent().getStringExtra(KEY_BUNDLE_SMS_TOKEN);
        opCode = getIntent().getStringExtra(BUNDLE_OPCODE);
        operator = getIntent().getStringExtra(BUNDLE_OPERATOR);
        opToken = getIntent().getStringExtra(BUNDLE_OPTOKEN);
        clientToken = getIntent().getStringExtra(BUNDLE_CLIENT_TOKEN);
        where = getIntent().getIntExtra("where", 0);
        phoneNumber = getIntent().getStringExtra("phoneNumber");

    }


    /**
     * The trimmed confirm field must pass checkPassword and match the trimmed new-password field
     * before anything is sent.
     */
    @SensorsDataTrackViewOnClick
    public void submit(View view) {
        KeyboardUtils.hideSoftInput(this);

        // In this branch the click is tracked whether or not validation passed. The method then
        // returns, so the SMS path is never tried. Only phoneNumber and opToken are checked for
        // emptiness; opCode, operator and clientToken are sent as they are.
        if (where == 5) {
            if (CheckConditionUtil.checkPassword(mbind.confirmPwdInput.getText().toString().trim())
                    && CheckConditionUtil.checkPasswordSame(mbind.confirmPwdInput.getText().toString().trim()
                    , mbind.newPwdInput.getText().toString().trim())
                    && !StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(opToken)) {
                ChangePasswordMobForm changePasswordMobForm = new ChangePasswordMobForm();
                changePasswordMobForm.setPasswd(Md5Util.generateCode(mbind.confirmPwdInput.getText().toString().trim()));
                changePasswordMobForm.setOpToken(opToken);
                changePasswordMobForm.setOperator(operator);
                changePasswordMobForm.setOpCode(opCode);
                changePasswordMobForm.setClientToken(clientToken);
                changePasswordMobForm.setMobile(phoneNumber);
                viewModel.changePasswordByMobile(changePasswordMobForm);
            }

            ViewClickTracker.getInstance().trackViewClick(view, "设置登录密码", "完成");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // SMS path: the named click event is sent only when the request goes out, while the
        // auto-track report at the end runs on every tap.
        if (CheckConditionUtil.checkPassword(mbind.confirmPwdInput.getText().toString().trim())
                && CheckConditionUtil.checkPasswordSame(mbind.confirmPwdInput.getText().toString().trim(), mbind.newPwdInput.getText().toString().trim())
                && !StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode) && !StringUtils.isEmpty(smsToken)) {
            viewModel.changePassword(
                    phone,
                    smsCode,
                    smsToken,
                    Md5Util.generateCode(mbind.confirmPwdInput.getText().toString().trim()));
            ViewClickTracker.getInstance().trackViewClick(view, "设置登录密码", "完成");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initTitleBar() {
        // Only the register flow gets a right-side skip action; the skip and back actions both
        // just finish the screen.
        if (source == SOURCE_REGISTER_SET_PWD) {
            mbind.titleBar
                    .setLeftIcon(R.mipmap.ic_back)
                    .setTitle(getString(R.string.str_persion_updata_pwd_title))
                    .setRightText(getString(R.string.str_persion_updata_pwd_skip))
                    .setBottomLineVisibility(0)
                    .setLeftClickListener(view -> {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }).setRightClickListener(view -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            mbind.titleBar
                    .setLeftIcon(R.mipmap.ic_back)
                    .setTitle(getString(R.string.str_persion_updata_pwd_title))
                    .setBottomLineVisibility(0)
                    .setLeftClickListener(view -> {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_login_pwd;
    }

    /**
     * 弹窗通知
     */
    private void showTipDialog() {
        // The dialog's close callback finishes the activity, so the screen stays open until the
        // user dismisses the biometric notice.
        new AccountCancelDialog().showConfirmDialog(this,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.str_biometric_change_password),
                getResources().getString(R.string.feed_my_kown), new CloseCallback() {
                    @Override
                    public void onClose() {
                        finish();
                    }
                });
    }

}
