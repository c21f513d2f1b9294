/*
 * Replaces the body of the FlyVerify one-key authorization page with a custom layout. It hides the
 * SDK's own title and body and adds its own layout to the SDK container. Its buttons either click
 * the SDK's hidden login button, open LoginActivity, call the view model's startWxLogin, or start
 * biometric login. onCreate builds the views, binds listeners and then styles the status bar, and
 * onResume binds the listeners again once the custom layout exists. The custom checkbox gates the
 * three login buttons, and the consent dialogs always set it and the SDK agreement checkbox to the
 * same value.
 */
package com.telrerel.yxg.view.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.ui.component.LoginAdapter;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.CloseCallback;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.dialog.BiometridLoginDialog;
import com.telrerel.yxg.utils.dialog.TipsLoginDialog;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.utils.mob.OperatorUtils;
import com.telrerel.yxg.utils.mob.SecVerifyUtils;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.wxlogin.WxLoginViewModel;
import com.telrerel.yxg.web.WebActivity;

/**
 * 一键登录页
 */
public class OneKeyLoginView extends LoginAdapter {
    /**
     * The SDK's container, cast to LinearLayout, which receives the custom layout; setupStatusBar
     * also uses it, so it is assigned before the AppCompatActivity check.
     */
    private LinearLayout containerView;
    /**
     * The authorization page activity from getActivity(); it is used for inflating, for dialogs,
     * for resources and for window styling.
     */
    private Activity activity;
    private View autoLoginView;
    private CheckBox agreementCheckbox;
    /**
     * The custom agreement checkbox; while it is unchecked, each login button shows a consent
     * dialog instead of logging in.
     */
    private AppCompatCheckBox autoLoginCheckBox;
    private TextView securityPhoneText;
    private ViewGroup bodyView;
    private Button loginButton;
    /**
     * Filled with the operator-specific terms title by buildAgreementText for operator types 1 to
     * 3; for any other type it keeps its current value.
     */
    private String agreementTitle = "";
    private String operatorName;
    private RelativeLayout titleLayout;
    private WxLoginViewModel loginViewModel;
    private LinearLayout biometricLoginLayout;
    /**
     * Stays null until buildAgreementText recognises the operator type; openAgreement ignores an
     * empty URL.
     */
    private String agreementUrl;

    /**
     * initViews must run first because setupStatusBar reads the activity and containerView fields
     * it assigns.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        setupStatusBar();
    }

    /**
     * Builds the custom UI only when the top activity on ActivityStack is an AppCompatActivity,
     * because the view model is scoped to that activity; otherwise it closes the authorization
     * page and falls back to LoginActivity.
     */
    private void initViews() {
        bodyView = getBodyView();
        containerView = (LinearLayout) getContainerView();
        activity = getActivity();
        // This local variable shadows the field only inside this method; the field keeps the
        // authorization page activity.
        Activity activity = ActivityStack.getTopActivity();
        if (activity instanceof AppCompatActivity) {
            loginViewModel = new ViewModelProvider((AppCompatActivity) activity).get(WxLoginViewModel.class);
            titleLayout = getTitlelayout();
            loginButton = getLoginBtn();
            securityPhoneText = getSecurityPhoneText();
            agreementCheckbox = getAgreementCheckbox();
            operatorName = getOperatorName();
            // The SDK's body and title are hidden but still referenced, so its login button and
            // agreement checkbox can be driven in code.
            bodyView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            autoLoginView = View.inflate(this.activity, R.layout.adapter_customer_auto_login, null);
            autoLoginCheckBox = autoLoginView.findViewById(R.id.check_box);
            // 20 dp is converted to pixels and added on every side of the checkbox's touch area.
            int expandPx = UIUtils.dp2px(getActivity(), 20);
            UIUtils.expandViewTouchDelegate(autoLoginCheckBox, expandPx, expandPx, expandPx, expandPx);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            containerView.addView(autoLoginView, params);
            // Kept in a field so bindListeners can hide the biometric entry when no biometric
            // record exists.
            biometricLoginLayout = (LinearLayout) autoLoginView.findViewById(R.id.btn_login_biometric);
            bindListeners();
            LoginTracker.getInstance().setSourcePage("一键登录页");
        } else {
            FlyVerify.finishOAuthPage();
            LoginActivity.start(this.activity);
            ToastUtils.showCenterToast("一键登录失败，请使用密码或验证码登录");
        }

    }

    /**
     * Runs from initViews and on every later resume; each run re-reads the masked number and the
     * biometric records and rebuilds the agreement text.
     */
    private void bindListeners() {
        LoadingDialog.dismiss();
        ActivityStack.finishActivity(PersonCenterActivity.class);
        TextView phone = autoLoginView.findViewById(R.id.phone);
        // Copies the masked number shown in the SDK's hidden phone view into the custom layout.
        phone.setText(getSecurityPhoneText().getText());
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Button autoLoginButton = autoLoginView.findViewById(R.id.login_button);
        autoLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before the consent check, so an offline tap only shows a
                // toast and never opens the dialog.
                boolean isConnected = Tool.IsHaveInternet(AppContextHolder.getContext());
                if (!isConnected) {
                    ToastUtils.showCenterToast("登录失败，请检查网络设置");
                    return;
                }
                if (!autoLoginCheckBox.isChecked()) {
                    // loginType 2 makes the dialog, once the user agrees, perform the same
                    // hidden-button click as the path below.
                    showBiometricDialog(agreementTitle, agreementUrl, 2);
                    return;
                }

                //点击一键登录
                LoginTracker.getInstance().addOperateCode("本机号登录");
                // Both checkboxes are set so the SDK's own agreement checkbox matches the custom
                // one before its login button is clicked.
                autoLoginCheckBox.setChecked(true);
                agreementCheckbox.setChecked(true);
                // The activity reference is stored in SecVerifyUtils before performClick starts
                // the SDK login on the hidden button.
                SecVerifyUtils.getInstance().setActivityWeakReference(getActivity());
                loginButton.performClick();
            }
        });
        View otherLoginButton = autoLoginView.findViewById(R.id.other_login_button);
        otherLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path skips the consent check; it opens LoginActivity and then closes the
                // authorization page.
                LoginTracker.getInstance().trackLogin("一键登录",  "未登录");
                LoginTracker.getInstance().addOperateCode("其他号码登录");
                LoginActivity.start(getActivity());
                FlyVerify.finishOAuthPage();
            }
        });
        TextView agreement = autoLoginView.findViewById(R.id.agreement);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // removes the pressed background.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setHighlightColor(Color.TRANSPARENT);
        agreement.setText(buildAgreementText());
        // The entry is only ever hidden here and never shown again, so it stays hidden for the
        // life of this page once no biometric record is found.
        if (CollectionUtils.isEmpty(BiometricDbManager.getNewEstBiometricDb())) {
            if (biometricLoginLayout != null) {
                biometricLoginLayout.setVisibility(View.GONE);
            }
        }
        View iconWxLoginBtn = autoLoginView.findViewById(R.id.btn_login_wx);
        iconWxLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginTracker.getInstance().addOperateCode("微信登录");
                // When consent is missing, showTipsDialog calls startWxLogin itself after the user
                // agrees.
                if (!autoLoginCheckBox.isChecked()) {
                    showTipsDialog();
                    return;
                }

                loginViewModel.startWxLogin();
            }
        });
        View iconLoginBiometricBtn = autoLoginView.findViewById(R.id.btn_login_biometric);
        iconLoginBiometricBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early because the consent dialog and startBiometricLogin both read
                // resources from the activity.
                if (activity == null) {
                    return;
                }
                LoginTracker.getInstance().addOperateCode("生物识别");
                if (!autoLoginCheckBox.isChecked()) {
                    // loginType 1 makes the dialog call startBiometricLogin after the user agrees.
                    showBiometricDialog(activity.getResources().getString(R.string.str_biometric_tygz),
                            "https://static.example/static/uc/biometrics-privacy.html", 1);
                    return;
                }

                startBiometricLogin();
            }
        });

    }

    /**
     * When AppConfigStore.newVersionFlag is set, it shows a confirm dialog with the biometric
     * error text, and closing that dialog opens LoginActivity; otherwise it launches
     * RelayBiometricActivity.
     */
    private void startBiometricLogin(){
        if (AppConfigStore.newVersionFlag){
            AccountCancelDialog dialog = new AccountCancelDialog();
            dialog.showConfirmDialog(activity,activity.getResources().getString(R.string.tips), activity.getResources().getString(R.string.str_biometric_error), activity.getResources().getString(R.string.feed_my_kown),new CloseCallback() {
                @Override
                public void onClose() {
                    LoginActivity.start(activity);
                }
            });
        }else {
            activity.startActivity(new Intent(activity, RelayBiometricActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume once the custom view is inflated, as well as in onCreate, so the
        // loading dialog is dismissed, PersonCenterActivity is finished and the agreement text is
        // rebuilt each time; setOnClickListener replaces earlier listeners rather than stacking them.
        if (autoLoginView != null) {
            bindListeners();
        }
    }

    /**
     * Chooses the operator terms title and URL, formats them into the reminder string, colours the
     * whole text grey, and then marks each agreement name with a theme-coloured, non-underlined
     * clickable span.
     */
    private SpannableString buildAgreementText() {
        if (OperatorUtils.getCellularOperatorType() == 1) {
            agreementTitle = "《中国移动认证服务条款》";
            agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            agreementTitle = "《中国联通认证服务条款》";
            agreementUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            agreementTitle = "《中国电信认证服务条款》";
            agreementUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        }
        String categoryAgreement = activity.getString(R.string.str_login_platform_agreement);
        String privacyPolicyText = activity.getString(R.string.str_login_private_agreement_text);
        // The operator title fills the format placeholder, and startIndex is then found by
        // searching for that title. For example, if the title ends up at index 7 with a length of
        // 10, the span covers the range 7 to 17.
        String texts = String.format(activity.getString(R.string.one_key_login_remind), agreementTitle);
        int color1 = Color.parseColor("#666666");
        int color2 = ContextCompat.getColor(activity, R.color.color_main_theme);
        SpannableString spannableString = new SpannableString(texts);
        int startIndex = texts.indexOf(agreementTitle);
        ForegroundColorSpan colorunderAgreement = new ForegroundColorSpan(color1);
        // The grey span covers the whole text first; the theme-colour spans added later are
        // applied over it on the link ranges.
        spannableString.setSpan(colorunderAgreement, 0, texts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //服务协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Reads the field when clicked, so it opens the URL chosen by the most recent
                // build.
                openAgreement(agreementUrl, "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are marked by colour only, with no underline.
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 添加颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color2);
        spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //平台服务协议
        if (!TextUtils.isEmpty(categoryAgreement)) {
            // The platform agreement name is found at its first occurrence, while the privacy
            // policy name below is found at its last occurrence.
            int platformTextStart = texts.indexOf(categoryAgreement);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openAgreement(WebUrls.platformAgreementUrl, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, platformTextStart, platformTextStart + categoryAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan platformForegroundColorSpan = new ForegroundColorSpan(color2);
            spannableString.setSpan(platformForegroundColorSpan, platformTextStart, platformTextStart + categoryAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //隐私政策
        if (!TextUtils.isEmpty(privacyPolicyText)) {
            // lastIndexOf is used so the link lands on the last occurrence of the privacy policy
            // name in the text.
            int privacyTextStart = texts.lastIndexOf(privacyPolicyText);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openAgreement(WebUrls.privacyPolicyUrl, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, privacyTextStart, privacyTextStart + privacyPolicyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan platformForegroundColorSpan = new ForegroundColorSpan(color2);
            spannableString.setSpan(platformForegroundColorSpan, privacyTextStart, privacyTextStart + privacyPolicyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * An empty URL returns before any tracking, so only real link opens are recorded; the second
     * parameter is not read.
     */
    private void openAgreement(String agreementUrl, String mobName) {
        if (TextUtils.isEmpty(agreementUrl)) {
            return;
        }
        LoginTracker.getInstance().addOperateCode("查看协议");
        // Opens WebActivity on the URL with an empty title.
        WebActivity.start(activity, agreementUrl, "", null, true, false);
    }

    /**
     * Draws the page under a transparent status bar and lets it extend into display cutouts.
     */
    private void setupStatusBar() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above this call replaces the flags set above, so LAYOUT_STABLE is
            // dropped and LIGHT_STATUS_BAR gives dark status bar icons.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Without this the container would pad itself for the system bars, and the content would
        // not reach the top edge.
        containerView.setFitsSystemWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // On API 28 and above the window may lay out into the cutout along the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Consent dialog for startWxLogin: agreeing checks both checkboxes and starts the login, and
     * declining unchecks both.
     */
    private void showTipsDialog() {
        TipsLoginDialog dialog = new TipsLoginDialog(activity, R.style.CancelDialog);
        dialog.setYesOnclickListener(activity.getString(R.string.btn_ty), new TipsLoginDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                autoLoginCheckBox.setChecked(true);
                agreementCheckbox.setChecked(true);
                LoginTracker.getInstance().addOperateCode("同意协议并登录");
                dialog.dismiss();
                loginViewModel.startWxLogin();
            }
        });
        dialog.setNoOnclickListener(activity.getString(R.string.btn_no), new TipsLoginDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                autoLoginCheckBox.setChecked(false);
                agreementCheckbox.setChecked(false);
                LoginTracker.getInstance().addOperateCode("不同意");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shared consent dialog; its first parameter is the text the dialog shows. loginType 1 starts
     * biometric login, 2 clicks the SDK's hidden login button, and any other value only ticks the
     * checkboxes.
     */
    private void showBiometricDialog(String operatorName, String url, int loginType) {
        BiometridLoginDialog dialog = new BiometridLoginDialog(activity, R.style.CancelDialog);
        dialog.setOperatorText(operatorName);
        dialog.setUrl(url);
        dialog.setYesOnclickListener(activity.getResources().getString(R.string.btn_ty), () -> {
            autoLoginCheckBox.setChecked(true);
            agreementCheckbox.setChecked(true);
            LoginTracker.getInstance().addOperateCode("同意协议、登录");
            dialog.dismiss();
            if (loginType == 1) {
                startBiometricLogin();
            } else if (loginType == 2) {
                // Sets the same activity reference as the direct login path before clicking the
                // hidden button.
                SecVerifyUtils.getInstance().setActivityWeakReference(getActivity());
                loginButton.performClick();
            }
        });
        dialog.setNoOnclickListener(activity.getResources().getString(R.string.btn_no), () -> {
            // Declining clears both checkboxes, so the next login tap shows a consent dialog
            // again.
            autoLoginCheckBox.setChecked(false);
            agreementCheckbox.setChecked(false);
            LoginTracker.getInstance().addOperateCode("不同意");
            dialog.dismiss();
        });
        dialog.show();
    }

}
