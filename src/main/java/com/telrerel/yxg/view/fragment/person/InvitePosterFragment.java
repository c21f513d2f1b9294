/*
 * Shows an invite poster image loaded from a URL and saves that image to the device gallery on
 * request. The button click asks the host PermissionCheckerActivity for camera permission, and the
 * callback registered in ObjectRegistry under GET_CAMERA_PERMISSION starts saveImageUrlToGallery.
 * That method downloads the full-size bitmap on an IO thread, then on the main thread writes it
 * through one of two paths chosen by Tool.isXiMi(). The path taken reports success through its
 * return value or through the lastSaveSucceeded field, and a toast reports the result.
 */
package com.telrerel.yxg.view.fragment.person;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.telrerel.lib_common.util.registry.ObjectRegistry;
import com.telrerel.lib_common.util.registry.RegistryKey;
import com.telrerel.lib_common.util.registry.ObjectCallback;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.ShareCardBaseBinding;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.Tool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class InvitePosterFragment extends BaseFragment<ShareCardBaseBinding> {

    private static final String BUNDLE_KEY_INVITE_POSTER_URL = "BUNDLE_KEY_INVITE_POSTER_URL";

    // outcome of the most recent saveBitmap call
    private boolean lastSaveSucceeded;

    /**
     * create InvitePosterFragment
     * @param url poster url
     * @return InvitePosterFragment
     */
    public static InvitePosterFragment create(String url) {
        InvitePosterFragment fragment = new InvitePosterFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_INVITE_POSTER_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(ShareCardBaseBinding binding) {
        String url = getArguments().getString(BUNDLE_KEY_INVITE_POSTER_URL);

        // Gives the poster view a height equal to its declared width so the image area has the
        // same value for both sides.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.ivPoster.getLayoutParams();
        layoutParams.height = layoutParams.width;
        mbind.ivPoster.setLayoutParams(layoutParams);

        // The shared layout's button is relabelled from copy to save for the poster.
        mbind.btnCopy.setText(com.telrerel.yxg.prod.R.string.str_save_photo);

        // save the poster once the camera permission has been granted
        ObjectRegistry.getInstance().put(RegistryKey.GET_CAMERA_PERMISSION, new ObjectCallback() {
            @Override
            public void executeCallback(Object data) {
                // Uses the URL read when initView ran; the save is started by the registry
                // callback, not directly by the button click.
                saveImageUrlToGallery(getContext(), url);
            }
        });

        // With no URL there is nothing to load or save, so the image stays empty and the button
        // gets no click handler.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageView(getContext(), url, mbind.ivPoster);
            // The host activity must be a PermissionCheckerActivity or the cast throws on click.
            mbind.btnCopy.setOnClickListener(v -> {
                ((PermissionCheckerActivity) getActivity()).openCameraPermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * save image url to gallery
     * @param url image url
     */
    @SuppressLint("CheckResult")
    public void saveImageUrlToGallery(Context context, String url) {
        // Glide's blocking get() is why the load runs on Schedulers.io(); the subscription is tied
        // to the activity lifecycle through AutoDispose, so it is dropped when the activity's
        // lifecycle ends.
        Observable.just(url)
                .map(s -> {
                    // Stays null when the download throws, and any failed load ends in the failure
                    // toast.
                    Bitmap bitmap = null;
                    try {
                        // load the image at its original size
                        bitmap = com.bumptech.glide.Glide.with(context)
                                .asBitmap()
                                .load(s)
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//work thread

                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//result in main thread
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity())))
                .subscribe(bitmap -> {
                    if (bitmap != null) {
                        boolean saved;
                        // Non-XiMi devices go through saveBitmap, which returns nothing and
                        // records its outcome in lastSaveSucceeded, read right after the
                        // synchronous call.
                        if (Tool.isXiMi()) {
                            saved = saveBitmap2Gallery(context, bitmap);
                        } else {
                            saveBitmap(context, bitmap);
                            saved = lastSaveSucceeded;
                        }
                        ToastUtils.showCenterToast(getString(saved ? com.telrerel.yxg.prod.R.string.str_save_success
                                : com.telrerel.yxg.prod.R.string.str_save_fail));
                    } else {
                        ToastUtils.showCenterToast(getString(com.telrerel.yxg.prod.R.string.str_save_fail));
                    }
                }, throwable -> ToastUtils.showCenterToast(getString(com.telrerel.yxg.prod.R.string.str_save_fail)));
    }

    /**
     * Save Image
     * @param context Context
     * @param bitmap source data
     */
    public void saveBitmap(final Context context, final Bitmap bitmap) {

        // Reset first so a previous success is not reported if this attempt fails part-way.
        lastSaveSucceeded = false;
        // Writes into the app-specific pictures directory under a millisecond timestamp name, for
        // example 1700000000000.jpg.
        String path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File f = new File(path);
        try (FileOutputStream fileOutputStream = new FileOutputStream(f)) {
            // JPEG quality 90; if compress returns false, no gallery entry is made and the flag
            // stays false.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
                // Takes the part after the last slash, i.e. the timestamp file name, as the
                // gallery title.
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                // Inserts a copy of the written file into MediaStore images so it shows in the
                // gallery; an exception here skips the success flag.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), fileName, null);
                lastSaveSucceeded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the write succeeded; on completion it broadcasts a scan request for
        // the URI the scanner returned.
        MediaScannerConnection.scanFile(context,new String[]{f.getAbsolutePath()},null,new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                context.sendBroadcast(intent);
            }
        });
    }

    //xi.mi need do this way
    public boolean saveBitmap2Gallery(Context context, Bitmap bitmap){
        try {
            // Timestamped name under DCIM/Camera, the folder used on Android Q and later.
            String fileName=System.currentTimeMillis()+".jpg";
            String path=Environment.DIRECTORY_DCIM+File.separator+"Camera";

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // From Q on, the row is inserted with IS_PENDING set so other apps do not see it until
            // the bytes are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
                values.put(MediaStore.Images.Media.IS_PENDING, true);

                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream outputStream = null;
                    outputStream = context.getContentResolver().openOutputStream(uri);
                    if (outputStream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                    }
                // publish the finished image so that the gallery can show it
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, false);
                context.getContentResolver().update(uri, values, null, null);
                // Returns true once the update runs; the compress result is not checked, so only
                // an exception yields false.
                return true;
            }else{
                // Before Q, MediaStore chooses the location and the fixed title and description
                // are stored with the image.
                String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "title", "desc");
                return true;
            }
        }catch (Exception e){
            // Any exception from insert, open, write or update is reported to the caller as a
            // failed save.
            return false;
        }
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected int getLayoutId() {
        return com.telrerel.yxg.prod.R.layout.fragment_invite_info;
    }
}
