/*
 * Stores chat messages through MessageDao and scopes each row by a key made from the room code and
 * the signed-in user's openId. Before every insert, fillKeys stamps that key, a primary key and
 * the save time on the bean. The read and update helpers rebuild the same key from the current
 * user, so they see rows saved under that account. getNewMessageList runs its query on the
 * ThreadPool executor and calls the listener there; every other method runs its query on the
 * caller's thread.
 */
package com.telrerel.yxg.db.chatSocket;

import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.module.bean.CheckMessageBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.user.UserConfig;

import java.util.List;

/**
 * 聊天消息的本地存储。消息按“房间号 + 当前用户 openId”（roomOpenId）分开存，换账号登录看不到别人的缓存。
 */
public class MessageDbManager {
    /**
     * 待审核消息的 checkStatus
     */
    private static final int CHECK_STATUS_PENDING = 1;

    /**
     * 本人在聊天室里的 userId，登录房间后由 RoomDbManager 写入；-1 表示还不知道。
     */
    public static int chatUserId = -1;

    /**
     * Invoked on a ThreadPool worker thread, not on the thread that asked; the list holds at most
     * 40 rows.
     */
    public interface OnNewMessageListListener {
        void onNewMessageList(List<MessageBean> list);
    }

    /**
     * Looks up ZyDatabase on every call instead of keeping a DAO reference.
     */
    private static MessageDao dao() {
        return ZyDatabase.get().getMessageDao();
    }

    /**
     * 本地存储的房间键：房间号 + 当前用户 openId。
     */
    private static String roomOpenId(String roomCode) {
        UserBean user = UserConfig.getInstance().getUser();
        // With no user or no openId the key is the bare room code, so rows saved while signed out
        // share one key. For example, room "A" with openId "x" gives "A_x", and no user gives "A".
        if (user == null || user.getOpenId() == null) {
            return roomCode;
        }
        return roomCode + "_" + user.getOpenId();
    }

    /**
     * 保存（或覆盖）一条消息，补上主键、房间键和存库时间。
     */
    public static void saveDb(MessageBean messageBean) {
        // A message without a room code is dropped without error, since no key could be built for
        // it.
        if (messageBean == null || messageBean.getRoomCode() == null) {
            return;
        }
        fillKeys(messageBean);
        dao().insert(messageBean);
    }

    /**
     * 保存登录房间时服务器返回的一批消息。
     */
    public static void saveDb(List<MessageBean> messageBeans) {
        if (messageBeans == null || messageBeans.isEmpty()) {
            return;
        }
        // Every bean is keyed first, then all of them are written with a single insert call.
        for (MessageBean bean : messageBeans) {
            fillKeys(bean);
        }
        dao().insert(messageBeans.toArray(new MessageBean[0]));
    }

    /**
     * The primary key is the room key plus the message id: room "A", openId "x" and id 7 give
     * "A_x_7". Saving the same message again therefore replaces its row, and saveTime is reset on
     * each save.
     */
    private static void fillKeys(MessageBean bean) {
        String key = roomOpenId(bean.getRoomCode());
        bean.setRoomOpenId(key);
        bean.setPrimaryKey(key + "_" + bean.getId());
        bean.setSaveTime(System.currentTimeMillis());
    }

    /**
     * Writes the bean as given, so it must already carry the primary key that fillKeys set; Room
     * finds the row by that key.
     */
    public static int update(MessageBean messageBean) {
        return dao().update(messageBean);
    }

    /**
     * 最近一次登录房间时保存的消息（非推送），没有时返回 null。
     */
    public static MessageBean getLoginMessage(String roomCode) {
        // The key is rebuilt from the current user, so a room saved under another account gives
        // null.
        return dao().getLoginMessage(roomOpenId(roomCode), false);
    }

    /**
     * 最早一条待审核的消息，没有时返回 null。
     */
    public static MessageBean getPendReviewMessage(String roomCode) {
        return dao().getPendReviewMessage(roomOpenId(roomCode), CHECK_STATUS_PENDING);
    }

    /**
     * 在线程池里读出房间最新的一页消息（最新的在前），再回调 listener。
     */
    public static void getNewMessageList(String roomCode, OnNewMessageListListener listener) {
        ThreadPool.getExecutor().execute(() -> {
            List<MessageBean> list = dao().queryNewMessage(roomOpenId(roomCode));
            if (listener != null) {
                listener.onNewMessageList(list);
            }
        });
    }

    /**
     * Clears only the current account's copy of the room; other accounts' rows for the same room
     * stay.
     */
    public static int deleteMessageFormRooId(String roomCode) {
        return dao().deleteMessageFormRooId(roomOpenId(roomCode));
    }

    /**
     * 删除（撤回）一条消息。
     */
    public static int delete(String roomCode, int messageId) {
        // Passes the bare room code, which the DAO matches against roomCode. Unlike most helpers
        // here, it is not limited to the current account's key.
        return dao().deleteMessage(roomCode, messageId);
    }

    /**
     * 审核结果通知：更新本地那条消息的审核状态。
     */
    public static void updateMessageStatus(CheckMessageBean checkMessageBean) {
        if (checkMessageBean == null || checkMessageBean.getRoomCode() == null) {
            return;
        }
        // Looks the message up by its id within the current account's key; a notice about a
        // message never saved locally is ignored.
        MessageBean bean = dao().queryByMessageId(roomOpenId(checkMessageBean.getRoomCode()), checkMessageBean.getId());
        if (bean == null) {
            return;
        }
        // Only checkStatus is taken from the notice; every other column keeps its stored value.
        bean.setCheckStatus(checkMessageBean.getCheckStatus());
        dao().update(bean);
    }

    /**
     * 点赞通知：更新本地那条消息的点赞数；是本人点的赞时也更新本人的点赞状态。
     */
    public static void upDateDbMessageVote(VoteMessageResponse.VoteBean voteBean, boolean isBatch) {
        if (voteBean == null || voteBean.getRoomCode() == null) {
            return;
        }
        MessageBean bean = dao().queryByMessageId(roomOpenId(voteBean.getRoomCode()), voteBean.getMessageId());
        if (bean == null) {
            return;
        }
        // The total always comes from the notice, whoever cast the vote.
        bean.setTotalUp(voteBean.getTotalUp());
        UserBean user = UserConfig.getInstance().getUser();
        SenderBean voter = voteBean.getSender();
        // voted changes only when the notice's sender has the signed-in user's openId, so other
        // people's votes never change this user's own vote state.
        if (user != null && voter != null && user.getOpenId() != null && user.getOpenId().equals(voter.getOpenId())) {
            bean.setVoted(voteBean.isVoted());
        }
        dao().update(bean);
    }
}
