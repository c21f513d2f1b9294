/*
 * Gates app startup on the stored privacy-agreement flag. On Android P and later it then gives
 * each non-main process its own WebView data directory. It runs AppInitializer.init2 only in the
 * process whose name equals both the literal production id and the package name, so other
 * processes start without the shared setup.
 */
package com.telrerel.yxg;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;

public class YxgApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so that the base context is attached before MultiDex.install reads it.
        super.attachBaseContext(base);
        // 必须在attachBaseContext中初始化MultiDex
        // 解决65536方法数限制
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 没有签订隐私政策，直接拦截启动。
        if (!AppConfigStore.isUserAgreed()) {
            // Returning here skips both the WebView suffix and all of AppInitializer.init2, so
            // this process stays uninitialized until agreement is stored.
            return;
        }
        // 主进程初始化。
        setupWebViewDataDir();
        initMainProcess();
    }

    /**
     * 主进程初始化。
     */
    private void initMainProcess() {
        String processName = com.telrerel.lib_common.util.android.ProcessUtils.findRunningProcessName(this);
        if (processName == null) {
            return;
        }
        //主进程做的事
        if ("com.telrerel.yxg.prod".equals(processName) && (this.getPackageName().equals(processName))) {
            AppInitializer.init2(this);
        }
    }
    
    /**
     * 设置WebView数据目录
     */
    private void setupWebViewDataDir() {
        // setDataDirectorySuffix exists only from API 28 and must be called before the process
        // creates any WebView, which is why it runs ahead of initMainProcess.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if ("com.telrerel.yxg.prod".equals(this.getProcessName()) && (this.getPackageName().equals(this.getProcessName()))) {
                String processName = com.telrerel.lib_common.util.android.ProcessUtils.findRunningProcessName(this);
                if (processName == null) {
                    return;
                }
                // 运行中的进程不是主进程时，使用独立的数据目录后缀
                if (!"com.telrerel.yxg.prod".equals(processName) || !(this.getPackageName().equals(processName))) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } else {
                // Application.getProcessName reports a non-main process, so that process name
                // becomes the suffix and the process stops sharing the main WebView directory.
                WebView.setDataDirectorySuffix(this.getProcessName());
            }
        }
    }
}
