/*
 * Runs the main-process setup in one fixed sequence. First it sets up crash reporting and the
 * Flutter engine group. Next it builds the ConfigManager network stack with its interceptors,
 * converter, URL converter, call adapter and DNS adapter. It then registers UI defaults, receivers
 * and SDK services and starts background tasks through TaskScheduler. Last it installs the RxJava
 * error handler and refreshes the IP configuration when the app version has changed.
 */
package com.telrerel.yxg.user;

import android.content.Context;

import com.telrerel.lib_common.util.task.TaskScheduler;
import com.telrerel.lib_network.config.ConfigManager;
import com.telrerel.yxg.flutter.channel2.FlutterEngineFactory;
import com.telrerel.yxg.network.net.adapter.DefaultCallAdapter;
import com.telrerel.yxg.network.net.converter.ResponseConverter;
import com.telrerel.yxg.network.net.dns.HttpDnsAdapter;
import com.telrerel.yxg.network.net.dns.HttpDnsResolver;
import com.telrerel.yxg.network.net.interceptor.AuthInterceptor;
import com.telrerel.yxg.network.net.interceptor.CacheInterceptor;
import com.telrerel.yxg.network.net.interceptor.RetryInterceptor;
import com.telrerel.yxg.network.net.interceptor.SignInterceptor;
import com.telrerel.yxg.network.net.config.AssetUrlConfig;
import com.telrerel.yxg.network.net.error.HttpErrorHandle;
import com.telrerel.yxg.network.net.intercept.HttpHeadIntercept;
import com.telrerel.yxg.network.net.intercept.ResponseIntercept;
import com.telrerel.yxg.receiver.ReceiverManager;
import com.telrerel.yxg.utils.VibrationManager;
import com.telrerel.yxg.utils.data.MagicStrategyService;
import com.telrerel.yxg.utils.log.AliyunLog;
import com.telrerel.yxg.utils.manager.QNManager;
import com.telrerel.yxg.utils.mob.SecVerifyUtils;
import com.telrerel.yxg.utils.task.BuglyInitTask;
import com.telrerel.yxg.utils.task.JsInitTask;
import com.telrerel.yxg.utils.task.StockDbInitTask;
import com.telrerel.yxg.utils.task.VhallInitTask;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.widget.refreshlayout.CustomFoot;
import com.telrerel.yxg.view.widget.refreshlayout.CustomHead;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * App 初始化。
 */
public class AppInitializer {

    /**
     * Called from YxgApplication only in the main process after user agreement. The interceptors
     * are handed to ConfigManager in the order listed, and init() runs only after every option is
     * set.
     */
    public static void init2(Context mContext) {
        // Bugly 初始化
        BuglyInitTask.initBugly(mContext);
        // Flutter 初始化
        initFlutter(mContext);
        // 网络初始化
        ConfigManager.setContext(mContext)
                .setApiHost(UrlConfig.getApiUrl())
                .addInterceptor(new HttpHeadIntercept())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new ResponseIntercept())
                .setErrorHandler(new HttpErrorHandle())
                .addResponseConverter(new ResponseConverter())
                .setUrlConverter(AssetUrlConfig.create(mContext))
                .addCallAdapter(DefaultCallAdapter.INSTANCE)
                .setDns(HttpDnsAdapter.getInstance(mContext))
                .init();
        // 日志
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            // Supplies the header used by every SmartRefreshLayout that does not set its own, and
            // the footer creator below does the same for footers.
            return new CustomHead(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            return new CustomFoot(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        // 注册全局广播
        ReceiverManager.getInstance().register(mContext);
        // 微信
        WXService.getInstance().regToWx(mContext);
        // 秒验
        SecVerifyUtils.getInstance().init();
        // 并行初始化 Task
        Context appContext = mContext.getApplicationContext();
        // TaskScheduler is initialized with the application context before getInstance is used.
        // start() is called only after all three tasks have been added.
        TaskScheduler.init(appContext);
        TaskScheduler.getInstance()
                .addTask(new StockDbInitTask())
                .addTask(new JsInitTask())
                .addTask(new VhallInitTask())
                .start();
        // 魔术师策略同步
        MagicStrategyService.getInstance().initMagicStrategy(mContext);
        // 七牛初始化
        QNManager.getInstance().initQN();
        // HTTPDNS 初始化
        HttpDnsResolver.getInstance().init();
        // RxJava passes errors that cannot be delivered to a subscriber to this handler. Without a
        // handler they are rethrown and crash the app, so here they are logged by message only,
        // and the message may be null.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // RxJava 全局错误上报
            AliyunLog.getInstance().sendRxjavaErrorLog(throwable.getMessage());
        });
        // 版本首次启动：刷新 IP 配置
        initNetworkIfVersionChanged();
        // 震动
        VibrationManager.init(mContext);
    }

    /** 版本首次启动：刷新 IP 配置 */
    private static void initNetworkIfVersionChanged() {
        // checkVersionUpdated stores the new version as it returns true, so refreshIpConfig runs
        // once per version change. It runs after HttpDnsResolver.init in init2.
        if (!AppConfigStore.checkVersionUpdated()) return;
        HttpDnsResolver.getInstance().refreshIpConfig();
    }

    /**
     * Flutter 初始化。
     */
    private static void initFlutter(Context context) {
        // Runs before the network stack is configured, as the second step of init2.
        FlutterEngineFactory.INSTANCE.initEngineGroup(context);
    }

}
