package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;

/**
 * Maps one message_data row into a MessageBean, with nested sender, medal, evaluator, related
 * message and card objects. Each nested object comes from its own group of columns in the same
 * row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;
  // Each converter is created once per DAO and reused for every row this DAO reads.
  private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();
  private final EmojiListConverter __emojiListConverter = new EmojiListConverter();
  private final AtInfoConverter __atInfoConverter = new AtInfoConverter();
  private final BtnConverter __btnConverter = new BtnConverter();
  private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();

  @Override
  public MessageBean queryByMessageId(final String openId, final int messageId) {
    // The query selects every column, so adding a column to the table does not change which
    // columns this method needs. Removing or renaming one of the columns named below makes the
    // query throw.
    final String _sql = "select *from message_data where `roomOpenId`=? and `message_id`=?";
    // The argument count of 2 must match the two placeholders in the SQL. The pooled statement is
    // returned through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null openId binds SQL NULL, and `roomOpenId`=NULL is never true in SQL, so a null openId
    // always finds no row and the method returns null.
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    _argIndex = 2;
    // messageId is an int and is widened to long for binding, so any int value binds unchanged.
    _statement.bindLong(_argIndex, messageId);
    // This blocking query must not run inside a suspending transaction on this database; the check
    // throws if it does.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed, so the query cannot be
    // cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, not position, so the order of columns in the table does not
      // matter. Each lookup throws if the name is missing, so renaming a column or prefix without
      // updating these lookups fails at the first query.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      // The prefixes message_, evaluatorbean_ and cardInfo_ keep columns with the same field name
      // apart. traceId, for example, is held in three columns: message_traceId for the message,
      // evaluatorbean_traceId for the evaluator and plain traceId for the related message.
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
      final int _cursorIndexOfIsPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isPushMessage");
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
      // The unprefixed userId belongs to the sender; the message's own user id is read from
      // message_userId.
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
      final int _cursorIndexOfTraceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatorbean_traceId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // id through statusId have no prefix and belong to the related message; the message's own id
      // is message_id.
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
      final MessageBean _result;
      // Only the first matching row is mapped; any further rows with the same roomOpenId and
      // message_id are ignored. No matching row gives a null result, not an empty bean.
      if (_cursor.moveToFirst()) {
        final SenderBean _tmpSender;
        // The sender is built when at least one of its seventeen columns is non-NULL, including
        // the five medal columns; only an all-NULL set leaves it null. A row that carries only
        // medal data still yields a SenderBean, with NULL strings kept as null and userId and
        // roleId read as 0.
        if (!(_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
          final SendMedalInfoBean _tmpMedalInfo;
          // The medal object is built only when at least one of its five columns is non-NULL;
          // otherwise the sender gets a null medalInfo. It must be decided before the sender is
          // filled, because it is attached at the end of the sender block.
          if (!(_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
            _tmpMedalInfo = new SendMedalInfoBean();
            // medalId is read without a NULL check, so a NULL medalId under a present medal name
            // or image reads as 0.
            _tmpMedalInfo.setMedalId(_cursor.getInt(_cursorIndexOfMedalId));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMedalName)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMedalName);
            }
            _tmpMedalInfo.setMedalName(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDiscussImg)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDiscussImg);
            }
            _tmpMedalInfo.setDiscussImg(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAchieveImg)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAchieveImg);
            }
            _tmpMedalInfo.setAchieveImg(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvatarImg)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvatarImg);
            }
            _tmpMedalInfo.setAvatarImg(_tmp_3);
          } else {
            _tmpMedalInfo = null;
          }
          _tmpSender = new SenderBean();
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLastRoomCode)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfLastRoomCode);
          }
          _tmpSender.setLastRoomCode(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLastRoomName)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfLastRoomName);
          }
          _tmpSender.setLastRoomName(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRoleCode)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRoleCode);
          }
          _tmpSender.setRoleCode(_tmp_6);
          // userId is read without a NULL check; a sender whose userId is NULL but has some other
          // column present gets 0.
          _tmpSender.setUserId(_cursor.getInt(_cursorIndexOfUserId_1));
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfOpenId)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfOpenId);
          }
          _tmpSender.setOpenId(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfIconUrl);
          }
          _tmpSender.setIconUrl(_tmp_8);
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfName);
          }
          _tmpSender.setName(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfQyUserId)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfQyUserId);
          }
          _tmpSender.setQyUserId(_tmp_10);
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfNickName)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfNickName);
          }
          _tmpSender.setNickName(_tmp_11);
          // roleId is read without a NULL check and reads as 0 when NULL.
          _tmpSender.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfCustomerCode);
          }
          _tmpSender.setCustomerCode(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfCertNo)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfCertNo);
          }
          _tmpSender.setCertNo(_tmp_13);
          _tmpSender.setMedalInfo(_tmpMedalInfo);
        } else {
          _tmpSender = null;
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // The evaluator is built when any of score, evaluatorbean_traceId or status is non-NULL.
        // score and status are read without NULL checks, so an evaluator that has only a trace id
        // gets 0 for both.
        if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus))) {
          _tmpEvaluateVO = new MessageBean.EvaluatorBean();
          _tmpEvaluateVO.setScore(_cursor.getInt(_cursorIndexOfScore));
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfTraceId_1)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfTraceId_1);
          }
          _tmpEvaluateVO.setTraceId(_tmp_14);
          _tmpEvaluateVO.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        } else {
          _tmpEvaluateVO = null;
        }
        final MessageBean.RelationMsg _tmpRelationMsg;
        // The related message is built when any of its ten unprefixed columns is non-NULL. id,
        // kindId and statusId are plain ints, so NULLs there read as 0 inside an otherwise present
        // related message.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfKindId_1) && _cursor.isNull(_cursorIndexOfContent_1) && _cursor.isNull(_cursorIndexOfDetailId_1) && _cursor.isNull(_cursorIndexOfLinkUrl_1) && _cursor.isNull(_cursorIndexOfMedias_1) && _cursor.isNull(_cursorIndexOfTraceId_2) && _cursor.isNull(_cursorIndexOfSendName) && _cursor.isNull(_cursorIndexOfCategoryKey_1) && _cursor.isNull(_cursorIndexOfStatusId))) {
          _tmpRelationMsg = new MessageBean.RelationMsg();
          _tmpRelationMsg.setId(_cursor.getInt(_cursorIndexOfId_1));
          _tmpRelationMsg.setKindId(_cursor.getInt(_cursorIndexOfKindId_1));
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfContent_1)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfContent_1);
          }
          _tmpRelationMsg.setContent(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfDetailId_1)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfDetailId_1);
          }
          _tmpRelationMsg.setDetailId(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfLinkUrl_1)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfLinkUrl_1);
          }
          _tmpRelationMsg.setLinkUrl(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfMedias_1)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfMedias_1);
          }
          // A NULL medias column passes null into the converter, and whatever the converter
          // returns is stored as is.
          _tmpRelationMsg.setMedias(__mediaBeanConverter.stringToObject(_tmp_18));
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfTraceId_2)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfTraceId_2);
          }
          _tmpRelationMsg.setTraceId(_tmp_19);
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfSendName)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfSendName);
          }
          _tmpRelationMsg.setSendName(_tmp_20);
          final String _tmp_21;
          if (_cursor.isNull(_cursorIndexOfCategoryKey_1)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getString(_cursorIndexOfCategoryKey_1);
          }
          _tmpRelationMsg.setCategoryKey(_tmp_21);
          _tmpRelationMsg.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
        } else {
          _tmpRelationMsg = null;
        }
        final CardInfo _tmpCardInfo;
        // The card is built when any of its seventeen cardInfo_ columns is non-NULL; remainNum is
        // the only number among them, and a NULL there reads as 0.
        if (!(_cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfBiz) && _cursor.isNull(_cursorIndexOfBizCode) && _cursor.isNull(_cursorIndexOfBtnOrientation) && _cursor.isNull(_cursorIndexOfBtns) && _cursor.isNull(_cursorIndexOfChoiceNumType) && _cursor.isNull(_cursorIndexOfChoiceType) && _cursor.isNull(_cursorIndexOfChooseInfos) && _cursor.isNull(_cursorIndexOfClickToast) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfRemainNum) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfToast) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfCardShowType))) {
          _tmpCardInfo = new CardInfo();
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfAccess)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfAccess);
          }
          _tmpCardInfo.setAccess(_tmp_22);
          final String _tmp_23;
          if (_cursor.isNull(_cursorIndexOfBiz)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getString(_cursorIndexOfBiz);
          }
          _tmpCardInfo.setBiz(_tmp_23);
          final String _tmp_24;
          if (_cursor.isNull(_cursorIndexOfBizCode)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getString(_cursorIndexOfBizCode);
          }
          _tmpCardInfo.setBizCode(_tmp_24);
          final String _tmp_25;
          if (_cursor.isNull(_cursorIndexOfBtnOrientation)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _cursor.getString(_cursorIndexOfBtnOrientation);
          }
          _tmpCardInfo.setBtnOrientation(_tmp_25);
          final String _tmp_26;
          if (_cursor.isNull(_cursorIndexOfBtns)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getString(_cursorIndexOfBtns);
          }
          // A NULL cardInfo_btns passes null into the button converter, and its result is stored
          // as is.
          _tmpCardInfo.setBtns(__btnConverter.stringToObject(_tmp_26));
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfChoiceNumType)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfChoiceNumType);
          }
          _tmpCardInfo.setChoiceNumType(_tmp_27);
          final String _tmp_28;
          if (_cursor.isNull(_cursorIndexOfChoiceType)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getString(_cursorIndexOfChoiceType);
          }
          _tmpCardInfo.setChoiceType(_tmp_28);
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfChooseInfos)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfChooseInfos);
          }
          // A NULL cardInfo_chooseInfos passes null into the choose-info converter, and its result
          // is stored as is.
          _tmpCardInfo.setChooseInfos(__chooseInfoConverter.stringToObject(_tmp_29));
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfClickToast)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfClickToast);
          }
          _tmpCardInfo.setClickToast(_tmp_30);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfId_2);
          }
          // cardInfo_id is read as text, while the related message's id is read as an int.
          _tmpCardInfo.setId(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfLink);
          }
          _tmpCardInfo.setLink(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpCardInfo.setImageUrl(_tmp_33);
          _tmpCardInfo.setRemainNum(_cursor.getInt(_cursorIndexOfRemainNum));
          final String _tmp_34;
          if (_cursor.isNull(_cursorIndexOfTitle_1)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = _cursor.getString(_cursorIndexOfTitle_1);
          }
          _tmpCardInfo.setTitle(_tmp_34);
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfToast)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfToast);
          }
          _tmpCardInfo.setToast(_tmp_35);
          final String _tmp_36;
          if (_cursor.isNull(_cursorIndexOfType_1)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getString(_cursorIndexOfType_1);
          }
          _tmpCardInfo.setType(_tmp_36);
          final String _tmp_37;
          if (_cursor.isNull(_cursorIndexOfCardShowType)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getString(_cursorIndexOfCardShowType);
          }
          _tmpCardInfo.setCardShowType(_tmp_37);
        } else {
          _tmpCardInfo = null;
        }
        // The message is created only after its four nested objects are built. Each nested object
        // is set from the same cursor row further down and may be null.
        _result = new MessageBean();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _result.setPrimaryKey(_tmpPrimaryKey);
        final int _tmpId;
        // message_id is read without a NULL check; a NULL here reads as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _result.setPublishTime(_tmpPublishTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final long _tmpPublishTimeDesc;
        _tmpPublishTimeDesc = _cursor.getLong(_cursorIndexOfPublishTimeDesc);
        _result.setPublishTimeDesc(_tmpPublishTimeDesc);
        final long _tmpCheckTimeDesc;
        _tmpCheckTimeDesc = _cursor.getLong(_cursorIndexOfCheckTimeDesc);
        _result.setCheckTimeDesc(_tmpCheckTimeDesc);
        final int _tmpSendUserId;
        _tmpSendUserId = _cursor.getInt(_cursorIndexOfSendUserId);
        _result.setSendUserId(_tmpSendUserId);
        // displayUserId is the only integer column read into a boxed Integer, so a NULL here stays
        // null. Every other int and long column reads NULL as 0.
        final Integer _tmpDisplayUserId;
        if (_cursor.isNull(_cursorIndexOfDisplayUserId)) {
          _tmpDisplayUserId = null;
        } else {
          _tmpDisplayUserId = _cursor.getInt(_cursorIndexOfDisplayUserId);
        }
        _result.setDisplayUserId(_tmpDisplayUserId);
        final int _tmpTotalUp;
        _tmpTotalUp = _cursor.getInt(_cursorIndexOfTotalUp);
        _result.setTotalUp(_tmpTotalUp);
        final int _tmpDanKind;
        _tmpDanKind = _cursor.getInt(_cursorIndexOfDanKind);
        _result.setDanKind(_tmpDanKind);
        final int _tmpMarkJiepan;
        _tmpMarkJiepan = _cursor.getInt(_cursorIndexOfMarkJiepan);
        _result.setMarkJiepan(_tmpMarkJiepan);
        final int _tmpKindId;
        _tmpKindId = _cursor.getInt(_cursorIndexOfKindId);
        _result.setKindId(_tmpKindId);
        final String _tmpLinkUrl;
        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        }
        _result.setLinkUrl(_tmpLinkUrl);
        final String _tmpReadTime;
        if (_cursor.isNull(_cursorIndexOfReadTime)) {
          _tmpReadTime = null;
        } else {
          _tmpReadTime = _cursor.getString(_cursorIndexOfReadTime);
        }
        _result.setReadTime(_tmpReadTime);
        final String _tmpRoomCode;
        if (_cursor.isNull(_cursorIndexOfRoomCode)) {
          _tmpRoomCode = null;
        } else {
          _tmpRoomCode = _cursor.getString(_cursorIndexOfRoomCode);
        }
        _result.setRoomCode(_tmpRoomCode);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpTraceId;
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _tmpTraceId = null;
        } else {
          _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
        }
        _result.setTraceId(_tmpTraceId);
        final boolean _tmpVoted;
        final int _tmp_38;
        _tmp_38 = _cursor.getInt(_cursorIndexOfVoted);
        // Booleans are stored as integers, and any non-zero value reads as true; a NULL reads as 0
        // and so as false.
        _tmpVoted = _tmp_38 != 0;
        _result.setVoted(_tmpVoted);
        final String _tmpDetailId;
        if (_cursor.isNull(_cursorIndexOfDetailId)) {
          _tmpDetailId = null;
        } else {
          _tmpDetailId = _cursor.getString(_cursorIndexOfDetailId);
        }
        _result.setDetailId(_tmpDetailId);
        final String _tmpCategoryKey;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategoryKey = null;
        } else {
          _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategoryKey(_tmpCategoryKey);
        final String _tmpThumbCdnUrl;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumbCdnUrl = null;
        } else {
          _tmpThumbCdnUrl = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        _result.setThumbCdnUrl(_tmpThumbCdnUrl);
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfMedias)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfMedias);
        }
        // One media converter instance serves message_medias, messageMediaVOS and the related
        // message's medias, so all three columns must share one stored format.
        _result.setMedias(__mediaBeanConverter.stringToObject(_tmp_39));
        final String _tmp_40;
        if (_cursor.isNull(_cursorIndexOfMessageMediaVOS)) {
          _tmp_40 = null;
        } else {
          _tmp_40 = _cursor.getString(_cursorIndexOfMessageMediaVOS);
        }
        _result.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_tmp_40));
        final String _tmp_41;
        if (_cursor.isNull(_cursorIndexOfEmojiListVOList)) {
          _tmp_41 = null;
        } else {
          _tmp_41 = _cursor.getString(_cursorIndexOfEmojiListVOList);
        }
        _result.setEmojiListVOList(__emojiListConverter.stringToObject(_tmp_41));
        // These five flags and type are written straight to fields instead of through setters, so
        // any setter logic in MessageBean does not run for them.
        _result.boolean_evaluate_imageview_one = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewOne) != 0;
        _result.boolean_evaluate_imageview_tow = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewTow) != 0;
        _result.boolean_evaluate_imageview_three = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewThree) != 0;
        _result.boolean_evaluate_imageview_four = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFour) != 0;
        _result.boolean_evaluate_imageview_five = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFive) != 0;
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsOpenMoreEmoji;
        final int _tmp_42;
        _tmp_42 = _cursor.getInt(_cursorIndexOfIsOpenMoreEmoji);
        _tmpIsOpenMoreEmoji = _tmp_42 != 0;
        _result.setOpenMoreEmoji(_tmpIsOpenMoreEmoji);
        final int _tmpRelationMsgId;
        _tmpRelationMsgId = _cursor.getInt(_cursorIndexOfRelationMsgId);
        _result.setRelationMsgId(_tmpRelationMsgId);
        final boolean _tmpRoomComment;
        final int _tmp_43;
        _tmp_43 = _cursor.getInt(_cursorIndexOfRoomComment);
        _tmpRoomComment = _tmp_43 != 0;
        _result.setRoomComment(_tmpRoomComment);
        final int _tmpMessageVersion;
        _tmpMessageVersion = _cursor.getInt(_cursorIndexOfMessageVersion);
        _result.setMessageVersion(_tmpMessageVersion);
        final String _tmpRoomOpenId;
        if (_cursor.isNull(_cursorIndexOfRoomOpenId)) {
          _tmpRoomOpenId = null;
        } else {
          _tmpRoomOpenId = _cursor.getString(_cursorIndexOfRoomOpenId);
        }
        _result.setRoomOpenId(_tmpRoomOpenId);
        final boolean _tmpIsPushMessage;
        final int _tmp_44;
        _tmp_44 = _cursor.getInt(_cursorIndexOfIsPushMessage);
        _tmpIsPushMessage = _tmp_44 != 0;
        _result.setPushMessage(_tmpIsPushMessage);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        _result.setPosition(_tmpPosition);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpMsgId;
        _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpTips;
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _tmpTips = null;
        } else {
          _tmpTips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.setTips(_tmpTips);
        final int _tmpCheckStatus;
        _tmpCheckStatus = _cursor.getInt(_cursorIndexOfCheckStatus);
        _result.setCheckStatus(_tmpCheckStatus);
        final String _tmp_45;
        if (_cursor.isNull(_cursorIndexOfAtUserInfos)) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _cursor.getString(_cursorIndexOfAtUserInfos);
        }
        // A NULL atUserInfos passes null into the at-info converter, and its result is stored as
        // is.
        _result.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_45));
        final String _tmpSearch_roomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpSearch_roomId = null;
        } else {
          _tmpSearch_roomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        // The column is search_roomId, but it fills the message's room id through setRoomId.
        _result.setRoomId(_tmpSearch_roomId);
        // These four may each be null when their whole column group was NULL, so readers of the
        // bean must check them before use.
        _result.setSender(_tmpSender);
        _result.evaluateVO = _tmpEvaluateVO;
        _result.setRelationMsg(_tmpRelationMsg);
        _result.setCardInfo(_tmpCardInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
