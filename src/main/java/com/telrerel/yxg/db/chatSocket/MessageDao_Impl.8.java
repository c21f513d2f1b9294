package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over message_data. Each message is one flat row. Nested beans are stored in their own
 * columns of that row and are rebuilt on read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The database this DAO reads and writes. Every method runs its statements against it.
  private final RoomDatabase __db;

  // Each converter is created once per DAO instance and shared by every call. They turn stored
  // strings back into list and object fields.
  private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();

  private final EmojiListConverter __emojiListConverter = new EmojiListConverter();

  private final AtInfoConverter __atInfoConverter = new AtInfoConverter();

  private final BtnConverter __btnConverter = new BtnConverter();

  private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();

  // Looks up one message by room open id and trace id and rebuilds it, with its nested sender,
  // evaluation, relation message and card, from a single row of message_data.
  @Override
  public MessageBean getEvaluateMessage(final String roomOpenId, final String traceId) {
    final String _sql = "select *from message_data where `roomOpenId`=? and `message_traceId`=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null roomOpenId binds SQL NULL. Since `=` against NULL is never true, the query then
    // matches no row and the method returns null. A null traceId below has the same effect.
    if (roomOpenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomOpenId);
    }
    _argIndex = 2;
    if (traceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, traceId);
    }
    // This check runs before the query is issued, so a call in the wrong transaction context fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so renaming
      // any of these columns breaks this read. The prefixes keep same-named fields apart:
      // message_id, id and cardInfo_id are three different columns, as are message_traceId,
      // evaluatorbean_traceId and traceId.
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
      final MessageBean _result;
      // Only the first matching row is read, and any further rows with the same room and trace id
      // are ignored. No match gives null.
      if(_cursor.moveToFirst()) {
        final SenderBean _tmpSender;
        // The sender is null only when every one of its seventeen columns is NULL, the five medal
        // columns included. So a row whose only non-null sender value is a medal name still gets a
        // sender object, with its other strings null and its ints 0.
        if (!(_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
          final SendMedalInfoBean _tmpMedalInfo;
          // Medal info is built before the sender because the sender holds it. It is null only
          // when all five medal columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
            _tmpMedalInfo = new SendMedalInfoBean();
            // Cursor.getInt returns 0 for NULL. A row with a medal name but no medalId therefore
            // gets medalId 0 rather than a missing value.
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
          } else {
            _tmpMedalInfo = null;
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
          // userId and roleId are read with no null check, so a NULL in either column becomes 0.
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
        } else {
          _tmpSender = null;
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // The evaluation is null only when score, evaluatorbean_traceId and status are all NULL. A
        // row with only a traceId gives an evaluation with score 0 and status 0.
        if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus))) {
          _tmpEvaluateVO = new MessageBean.EvaluatorBean();
          _tmpEvaluateVO.setScore(_cursor.getInt(_cursorIndexOfScore));
          if (_cursor.isNull(_cursorIndexOfTraceId_1)) {
            _tmpEvaluateVO.setTraceId(null);
          } else {
            _tmpEvaluateVO.setTraceId(_cursor.getString(_cursorIndexOfTraceId_1));
          }
          _tmpEvaluateVO.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        } else {
          _tmpEvaluateVO = null;
        }
        final MessageBean.RelationMsg _tmpRelationMsg;
        // The relation message is null only when all ten of its columns are NULL. Its id, kindId
        // and statusId turn NULL into 0.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfKindId_1) && _cursor.isNull(_cursorIndexOfContent_1) && _cursor.isNull(_cursorIndexOfDetailId_1) && _cursor.isNull(_cursorIndexOfLinkUrl_1) && _cursor.isNull(_cursorIndexOfMedias_1) && _cursor.isNull(_cursorIndexOfTraceId_2) && _cursor.isNull(_cursorIndexOfSendName) && _cursor.isNull(_cursorIndexOfCategoryKey_1) && _cursor.isNull(_cursorIndexOfStatusId))) {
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
          // The converter receives null when the column is NULL. Whatever it returns for null
          // becomes the field value.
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
        } else {
          _tmpRelationMsg = null;
        }
        final CardInfo _tmpCardInfo;
        // The card is null only when all seventeen cardInfo_ columns are NULL. remainNum is its
        // only int and reads NULL as 0.
        if (!(_cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfBiz) && _cursor.isNull(_cursorIndexOfBizCode) && _cursor.isNull(_cursorIndexOfBtnOrientation) && _cursor.isNull(_cursorIndexOfBtns) && _cursor.isNull(_cursorIndexOfChoiceNumType) && _cursor.isNull(_cursorIndexOfChoiceType) && _cursor.isNull(_cursorIndexOfChooseInfos) && _cursor.isNull(_cursorIndexOfClickToast) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfRemainNum) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfToast) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfCardShowType))) {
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
        } else {
          _tmpCardInfo = null;
        }
        // The message itself is built last, and the nested objects made above are attached to it
        // at the end.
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
        _result.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
        _result.setCheckTimeDesc(_cursor.getLong(_cursorIndexOfCheckTimeDesc));
        _result.setSendUserId(_cursor.getInt(_cursorIndexOfSendUserId));
        // displayUserId is the only top-level int that keeps NULL as null. sendUserId, totalUp,
        // kindId and the other ints turn NULL into 0.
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
        final boolean _tmpVoted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVoted);
        // Flags are stored as integers and any nonzero value reads as true, so 1, 2 or -1 all give
        // true. NULL reads as 0 and gives false.
        _tmpVoted = _tmp_3 != 0;
        _result.setVoted(_tmpVoted);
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
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedias)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedias);
        }
        _result.setMedias(__mediaBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfMessageMediaVOS)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfMessageMediaVOS);
        }
        // messageMediaVOS goes through the same media converter as message_medias, so both columns
        // must hold the same stored form.
        _result.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEmojiListVOList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEmojiListVOList);
        }
        _result.setEmojiListVOList(__emojiListConverter.stringToObject(_tmp_6));
        final boolean _tmpBoolean_evaluate_imageview_one;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewOne);
        _tmpBoolean_evaluate_imageview_one = _tmp_7 != 0;
        _result.boolean_evaluate_imageview_one = _tmpBoolean_evaluate_imageview_one;
        final boolean _tmpBoolean_evaluate_imageview_tow;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewTow);
        _tmpBoolean_evaluate_imageview_tow = _tmp_8 != 0;
        _result.boolean_evaluate_imageview_tow = _tmpBoolean_evaluate_imageview_tow;
        final boolean _tmpBoolean_evaluate_imageview_three;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewThree);
        _tmpBoolean_evaluate_imageview_three = _tmp_9 != 0;
        _result.boolean_evaluate_imageview_three = _tmpBoolean_evaluate_imageview_three;
        final boolean _tmpBoolean_evaluate_imageview_four;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFour);
        _tmpBoolean_evaluate_imageview_four = _tmp_10 != 0;
        _result.boolean_evaluate_imageview_four = _tmpBoolean_evaluate_imageview_four;
        final boolean _tmpBoolean_evaluate_imageview_five;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFive);
        _tmpBoolean_evaluate_imageview_five = _tmp_11 != 0;
        _result.boolean_evaluate_imageview_five = _tmpBoolean_evaluate_imageview_five;
        // type is written straight to the field, like the five evaluate flags above, rather than
        // through a setter.
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsOpenMoreEmoji;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpenMoreEmoji);
        _tmpIsOpenMoreEmoji = _tmp_12 != 0;
        _result.setOpenMoreEmoji(_tmpIsOpenMoreEmoji);
        _result.setRelationMsgId(_cursor.getInt(_cursorIndexOfRelationMsgId));
        final boolean _tmpRoomComment;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfRoomComment);
        _tmpRoomComment = _tmp_13 != 0;
        _result.setRoomComment(_tmpRoomComment);
        _result.setMessageVersion(_cursor.getInt(_cursorIndexOfMessageVersion));
        if (_cursor.isNull(_cursorIndexOfRoomOpenId)) {
          _result.setRoomOpenId(null);
        } else {
          _result.setRoomOpenId(_cursor.getString(_cursorIndexOfRoomOpenId));
        }
        final boolean _tmpIsPushMessage;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsPushMessage);
        _tmpIsPushMessage = _tmp_14 != 0;
        _result.setPushMessage(_tmpIsPushMessage);
        // saveTime is read as a long, and NULL becomes 0.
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
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAtUserInfos)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAtUserInfos);
        }
        _result.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_15));
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _result.setRoomId(null);
        } else {
          _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        }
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

  // Deletes the messages in room roomCode whose message_id is in ids and returns how many rows
  // were removed.
  @Override
  public int deleteMsgList(final String roomCode, final List<Integer> ids) {
    // This check runs before the statement is compiled. A call made in the wrong transaction
    // context fails with nothing done.
    __db.assertNotSuspendingTransaction();
    // The SQL text is built on each call because the number of ? marks follows ids.size(). For ids
    // [5, 7] it ends in "in (?,?)", roomCode binds to index 1 and the ids to 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from message_data where `roomCode`=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and `message_id` in (");
    // ids must not be null, or size() throws before anything runs. An empty list gives "in ()",
    // which SQLite accepts and matches against no row, so 0 is returned.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null roomCode binds NULL, so `roomCode`=? matches no row and nothing is deleted.
    if (roomCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomCode);
    }
    _argIndex = 2;
    for (Integer _item : ids) {
      // A null element still uses up one placeholder. It binds NULL, which never equals a
      // message_id, so it matches nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement runs inside a transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Marking success must come before endTransaction in the finally block. Without it the
      // delete would be rolled back even though the count is returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Marks the listed messages in room roomCode rather than removing them. Every matching row gets
  // statusId 9, and the number of changed rows is returned.
  @Override
  public int updateQuoteMsgList(final String roomCode, final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update message_data set statusId = 9 where `roomCode`=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and `message_id` in (");
    // The placeholder, null and empty-list rules are the same as in deleteMsgList. For ids [3] the
    // text ends in "in (?)", with roomCode at index 1 and 3 at index 2.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (roomCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomCode);
    }
    _argIndex = 2;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The same commit-or-roll-back pattern as in deleteMsgList applies, so a failed update leaves
    // no row changed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every converter this class uses is created in its own fields
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
