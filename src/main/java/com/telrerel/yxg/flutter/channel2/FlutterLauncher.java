/*
 * Opens Flutter pages by route name through DefaultFlutterActivity.
 */
package com.telrerel.yxg.flutter.channel2;

import android.content.Context;

import com.telrerel.yxg.flutter.DefaultFlutterActivity;

import java.util.HashMap;

public class FlutterLauncher {

    /**
     * 打开k线训练营
     */
    public static void openKlineTrainCamp(final Context context) {
        // Passes a new empty argument map, so the page gets no parameters from this call.
        DefaultFlutterActivity.start(context,"/KlineTrainCampPage",new HashMap<String, Object>());
    }
}
