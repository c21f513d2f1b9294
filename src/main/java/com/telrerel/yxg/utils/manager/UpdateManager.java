/*
 * Rebuilds a full APK by applying a downloaded binary diff to the installed APK, checks its MD5
 * and hands it to the system installer. A single instance is reached through getInstance; the
 * holder class creates it on first access, and class initialization makes that thread-safe.
 * getFileContent separately computes an MD5 over a whole file's bytes through Md5Util.
 */
package com.telrerel.yxg.utils.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.telrerel.lib_common.util.encrypt.EncryptUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.utils.bsdiff.BsDiffTools;
import com.telrerel.yxg.utils.download.Md5Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class UpdateManager {

    private static class Holder {
        private static final UpdateManager INSTANCE = new UpdateManager();
    }

    public interface InstallListener {
        void onFailure();

        void onSuccess();
    }

    public static UpdateManager getInstance() {
        return Holder.INSTANCE;
    }

    private UpdateManager() {
    }

    /**
     * 应用合并包与老包，并安装。
     */
    public void startInstall(Context context, File diffApkFile, String newApkMd5, final InstallListener listener) {
        // The patched APK goes to new.apk in the diff file's directory.
        File newApk = new File(diffApkFile.getParent(), "new.apk");
        // sourceDir is the path of the APK the app runs from, used as the patch base.
        String oldApkPath = context.getApplicationInfo().sourceDir;
        new BsDiffTools().doPatchNative(oldApkPath, newApk.getPath(), diffApkFile.getPath());
        // A missing output file is the only failure of the native patch checked here.
        if (!newApk.exists()) {
            listener.onFailure();
            return;
        }
        //MD5 校验
        if (!newApkMd5.equals(EncryptUtils.toHexString(EncryptUtils.fileMd5(newApk)))) {
            listener.onFailure();
            return;
        }
        //安装APK
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name, so a FileProvider must be declared with exactly
            // that authority and cover the new.apk directory; from Android N a file URI handed to
            // another app throws FileUriExposedException.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName, newApk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(newApk), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Reads the whole file into memory in 1 KB chunks and returns Md5Util.md5 of those bytes; any
     * exception is logged and null is returned.
     */
    public byte[] getFileContent(File byteCodeFile) {
        try {
            FileInputStream fis = new FileInputStream(byteCodeFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            return Md5Util.md5(baos.toByteArray());
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return null;
    }

}
