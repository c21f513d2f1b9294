/*
 * Turns a JSONSource into a Danmakus collection for the danmaku library. Each array element is an
 * object whose "c" holds comma-separated attributes (time in seconds, color, type, size) and whose
 * "m" holds the text. Elements that fail JSON or number parsing are skipped, so the remaining ones
 * still load. Any source that is not a JSONSource yields an empty collection.
 */
package com.telrerel.yxg.view.widget.danmu;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的弹幕解析的类
 */
public class JsonDanmakuParser extends BaseDanmakuParser {

    @Override
    public IDanmakus parse() {
        return parseDanmakus();
    }

    public Danmakus parseDanmakus() {
        // instanceof is already false for null. Any other source type gives an empty collection
        // rather than an error.
        if (mDataSource != null && mDataSource instanceof JSONSource) {
            JSONSource jsonSource = (JSONSource) mDataSource;
            return parseJsonArray(jsonSource.data());
        }
        return new Danmakus();
    }


    private Danmakus parseJsonArray(JSONArray jsonArray) {
        Danmakus danmakus = new Danmakus();
        if (jsonArray == null || jsonArray.length() == 0) {
            return danmakus;
        }
        JSONObject jsonObject;
        // getJSONObject throws for non-object elements; the catch sits inside the loop so the rest
        // of the array still parses.
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject == null) continue;
                danmakus = parseJsonObject(jsonObject, danmakus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }

    /**
     * 根据不同的数据解析的类
     *
     * @param jsonObject
     * @param danmakus
     * @return
     */
    private Danmakus parseJsonObject(JSONObject jsonObject, Danmakus danmakus) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        if (jsonObject == null || jsonObject.length() == 0) return danmakus;
        // The loop body runs exactly once, so each continue in the catches only abandons this
        // element.
        for (int i = 0; i < 1; i++) {
            try {
                String c = jsonObject.getString("c");
                String[] items = c.split(",");
                if (items.length > 0) {
                    int type = Integer.parseInt(items[2]);
                    // Elements of type 7 are dropped.
                    if (type != 7) {// 去除高级弹幕...（屏蔽高级弹幕）
                        // time(s) color type size
                        long time = (long) (Float.parseFloat(items[0]) * 1000);
                        int color = Integer.parseInt(items[1]);
                        // Forces full opacity: 16777215 (0xFFFFFF) becomes opaque white
                        // 0xFFFFFFFF.
                        color |= 0xFF000000;
                        float textSize = Float.parseFloat(items[3]);
                        BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
                        if (item != null) {
                            item.setTime(time);
                            // The size is scaled by display density minus 0.6. A size of 25 at
                            // density 3.0 gives 25 × 2.4 = 60.
                            item.textSize = textSize * (mDispDensity - 0.6f);
                            item.textColor = color;
                            // Opaque colors are negative ints and Color.BLACK is the lowest of
                            // them. After the OR, only pure black gets a white shadow; every other
                            // color gets a black one.
                            item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                            // A missing "m" gives the text "....".
                            DanmakuUtils.fillText(item, jsonObject.optString("m", "...."));
                            // The index is the element's position, taken before it is added.
                            item.index = danmakus.size();
                            item.setTimer(mTimer);
                            danmakus.addItem(item);
                        }
                    }
                }

            } catch (JSONException e) {
                continue;
            } catch (NumberFormatException e) {
                continue;
            }
        }
        return danmakus;
    }
}
