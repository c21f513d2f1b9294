package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;

/**
 * Room implementation of MessageDao. Each message_data row is read into one MessageBean. The
 * sender, medal, evaluator, related-message and card objects have their columns flattened into
 * that same row, and are rebuilt from them here.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * One converter instance per type serves every call. The media converter handles three columns:
   * the related message's medias, the message's own medias and messageMediaVOS.
   */
  private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();

  private final EmojiListConverter __emojiListConverter = new EmojiListConverter();

  private final AtInfoConverter __atInfoConverter = new AtInfoConverter();

  private final BtnConverter __btnConverter = new BtnConverter();

  private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();

  private final RoomDatabase __db;

  /**
   * Returns the oldest message in a room whose checkStatus equals code, or null if there is none.
   * Only the first matching row is read, and the cursor is always closed afterwards.
   */
  @Override
  public MessageBean getPendReviewMessage(String roomOpenId, int code) {
    // Rows are sorted by publishTime first and message_id second. When two messages share a
    // publishTime, the one with the lower message_id wins, so the same row comes back on every
    // call. For example, with publishTime 1000/id 7 and 1000/id 3, the row with id 3 is returned.
    final String _sql = "select *from message_data where `roomOpenId`=? and `checkStatus`=? order by publishTime asc, message_id asc limit 1";
    // The 2 is the number of ? placeholders in the SQL. It must change if a placeholder is added
    // to or removed from the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null roomOpenId is bound as SQL NULL. In SQL, `roomOpenId`=NULL is never true, so a null
    // argument matches no row and the method returns null. It does not match rows whose roomOpenId
    // is NULL.
    if (roomOpenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomOpenId);
    }
    _argIndex = 2;
    // Placeholder indexes start at 1. The int code is widened to long and compared with the stored
    // integer checkStatus.
    _statement.bindLong(_argIndex, code);
    // Room refuses this blocking read if the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly and not copied into memory first. null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once, before any row is read. getColumnIndexOrThrow throws
      // if a name is absent from the SELECT * result, so renaming a column without updating this
      // list fails here. Without that, the wrong field would be read silently.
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
      final int _cursorIndexOfIsPushMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isPushMessage");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_userId");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfAtUserInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserInfos");
      // Prefixed names such as search_roomId, message_*, evaluatorbean_* and cardInfo_* keep
      // fields with the same name apart. For example, message_traceId, evaluatorbean_traceId and
      // traceId are three separate columns.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_roomId");
      final int _cursorIndexOfLastRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomCode");
      final int _cursorIndexOfLastRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomName");
      final int _cursorIndexOfRoleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roleCode");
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
      // If moveToFirst finds no row, the result stays null. No MessageBean is created and none of
      // the objects below are built.
      final MessageBean _result;
      if(_cursor.moveToFirst()) {
        final SenderBean _tmpSender;
        // A sender is created only if at least one of its seventeen columns is non-null. If all
        // are null, the sender is null and not an empty object. The five medal columns are part of
        // this check, so a medal on its own is enough to create a sender.
        if (! (_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
          final SendMedalInfoBean _tmpMedalInfo;
          // Medal info is null only when all five medal columns are null. Because these columns
          // also appear in the sender check above, a non-null medal always sits inside a non-null
          // sender.
          if (_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg)) {
            _tmpMedalInfo = null;
          } else {
            _tmpMedalInfo = new SendMedalInfoBean();
            // medalId is read as a plain int with no null check. An SQL NULL reads as 0, so a row
            // that has only medalName set ends up with medalId 0.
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
          _tmpSender = new SenderBean();
          if (_cursor.isNull(_cursorIndexOfLastRoomCode)) {
            _tmpSender.setLastRoomCode(null);
          } else {
            _tmpSender.setLastRoomCode(_cursor.getString(_cursorIndexOfLastRoomCode));
          }
          if (_cursor.isNull(_cursorIndexOfLastRoomName)) {
            _tmpSender.setLastRoomName(null);
          } else {
            _tmpSender.setLastRoomName(_cursor.getString(_cursorIndexOfLastRoomName));
          }
          if (_cursor.isNull(_cursorIndexOfRoleCode)) {
            _tmpSender.setRoleCode(null);
          } else {
            _tmpSender.setRoleCode(_cursor.getString(_cursorIndexOfRoleCode));
          }
          // userId and roleId are read as ints with no null check. If only some sender columns are
          // set, the missing ids read as 0.
          _tmpSender.setUserId(_cursor.getInt(_cursorIndexOfUserId_1));
          if (_cursor.isNull(_cursorIndexOfOpenId)) {
            _tmpSender.setOpenId(null);
          } else {
            _tmpSender.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
          }
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpSender.setIconUrl(null);
          } else {
            _tmpSender.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
          }
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpSender.setName(null);
          } else {
            _tmpSender.setName(_cursor.getString(_cursorIndexOfName));
          }
          if (_cursor.isNull(_cursorIndexOfQyUserId)) {
            _tmpSender.setQyUserId(null);
          } else {
            _tmpSender.setQyUserId(_cursor.getString(_cursorIndexOfQyUserId));
          }
          if (_cursor.isNull(_cursorIndexOfNickName)) {
            _tmpSender.setNickName(null);
          } else {
            _tmpSender.setNickName(_cursor.getString(_cursorIndexOfNickName));
          }
          _tmpSender.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
          if (_cursor.isNull(_cursorIndexOfCustomerCode)) {
            _tmpSender.setCustomerCode(null);
          } else {
            _tmpSender.setCustomerCode(_cursor.getString(_cursorIndexOfCustomerCode));
          }
          if (_cursor.isNull(_cursorIndexOfCertNo)) {
            _tmpSender.setCertNo(null);
          } else {
            _tmpSender.setCertNo(_cursor.getString(_cursorIndexOfCertNo));
          }
          _tmpSender.setMedalInfo(_tmpMedalInfo);
        }  else  {
          _tmpSender = null;
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // An evaluator is created if any of score, evaluatorbean_traceId or status is non-null. If
        // all three are null, evaluateVO is left null.
        if (! (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus) )) {
          _tmpEvaluateVO = new MessageBean.EvaluatorBean();
          // score and status are read as ints, so a NULL in either reads as 0 once the evaluator
          // exists.
          _tmpEvaluateVO.setScore(_cursor.getInt(_cursorIndexOfScore));
          if (_cursor.isNull(_cursorIndexOfTraceId_1)) {
            _tmpEvaluateVO.setTraceId(null);
          } else {
            _tmpEvaluateVO.setTraceId(_cursor.getString(_cursorIndexOfTraceId_1));
          }
          _tmpEvaluateVO.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        }  else  {
          _tmpEvaluateVO = null;
        }
        final MessageBean.RelationMsg _tmpRelationMsg;
        // The related message is created if any of its ten columns is non-null. id, kindId and
        // statusId are ints, so a NULL in any of them becomes 0 on an existing object.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfKindId_1) && _cursor.isNull(_cursorIndexOfContent_1) && _cursor.isNull(_cursorIndexOfDetailId_1) && _cursor.isNull(_cursorIndexOfLinkUrl_1) && _cursor.isNull(_cursorIndexOfMedias_1) && _cursor.isNull(_cursorIndexOfTraceId_2) && _cursor.isNull(_cursorIndexOfSendName) && _cursor.isNull(_cursorIndexOfCategoryKey_1) && _cursor.isNull(_cursorIndexOfStatusId) )) {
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMedias_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMedias_1);
          }
          // The converter is handed null when the column is NULL. The value it returns is what
          // gets stored, whatever it does with null.
          _tmpRelationMsg.setMedias(__mediaBeanConverter.stringToObject(_tmp));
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
        }  else  {
          _tmpRelationMsg = null;
        }
        final CardInfo _tmpCardInfo;
        // Card info is created if any of its seventeen cardInfo_* columns is non-null. Otherwise
        // it is null. The btns and chooseInfos strings pass through their own converters.
        if (! (_cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfBiz) && _cursor.isNull(_cursorIndexOfBizCode) && _cursor.isNull(_cursorIndexOfBtnOrientation) && _cursor.isNull(_cursorIndexOfBtns) && _cursor.isNull(_cursorIndexOfChoiceNumType) && _cursor.isNull(_cursorIndexOfChoiceType) && _cursor.isNull(_cursorIndexOfChooseInfos) && _cursor.isNull(_cursorIndexOfClickToast) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfRemainNum) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfToast) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfCardShowType) )) {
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
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfBtns)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfBtns);
          }
          _tmpCardInfo.setBtns(__btnConverter.stringToObject(_tmp_1));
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
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfChooseInfos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfChooseInfos);
          }
          _tmpCardInfo.setChooseInfos(__chooseInfoConverter.stringToObject(_tmp_2));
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
          // remainNum is the only int field in the card, so a NULL there reads as 0.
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
        }  else  {
          _tmpCardInfo = null;
        }
        _result = new MessageBean();
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _result.setPrimaryKey(null);
        } else {
          _result.setPrimaryKey(_cursor.getString(_cursorIndexOfPrimaryKey));
        }
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.setContent(null);
        } else {
          _result.setContent(_cursor.getString(_cursorIndexOfContent));
        }
        // The four time columns are read as longs with no null check, so a NULL time becomes 0.
        _result.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _result.setCheckTimeDesc(_cursor.getLong(_cursorIndexOfCheckTimeDesc));
        _result.setSendUserId(_cursor.getInt(_cursorIndexOfSendUserId));
        // displayUserId keeps NULL as a null Integer. sendUserId, on the line before, turns NULL
        // into 0. Callers can tell "unset" from 0 only for displayUserId.
        if (_cursor.isNull(_cursorIndexOfDisplayUserId)) {
          _result.setDisplayUserId(null);
        } else {
          _result.setDisplayUserId(_cursor.getInt(_cursorIndexOfDisplayUserId));
        }
        _result.setTotalUp(_cursor.getInt(_cursorIndexOfTotalUp));
        _result.setDanKind(_cursor.getInt(_cursorIndexOfDanKind));
        _result.setMarkJiepan(_cursor.getInt(_cursorIndexOfMarkJiepan));
        _result.setKindId(_cursor.getInt(_cursorIndexOfKindId));
        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
          _result.setLinkUrl(null);
        } else {
          _result.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
        }
        if (_cursor.isNull(_cursorIndexOfReadTime)) {
          _result.setReadTime(null);
        } else {
          _result.setReadTime(_cursor.getString(_cursorIndexOfReadTime));
        }
        if (_cursor.isNull(_cursorIndexOfRoomCode)) {
          _result.setRoomCode(null);
        } else {
          _result.setRoomCode(_cursor.getString(_cursorIndexOfRoomCode));
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.setTitle(null);
        } else {
          _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _result.setTraceId(null);
        } else {
          _result.setTraceId(_cursor.getString(_cursorIndexOfTraceId));
        }
        final int _tmpVoted;
        _tmpVoted = _cursor.getInt(_cursorIndexOfVoted);
        // Booleans are stored as integers. Any non-zero value counts as true, so both 1 and 2 read
        // as true, and 0 or NULL reads as false.
        _result.setVoted(_tmpVoted != 0);
        if (_cursor.isNull(_cursorIndexOfDetailId)) {
          _result.setDetailId(null);
        } else {
          _result.setDetailId(_cursor.getString(_cursorIndexOfDetailId));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _result.setCategoryKey(null);
        } else {
          _result.setCategoryKey(_cursor.getString(_cursorIndexOfCategoryKey));
        }
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _result.setThumbCdnUrl(null);
        } else {
          _result.setThumbCdnUrl(_cursor.getString(_cursorIndexOfThumbCdnUrl));
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMedias)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMedias);
        }
        _result.setMedias(__mediaBeanConverter.stringToObject(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMessageMediaVOS)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMessageMediaVOS);
        }
        _result.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEmojiListVOList)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEmojiListVOList);
        }
        _result.setEmojiListVOList(__emojiListConverter.stringToObject(_tmp_5));
        final int _tmpBoolean_evaluate_imageview_one;
        _tmpBoolean_evaluate_imageview_one = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewOne);
        // The five evaluate-image flags follow the same rule: non-zero is true. They are written
        // straight to public fields, with no setter in between.
        _result.boolean_evaluate_imageview_one = _tmpBoolean_evaluate_imageview_one != 0;
        final int _tmpBoolean_evaluate_imageview_tow;
        _tmpBoolean_evaluate_imageview_tow = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewTow);
        _result.boolean_evaluate_imageview_tow = _tmpBoolean_evaluate_imageview_tow != 0;
        final int _tmpBoolean_evaluate_imageview_three;
        _tmpBoolean_evaluate_imageview_three = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewThree);
        _result.boolean_evaluate_imageview_three = _tmpBoolean_evaluate_imageview_three != 0;
        final int _tmpBoolean_evaluate_imageview_four;
        _tmpBoolean_evaluate_imageview_four = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFour);
        _result.boolean_evaluate_imageview_four = _tmpBoolean_evaluate_imageview_four != 0;
        final int _tmpBoolean_evaluate_imageview_five;
        _tmpBoolean_evaluate_imageview_five = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFive);
        _result.boolean_evaluate_imageview_five = _tmpBoolean_evaluate_imageview_five != 0;
        // type is written straight to its public field as an int, so a NULL reads as 0.
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIsOpenMoreEmoji;
        _tmpIsOpenMoreEmoji = _cursor.getInt(_cursorIndexOfIsOpenMoreEmoji);
        _result.setOpenMoreEmoji(_tmpIsOpenMoreEmoji != 0);
        _result.setRelationMsgId(_cursor.getInt(_cursorIndexOfRelationMsgId));
        final int _tmpRoomComment;
        _tmpRoomComment = _cursor.getInt(_cursorIndexOfRoomComment);
        _result.setRoomComment(_tmpRoomComment != 0);
        _result.setMessageVersion(_cursor.getInt(_cursorIndexOfMessageVersion));
        if (_cursor.isNull(_cursorIndexOfRoomOpenId)) {
          _result.setRoomOpenId(null);
        } else {
          _result.setRoomOpenId(_cursor.getString(_cursorIndexOfRoomOpenId));
        }
        final int _tmpIsPushMessage;
        _tmpIsPushMessage = _cursor.getInt(_cursorIndexOfIsPushMessage);
        _result.setPushMessage(_tmpIsPushMessage != 0);
        _result.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _result.setPosition(null);
        } else {
          _result.setPosition(_cursor.getString(_cursorIndexOfPosition));
        }
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _result.setTips(null);
        } else {
          _result.setTips(_cursor.getString(_cursorIndexOfTips));
        }
        _result.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAtUserInfos)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAtUserInfos);
        }
        // atUserInfos goes through its converter. As with the other converted columns, a NULL
        // column passes null to the converter.
        _result.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_6));
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _result.setRoomId(null);
        } else {
          _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        }
        // The nested objects were built before _result and are attached last. Each one is either
        // fully populated or null, following the checks above.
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
      // release hands the RoomSQLiteQuery back to Room's pool, so _statement must not be used
      // after this line.
      _statement.release();
    }
  }
}
