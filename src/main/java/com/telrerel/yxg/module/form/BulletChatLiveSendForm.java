/*
 * Carries one live bullet-chat message: the talkshow and live room codes, the text and a source
 * type. Fields use snake_case names and have setters only, with no check on empty text.
 */
package com.telrerel.yxg.module.form;

/**
 * 发送直播弹幕（/api/v2/yxg/client/live/discuss）
 */
public class BulletChatLiveSendForm {

    private String talkshow_code;
    private String live_room_code;
    private String content;
    private String source_type;

    public void setTalkshow_code(String talkshow_code) {
        this.talkshow_code = talkshow_code;
    }

    public void setLive_room_code(String live_room_code) {
        this.live_room_code = live_room_code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }
}
