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
 * Reads message_data rows into MessageBean objects, including the flattened sender, medal,
 * evaluator, related-message and card columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
    // One instance of each converter is shared by every row and every call on this DAO.
    private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();
    private final EmojiListConverter __emojiListConverter = new EmojiListConverter();
    private final AtInfoConverter __atInfoConverter = new AtInfoConverter();
    private final BtnConverter __btnConverter = new BtnConverter();
    private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();
    private final RoomDatabase __db;

    // Returns up to 20 messages for one room and message version, older than publishTime, newest
    // first.
    @Override
    public List<MessageBean> queryHistoryMessage(String roomOpenId, int messageVersion,
            long publishTime) {
        // Keyset paging: only rows strictly older than publishTime are returned, newest first, at
        // most 20 of them. To get the next page, pass the smallest publishTime of the page just
        // read. For example, a page ending at 1000 is followed by a call with 1000, which returns
        // rows at 999 and below. Because the comparison is strict, rows that share exactly that
        // boundary publishTime are not returned by the next call.
        final String _sql = "select *from message_data where `roomOpenId`=? and `messageVersion`=? and publishTime < ? order by publishTime desc limit 20";
        // The argument count, 3, must equal the number of ? placeholders in the SQL above.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null roomOpenId is bound as SQL NULL. `roomOpenId = NULL` is never true in SQL, so a
        // null argument always yields an empty list, never the rows whose roomOpenId is NULL.
        if (roomOpenId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roomOpenId);
        }
        // Bind positions are 1-based and follow the placeholder order: roomOpenId, messageVersion,
        // publishTime.
        _argIndex = 2;
        _statement.bindLong(_argIndex, messageVersion);
        _argIndex = 3;
        _statement.bindLong(_argIndex, publishTime);
        // Fails fast when called from inside a suspending transaction, where this blocking query
        // is not allowed.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal.
        // The cursor stays live until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is absent, so a table missing any of these columns fails before a
            // single row is read. Adding a field to MessageBean or its embedded objects needs a
            // matching lookup here and in the loop below.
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
            final int _cursorIndexOfOpenMoreEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenMoreEmoji");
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
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
            final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserInfos");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_roomId");
            final int _cursorIndexOfLastRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomCode");
            final int _cursorIndexOfLastRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomName");
            final int _cursorIndexOfRoleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roleCode");
            // Plain "userId" holds the sender's id. The message's own user id is the separate
            // column "message_userId". The _1 and _2 suffixes only keep the local names apart.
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
            // Three different traceId columns exist: "message_traceId" on the message,
            // "evaluatorbean_traceId" on the evaluator and plain "traceId" on the related message.
            // Swapping their indexes silently mixes up the values.
            final int _cursorIndexOfTraceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatorbean_traceId");
            final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
            // Card columns carry the cardInfo_ prefix so they don't clash with message columns of
            // the same name, such as id, title, type and linkUrl.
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
            // Sized to the row count, which the LIMIT keeps at 20 or fewer.
            final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop when rows run out.
            while (_cursor.moveToNext()) {
                final MessageBean _item;
                _item = new MessageBean();
                final SenderBean _tmpSender;
                final boolean _tmp;
                // A SenderBean is built unless every one of these seventeen columns is NULL, the
                // five medal columns included. A single non-null column is enough to create a
                // sender. Its other string fields then stay null, and the int columns userId and
                // roleId read as 0, since getInt gives 0 for a NULL column.
                _tmp = _cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg);
                if (_tmp) {
                    _tmpSender = null;
                } else {
                    final SendMedalInfoBean _tmpMedalInfo;
                    // Medal info exists only when at least one of its five columns holds a value.
                    // A row with only medalName set still gets a SendMedalInfoBean, with medalId
                    // read as 0.
                    if (_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg)) {
                        _tmpMedalInfo = null;
                    } else {
                        _tmpMedalInfo = new SendMedalInfoBean();
                        _tmpMedalInfo.setMedalId(_cursor.getInt(_cursorIndexOfMedalId));
                        if (_cursor.isNull(_cursorIndexOfMedalName)) {
                            _tmpMedalInfo.setMedalName(null);
                        } else {
                            _tmpMedalInfo.setMedalName(_cursor.getString(_cursorIndexOfMedalName));
                        }
                        if (_cursor.isNull(_cursorIndexOfDiscussImg)) {
                            _tmpMedalInfo.setDiscussImg(null);
                        } else {
                            _tmpMedalInfo.setDiscussImg(_cursor.getString(_cursorIndexOfDiscussImg));
                        }
                        if (_cursor.isNull(_cursorIndexOfAchieveImg)) {
                            _tmpMedalInfo.setAchieveImg(null);
                        } else {
                            _tmpMedalInfo.setAchieveImg(_cursor.getString(_cursorIndexOfAchieveImg));
                        }
                        if (_cursor.isNull(_cursorIndexOfAvatarImg)) {
                            _tmpMedalInfo.setAvatarImg(null);
                        } else {
                            _tmpMedalInfo.setAvatarImg(_cursor.getString(_cursorIndexOfAvatarImg));
                        }
                    }
                    // The medal info is built first but attached to the sender last, after all
                    // plain sender fields are set.
                    _tmpSender = new SenderBean();
                    final String _tmpLastRoomCode;
                    if (_cursor.isNull(_cursorIndexOfLastRoomCode)) {
                        _tmpLastRoomCode = null;
                    } else {
                        _tmpLastRoomCode = _cursor.getString(_cursorIndexOfLastRoomCode);
                    }
                    _tmpSender.setLastRoomCode(_tmpLastRoomCode);
                    final String _tmpLastRoomName;
                    if (_cursor.isNull(_cursorIndexOfLastRoomName)) {
                        _tmpLastRoomName = null;
                    } else {
                        _tmpLastRoomName = _cursor.getString(_cursorIndexOfLastRoomName);
                    }
                    _tmpSender.setLastRoomName(_tmpLastRoomName);
                    final String _tmpRoleCode;
                    if (_cursor.isNull(_cursorIndexOfRoleCode)) {
                        _tmpRoleCode = null;
                    } else {
                        _tmpRoleCode = _cursor.getString(_cursorIndexOfRoleCode);
                    }
                    _tmpSender.setRoleCode(_tmpRoleCode);
                    _tmpSender.setUserId(_cursor.getInt(_cursorIndexOfUserId_1));
                    final String _tmpOpenId;
                    if (_cursor.isNull(_cursorIndexOfOpenId)) {
                        _tmpOpenId = null;
                    } else {
                        _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
                    }
                    _tmpSender.setOpenId(_tmpOpenId);
                    final String _tmpIconUrl;
                    if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                        _tmpIconUrl = null;
                    } else {
                        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                    }
                    _tmpSender.setIconUrl(_tmpIconUrl);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpSender.setName(_tmpName);
                    final String _tmpQyUserId;
                    if (_cursor.isNull(_cursorIndexOfQyUserId)) {
                        _tmpQyUserId = null;
                    } else {
                        _tmpQyUserId = _cursor.getString(_cursorIndexOfQyUserId);
                    }
                    _tmpSender.setQyUserId(_tmpQyUserId);
                    final String _tmpNickName;
                    if (_cursor.isNull(_cursorIndexOfNickName)) {
                        _tmpNickName = null;
                    } else {
                        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                    }
                    _tmpSender.setNickName(_tmpNickName);
                    _tmpSender.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
                    final String _tmpCustomerCode;
                    if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
                        _tmpCustomerCode = null;
                    } else {
                        _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
                    }
                    _tmpSender.setCustomerCode(_tmpCustomerCode);
                    final String _tmpCertNo;
                    if (_cursor.isNull(_cursorIndexOfCertNo)) {
                        _tmpCertNo = null;
                    } else {
                        _tmpCertNo = _cursor.getString(_cursorIndexOfCertNo);
                    }
                    _tmpSender.setCertNo(_tmpCertNo);
                    _tmpSender.setMedalInfo(_tmpMedalInfo);
                }
                final MessageBean.EvaluatorBean _tmpEvaluateVO;
                // The evaluator is null only when score, its traceId and status are all NULL.
                // Otherwise a NULL score or status is read as 0, so a stored 0 and a missing value
                // look the same.
                if (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus_1)) {
                    _tmpEvaluateVO = null;
                } else {
                    _tmpEvaluateVO = new MessageBean.EvaluatorBean();
                    _tmpEvaluateVO.setScore(_cursor.getInt(_cursorIndexOfScore));
                    if (_cursor.isNull(_cursorIndexOfTraceId_1)) {
                        _tmpEvaluateVO.setTraceId(null);
                    } else {
                        _tmpEvaluateVO.setTraceId(_cursor.getString(_cursorIndexOfTraceId_1));
                    }
                    _tmpEvaluateVO.setStatus(_cursor.getInt(_cursorIndexOfStatus_1));
                }
                final MessageBean.RelationMsg _tmpRelationMsg;
                // The related message is kept only if at least one of its ten columns is non-null.
                // id, kindId and statusId become 0 when NULL.
                if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfKindId_1) && _cursor.isNull(_cursorIndexOfContent_1) && _cursor.isNull(_cursorIndexOfDetailId_1) && _cursor.isNull(_cursorIndexOfLinkUrl_1) && _cursor.isNull(_cursorIndexOfMedias_1) && _cursor.isNull(_cursorIndexOfTraceId_2) && _cursor.isNull(_cursorIndexOfSendName) && _cursor.isNull(_cursorIndexOfCategoryKey_1) && _cursor.isNull(_cursorIndexOfStatusId)) {
                    _tmpRelationMsg = null;
                } else {
                    _tmpRelationMsg = new MessageBean.RelationMsg();
                    _tmpRelationMsg.setId(_cursor.getInt(_cursorIndexOfId_1));
                    _tmpRelationMsg.setKindId(_cursor.getInt(_cursorIndexOfKindId_1));
                    if (_cursor.isNull(_cursorIndexOfContent_1)) {
                        _tmpRelationMsg.setContent(null);
                    } else {
                        _tmpRelationMsg.setContent(_cursor.getString(_cursorIndexOfContent_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfDetailId_1)) {
                        _tmpRelationMsg.setDetailId(null);
                    } else {
                        _tmpRelationMsg.setDetailId(_cursor.getString(_cursorIndexOfDetailId_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfLinkUrl_1)) {
                        _tmpRelationMsg.setLinkUrl(null);
                    } else {
                        _tmpRelationMsg.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl_1));
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfMedias_1)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfMedias_1);
                    }
                    // A NULL column is passed to the converter as null. The converter alone
                    // decides what that becomes.
                    _tmpRelationMsg.setMedias(__mediaBeanConverter.stringToObject(_tmp_1));
                    if (_cursor.isNull(_cursorIndexOfTraceId_2)) {
                        _tmpRelationMsg.setTraceId(null);
                    } else {
                        _tmpRelationMsg.setTraceId(_cursor.getString(_cursorIndexOfTraceId_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfSendName)) {
                        _tmpRelationMsg.setSendName(null);
                    } else {
                        _tmpRelationMsg.setSendName(_cursor.getString(_cursorIndexOfSendName));
                    }
                    if (_cursor.isNull(_cursorIndexOfCategoryKey_1)) {
                        _tmpRelationMsg.setCategoryKey(null);
                    } else {
                        _tmpRelationMsg.setCategoryKey(_cursor.getString(_cursorIndexOfCategoryKey_1));
                    }
                    _tmpRelationMsg.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
                }
                final CardInfo _tmpCardInfo;
                // The card is null only when all seventeen cardInfo_ columns are NULL. remainNum
                // is the only int among them and reads as 0 when NULL.
                if (_cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfBiz) && _cursor.isNull(_cursorIndexOfBizCode) && _cursor.isNull(_cursorIndexOfBtnOrientation) && _cursor.isNull(_cursorIndexOfBtns) && _cursor.isNull(_cursorIndexOfChoiceNumType) && _cursor.isNull(_cursorIndexOfChoiceType) && _cursor.isNull(_cursorIndexOfChooseInfos) && _cursor.isNull(_cursorIndexOfClickToast) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfRemainNum) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfToast) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfCardShowType)) {
                    _tmpCardInfo = null;
                } else {
                    _tmpCardInfo = new CardInfo();
                    if (_cursor.isNull(_cursorIndexOfAccess)) {
                        _tmpCardInfo.setAccess(null);
                    } else {
                        _tmpCardInfo.setAccess(_cursor.getString(_cursorIndexOfAccess));
                    }
                    if (_cursor.isNull(_cursorIndexOfBiz)) {
                        _tmpCardInfo.setBiz(null);
                    } else {
                        _tmpCardInfo.setBiz(_cursor.getString(_cursorIndexOfBiz));
                    }
                    if (_cursor.isNull(_cursorIndexOfBizCode)) {
                        _tmpCardInfo.setBizCode(null);
                    } else {
                        _tmpCardInfo.setBizCode(_cursor.getString(_cursorIndexOfBizCode));
                    }
                    if (_cursor.isNull(_cursorIndexOfBtnOrientation)) {
                        _tmpCardInfo.setBtnOrientation(null);
                    } else {
                        _tmpCardInfo.setBtnOrientation(_cursor.getString(_cursorIndexOfBtnOrientation));
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfBtns)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfBtns);
                    }
                    // Buttons and choose-infos are stored as strings and only decoded here, so a
                    // malformed stored string surfaces when this query runs.
                    _tmpCardInfo.setBtns(__btnConverter.stringToObject(_tmp_2));
                    if (_cursor.isNull(_cursorIndexOfChoiceNumType)) {
                        _tmpCardInfo.setChoiceNumType(null);
                    } else {
                        _tmpCardInfo.setChoiceNumType(_cursor.getString(_cursorIndexOfChoiceNumType));
                    }
                    if (_cursor.isNull(_cursorIndexOfChoiceType)) {
                        _tmpCardInfo.setChoiceType(null);
                    } else {
                        _tmpCardInfo.setChoiceType(_cursor.getString(_cursorIndexOfChoiceType));
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfChooseInfos)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfChooseInfos);
                    }
                    _tmpCardInfo.setChooseInfos(__chooseInfoConverter.stringToObject(_tmp_3));
                    if (_cursor.isNull(_cursorIndexOfClickToast)) {
                        _tmpCardInfo.setClickToast(null);
                    } else {
                        _tmpCardInfo.setClickToast(_cursor.getString(_cursorIndexOfClickToast));
                    }
                    if (_cursor.isNull(_cursorIndexOfId_2)) {
                        _tmpCardInfo.setId(null);
                    } else {
                        _tmpCardInfo.setId(_cursor.getString(_cursorIndexOfId_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfLink)) {
                        _tmpCardInfo.setLink(null);
                    } else {
                        _tmpCardInfo.setLink(_cursor.getString(_cursorIndexOfLink));
                    }
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpCardInfo.setImageUrl(null);
                    } else {
                        _tmpCardInfo.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                    }
                    _tmpCardInfo.setRemainNum(_cursor.getInt(_cursorIndexOfRemainNum));
                    if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                        _tmpCardInfo.setTitle(null);
                    } else {
                        _tmpCardInfo.setTitle(_cursor.getString(_cursorIndexOfTitle_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfToast)) {
                        _tmpCardInfo.setToast(null);
                    } else {
                        _tmpCardInfo.setToast(_cursor.getString(_cursorIndexOfToast));
                    }
                    if (_cursor.isNull(_cursorIndexOfType_1)) {
                        _tmpCardInfo.setType(null);
                    } else {
                        _tmpCardInfo.setType(_cursor.getString(_cursorIndexOfType_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfCardShowType)) {
                        _tmpCardInfo.setCardShowType(null);
                    } else {
                        _tmpCardInfo.setCardShowType(_cursor.getString(_cursorIndexOfCardShowType));
                    }
                }
                // From here on, the message's own columns are read.
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _item.setPrimaryKey(null);
                } else {
                    _item.setPrimaryKey(_cursor.getString(_cursorIndexOfPrimaryKey));
                }
                // message_id is read with getInt, so a NULL id becomes 0.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.setContent(null);
                } else {
                    _item.setContent(_cursor.getString(_cursorIndexOfContent));
                }
                // The time columns are longs, and NULL reads as 0.
                _item.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
                _item.setCheckTimeDesc(_cursor.getLong(_cursorIndexOfCheckTimeDesc));
                _item.setSendUserId(_cursor.getInt(_cursorIndexOfSendUserId));
                // displayUserId is read as a nullable Integer, so NULL stays distinct from 0. This
                // differs from sendUserId and the other int fields, which collapse NULL to 0.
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
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _item.setLinkUrl(null);
                } else {
                    _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
                }
                if (_cursor.isNull(_cursorIndexOfReadTime)) {
                    _item.setReadTime(null);
                } else {
                    _item.setReadTime(_cursor.getString(_cursorIndexOfReadTime));
                }
                if (_cursor.isNull(_cursorIndexOfRoomCode)) {
                    _item.setRoomCode(null);
                } else {
                    _item.setRoomCode(_cursor.getString(_cursorIndexOfRoomCode));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                if (_cursor.isNull(_cursorIndexOfTraceId)) {
                    _item.setTraceId(null);
                } else {
                    _item.setTraceId(_cursor.getString(_cursorIndexOfTraceId));
                }
                final boolean _tmpVoted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfVoted);
                // Booleans are stored as integers. Any non-zero value gives true, and 0 or NULL
                // gives false.
                _tmpVoted = _tmp_4 != 0;
                _item.setVoted(_tmpVoted);
                if (_cursor.isNull(_cursorIndexOfDetailId)) {
                    _item.setDetailId(null);
                } else {
                    _item.setDetailId(_cursor.getString(_cursorIndexOfDetailId));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
                    _item.setCategoryKey(null);
                } else {
                    _item.setCategoryKey(_cursor.getString(_cursorIndexOfCategoryKey));
                }
                if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
                    _item.setThumbCdnUrl(null);
                } else {
                    _item.setThumbCdnUrl(_cursor.getString(_cursorIndexOfThumbCdnUrl));
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfMedias)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfMedias);
                }
                // medias and messageMediaVOS are stored in separate columns but decoded by the
                // same converter.
                _item.setMedias(__mediaBeanConverter.stringToObject(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMessageMediaVOS)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMessageMediaVOS);
                }
                _item.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfEmojiListVOList)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfEmojiListVOList);
                }
                _item.setEmojiListVOList(__emojiListConverter.stringToObject(_tmp_7));
                final boolean _tmp_8;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewOne);
                _tmp_8 = _tmp_9 != 0;
                // These five flags and type are public fields, written directly rather than
                // through setters.
                _item.boolean_evaluate_imageview_one = _tmp_8;
                final boolean _tmp_10;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewTow);
                _tmp_10 = _tmp_11 != 0;
                _item.boolean_evaluate_imageview_tow = _tmp_10;
                final boolean _tmp_12;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewThree);
                _tmp_12 = _tmp_13 != 0;
                _item.boolean_evaluate_imageview_three = _tmp_12;
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFour);
                _tmp_14 = _tmp_15 != 0;
                _item.boolean_evaluate_imageview_four = _tmp_14;
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFive);
                _tmp_16 = _tmp_17 != 0;
                _item.boolean_evaluate_imageview_five = _tmp_16;
                _item.type = _cursor.getInt(_cursorIndexOfType);
                final boolean _tmpOpenMoreEmoji;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfOpenMoreEmoji);
                _tmpOpenMoreEmoji = _tmp_18 != 0;
                _item.setOpenMoreEmoji(_tmpOpenMoreEmoji);
                // relationMsgId is a plain int and is read independently of the relation object
                // built above.
                _item.setRelationMsgId(_cursor.getInt(_cursorIndexOfRelationMsgId));
                final boolean _tmpIsRoomComment;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfRoomComment);
                _tmpIsRoomComment = _tmp_19 != 0;
                _item.setRoomComment(_tmpIsRoomComment);
                _item.setMessageVersion(_cursor.getInt(_cursorIndexOfMessageVersion));
                if (_cursor.isNull(_cursorIndexOfRoomOpenId)) {
                    _item.setRoomOpenId(null);
                } else {
                    _item.setRoomOpenId(_cursor.getString(_cursorIndexOfRoomOpenId));
                }
                final boolean _tmpIsPushMessage;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfPushMessage);
                _tmpIsPushMessage = _tmp_20 != 0;
                _item.setPushMessage(_tmpIsPushMessage);
                _item.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                    _item.setPosition(null);
                } else {
                    _item.setPosition(_cursor.getString(_cursorIndexOfPosition));
                }
                _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
                _item.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
                if (_cursor.isNull(_cursorIndexOfTips)) {
                    _item.setTips(null);
                } else {
                    _item.setTips(_cursor.getString(_cursorIndexOfTips));
                }
                // The checkStatus column feeds setCheckStatus; a NULL value reads as 0.
                _item.setCheckStatus(_cursor.getInt(_cursorIndexOfStatus));
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfAtInfos)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfAtInfos);
                }
                // @-mention data is stored as one string and decoded per row.
                _item.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_21));
                if (_cursor.isNull(_cursorIndexOfRoomId)) {
                    _item.setRoomId(null);
                } else {
                    _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                }
                // The nested objects are built before the scalar fields but attached only here.
                // Each may be null as decided above.
                _item.setSender(_tmpSender);
                _item.evaluateVO = _tmpEvaluateVO;
                _item.setRelationMsg(_tmpRelationMsg);
                _item.setCardInfo(_tmpCardInfo);
                _result.add(_item);
            }
            // When nothing matches, this is an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
