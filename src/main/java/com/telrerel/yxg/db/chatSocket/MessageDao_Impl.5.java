package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation that maps rows of message_data, including the flattened sender, medal,
 * evaluator, related-message and card-info columns, back into MessageBean objects.
 */
public final class MessageDao_Impl implements MessageDao {
    private final RoomDatabase __db;

    /**
     * The converters are created once per DAO and shared by every row and call. They turn the
     * serialized string columns back into objects.
     */
    private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();

    private final EmojiListConverter __emojiListConverter = new EmojiListConverter();

    private final AtInfoConverter __atInfoConverter = new AtInfoConverter();

    private final BtnConverter __btnConverter = new BtnConverter();

    private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();

    /**
     * Returns up to 40 of the newest messages of one room, rebuilding nested objects only when
     * their columns carry data.
     */
    @Override
    public List<MessageBean> queryNewMessage(String messageId) {
        // The bound argument filters on roomOpenId, not on a message id, whatever the parameter is
        // called. Rows come newest publishTime first, and message_id descending breaks ties
        // between equal timestamps so the order is stable. At most 40 rows are returned, so this
        // is the latest page of a room rather than its full history.
        final String _sql = "select *from message_data where `roomOpenId`=?  order by publishTime desc, message_id desc limit 40";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. Since `roomOpenId = NULL` is never true in SQL, a
        // null argument always yields an empty list rather than rows with a null room.
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        // Room rejects this blocking query when it is called from inside a suspending transaction
        // on the current thread, rather than risk a deadlock.
        __db.assertNotSuspendingTransaction();
        // The query runs without a cancellation signal. The cursor is read row by row inside the
        // try block so that it is always closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is resolved once, before the loop, and getColumnIndexOrThrow
            // throws if the table lacks a column. A schema change that drops or renames any of
            // these columns therefore fails the whole query, not just one field. The `_1`/`_2`
            // suffixes pair with distinct column names: the message's own fields, embedded objects
            // and card info use different prefixes (message_id, id, cardInfo_id) so that
            // same-named fields do not collide.
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfPublishTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeDesc");
            final int _cursorIndexOfCheckTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTimeDesc");
            final int _cursorIndexOfSendUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserId");
            final int _cursorIndexOfDisplayUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "displayUserId");
            final int _cursorIndexOfTotalUp = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUp");
            final int _cursorIndexOfDanKind = CursorUtil.getColumnIndexOrThrow(_cursor, "danKind");
            final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
            final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_kindId");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "message_linkUrl");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_traceId");
            final int _cursorIndexOfVoted = CursorUtil.getColumnIndexOrThrow(_cursor, "voted");
            final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_detailId");
            final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "message_categoryKey");
            final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbCdnUrl");
            final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "message_medias");
            final int _cursorIndexOfMessageMediaVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "messageMediaVOS");
            final int _cursorIndexOfEmojiListVOList = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiListVOList");
            final int _cursorIndexOfBooleanEvaluateImageviewOne = CursorUtil.getColumnIndexOrThrow(_cursor, "boolean_evaluate_imageview_one");
            final int _cursorIndexOfBooleanEvaluateImageviewTow = CursorUtil.getColumnIndexOrThrow(_cursor, "boolean_evaluate_imageview_tow");
            final int _cursorIndexOfBooleanEvaluateImageviewThree = CursorUtil.getColumnIndexOrThrow(_cursor, "boolean_evaluate_imageview_three");
            final int _cursorIndexOfBooleanEvaluateImageviewFour = CursorUtil.getColumnIndexOrThrow(_cursor, "boolean_evaluate_imageview_four");
            final int _cursorIndexOfBooleanEvaluateImageviewFive = CursorUtil.getColumnIndexOrThrow(_cursor, "boolean_evaluate_imageview_five");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsOpenMoreEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenMoreEmoji");
            final int _cursorIndexOfRelationMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationMsgId");
            final int _cursorIndexOfRoomComment = CursorUtil.getColumnIndexOrThrow(_cursor, "roomComment");
            final int _cursorIndexOfMessageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "messageVersion");
            final int _cursorIndexOfRoomOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomOpenId");
            final int _cursorIndexOfPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isPushMessage");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_userId");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
            final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
            final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
            final int _cursorIndexOfAtUserInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserInfos");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_roomId");
            final int _cursorIndexOfLastRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomCode");
            final int _cursorIndexOfLastRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomName");
            final int _cursorIndexOfRoleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roleCode");
            // This plain userId column belongs to the sender. The message's own user id is
            // message_userId, resolved above.
            final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfQyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "qyUserId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customerCode");
            final int _cursorIndexOfCertNo = CursorUtil.getColumnIndexOrThrow(_cursor, "certNo");
            final int _cursorIndexOfMedalId = CursorUtil.getColumnIndexOrThrow(_cursor, "medalId");
            final int _cursorIndexOfMedalName = CursorUtil.getColumnIndexOrThrow(_cursor, "medalName");
            final int _cursorIndexOfDiscussImg = CursorUtil.getColumnIndexOrThrow(_cursor, "discussImg");
            final int _cursorIndexOfAchieveImg = CursorUtil.getColumnIndexOrThrow(_cursor, "achieveImg");
            final int _cursorIndexOfAvatarImg = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImg");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            // Three traceId columns exist: message_traceId for the message, evaluatorbean_traceId
            // for the evaluator and the unprefixed traceId for the related message. Swapping them
            // mixes up which object gets which trace.
            final int _cursorIndexOfTraceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatorbean_traceId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKindId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
            final int _cursorIndexOfContent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDetailId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
            final int _cursorIndexOfLinkUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
            final int _cursorIndexOfMedias_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
            final int _cursorIndexOfTraceId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
            final int _cursorIndexOfSendName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendName");
            final int _cursorIndexOfCategoryKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
            final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
            final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_access");
            final int _cursorIndexOfBiz = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_biz");
            final int _cursorIndexOfBizCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_bizCode");
            final int _cursorIndexOfBtnOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_btnOrientation");
            final int _cursorIndexOfBtns = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_btns");
            final int _cursorIndexOfChoiceNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_choiceNumType");
            final int _cursorIndexOfChoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_choiceType");
            final int _cursorIndexOfChooseInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_chooseInfos");
            final int _cursorIndexOfClickToast = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_clickToast");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_id");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_link");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_imageUrl");
            final int _cursorIndexOfRemainNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_remainNum");
            final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_title");
            final int _cursorIndexOfToast = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_toast");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_type");
            final int _cursorIndexOfCardShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardInfo_cardShowType");
            // The list is presized to the cursor's row count, which is at most 40 because of the
            // limit.
            final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SenderBean _tmpSender;
                // The sender object is built only when at least one of its seventeen columns,
                // medal columns included, is non-null. When all of them are NULL the message gets
                // a null sender instead of an empty SenderBean. A row with only medal data still
                // produces a sender, with its other fields null or 0.
                if (!(_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
                    final SendMedalInfoBean _tmpMedalInfo;
                    // Medal info follows the same rule on its own five columns. It is null only
                    // when all five are NULL, independently of whether the outer sender fields are
                    // set.
                    if (!(_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
                        _tmpMedalInfo = new SendMedalInfoBean();
                        // medalId is read as a primitive with no null check. With the SQLite
                        // cursor a NULL medalId reads as 0, for example when only medalName is
                        // stored.
                        _tmpMedalInfo.setMedalId(_cursor.getInt(_cursorIndexOfMedalId));
                        _tmpMedalInfo.setMedalName(_cursor.isNull(_cursorIndexOfMedalName) ? null : _cursor.getString(_cursorIndexOfMedalName));
                        _tmpMedalInfo.setDiscussImg(_cursor.isNull(_cursorIndexOfDiscussImg) ? null : _cursor.getString(_cursorIndexOfDiscussImg));
                        _tmpMedalInfo.setAchieveImg(_cursor.isNull(_cursorIndexOfAchieveImg) ? null : _cursor.getString(_cursorIndexOfAchieveImg));
                        _tmpMedalInfo.setAvatarImg(_cursor.isNull(_cursorIndexOfAvatarImg) ? null : _cursor.getString(_cursorIndexOfAvatarImg));
                    } else {
                        _tmpMedalInfo = null;
                    }
                    _tmpSender = new SenderBean();
                    _tmpSender.setLastRoomCode(_cursor.isNull(_cursorIndexOfLastRoomCode) ? null : _cursor.getString(_cursorIndexOfLastRoomCode));
                    _tmpSender.setLastRoomName(_cursor.isNull(_cursorIndexOfLastRoomName) ? null : _cursor.getString(_cursorIndexOfLastRoomName));
                    _tmpSender.setRoleCode(_cursor.isNull(_cursorIndexOfRoleCode) ? null : _cursor.getString(_cursorIndexOfRoleCode));
                    // userId and roleId are primitives too, so a sender built from other columns
                    // gets 0 for these when they are NULL.
                    _tmpSender.setUserId(_cursor.getInt(_cursorIndexOfUserId_1));
                    _tmpSender.setOpenId(_cursor.isNull(_cursorIndexOfOpenId) ? null : _cursor.getString(_cursorIndexOfOpenId));
                    _tmpSender.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
                    _tmpSender.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                    _tmpSender.setQyUserId(_cursor.isNull(_cursorIndexOfQyUserId) ? null : _cursor.getString(_cursorIndexOfQyUserId));
                    _tmpSender.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                    _tmpSender.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
                    _tmpSender.setCustomerCode(_cursor.isNull(_cursorIndexOfCustomerCode) ? null : _cursor.getString(_cursorIndexOfCustomerCode));
                    _tmpSender.setCertNo(_cursor.isNull(_cursorIndexOfCertNo) ? null : _cursor.getString(_cursorIndexOfCertNo));
                    _tmpSender.setMedalInfo(_tmpMedalInfo);
                } else {
                    _tmpSender = null;
                }
                final MessageBean.EvaluatorBean _tmpEvaluateVO;
                // The evaluator is null only when score, its traceId and status are all NULL.
                // Otherwise score and status default to 0 when missing.
                if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus))) {
                    _tmpEvaluateVO = new MessageBean.EvaluatorBean();
                    _tmpEvaluateVO.setScore(_cursor.getInt(_cursorIndexOfScore));
                    _tmpEvaluateVO.setTraceId(_cursor.isNull(_cursorIndexOfTraceId_1) ? null : _cursor.getString(_cursorIndexOfTraceId_1));
                    _tmpEvaluateVO.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                } else {
                    _tmpEvaluateVO = null;
                }
                final MessageBean.RelationMsg _tmpRelationMsg;
                // The related message is created when any of its ten columns holds a value. Its
                // id, kindId and statusId fall back to 0 when NULL.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfKindId_1) && _cursor.isNull(_cursorIndexOfContent_1) && _cursor.isNull(_cursorIndexOfDetailId_1) && _cursor.isNull(_cursorIndexOfLinkUrl_1) && _cursor.isNull(_cursorIndexOfMedias_1) && _cursor.isNull(_cursorIndexOfTraceId_2) && _cursor.isNull(_cursorIndexOfSendName) && _cursor.isNull(_cursorIndexOfCategoryKey_1) && _cursor.isNull(_cursorIndexOfStatusId))) {
                    _tmpRelationMsg = new MessageBean.RelationMsg();
                    _tmpRelationMsg.setId(_cursor.getInt(_cursorIndexOfId_1));
                    _tmpRelationMsg.setKindId(_cursor.getInt(_cursorIndexOfKindId_1));
                    _tmpRelationMsg.setContent(_cursor.isNull(_cursorIndexOfContent_1) ? null : _cursor.getString(_cursorIndexOfContent_1));
                    _tmpRelationMsg.setDetailId(_cursor.isNull(_cursorIndexOfDetailId_1) ? null : _cursor.getString(_cursorIndexOfDetailId_1));
                    _tmpRelationMsg.setLinkUrl(_cursor.isNull(_cursorIndexOfLinkUrl_1) ? null : _cursor.getString(_cursorIndexOfLinkUrl_1));
                    final String _tmp;
                    _tmp = _cursor.isNull(_cursorIndexOfMedias_1) ? null : _cursor.getString(_cursorIndexOfMedias_1);
                    // The converter receives null when the medias column is NULL. Whether that
                    // becomes null or an empty list is up to MediaBeanConverter.
                    _tmpRelationMsg.setMedias(__mediaBeanConverter.stringToObject(_tmp));
                    _tmpRelationMsg.setTraceId(_cursor.isNull(_cursorIndexOfTraceId_2) ? null : _cursor.getString(_cursorIndexOfTraceId_2));
                    _tmpRelationMsg.setSendName(_cursor.isNull(_cursorIndexOfSendName) ? null : _cursor.getString(_cursorIndexOfSendName));
                    _tmpRelationMsg.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey_1) ? null : _cursor.getString(_cursorIndexOfCategoryKey_1));
                    _tmpRelationMsg.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
                } else {
                    _tmpRelationMsg = null;
                }
                final CardInfo _tmpCardInfo;
                // Card info exists only if at least one of its seventeen prefixed columns is
                // non-null. remainNum is the only primitive among them and reads as 0 when NULL.
                if (!(_cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfBiz) && _cursor.isNull(_cursorIndexOfBizCode) && _cursor.isNull(_cursorIndexOfBtnOrientation) && _cursor.isNull(_cursorIndexOfBtns) && _cursor.isNull(_cursorIndexOfChoiceNumType) && _cursor.isNull(_cursorIndexOfChoiceType) && _cursor.isNull(_cursorIndexOfChooseInfos) && _cursor.isNull(_cursorIndexOfClickToast) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfRemainNum) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfToast) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfCardShowType))) {
                    _tmpCardInfo = new CardInfo();
                    _tmpCardInfo.setAccess(_cursor.isNull(_cursorIndexOfAccess) ? null : _cursor.getString(_cursorIndexOfAccess));
                    _tmpCardInfo.setBiz(_cursor.isNull(_cursorIndexOfBiz) ? null : _cursor.getString(_cursorIndexOfBiz));
                    _tmpCardInfo.setBizCode(_cursor.isNull(_cursorIndexOfBizCode) ? null : _cursor.getString(_cursorIndexOfBizCode));
                    _tmpCardInfo.setBtnOrientation(_cursor.isNull(_cursorIndexOfBtnOrientation) ? null : _cursor.getString(_cursorIndexOfBtnOrientation));
                    final String _tmp_1;
                    _tmp_1 = _cursor.isNull(_cursorIndexOfBtns) ? null : _cursor.getString(_cursorIndexOfBtns);
                    _tmpCardInfo.setBtns(__btnConverter.stringToObject(_tmp_1));
                    _tmpCardInfo.setChoiceNumType(_cursor.isNull(_cursorIndexOfChoiceNumType) ? null : _cursor.getString(_cursorIndexOfChoiceNumType));
                    _tmpCardInfo.setChoiceType(_cursor.isNull(_cursorIndexOfChoiceType) ? null : _cursor.getString(_cursorIndexOfChoiceType));
                    final String _tmp_2;
                    _tmp_2 = _cursor.isNull(_cursorIndexOfChooseInfos) ? null : _cursor.getString(_cursorIndexOfChooseInfos);
                    _tmpCardInfo.setChooseInfos(__chooseInfoConverter.stringToObject(_tmp_2));
                    _tmpCardInfo.setClickToast(_cursor.isNull(_cursorIndexOfClickToast) ? null : _cursor.getString(_cursorIndexOfClickToast));
                    _tmpCardInfo.setId(_cursor.isNull(_cursorIndexOfId_2) ? null : _cursor.getString(_cursorIndexOfId_2));
                    _tmpCardInfo.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
                    _tmpCardInfo.setImageUrl(_cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl));
                    _tmpCardInfo.setRemainNum(_cursor.getInt(_cursorIndexOfRemainNum));
                    _tmpCardInfo.setTitle(_cursor.isNull(_cursorIndexOfTitle_1) ? null : _cursor.getString(_cursorIndexOfTitle_1));
                    _tmpCardInfo.setToast(_cursor.isNull(_cursorIndexOfToast) ? null : _cursor.getString(_cursorIndexOfToast));
                    _tmpCardInfo.setType(_cursor.isNull(_cursorIndexOfType_1) ? null : _cursor.getString(_cursorIndexOfType_1));
                    _tmpCardInfo.setCardShowType(_cursor.isNull(_cursorIndexOfCardShowType) ? null : _cursor.getString(_cursorIndexOfCardShowType));
                } else {
                    _tmpCardInfo = null;
                }
                final MessageBean _item;
                _item = new MessageBean();
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                // The primary key is a nullable string, so a NULL primaryKey is passed through as
                // null rather than defaulted.
                _item.setPrimaryKey(_tmpPrimaryKey);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
                _item.setCheckTimeDesc(_cursor.getLong(_cursorIndexOfCheckTimeDesc));
                _item.setSendUserId(_cursor.getInt(_cursorIndexOfSendUserId));
                // displayUserId is kept as an Integer so that NULL stays distinguishable from 0.
                // sendUserId, read just above, collapses NULL to 0.
                final Integer _tmpDisplayUserId;
                if (_cursor.isNull(_cursorIndexOfDisplayUserId)) {
                    _tmpDisplayUserId = null;
                } else {
                    _tmpDisplayUserId = _cursor.getInt(_cursorIndexOfDisplayUserId);
                }
                _item.setDisplayUserId(_tmpDisplayUserId);
                _item.setTotalUp(_cursor.getInt(_cursorIndexOfTotalUp));
                _item.setDanKind(_cursor.getInt(_cursorIndexOfDanKind));
                _item.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
                _item.setKindId(_cursor.getInt(_cursorIndexOfKindId));
                _item.setLinkUrl(_cursor.isNull(_cursorIndexOfLinkUrl) ? null : _cursor.getString(_cursorIndexOfLinkUrl));
                _item.setReadTime(_cursor.isNull(_cursorIndexOfReadTime) ? null : _cursor.getString(_cursorIndexOfReadTime));
                _item.setRoomCode(_cursor.isNull(_cursorIndexOfRoomCode) ? null : _cursor.getString(_cursorIndexOfRoomCode));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
                final boolean _tmpVoted;
                // Booleans are stored as integers. Any non-zero value is true, and a NULL reads as
                // 0 and so as false.
                _tmpVoted = _cursor.getInt(_cursorIndexOfVoted) != 0;
                _item.setVoted(_tmpVoted);
                _item.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
                _item.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
                _item.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
                final String _tmp_3;
                _tmp_3 = _cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias);
                _item.setMedias(__mediaBeanConverter.stringToObject(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS);
                // messageMediaVOS goes through the same MediaBeanConverter as medias. Both columns
                // must therefore hold the same serialized form.
                _item.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_tmp_4));
                final String _tmp_5;
                _tmp_5 = _cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList);
                _item.setEmojiListVOList(__emojiListConverter.stringToObject(_tmp_5));
                // These flags and type are assigned as fields directly rather than through
                // setters. Any logic added to setters for them would not run on load.
                _item.boolean_evaluate_imageview_one = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewOne) != 0;
                _item.boolean_evaluate_imageview_tow = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewTow) != 0;
                _item.boolean_evaluate_imageview_three = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewThree) != 0;
                _item.boolean_evaluate_imageview_four = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFour) != 0;
                _item.boolean_evaluate_imageview_five = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFive) != 0;
                _item.type = _cursor.getInt(_cursorIndexOfType);
                final boolean _tmpIsOpenMoreEmoji;
                _tmpIsOpenMoreEmoji = _cursor.getInt(_cursorIndexOfIsOpenMoreEmoji) != 0;
                _item.setOpenMoreEmoji(_tmpIsOpenMoreEmoji);
                _item.setRelationMsgId(_cursor.getInt(_cursorIndexOfRelationMsgId));
                final boolean _tmpIsRoomComment;
                _tmpIsRoomComment = _cursor.getInt(_cursorIndexOfRoomComment) != 0;
                _item.setRoomComment(_tmpIsRoomComment);
                _item.setMessageVersion(_cursor.getInt(_cursorIndexOfMessageVersion));
                _item.setRoomOpenId(_cursor.isNull(_cursorIndexOfRoomOpenId) ? null : _cursor.getString(_cursorIndexOfRoomOpenId));
                final boolean _tmpIsPushMessage;
                _tmpIsPushMessage = _cursor.getInt(_cursorIndexOfPushMessage) != 0;
                _item.setPushMessage(_tmpIsPushMessage);
                _item.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
                _item.setPosition(_cursor.isNull(_cursorIndexOfPosition) ? null : _cursor.getString(_cursorIndexOfPosition));
                _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
                _item.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
                _item.setTips(_cursor.isNull(_cursorIndexOfTips) ? null : _cursor.getString(_cursorIndexOfTips));
                _item.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
                final String _tmp_6;
                _tmp_6 = _cursor.isNull(_cursorIndexOfAtUserInfos) ? null : _cursor.getString(_cursorIndexOfAtUserInfos);
                // At-user info is converted from its string column, and NULL reaches
                // AtInfoConverter as null.
                _item.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_6));
                _item.setRoomId(_cursor.isNull(_cursorIndexOfRoomId) ? null : _cursor.getString(_cursorIndexOfRoomId));
                _item.setSender(_tmpSender);
                // evaluateVO is also written as a field, so a null evaluator is stored as-is.
                _item.evaluateVO = _tmpEvaluateVO;
                _item.setRelationMsg(_tmpRelationMsg);
                _item.setCardInfo(_tmpCardInfo);
                // Each nested object is attached after all scalar fields are set. Every row yields
                // exactly one MessageBean, in query order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
