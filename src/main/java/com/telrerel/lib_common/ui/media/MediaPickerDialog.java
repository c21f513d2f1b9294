/*
 * Offers a bottom dialog for choosing how to get an image, and starts the camera or gallery
 * activity for a result. show fills the dialog window after it is displayed. The media chooser and
 * system photo buttons pass the stored tag to the hosting activity, which must be a
 * PermissionCheckerActivity or the cast throws. openCamera creates the output file and records a
 * file Uri for it in MediaUriHolder so it can be read back after capture. Results return with
 * request code 664 for the camera and 665 for the gallery.
 */
package com.telrerel.lib_common.ui.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.telrerel.lib_common.LibResources;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

public class MediaPickerDialog implements View.OnClickListener {

    private final AlertDialog dialog;
    private final AppCompatActivity activity;

    private String tag;

    public MediaPickerDialog(AppCompatActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
        dialog = new AlertDialog.Builder(activity).create();
    }

    final void show() {
        // Content is set after show, replacing what the AlertDialog installed while showing, so
        // the custom layout and the window settings below take effect.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(LibResources.Layout2.dialog_media_picker);//设置弹出框加载的布局
            window.setGravity(Gravity.BOTTOM);//设置窗口显示在底部
            window.setWindowAnimations(LibResources.Style.bottom_dialog_animation); //添加动画

            // A fully transparent background lets the layout's own background span the full width.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
            // This assignment replaces all existing window flags with the dim flag rather than
            // adding to them.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;//使窗口背后变暗
            params.dimAmount = 0.5f;//变暗程度
            window.setAttributes(params);
            window.findViewById(LibResources.Id.cancel).setOnClickListener(this);
            window.findViewById(LibResources.Id.media_chooser).setOnClickListener(this);
            window.findViewById(LibResources.Id.system_photo).setOnClickListener(this);
        }
    }

    private static String newImageName() {
        return FileUtils.createFileName("IMG", "jpg");
    }

    public static void openCamera(Activity act) {
        String filePath = newImageName();
        /**
         * 调用相机 requestCode = 664
         */
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File out = FileUtils.createFile(FileUtils.IMAGE_DIR, filePath);
        // The holder receives the plain file Uri of the output file on every API level, while on N
        // and above the camera itself gets a content Uri.
        MediaUriHolder.getInstance().setUri(Uri.fromFile(out));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The FileProvider authority is the application package name, so the manifest must
            // declare a provider with that same authority.
            Uri imageUri = FileProvider.getUriForFile(act,
                    act.getApplicationContext().getPackageName(), out);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            Uri imageUri = Uri.fromFile(out);
            MediaUriHolder.getInstance().setUri(imageUri);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        act.startActivityForResult(cameraIntent, 664);
    }

    public static void openGallery(Activity fragment) {
        /**
         * 调用系统相册 requestCode = 665
         */
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chooser lets the user pick which app handles the image pick; its title reads as a
        // prompt to choose how to get an image.
        Intent wrapIntent = Intent.createChooser(intent, "选择获取图片的方式");
        fragment.startActivityForResult(wrapIntent, 665);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == LibResources.Id.cancel) {
            dialog.cancel();
        } else if (v.getId() == LibResources.Id.media_chooser) {
            ((PermissionCheckerActivity) this.activity).openMediaChooserWithPermission(tag);
            dialog.cancel();
        } else if (v.getId() == LibResources.Id.system_photo) {
            ((PermissionCheckerActivity) this.activity).startSystemPhoto(tag);
            dialog.cancel();
        }
        // Tracking runs for every click reaching this listener, whichever button was pressed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
