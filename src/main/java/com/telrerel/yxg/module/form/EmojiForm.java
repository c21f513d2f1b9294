/*
 * Public limit and type fields, set directly by the caller, shape the emoji list request.
 */
package com.telrerel.yxg.module.form;

/**
 * 表情包列表（/api/v2/tc/room/listEmojiNew）
 */
public class EmojiForm {

    public int limit;

    public String type;
}
