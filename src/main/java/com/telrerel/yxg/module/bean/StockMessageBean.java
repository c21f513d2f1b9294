/*
 * Model of one message: text, media, mentioned users, sender, room and emoji reactions. Only
 * totalUp and voted have setters, so a like action can update the count and the viewer's state
 * without reloading. The list fields have no initializer and may be null.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 话题圈里提到某只股票的一条消息
 */
public class StockMessageBean {

    private int id;
    private String traceId;
    private int kindId;
    private String content;
    private List<MediaBean> medias;
    private List<AtInfoBean> atUserInfos;
    private SenderBean sender;
    /**
     * A boxed Long that can be null, so unboxing it without a check throws NullPointerException.
     */
    private Long publishTimeDesc;
    private String markJiepan;
    private int totalUp;
    private boolean voted;
    private RoomBean room;
    private boolean roomComment;
    private List<EmojiListVO> emojiListVOList;

    public int getId() {
        return id;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getKindId() {
        return kindId;
    }

    public String getContent() {
        return content;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public List<AtInfoBean> getAtUserInfos() {
        return atUserInfos;
    }

    public SenderBean getSender() {
        return sender;
    }

    public Long getPublishTimeDesc() {
        return publishTimeDesc;
    }

    public String getMarkJiepan() {
        return markJiepan;
    }

    public int getTotalUp() {
        return totalUp;
    }

    public void setTotalUp(int totalUp) {
        this.totalUp = totalUp;
    }

    /**
     * Flipping voted does not change totalUp by itself; callers adjust both through their own
     * setters.
     */
    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public RoomBean getRoom() {
        return room;
    }

    public boolean isRoomComment() {
        return roomComment;
    }

    public List<EmojiListVO> getEmojiListVOList() {
        return emojiListVOList;
    }

    /**
     * One reaction: an emoji name and whether the viewer chose it, both read-only.
     */
    public static class EmojiListVO {

        private String emojiName;
        /**
         * A boxed Boolean, so getVoted can return null, and using the result directly in an if
         * statement then throws NullPointerException.
         */
        private Boolean voted;

        public String getEmojiName() {
            return emojiName;
        }

        public Boolean getVoted() {
            return voted;
        }
    }
}
