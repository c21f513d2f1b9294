/*
 * Opens a local file in another app through an ACTION_VIEW intent. The MIME type is guessed from
 * the file extension, and read access is granted through a FileProvider content URI.
 */
package com.telrerel.yxg.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用手机上别的 App 打开文件。
 */
public class OpenFileUtil {

    public static void openFileByPath(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String name = file.getName();
        // The extension is taken after the last dot and lowercased before lookup; e.g.
        // "Report.PDF" gives "pdf", and a name without a dot gives an empty extension.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The authority is the package name plus ".fileprovider", so it must match the provider
        // declared in the manifest.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An unknown extension makes MimeTypeMap return null, and the wildcard type then lets any
        // viewer offer itself.
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // The read-URI grant lets the receiving app open the content URI; NEW_TASK allows a
        // non-Activity context to start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "没有可以打开这个文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
