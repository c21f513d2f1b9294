/*
 * Single shared helper around the Sensors Analytics SDK for view clicks. It can exclude a view
 * from automatic click collection, attach element content to a view, or report a click by hand
 * after excluding the view, so the manual event stands in for the automatic one. Each method
 * except setIgnoreViewClick returns without calling the SDK when the view is null.
 */
package com.telrerel.yxg.tracking;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewClickTracker {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private volatile static ViewClickTracker instance = null;

    private ViewClickTracker() {
    }

    /**
     * 获取点击事件注册器实例
     * @return 注册器实例
     */
    public static ViewClickTracker getInstance() {

        if (instance == null) {
            synchronized (ViewClickTracker.class) {
                if (instance == null) {
                    instance = new ViewClickTracker();
                }
            }
        }

        return instance;
    }

    /**
     * 设置该 {@code View}全埋点失效
     * @param view {@code View}
     */
    public void setIgnoreViewClick(View view){
        // Adds the view to the SDK's ignore list; BaseTracker and ContentTracker call this before
        // sending their own operate events.
        SensorsDataAPI.sharedInstance().ignoreView(view);
    }

    /**
     * Sensors 设置 {@code View}信息
     * @param view {@code View}
     */
    public void trackViewContent(View view, String elementContent) {

        //不忽略，上报
        if (view == null){
            return;
        }
        // A JSONException is only printed; setViewProperties is still called with whatever was
        // put.
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_content", elementContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Attaches the properties to the view itself without sending an event.
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties);

    }
    /**
     * @param view {@code View}
     */
    public void trackViewClick(View view,String title,String elementContent) {

        if (view == null){
            return;
        }
        //手动上报点击，忽略该view的自动采集
        SensorsDataAPI.sharedInstance().ignoreView(view);

        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", title);
            properties.put("$element_content", elementContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends the click with the given title and element content.
        SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties);
    }

    /**
     * @param screenName 二级页面归属页面名称
     * @param view {@code View}
     */
    public void trackViewClickWithScreen(View view,String title,
                                         String elementContent,String screenName) {

        if (view == null){
            return;
        }
        //手动上报点击，忽略该view的自动采集
        SensorsDataAPI.sharedInstance().ignoreView(view);

        JSONObject properties = new JSONObject();
        try {

            properties.put("$title", title);
            properties.put("$element_content", elementContent);
            // screen_name attributes the click to the given page name.
            properties.put("$screen_name", screenName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties);

    }

    /**
     * @param view {@code View}
     */
    public void trackScreenViewClick(View view,String title,
                                         String elementContent,String screenName) {

        if (view == null){
            return;
        }
        //手动上报点击，忽略该view的自动采集
        SensorsDataAPI.sharedInstance().ignoreView(view);

        // Builds the same properties and makes the same SDK calls as trackViewClickWithScreen.
        JSONObject properties = new JSONObject();
        try {

            properties.put("$title", title);
            properties.put("$element_content", elementContent);
            properties.put("$screen_name", screenName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties);

    }

}
