/*
 * Drives password login on a screen whose phone field, password field, agreement checkbox and
 * login button come from the binding, sharing an activity-scoped LoginViewModel. login() validates
 * input, then routes to startLogin, an agreement prompt, or a slide-unlock dialog once any failure
 * has been recorded. startLogin sends the phone and an MD5 code of the password. Each result
 * delivered on the password-result LiveData bumps a failure count persisted in UserConfig. Code
 * 600003 also stores a timestamp that isShowErrorTipDialog uses to block login for five minutes
 * after five failures. The isShowSlideDialog flag keeps unlock dialogs from stacking and is
 * cleared on every exit from that flow.
 */
package com.telrerel.yxg.view.fragment.login;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.FragmentLoginPwdBinding;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.dialog.TipsLoginDialog;
import com.telrerel.yxg.utils.download.Md5Util;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.dialog.SlideUnlockDialog;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 密码登录
 */
public class PwdLoginFragment extends BaseFragment<FragmentLoginPwdBinding> implements TextWatcher {
    /**
     * Taken from the activity's ViewModelProvider, so the user name and password result LiveData
     * are shared with anything else using the same activity-scoped model.
     */
    private LoginViewModel viewModel;
    /**
     * 是否登陆错误输入过
     */
    private boolean isLoginFair;
    /**
     * True from the moment a slide-unlock dialog is requested until that flow ends (cancel, tip
     * confirm, agreement prompt, dispatch or onResume); while true, repeated taps open no second
     * dialog.
     */
    private boolean isShowSlideDialog;
    /**
     * 登陆失败次数
     */
    private int loginErrorCount;
    /**
     * 超过登陆失败次数后进行限制的登陆时间
     */
    private static final long LOCK_TIME = 5 * 60 * 1000L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    protected void initView(FragmentLoginPwdBinding binding) {
        // Must be assigned before the observers below and before getLoginPhone can do anything,
        // since both depend on it.
        viewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        initUserAgreement();
        // 登陆页面渲染时，赋上一次登陆手机
        String userPhone = UserConfig.getInstance().getUserPhone();
        // Prefills only a non-empty stored phone, so a blank field keeps its hint.
        if (!StringUtils.isEmpty(userPhone)) {
            mbind.etPhone.setText(userPhone);
        }

        // 忘记密码
        mbind.tvForgetPwd.setOnClickListener(v -> {
            forgetPwd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 登录
        mbind.btnLogin.setOnClickListener(v -> {
            login();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 扩大 checkbox 的点击范围
        int padding = UIUtils.dp2px(getActivity(), 20);
        // Grows the checkbox hit area by 20dp on every side through a touch delegate.
        UIUtils.expandViewTouchDelegate(mbind.cbAgreement, padding, padding, padding, padding);
        viewModel.getUserName().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The LiveData is raw-typed, so the value is cast to String here.
                updatePhone((String) o);


            }

            public void updatePhone(String phone) {
                mbind.etPhone.setText(phone);
                // 更新后的手机号光标位置放在末尾
                if (!StringUtils2.isEmpty(phone)) {
                    // Moves the cursor to the end of the new text; skipped for empty input, where
                    // there is nothing to move past.
                    mbind.etPhone.setSelection(phone.length());
                }
            }
        });

        // Uses the activity as lifecycle owner, so results are still handled while this fragment
        // is hidden.
        viewModel.getPasswordResult().observe(getActivity(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLoginResult((Result) o);
            }

            public void handleLoginResult(Result<String> result) {
                LoadingDialog.dismiss();
                // Only this code records the failure time; the lockout window in
                // isShowErrorTipDialog is measured from it, so other codes count toward the five
                // failures without starting a timer.
                if (result.getCode() == 600003) {
                    long errorTime = System.currentTimeMillis();
                    UserConfig.getInstance().setLoginPhoneErrorTime(errorTime);
                    showTipDialog(result.getMsg());
                } else {
                    ToastUtils.showToast(result.getMsg());
                }

                //登录错误只在点击登录后生效，所以放这里
                isLoginFair = true;
                //登录错误5次则需要锁定账号等待
                loginErrorCount = UserConfig.getInstance().getLoginPhoneError() + 1;
                // Increments the persisted value, not the field, so the count carries across
                // fragment instances; e.g. stored 4 becomes 5, and the next unlock attempt hits
                // the lockout check.
                UserConfig.getInstance().setLoginPhoneError(loginErrorCount);
            }
        });

        // Loaded here so isShowSlideDialog already sees failures from earlier sessions on the
        // first tap.
        loginErrorCount = UserConfig.getInstance().getLoginPhoneError();
        // One watcher serves both fields, which is why onTextChanged rereads both instead of using
        // its arguments.
        mbind.etPhone.addTextChangedListener(this);
        mbind.etPassword.addTextChangedListener(this);
    }

    /**
     * Returns true and shows the remaining minutes only when at least five failures are counted
     * and a stored failure time is still within LOCK_TIME; a stored time of 0 means no lock.
     */
    private boolean isShowErrorTipDialog() {
        if (loginErrorCount < 5) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long errorTime = UserConfig.getInstance().getLoginPhoneErrorTime();
        if (errorTime != 0) {
            // Example: failure at T, now T+90s, remainTime = 300000 - 90000 = 210000 ms.
            long remainTime = LOCK_TIME - (currentTime - errorTime);
            //锁定时间未结束时提示剩余分钟数
            if (remainTime > 0) {
                // Rounds up to whole minutes: (210000 + 59999) / 60000 = 4, so 3.5 minutes left is
                // shown as 4.
                long remainMin = (remainTime + 59999) / (60 * 1000);
                if (remainMin < 1) {
                    remainMin = 1;
                }
                showTipDialog(String.format("输入错误次数较多，请在 %d 分钟后重试", remainMin));
                return true;
            }
        }
        return false;
    }

    private void showSlideUnLockDialog() {
        if (isShowSlideDialog) {
            return;
        }
        isShowSlideDialog = true;
        // A dialog needs a live activity window, so nothing is shown while the activity is
        // finishing or destroyed.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            final SlideUnlockDialog dialog = new SlideUnlockDialog(getActivity(), R.style.CancelDialog);
            // 滑动解锁dialog
            dialog.setSlideUnlockListener(new SlideUnlockDialog.SlideUnlockListener() {
                @Override
                public void onCancel() {
                    // Clearing the flag lets the next login tap open a fresh unlock dialog.
                    isShowSlideDialog = false;
                    dialog.dismiss();
                }

                @Override
                public void onUnlock() {
                    // Runs 500 ms after unlocking; the dialog is dismissed inside the runnable, so
                    // it stays on screen during the delay.
                    AppContextHolder.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // 之前点击登陆后的失败提示
                            // 需再次判断下是否错误5次，超过次数需要展示提示弹窗
                            dialog.dismiss();
                            // The lockout check runs only on this path, after a slide. When it
                            // blocks, isShowSlideDialog stays true until the tip dialog's confirm
                            // button clears it.
                            if (isShowErrorTipDialog()) {
                                LoginTracker.getInstance().addOperateCode("登录");
                                LoginTracker.getInstance().trackLogin("账号登录", "失败");
                                return;
                            }
                            // Fields are reread when the runnable runs, so edits made during the
                            // delay are what gets sent.
                            String phoneNum = mbind.etPhone.getText().toString().trim();
                            String pwd = mbind.etPassword.getText().toString().trim();
                            if (!mbind.cbAgreement.isChecked()) {
                                // Clears the flag before the agreement prompt; accepting that
                                // prompt logs in through startLogin without another slide.
                                isShowSlideDialog = false;
                                showLogTipsDialog(0, phoneNum, pwd);
                                return;
                            }

                            LoadingDialog.show(getActivity());
                            // Matches startLogin: the view model always receives the MD5 code, not
                            // the typed password.
                            viewModel.loginWithPassword(phoneNum, Md5Util.generateCode(pwd));

                            // Cleared after dispatch so a later failure can open the dialog again.
                            isShowSlideDialog = false;
                        }
                    }, 500);

                }
            });
            dialog.show();
        }
    }

    /**
     * Shows a single-button notice; its confirm is also what re-enables the slide dialog after a
     * lockout message.
     */
    private void showTipDialog(String msg) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            final CancelAccountDialog dialog = new CancelAccountDialog(getActivity(), R.style.CancelDialog);
            dialog.setTitleText(getResources().getString(R.string.tips));
            dialog.setMessageText(msg);
            dialog.setYesTextColor(getResources().getColor(R.color.color_main_theme));
            dialog.setYesButton(getResources().getString(R.string.feed_my_kown), new CancelAccountDialog.YesClickListener() {
                @Override
                public void onYesOnclick() {
                    dialog.dismiss();
                    isShowSlideDialog = false;
                }
            });
            dialog.show();
            // The No button and its divider are hidden only after show().
            dialog.setNoVisibility(View.GONE);
            dialog.setLineVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag in case the user left the screen mid-flow, which would otherwise block
        // every later unlock dialog.
        isShowSlideDialog = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fires when this fragment is switched back into view, tagging tracking events with
            // the account-login page as source.
            LoginTracker.getInstance().setSourcePage("账号登陆页");
        }
    }

    @Override
    public void lazyload() {
    }

    /**
     * 查看用户协议
     */
    private void clickUserAgreement() {
        LoginTracker.getInstance().addOperateCode("查看用户协议");
        WebActivity.start(getActivity(), WebUrls.platformAgreementUrl, "", null, true, false);
    }

    /**
     * 查看隐私协议
     */
    private void clickPrivacyPolicy() {
        LoginTracker.getInstance().addOperateCode("查看隐私协议");
        WebActivity.start(getActivity(), WebUrls.privacyPolicyUrl, "", null, true, false);
    }

    /**
     * Builds one string, start + userAgreement + and + privateAgreement, and places spans by
     * offsets. Example lengths 7, 6, 1, 6 give a link over [7,13), grey [13,14) and a link over
     * [14,20).
     */
    private void initUserAgreement() {
        String start = getString(R.string.str_login_pwd_agreement_hint);
        String userAgreement = getString(R.string.str_login_platform_agreement);
        String and = getString(R.string.str_login_and);
        String privateAgreement = getString(R.string.str_login_private_agreement_text);
        SpannableString spannableString = new SpannableString(start + userAgreement
                + and + privateAgreement);
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Clearing the highlight color hides the selection background LinkMovementMethod
                // paints behind a tapped span.
                clickUserAgreement();
                ((TextView) view).setHighlightColor(
                        getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Skips super, so the span gets neither underline nor link color; color comes from
                // the ForegroundColorSpans below.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privateClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                clickPrivacyPolicy();
                ((TextView) view).setHighlightColor(
                        getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(agreementClick, start.length(), start.length()
                + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Measured back from the end, so this range stays right only while the privacy text is the
        // last piece.
        spannableString.setSpan(privateClick, spannableString.length()
                        - privateAgreement.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        R.color.color_assist_text)), 0,
                start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        R.color.color_main_theme)), start.length(),
                start.length() + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        R.color.color_assist_text)), start.length() + userAgreement.length(),
                start.length() + userAgreement.length() + and.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        R.color.color_main_theme)), spannableString.length()
                - privateAgreement.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mbind.tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        mbind.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 忘记密码
    public void forgetPwd() {
        ConfirmPhoneActivity.startForgetPwd(getActivity());
    }

    // 密码登录
    public void login() {
        // Hides the keyboard before any dialog appears.
        KeyboardUtils.hideSoftInput3(getContext());
        final String phoneNumber = mbind.etPhone.getText().toString().trim();
        final String password = mbind.etPassword.getText().toString().trim();
        // Nothing further happens unless both checks pass.
        if (CheckConditionUtil.checkPhoneNumber(phoneNumber) && CheckConditionUtil.checkPassword(password)) {
            // After any recorded failure every attempt goes through the slide dialog, where the
            // lockout check lives.
            if (isShowSlideDialog()) {
                showSlideUnLockDialog();
                return;
            }

            if (!mbind.cbAgreement.isChecked()) {
                showLogTipsDialog(0, phoneNumber, password);
                return;
            }
            // Reached only with no recorded failure and the agreement already ticked.
            startLogin(phoneNumber, password);
        }
    }

    private void startLogin(String phoneNoTrim, String passwordNoTrim) {
        LoadingDialog.show(getActivity());
        viewModel.loginWithPassword(phoneNoTrim, Md5Util.generateCode(passwordNoTrim));
    }

    /**
     * True after a failure in this instance or a persisted count of one or more.
     */
    private boolean isShowSlideDialog() {
        if (isLoginFair) {
            return true;
        } else {
            if (loginErrorCount >= 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Accepting ticks the checkbox and logs in with the values captured when the prompt opened;
     * declining unticks it and sends nothing.
     */
    private void showLogTipsDialog(int codeType, final String phone, final String smsCode) {
        final TipsLoginDialog dialog = new TipsLoginDialog(getActivity(), R.style.CancelDialog);
        dialog.setYesOnclickListener(getString(R.string.btn_ty), new TipsLoginDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                mbind.cbAgreement.setChecked(true);
                LoginTracker.getInstance().addOperateCode("同意协议并登录");
                dialog.dismiss();
                startLogin(phone, smsCode);
            }
        });
        dialog.setNoOnclickListener(getString(R.string.btn_no), new TipsLoginDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                mbind.cbAgreement.setChecked(false);
                LoginTracker.getInstance().addOperateCode("不同意");
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public void getLoginPhone() {
        // Pushes the trimmed phone into the shared view model; the getUserName observer then
        // rewrites this same field and moves the cursor.
        if (viewModel != null && mbind.etPhone != null && mbind.etPhone.getText() != null) {
            viewModel.setUserName(mbind.etPhone.getText().toString().trim());
        }

    }


    public boolean isCheckBox() {
        return mbind.cbAgreement.isChecked();
    }

    public void setCheckBox(boolean isChecked) {
        mbind.cbAgreement.setChecked(isChecked);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneNumber = mbind.etPhone.getText().toString().trim();
        String password = mbind.etPassword.getText().toString().trim();
        // Enables login only when both fields are non-empty after trimming, so whitespace-only
        // input keeps the button disabled.
        mbind.btnLogin.setEnabled(!CollectionUtils.isEmpty(phoneNumber) && !CollectionUtils.isEmpty(password));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
