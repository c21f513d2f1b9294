/*
 * Runs the settings screen, where the user changes the password, closes the account, checks for
 * updates, clears caches, switches direct-IP DNS, binds or unbinds a WeChat login and turns
 * biometric login on or off. initView gets the view models, sets up the listeners and registers
 * observers, and onResume refreshes the labels each time the screen returns. Turning biometrics on
 * goes from the switch, to a privacy dialog, to BiometricUtils authentication, to
 * bindBiometricData, which uploads a new public key and saves a local record. swCheckBiometric
 * reads that record, and it decides the switch state in onResume, in the switch click and in the
 * onDestroy tracking.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.CloseCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.databinding.ActivitySettingBinding;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.db.biomitric.BiometricInfo;
import com.telrerel.yxg.module.bean.UpgradeEntity;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.DnsConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.ClearDialog;
import com.telrerel.yxg.utils.ClearUtil;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.KeyStoreUtils;
import com.telrerel.yxg.utils.UpdateUtil;
import com.telrerel.yxg.utils.biometric.BiometricUtils;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.view.dialog.BiometricPrivacyDialog;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.download.UpgradeViewModel;
import com.telrerel.yxg.wxlogin.WxLoginViewModel;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import java.io.File;
import java.security.PublicKey;

/**
 * 设置
 */
@SensorsDataIgnoreTrackAppClick
public class SettingActivity extends PermissionCheckerActivity<ActivitySettingBinding> {
    /**
     * Starts the bind flow with startWxLogin, and the unbind confirmation uses it to call
     * unbindWx.
     */
    private WxLoginViewModel wxViewModel;
    /**
     * Created on the first clean-cache click and reused after that; the delayed runnable in
     * clearLoading checks it for null before dismissing it.
     */
    private ClearDialog clearDialog;
    /**
     * Cache directories under the FileUtils paths. initTips adds their sizes to the Glide photo
     * cache to show the cache total.
     */
    private File PDFfile, pictureFile, webFile;//存放文章pdf,webp 的文件
    private UserCenterViewModel personViewModel;
    /**
     * Created in initView. onDestroy skips all tracking when it is still null.
     */
    private BaseTracker commonEvent;
    /**
     * Set by the BiometricUtils support callbacks: true when nothing is enrolled, false when
     * support succeeds. It stays false until a callback arrives. The privacy dialog's confirm
     * button reads it to choose between asking the user to enroll and starting authentication.
     */
    private boolean noHasBiometricInfo;
    private BiometricUtils biometricUtils;
    /**
     * Snapshot taken at each onResume of whether a valid local biometric record exists. onDestroy
     * compares it with the switch to find a change made during this visit.
     */
    private boolean isBiometricOpen;
    private CancelAccountDialog cancelDialog;
    private BiometricPrivacyDialog biometricOpenDialog;
    private UpgradeViewModel updateViewModel;//版本更新

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(@NonNull ActivitySettingBinding binding) {

        // initLister also attaches a finish handler to the left image view of the same title bar.
        mbind.titleBar.setLeftImage(R.mipmap.ic_back).setTitleText(getString(R.string.setting)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //第三方登录
        wxViewModel = new ViewModelProvider(this).get(WxLoginViewModel.class);
        // Each guard keeps a File that is already set. Building a File only wraps the path; no
        // directory is created here.
        if (PDFfile == null) {
            PDFfile = new File(FileUtils.PDF_PATH);
        }
        if (pictureFile == null) {
            pictureFile = new File(FileUtils.PICTURE_PATH);
        }
        if (webFile == null) {
            webFile = new File(FileUtils.WEB_PATH);
        }
        initLister();
        // Sets the IP switch from the stored flag before the user can touch it.
        initIp();

        personViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        commonEvent = new BaseTracker();
        updateViewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
        // The observer takes the raw LiveData value and casts it to UpgradeEntity. Results of
        // checkVersionUpdate arrive here.
        updateViewModel.getUpgradeData().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleUpgradeEntity((UpgradeEntity) obj);
            }

            public void handleUpgradeEntity(@NonNull UpgradeEntity upgradeEntity) {
                // Null data means there is no newer build, so only the toast is shown. Otherwise
                // the update dialog gets a Runnable that calls checkUpdatePermission.
                if (upgradeEntity.getData() == null) {
                    ToastUtils.showToast("已是最新版本");
                } else {
                    UpdateUtil.showUpdateDialog(SettingActivity.this, upgradeEntity.getData(), new Runnable() {
                        @Override
                        public void run() {
                            checkUpdatePermission();
                        }
                    });
                }
            }
        });
        // Wires the biometric switch and starts the support check. Its callbacks may hide the
        // biometric row or set noHasBiometricInfo.
        initBiometric();
        // The proxy row is made visible only here. Otherwise it keeps its visibility from the
        // layout.
        if (AppConfigStore.usingProxy) {
            mbind.proxyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the labels show changes made on the password and bind screens
        // after the user comes back.
        initTips();//初始化动态编写的文字
        // Stored for onDestroy, and used to reset the switch to the real stored state.
        isBiometricOpen = swCheckBiometric();
        mbind.biometricSwitch.setChecked(isBiometricOpen);
    }

    /**
     * 初始化动态编写的文字
     */
    private void initTips() {
        UserBean user = UserConfig.getInstance().getUser();
        // With no user, none of the labels are updated, the cache size included.
        if (ObjectUtils.isEmpty(user))
            return;
        mbind.versionText.setText(String.format("", "1.20.19"));

        if (user.getPasswd()) {
            mbind.passwordText.setText("");
        } else {
            mbind.passwordText.setText("");
        }

        boolean bindWx = user.getBindWx();
        // Three cases: bound with a nickname shows the nickname, bound without one shows the
        // generic bound text, and unbound shows the unbound text.
        if (bindWx) {
            if (TextUtils.isEmpty(user.getWxNickName())) {
                mbind.wxBindText.setText(getString(R.string.str_person_center_wx_bind_tip));
            } else {
                mbind.wxBindText.setText(user.getWxNickName());
            }
        } else {
            mbind.wxBindText.setText(getString(R.string.str_person_center_wx_no_bind_tip));
        }
        //缓存大小
        try {

            // Adds up the byte sizes of the Glide photo cache and the three directories and
            // formats the total. Any exception keeps the previous text.
            mbind.cacheSizeText.setText(GlideCacheUtil.getInstance().getFormatSize(FileUtils.getFileSize(Glide.getPhotoCacheDir(this)) + FileUtils.getFileSize(PDFfile)
                    + FileUtils.getFileSize(pictureFile) + FileUtils.getFileSize(webFile)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initLister() {
        mbind.titleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 修改密码
     */
    @SensorsDataTrackViewOnClick
    public void clickUpdataPwd(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "");

        // When no one is logged in, nothing opens, but the click is still tracked.
        if (UserConfig.getInstance().isLoggedIn()) {
            ConfirmPhoneActivity.startChangePwd(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 注销
     */
    @SensorsDataTrackViewOnClick
    public void clickCancellationAccount(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "");
        // Opens the account closing screen only for a logged-in user.
        if (UserConfig.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, CancellationAccountActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 检查更新
     */
    @SensorsDataTrackViewOnClick
    public void checkVersionUpdate(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "");
        // The result is not returned here; it arrives through the upgrade observer registered in
        // initView.
        updateViewModel.checkUpgrade(251120019, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void clickWebSetting(View view) {
        startActivity(new Intent(this, WebSettingActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 清除缓存
     */
    @SensorsDataTrackViewOnClick
    public void clickCleanCache(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "");
        // The dialog is reused, but the listener is set again on each click and replaces the one
        // before.
        if (clearDialog == null) {
            clearDialog = new ClearDialog(SettingActivity.this);
        }
        clearDialog.show();
        clearDialog.setOnItemClickListener(new ClearDialog.OnItemClickListener() {
            @Override
            public void onRegularClick(View view) {
                // A regular clean finishes at once: it clears, resets the size text and closes the
                // dialog.
                ClearUtil.getInstance().clearRegular(SettingActivity.this);
                mbind.cacheSizeText.setText("");
                ToastUtils.showToast("");
                clearDialog.dismiss();
            }

            @Override
            public void onDeepClick(View view) {
                // A deep clean clears, shows the dialog's loading state and then starts the timed
                // close-and-exit steps.
                ClearUtil.getInstance().clearDeepCache(SettingActivity.this);
                clearDialog.showClearLoading();
                clearLoading();

            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 深度清理，等待时间
     */
    private void clearLoading() {
        // Timeline from the tap: at 2500 ms the dialog closes and a toast shows; at 4500 ms the
        // whole app exits. That leaves 2000 ms to read the toast.
        AppContextHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clearDialog != null)
                    clearDialog.dismiss();
                mbind.cacheSizeText.setText("");
                ToastUtils.showCenterToast("");
            }
        }, 2500);

        AppContextHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.exitApp();
            }
        }, 4500);
    }

    private void initIp() {
        mbind.ipSwitch.setChecked(DnsConfigStore.loadIpConnect());
        mbind.ipSwitch.setOnClickListener(v -> {
            // The message is chosen from the stored value before any change, so it describes the
            // state the user is moving to.
            String tipMsg = DnsConfigStore.loadIpConnect() ? "IP直连功能关闭，需退出APP再次打开才会生效，是否立即退出？" :
                    "IP直连功能开启，需退出APP再次打开才会生效，是否立即退出？";
            DialogUtils.showSimpleDialog(this, tipMsg, new TwoStateCallback() {
                @Override
                public void onOpen() {
                    // Confirming flips the stored flag and exits the app, because the tip says the
                    // setting only takes effect after a restart.
                    DnsConfigStore.saveIpConnect(!DnsConfigStore.loadIpConnect());
                    mbind.ipSwitch.setChecked(!DnsConfigStore.loadIpConnect());
                    ActivityStack.exitApp();
                }

                @Override
                public void onClose() {
                    // Cancelling sets the switch back to the stored value, which undoes the toggle
                    // the click made.
                    mbind.ipSwitch.setChecked(DnsConfigStore.loadIpConnect());
                }
            });
            ViewClickTracker.getInstance().trackViewClick(v, "", "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 绑定或者解除绑定微信
     */
    @SensorsDataTrackViewOnClick
    public void clickBindWx(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "");
        //判断是否绑定
        boolean bindWx = UserConfig.getInstance().getUser().getBindWx();
        // Not bound: sets the bind tag on UserConfig and starts login. Bound: asks for
        // confirmation before unbinding.
        if (!bindWx) {
            UserConfig.getInstance().loginTag = "UserConfig_bind";
            wxViewModel.startWxLogin();
        } else {
            unbind("");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 取消绑定微信
     */
    private void unbind(final String tag) {
        new MaterialDialog.Builder(this)
                .positiveText("")
                .negativeText("")
                .content("")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // With no view model, confirming does nothing.
                        if (wxViewModel == null) {
                            return;
                        }
                        // clickBindWx passes the same tag value that is checked here, so
                        // confirming from there goes on to unbindWx.
                        if (tag.equals("")) {
                            // After unbinding, the user is read again and the label is rebuilt
                            // with the same three cases used in initTips.
                            wxViewModel.unbindWx(SettingActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    UserBean user = UserConfig.getInstance().getUser();
                                    boolean bindWx = user.getBindWx();
                                    if (bindWx) {
                                        if (TextUtils.isEmpty(user.getWxNickName())) {
                                            mbind.wxBindText.setText(getString(R.string.str_person_center_wx_bind_tip));
                                        } else {
                                            mbind.wxBindText.setText(user.getWxNickName());
                                        }
                                    } else {
                                        mbind.wxBindText.setText(getString(R.string.str_person_center_wx_no_bind_tip));
                                    }
                                }
                            });
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.cancel();
                    }
                })
                .build()
                .show();
    }

    //关于我们
    @SensorsDataTrackViewOnClick
    public void clickAboutUs(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "");
        AboutUsActivity.startAboutUs(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //第三方登录sdk
    @SensorsDataTrackViewOnClick
    public void clickThirdSdk(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "");
        WebActivity.start(SettingActivity.this, WebUrls.zycftSdkUrl(), "第三方登录SDK目录",
                "", true, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void clickNotify(View view) {
        ViewClickTracker.getInstance().trackViewClick(view, "", "消息通知开关");
        startActivity(new Intent(this, NotifySettingActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns true only if all four checks pass: a user exists, a record is stored under the
     * user's mobile, that record has a non-empty private key, and the record's phone equals the
     * user's mobile.
     */
    private boolean swCheckBiometric() {
        UserBean user = UserConfig.getInstance().getUser();
        if (ObjectUtils.isEmpty(user))
            return false;
        BiometricInfo biometricDb = BiometricDbManager.getBiometricDb(user.getMobile());
        if (ObjectUtils.isEmpty(biometricDb))
            return false;
        String key = biometricDb.getPrivateKey();
        String phone = biometricDb.getPhone();
        String mobile = user.getMobile();
        if (ObjectUtils.isEmpty(key))
            return false;
        if (!mobile.equals(phone))
            return false;
        return true;
    }

    // 显示指纹权限dialog
    private void showBiometricDialog() {
        // Does not show a dialog on an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        biometricOpenDialog = new BiometricPrivacyDialog(this, R.style.CancelDialog);
        biometricOpenDialog.setMessage(getString(R.string.str_biometric_kt));
        biometricOpenDialog.setAgreement(getString(R.string.str_biometric_ys));
        biometricOpenDialog.setYesButton("", new BiometricPrivacyDialog.ConfirmClickListener() {
            @Override
            public void onConfirm() {
                // If nothing is enrolled, the privacy dialog is swapped for the enroll tip (type
                // 1). Otherwise authentication starts, and the result comes back through the
                // BiometricUtils callbacks.
                if (noHasBiometricInfo) {
                    biometricOpenDialog.dismiss();
                    showTipDialog(getResources().getString(R.string.str_biometric_setting), 1);
                } else {
                    if (biometricUtils != null) {
                        biometricUtils.startBiometricAuthentication();
                    }
                }
            }
        });
        biometricOpenDialog.setNoButton("", new BiometricPrivacyDialog.CancelClickListener() {
            @Override
            public void onCancel() {
                biometricOpenDialog.dismiss();
            }
        });
        biometricOpenDialog.show();
    }

    // 显示提示dialog
    private void showTipDialog(String message, int type) {
        if (isFinishing() || isDestroyed()) return;
        // The user is captured when the dialog is built and is used later when the yes button
        // deletes the record.
        UserBean b = UserConfig.getInstance().getUser();
        cancelDialog = new CancelAccountDialog(this, R.style.CancelDialog);
        cancelDialog.setTitleText(getResources().getString(R.string.tips));
        cancelDialog.setMessageText(message);
        cancelDialog.setYesTextColor(getResources().getColor(R.color.color_main_theme));
        String string = type == 0 ? getResources().getString(R.string.str_ok) : getResources().getString(R.string.str_qsz);
        cancelDialog.setYesButton(string, new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                // Turning off closes the dialog, unchecks the switch and deletes the stored record
                // for the user's mobile. No record is deleted when the user is missing.
                if (type == 0) {
                    cancelDialog.dismiss();
                    mbind.biometricSwitch.setChecked(false);
                    if (ObjectUtils.isEmpty(b))
                        return;
                    BiometricDbManager.deleteBiometricDb(b.getMobile());
                } else {
                    biometricUtils.promptEnroll();
                }
            }
        });
        cancelDialog.setNoButton(getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
        // The no button and its divider are made visible after show.
        cancelDialog.setNoVisibility(View.VISIBLE);
        cancelDialog.setLineVisibility(View.VISIBLE);
    }


    /**
     * 开启或关闭指纹识别
     */
    private void initBiometric() {
        mbind.biometricSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the switch. It is set back to the stored state, so
                // the switch only changes once the flow finishes (bindBiometricData or the type 0
                // confirmation).
                mbind.biometricSwitch.setChecked(swCheckBiometric());
                // Not on: show the privacy dialog to turn it on. On: ask for confirmation to turn
                // it off.
                if (!swCheckBiometric()) {
                    showBiometricDialog();
                } else {
                    showTipDialog(getResources().getString(R.string.str_biometric_close), 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        biometricUtils = new BiometricUtils(this, new BiometricUtils.BiometricCallback() {
            @Override
            public void onBiometricSupportSuccess() {
                noHasBiometricInfo = false;
            }

            @Override
            public void onBiometricNoHardware(String message) {
                // No hardware, or hardware that is unavailable, hides the whole biometric row.
                mbind.biometricLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBiometricHardwareUnavailable(String message) {
                mbind.biometricLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBiometricNotEnrolled(String message) {
                noHasBiometricInfo = true;
            }

            @Override
            public void onAuthenticationSucceeded() {
                bindBiometricData();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errorString) {
                // Only these two codes are handled. Any other error code, and a failed attempt,
                // leave the dialogs as they are.
                if (errorCode == 7) {
                    // 尝试次数过多，已锁定
                    dialogDismiss();
                    // The lockout notice has an empty close callback, so closing it does nothing
                    // more.
                    AccountCancelDialog accountCancelDialog = new AccountCancelDialog();
                    accountCancelDialog.showConfirmDialog(SettingActivity.this,
                            getResources().getString(R.string.tips),
                            getResources().getString(R.string.str_biometric_bind_error),
                            getResources().getString(R.string.feed_my_kown),
                            new CloseCallback() {
                                @Override
                                public void onClose() {

                                }
                            });
                } else if (errorCode == 11) {
                    // 未录入生物特征，提示去设置
                    dialogDismiss();
                    showTipDialog(getResources().getString(R.string.str_biometric_setting), 1);
                }
            }

            @Override
            public void onAuthenticationFailed() {
            }
        });
        // Starts the check whose result arrives through the support callbacks above.
        biometricUtils.checkBiometricSupport();
    }


    /**
     * Either dialog may still be null if it was never shown, so each is checked before dismissing.
     */
    private void dialogDismiss() {
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        if (biometricOpenDialog != null) {
            biometricOpenDialog.dismiss();
        }
    }

    // 绑定指纹数据
    private void bindBiometricData() {
        // Generates a key pair and sends the Base64 text of the public key's encoded bytes to the
        // server. Base64.DEFAULT adds line breaks to that text.
        if (personViewModel == null) return;
        // 生成密钥
        PublicKey publicKey = KeyStoreUtils.generateAndStoreKey();
        if (ObjectUtils.isEmpty(publicKey)) return;
        String publicKeyString = Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT);
        if (ObjectUtils.isEmpty(publicKeyString)) return;
        // The observer is registered before bindBiometric is called, so the server result is
        // received here.
        personViewModel.getBiometricUser().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleBiometricUser((UserBean) obj);
            }

            public void handleBiometricUser(UserBean userBean) {
                // Both dialogs close whatever the result. A null user returns and leaves the
                // switch unchecked.
                dialogDismiss();
                if (ObjectUtils.isEmpty(userBean))
                    return;
                // 接口成功
                mbind.biometricSwitch.setChecked(true);
                // The temp value from UserConfig is stored as the record's third field. If it, the
                // mobile or the userId is missing, the switch stays checked with no local record
                // and no toast, and the next onResume sets it back to off through
                // swCheckBiometric.
                String s1 = UserConfig.getTempValue();
                //跟新本地数据
                if (ObjectUtils.isEmpty(s1) || ObjectUtils.isEmpty(userBean.getMobile())
                        || ObjectUtils.isEmpty(userBean.getUserId())) {
                    return;
                }
                BiometricDbManager.saveBiometricDb(userBean
                        .getMobile(), userBean.getUserId().toString(), s1);
                ToastUtils.showToast(getString(R.string.str_biometric_open_success));
                AppConfigStore.setBiometricDialogCount(1);
            }
        });
        personViewModel.bindBiometric(this, publicKeyString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonEvent == null) {
            return;
        }
        // An event is sent only when the state changed during the visit, either off to on or on to
        // off; no change sends nothing.
        if (isBiometricOpen == false && mbind.biometricSwitch.isChecked() == true) {
            commonEvent.trackBiometricIdentification("");
        } else if (isBiometricOpen == true && mbind.biometricSwitch.isChecked() == false) {
            commonEvent.trackBiometricIdentification("");
        }
    }
}
