/*
 * Answers whether the given activity holds the write-external-storage runtime permission, and
 * returns false for a null activity without querying.
 */
package com.telrerel.yxg.utils.market;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限的查询
 */
public class PermissionUtils {

    /** 是否已授予写外部存储的权限 */
    public static boolean hasWriteStoragePermission(Activity activity) {
        return activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
