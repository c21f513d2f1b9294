/*
 * Holds one chat-room message in a form that Gson and Room both use directly. Each field name is
 * also its JSON key, and each persisted field becomes a column unless ColumnInfo renames it. The
 * nested EvaluatorBean and RelationMsg, plus SenderBean and CardInfo, are embedded, so their
 * fields go into the message's own row. The message's own fields that would clash with theirs
 * carry a message_ prefix. List fields such as medias, emoji reactions and @ users pass through
 * the listed converters as JSON text. Besides server data, the message carries local state: UI
 * flags, a version number and the storage time.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.telrerel.yxg.module.bean.AtInfoBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.SenderBean;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天室消息。Gson 读服务器（socket）下发的消息，Room 存到 message_data 表；sender、evaluateVO、
 * relationMsg 和 cardInfo 的字段平铺在同一行里。
 */
@Entity(tableName = "message_data")
@TypeConverters({MediaBeanConverter.class, EmojiListConverter.class, AtInfoConverter.class, BtnConverter.class, ChooseInfoConverter.class})
public class MessageBean implements Serializable {
    /**
     * 主键：房间 + 消息 id
     */
    @PrimaryKey
    @NonNull
    private String primaryKey;
    /**
     * 消息 id
     */
    @ColumnInfo(name = "message_id")
    private int id;
    // The column is renamed message_content because the embedded RelationMsg also has a content
    // field; Gson still reads the JSON key content.
    @ColumnInfo(name = "message_content")
    private String content;
    /**
     * 发布时间
     */
    private long publishTime;
    private long timestamp;
    private long publishTimeDesc;
    /**
     * 审核时间
     */
    private long checkTimeDesc;
    private int sendUserId;
    // A boxed Integer, so the column accepts NULL and a missing JSON key stays null, whereas the
    // int ids default to 0.
    private Integer displayUserId;
    /**
     * 点赞数
     */
    private int totalUp;
    private int danKind;
    /**
     * 解盘标记
     */
    private int markJiepan;
    /**
     * 消息类型
     */
    @ColumnInfo(name = "message_kindId")
    private int kindId;
    // Prefixed for the same reason: RelationMsg has its own linkUrl column.
    @ColumnInfo(name = "message_linkUrl")
    private String linkUrl;
    // Kept as text, unlike the long time fields, and stored exactly as given.
    private String readTime;
    /**
     * 房间号
     */
    private String roomCode;
    private String title;
    // Three traceId fields share this row: this one as message_traceId, RelationMsg's as traceId,
    // and EvaluatorBean's as evaluatorbean_traceId.
    @ColumnInfo(name = "message_traceId")
    private String traceId;
    /**
     * 当前用户是否已点赞
     */
    private boolean voted;
    // RelationMsg's detailId and categoryKey keep the plain names, so these two take the prefix.
    @ColumnInfo(name = "message_detailId")
    private String detailId;
    @ColumnInfo(name = "message_categoryKey")
    private String categoryKey;
    private String thumbCdnUrl;
    /**
     * 图片/视频
     */
    @ColumnInfo(name = "message_medias")
    private List<MediaBean> medias;
    // Stored in its own column, separate from medias; both lists go through MediaBeanConverter.
    private List<MediaBean> messageMediaVOS;
    /**
     * 表情回应
     */
    private List<EmojiListVO> emojiListVOList;
    /**
     * 评价星级的选中状态（界面用）
     */
    public boolean boolean_evaluate_imageview_one;
    // Together with _one, there is one flag per star image. These are public fields, so Room
    // persists them and callers set them directly.
    public boolean boolean_evaluate_imageview_tow;
    public boolean boolean_evaluate_imageview_three;
    public boolean boolean_evaluate_imageview_four;
    public boolean boolean_evaluate_imageview_five;
    /**
     * 列表条目类型
     */
    public int type;
    /**
     * 是否展开更多表情
     */
    private boolean isOpenMoreEmoji;
    /**
     * 引用的消息 id
     */
    private int relationMsgId;
    private boolean roomComment;
    /**
     * 本地消息版本号：与服务器消息断开时加 1
     */
    private int messageVersion;
    /**
     * 本地存储的房间键：房间号 + 用户 openId
     */
    private String roomOpenId;
    /**
     * 是否推送收到的消息
     */
    private boolean isPushMessage;
    /**
     * 存库时间
     */
    private long saveTime;
    private String position;
    // Stored as message_userId, separate from sendUserId and displayUserId.
    @ColumnInfo(name = "message_userId")
    private int userId;
    // A second int id alongside id (message_id); the two are separate columns, and nothing here
    // keeps them equal.
    private int msgId;
    private String tips;
    /**
     * 审核状态
     */
    private int checkStatus;
    /**
     * @ 的用户
     */
    private List<AtInfoBean> atUserInfos;
    // Stored as search_roomId, while roomCode keeps its own plain column.
    @ColumnInfo(name = "search_roomId")
    private String roomId;
    /**
     * 发送者
     */
    @Embedded
    private SenderBean sender;
    /**
     * 评价
     */
    @Embedded
    public EvaluatorBean evaluateVO;
    /**
     * 引用的消息
     */
    @Embedded
    private RelationMsg relationMsg;
    /**
     * 卡片
     */
    @Embedded(prefix = "cardInfo_")
    private CardInfo cardInfo;

    public String getPrimaryKey() {
        return primaryKey;
    }

    // Must be set before an insert: Gson leaves it null when the JSON has no such key, and the
    // column is NOT NULL.
    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getPublishTimeDesc() {
        return publishTimeDesc;
    }

    public void setPublishTimeDesc(long publishTimeDesc) {
        this.publishTimeDesc = publishTimeDesc;
    }

    public long getCheckTimeDesc() {
        return checkTimeDesc;
    }

    public void setCheckTimeDesc(long checkTimeDesc) {
        this.checkTimeDesc = checkTimeDesc;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    // May return null; unboxing it into an int throws.
    public Integer getDisplayUserId() {
        return displayUserId;
    }

    public void setDisplayUserId(Integer displayUserId) {
        this.displayUserId = displayUserId;
    }

    public int getTotalUp() {
        return totalUp;
    }

    public void setTotalUp(int totalUp) {
        this.totalUp = totalUp;
    }

    public int getDanKind() {
        return danKind;
    }

    public void setDanKind(int danKind) {
        this.danKind = danKind;
    }

    public int getMarkJiepan() {
        return markJiepan;
    }

    public void setMarkJiepan(int markJiepan) {
        this.markJiepan = markJiepan;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getThumbCdnUrl() {
        return thumbCdnUrl;
    }

    public void setThumbCdnUrl(String thumbCdnUrl) {
        this.thumbCdnUrl = thumbCdnUrl;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    // MediaBeanConverter turns a null list into the text null and reads that back as null, not as
    // an empty list.
    public void setMedias(List<MediaBean> medias) {
        this.medias = medias;
    }

    public List<MediaBean> getMessageMediaVOS() {
        return messageMediaVOS;
    }

    public void setMessageMediaVOS(List<MediaBean> messageMediaVOS) {
        this.messageMediaVOS = messageMediaVOS;
    }

    public List<EmojiListVO> getEmojiListVOList() {
        return emojiListVOList;
    }

    // An empty list is written as [] and read back as an empty list, so after a round trip it is
    // still distinct from null.
    public void setEmojiListVOList(List<EmojiListVO> emojiListVOList) {
        this.emojiListVOList = emojiListVOList;
    }

    public boolean isOpenMoreEmoji() {
        return isOpenMoreEmoji;
    }

    public void setOpenMoreEmoji(boolean isOpenMoreEmoji) {
        this.isOpenMoreEmoji = isOpenMoreEmoji;
    }

    public int getRelationMsgId() {
        return relationMsgId;
    }

    // Kept in its own column, apart from the embedded relationMsg's id; nothing here keeps the two
    // equal.
    public void setRelationMsgId(int relationMsgId) {
        this.relationMsgId = relationMsgId;
    }

    public boolean isRoomComment() {
        return roomComment;
    }

    public void setRoomComment(boolean roomComment) {
        this.roomComment = roomComment;
    }

    public int getMessageVersion() {
        return messageVersion;
    }

    public void setMessageVersion(int messageVersion) {
        this.messageVersion = messageVersion;
    }

    public String getRoomOpenId() {
        return roomOpenId;
    }

    public void setRoomOpenId(String roomOpenId) {
        this.roomOpenId = roomOpenId;
    }

    public boolean isPushMessage() {
        return isPushMessage;
    }

    public void setPushMessage(boolean isPushMessage) {
        this.isPushMessage = isPushMessage;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public List<AtInfoBean> getAtUserInfos() {
        return atUserInfos;
    }

    // The whole list is stored as one JSON text value through AtInfoConverter, so changing an
    // element in place changes nothing in the database until the message is saved again.
    public void setAtUserInfos(List<AtInfoBean> atUserInfos) {
        this.atUserInfos = atUserInfos;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public SenderBean getSender() {
        return sender;
    }

    // SenderBean is embedded without a prefix, so its fields land in this row under their own
    // names.
    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    // There is no matching setter: evaluateVO is public and is assigned directly.
    public EvaluatorBean getEvaluateVO() {
        return evaluateVO;
    }

    public RelationMsg getRelationMsg() {
        return relationMsg;
    }

    // A null relationMsg stores NULL in every one of its columns. A non-null one writes 0 into its
    // int columns id, kindId and statusId, so Room reads it back as a non-null object.
    public void setRelationMsg(RelationMsg relationMsg) {
        this.relationMsg = relationMsg;
    }

    // Every CardInfo column carries the cardInfo_ prefix, so CardInfo field names cannot clash
    // with the message's.
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * 评价：分数（总分 5 星）和状态（0 待评价，1 已评价）
     */
    public static class EvaluatorBean implements Serializable {
        private int score;
        /**
         * Renamed so that it does not clash with RelationMsg's traceId column in the same row.
         */
        @ColumnInfo(name = "evaluatorbean_traceId")
        private String traceId;
        private int status;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * 引用（回复）的消息；statusId 为 9 表示已撤回
     */
    public static class RelationMsg implements Serializable {
        /**
         * Embedded without a prefix, so these fields become columns named id, kindId, content and
         * so on; this is why the message's own fields with those names are renamed.
         */
        private int id;
        private int kindId;
        private String content;
        private String detailId;
        private String linkUrl;
        /**
         * Stored in a column named medias, distinct from the message's message_medias.
         */
        private List<MediaBean> medias;
        private String traceId;
        private String sendName;
        private String categoryKey;
        private int statusId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKindId() {
            return kindId;
        }

        public void setKindId(int kindId) {
            this.kindId = kindId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public List<MediaBean> getMedias() {
            return medias;
        }

        public void setMedias(List<MediaBean> medias) {
            this.medias = medias;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getCategoryKey() {
            return categoryKey;
        }

        public void setCategoryKey(String categoryKey) {
            this.categoryKey = categoryKey;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }
    }

    /**
     * 一种表情的回应：表情名、数量和当前用户是否已选
     */
    public static class EmojiListVO implements Serializable {
        /**
         * EmojiListVO is not embedded; the whole list is stored as JSON text through
         * EmojiListConverter, so its field names need no prefix.
         */
        private String emojiName;
        /**
         * The count for this emoji only, separate from the message's overall totalUp.
         */
        private int totalUp;
        private boolean voted;

        public String getEmojiName() {
            return emojiName;
        }

        public void setEmojiName(String emojiName) {
            this.emojiName = emojiName;
        }

        public int getTotalUp() {
            return totalUp;
        }

        public void setTotalUp(int totalUp) {
            this.totalUp = totalUp;
        }

        /**
         * Uses a get prefix for a boolean, unlike the outer isVoted. Gson reads the field itself,
         * so the JSON key is voted either way.
         */
        public boolean getVoted() {
            return voted;
        }

        public void setVoted(boolean voted) {
            this.voted = voted;
        }
    }

}
