/*
 * Declares the Room queries over message_data that MessageDbManager calls. Most of them filter on
 * roomOpenId, the per-account room key. deleteMessage, updateQuoteMsg and their list forms match
 * the plain roomCode column instead. Inserts and updates replace on key conflict, so saving a
 * message whose primary key is already stored overwrites that row.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 聊天消息表 message_data。rooId / roomOpenId 是本地存储的房间键（见 MessageDbManager）。
 */
@Dao
public interface MessageDao {
    /**
     * Returns one row id for each bean passed, in the same order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(MessageBean... obj);

    @Delete
    int delete(MessageBean obj);

    /**
     * Room matches the row by its primary key and returns the number of rows changed, 0 when the
     * key is not stored.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(MessageBean obj);

    /**
     * Sets every row of the room that still carries version msgId to the new version; rows with
     * any other version keep theirs.
     */
    @Query("update message_data SET messageVersion=:version where `roomOpenId`=:rooId and `messageVersion`=:msgId")
    void updateMessageVersion(String rooId, int version, int msgId);

    /**
     * Writes the boolean argument into voted and the int argument into totalUp, on rows whose
     * message_id equals the string argument.
     */
    @Query("update message_data SET voted=:totalUp, totalUp=:msgId where `message_id`=:rooId")
    void updateMessageTotalUp(String rooId, boolean totalUp, int msgId);

    /**
     * Acts across every room and account: any row with publishTime below the cut-off is removed.
     */
    @Query("delete from message_data where publishTime < (:id)")
    int deleteList(long id);

    @Query("delete from message_data")
    int deleteAll();

    @Query("delete from message_data where `roomOpenId`=:rooId ")
    int deleteMessageFormRooId(String rooId);

    /**
     * Matches roomCode, not roomOpenId, so the copy stored under each account's key is removed.
     */
    @Query("delete from message_data where `roomCode`=:rooId and `message_id`=:id")
    int deleteMessage(String rooId, int id);

    /**
     * Changes the matching rows under every account's key, because the filter is the bare
     * roomCode.
     */
    @Query("update message_data set statusId = 9 where `roomCode`=:rooId and `message_id`=:msgId")
    int updateQuoteMsg(String rooId, int msgId);

    /**
     * Among rows with the given push flag, takes the one with the largest checkTimeDesc; null when
     * there is none.
     */
    @Query("select *from message_data where `roomOpenId`=:roomOpenId and `isPushMessage`=:isPush order by checkTimeDesc desc limit 1")
    MessageBean getLoginMessage(String roomOpenId, boolean isPush);

    /**
     * Sorts oldest first, and message_id breaks publishTime ties, so the earliest row with that
     * status comes back.
     */
    @Query("select *from message_data where `roomOpenId`=:roomOpenId and `checkStatus`=:code order by publishTime asc, message_id asc limit 1")
    MessageBean getPendReviewMessage(String roomOpenId, int code);

    /**
     * At most 40 rows, newest first, with message_id breaking ties on publishTime.
     */
    @Query("select *from message_data where `roomOpenId`=:messageId  order by publishTime desc, message_id desc limit 40")
    List<MessageBean> queryNewMessage(String messageId);

    /**
     * Pages backwards: passing the publishTime of the oldest row already loaded gives up to 20
     * strictly older rows with the same messageVersion.
     */
    @Query("select *from message_data where `roomOpenId`=:roomOpenId and `messageVersion`=:messageVersion and publishTime < :publishTime order by publishTime desc limit 20")
    List<MessageBean> queryHistoryMessage(String roomOpenId, int messageVersion, long publishTime);

    @Query("select *from message_data where `roomOpenId`=:openId and `message_id`=:messageId")
    MessageBean queryByMessageId(String openId, int messageId);

    @Query("select *from message_data where `roomOpenId`=:roomOpenId and `message_traceId`=:traceId ")
    MessageBean getEvaluateMessage(String roomOpenId, String traceId);

    @Query("delete from message_data where `roomCode`=:roomCode and `message_id` in (:ids)")
    int deleteMsgList(String roomCode, List<Integer> ids);

    @Query("update message_data set statusId = 9 where `roomCode`=:roomCode and `message_id` in (:ids)")
    int updateQuoteMsgList(String roomCode, List<Integer> ids);
}
