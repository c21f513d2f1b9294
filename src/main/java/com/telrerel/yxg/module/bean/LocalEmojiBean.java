/*
 * Read-only emoji entry: name, image link, and two int codes for type and status whose values are
 * not interpreted here.
 */
package com.telrerel.yxg.module.bean;

public class LocalEmojiBean {
    private String emojiName;
    private String imgUrl;
    private int emojiType;
    private int emojiStatus;

    public String getEmojiName() {
        return emojiName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public int getEmojiStatus() {
        return emojiStatus;
    }
}
