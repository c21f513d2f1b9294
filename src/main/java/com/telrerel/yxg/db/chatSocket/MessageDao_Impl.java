package com.telrerel.yxg.db.chatSocket;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;

/**
 * Maps MessageBean to rows of the message_data table. Each statement below is built once per
 * instance and bound on every call, so each bind position must stay in step with the column list
 * in its query string.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * One converter instance serves both the insert bind and the update bind. It turns the message's
   * media list, its media VO list and the relation message's media list into the text stored in
   * columns 23, 24 and 71.
   */
  private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();

  private final EmojiListConverter __emojiListConverter = new EmojiListConverter();

  private final AtInfoConverter __atInfoConverter = new AtInfoConverter();

  private final BtnConverter __btnConverter = new BtnConverter();

  private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageBean> __insertionAdapterOfMessageBean;

  private final EntityDeletionOrUpdateAdapter<MessageBean> __deletionAdapterOfMessageBean;

  private final EntityDeletionOrUpdateAdapter<MessageBean> __updateAdapterOfMessageBean;

  /**
   * Each SharedSQLiteStatement holds one compiled statement that is reused across calls rather
   * than being prepared again each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageVersion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageTotalUp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageFormRooId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQuoteMsg;

  /**
   * Nothing runs against the database here. The constructor only ties every adapter and statement
   * to the given database and fixes its SQL text.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on primaryKey or another unique column,
        // then writes the new row. All 92 columns are rewritten, including those bound NULL. The
        // nth column named here takes bind index n, so reordering this list means reordering the
        // bind below.
        return "INSERT OR REPLACE INTO `message_data` (`primaryKey`,`message_id`,`message_content`,`publishTime`,`timestamp`,`publishTimeDesc`,`checkTimeDesc`,`sendUserId`,`displayUserId`,`totalUp`,`danKind`,`markJiepan`,`message_kindId`,`message_linkUrl`,`readTime`,`roomCode`,`title`,`message_traceId`,`voted`,`message_detailId`,`message_categoryKey`,`thumbCdnUrl`,`message_medias`,`messageMediaVOS`,`emojiListVOList`,`boolean_evaluate_imageview_one`,`boolean_evaluate_imageview_tow`,`boolean_evaluate_imageview_three`,`boolean_evaluate_imageview_four`,`boolean_evaluate_imageview_five`,`type`,`isOpenMoreEmoji`,`relationMsgId`,`roomComment`,`messageVersion`,`roomOpenId`,`isPushMessage`,`saveTime`,`position`,`message_userId`,`msgId`,`tips`,`checkStatus`,`atUserInfos`,`search_roomId`,`lastRoomCode`,`lastRoomName`,`roleCode`,`userId`,`openId`,`iconUrl`,`name`,`qyUserId`,`nickName`,`roleId`,`customerCode`,`certNo`,`medalId`,`medalName`,`discussImg`,`achieveImg`,`avatarImg`,`score`,`evaluatorbean_traceId`,`status`,`id`,`kindId`,`content`,`detailId`,`linkUrl`,`medias`,`traceId`,`sendName`,`categoryKey`,`statusId`,`cardInfo_access`,`cardInfo_biz`,`cardInfo_bizCode`,`cardInfo_btnOrientation`,`cardInfo_btns`,`cardInfo_choiceNumType`,`cardInfo_choiceType`,`cardInfo_chooseInfos`,`cardInfo_clickToast`,`cardInfo_id`,`cardInfo_link`,`cardInfo_imageUrl`,`cardInfo_remainNum`,`cardInfo_title`,`cardInfo_toast`,`cardInfo_type`,`cardInfo_cardShowType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        // The message's own id goes to message_id. The unprefixed `id` column at 66 belongs to the
        // relation message, so the two must not be swapped.
        stmt.bindLong(2, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getPublishTime());
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getPublishTimeDesc());
        stmt.bindLong(7, value.getCheckTimeDesc());
        stmt.bindLong(8, value.getSendUserId());
        // displayUserId is a boxed value. It is checked for null first because passing a null
        // straight to bindLong would throw on unboxing.
        if (value.getDisplayUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDisplayUserId());
        }
        stmt.bindLong(10, value.getTotalUp());
        stmt.bindLong(11, value.getDanKind());
        stmt.bindLong(12, value.getMarkJiepan());
        stmt.bindLong(13, value.getKindId());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLinkUrl());
        }
        if (value.getReadTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReadTime());
        }
        if (value.getRoomCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRoomCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getTraceId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTraceId());
        }
        // Booleans are stored as integers. For example, voted true is stored as 1 and false as 0.
        // The same holds for indexes 26–30, 32, 34 and 37.
        final int _tmp;
        _tmp = value.isVoted() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        if (value.getDetailId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDetailId());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategoryKey());
        }
        if (value.getThumbCdnUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getThumbCdnUrl());
        }
        final String _tmp_1;
        // When the converter returns null, NULL is stored. An absent list and a list the converter
        // maps to null therefore look the same in the table.
        _tmp_1 = __mediaBeanConverter.objectToString(value.getMedias());
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __mediaBeanConverter.objectToString(value.getMessageMediaVOS());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __emojiListConverter.objectToString(value.getEmojiListVOList());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.boolean_evaluate_imageview_one ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.boolean_evaluate_imageview_tow ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.boolean_evaluate_imageview_three ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.boolean_evaluate_imageview_four ? 1 : 0;
        stmt.bindLong(29, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.boolean_evaluate_imageview_five ? 1 : 0;
        stmt.bindLong(30, _tmp_8);
        stmt.bindLong(31, value.type);
        final int _tmp_9;
        _tmp_9 = value.isOpenMoreEmoji() ? 1 : 0;
        stmt.bindLong(32, _tmp_9);
        stmt.bindLong(33, value.getRelationMsgId());
        final int _tmp_10;
        _tmp_10 = value.isRoomComment() ? 1 : 0;
        stmt.bindLong(34, _tmp_10);
        stmt.bindLong(35, value.getMessageVersion());
        if (value.getRoomOpenId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRoomOpenId());
        }
        final int _tmp_11;
        _tmp_11 = value.isPushMessage() ? 1 : 0;
        stmt.bindLong(37, _tmp_11);
        stmt.bindLong(38, value.getSaveTime());
        if (value.getPosition() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPosition());
        }
        // The message's own userId goes to message_userId (40). The sender's userId goes to the
        // unprefixed `userId` column (49).
        stmt.bindLong(40, value.getUserId());
        stmt.bindLong(41, value.getMsgId());
        if (value.getTips() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTips());
        }
        stmt.bindLong(43, value.getCheckStatus());
        final String _tmp_12;
        _tmp_12 = __atInfoConverter.objectToString(value.getAtUserInfos());
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_12);
        }
        // getRoomId is stored under the column search_roomId, not roomCode (16) or roomOpenId
        // (36).
        if (value.getRoomId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRoomId());
        }
        // The sender fills 46–62, with its medal info nested in 58–62. When the sender is null,
        // all 17 slots are NULL, including numeric userId (49) and roleId (55). NULL there
        // therefore means no sender, while a present sender with userId 0 stores 0.
        final SenderBean _tmpSender = value.getSender();
        if (_tmpSender != null) {
          if (_tmpSender.getLastRoomCode() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpSender.getLastRoomCode());
          }
          if (_tmpSender.getLastRoomName() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpSender.getLastRoomName());
          }
          if (_tmpSender.getRoleCode() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpSender.getRoleCode());
          }
          stmt.bindLong(49, _tmpSender.getUserId());
          if (_tmpSender.getOpenId() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpSender.getOpenId());
          }
          if (_tmpSender.getIconUrl() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpSender.getIconUrl());
          }
          if (_tmpSender.getName() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpSender.getName());
          }
          if (_tmpSender.getQyUserId() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpSender.getQyUserId());
          }
          if (_tmpSender.getNickName() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpSender.getNickName());
          }
          stmt.bindLong(55, _tmpSender.getRoleId());
          if (_tmpSender.getCustomerCode() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpSender.getCustomerCode());
          }
          if (_tmpSender.getCertNo() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpSender.getCertNo());
          }
          // Medal info is reached only through a sender. A sender without medal info leaves 58–62
          // NULL but still stores its own fields in 46–57.
          final SendMedalInfoBean _tmpMedalInfo = _tmpSender.getMedalInfo();
          if (_tmpMedalInfo != null) {
            stmt.bindLong(58, _tmpMedalInfo.getMedalId());
            if (_tmpMedalInfo.getMedalName() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, _tmpMedalInfo.getMedalName());
            }
            if (_tmpMedalInfo.getDiscussImg() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmpMedalInfo.getDiscussImg());
            }
            if (_tmpMedalInfo.getAchieveImg() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpMedalInfo.getAchieveImg());
            }
            if (_tmpMedalInfo.getAvatarImg() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpMedalInfo.getAvatarImg());
            }
          } else {
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
          }
        } else {
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
        }
        // evaluateVO is read from the field directly and fills 63–65. Its traceId goes to
        // evaluatorbean_traceId (64), which is separate from message_traceId (18) and the relation
        // message's traceId (72).
        final MessageBean.EvaluatorBean _tmpEvaluateVO = value.evaluateVO;
        if (_tmpEvaluateVO != null) {
          stmt.bindLong(63, _tmpEvaluateVO.getScore());
          if (_tmpEvaluateVO.getTraceId() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpEvaluateVO.getTraceId());
          }
          stmt.bindLong(65, _tmpEvaluateVO.getStatus());
        } else {
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
        // The relation message fills 66–75. The unprefixed columns id, kindId, content, detailId,
        // linkUrl, medias, traceId, sendName, categoryKey and statusId belong to it. The message's
        // own fields with the same names use the message_ prefix. When it is null, numeric id,
        // kindId and statusId are NULL rather than 0.
        final MessageBean.RelationMsg _tmpRelationMsg = value.getRelationMsg();
        if (_tmpRelationMsg != null) {
          stmt.bindLong(66, _tmpRelationMsg.getId());
          stmt.bindLong(67, _tmpRelationMsg.getKindId());
          if (_tmpRelationMsg.getContent() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpRelationMsg.getContent());
          }
          if (_tmpRelationMsg.getDetailId() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpRelationMsg.getDetailId());
          }
          if (_tmpRelationMsg.getLinkUrl() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindString(70, _tmpRelationMsg.getLinkUrl());
          }
          final String _tmp_13;
          _tmp_13 = __mediaBeanConverter.objectToString(_tmpRelationMsg.getMedias());
          if (_tmp_13 == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmp_13);
          }
          if (_tmpRelationMsg.getTraceId() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmpRelationMsg.getTraceId());
          }
          if (_tmpRelationMsg.getSendName() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindString(73, _tmpRelationMsg.getSendName());
          }
          if (_tmpRelationMsg.getCategoryKey() == null) {
            stmt.bindNull(74);
          } else {
            stmt.bindString(74, _tmpRelationMsg.getCategoryKey());
          }
          stmt.bindLong(75, _tmpRelationMsg.getStatusId());
        } else {
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
        }
        // The card fills 76–92, all under the cardInfo_ prefix. remainNum (88) is its only numeric
        // column and is NULL only when there is no card.
        final CardInfo _tmpCardInfo = value.getCardInfo();
        if (_tmpCardInfo != null) {
          if (_tmpCardInfo.getAccess() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindString(76, _tmpCardInfo.getAccess());
          }
          if (_tmpCardInfo.getBiz() == null) {
            stmt.bindNull(77);
          } else {
            stmt.bindString(77, _tmpCardInfo.getBiz());
          }
          if (_tmpCardInfo.getBizCode() == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindString(78, _tmpCardInfo.getBizCode());
          }
          if (_tmpCardInfo.getBtnOrientation() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindString(79, _tmpCardInfo.getBtnOrientation());
          }
          final String _tmp_14;
          // Buttons and choose infos each go through their own converter and are stored as text. A
          // null result is stored as NULL, as with the other converters.
          _tmp_14 = __btnConverter.objectToString(_tmpCardInfo.getBtns());
          if (_tmp_14 == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindString(80, _tmp_14);
          }
          if (_tmpCardInfo.getChoiceNumType() == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindString(81, _tmpCardInfo.getChoiceNumType());
          }
          if (_tmpCardInfo.getChoiceType() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindString(82, _tmpCardInfo.getChoiceType());
          }
          final String _tmp_15;
          _tmp_15 = __chooseInfoConverter.objectToString(_tmpCardInfo.getChooseInfos());
          if (_tmp_15 == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindString(83, _tmp_15);
          }
          if (_tmpCardInfo.getClickToast() == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindString(84, _tmpCardInfo.getClickToast());
          }
          if (_tmpCardInfo.getId() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindString(85, _tmpCardInfo.getId());
          }
          if (_tmpCardInfo.getLink() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindString(86, _tmpCardInfo.getLink());
          }
          if (_tmpCardInfo.getImageUrl() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindString(87, _tmpCardInfo.getImageUrl());
          }
          stmt.bindLong(88, _tmpCardInfo.getRemainNum());
          if (_tmpCardInfo.getTitle() == null) {
            stmt.bindNull(89);
          } else {
            stmt.bindString(89, _tmpCardInfo.getTitle());
          }
          if (_tmpCardInfo.getToast() == null) {
            stmt.bindNull(90);
          } else {
            stmt.bindString(90, _tmpCardInfo.getToast());
          }
          if (_tmpCardInfo.getType() == null) {
            stmt.bindNull(91);
          } else {
            stmt.bindString(91, _tmpCardInfo.getType());
          }
          if (_tmpCardInfo.getCardShowType() == null) {
            stmt.bindNull(92);
          } else {
            stmt.bindString(92, _tmpCardInfo.getCardShowType());
          }
        } else {
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
          stmt.bindNull(89);
          stmt.bindNull(90);
          stmt.bindNull(91);
          stmt.bindNull(92);
        }
      }
    };
    // Rows are matched on primaryKey alone. Every other field of the passed bean is ignored.
    this.__deletionAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_data` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // A null primary key binds NULL. `primaryKey` = NULL is never true in SQL, so such a bean
        // deletes nothing.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // All 92 columns are set from the bean, and the 93rd placeholder selects the row by
        // primaryKey. OR REPLACE means that if the new values clash with another row on a unique
        // column, that other row is removed so this update can go through.
        return "UPDATE OR REPLACE `message_data` SET `primaryKey` = ?,`message_id` = ?,`message_content` = ?,`publishTime` = ?,`timestamp` = ?,`publishTimeDesc` = ?,`checkTimeDesc` = ?,`sendUserId` = ?,`displayUserId` = ?,`totalUp` = ?,`danKind` = ?,`markJiepan` = ?,`message_kindId` = ?,`message_linkUrl` = ?,`readTime` = ?,`roomCode` = ?,`title` = ?,`message_traceId` = ?,`voted` = ?,`message_detailId` = ?,`message_categoryKey` = ?,`thumbCdnUrl` = ?,`message_medias` = ?,`messageMediaVOS` = ?,`emojiListVOList` = ?,`boolean_evaluate_imageview_one` = ?,`boolean_evaluate_imageview_tow` = ?,`boolean_evaluate_imageview_three` = ?,`boolean_evaluate_imageview_four` = ?,`boolean_evaluate_imageview_five` = ?,`type` = ?,`isOpenMoreEmoji` = ?,`relationMsgId` = ?,`roomComment` = ?,`messageVersion` = ?,`roomOpenId` = ?,`isPushMessage` = ?,`saveTime` = ?,`position` = ?,`message_userId` = ?,`msgId` = ?,`tips` = ?,`checkStatus` = ?,`atUserInfos` = ?,`search_roomId` = ?,`lastRoomCode` = ?,`lastRoomName` = ?,`roleCode` = ?,`userId` = ?,`openId` = ?,`iconUrl` = ?,`name` = ?,`qyUserId` = ?,`nickName` = ?,`roleId` = ?,`customerCode` = ?,`certNo` = ?,`medalId` = ?,`medalName` = ?,`discussImg` = ?,`achieveImg` = ?,`avatarImg` = ?,`score` = ?,`evaluatorbean_traceId` = ?,`status` = ?,`id` = ?,`kindId` = ?,`content` = ?,`detailId` = ?,`linkUrl` = ?,`medias` = ?,`traceId` = ?,`sendName` = ?,`categoryKey` = ?,`statusId` = ?,`cardInfo_access` = ?,`cardInfo_biz` = ?,`cardInfo_bizCode` = ?,`cardInfo_btnOrientation` = ?,`cardInfo_btns` = ?,`cardInfo_choiceNumType` = ?,`cardInfo_choiceType` = ?,`cardInfo_chooseInfos` = ?,`cardInfo_clickToast` = ?,`cardInfo_id` = ?,`cardInfo_link` = ?,`cardInfo_imageUrl` = ?,`cardInfo_remainNum` = ?,`cardInfo_title` = ?,`cardInfo_toast` = ?,`cardInfo_type` = ?,`cardInfo_cardShowType` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        stmt.bindLong(2, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getPublishTime());
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getPublishTimeDesc());
        stmt.bindLong(7, value.getCheckTimeDesc());
        stmt.bindLong(8, value.getSendUserId());
        if (value.getDisplayUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDisplayUserId());
        }
        stmt.bindLong(10, value.getTotalUp());
        stmt.bindLong(11, value.getDanKind());
        stmt.bindLong(12, value.getMarkJiepan());
        stmt.bindLong(13, value.getKindId());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLinkUrl());
        }
        if (value.getReadTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReadTime());
        }
        if (value.getRoomCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRoomCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getTraceId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTraceId());
        }
        final int _tmp;
        _tmp = value.isVoted() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        if (value.getDetailId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDetailId());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategoryKey());
        }
        if (value.getThumbCdnUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getThumbCdnUrl());
        }
        final String _tmp_1;
        _tmp_1 = __mediaBeanConverter.objectToString(value.getMedias());
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __mediaBeanConverter.objectToString(value.getMessageMediaVOS());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __emojiListConverter.objectToString(value.getEmojiListVOList());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.boolean_evaluate_imageview_one ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.boolean_evaluate_imageview_tow ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.boolean_evaluate_imageview_three ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.boolean_evaluate_imageview_four ? 1 : 0;
        stmt.bindLong(29, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.boolean_evaluate_imageview_five ? 1 : 0;
        stmt.bindLong(30, _tmp_8);
        stmt.bindLong(31, value.type);
        final int _tmp_9;
        _tmp_9 = value.isOpenMoreEmoji() ? 1 : 0;
        stmt.bindLong(32, _tmp_9);
        stmt.bindLong(33, value.getRelationMsgId());
        final int _tmp_10;
        _tmp_10 = value.isRoomComment() ? 1 : 0;
        stmt.bindLong(34, _tmp_10);
        stmt.bindLong(35, value.getMessageVersion());
        if (value.getRoomOpenId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRoomOpenId());
        }
        final int _tmp_11;
        _tmp_11 = value.isPushMessage() ? 1 : 0;
        stmt.bindLong(37, _tmp_11);
        stmt.bindLong(38, value.getSaveTime());
        if (value.getPosition() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPosition());
        }
        stmt.bindLong(40, value.getUserId());
        stmt.bindLong(41, value.getMsgId());
        if (value.getTips() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTips());
        }
        stmt.bindLong(43, value.getCheckStatus());
        final String _tmp_12;
        _tmp_12 = __atInfoConverter.objectToString(value.getAtUserInfos());
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_12);
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRoomId());
        }
        final SenderBean _tmpSender = value.getSender();
        if (_tmpSender != null) {
          if (_tmpSender.getLastRoomCode() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpSender.getLastRoomCode());
          }
          if (_tmpSender.getLastRoomName() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpSender.getLastRoomName());
          }
          if (_tmpSender.getRoleCode() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpSender.getRoleCode());
          }
          stmt.bindLong(49, _tmpSender.getUserId());
          if (_tmpSender.getOpenId() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpSender.getOpenId());
          }
          if (_tmpSender.getIconUrl() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpSender.getIconUrl());
          }
          if (_tmpSender.getName() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpSender.getName());
          }
          if (_tmpSender.getQyUserId() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpSender.getQyUserId());
          }
          if (_tmpSender.getNickName() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpSender.getNickName());
          }
          stmt.bindLong(55, _tmpSender.getRoleId());
          if (_tmpSender.getCustomerCode() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpSender.getCustomerCode());
          }
          if (_tmpSender.getCertNo() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpSender.getCertNo());
          }
          final SendMedalInfoBean _tmpMedalInfo = _tmpSender.getMedalInfo();
          if (_tmpMedalInfo != null) {
            stmt.bindLong(58, _tmpMedalInfo.getMedalId());
            if (_tmpMedalInfo.getMedalName() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, _tmpMedalInfo.getMedalName());
            }
            if (_tmpMedalInfo.getDiscussImg() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmpMedalInfo.getDiscussImg());
            }
            if (_tmpMedalInfo.getAchieveImg() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpMedalInfo.getAchieveImg());
            }
            if (_tmpMedalInfo.getAvatarImg() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpMedalInfo.getAvatarImg());
            }
          } else {
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
          }
        } else {
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO = value.evaluateVO;
        if (_tmpEvaluateVO != null) {
          stmt.bindLong(63, _tmpEvaluateVO.getScore());
          if (_tmpEvaluateVO.getTraceId() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpEvaluateVO.getTraceId());
          }
          stmt.bindLong(65, _tmpEvaluateVO.getStatus());
        } else {
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
        final MessageBean.RelationMsg _tmpRelationMsg = value.getRelationMsg();
        if (_tmpRelationMsg != null) {
          stmt.bindLong(66, _tmpRelationMsg.getId());
          stmt.bindLong(67, _tmpRelationMsg.getKindId());
          if (_tmpRelationMsg.getContent() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpRelationMsg.getContent());
          }
          if (_tmpRelationMsg.getDetailId() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpRelationMsg.getDetailId());
          }
          if (_tmpRelationMsg.getLinkUrl() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindString(70, _tmpRelationMsg.getLinkUrl());
          }
          final String _tmp_13;
          _tmp_13 = __mediaBeanConverter.objectToString(_tmpRelationMsg.getMedias());
          if (_tmp_13 == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmp_13);
          }
          if (_tmpRelationMsg.getTraceId() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmpRelationMsg.getTraceId());
          }
          if (_tmpRelationMsg.getSendName() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindString(73, _tmpRelationMsg.getSendName());
          }
          if (_tmpRelationMsg.getCategoryKey() == null) {
            stmt.bindNull(74);
          } else {
            stmt.bindString(74, _tmpRelationMsg.getCategoryKey());
          }
          stmt.bindLong(75, _tmpRelationMsg.getStatusId());
        } else {
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
        }
        final CardInfo _tmpCardInfo = value.getCardInfo();
        if (_tmpCardInfo != null) {
          if (_tmpCardInfo.getAccess() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindString(76, _tmpCardInfo.getAccess());
          }
          if (_tmpCardInfo.getBiz() == null) {
            stmt.bindNull(77);
          } else {
            stmt.bindString(77, _tmpCardInfo.getBiz());
          }
          if (_tmpCardInfo.getBizCode() == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindString(78, _tmpCardInfo.getBizCode());
          }
          if (_tmpCardInfo.getBtnOrientation() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindString(79, _tmpCardInfo.getBtnOrientation());
          }
          final String _tmp_14;
          _tmp_14 = __btnConverter.objectToString(_tmpCardInfo.getBtns());
          if (_tmp_14 == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindString(80, _tmp_14);
          }
          if (_tmpCardInfo.getChoiceNumType() == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindString(81, _tmpCardInfo.getChoiceNumType());
          }
          if (_tmpCardInfo.getChoiceType() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindString(82, _tmpCardInfo.getChoiceType());
          }
          final String _tmp_15;
          _tmp_15 = __chooseInfoConverter.objectToString(_tmpCardInfo.getChooseInfos());
          if (_tmp_15 == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindString(83, _tmp_15);
          }
          if (_tmpCardInfo.getClickToast() == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindString(84, _tmpCardInfo.getClickToast());
          }
          if (_tmpCardInfo.getId() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindString(85, _tmpCardInfo.getId());
          }
          if (_tmpCardInfo.getLink() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindString(86, _tmpCardInfo.getLink());
          }
          if (_tmpCardInfo.getImageUrl() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindString(87, _tmpCardInfo.getImageUrl());
          }
          stmt.bindLong(88, _tmpCardInfo.getRemainNum());
          if (_tmpCardInfo.getTitle() == null) {
            stmt.bindNull(89);
          } else {
            stmt.bindString(89, _tmpCardInfo.getTitle());
          }
          if (_tmpCardInfo.getToast() == null) {
            stmt.bindNull(90);
          } else {
            stmt.bindString(90, _tmpCardInfo.getToast());
          }
          if (_tmpCardInfo.getType() == null) {
            stmt.bindNull(91);
          } else {
            stmt.bindString(91, _tmpCardInfo.getType());
          }
          if (_tmpCardInfo.getCardShowType() == null) {
            stmt.bindNull(92);
          } else {
            stmt.bindString(92, _tmpCardInfo.getCardShowType());
          }
        } else {
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
          stmt.bindNull(89);
          stmt.bindNull(90);
          stmt.bindNull(91);
          stmt.bindNull(92);
        }
        // The primary key is bound a second time for the WHERE clause. As a result, SET
        // `primaryKey` writes back the same key, and a null key matches no row.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.getPrimaryKey());
        }
      }
    };
    this.__preparedStmtOfUpdateMessageVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is a compare-and-set on the version. Parameters are 1 the new version, 2
        // roomOpenId, 3 the version expected now. For example, (5, room, 4) moves only that room's
        // rows still at 4 to 5 and leaves rows at 3 or 5 alone. Running the same call again
        // changes nothing.
        final String _query = "update message_data SET messageVersion=? where `roomOpenId`=? and `messageVersion`=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageTotalUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // voted and totalUp are written together and keyed by message_id, not primaryKey. Every
        // stored row with that message id changes, whatever room it is in.
        final String _query = "update message_data SET voted=?, totalUp=? where `message_id`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict less-than, so rows whose publishTime equals the cutoff are
        // kept. For example, a cutoff of 1000 removes 999 and keeps 1000.
        final String _query = "delete from message_data where publishTime < (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears every row in message_data.
        final String _query = "delete from message_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageFormRooId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only roomOpenId is matched. A NULL argument matches no row.
        final String _query = "delete from message_data where `roomOpenId`=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both room code and message id must match. A row with the same message id in another room
        // stays.
        final String _query = "delete from message_data where `roomCode`=? and `message_id`=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuoteMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the statusId column changes, which the bind fills from the relation message at
        // index 75. The value 9 is fixed in the SQL, and the parameters are 1 roomCode and 2
        // message_id. Rows with no relation message also get statusId 9, while their other
        // relation columns stay NULL.
        final String _query = "update message_data set statusId = 9 where `roomCode`=? and `message_id`=?";
        return _query;
      }
    };
  }
}
