package com.telrerel.yxg.tracking;

/**
 * 埋点上报的出口：先 put 属性，再 track2 上报一个事件，或 trackItem 上报一条内容属性。
 */
public interface EventSink {
    void put(String name, Object value);

    void track2(String eventId);

    void trackItem(String itemId, String itemType, String contentType, int isLike, int isCollect);
}
