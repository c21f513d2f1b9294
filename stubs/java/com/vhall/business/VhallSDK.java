// Stand-in for the Vhall live-video SDK entry (com.vhall.business.VhallSDK): the Vhall service is not
// rebuilt here, so initWatch answers from its own arguments: the webinar id that was asked for, shown
// upright, on the main thread as the SDK does, once init has run.
package com.vhall.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;

public class VhallSDK {

    private static Context context;
    private static boolean logEnable;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void init(Context ctx, String appKey, String appSecretKey) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The viewer's id at the Vhall service: no one is signed in there, so it is empty. */
    public static String getUserId() {
        return "";
    }

    public static void initWatch(String webinarId, String email, String nickName, String password, int type,
                                 WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null) {
            main.post(() -> callback.onError(-1, "VhallSDK is not initialized"));
            return;
        }
        if (webinarId == null || webinarId.isEmpty()) {
            main.post(() -> callback.onError(-2, "webinar id is empty"));
            return;
        }
        WebinarInfo info = new WebinarInfo();
        info.webinar_id = webinarId;
        info.user_name = nickName;
        info.status = type;
        info.webinar_show_type = 0;
        main.post(() -> callback.onWebinarInfoLoaded(webinarId, info));
    }
}
