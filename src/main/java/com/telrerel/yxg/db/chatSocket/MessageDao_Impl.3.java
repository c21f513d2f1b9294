package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;

/**
 * Reads rows of the message_data table into MessageBean objects. Embedded sender, medal,
 * evaluation, related-message and card data are stored as flattened columns of the same row.
 * List-valued fields are stored as strings and rebuilt through the converters below.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * Each converter is created once per instance and reused for every row this instance reads.
   */
  private final BtnConverter __btnConverter = new BtnConverter();

  private final AtInfoConverter __atInfoConverter = new AtInfoConverter();

  private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();

  private final EmojiListConverter __emojiListConverter = new EmojiListConverter();

  private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();

  /**
   * The database every query of this instance runs against.
   */
  private final RoomDatabase __db;

  @Override
  public MessageBean getLoginMessage(String roomOpenId, boolean isPush) {
    // The query returns the single row with the largest checkTimeDesc for this room and push flag.
    // If two rows tie on checkTimeDesc, the SQL does not fix which one is returned. "select *from"
    // is accepted by SQLite without a space.
    final String _sql = "select *from message_data where `roomOpenId`=? and `isPushMessage`=? order by checkTimeDesc desc limit 1";
    // The statement comes from a shared pool and is sized for exactly two bind arguments. It is
    // handed back in the finally block and must not be touched after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null roomOpenId is bound as SQL NULL, and `roomOpenId`=NULL is never true in SQL. So a
    // null argument always matches no row and the method returns null, even if rows with a NULL
    // roomOpenId exist.
    if (roomOpenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomOpenId);
    }
    // The second placeholder in the SQL is the push flag, so the binding order must follow the
    // order of the ? marks in the query.
    _argIndex = 2;
    // The flag is bound as 1 or 0 to match how isPushMessage is read back below, where any
    // non-zero value means true. Binding any other representation would stop rows from matching.
    _statement.bindLong(_argIndex, isPush ? 1 : 0);
    // This throws if called while a suspending transaction is open on this database. The method
    // performs a blocking read.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed. Once started, the query runs to completion on the calling
    // thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before any row is read. getColumnIndexOrThrow throws
      // if a name is missing from the result, so renaming a column in the entity without updating
      // these names fails here rather than silently reading the wrong data.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      // The message's own id is read from "message_id". The plain "id" column belongs to the
      // embedded RelationMsg. The prefixes keep top-level and embedded fields with the same Java
      // name apart in one table.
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
      final int _cursorIndexOfOne = CursorUtil.getColumnIndexOrThrow(_cursor, "boolean_evaluate_imageview_one");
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
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfAtUserInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserInfos");
      // The column is named "search_roomId" but feeds setRoomId on the message.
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
      // Three separate trace id columns exist: "message_traceId" for the message,
      // "evaluatorbean_traceId" for the evaluation, and "traceId" for the related message. Each
      // must map to its own field.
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
      // This stays null unless a row is found. Callers must handle a null result.
      final MessageBean _result;
      // An empty result leaves moveToFirst false, and the method returns null instead of throwing.
      // Only the first row is read, matching the limit 1 in the query.
      if(_cursor.moveToFirst()) {
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final int _tmpId;
        // Primitive int and long columns are read without an isNull check. A NULL stored in them
        // cannot come back as null on the bean.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpPublishTimeDesc;
        _tmpPublishTimeDesc = _cursor.getLong(_cursorIndexOfPublishTimeDesc);
        final long _tmpCheckTimeDesc;
        _tmpCheckTimeDesc = _cursor.getLong(_cursorIndexOfCheckTimeDesc);
        final int _tmpSendUserId;
        _tmpSendUserId = _cursor.getInt(_cursorIndexOfSendUserId);
        // displayUserId is the only top-level numeric field kept as a boxed Integer. It alone
        // preserves a stored NULL as null.
        final Integer _tmpDisplayUserId;
        if (_cursor.isNull(_cursorIndexOfDisplayUserId)) {
          _tmpDisplayUserId = null;
        } else {
          _tmpDisplayUserId = _cursor.getInt(_cursorIndexOfDisplayUserId);
        }
        final int _tmpTotalUp;
        _tmpTotalUp = _cursor.getInt(_cursorIndexOfTotalUp);
        final int _tmpDanKind;
        _tmpDanKind = _cursor.getInt(_cursorIndexOfDanKind);
        final int _tmpMarkJiepan;
        _tmpMarkJiepan = _cursor.getInt(_cursorIndexOfMarkJiepan);
        final int _tmpKindId;
        _tmpKindId = _cursor.getInt(_cursorIndexOfKindId);
        final String _tmpLinkUrl;
        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        }
        final String _tmpReadTime;
        if (_cursor.isNull(_cursorIndexOfReadTime)) {
          _tmpReadTime = null;
        } else {
          _tmpReadTime = _cursor.getString(_cursorIndexOfReadTime);
        }
        final String _tmpRoomCode;
        if (_cursor.isNull(_cursorIndexOfRoomCode)) {
          _tmpRoomCode = null;
        } else {
          _tmpRoomCode = _cursor.getString(_cursorIndexOfRoomCode);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpTraceId;
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _tmpTraceId = null;
        } else {
          _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
        }
        final boolean _tmpVoted;
        final int _tmp;
        // Booleans are stored as integers, and any non-zero value reads as true. Writers must
        // store 0 for false.
        _tmp = _cursor.getInt(_cursorIndexOfVoted);
        _tmpVoted = _tmp != 0;
        final String _tmpDetailId;
        if (_cursor.isNull(_cursorIndexOfDetailId)) {
          _tmpDetailId = null;
        } else {
          _tmpDetailId = _cursor.getString(_cursorIndexOfDetailId);
        }
        final String _tmpCategoryKey;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategoryKey = null;
        } else {
          _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        final String _tmpThumbCdnUrl;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumbCdnUrl = null;
        } else {
          _tmpThumbCdnUrl = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        // The media, media VO and emoji columns are kept as raw strings here and converted only
        // when the result is assembled. A NULL column reaches the converter as null.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMedias)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMedias);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMessageMediaVOS)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMessageMediaVOS);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEmojiListVOList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEmojiListVOList);
        }
        // The five rating-image flags use the same 0 versus non-zero rule as the other booleans.
        final boolean _tmpBoolean_evaluate_imageview_one;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOne);
        _tmpBoolean_evaluate_imageview_one = _tmp_4 != 0;
        final boolean _tmpBoolean_evaluate_imageview_tow;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewTow);
        _tmpBoolean_evaluate_imageview_tow = _tmp_5 != 0;
        final boolean _tmpBoolean_evaluate_imageview_three;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewThree);
        _tmpBoolean_evaluate_imageview_three = _tmp_6 != 0;
        final boolean _tmpBoolean_evaluate_imageview_four;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFour);
        _tmpBoolean_evaluate_imageview_four = _tmp_7 != 0;
        final boolean _tmpBoolean_evaluate_imageview_five;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewFive);
        _tmpBoolean_evaluate_imageview_five = _tmp_8 != 0;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsOpenMoreEmoji;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfOpenMoreEmoji);
        _tmpIsOpenMoreEmoji = _tmp_9 != 0;
        final int _tmpRelationMsgId;
        _tmpRelationMsgId = _cursor.getInt(_cursorIndexOfRelationMsgId);
        final boolean _tmpRoomComment;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfRoomComment);
        _tmpRoomComment = _tmp_10 != 0;
        final int _tmpMessageVersion;
        _tmpMessageVersion = _cursor.getInt(_cursorIndexOfMessageVersion);
        final String _tmpRoomOpenId;
        if (_cursor.isNull(_cursorIndexOfRoomOpenId)) {
          _tmpRoomOpenId = null;
        } else {
          _tmpRoomOpenId = _cursor.getString(_cursorIndexOfRoomOpenId);
        }
        final boolean _tmpPushMessage;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPushMessage);
        _tmpPushMessage = _tmp_11 != 0;
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpMsgId;
        _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
        final String _tmpTips;
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _tmpTips = null;
        } else {
          _tmpTips = _cursor.getString(_cursorIndexOfTips);
        }
        final int _tmpCheckStatus;
        _tmpCheckStatus = _cursor.getInt(_cursorIndexOfCheckStatus);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAtUserInfos)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAtUserInfos);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        // An embedded object stays null when every one of its columns is null.
        final SenderBean _tmpSender;
        // The sender's medal columns count toward this all-null test. A row that holds only medal
        // data therefore still yields a SenderBean, with its own string fields null and its int
        // fields read as stored.
        if (_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg)) {
          _tmpSender = null;
        } else {
          final SendMedalInfoBean _tmpMedalInfo;
          // The nested medal object follows the same rule inside the sender. It stays null only
          // when all five medal columns are null. If any one is set, medalId is read with getInt
          // and no null check, so a missing id cannot come back as null.
          if (_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg)) {
            _tmpMedalInfo = null;
          } else {
            _tmpMedalInfo = new SendMedalInfoBean();
            final int _tmpMedalId;
            _tmpMedalId = _cursor.getInt(_cursorIndexOfMedalId);
            _tmpMedalInfo.setMedalId(_tmpMedalId);
            final String _tmpMedalName;
            if (_cursor.isNull(_cursorIndexOfMedalName)) {
              _tmpMedalName = null;
            } else {
              _tmpMedalName = _cursor.getString(_cursorIndexOfMedalName);
            }
            _tmpMedalInfo.setMedalName(_tmpMedalName);
            final String _tmpDiscussImg;
            if (_cursor.isNull(_cursorIndexOfDiscussImg)) {
              _tmpDiscussImg = null;
            } else {
              _tmpDiscussImg = _cursor.getString(_cursorIndexOfDiscussImg);
            }
            _tmpMedalInfo.setDiscussImg(_tmpDiscussImg);
            final String _tmpAchieveImg;
            if (_cursor.isNull(_cursorIndexOfAchieveImg)) {
              _tmpAchieveImg = null;
            } else {
              _tmpAchieveImg = _cursor.getString(_cursorIndexOfAchieveImg);
            }
            _tmpMedalInfo.setAchieveImg(_tmpAchieveImg);
            final String _tmpAvatarImg;
            if (_cursor.isNull(_cursorIndexOfAvatarImg)) {
              _tmpAvatarImg = null;
            } else {
              _tmpAvatarImg = _cursor.getString(_cursorIndexOfAvatarImg);
            }
            _tmpMedalInfo.setAvatarImg(_tmpAvatarImg);
          }
          // The sender is created only after its medal object is resolved. The medal is attached
          // at the end of this block.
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
          final int _tmpUserId_1;
          _tmpUserId_1 = _cursor.getInt(_cursorIndexOfUserId_1);
          _tmpSender.setUserId(_tmpUserId_1);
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
          final int _tmpRoleId;
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
          _tmpSender.setRoleId(_tmpRoleId);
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
          // The medal object, or null, is attached after the sender's scalar fields are set. A
          // sender built from a row without medal data carries a null medal.
          _tmpSender.setMedalInfo(_tmpMedalInfo);
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // The evaluation object is null only when score, trace id and status are all null. If only
        // the trace id is set, score and status are still read with getInt, which has no null
        // check, so their stored NULLs cannot surface as null.
        if (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus)) {
          _tmpEvaluateVO = null;
        } else {
          _tmpEvaluateVO = new MessageBean.EvaluatorBean();
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          _tmpEvaluateVO.setScore(_tmpScore);
          final String _tmpTraceId_1;
          if (_cursor.isNull(_cursorIndexOfTraceId_1)) {
            _tmpTraceId_1 = null;
          } else {
            _tmpTraceId_1 = _cursor.getString(_cursorIndexOfTraceId_1);
          }
          _tmpEvaluateVO.setTraceId(_tmpTraceId_1);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _tmpEvaluateVO.setStatus(_tmpStatus);
        }
        final MessageBean.RelationMsg _tmpRelationMsg;
        // The related message is null only when all ten of its columns are null. Its id, kindId
        // and statusId are plain ints read without a null check. A related message with only text
        // fields set therefore still carries numeric values from getInt.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfKindId_1) && _cursor.isNull(_cursorIndexOfContent_1) && _cursor.isNull(_cursorIndexOfDetailId_1) && _cursor.isNull(_cursorIndexOfLinkUrl_1) && _cursor.isNull(_cursorIndexOfMedias_1) && _cursor.isNull(_cursorIndexOfTraceId_2) && _cursor.isNull(_cursorIndexOfSendName) && _cursor.isNull(_cursorIndexOfCategoryKey_1) && _cursor.isNull(_cursorIndexOfStatusId)) {
          _tmpRelationMsg = null;
        } else {
          _tmpRelationMsg = new MessageBean.RelationMsg();
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
          _tmpRelationMsg.setId(_tmpId_1);
          final int _tmpKindId_1;
          _tmpKindId_1 = _cursor.getInt(_cursorIndexOfKindId_1);
          _tmpRelationMsg.setKindId(_tmpKindId_1);
          final String _tmpContent_1;
          if (_cursor.isNull(_cursorIndexOfContent_1)) {
            _tmpContent_1 = null;
          } else {
            _tmpContent_1 = _cursor.getString(_cursorIndexOfContent_1);
          }
          _tmpRelationMsg.setContent(_tmpContent_1);
          final String _tmpDetailId_1;
          if (_cursor.isNull(_cursorIndexOfDetailId_1)) {
            _tmpDetailId_1 = null;
          } else {
            _tmpDetailId_1 = _cursor.getString(_cursorIndexOfDetailId_1);
          }
          _tmpRelationMsg.setDetailId(_tmpDetailId_1);
          final String _tmpLinkUrl_1;
          if (_cursor.isNull(_cursorIndexOfLinkUrl_1)) {
            _tmpLinkUrl_1 = null;
          } else {
            _tmpLinkUrl_1 = _cursor.getString(_cursorIndexOfLinkUrl_1);
          }
          _tmpRelationMsg.setLinkUrl(_tmpLinkUrl_1);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfMedias_1)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfMedias_1);
          }
          // The related message's medias use the same converter instance as the top-level medias.
          // Both columns must therefore hold the same serialized format.
          _tmpRelationMsg.setMedias(this.__mediaBeanConverter.stringToObject(_tmp_13));
          final String _tmpTraceId_2;
          if (_cursor.isNull(_cursorIndexOfTraceId_2)) {
            _tmpTraceId_2 = null;
          } else {
            _tmpTraceId_2 = _cursor.getString(_cursorIndexOfTraceId_2);
          }
          _tmpRelationMsg.setTraceId(_tmpTraceId_2);
          final String _tmpSendName;
          if (_cursor.isNull(_cursorIndexOfSendName)) {
            _tmpSendName = null;
          } else {
            _tmpSendName = _cursor.getString(_cursorIndexOfSendName);
          }
          _tmpRelationMsg.setSendName(_tmpSendName);
          final String _tmpCategoryKey_1;
          if (_cursor.isNull(_cursorIndexOfCategoryKey_1)) {
            _tmpCategoryKey_1 = null;
          } else {
            _tmpCategoryKey_1 = _cursor.getString(_cursorIndexOfCategoryKey_1);
          }
          _tmpRelationMsg.setCategoryKey(_tmpCategoryKey_1);
          final int _tmpStatusId;
          _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
          _tmpRelationMsg.setStatusId(_tmpStatusId);
        }
        final CardInfo _tmpCardInfo;
        // The card is null only when all seventeen cardInfo_ columns are null. remainNum is the
        // card's only int and is read without a null check. The btns and chooseInfos columns hold
        // serialized text that the converters turn back into objects.
        if (_cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfBiz) && _cursor.isNull(_cursorIndexOfBizCode) && _cursor.isNull(_cursorIndexOfBtnOrientation) && _cursor.isNull(_cursorIndexOfBtns) && _cursor.isNull(_cursorIndexOfChoiceNumType) && _cursor.isNull(_cursorIndexOfChoiceType) && _cursor.isNull(_cursorIndexOfChooseInfos) && _cursor.isNull(_cursorIndexOfClickToast) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfRemainNum) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfToast) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfCardShowType)) {
          _tmpCardInfo = null;
        } else {
          _tmpCardInfo = new CardInfo();
          final String _tmpAccess;
          if (_cursor.isNull(_cursorIndexOfAccess)) {
            _tmpAccess = null;
          } else {
            _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
          }
          _tmpCardInfo.setAccess(_tmpAccess);
          final String _tmpBiz;
          if (_cursor.isNull(_cursorIndexOfBiz)) {
            _tmpBiz = null;
          } else {
            _tmpBiz = _cursor.getString(_cursorIndexOfBiz);
          }
          _tmpCardInfo.setBiz(_tmpBiz);
          final String _tmpBizCode;
          if (_cursor.isNull(_cursorIndexOfBizCode)) {
            _tmpBizCode = null;
          } else {
            _tmpBizCode = _cursor.getString(_cursorIndexOfBizCode);
          }
          _tmpCardInfo.setBizCode(_tmpBizCode);
          final String _tmpBtnOrientation;
          if (_cursor.isNull(_cursorIndexOfBtnOrientation)) {
            _tmpBtnOrientation = null;
          } else {
            _tmpBtnOrientation = _cursor.getString(_cursorIndexOfBtnOrientation);
          }
          _tmpCardInfo.setBtnOrientation(_tmpBtnOrientation);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfBtns)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfBtns);
          }
          // The button list is rebuilt from its stored string. A NULL column hands null to the
          // converter.
          _tmpCardInfo.setBtns(this.__btnConverter.stringToObject(_tmp_14));
          final String _tmpChoiceNumType;
          if (_cursor.isNull(_cursorIndexOfChoiceNumType)) {
            _tmpChoiceNumType = null;
          } else {
            _tmpChoiceNumType = _cursor.getString(_cursorIndexOfChoiceNumType);
          }
          _tmpCardInfo.setChoiceNumType(_tmpChoiceNumType);
          final String _tmpChoiceType;
          if (_cursor.isNull(_cursorIndexOfChoiceType)) {
            _tmpChoiceType = null;
          } else {
            _tmpChoiceType = _cursor.getString(_cursorIndexOfChoiceType);
          }
          _tmpCardInfo.setChoiceType(_tmpChoiceType);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfChooseInfos)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfChooseInfos);
          }
          // The choose-info list is rebuilt from its stored string. A NULL column hands null to
          // the converter.
          _tmpCardInfo.setChooseInfos(this.__chooseInfoConverter.stringToObject(_tmp_15));
          final String _tmpClickToast;
          if (_cursor.isNull(_cursorIndexOfClickToast)) {
            _tmpClickToast = null;
          } else {
            _tmpClickToast = _cursor.getString(_cursorIndexOfClickToast);
          }
          _tmpCardInfo.setClickToast(_tmpClickToast);
          final String _tmpId_2;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
          }
          _tmpCardInfo.setId(_tmpId_2);
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          _tmpCardInfo.setLink(_tmpLink);
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpCardInfo.setImageUrl(_tmpImageUrl);
          final int _tmpRemainNum;
          _tmpRemainNum = _cursor.getInt(_cursorIndexOfRemainNum);
          _tmpCardInfo.setRemainNum(_tmpRemainNum);
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTitle_1)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
          }
          _tmpCardInfo.setTitle(_tmpTitle_1);
          final String _tmpToast;
          if (_cursor.isNull(_cursorIndexOfToast)) {
            _tmpToast = null;
          } else {
            _tmpToast = _cursor.getString(_cursorIndexOfToast);
          }
          _tmpCardInfo.setToast(_tmpToast);
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfType_1)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
          }
          _tmpCardInfo.setType(_tmpType_1);
          final String _tmpCardShowType;
          if (_cursor.isNull(_cursorIndexOfCardShowType)) {
            _tmpCardShowType = null;
          } else {
            _tmpCardShowType = _cursor.getString(_cursorIndexOfCardShowType);
          }
          _tmpCardInfo.setCardShowType(_tmpCardShowType);
        }
        // The bean is built only after every column has been read into a local. A failure while
        // reading columns leaves no partly filled result behind.
        _result = new MessageBean();
        _result.setPrimaryKey(_tmpPrimaryKey);
        _result.setId(_tmpId);
        _result.setContent(_tmpContent);
        _result.setPublishTime(_tmpPublishTime);
        _result.setTimestamp(_tmpTimestamp);
        _result.setPublishTimeDesc(_tmpPublishTimeDesc);
        _result.setCheckTimeDesc(_tmpCheckTimeDesc);
        _result.setSendUserId(_tmpSendUserId);
        _result.setDisplayUserId(_tmpDisplayUserId);
        _result.setTotalUp(_tmpTotalUp);
        _result.setDanKind(_tmpDanKind);
        _result.setMarkJiepan(_tmpMarkJiepan);
        _result.setKindId(_tmpKindId);
        _result.setLinkUrl(_tmpLinkUrl);
        _result.setReadTime(_tmpReadTime);
        _result.setRoomCode(_tmpRoomCode);
        _result.setTitle(_tmpTitle);
        _result.setTraceId(_tmpTraceId);
        _result.setVoted(_tmpVoted);
        _result.setDetailId(_tmpDetailId);
        _result.setCategoryKey(_tmpCategoryKey);
        _result.setThumbCdnUrl(_tmpThumbCdnUrl);
        // medias and messageMediaVOS are two separate columns decoded by the same media converter.
        // Each column is converted independently.
        _result.setMedias(this.__mediaBeanConverter.stringToObject(_tmp_1));
        _result.setMessageMediaVOS(this.__mediaBeanConverter.stringToObject(_tmp_2));
        // The emoji list uses its own converter. A NULL column passes null to it.
        _result.setEmojiListVOList(this.__emojiListConverter.stringToObject(_tmp_3));
        // These fields are assigned directly rather than through setters. Renaming them on the
        // bean breaks this mapping at compile time.
        _result.boolean_evaluate_imageview_one = _tmpBoolean_evaluate_imageview_one;
        _result.boolean_evaluate_imageview_tow = _tmpBoolean_evaluate_imageview_tow;
        _result.boolean_evaluate_imageview_three = _tmpBoolean_evaluate_imageview_three;
        _result.boolean_evaluate_imageview_four = _tmpBoolean_evaluate_imageview_four;
        _result.boolean_evaluate_imageview_five = _tmpBoolean_evaluate_imageview_five;
        _result.type = _tmpType;
        _result.setOpenMoreEmoji(_tmpIsOpenMoreEmoji);
        _result.setRelationMsgId(_tmpRelationMsgId);
        _result.setRoomComment(_tmpRoomComment);
        _result.setMessageVersion(_tmpMessageVersion);
        _result.setRoomOpenId(_tmpRoomOpenId);
        _result.setPushMessage(_tmpPushMessage);
        _result.setSaveTime(_tmpSaveTime);
        _result.setPosition(_tmpPosition);
        _result.setUserId(_tmpUserId);
        _result.setMsgId(_tmpMsgId);
        _result.setTips(_tmpTips);
        _result.setCheckStatus(_tmpCheckStatus);
        // The @-user list is decoded only here, from the string read earlier from "atUserInfos".
        _result.setAtUserInfos(this.__atInfoConverter.stringToObject(_tmp_12));
        _result.setRoomId(_tmpRoomId);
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
