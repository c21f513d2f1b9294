/*
 * Wraps permission-gated actions (camera, photo album, file picking, QR scanning, dialing, video
 * and audio recording, notifications) in a base activity so subclasses call one public method per
 * action. Most entry points read the current grant with PermissionUtils.hasSelfPermissions, hand
 * the request to PermissionCheckerActivityPermissionsDispatcher, and show a top-anchored notice
 * through showSimpleDialog if the permission was not held. Picker results return through
 * onActivityResult and go to callbacks looked up in the ObjectRegistry singleton, either by
 * RegistryKey constants or by a caller key kept in imageCallBackKey or scanCallBackKey. One dialog
 * field is shared by all notices and is dismissed on permission results, on picture-selector
 * dismissal and in onDestroy.
 */
package com.telrerel.lib_common.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.media.MediaPickerDialog;
import com.telrerel.lib_common.ui.media.MediaUriHolder;
import com.telrerel.lib_common.ui.media.VideoCapture;
import com.telrerel.lib_common.ui.scan.QrCodeEncoder;
import com.telrerel.lib_common.util.GlideImageEngine;
import com.telrerel.lib_common.util.ImageCompressor;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.registry.ObjectCallback;
import com.telrerel.lib_common.util.registry.ObjectRegistry;
import com.telrerel.lib_common.util.registry.RegistryKey;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Generic over the binding type T so subclasses keep BaseActivity's data binding; being abstract,
 * it only acts through a subclass.
 */
public abstract class PermissionCheckerActivity<T extends ViewDataBinding> extends BaseActivity<T> {
    /**
     * Permission sets checked before each action. The 13-suffixed arrays are chosen when SDK_INT
     * is at least TIRAMISU (API 33), where READ_MEDIA_IMAGES takes the place of the
     * READ/WRITE_EXTERNAL_STORAGE pair.
     */
    private static final String[] PERMISSION_STARTSCAN = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_OPENMEDIACHOOSER = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_OPENMEDIACHOOSER13 = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_STARTCAMERA13 = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_STARTCAMERA = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_STARTPHOTOALBUM13 = {Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] PERMISSION_STARTPHOTOALBUM = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMISSION_GETCAMERAPERMISSION13 = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] PERMISSION_GETCAMERAPERMISSION = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMISSION_FILEBROWSER13 = {Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] PERMISSION_FILEBROWSER = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMISSION_CALLPHONE = {Manifest.permission.CALL_PHONE};
    private static final String[] PERMISSION_OPENVIDEO = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};
    /**
     * Protected so subclasses can check the notification grant themselves;
     * applyNotificationPermission uses it only on API 33 and up.
     */
    protected static final String[] ANDROLID13_NOTIFICATIONPERMISSION = {Manifest.permission.POST_NOTIFICATIONS};


    /**
     * Holds the most recent dialog built by showSimpleDialog. Each call overwrites it, so only the
     * latest notice is closed by onRequestPermissionsResult, the selector's onDismiss and
     * onDestroy.
     */
    private AlertDialog dialog;
    /**
     * MIME strings meant for startFileManagerWithCheckPermissions, which sets them as the type of
     * an ACTION_GET_CONTENT intent.
     */
    protected String FILE_TYPE_IMAGE = "image/*";
    protected String FILE_TYPE_AUDIO = "audio/*";
    protected String FILE_TYPE_VIDEO = "video/*";
    protected String FILE_TYPE_VIDEO_AND_IMAGE = "video/*;image/*";
    protected String FILE_TYPE_ALL = "*/*";


    // 当前状态
    private String imageCallBackKey;
    /**
     * Stored by the two-argument scan entry point and read by startScan and the one-argument
     * overload, so a rescan reuses the last key.
     */
    private String scanCallBackKey;


    public boolean isCompress = true;

    /**
     * Empty hook that fileBrowser and fileBrowser13 call; subclasses override it to supply the
     * actual download step.
     */
    protected void downLoadFile() {
    }

    public void openCameraPermission() {
        // The grant is read before the dispatcher call, so the notice reflects the state at entry.
        // For example, on API 33 with CAMERA granted but READ_MEDIA_IMAGES missing, b is false and
        // the camera notice appears.
        boolean b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_GETCAMERAPERMISSION13);
            PermissionCheckerActivityPermissionsDispatcher.getCameraPermission13WithCheck(this);
        } else {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_GETCAMERAPERMISSION);
            PermissionCheckerActivityPermissionsDispatcher.getCameraPermissionWithCheck(this);
        }
        if (!b) {
            showSimpleDialog(getString(R.string.title_notice), getString(R.string.tip_camera), this);
        }
    }

    /**
     * Runs the callback registered under GET_CAMERA_PERMISSION with a null argument and does
     * nothing if none is registered; getCameraPermission13 is identical, so both API branches end
     * at the same callback.
     */
    void getCameraPermission() {
        ObjectCallback callback = ObjectRegistry.getInstance().get(RegistryKey.GET_CAMERA_PERMISSION);
        if (callback != null) {
            callback.executeCallback(null);
        }
    }

    void getCameraPermission13() {
        ObjectCallback callback = ObjectRegistry.getInstance().get(RegistryKey.GET_CAMERA_PERMISSION);
        if (callback != null) {
            callback.executeCallback(null);
        }
    }

    //获取相册权限
    public void startPhotoAlbumPermissions(final int maxNum) {
        // maxNum is passed through unchanged; openPictureSelector is where a limit of zero or
        // below is replaced.
        boolean b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_STARTPHOTOALBUM13);
            PermissionCheckerActivityPermissionsDispatcher.startPhotoAlbum13WithCheck(this, maxNum);
        } else {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_STARTPHOTOALBUM);
            PermissionCheckerActivityPermissionsDispatcher.startPhotoAlbumWithCheck(this, maxNum);
        }
        if (!b) {
            showSimpleDialog(getString(R.string.title_select_picture_notice), getString(R.string.tip_select_picture), this);
        }
    }

    /**
     * Both album variants open the same PictureSelector, so API level only affects which
     * permission set is checked.
     */
    void startPhotoAlbum(int maxNum) {
        openPictureSelector(maxNum);
    }

    void startPhotoAlbum13(int maxNum) {
        openPictureSelector(maxNum);
    }

    // 打开 PictureSelector
    private void openPictureSelector(int maxNum) {
        // Any exception while building or launching the selector is swallowed, so a failure leaves
        // the screen as it was and no callback runs.
        try {
            // Non-positive limits fall back to nine; e.g. maxNum 0 or -3 lets the user select up
            // to 9 images, while maxNum 4 stays 4.
            if (maxNum <= 0) maxNum = 9;

            // Image-only gallery with Glide as the thumbnail engine and a camera entry shown
            // inside the grid.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setMaxSelectNum(maxNum)
                    .isDisplayCamera(true)
                    .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                        @Override
                        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                            // When the selector needs a permission it shows the album notice in
                            // the fragment's context; storing it in the shared dialog field lets
                            // onDismiss below close it.
                            showSimpleDialog(getString(R.string.title_notice), getString(R.string.tip_album_permission), fragment.getContext());
                        }

                        @Override
                        public void onDismiss(Fragment fragment) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The selection goes to the MATISSE_MEDIA callback; with none
                            // registered the result is dropped without error.
                            ObjectCallback objectCallback = ObjectRegistry.getInstance().get(RegistryKey.MATISSE_MEDIA);
                            if (objectCallback == null) {
                                return;
                            }
                            ArrayList<Uri> selected = new ArrayList<>();
                            for (LocalMedia item : result) {
                                // Each item's real path becomes a file Uri, so the callback
                                // receives one Uri per selected image in the order the selector
                                // returned them.
                                selected.add(Uri.fromFile(FileUtils.getFile(item.getRealPath())));
                            }

                            objectCallback.executeCallback(selected);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } catch (Exception e) {
        }
    }

    //文件管理核查权限
    public void startFileManagerWithCheckPermissions(String fileType) {
        // Shows no notice dialog, unlike most entry points; both branches end in the same
        // ACTION_GET_CONTENT picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.openFile13WithCheck(this, fileType);
        } else {
            PermissionCheckerActivityPermissionsDispatcher.openFileWithCheck(this, fileType);
        }
    }

    /**
     * Starts the system content picker for fileType under request code 668, which onActivityResult
     * routes to the ON_FILE callback. CATEGORY_OPENABLE restricts results to items that can be
     * opened as streams.
     */
    void openFile(String fileType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(fileType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 668);
    }

    void openFile13(String fileType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(fileType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 668);
    }

    //相机核查权限
    public void startCameraWithCheckPermissions() {
        // Same read-then-dispatch pattern as openCameraPermission, but with CAMERA-only sets on
        // both API levels.
        boolean b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_STARTCAMERA13);
            PermissionCheckerActivityPermissionsDispatcher.startCamera13WithCheck(this);
        } else {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_STARTCAMERA);
            PermissionCheckerActivityPermissionsDispatcher.startCameraWithCheck(this);
        }
        if (!b) {
            showSimpleDialog(getString(R.string.title_notice), getString(R.string.tip_camera), this);
        }
    }

    /**
     * Both camera variants defer to MediaPickerDialog.openCamera with this activity.
     */
    void startCamera() {
        MediaPickerDialog.openCamera(this);
    }

    void startCamera13() {
        MediaPickerDialog.openCamera(this);
    }

    //扫描二维码核查权限
    public void startScanWithCheckPermissions(AppCompatActivity activity, String callBackKey) {
        // Assigned before dispatching because startScan reads this field, not a parameter, when
        // launching the scanner.
        scanCallBackKey = callBackKey;
        PermissionCheckerActivityPermissionsDispatcher.startScanWithCheck(this, activity);
        // The grant is checked on the passed activity, while the notice is shown in this one.
        if (!PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTSCAN)) {
            showSimpleDialog(getString(R.string.title_notice), getString(R.string.tip_scan), this);
        }
    }

    /**
     * Scans again with the callback key of the last scan started from this activity.
     */
    public void startScanWithCheckPermissions(AppCompatActivity activity) {
        // If no scan has started yet, scanCallBackKey is null and that null is passed on and
        // stored again.
        startScanWithCheckPermissions(activity, scanCallBackKey);
    }

    void startScan(AppCompatActivity activity) {
        // Builds the scanner from this activity and launches ScanCodeActivity, handing it
        // scanCallBackKey.
        QrCodeEncoder.create(this)
                // 是否播放提示音
                .setPlayAudio(false)
                // 播放提示音资源文件(在res-raw)
                .setAudioId(R.raw.prompt)
                // 扫描区域
                .setScanSize(DensityUtils.dpToPx(287), 0, DensityUtils.dpToPx(-100))
                // 是否显示扫描区方框
                .setShowFrame(true)
                // 扫描方框的颜色
                .setFrameColor(R.color.color_FF8E40)
                // 扫描边框圆角大小
                .setFrameRaduis(0)
                // 扫描边框的画笔大小
                .setFrameWith(4)
                // 扫描边框一边的长度
                .setFrameLenth(20)
                // 扫描区外是否显示阴影区域
                .setShowShadow(true)
                // 阴影的颜色
                .setShaowColor(R.color.color_66000000)
                // 扫描效果
                .setScanMode(0)
                // 扫描效果周期
                .setScanDuration(3000)
                // 扫描动画的图片
                .setScanBitmapId(R.drawable.bg_scan_icon)
                .buidler()
                .start(ScanCodeActivity.class, scanCallBackKey);
    }

    //媒体选择核查权限
    public void openMediaChooserWithPermission(String callBackKey) {
        boolean b;
        // Checks CAMERA on both API levels, the same sets as the camera entry point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_OPENMEDIACHOOSER13);
            PermissionCheckerActivityPermissionsDispatcher.openMediaChooser13WithCheck(this);
        } else {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_OPENMEDIACHOOSER);
            PermissionCheckerActivityPermissionsDispatcher.openMediaChooserWithCheck(this);
        }
        if (!b) {
            showSimpleDialog(getString(R.string.title_notice), getString(R.string.tip_photo), this);
        }
        // Stored for onActivityResult: the 664 and 665 branches look up this key instead of
        // TAKE_PHOTO or PICK_PHOTO, and a null or empty key selects those defaults.
        imageCallBackKey = callBackKey;
    }

    /**
     * Both chooser variants open the camera through MediaPickerDialog.openCamera, the same call
     * startCamera makes.
     */
    void openMediaChooser() {
        MediaPickerDialog.openCamera(this);
    }

    void openMediaChooser13() {
        MediaPickerDialog.openCamera(this);
    }

    //打开系统相册核查权限
    public void startSystemPhoto(String callBackKey) {
        // Uses the album permission sets (READ_MEDIA_IMAGES on API 33+, external storage below)
        // and the picture-selection notice.
        boolean b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_STARTPHOTOALBUM13);
            PermissionCheckerActivityPermissionsDispatcher.openSystemPhoto13WithCheck(this);
        } else {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_STARTPHOTOALBUM);
            PermissionCheckerActivityPermissionsDispatcher.openSystemPhotoWithCheck(this);
        }
        if (!b) {
            showSimpleDialog(getString(R.string.title_select_picture_notice), getString(R.string.tip_select_picture), this);
        }

        // Read by the 665 branch of onActivityResult to choose which registered callback gets the
        // picked path.
        imageCallBackKey = callBackKey;
    }

    /**
     * Both variants open the gallery through MediaPickerDialog.openGallery.
     */
    void openSystemPhoto() {
        MediaPickerDialog.openGallery(this);
    }

    void openSystemPhoto13() {
        MediaPickerDialog.openGallery(this);
    }

    /**
     * Rationale dialog: the positive button proceeds with the pending PermissionRequest and the
     * negative one cancels it. setCancelable(false) keeps back presses or outside taps from
     * leaving the request unanswered.
     */
    void openFIleShowRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setPositiveButton("同意", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setMessage("该操作需要用户授权应用对应权限。")
                .show();
    }

    public void requestFileBrowserPermission() {
        // Same read-then-dispatch pattern using the storage sets, ending in fileBrowser or
        // fileBrowser13.
        boolean b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_FILEBROWSER13);
            PermissionCheckerActivityPermissionsDispatcher.fileBrowser13WithCheck(this);
        } else {
            b = PermissionUtils.hasSelfPermissions(this, PERMISSION_FILEBROWSER);
            PermissionCheckerActivityPermissionsDispatcher.fileBrowserWithCheck(this);
        }
        if (!b) {
            showSimpleDialog(getString(R.string.title_select_picture_notice), getString(R.string.tip_select_picture), this);
        }
    }

    /**
     * Both file-browser variants only forward to the overridable downLoadFile hook.
     */
    public void fileBrowser() {
        downLoadFile();
    }

    public void fileBrowser13() {
        downLoadFile();
    }


    void openFileDenied() {
    }

    /**
     * Both denial handlers show the same toast saying storage permission was refused and the
     * feature cannot be used.
     */
    void downloadPermissionDenied13() {
        ToastUtils.showToast("存储权限被拒绝，无法使用该功能");
    }
    void downloadPermissionDenied() {
        ToastUtils.showToast("存储权限被拒绝，无法使用该功能");
    }

    void notificationPermission(Activity activity) {

    }


    /**
     * Each never-ask handler prefixes a category word to the shared NeverAsk_notice string and
     * hands it to openNeverAskDialog.
     */
    void openFileNeverAsk() {
        openNeverAskDialog("多媒体" + getString(R.string.NeverAsk_notice));
    }

    void openReadMediaNeverAsk() {
        openNeverAskDialog("多媒体" + getString(R.string.NeverAsk_notice));
    }

    void openReadMediaImageNeverAsk() {
        openNeverAskDialog("多媒体" + getString(R.string.NeverAsk_notice));
    }

    void downloadNeverAsk() {
        openNeverAskDialog("文件" + getString(R.string.NeverAsk_notice));
    }

    void startRecord() {
    }

    void notificationNeverAsk() {
        // POST_NOTIFICATIONS_KV works as a one-shot flag. The first call finds it missing (default
        // true), stores false and shows the settings dialog; every later call reads false and does
        // nothing.
        if (MmkvStore.getInstance().decodeBoolean(POST_NOTIFICATIONS_KV, true)) {
            MmkvStore.getInstance().encodeBoolean(POST_NOTIFICATIONS_KV, false);
            openNeverAskDialog("通知栏" + getString(R.string.NeverAsk_notification));

        }
    }

    /**
     * Confirm opens this app's details page in system settings, addressed by a package Uri built
     * from the application context's package name, so the user can grant the permission by hand.
     * Cancel only closes the dialog.
     */
    void openNeverAskDialog(String msg) {
        new AlertDialog.Builder(this).setPositiveButton("确定", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", AppContextHolder.getContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }).setNegativeButton("取消", (dialog, which) -> {
        }).setCancelable(false).setMessage(msg).show();
    }

    //电话号码核查权限
    public void callPhoneWithPermission(String phoneNumber) {
        // Here the grant is read after the dispatcher call, unlike the camera and album entry
        // points that read it first.
        PermissionCheckerActivityPermissionsDispatcher.callPhoneWithCheck(this, phoneNumber);
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_CALLPHONE))
            showSimpleDialog(getString(R.string.title_call_notice), getString(R.string.tip_call), this);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; e.g.
     * "123" becomes tel:123. FLAG_ACTIVITY_NEW_TASK starts it in a new task.
     */
    void callPhone(String phoneNumber) {
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(call);
    }

    /**
     * MMKV key shared by applyNotificationPermission and notificationNeverAsk; an absent entry
     * reads as true in both.
     */
    private String POST_NOTIFICATIONS_KV = "POST_NOTIFICATIONS_KV";

    public void applyNotificationPermission(Activity activity) {
        // Below API 33 nothing happens, since POST_NOTIFICATIONS is a runtime permission only from
        // TIRAMISU on. The notice needs both a missing grant and a still-true MMKV flag, so once
        // notificationNeverAsk clears the flag this dialog stops appearing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.notificationPermissionWithCheck(this, activity);
            boolean sponteneous = MmkvStore.getInstance().decodeBoolean(POST_NOTIFICATIONS_KV, true);
            if (!PermissionUtils.hasSelfPermissions(activity, ANDROLID13_NOTIFICATIONPERMISSION) && sponteneous) {
                showSimpleDialog(getString(R.string.opennotification), getString(R.string.shownotification), this);
            }
        }

    }

    //打开视频核查权限
    public void openVideoWithPermissionCheck(Activity activity) {
        // The CAMERA grant is checked on this activity, while recording is started on the activity
        // passed in.
        PermissionCheckerActivityPermissionsDispatcher.openVideoWithCheck(this, activity);
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_OPENVIDEO)) {
            showSimpleDialog(getString(R.string.title_notice), getString(R.string.tip_camera), this);
        }
    }

    /**
     * The 670 branch of onActivityResult later reports VideoCapture.outputPath to the
     * REQ_TAKE_VIDEO callback.
     */
    void openVideo(Activity activity) {
        VideoCapture.recordVideo(activity);
    }

    //更新版本核查权限
    public void checkUpdatePermission() {
        // Shows no notice; the dispatcher call ends in the overridable updatePermission hook.
        PermissionCheckerActivityPermissionsDispatcher.updatePermissionWithCheck(this);
    }

    /**
     * Empty hooks, like sharePermission13 and sharePermission below, that subclasses override.
     */
    public void updatePermission() {
    }

    public void sharePermission13(String url, String destFileAddress) {
    }

    public void sharePermission(String url, String destFileAddress) {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is posted to the AppContextHolder handler, so callbacks run after this
        // lifecycle call returns, not inside it.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Every result other than RESULT_OK is ignored for all request codes, so cancelled
                // pickers notify no callback.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                switch (requestCode) {
                    // 录像
                    case 670:
                        // The video branch needs non-null data but reports the path kept in
                        // VideoCapture.outputPath, not anything from the Intent.
                        if (data != null) {
                            ObjectCallback videoObjectCallback = ObjectRegistry.getInstance().get(RegistryKey.REQ_TAKE_VIDEO);
                            if (videoObjectCallback != null) {
                                videoObjectCallback.executeCallback(VideoCapture.outputPath);
                            }
                        }
                        break;
                    case UCrop.REQUEST_CROP:
                        // UCrop.getOutput extracts the cropped image Uri from the result Intent,
                        // and that Uri goes to the ON_CROP callback.
                        final Uri resultUri = UCrop.getOutput(data);
                        ObjectCallback resultUriObjectCallback = ObjectRegistry.getInstance().get(RegistryKey.ON_CROP);
                        if (resultUriObjectCallback != null) {
                            resultUriObjectCallback.executeCallback(resultUri);
                        }
                        break;
                    // 文件选择
                    case 668:
                        // Result of the content picker started by openFile or openFile13; the
                        // picked Uri goes to ON_FILE.
                        ObjectCallback objectCallback1 = ObjectRegistry.getInstance().get(RegistryKey.ON_FILE);
                        if (objectCallback1 != null) {
                            Uri uri = data.getData();
                            objectCallback1.executeCallback(uri);
                        }

                        break;
                    // 拍照
                    case 664:
                        // The photo Uri comes from MediaUriHolder, not from the Intent.
                        // File.length() returns 0 for both a missing and an empty file, so either
                        // case shows the failure toast and stops.
                        Uri imageUri = MediaUriHolder.getInstance().getUri();
                        if (FileUtils.getFile(imageUri.getPath()).length() == 0) {
                            ToastUtils.showToast("照片信息获取失败");
                            return;
                        }

                        ObjectCallback takePhotoObjectCallback;
                        // An empty imageCallBackKey falls back to TAKE_PHOTO; otherwise the
                        // caller's own registered callback gets the Uri.
                        if (TextUtils.isEmpty(imageCallBackKey)) {
                            takePhotoObjectCallback = ObjectRegistry.getInstance().get(RegistryKey.TAKE_PHOTO);
                        } else {
                            takePhotoObjectCallback = ObjectRegistry.getInstance().get(imageCallBackKey);
                        }
                        if (takePhotoObjectCallback != null) {
                            takePhotoObjectCallback.executeCallback(imageUri);
                        }
                        break;
                    // 系统相册选图
                    case 665:
                        if (data == null) {
                            return;
                        }
                        // Resolves the picked content Uri to a filesystem path through the
                        // MediaStore DATA column; managedQuery ties the cursor's lifecycle to this
                        // activity.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = managedQuery(data.getData(), proj, null, null, null);
                        if (actualimagecursor == null) {
                            return;
                        }
                        int actual_image_column_index = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // Stops when the DATA column is absent (index -1) or the cursor has no
                        // rows.
                        if (actual_image_column_index < 0 || !actualimagecursor.moveToFirst()) {
                            return;
                        }
                        String selectImgPath = actualimagecursor.getString(actual_image_column_index);
                        ObjectCallback pickPhotoObjectCallback;
                        if (TextUtils.isEmpty(imageCallBackKey)) {
                            pickPhotoObjectCallback = ObjectRegistry.getInstance().get(RegistryKey.PICK_PHOTO);
                        } else {
                            pickPhotoObjectCallback = ObjectRegistry.getInstance().get(imageCallBackKey);
                        }
                        if (pickPhotoObjectCallback == null || TextUtils.isEmpty(selectImgPath)) {
                            return;
                        }
                        // The callback gets Uri.parse of a bare path; e.g. /sdcard/DCIM/a.jpg
                        // yields a Uri with no scheme whose path is that string.
                        pickPhotoObjectCallback.executeCallback(Uri.parse(selectImgPath));
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards grant results to the dispatcher, then closes the current notice because the
        // system prompt has now been answered.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCheckerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Bridges ImageCompressor's single-file callback onto CompressResultCallback; success and
     * failure both deliver a File.
     */
    public void compress(Uri uriPath, final CompressResultCallback callback) {
        ImageCompressor.compressOneFile(PermissionCheckerActivity.this, uriPath, new ImageCompressor.CompressCallback() {
            @Override
            public void onCompressSuccess(File file) {
                callback.onSuccess(file);
            }

            @Override
            public void onCompressFailure(File file) {
                callback.onFailure(file);
            }
        });
    }

    /**
     * Bridges batch success to onBatchSuccess with the list of compressed files.
     */
    public void compress(List<Uri> uris, final CompressResultCallback callback) {
        ImageCompressor.compressAllFiles(PermissionCheckerActivity.this, uris, new ImageCompressor.BatchCompressCallback() {
            @Override
            public void onBatchCompressSuccess(List<File> files) {
                callback.onBatchSuccess(files);
            }
        });
    }

    /**
     * Builds the notice in the given context with the Im_simpleDialog style, anchored horizontally
     * centred at the top and offset 40dp down, then fills the title and desc views of
     * pop_cancel_order.
     */
    protected void showSimpleDialog(String title, String msg, Context context) {
        dialog = new AlertDialog.Builder(context, R.style.Im_simpleDialog).create();
        View vPopView = LayoutInflater.from(this).inflate(R.layout.pop_cancel_order, null);
        Window window = dialog.getWindow();

        if (window != null) {
            // A fresh LayoutParams replaces the window's attributes; with TOP gravity, y is the
            // distance from the top edge.
            WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
            attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            attributes.y = DensityUtils.dpToPx(40);
            window.setAttributes(attributes);
        }

        dialog.setCancelable(true);
        dialog.show();
        // setContentView comes after show so the custom layout replaces the content AlertDialog
        // installs when first shown.
        dialog.setContentView(vPopView);


        TextView tvTitle = vPopView.findViewById(R.id.title);
        TextView tvMsg = vPopView.findViewById(R.id.desc);

        // When CollectionUtils.isEmpty reports the title or message empty, the text already in the
        // layout stays.
        if (!CollectionUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!CollectionUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }

    }

    /**
     * Abstract with empty defaults so callers override only the result methods they need.
     */
    abstract public static class CompressResultCallback {

        public void onSuccess(File file) {
        }

        public void onBatchSuccess(List<File> files) {

        }

        public void onFailure(File file) {
        }
    }


    public void openAudio() {
        // Both branches run the same RECORD_AUDIO check and startRecordWithCheck call, so
        // behaviour does not depend on API level; startRecord itself is an empty hook.
        boolean request;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request = PermissionUtils.hasSelfPermissions(this, PERMISSION_RECORD_AUDIO);
            PermissionCheckerActivityPermissionsDispatcher.startRecordWithCheck(this);
        } else {
            request = PermissionUtils.hasSelfPermissions(this, PERMISSION_RECORD_AUDIO);
            PermissionCheckerActivityPermissionsDispatcher.startRecordWithCheck(this);
        }
        if (!request) {
            showSimpleDialog(getString(R.string.Audio_notice), getString(R.string.OpenAudio), this);
        }
    }

    /**
     * Never-ask handler for the recording permission, using the same settings dialog as the other
     * never-ask cases.
     */
    void openRecordNeverAskDialog() {
        openNeverAskDialog("录音" + getString(R.string.NeverAsk_notice));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
