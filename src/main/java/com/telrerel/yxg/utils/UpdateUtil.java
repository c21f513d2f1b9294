/*
 * Offers app upgrades through dialogs and then downloads, installs or redirects depending on the
 * upgrade data. checkShowUpdateDialog filters by upgrade kind and a once-per-day timestamp, then
 * calls showUpdateDialog. That method builds either a forced dialog, where the back key exits the
 * app, or an optional dialog filled by initNotForceDialog. Downloads report through the shared
 * callback from getCommonCallback, which installs the file after checking its MD5 and falls back
 * to the browser URL when anything fails. The stored UPGRADE_DIALOG timestamp is written each time
 * a dialog is shown, and it is read by the daily check.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.BrowserUtil;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.module.bean.AppUpgradeBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;
import com.telrerel.yxg.utils.manager.DownLoadNotificationManager;
import com.telrerel.yxg.utils.manager.UpdateManager;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class UpdateUtil {

    /**
     * Kind id that marks an upgrade as mandatory, compared against AppUpgradeBean.getKindId().
     */
    public static final int FORCE_UPDATE_DIALOG = 0x01;
    /**
     * Storage key holding the epoch-millisecond time of the last upgrade dialog shown; both dialog
     * paths write it and isShowUpdateDialog reads it.
     */
    private static final String UPGRADE_DIALOG = "upgrade_dialog";

    private UpdateUtil() {}

    /**
     * 简单的判断弹框时间
     */
    private static boolean isShowUpdateDialog() {
        // A missing value defaults to 0, which falls in 1970, so the year check below returns true
        // and the first dialog is always allowed.
        long dialogLastTime = MmkvStore.getInstance().decodeLong(UPGRADE_DIALOG, 0);
        Calendar dialogTime = Calendar.getInstance();
        dialogTime.setTime(new Date(dialogLastTime));
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(new Date(System.currentTimeMillis()));
        int dialogYear = dialogTime.get(Calendar.YEAR);
        int nowYear = nowTime.get(Calendar.YEAR);
        // Different calendar years count as a new day, whichever direction the difference goes;
        // this also avoids comparing day-of-year values across a year boundary.
        if (nowYear != dialogYear) {
            return true;
        }
        // Within the same year, the day-of-year difference decides the result: a dialog stored on
        // day 40 and checked on day 41 gives 1, so it may show again, while the same day gives 0.
        int day = nowTime.get(Calendar.DAY_OF_YEAR) - dialogTime.get(Calendar.DAY_OF_YEAR);
        LogUtils.infoWithTag("dialogTime", dialogTime.get(Calendar.DAY_OF_YEAR) + "");
        LogUtils.infoWithTag("dialogTime", nowTime.get(Calendar.DAY_OF_YEAR) + "");
        LogUtils.infoWithTag("dialogTime", day + "");
        return day >= 1;
    }

    /**
     * 非强更 当天第一次弹框
     *
     * @param activity 需要关联的页面
     * @param updateBean 返回的数据
     * @param permissionRunnable 需要请求权限的功能
     */
    public static void checkShowUpdateDialog(
            Context activity,
            AppUpgradeBean updateBean,
            Runnable permissionRunnable) {
        // Kind 3 never shows a dialog, and kind 2 shows at most once per calendar day; in both
        // cases the pending permission work still runs straight away.
        if (updateBean.getKindId() == 3 || (updateBean.getKindId() == 2 && !isShowUpdateDialog())) {
            if (permissionRunnable != null) {
                permissionRunnable.run();
            }
            return;
        }
        // With neither a download URL nor a fallback URL there is nothing to offer, so the method
        // returns without running permissionRunnable.
        if (StringUtils.isEmpty(updateBean.getDexUrl()) && StringUtils.isEmpty(updateBean.getUrl())) {
            return;
        }
        showUpdateDialog(activity, updateBean, permissionRunnable);
    }

    /**
     * 展示升级弹框
     *
     * @param context 上下文
     * @param updateBean 数据
     * @param permissionRunnable 需要请求权限的功能
     */
    public static void showUpdateDialog(
            Context context,
            AppUpgradeBean updateBean,
            Runnable permissionRunnable) {
        // The permission work is deferred to the dismiss listener, so it runs only after the
        // upgrade dialog closes, whatever closed it.
        MaterialDialog upgradeDialog = new MaterialDialog.Builder(context)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (permissionRunnable != null) {
                            permissionRunnable.run();
                        }
                    }
                })
                .build();
        Window dialogWindow = upgradeDialog.getWindow();
        // The layout is set directly on the window, with a transparent background and no padding,
        // so the custom promotion_dialog fills the dialog; the views are then looked up through
        // the decor view.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setContentView(R.layout.promotion_dialog);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        ViewGroup contentView = (ViewGroup) upgradeDialog.getWindow().getDecorView();
        TextView upgradeDescription = (TextView) contentView.findViewById(R.id.upgrade_description_tv);
        upgradeDescription.setText(updateBean.getDesc() + "\n");
        // Forced upgrade: the dialog cannot be cancelled, and only the single force button is made
        // visible.
        if (updateBean.getKindId() == FORCE_UPDATE_DIALOG) {
            TextView forceUpgradeButton = (TextView) contentView.findViewById(R.id.force_upgrade_button);
            upgradeDialog.setCancelable(false);
            //设置下载或跳转按钮
            forceUpgradeButton.setVisibility(View.VISIBLE);
            forceUpgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A direct download needs both the file URL and its MD5, because the installer
                    // checks the file against that hash.
                    if (!TextUtils.isEmpty(updateBean.getDexUrl())
                            && !TextUtils.isEmpty(updateBean.getMd5())) {
                        //如果存在下载地址，执行下载操作
                        upgradeDialog.getWindow().setContentView(R.layout.upgrade_download_dialog);
                        ProgressBar bar = contentView.findViewById(R.id.download_progressbar);
                        TextView textView = contentView.findViewById(R.id.download_process_tv);
                        String name = getUpdateName(updateBean.getVersion());
                        DownloadManager.getInstance().download(
                                updateBean.getDexUrl(),
                                getCommonCallback(
                                        upgradeDialog,
                                        context,
                                        new OnProgress() {
                                            @Override
                                            public void setProgress(int process) {
                                                // Progress arrives from the download callback and is
                                                // posted to the main handler before touching views;
                                                // 42 shows as "下载中... (42%)".
                                                AppContextHolder.getMainHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        bar.setProgress(process);
                                                        textView.setText(
                                                                String.format(Locale.CHINESE,
                                                                        "下载中... (%d%%)", process));
                                                    }
                                                });
                                            }
                                        },
                                        updateBean.getUrl(),
                                        updateBean.getMd5(),
                                        true
                                ),
                                name,
                                false
                        );
                    } else {
                        //如果没有下载地址，只有跳转地址则打开浏览器 或者 跳转应用商店
                        String brand = Build.BRAND.toLowerCase();
                        // The lowercased device brand is mapped to a brand key and a store
                        // package; the store opens only when the server's approved list contains
                        // that brand key, otherwise the URL opens in a web page.
                        String packageBrand = AppMarketUtils.getTools().getDeviceBrand(brand);
                        String packageName = AppMarketUtils.getTools().getBrandName(brand);
                        if (updateBean.getApproved().contains(packageBrand)) {
                            AppMarketUtils.getTools().startMarkets(context, packageName, updateBean.getUrl());
                        } else {
                            Tool.openWeb(context, updateBean.getUrl());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 按返回键退出app
            upgradeDialog.setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(
                                DialogInterface dialog,
                                int keyCode,
                                KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                // Back on a forced dialog leaves the app instead of dismissing the
                                // dialog; returning true consumes the key.
                                ActivityStack.exitApp();
                                return true;
                            }
                            return false;
                        }
                    });
            // Showing is posted to the main handler, so the caller may be on any thread.
            AppContextHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    upgradeDialog.show();
                }
            });
            MmkvStore.getInstance().encodeLong(UPGRADE_DIALOG, System.currentTimeMillis());
        } else {
            // Without both the download URL and the MD5, the optional dialog is shown at once with
            // no size label.
            if (StringUtils.isEmpty(updateBean.getDexUrl())
                    || StringUtils.isEmpty(updateBean.getMd5())) {
                initNotForceDialog(upgradeDialog, context, contentView, updateBean, null);
            } else {
                // 先获取下载文件大小，再展示弹框
                DownloadManager.getInstance().preDownload(
                        context,
                        updateBean.getDexUrl(),
                        new DownloadManager.SizeCallback() {
                            @Override
                            public void getFileSize(String size) {
                                AppContextHolder.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initNotForceDialog(upgradeDialog, context, contentView, updateBean, size);
                                    }
                                });
                            }
                        },
                        updateBean.getUrl());
            }
        }
    }

    /**
     * 展示非强更弹框
     *
     * @param dialog 弹框
     * @param context 上下文
     * @param contentView 内容
     * @param updateBean 弹框数据
     * @param size 大小
     */
    private static void initNotForceDialog(
            Dialog dialog,
            Context context,
            ViewGroup contentView,
            AppUpgradeBean updateBean,
            String size) {
        // Fills in the optional-update dialog. Its bottom row offers "update" and "not now", and
        // the update button carries the download size when one is known. "Not now" dismisses,
        // which triggers the dismiss listener set in showUpdateDialog. Update opens the app store
        // for approved brands. Otherwise it starts a background download that reports in the
        // notification area when a download URL and MD5 exist, and it falls back to the browser
        // when they do not. Showing the dialog records the time used by the daily check.
        TextView upgradeButton = contentView.findViewById(R.id.upgrade_button);
        TextView denyUpgradeButton = contentView.findViewById(R.id.deny_upgrade_button);
        View upgradeBottomLinear = contentView.findViewById(R.id.upgrade_bottom_linear);
        //设置底部按钮可见
        upgradeBottomLinear.setVisibility(View.VISIBLE);
        String sizeText = "更新";
        // An empty or null size leaves the plain label, and a size of "12MB" gives "更新(12MB)".
        if (!TextUtils.isEmpty(size)) {
            sizeText = "更新(" + size + ")";
        }
        TextView titleTextView = contentView.findViewById(R.id.upgrade_button);
        titleTextView.setText(sizeText);
        denyUpgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Order of choice: the approved store first, then a direct download, then the browser.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String brand = Build.BRAND.toLowerCase();
                String packageBrand = AppMarketUtils.getTools().getDeviceBrand(brand);
                String packageName = AppMarketUtils.getTools().getBrandName(brand);
                if (updateBean.getApproved().contains(packageBrand)) {
                    AppMarketUtils.getTools().startMarkets(context, packageName, updateBean.getUrl());
                    // After a background download starts, the dialog is not dismissed here; the
                    // download callback dismisses it on success or failure, because it is built
                    // with the force flag false.
                    dialog.dismiss();
                } else if (!StringUtils.isEmpty(updateBean.getDexUrl()) &&
                        !StringUtils.isEmpty(updateBean.getMd5())) {
                    //存在下载地址，后台下载并在通知栏显示进度
                    String fileName = getUpdateName(updateBean.getVersion());
                    // The builder is shared by every progress call, so each update rewrites the
                    // same title and progress values before rebuilding the notification.
                    Notification.Builder builder = DownLoadNotificationManager.getInstance().getBuilder(context);
                    if (!CollectionUtils.isEmpty(builder)) {
                        builder.setSmallIcon(R.mipmap.app_logo_round);
                    }
                    DownloadManager.getInstance().download(
                            updateBean.getDexUrl(),
                            getCommonCallback(
                                    dialog,
                                    context,
                                    new OnProgress() {
                                        @Override
                                        public void setProgress(int process) {
                                            // For example, progress 30 sets the title to "正在下载
                                            // 30%" and the bar to 30 of 100.
                                            StringBuilder progress = new StringBuilder("正在下载  ").append(process).append('%');
                                            if (!CollectionUtils.isEmpty(builder)) {
                                                builder.setContentTitle(progress.toString());
                                                builder.setProgress(100, process, false);
                                            }
                                            NotificationManager mNotificationManager = (NotificationManager) context
                                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                                            // On API 33 and above, the notification is posted only
                                            // if notifications are enabled, the context is an
                                            // Activity and the runtime notification permission is
                                            // granted; below API 33 it is posted whenever a
                                            // builder exists.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                boolean areNotificationsEnabled = mNotificationManager.areNotificationsEnabled();
                                                if (areNotificationsEnabled && context instanceof Activity
                                                        && Android13PermissionUtils.has13NotificationPermission(context)) {
                                                    if (builder != null) {
                                                        Notification notification = builder.build();
                                                        // The fixed id 1 makes each progress update replace
                                                        // the previous notification instead of adding a new
                                                        // one.
                                                        mNotificationManager.notify(1, notification);
                                                        PushAutoTrackHelper.onNotify(mNotificationManager,1,notification);
                                                    }
                                                }
                                            } else {
                                                if (builder != null) {
                                                    Notification notification = builder.build();
                                                    mNotificationManager.notify(1, notification);
                                                    PushAutoTrackHelper.onNotify(mNotificationManager,1,notification);
                                                }
                                            }
                                        }
                                    },
                                    updateBean.getUrl(),
                                    updateBean.getMd5(),
                                    false
                            ),
                            fileName,
                            false
                    );
                    ToastUtils.showToast("应用将在后台下载，可在通知栏查看进度！");
                } else {
                    BrowserUtil.openUrl(context, updateBean.getUrl());
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
        MmkvStore.getInstance().encodeLong(UPGRADE_DIALOG, System.currentTimeMillis());
    }

    /**
     * 设置更新提示
     */
    public static void showUpgradeTip() {
        AppUpgradeBean appUpgradeBean = AppConfigStore.getUpgrade().getData();
        if (StringUtils.isEmpty(appUpgradeBean)) {
            return;
        }
        Activity activity = AppMonitor.get().getCurrentActivity();
        if (StringUtils.isEmpty(activity)) {
            return;
        }
        CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(activity, R.style.CancelDialog);
        cancelAccountDialog.setTitleText(activity.getResources().getString(R.string.str_dialog_tips));
        cancelAccountDialog.setMessageText(activity.getResources().getString(R.string.str_upgrade_tip));
        cancelAccountDialog.setYesButton(activity.getResources().getString(R.string.str_upgrade_sure), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                if (!StringUtils.isEmpty(appUpgradeBean.getDexUrl()) &&
                        !StringUtils.isEmpty(appUpgradeBean.getMd5())) {
                    String fileName = getUpdateName(appUpgradeBean.getVersion());
                    Notification.Builder builder = DownLoadNotificationManager.getInstance().getBuilder(activity);
                    if (!CollectionUtils.isEmpty(builder)) {
                        builder.setSmallIcon(R.mipmap.app_logo_round);
                    }
                    // The confirmation dialog is passed to the callback but is dismissed right
                    // after the download starts; the callback's later dismiss calls act on the
                    // already-closed dialog.
                    DownloadManager.getInstance().download(
                            appUpgradeBean.getDexUrl(),
                            getCommonCallback(
                                    cancelAccountDialog,
                                    activity,
                                    new OnProgress() {
                                        @Override
                                        public void setProgress(int process) {
                                            StringBuilder progress = new StringBuilder("正在下载  ").append(process).append('%');
                                            if (!CollectionUtils.isEmpty(builder)) {
                                                builder.setContentTitle(progress.toString());
                                                builder.setProgress(100, process, false);
                                            }
                                            NotificationManager mNotificationManager = (NotificationManager) activity
                                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                boolean areNotificationsEnabled = mNotificationManager.areNotificationsEnabled();
                                                // The Activity check always holds here because this
                                                // variable is an Activity; the version and
                                                // permission checks are the same as in
                                                // initNotForceDialog.
                                                if (areNotificationsEnabled && activity instanceof Activity
                                                        && Android13PermissionUtils.has13NotificationPermission(activity)) {
                                                    if (builder != null) {
                                                        Notification notification = builder.build();
                                                        mNotificationManager.notify(1, notification);
                                                        PushAutoTrackHelper.onNotify(mNotificationManager,1,notification);
                                                    }
                                                }
                                            } else {
                                                if (builder != null) {
                                                    Notification notification = builder.build();
                                                    mNotificationManager.notify(1, notification);
                                                    PushAutoTrackHelper.onNotify(mNotificationManager,1,notification);
                                                }
                                            }
                                        }
                                    },
                                    appUpgradeBean.getUrl(),
                                    appUpgradeBean.getMd5(),
                                    false
                            ),
                            fileName,
                            false
                    );
                    ToastUtils.showToast("应用将在后台下载，可在通知栏查看进度！");
                    cancelAccountDialog.dismiss();
                } else {
                    BrowserUtil.openUrl(activity, appUpgradeBean.getUrl());
                    cancelAccountDialog.dismiss();
                }
            }
        });
        cancelAccountDialog.setNoButton(activity.getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                cancelAccountDialog.dismiss();
            }
        });

        // The dialog is built before this check but shown only while the activity is not
        // finishing, which avoids attaching a window to a closing page.
        if (activity.isFinishing()) {
            return;
        }
        cancelAccountDialog.show();
        // These visibility setters run after show(), once the dialog's views exist.
        cancelAccountDialog.setNoVisibility(View.VISIBLE);
        cancelAccountDialog.setLineVisibility(View.VISIBLE);
    }

    /**
     * 下载 进度 条
     */
    public interface OnProgress {
        void setProgress(int process);
    }

    /**
     * Builds the download listener shared by all three download paths. On success, the file goes
     * to the installer along with the expected MD5. If the install or the download fails, a toast
     * is shown, the dialog is dismissed unless isForceUpdate is set, and a non-empty updateUrl
     * opens in the browser as the fallback. When the install succeeds, the dialog is dismissed
     * whatever the force flag says. Progress is forwarded unchanged to onProgress, which must not
     * be null.
     */
    public static DownloadCallback getCommonCallback(Dialog dialog, Context context, OnProgress onProgress,
            String updateUrl, String updateMd5, boolean isForceUpdate) {
        return new DownloadCallback() {
            @Override
            public void success(File file) {
                // 下载完成，开始安装
                UpdateManager.getInstance().startInstall(context, file, updateMd5,
                        new UpdateManager.InstallListener() {
                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                ToastUtils.showToast("安装成功");
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.showToast("安装失败");
                                // A forced dialog stays open after a failed install so that the
                                // user cannot skip the mandatory update.
                                if (!isForceUpdate) {
                                    dialog.dismiss();
                                }
                                if (!StringUtils.isEmpty(updateUrl)) {
                                    BrowserUtil.openUrl(context, updateUrl);
                                }
                            }
                        });
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                if (!isForceUpdate) {
                    dialog.dismiss();
                }
                if (!StringUtils.isEmpty(updateUrl)) {
                    BrowserUtil.openUrl(context, updateUrl);
                }
            }

            @Override
            public void progress(int progress) {
                onProgress.setProgress(progress);
            }
        };
    }

    /**
     * Builds the remote patch archive URL; an empty base returns null. For example, base "base"
     * and version "2.1.0" give "base/android_patch_251120019_2.1.0.zip".
     */
    public static String getUpdateZipUrl(String upgradeUrl, String version) {
        if (TextUtils.isEmpty(upgradeUrl)) {
            return null;
        }
        return upgradeUrl
                + "/android_patch_"
                + (251120019) + "_" + version
                + ".zip";
    }

    /**
     * Same name as getUpdateZipUrl without the base, used as the local file name for downloads;
     * version "2.1.0" gives "android_patch_251120019_2.1.0.zip".
     */
    public static String getUpdateName(String version) {
        return "android_patch_"
                + (251120019) + "_" + version
                + ".zip";
    }
}
