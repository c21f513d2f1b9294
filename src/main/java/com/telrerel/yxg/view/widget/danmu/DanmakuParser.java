/*
 * Builds a danmaku collection from a JSON array for the DanmakuFlameMaster renderer. parse()
 * accepts only a JSONSource, and doParse walks its array element by element. For each object,
 * _parse creates at most one BaseDanmaku with the factory, density and timer inherited from
 * BaseDanmakuParser, and appends it to the shared collection. Malformed entries are dropped, so
 * the output can be shorter than the input.
 */
package com.telrerel.yxg.view.widget.danmu;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DanmakuParser extends BaseDanmakuParser {
    @Override
    public Danmakus parse() {

        // Any other source, including none, yields an empty collection rather than null.
        if((mDataSource != null) && (mDataSource instanceof JSONSource)) {
            return doParse(((JSONSource) mDataSource).data());
        } else {
            return new Danmakus();
        }
    }

    private Danmakus doParse(JSONArray jsonArray) {
        Danmakus danmakus = new Danmakus();
        if (jsonArray == null || jsonArray.length() == 0)
            return danmakus;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // A non-object element throws JSONException, which is printed and skipped, so
                // later elements still parse.
                JSONObject j = jsonArray.getJSONObject(i);
                if (null != j)
                    danmakus = _parse(j, danmakus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }

    private Danmakus _parse(JSONObject jsonObject, Danmakus danmakus) {
        if (danmakus == null)
            danmakus = new Danmakus();
        if (jsonObject == null || jsonObject.length() == 0)
            return danmakus;
        // Runs exactly once, so the continue below just drops this record.
        for (int i = 0; i < 1; i++) {
            // A missing "c" or an unparsable number is caught below and the record is silently
            // skipped.
            try {
                String time = jsonObject.getString("c");
                String[] values = time.split(",");
                // "c" holds time, color, type and text size
                if (values.length > 3) {
                    int type = Integer.parseInt(values[2]); // same as DanmakuFactory#TYPE_SCROLL_RL TYPE_FIX_TOP,TYPE_FIX_BOTTOM
                    // Type 7 records are discarded.
                    if (type == 7) {
                        continue;
                    }

                    // Seconds to milliseconds, truncated: "12.5" becomes 12500.
                    long t = (long) (Float.parseFloat(values[0]) * 1000);
                    int color = Integer.parseInt(values[1]);
                    // Alpha is forced opaque: 16777215 becomes 0xFFFFFFFF.
                    color |= 0xFF << 24;

                    float textSize = Float.parseFloat(values[3]);
                    BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
                    if (item != null) {
                        item.setTime(t);
                        // Example: size 25 at density 2.0 gives 25 × 1.4 = 35.
                        item.textSize = textSize * (mDispDensity - 0.6f);
                        item.textColor = color;
                        // With alpha forced, no color is below Color.BLACK as a signed int, so
                        // only pure black gets a white shadow.
                        item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                        DanmakuUtils.fillText(item, jsonObject.optString("m", "...."));
                        // The index is the item's position before adding, so indices run 0, 1, 2
                        // in the order items are added.
                        item.index = danmakus.size();
                        item.setTimer(mTimer);
                        danmakus.addItem(item);
                    }
                }

            } catch (JSONException | NumberFormatException e) {
            }
        }
        return danmakus;
    }
}
