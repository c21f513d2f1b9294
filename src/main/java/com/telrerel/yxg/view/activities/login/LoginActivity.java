/*
 * Runs the login screen: a two-page pager holding password and SMS login fragments under a tab
 * indicator, plus one-tap, wxViewModel and biometric login buttons wired as layout click handlers.
 * initView builds the pages, shows the agreement dialog when needed, creates the helper and view
 * models, and subscribes to the user-config login observable and the login view model's result.
 * Biometric login depends on flags (isSupport, noHasBiometricInfo, isError) set by the
 * BiometricUtils callbacks, on the newest stored BiometricInfo, and on the agreement checkbox of
 * the page that indexFragment points to. A passed biometric check signs the stored user id and
 * hands it to BiometricLoginHelper, whose callbacks return to this activity.
 */
package com.telrerel.yxg.view.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.BiometricLoginCallback;
import com.telrerel.yxg.databinding.ActivityLoginBinding;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.db.biomitric.BiometricInfo;
import com.telrerel.yxg.f.j.cache.CacheSyncManager;
import com.telrerel.yxg.login.BiometricLoginHelper;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.LoginSessionEntity;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.KeyStoreUtils;
import com.telrerel.yxg.utils.SignatureUtils;
import com.telrerel.yxg.utils.biometric.BiometricUtils;
import com.telrerel.yxg.utils.dialog.BiometridLoginDialog;
import com.telrerel.yxg.utils.dialog.TipsLoginDialog;
import com.telrerel.yxg.utils.mob.SecVerifyUtils;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.view.dialog.AgreementDialog;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.fragment.login.PwdLoginFragment;
import com.telrerel.yxg.view.fragment.login.SmsLoginFragment;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;
import com.telrerel.yxg.view.widget.indicator.LoginLinePagerIndicator;
import com.telrerel.yxg.wxlogin.WxLoginViewModel;
import com.telrerel.lib_common.ui.clicks.ClickFilter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Implements BiometricLoginCallback because BiometricLoginHelper is built with this activity as
 * both context and callback, so biometric success, errors and account-cancel results arrive here.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements BiometricLoginCallback {
    /**
     * Intent extra key for an int; the value 1 makes initView show the back button, and any other
     * value or no extra hides it.
     */
    private static final String BUNDLE_KEY_CAN_BACK = "BUNDLE_KEY_CAN_BACK";
    private LoginViewModel loginViewModel;
    private WxLoginViewModel wxViewModel;

    private BiometricLoginHelper onBiometricLoginPresenter;
    private BiometricUtils biometricUtils;
    /**
     * Tab titles kept parallel to fragmentList by index: 0 is the password page and 1 the SMS
     * page, so both lists must be filled in the same order.
     */
    private List<String> mTitleDataList = new ArrayList<>();

    private CacheSyncManager cacheConfigPresenter;
    private BiometricInfo biometricInfo;
    /**
     * isError is set by authentication error 7 and makes every later biometric click show only the
     * error tip; isSupport is set when the support check succeeds; noHasBiometricInfo is set when
     * nothing is enrolled and cleared on support success. If isSupport and noHasBiometricInfo are
     * both false, a biometric click does nothing past the agreement check.
     */
    private boolean isError, isSupport, noHasBiometricInfo;
    private PwdLoginFragment pwdLoginFragment;
    private SmsLoginFragment smsLoginFragment;

    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Current pager page, updated only in onPageSelected; it starts at 0 to match
     * setCurrentItem(0) and decides which fragment's agreement checkbox is read and written.
     */
    private int indexFragment;
    private AgreementDialog agreementDialog;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity; no extra is set, so the back button stays hidden.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Puts 1 under BUNDLE_KEY_CAN_BACK so the back button shows; unlike start, it adds no task
     * flag.
     */
    public static void startCanBack(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_CAN_BACK, 1);

        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Read from the intent in initView; defaults to 0 when the extra is absent.
     */
    private int isCanBack;

    @Override
    protected void initView(ActivityLoginBinding binds) {
        // The fragments are created before initViewPage because it adds these references to
        // fragmentList; creating them later would put nulls in the adapter's list.
        smsLoginFragment = new SmsLoginFragment();
        pwdLoginFragment = new PwdLoginFragment();
        isCanBack = getIntent().getIntExtra(BUNDLE_KEY_CAN_BACK, 0);
        mbind.backButton.setVisibility(isCanBack == 1 ? View.VISIBLE : View.GONE);
        // The visible back button finishes only this activity, while the system back key goes
        // through exitApp instead.
        mbind.backButton.setOnClickListener(v -> finish());
        initViewPage();
        judgeShowOrHideUserAgreement();
        // Created before initBiometric so loginBiometricData finds it when authentication
        // succeeds; that method skips the login when the helper is null.
        onBiometricLoginPresenter = new BiometricLoginHelper(this, this);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        wxViewModel = new ViewModelProvider(this).get(WxLoginViewModel.class);
        LoginTracker.getInstance().setSourcePage("账号登陆页");
        // Any emission from this observable finishes the screen, whatever the UserBean holds.
        UserConfig.getInstance().getLoginObservable().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                onLogoutResult((UserBean) obj);
            }

            public void onLogoutResult(UserBean data) {
                finish();
            }
        });
        // Every emitted result, whatever its outcome, dismisses the loading dialog and opens the
        // account-cancel confirm with the result's message, withdraw ticket and cancel status.
        loginViewModel.getLoginResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                onLoginResult((com.telrerel.yxg.module.base.Result<LoginSessionBean>) obj);
            }

            public void onLoginResult(Result<LoginSessionBean> result) {
                LoadingDialog.dismiss();
                new AccountCancelDialog().showCancelConfirm(LoginActivity.this, result.getMsg(), result.getData().getCancelWithDrawTicket(),
                        result.getData().getCancelStatus(), false);
            }
        });


        // 判断最新生物识别
        biometricInfo = BiometricDbManager.getNewEstBiometricDb();
        // With no stored biometric record the button is hidden; if startBiomertic is reached
        // anyway it shows the invalidation tip instead of authenticating.
        if (CollectionUtils.isEmpty(biometricInfo)) {
            mbind.biometricLoginButton.setVisibility(View.GONE);
        }
        // 初始化生物识别
        initBiometric();

    }

    /**
     * Creates the agreement dialog lazily and reuses it; when the user has already agreed, only a
     * previously created dialog is dismissed, so nothing is created in that case.
     */
    void judgeShowOrHideUserAgreement() {
        if (!AppConfigStore.isUserAgreed()) {
            if (agreementDialog == null) {
                agreementDialog = AgreementDialog.create(this);
            }
            if (agreementDialog != null) {
                agreementDialog.showForActivity(this);
            }
        } else {
            if (agreementDialog != null) {
                agreementDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes the screen whenever it comes back to the foreground with a logged-in user.
        if (UserConfig.getInstance().isLoggedIn()) {
            finish();
        }
    }

    /**
     * Titles and fragments are added in matching order so index 0 is the password page and index 1
     * the SMS page for the adapter, the indicator and onPageSelected.
     */
    private void initViewPage() {
        mTitleDataList.add(getString(R.string.str_login_pwd));
        mTitleDataList.add(getString(R.string.str_login_sms));
        fragmentList.add(pwdLoginFragment);
        fragmentList.add(smsLoginFragment);
        MagicIndicator magicIndicator = mbind.magicIndicator;
        final CommonNavigator mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldPagerTitleView pagerTitleView = new BoldPagerTitleView(context);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_assist));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_title_text));
                pagerTitleView.setText(mTitleDataList.get(index));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step with swipes in the other direction.
                        mbind.viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LoginLinePagerIndicator indicator = new LoginLinePagerIndicator(context);
                // Indicator underline is 40 dp wide and 5 dp tall, converted to pixels.
                indicator.setLineWidth(DensityUtils.dp2px(40.0F));
                indicator.setLineHeight(DensityUtils.dp2px(5.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        // ViewPager page margin is given in pixels, so this gap is 100 px between pages.
        mbind.viewPager.setPageMargin(100);
        mbind.viewPager.setAdapter(new PublicFragmentPageAdapter<>(getSupportFragmentManager(), fragmentList, mTitleDataList));
        ViewPagerHelper.bind(magicIndicator, mbind.viewPager);
        mbind.viewPager.setCurrentItem(0);
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 1 sets the SMS tracking source and calls getLoginPhone on the
                // password fragment; page 0 does the reverse, so the call always goes to the
                // fragment of the other page.
                indexFragment = position;
                if (position == 1) {
                    LoginTracker.getInstance().setSourcePage("短信登陆页");
                    pwdLoginFragment.getLoginPhone();
                } else {
                    LoginTracker.getInstance().setSourcePage("账号登陆页");
                    smsLoginFragment.getLoginPhone();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void clickRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void clickSecVerifyLogin(View view) {
        // ClickFilter.isFastClick(2000) drops repeat taps within its window before anything is
        // tracked or started.
        if (ClickFilter.isFastClick(2000)) return;
        LoginTracker.getInstance().addOperateCode("一键登录");
        // 一键登录
        SecVerifyUtils.getInstance().secVerifyLogin(this);
    }

    /**
     * The current page's agreement box must be checked; otherwise showLogTipsDialog asks, and its
     * agree button checks the box and starts the same login. loginTag is set before startWxLogin
     * in both paths.
     */
    public void clickWeiXinLogin(View view) {
        LoginTracker.getInstance().addOperateCode("微信登录");
        // 微信登录
        if (!pwdLoginFragment.isCheckBox() && indexFragment == 0) {
            showLogTipsDialog();
        } else if (!smsLoginFragment.isCheckBox() && indexFragment == 1) {
            showLogTipsDialog();
        } else {
            UserConfig.getInstance().loginTag = "UserConfig_login";
            wxViewModel.startWxLogin();
        }
    }


    /**
     * Checks run in order: a stored isError blocks everything, then the current page's agreement
     * box, then the support flags.
     */
    public void clickBiometricLogin(View view) {
        LoginTracker.getInstance().addOperateCode("生物识别登录");
        // 生物识别登录
        if (isError) {
            LoginTracker.getInstance().trackLogin("生物识别", "失败");
            showTipDialog(getResources().getString(R.string.str_biometric_error),
                    getResources().getString(R.string.feed_my_kown), 0);
        } else {
            if (!pwdLoginFragment.isCheckBox() && indexFragment == 0) {
                showProtocolDialog();
            } else if (!smsLoginFragment.isCheckBox() && indexFragment == 1) {
                showProtocolDialog();
            } else if (isSupport || noHasBiometricInfo) {
                startBiomertic();
            }
        }

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBarView)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }


    /******************************************两次退出APP ******************************/
    private long exitTime = 0;

    /**
     * Back never closes the screen directly; exitApp needs two presses close together.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms gives
     * 1500, not over 2000, so it tracks and exits the app; a press at 12500 ms gives 2500, so the
     * toast shows again and the time resets. exitTime starts at 0, so the first press shows the
     * toast.
     */
    private void exitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(getString(R.string.str_exit_tips));
            exitTime = System.currentTimeMillis();
        } else {
            String login = indexFragment == 1 ? "短信登录" : "账号登录";
            LoginTracker.getInstance().trackLogin(login, "未登录");
            ActivityStack.exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBiometricLoginSuccess(LoginSessionBean bean) {
        // This activity is not finished here; onResume finishes it later only if UserConfig
        // reports a logged-in user.
        SelectXueGuanActivity.start(this);
    }

    @Override
    public void onBiometricLoginError(int code, String msg) {
        // Only code 600001 is handled: it clears the keys stored for the record's phone, hides the
        // button and shows the invalidation tip; other codes do nothing. biometricInfo is non-null
        // here because loginBiometricData requires it before any request.
        if (code == 600001) {
            KeyStoreUtils.clearKeys(biometricInfo.getPhone());
            mbind.biometricLoginButton.setVisibility(View.GONE);
            showTipDialog(getResources().getString(R.string.str_biometric_invalidation), getResources().getString(R.string.feed_my_kown), 0);
        }
    }

    @Override
    public void onCancelResult(LoginSessionEntity entity) {
        // The confirm dialog opens only for cancel status 1 or 2; other statuses are ignored.
        if (entity.getData().getCancelStatus() == 1 || entity.getData().getCancelStatus() == 2) {
            new AccountCancelDialog().showCancelConfirm(this, entity.getMsg(), entity.getData().getCancelWithDrawTicket(),
                    entity.getData().getCancelStatus(), false);
        }
    }

    /******************************************生物识别******************************/
    private void initBiometric() {
        // Support callbacks come from checkBiometricSupport at the end of this method, and the
        // authentication callbacks from startBiometricAuthentication in startBiomertic.
        biometricUtils = new BiometricUtils(this, new BiometricUtils.BiometricCallback() {
            @Override
            public void onBiometricSupportSuccess() {
                noHasBiometricInfo = false;
                isSupport = true;
            }

            @Override
            public void onBiometricNoHardware(String s) {
                // Hiding the button leaves isSupport and noHasBiometricInfo false, so a click that
                // still arrives does nothing.
                mbind.biometricLoginButton.setVisibility(View.GONE);
            }

            @Override
            public void onBiometricHardwareUnavailable(String s) {
                mbind.biometricLoginButton.setVisibility(View.GONE);
            }

            @Override
            public void onBiometricNotEnrolled(String s) {
                noHasBiometricInfo = true;
            }

            @Override
            public void onAuthenticationSucceeded() {
                loginBiometricData();
            }

            @Override
            public void onAuthenticationFailed() {
                LoginTracker.getInstance().addOperateCode("生物识别");
                LoginTracker.getInstance().trackLogin("生物识别", "失败");
            }

            @Override
            public void onAuthenticationError(int i, CharSequence charSequence) {
                // Error 7 tracks a failure, sets isError for the life of this activity and shows
                // the error tip; error 11 shows the settings tip of type 1, whose confirm button
                // calls promptEnroll. Other codes are ignored.
                if (i == 7) {
                    LoginTracker.getInstance().addOperateCode("生物识别");
                    LoginTracker.getInstance().trackLogin("生物识别", "失败");
                    isError = true;
                    showTipDialog(getResources().getString(R.string.str_biometric_error),
                            getResources().getString(R.string.feed_my_kown), 0);
                } else if (i == 11) {
                    showTipDialog(getResources().getString(R.string.str_biometric_setting),
                            getResources().getString(R.string.str_qsz), 1);
                }
            }
        });
        biometricUtils.checkBiometricSupport();
    }

    /**
     * Signs the stored user id with the stored private key and sends signature and id to the
     * helper; an empty user id returns silently, while an empty signature shows a toast and sends
     * nothing.
     */
    private void loginBiometricData() {
        if (onBiometricLoginPresenter != null && biometricInfo != null) {
            String userId = biometricInfo.getUserId();
            if (CollectionUtils.isEmpty(userId))
                return;
            String signatureResult = SignatureUtils.signData(userId, biometricInfo.getPrivateKey());
            if (CollectionUtils.isEmpty(signatureResult)) {
                ToastUtils.showToast("登录异常，请使用账号密码登录");
                return;
            }
            // The loading dialog is shown only once the request is about to be sent, after both
            // checks pass.
            LoadingDialog.show(this);
            onBiometricLoginPresenter.biometricLogin(this, signatureResult, userId);
        }
    }

    private void startBiomertic() {
        // The record is checked again here because the click path checks only the flags; a missing
        // record shows the invalidation tip.
        if (CollectionUtils.isEmpty(biometricInfo)) {
            showTipDialog(getResources().getString(R.string.str_biometric_invalidation),
                    getResources().getString(R.string.feed_my_kown), 0);
        } else {
            // Nothing enrolled leads to the settings tip with the enroll option instead of an
            // authentication attempt.
            if (noHasBiometricInfo) {
                showTipDialog(getResources().getString(R.string.str_biometric_setting), getResources().getString(R.string.str_qsz), 1);
            } else {
                if (biometricUtils != null) {
                    biometricUtils.startBiometricAuthentication();
                }
            }
        }
    }

    /**
     * Type 1 gives a two-button dialog whose confirm also calls promptEnroll; type 0 gives a
     * single confirm that only dismisses. Nothing is shown while the activity is finishing or
     * destroyed, since a dialog cannot be attached to it then.
     */
    private void showTipDialog(String contentText, String yesOnClickText, int type) {
        if (!LoginActivity.this.isFinishing() && !LoginActivity.this.isDestroyed()) {
            CancelAccountDialog dialog = new CancelAccountDialog(LoginActivity.this, R.style.CancelDialog);
            dialog.setTitleText(getResources().getString(R.string.tips));
            dialog.setMessageText(contentText);
            dialog.setYesTextColor(getResources().getColor(R.color.color_main_theme));
            dialog.setYesButton(yesOnClickText, new CancelAccountDialog.YesClickListener() {
                @Override
                public void onYesOnclick() {
                    dialog.dismiss();
                    if (type == 1) {
                        biometricUtils.promptEnroll();
                    }
                }
            });
            dialog.setNoButton(getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The cancel button and its divider are visible only for type 1.
            dialog.setNoVisibility(type == 1 ? View.VISIBLE : View.GONE);
            dialog.setLineVisibility(type == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Agreeing checks the current page's box, tracks the choice and starts the wxViewModel login
     * with the same loginTag as clickWeiXinLogin; declining unchecks the box and only dismisses.
     */
    private void showLogTipsDialog() {
        TipsLoginDialog dialog = new TipsLoginDialog(LoginActivity.this, R.style.CancelDialog);
        dialog.setYesOnclickListener(getString(R.string.btn_ty), new TipsLoginDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                setChecked(true);
                LoginTracker.getInstance().addOperateCode("同意协议并登录");
                dialog.dismiss();
                UserConfig.getInstance().loginTag = "UserConfig_login";
                wxViewModel.startWxLogin();
            }
        });
        dialog.setNoOnclickListener(getString(R.string.btn_no), new TipsLoginDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                setChecked(false);
                LoginTracker.getInstance().addOperateCode("不同意");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only the fragment of the current page is updated; the other page's checkbox keeps its state.
     */
    private void setChecked(boolean isCheck) {
        if (pwdLoginFragment != null && indexFragment == 0) {
            pwdLoginFragment.setCheckBox(isCheck);
        } else if (smsLoginFragment != null && indexFragment == 1) {
            smsLoginFragment.setCheckBox(isCheck);
        }
    }

    /**
     * Agreeing checks the current page's box and repeats the flag test from clickBiometricLogin,
     * so authentication starts without a second tap; declining unchecks the box.
     */
    private void showProtocolDialog() {
        BiometridLoginDialog biometridLoginDialog = new BiometridLoginDialog(LoginActivity.this, R.style.CancelDialog);
        biometridLoginDialog.setOperatorText(getResources().getString(R.string.str_biometric_tygz));
        biometridLoginDialog.setUrl("https://static.example/static/uc/biometrics-privacy.html");
        biometridLoginDialog.setYesOnclickListener(getResources().getString(R.string.btn_ty), () -> {
            LoginTracker.getInstance().addOperateCode("同意协议、登录");
            setChecked(true);
            biometridLoginDialog.dismiss();
            if (isSupport || noHasBiometricInfo) {
                startBiomertic();
            }
        });
        biometridLoginDialog.setNoOnclickListener(getResources().getString(R.string.btn_no), () -> {
            LoginTracker.getInstance().addOperateCode("不同意");
            setChecked(false);
            biometridLoginDialog.dismiss();
        });
        biometridLoginDialog.show();

    }

}
