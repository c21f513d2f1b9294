/*
 * Finds the current process name by matching this process id against the ActivityManager's
 * running-process list. If the list has no match, it falls back to the platform API.
 */
package com.telrerel.lib_common.util.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 进程工具
 */
public class ProcessUtils {

    /**
     * 当前进程的进程名；运行中进程列表里查不到时取 Application.getProcessName()（API 28 以下为 null）
     */
    public static String findRunningProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null list both go straight to the fallback instead of throwing.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // The fallback also covers a list that lacks this pid; before Android P there is no such
        // API, and the result is null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }
}
