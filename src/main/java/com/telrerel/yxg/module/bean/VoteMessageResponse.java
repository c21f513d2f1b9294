/*
 * Extends EntityBase with a VoteBean payload that describes one message's vote change. The payload
 * covers the room and message, the voted flag, the total, the sender and target, the current and
 * previous emoji, and maps from other emoji names to counts and to Integer lists. The same type
 * nests inside itself through voteMap, so readers must handle both a flat bean and one whose
 * voteMap holds further beans.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.util.List;
import java.util.Map;

/**
 * 表情投票的结果（socket voteMessage 回执和推送）
 */
public class VoteMessageResponse extends EntityBase {

    private VoteBean data;

    public VoteBean getData() {
        return data;
    }

    /**
     * 一条消息的投票变化；批量时 voteMap 按消息给出
     */
    public static class VoteBean {

        private String roomCode;
        private int messageId;
        private boolean voted;
        private int totalUp;
        private SenderBean sender;
        private SenderBean target;
        private EmojiBean currEmoji;
        private EmojiBean oldEmoji;
        private List<String> otherEmojiName;
        private Map<String, Integer> otherEmojiMap;
        private Map<String, List<Integer>> otherEmojiUserMap;
        /**
         * Each value is itself a VoteBean with its own voteMap, which may be null.
         */
        private Map<String, VoteBean> voteMap;

        public String getRoomCode() {
            return roomCode;
        }

        public int getMessageId() {
            return messageId;
        }

        public boolean isVoted() {
            return voted;
        }

        public int getTotalUp() {
            return totalUp;
        }

        public SenderBean getSender() {
            return sender;
        }

        public SenderBean getTarget() {
            return target;
        }

        public EmojiBean getCurrEmoji() {
            return currEmoji;
        }

        public EmojiBean getOldEmoji() {
            return oldEmoji;
        }

        public List<String> getOtherEmojiName() {
            return otherEmojiName;
        }

        public Map<String, Integer> getOtherEmojiMap() {
            return otherEmojiMap;
        }

        public Map<String, List<Integer>> getOtherEmojiUserMap() {
            return otherEmojiUserMap;
        }

        public Map<String, VoteBean> getVoteMap() {
            return voteMap;
        }
    }

    /**
     * 一个表情及其票数
     */
    public static class EmojiBean {

        private String emojiName;
        /**
         * A boxed Integer, unlike VoteBean's primitive totalUp, so an absent count is null here
         * but 0 there.
         */
        private Integer totalUp;

        public String getEmojiName() {
            return emojiName;
        }

        public Integer getTotalUp() {
            return totalUp;
        }
    }
}
