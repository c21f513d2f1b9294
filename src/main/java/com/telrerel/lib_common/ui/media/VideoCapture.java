/*
 * Launches the media picker dialog or the system video recorder, pointing the recording at a fixed
 * file in the public Movies directory and expecting the result under request code 670.
 */
package com.telrerel.lib_common.ui.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.lib_common.config.AppContextHolder;

import java.io.File;

public class VideoCapture {
    /**
     * Built once when the class is initialized, using the timestamp at that moment, so every
     * recording in the same process targets the same file name.
     */
    public static final String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + System.currentTimeMillis() + ".mp4";

    public static void showMediaDialog(AppCompatActivity activity, String tag) {
        new MediaPickerDialog(activity, tag).show();
    }

    public static void recordVideo(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File outputFile = new File(outputPath);
        Uri photoUri;
        // On N and above a MediaStore video row is inserted with the file path as its DATA column,
        // and the returned content Uri is handed to the recorder; older versions get a plain file
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            String filePath = outputFile.getAbsolutePath();
            contentValues.put(MediaStore.Files.FileColumns.DATA, filePath);
            ContentResolver contentResolver = activity.getApplication().getContentResolver();
            photoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            photoUri = Uri.fromFile(outputFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, 670);
    }
}
