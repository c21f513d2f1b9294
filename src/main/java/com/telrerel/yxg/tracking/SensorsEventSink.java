/*
 * Buffers event properties in a map and sends them through the Sensors Analytics SDK, either as a
 * tracked event or as item properties, emptying the buffer after each send.
 */
package com.telrerel.yxg.tracking;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *  Sensors Analytics 事件上报
 */
public class SensorsEventSink implements EventSink{
    /**
     * Shared by put, track2 and trackItem; a later put with the same name overwrites the earlier
     * value.
     */
    private final HashMap<String, Object> _properties = new HashMap<String, Object>();

    /**
     * 注册属性
     * @param name 参数名称
     * @param value 参数值
     */
    @Override
    public void put(String name, Object value) {
        _properties.put(name, value);
    }

    /**
     * 参数上报
     * @param eventId 点位id
     */
    @Override
    public void track2(String eventId) {
        // 转化成JSON对象
        JSONObject properties = new JSONObject(_properties);
        //上报参数
        SensorsDataAPI.sharedInstance().track(eventId, properties);

        // 清空已上传数据
        clear();
    }

    public void clear() {
        _properties.clear();
    }

    @Override
    public void trackItem(String item_id, String item_type,String content_type, int isLike,int isCollect) {

        // These are added to whatever is already buffered, so earlier unsent properties go into
        // the item update too.
        this.put("content_type", content_type);
        this.put("likes", isLike);
        this.put("comment",isCollect);


        JSONObject properties = new JSONObject(_properties);
        SensorsDataAPI.sharedInstance().itemSet(item_type, item_id, properties);
        clear();
    }

}
