/*
 * Holds one lazily created instance that configures and starts the Sensors Analytics SDK:
 * initMagicStrategy builds the options, starts the SDK with them, and then adjusts its shared
 * instance.
 */
package com.telrerel.yxg.utils.data;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * <p>
 * 神策服务
 * </p>
 */
public class MagicStrategyService {
    private static volatile MagicStrategyService instance;

    private MagicStrategyService() {
    }

    public static MagicStrategyService getInstance() {
        // Double-checked locking: the volatile field lets the outer unlocked read see a fully
        // constructed object, and the inner check stops two threads from creating two instances.
        if (instance == null) {
            synchronized (MagicStrategyService.class) {
                if (instance == null) {
                    instance = new MagicStrategyService();
                }
            }
        }
        return instance;
    }

    public void initMagicStrategy(Context application) {
        // 神策数据上传url
        final String SA_SERVER_URL = "https://datasink.example/sa?project=production&token=YOUR_SA_TOKEN";
        //初始化 SDK
        SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL);
        //开启全埋点（事件类型组合值）
        saConfigOptions.setAutoTrackEventType(11)
                //关闭日志
                .enableLog(false);

        //开启 JavaScript 桥接
        saConfigOptions.enableJavaScriptBridge(true);

        //关闭可视化全埋点
        saConfigOptions.enableVisualizedAutoTrack(false);
        //关闭页面浏览时长统计
        saConfigOptions.enableTrackPageLeave(false);

        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // sharedInstance is used only after startWithConfigOptions, so the super property is
        // removed from the SDK that was just configured.
        SensorsDataAPI.sharedInstance().unregisterSuperProperty("AppName");
    }
}
