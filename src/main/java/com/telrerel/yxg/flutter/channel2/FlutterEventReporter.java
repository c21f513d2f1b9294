/*
 * Turns a parameter map into tracked properties and sends them through the inherited tracker as a
 * named event. Each report method first puts the inherited contentId as content_id. It then copies
 * only the keys on its own list whose values are non-null, and finishes with one track call under
 * a fixed event name. Keys that are not on the list are ignored. The constructor calls
 * refreshContentId before either method can run.
 */
package com.telrerel.yxg.flutter.channel2;

import com.telrerel.yxg.tracking.BaseTracker;

import java.util.HashMap;

public class FlutterEventReporter extends BaseTracker {

    /**
     * Runs once per instance, before any report method uses contentId.
     */
    public FlutterEventReporter(){
        refreshContentId();
    }


    public void reportGameEvent(HashMap<?, ?> params) {
        // A null map sends nothing. An empty map still tracks a "game" event that carries only
        // content_id.
        if (params == null) return;
        this.put("content_id", contentId);
        // A key is copied under the same name only when its value is non-null, so a key that is
        // present with a null value counts as absent.
        if (params.get("game_name") != null) {
            this.put("game_name", params.get("game_name"));
        }
        if (params.get("stock_name") != null) {
            this.put("stock_name", params.get("stock_name"));
        }
        if (params.get("market_starttime") != null) {
            this.put("market_starttime", params.get("market_starttime"));
        }
        if (params.get("market_endtime") != null) {
            this.put("market_endtime", params.get("market_endtime"));
        }
        if (params.get("final_yield") != null) {
            this.put("final_yield", params.get("final_yield"));
        }
        if (params.get("operate_times") != null) {
            this.put("operate_times", params.get("operate_times"));
        }
        if (params.get("game_duration") != null) {
            this.put("game_duration", params.get("game_duration"));
        }
        if (params.get("game_type") != null) {
            this.put("game_type", params.get("game_type"));
        }
        if (params.get("model_name") != null) {
            this.put("model_name", params.get("model_name"));
        }
        if (params.get("completion") != null) {
            this.put("completion", params.get("completion"));
        }
        if (params.get("task_title") != null) {
            this.put("task_title", params.get("task_title"));
        }
        if (params.get("fsview_times") != null) {
            this.put("fsview_times", params.get("fsview_times"));
        }
        if (params.get("xgCode") != null) {
            this.put("xgCode", params.get("xgCode"));
        }

        // The event name here is the literal "game", the same value that
        // FlutterEventNames.gameEvent holds.
        track("game");
    }

    public void reportAppClick(HashMap<?, ?> params) {
        // Uses the same null rule as reportGameEvent: nothing is put and nothing is tracked.
        if (params == null) return;
        this.put("content_id", contentId);
        if (params.get("screen_name") != null) {
            // screen_name, title and element_content are stored with a "$" prefix added to their
            // names, while xgCode keeps its name.
            this.put("$screen_name", params.get("screen_name"));
        }
        if (params.get("title") != null) {
            this.put("$title", params.get("title"));
        }
        if (params.get("element_content") != null) {
            this.put("$element_content", params.get("element_content"));
        }
        if (params.get("xgCode") != null) {
            this.put("xgCode", params.get("xgCode"));
        }
        track("$AppClick");
    }


}
