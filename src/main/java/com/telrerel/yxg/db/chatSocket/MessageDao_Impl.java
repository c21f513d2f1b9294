/*
 * Persists chat messages in the message_data table through Room and rebuilds them as MessageBean
 * objects. Writes go through three entity adapters (insert or replace, delete by primaryKey,
 * update or replace by primaryKey), seven reusable statements for narrow updates and deletes, and
 * two list methods whose SQL is assembled per call because the IN list grows with the input. Each
 * write runs in its own transaction on the shared RoomDatabase. Reads bind arguments into a pooled
 * query, find columns by name, and turn each row into a fresh MessageBean whose nested objects
 * exist only when some of their columns hold values.
 */
package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps MessageBean to rows of the message_data table. Each statement below is built once per
 * instance and bound on every call, so each bind position must stay in step with the column list
 * in its query string. Reads rebuild the embedded sender, medal, evaluation, related-message and
 * card data from the flattened columns of the same row; list-valued fields are stored as strings
 * and rebuilt through the converters below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Serializes media lists into the string stored in a single column and parses them back on
  // reads. One instance serves message_medias, messageMediaVOS and the related message's
  // unprefixed medias column. Any change to its string format therefore affects all three columns
  // at once, and strings already stored under the old format still reach stringToObject on the
  // next read.
  private final MediaBeanConverter __mediaBeanConverter = new MediaBeanConverter();

  // Converts the emoji list to and from the emojiListVOList column. Insert and update call
  // objectToString on the way in, and every read method calls stringToObject on the way out. When
  // the column is NULL, the read methods pass a null string to stringToObject rather than skipping
  // the call.
  private final EmojiListConverter __emojiListConverter = new EmojiListConverter();

  // Converts the at-user list for the atUserInfos column. Like the other four converters it is
  // created per DAO instance in this field initializer, which is why getRequiredConverters at the
  // bottom can return an empty list.
  private final AtInfoConverter __atInfoConverter = new AtInfoConverter();

  // Converts the card's button list for cardInfo_btns. It is only called when the card object is
  // present on write, or when at least one card column is non-NULL on read. Otherwise the column
  // stays NULL and no conversion happens in either direction.
  private final BtnConverter __btnConverter = new BtnConverter();

  // Converts the card's choice list for cardInfo_chooseInfos. It follows the same presence rule as
  // the button converter: with no card there is no call, and the column is bound NULL along with
  // the other sixteen card columns.
  private final ChooseInfoConverter __chooseInfoConverter = new ChooseInfoConverter();

  // Database that every adapter and shared statement is compiled against. Each write method opens
  // and ends a transaction on it. The read methods query it through DBUtil.query without opening a
  // transaction of their own.
  private final RoomDatabase __db;

  // Adapter behind insert. Its column list fixes bind positions 1 to 92, and the update adapter's
  // SET list repeats that order. Adding or moving a column therefore means changing both query
  // strings, both bind methods and all six read methods together.
  private final EntityInsertionAdapter<MessageBean> __insertionAdapterOfMessageBean;

  // Adapter behind delete. It matches on primaryKey alone, so every other field of the passed
  // MessageBean is ignored, and a stale copy of a message still removes the stored row.
  private final EntityDeletionOrUpdateAdapter<MessageBean> __deletionAdapterOfMessageBean;

  // Adapter behind update. It rewrites all 92 columns from the passed object, so any field still
  // at its default in that object overwrites the stored value instead of leaving it untouched.
  private final EntityDeletionOrUpdateAdapter<MessageBean> __updateAdapterOfMessageBean;

  // Reusable statement for updateMessageVersion. It is acquired and released around each call so
  // that the compiled SQL can be reused instead of compiled again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageVersion;

  // Reusable statement for updateMessageTotalUp, which writes voted and totalUp in a single
  // UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageTotalUp;

  // Reusable statement for deleteList, the purge of rows by publishTime across all rooms.
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  // Reusable statement for deleteAll. It has no placeholders, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleteMessageFormRooId, which clears one room matched on roomOpenId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageFormRooId;

  // Reusable statement for deleteMessage, which removes messages identified by roomCode together
  // with message_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  // Reusable statement for updateQuoteMsg, the single-message form of updateQuoteMsgList. The list
  // form compiles its own statement on each call because its placeholder count changes with the
  // list size.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuoteMsg;

  // Wires every adapter and reusable statement to the given database. Each one only supplies its
  // SQL text through createQuery. Compiling happens later, when a statement is first acquired, so
  // constructing this DAO compiles no SQL.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery gives the statement text and bind fills it for one MessageBean.
    // insert drives it once for each object passed in.
    this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
      // INSERT OR REPLACE means that a new row conflicting with an existing one on the primary
      // key, or on any other unique constraint, makes SQLite delete the old row and insert the new
      // one, so insert also works as an upsert. The backticked column list is the contract for
      // bind below: the n-th name receives position n.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_data` (`primaryKey`,`message_id`,`message_content`,`publishTime`,`timestamp`,`publishTimeDesc`,`checkTimeDesc`,`sendUserId`,`displayUserId`,`totalUp`,`danKind`,`markJiepan`,`message_kindId`,`message_linkUrl`,`readTime`,`roomCode`,`title`,`message_traceId`,`voted`,`message_detailId`,`message_categoryKey`,`thumbCdnUrl`,`message_medias`,`messageMediaVOS`,`emojiListVOList`,`boolean_evaluate_imageview_one`,`boolean_evaluate_imageview_tow`,`boolean_evaluate_imageview_three`,`boolean_evaluate_imageview_four`,`boolean_evaluate_imageview_five`,`type`,`isOpenMoreEmoji`,`relationMsgId`,`roomComment`,`messageVersion`,`roomOpenId`,`isPushMessage`,`saveTime`,`position`,`message_userId`,`msgId`,`tips`,`checkStatus`,`atUserInfos`,`search_roomId`,`lastRoomCode`,`lastRoomName`,`roleCode`,`userId`,`openId`,`iconUrl`,`name`,`qyUserId`,`nickName`,`roleId`,`customerCode`,`certNo`,`medalId`,`medalName`,`discussImg`,`achieveImg`,`avatarImg`,`score`,`evaluatorbean_traceId`,`status`,`id`,`kindId`,`content`,`detailId`,`linkUrl`,`medias`,`traceId`,`sendName`,`categoryKey`,`statusId`,`cardInfo_access`,`cardInfo_biz`,`cardInfo_bizCode`,`cardInfo_btnOrientation`,`cardInfo_btns`,`cardInfo_choiceNumType`,`cardInfo_choiceType`,`cardInfo_chooseInfos`,`cardInfo_clickToast`,`cardInfo_id`,`cardInfo_link`,`cardInfo_imageUrl`,`cardInfo_remainNum`,`cardInfo_title`,`cardInfo_toast`,`cardInfo_type`,`cardInfo_cardShowType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one MessageBean to positions 1 to 92 in the column order above. Nullable references
      // are checked and bound NULL when absent, primitives are always bound, booleans become 1 or
      // 0, and lists pass through their converter. Nested objects are flattened into their own
      // ranges: sender 46 to 57, medal 58 to 62, evaluation 63 to 65, related message 66 to 75,
      // card 76 to 92.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // Position 1 is the primaryKey, the same value the delete and update adapters match on. A
        // null key is bound as NULL instead of throwing.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        // getId fills message_id, the message's own id. Top-level columns that would share a name
        // with a related-message column carry a message_ prefix, such as message_id against id and
        // message_content against content, which keeps them distinct for the by-name lookups in
        // the reads.
        stmt.bindLong(2, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        // The four time values are longs bound as they are. publishTime is what deleteList,
        // queryNewMessage, queryHistoryMessage and getPendReviewMessage compare or sort on, and
        // checkTimeDesc is the only sort key of getLoginMessage.
        stmt.bindLong(4, value.getPublishTime());
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getPublishTimeDesc());
        stmt.bindLong(7, value.getCheckTimeDesc());
        // sendUserId is a primitive and always bound, so a value the object never set is stored as
        // the int default carried by the object, not as NULL.
        stmt.bindLong(8, value.getSendUserId());
        // displayUserId is a boxed Integer, so unlike sendUserId it can be absent. A null value
        // becomes NULL here, and the reads turn NULL back into null rather than a number.
        if (value.getDisplayUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDisplayUserId());
        }
        // totalUp, danKind, markJiepan and kindId are primitive ints bound unconditionally.
        // updateMessageTotalUp can later rewrite totalUp in place without touching the rest of the
        // row.
        stmt.bindLong(10, value.getTotalUp());
        stmt.bindLong(11, value.getDanKind());
        stmt.bindLong(12, value.getMarkJiepan());
        stmt.bindLong(13, value.getKindId());
        // The top-level link goes to message_linkUrl, while position 70 holds the related
        // message's linkUrl. Reads keep the two apart purely by column name.
        if (value.getLinkUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLinkUrl());
        }
        // readTime is stored as a string rather than a number. No query in this class filters or
        // sorts on it.
        if (value.getReadTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReadTime());
        }
        // roomCode is the room key used by deleteMessage, updateQuoteMsg and both list methods,
        // while the read methods filter on roomOpenId at position 36. Nothing here keeps the two
        // columns consistent with each other.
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
        // The message's own traceId lands in message_traceId, the column getEvaluateMessage
        // searches. The evaluation's traceId and the related message's traceId have separate
        // columns at 64 and 72.
        if (value.getTraceId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTraceId());
        }
        // voted is stored as 1 or 0. Reads treat any non-zero value as true, and
        // updateMessageTotalUp writes this column directly with the same 1/0 encoding.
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
        // The media list goes through the media converter. If the converter yields null, the
        // column is bound NULL, and on a later read that NULL is handed to stringToObject as a
        // null string.
        final String _tmp_1;
        _tmp_1 = __mediaBeanConverter.objectToString(value.getMedias());
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_1);
        }
        // messageMediaVOS uses the same converter as medias, so both columns share one string
        // format.
        final String _tmp_2;
        _tmp_2 = __mediaBeanConverter.objectToString(value.getMessageMediaVOS());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        // The emoji list is serialized by its own converter into emojiListVOList, position 25.
        final String _tmp_3;
        _tmp_3 = __emojiListConverter.objectToString(value.getEmojiListVOList());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        // The five evaluation flags are public fields read directly rather than through getters,
        // each stored as 1 or 0 at positions 26 to 30.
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
        // type is another public int field, bound at 31 without a getter.
        stmt.bindLong(31, value.type);
        final int _tmp_9;
        // isOpenMoreEmoji is encoded the same 1/0 way at position 32.
        _tmp_9 = value.isOpenMoreEmoji() ? 1 : 0;
        stmt.bindLong(32, _tmp_9);
        // relationMsgId is a top-level int at 33, stored apart from the related message's own id
        // at 66. Nothing in this class keeps the two values equal.
        stmt.bindLong(33, value.getRelationMsgId());
        final int _tmp_10;
        // roomComment is stored as 1 or 0 at position 34.
        _tmp_10 = value.isRoomComment() ? 1 : 0;
        stmt.bindLong(34, _tmp_10);
        // messageVersion at 35 is matched by queryHistoryMessage and rewritten in bulk by
        // updateMessageVersion.
        stmt.bindLong(35, value.getMessageVersion());
        // roomOpenId at 36 is the room filter of every read method, of updateMessageVersion and of
        // deleteMessageFormRooId. A message stored with a null roomOpenId is never returned by
        // those reads, since an equality comparison with NULL is not true in SQL.
        if (value.getRoomOpenId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRoomOpenId());
        }
        final int _tmp_11;
        // isPushMessage at 37, as 1 or 0, is the flag getLoginMessage matches against its boolean
        // argument.
        _tmp_11 = value.isPushMessage() ? 1 : 0;
        stmt.bindLong(37, _tmp_11);
        // saveTime is a long bound as it is. No query in this class uses it.
        stmt.bindLong(38, value.getSaveTime());
        if (value.getPosition() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPosition());
        }
        // getUserId fills message_userId. The sender's userId goes to the plain userId column at
        // 49, and the two are read back through different indices.
        stmt.bindLong(40, value.getUserId());
        // msgId at 41 is a separate primitive from message_id at position 2. Every query here that
        // matches a message does so on message_id, never on msgId.
        stmt.bindLong(41, value.getMsgId());
        if (value.getTips() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTips());
        }
        // checkStatus at 43 is the value getPendReviewMessage compares with its code argument.
        stmt.bindLong(43, value.getCheckStatus());
        final String _tmp_12;
        // The at-user list is converted to a string for atUserInfos, position 44.
        _tmp_12 = __atInfoConverter.objectToString(value.getAtUserInfos());
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_12);
        }
        // getRoomId is stored in search_roomId, and the reads put it back through setRoomId.
        if (value.getRoomId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRoomId());
        }
        // The sender is flattened into positions 46 to 57 and its medal into 58 to 62. A present
        // sender always writes a non-NULL userId at 49 and roleId at 55 because both are
        // primitives, so the reads rebuild a sender for it even when every string field was null.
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
          // The medal is nested inside the sender and is only consulted when the sender exists.
          // Its medalId is a primitive, so a present medal always leaves column 58 non-NULL and is
          // rebuilt on read.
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
            // Sender without a medal: the five medal positions are bound NULL, which is exactly
            // the all-NULL state the reads need in order to leave medalInfo null.
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
          }
        } else {
          // No sender at all: all seventeen positions from 46 to 62 are bound NULL, the medal
          // columns included, so the reads find the all-NULL pattern and set sender to null.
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
        // evaluateVO is a public field. When it is present, score at 63 and status at 65 are
        // primitives and always non-NULL, so the evaluation survives a round trip even when its
        // traceId is null.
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
          // Absent evaluation: all three positions are NULL, the pattern the reads turn back into
          // a null evaluateVO.
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
        // The related message fills positions 66 to 75. Its id, kindId and statusId are
        // primitives, so once present it always leaves non-NULL values in those three columns.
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
          // The related message's media list uses the same media converter as the top-level lists
          // and is written to the unprefixed medias column at 71.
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
          // Absent related message: all ten positions are NULL. updateQuoteMsg and
          // updateQuoteMsgList can later set statusId alone on such a row, which changes what the
          // reads rebuild.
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
        // The card fills positions 76 to 92 with cardInfo_-prefixed columns. Its buttons and
        // choices go through their own converters at 80 and 83.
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
          // remainNum is the card's only primitive, so a present card always leaves
          // cardInfo_remainNum non-NULL and is rebuilt on read even if all its strings are null.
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
          // Absent card: all seventeen card positions are bound NULL, the pattern the reads turn
          // into a null card.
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
    // Delete adapter; delete hands it one object and gets back the number of rows removed.
    this.__deletionAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      // Only primaryKey takes part in the match; every other column is ignored.
      @Override
      public String createQuery() {
        return "DELETE FROM `message_data` WHERE `primaryKey` = ?";
      }

      // A null primaryKey binds NULL, and because primaryKey = NULL is never true in SQL, nothing
      // is deleted and delete returns 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    // Update adapter used by update.
    this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      // UPDATE OR REPLACE rewrites all 92 columns, primaryKey included, on the row whose key
      // equals the 93rd argument. If the new values collide with a unique constraint held by a
      // different row, SQLite deletes that other row instead of failing the update.
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `message_data` SET `primaryKey` = ?,`message_id` = ?,`message_content` = ?,`publishTime` = ?,`timestamp` = ?,`publishTimeDesc` = ?,`checkTimeDesc` = ?,`sendUserId` = ?,`displayUserId` = ?,`totalUp` = ?,`danKind` = ?,`markJiepan` = ?,`message_kindId` = ?,`message_linkUrl` = ?,`readTime` = ?,`roomCode` = ?,`title` = ?,`message_traceId` = ?,`voted` = ?,`message_detailId` = ?,`message_categoryKey` = ?,`thumbCdnUrl` = ?,`message_medias` = ?,`messageMediaVOS` = ?,`emojiListVOList` = ?,`boolean_evaluate_imageview_one` = ?,`boolean_evaluate_imageview_tow` = ?,`boolean_evaluate_imageview_three` = ?,`boolean_evaluate_imageview_four` = ?,`boolean_evaluate_imageview_five` = ?,`type` = ?,`isOpenMoreEmoji` = ?,`relationMsgId` = ?,`roomComment` = ?,`messageVersion` = ?,`roomOpenId` = ?,`isPushMessage` = ?,`saveTime` = ?,`position` = ?,`message_userId` = ?,`msgId` = ?,`tips` = ?,`checkStatus` = ?,`atUserInfos` = ?,`search_roomId` = ?,`lastRoomCode` = ?,`lastRoomName` = ?,`roleCode` = ?,`userId` = ?,`openId` = ?,`iconUrl` = ?,`name` = ?,`qyUserId` = ?,`nickName` = ?,`roleId` = ?,`customerCode` = ?,`certNo` = ?,`medalId` = ?,`medalName` = ?,`discussImg` = ?,`achieveImg` = ?,`avatarImg` = ?,`score` = ?,`evaluatorbean_traceId` = ?,`status` = ?,`id` = ?,`kindId` = ?,`content` = ?,`detailId` = ?,`linkUrl` = ?,`medias` = ?,`traceId` = ?,`sendName` = ?,`categoryKey` = ?,`statusId` = ?,`cardInfo_access` = ?,`cardInfo_biz` = ?,`cardInfo_bizCode` = ?,`cardInfo_btnOrientation` = ?,`cardInfo_btns` = ?,`cardInfo_choiceNumType` = ?,`cardInfo_choiceType` = ?,`cardInfo_chooseInfos` = ?,`cardInfo_clickToast` = ?,`cardInfo_id` = ?,`cardInfo_link` = ?,`cardInfo_imageUrl` = ?,`cardInfo_remainNum` = ?,`cardInfo_title` = ?,`cardInfo_toast` = ?,`cardInfo_type` = ?,`cardInfo_cardShowType` = ? WHERE `primaryKey` = ?";
      }

      // Positions 1 to 92 are bound exactly as in the insert adapter. The two bind methods must
      // stay identical so that the SET list and the INSERT column list keep meaning the same
      // thing, position by position.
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
        // Position 93 binds the key again for the WHERE clause. Since position 1 writes the same
        // value, the updated row keeps its key. If the key is null, the WHERE matches nothing and
        // update returns 0.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.getPrimaryKey());
        }
      }
    };
    // Placeholders in order: the new messageVersion, the room's roomOpenId, and the messageVersion
    // the rows must currently hold. Only rows meeting both WHERE conditions change.
    this.__preparedStmtOfUpdateMessageVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update message_data SET messageVersion=? where `roomOpenId`=? and `messageVersion`=?";
        return _query;
      }
    };
    // Sets voted and totalUp together on the rows whose message_id matches the third placeholder.
    // The statement has no room condition.
    this.__preparedStmtOfUpdateMessageTotalUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update message_data SET voted=?, totalUp=? where `message_id`=?";
        return _query;
      }
    };
    // Strict less-than on publishTime: a row whose publishTime equals the argument is kept.
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from message_data where publishTime < (?)";
        return _query;
      }
    };
    // Empties the whole table in one statement; the count of removed rows is what deleteAll
    // returns.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from message_data";
        return _query;
      }
    };
    // Removes every message stored under one roomOpenId.
    this.__preparedStmtOfDeleteMessageFormRooId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from message_data where `roomOpenId`=? ";
        return _query;
      }
    };
    // Matches roomCode and message_id together, so a message with the same id in a different room
    // is untouched.
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from message_data where `roomCode`=? and `message_id`=?";
        return _query;
      }
    };
    // The new statusId value 9 is written into the SQL text, not bound. statusId is one of the
    // related message's columns, so this changes what the reads put into RelationMsg.statusId.
    this.__preparedStmtOfUpdateQuoteMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update message_data set statusId = 9 where `roomCode`=? and `message_id`=?";
        return _query;
      }
    };
  }

    // Inserts or replaces all given messages inside one transaction and returns their row ids in
    // argument order. If any insert throws, setTransactionSuccessful is never reached and
    // endTransaction rolls back the rows already written in this call, so the batch is kept in
    // full or not at all.
    @Override
    public long[] insert(MessageBean... obj) {
        // Room check that rejects this blocking call when it is made from inside a suspending
        // (coroutine) transaction context on the same database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and executes the insert once per element, collecting each new row id into the
            // returned array.
            long[] _result = __insertionAdapterOfMessageBean.insertAndReturnIdsArray(obj);
            // Marks the transaction for commit; without this call endTransaction would roll
            // everything back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even after an exception, committing when the transaction was marked successful
            // and rolling back otherwise.
            __db.endTransaction();
        }
    }

    // Removes the row that has this object's primaryKey, in its own transaction, and returns how
    // many rows went: 0 when no stored row has that key.
    @Override
    public int delete(MessageBean obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the key and runs the DELETE, returning the affected count.
            int _result = __deletionAdapterOfMessageBean.handle(obj);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Writes every column of the object over the row with the same primaryKey and returns the
    // affected count. A result of 0 means no stored row had that key; nothing is inserted in that
    // case.
    @Override
    public int update(MessageBean obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds all 93 positions and runs the UPDATE.
            int _result = __updateAdapterOfMessageBean.handle(obj);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Moves a room's messages from one version to another. version is bound as the new value,
    // rooId as the roomOpenId filter, and msgId as the version the rows must currently hold:
    // ("r1", 5, 4) turns every r1 row at version 4 into version 5 and leaves rows at other
    // versions alone. The number of changed rows is discarded.
    @Override
    public void updateMessageVersion(String rooId, int version, int msgId) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it must be handed back through release, which the
        // finally block does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageVersion.acquire();
        int _argIndex = 1;
        // All arguments are bound before the transaction opens; binding only touches the statement
        // object.
        _stmt.bindLong(_argIndex, version);
        _argIndex = 2;
        // A null room binds NULL, and roomOpenId = NULL matches no row, so the call then changes
        // nothing.
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, msgId);
        // The single UPDATE runs in its own transaction so that it commits as one unit.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release follows endTransaction in the same finally block, so an exception from
            // executeUpdateDelete still returns the statement for reuse.
            __preparedStmtOfUpdateMessageVersion.release(_stmt);
        }
    }

    // Sets the vote flag and count on messages matched by message_id. Each argument goes to the
    // placeholder at its _argIndex, in the order the SQL lists voted, totalUp and message_id, and
    // the boolean is bound as 1 or 0. The number of changed rows is not returned.
    @Override
    public void updateMessageTotalUp(String rooId, boolean totalUp, int msgId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageTotalUp.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalUp ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, msgId);
        _argIndex = 3;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        __db.beginTransaction();
        try {
            // Runs the update; an exception skips setTransactionSuccessful, so the change is
            // rolled back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the statement to its shared slot after the transaction has ended.
            __preparedStmtOfUpdateMessageTotalUp.release(_stmt);
        }
    }

    // Deletes every message, in any room, whose publishTime is below id, and returns how many
    // went. With id = 1000, rows at 999 are removed and rows at exactly 1000 are kept.
    @Override
    public int deleteList(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
        int _argIndex = 1;
        // id is bound as a long, the same type publishTime is written with.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports the number of deleted rows, which becomes the return
            // value once the transaction has been marked successful.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, whether or not the delete succeeded.
            __preparedStmtOfDeleteList.release(_stmt);
        }
    }

    // Removes every row in message_data and returns the count. No argument is bound, so the shared
    // statement is run exactly as compiled.
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Deletes all messages whose roomOpenId equals rooId and returns the count. A null rooId binds
    // NULL and deletes nothing.
    @Override
    public int deleteMessageFormRooId(String rooId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageFormRooId.acquire();
        int _argIndex = 1;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessageFormRooId.release(_stmt);
        }
    }

    // Deletes the message with this message_id in the room whose roomCode equals rooId; the room
    // is matched on roomCode, not roomOpenId. Returns the number of rows removed, 0 when none
    // match.
    @Override
    public int deleteMessage(String rooId, int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
        int _argIndex = 1;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        _argIndex = 2;
        // id is compared with message_id, the second placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessage.release(_stmt);
        }
    }

    // Writes statusId = 9 on the message with this message_id in the room whose roomCode equals
    // rooId, and returns the count. Because statusId belongs to the related-message columns, a row
    // that had no related message now has one non-NULL related column, and every read method then
    // builds a RelationMsg for it with null strings and statusId 9.
    @Override
    public int updateQuoteMsg(String rooId, int msgId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuoteMsg.acquire();
        int _argIndex = 1;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        _argIndex = 2;
        // msgId goes to message_id, the second placeholder.
        _stmt.bindLong(_argIndex, msgId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateQuoteMsg.release(_stmt);
        }
    }

  // Returns the message in a room with the given push flag that has the largest checkTimeDesc, or
  // null when none match. Rows that tie on checkTimeDesc have no defined order among themselves,
  // so which of them is returned is left to SQLite.
  @Override
  public MessageBean getLoginMessage(String roomOpenId, boolean isPush) {
    // LIMIT 1 after the descending sort leaves at most one row in the cursor.
    final String _sql = "select *from message_data where `roomOpenId`=? and `isPushMessage`=? order by checkTimeDesc desc limit 1";
    // Borrows a pooled query object sized for two arguments; it is given back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roomOpenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomOpenId);
    }
    _argIndex = 2;
    // The boolean is bound as 1 or 0 to match the encoding the adapters write into isPushMessage.
    _statement.bindLong(_argIndex, isPush ? 1 : 0);
    // Same suspending-transaction check as in the write methods, made after binding and before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor
    // stays open until it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name once, before any row is read.
      // getColumnIndexOrThrow throws when a column is missing, so SELECT * must return all 92
      // columns, while the order in which the table declares them does not matter.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      // message_id maps to MessageBean's id; the unprefixed id column further down is the related
      // message's.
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
      // Indices for the five 1/0 flag columns. The first is named _cursorIndexOfOne here and
      // _cursorIndexOfBooleanEvaluateImageviewOne in the other reads, but it points at the same
      // column.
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
      // message_userId is the message's own user id, while userId two groups below is the
      // sender's; the _1 suffix marks the second.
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
      // Three traceId columns exist: message_traceId for the message, evaluatorbean_traceId for
      // the evaluation and traceId for the related message. Their indices carry no suffix, _1 and
      // _2 respectively.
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
      // The card's seventeen columns all carry the cardInfo_ prefix, so they never clash with
      // top-level or related-message names such as id, title or type.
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
      // Assigned by exactly one branch below: either a built message or null.
      final MessageBean _result;
      // moveToFirst returns false on an empty result, which is the only way this method returns
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpPrimaryKey;
        // Every nullable column is checked with isNull before getString so that SQL NULL becomes
        // Java null.
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final int _tmpId;
        // Primitive fields are read with getInt or getLong without a NULL check, since the
        // adapters always bind a value for them.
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
        // displayUserId is read into a boxed Integer so that NULL survives as null.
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
        // Stored 1/0 flags become booleans by comparison with zero; any non-zero value reads as
        // true.
        final boolean _tmpVoted;
        final int _tmp;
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
        // The three list columns are kept as raw strings here and only converted when assigned to
        // the result near the end. A NULL column hands null to stringToObject.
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
        // The five evaluation flags decode the same way as voted.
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
        // isPushMessage decodes to the same flag the WHERE clause already matched, so for the
        // returned row it always equals the isPush argument.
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
        // search_roomId is read back into MessageBean.roomId.
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        // An embedded object stays null when every one of its columns is null.
        final SenderBean _tmpSender;
        // The sender test includes the five medal columns, so a row holding only medal data still
        // gets a sender, with null strings and that medal attached.
        if (_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg)) {
          _tmpSender = null;
        } else {
          final SendMedalInfoBean _tmpMedalInfo;
          // The medal is decided first, from its own five columns, so that it can be attached to
          // the sender at the end of this branch.
          if (_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg)) {
            _tmpMedalInfo = null;
          } else {
            _tmpMedalInfo = new SendMedalInfoBean();
            final int _tmpMedalId;
            // medalId is read without a NULL check; the adapters always write it when a medal
            // exists.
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
          // The sender is created only after the medal, so both nested levels are complete before
          // the sender is stored in the result.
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
          // The sender's userId comes from the plain userId column, index _1.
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
          // The medal, possibly null, is attached last.
          _tmpSender.setMedalInfo(_tmpMedalInfo);
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // The evaluation is rebuilt only when at least one of score, evaluatorbean_traceId or
        // status is non-NULL; rows written without an evaluation have all three NULL.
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
        // The related message stays null only when all ten of its columns are NULL. After
        // updateQuoteMsg, statusId alone is non-NULL, so a RelationMsg is built with null strings
        // and statusId 9.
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
          // Its media list uses the same converter as the top-level medias, reading the unprefixed
          // medias column.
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
        // The card stays null only when all seventeen cardInfo_ columns are NULL. A stored card
        // always has cardInfo_remainNum, so it is rebuilt whenever one was written.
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
          // Buttons are parsed from cardInfo_btns by the button converter; a NULL column hands it
          // a null string.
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
          // Choices are parsed from cardInfo_chooseInfos by the choice converter under the same
          // null rule.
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
          // remainNum, the only numeric card field, is read without a NULL check.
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
        // The MessageBean is built last from the values gathered above; each field is set once,
        // through its setter or public field.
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
        // List columns are converted here: two media lists through the same converter, then the
        // emoji list.
        _result.setMedias(this.__mediaBeanConverter.stringToObject(_tmp_1));
        _result.setMessageMediaVOS(this.__mediaBeanConverter.stringToObject(_tmp_2));
        _result.setEmojiListVOList(this.__emojiListConverter.stringToObject(_tmp_3));
        // The five flags, type and later evaluateVO are public fields and are assigned directly.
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
        // The at-user list is converted here from its raw string.
        _result.setAtUserInfos(this.__atInfoConverter.stringToObject(_tmp_12));
        _result.setRoomId(_tmpRoomId);
        // The nested objects, each possibly null, are attached last.
        _result.setSender(_tmpSender);
        _result.evaluateVO = _tmpEvaluateVO;
        _result.setRelationMsg(_tmpRelationMsg);
        _result.setCardInfo(_tmpCardInfo);
      } else {
        _result = null;
      }
      // Returns the built message, or null for an empty result.
      return _result;
    } finally {
      // Cursor close and query release run even if a converter throws, so the pooled query is
      // always returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the earliest message in a room whose checkStatus equals code, or null. Rows are sorted
  // by publishTime ascending with message_id ascending as the tie-breaker: among (publishTime 10,
  // id 7), (10, 3) and (12, 1), the row with id 3 is returned.
  @Override
  public MessageBean getPendReviewMessage(String roomOpenId, int code) {
    // The second sort key makes the chosen row fixed even when publishTime ties.
    final String _sql = "select *from message_data where `roomOpenId`=? and `checkStatus`=? order by publishTime asc, message_id asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roomOpenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomOpenId);
    }
    _argIndex = 2;
    // code is compared with checkStatus as an integer.
    _statement.bindLong(_argIndex, code);
    __db.assertNotSuspendingTransaction();
    // As in the other single-row reads, the cursor is not copied and must be closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup matches getLoginMessage; this method differs in filter, sort order, and the
      // order in which it fills the result.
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
      // At most one row because of LIMIT 1; an empty result yields null.
      if(_cursor.moveToFirst()) {
        final SenderBean _tmpSender;
        // Written in negated form: the sender is built when not all seventeen sender and medal
        // columns are NULL, the same test getLoginMessage writes the other way round.
        if (! (_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
          final SendMedalInfoBean _tmpMedalInfo;
          // The medal gets its own five-column test inside the sender branch.
          if (_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg)) {
            _tmpMedalInfo = null;
          } else {
            _tmpMedalInfo = new SendMedalInfoBean();
            // Values are set straight from the cursor here instead of through temporaries; the
            // NULL handling is unchanged.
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
          // The sender is created after the medal, as in the other reads.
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
          // Attaches the medal, which may be null.
          _tmpSender.setMedalInfo(_tmpMedalInfo);
        }  else  {
          _tmpSender = null;
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // Evaluation test: any of score, evaluatorbean_traceId or status being non-NULL creates
        // it.
        if (! (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus) )) {
          _tmpEvaluateVO = new MessageBean.EvaluatorBean();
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
        // Related message: built unless all ten of its columns are NULL.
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
          // Raw medias string for the related message, parsed right after by the media converter.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMedias_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMedias_1);
          }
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
        // Card: built unless all seventeen cardInfo_ columns are NULL.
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
          // Button list parsed from its stored string.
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
          // Choice list parsed from its stored string.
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
        }  else  {
          _tmpCardInfo = null;
        }
        // The message itself is only created once the nested objects are ready.
        _result = new MessageBean();
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _result.setPrimaryKey(null);
        } else {
          _result.setPrimaryKey(_cursor.getString(_cursorIndexOfPrimaryKey));
        }
        // message_id goes into id.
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
        // The boxed displayUserId keeps NULL as null.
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
        // voted decoded as non-zero.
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
        // The three list columns are converted in turn: medias, messageMediaVOS, emojiListVOList.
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
        // Flags are decoded inline into the public fields.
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
        // isPushMessage is decoded the same way; this query does not filter on it, so it may hold
        // either value.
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
        // checkStatus reads back as the code used in the filter.
        _result.setCheckStatus(_cursor.getInt(_cursorIndexOfCheckStatus));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAtUserInfos)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAtUserInfos);
        }
        // At-user list converted.
        _result.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_6));
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _result.setRoomId(null);
        } else {
          _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        }
        // Nested objects attached.
        _result.setSender(_tmpSender);
        _result.evaluateVO = _tmpEvaluateVO;
        _result.setRelationMsg(_tmpRelationMsg);
        _result.setCardInfo(_tmpCardInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released on every exit path, including an exception thrown by
      // a converter.
      _cursor.close();
      _statement.release();
    }
  }

    // Returns up to 40 of the newest messages in one room, newest first, sorted by publishTime and
    // then message_id, both descending. The argument, named messageId, is compared with
    // roomOpenId. An empty list, never null, comes back when nothing matches.
    @Override
    public List<MessageBean> queryNewMessage(String messageId) {
        // LIMIT 40 caps the list; message_id as second key fixes the order among messages with the
        // same publishTime.
        final String _sql = "select *from message_data where `roomOpenId`=?  order by publishTime desc, message_id desc limit 40";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL and so matches no room, giving an empty list.
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        __db.assertNotSuspendingTransaction();
        // Cursor over at most forty rows; it stays open until the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved once and reused for every row in the loop below.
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
            // Presized to the row count, at most 40 here.
            final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
            // moveToNext starts before the first row, so the first call lands on row one and the
            // loop ends after the last.
            while (_cursor.moveToNext()) {
                final SenderBean _tmpSender;
                // Per-row rebuild of the sender, with the medal decided inside it.
                if (!(_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
                    final SendMedalInfoBean _tmpMedalInfo;
                    if (!(_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
                        _tmpMedalInfo = new SendMedalInfoBean();
                        _tmpMedalInfo.setMedalId(_cursor.getInt(_cursorIndexOfMedalId));
                        // The ternaries here do the same NULL-to-null mapping as the if/else
                        // blocks in the other reads.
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
                // Evaluation rebuilt under the three-column rule.
                if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTraceId_1) && _cursor.isNull(_cursorIndexOfStatus))) {
                    _tmpEvaluateVO = new MessageBean.EvaluatorBean();
                    _tmpEvaluateVO.setScore(_cursor.getInt(_cursorIndexOfScore));
                    _tmpEvaluateVO.setTraceId(_cursor.isNull(_cursorIndexOfTraceId_1) ? null : _cursor.getString(_cursorIndexOfTraceId_1));
                    _tmpEvaluateVO.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                } else {
                    _tmpEvaluateVO = null;
                }
                final MessageBean.RelationMsg _tmpRelationMsg;
                // Related message rebuilt under the ten-column rule.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfKindId_1) && _cursor.isNull(_cursorIndexOfContent_1) && _cursor.isNull(_cursorIndexOfDetailId_1) && _cursor.isNull(_cursorIndexOfLinkUrl_1) && _cursor.isNull(_cursorIndexOfMedias_1) && _cursor.isNull(_cursorIndexOfTraceId_2) && _cursor.isNull(_cursorIndexOfSendName) && _cursor.isNull(_cursorIndexOfCategoryKey_1) && _cursor.isNull(_cursorIndexOfStatusId))) {
                    _tmpRelationMsg = new MessageBean.RelationMsg();
                    _tmpRelationMsg.setId(_cursor.getInt(_cursorIndexOfId_1));
                    _tmpRelationMsg.setKindId(_cursor.getInt(_cursorIndexOfKindId_1));
                    _tmpRelationMsg.setContent(_cursor.isNull(_cursorIndexOfContent_1) ? null : _cursor.getString(_cursorIndexOfContent_1));
                    _tmpRelationMsg.setDetailId(_cursor.isNull(_cursorIndexOfDetailId_1) ? null : _cursor.getString(_cursorIndexOfDetailId_1));
                    _tmpRelationMsg.setLinkUrl(_cursor.isNull(_cursorIndexOfLinkUrl_1) ? null : _cursor.getString(_cursorIndexOfLinkUrl_1));
                    final String _tmp;
                    _tmp = _cursor.isNull(_cursorIndexOfMedias_1) ? null : _cursor.getString(_cursorIndexOfMedias_1);
                    _tmpRelationMsg.setMedias(__mediaBeanConverter.stringToObject(_tmp));
                    _tmpRelationMsg.setTraceId(_cursor.isNull(_cursorIndexOfTraceId_2) ? null : _cursor.getString(_cursorIndexOfTraceId_2));
                    _tmpRelationMsg.setSendName(_cursor.isNull(_cursorIndexOfSendName) ? null : _cursor.getString(_cursorIndexOfSendName));
                    _tmpRelationMsg.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey_1) ? null : _cursor.getString(_cursorIndexOfCategoryKey_1));
                    _tmpRelationMsg.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
                } else {
                    _tmpRelationMsg = null;
                }
                final CardInfo _tmpCardInfo;
                // Card rebuilt under the seventeen-column rule.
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
                // A fresh MessageBean per row, so list entries never share nested objects.
                final MessageBean _item;
                _item = new MessageBean();
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                _item.setPrimaryKey(_tmpPrimaryKey);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
                _item.setCheckTimeDesc(_cursor.getLong(_cursorIndexOfCheckTimeDesc));
                _item.setSendUserId(_cursor.getInt(_cursorIndexOfSendUserId));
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
                // voted decoded from 1/0.
                _tmpVoted = _cursor.getInt(_cursorIndexOfVoted) != 0;
                _item.setVoted(_tmpVoted);
                _item.setDetailId(_cursor.isNull(_cursorIndexOfDetailId) ? null : _cursor.getString(_cursorIndexOfDetailId));
                _item.setCategoryKey(_cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey));
                _item.setThumbCdnUrl(_cursor.isNull(_cursorIndexOfThumbCdnUrl) ? null : _cursor.getString(_cursorIndexOfThumbCdnUrl));
                final String _tmp_3;
                _tmp_3 = _cursor.isNull(_cursorIndexOfMedias) ? null : _cursor.getString(_cursorIndexOfMedias);
                // Media lists and the emoji list converted for each row.
                _item.setMedias(__mediaBeanConverter.stringToObject(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.isNull(_cursorIndexOfMessageMediaVOS) ? null : _cursor.getString(_cursorIndexOfMessageMediaVOS);
                _item.setMessageMediaVOS(__mediaBeanConverter.stringToObject(_tmp_4));
                final String _tmp_5;
                _tmp_5 = _cursor.isNull(_cursorIndexOfEmojiListVOList) ? null : _cursor.getString(_cursorIndexOfEmojiListVOList);
                _item.setEmojiListVOList(__emojiListConverter.stringToObject(_tmp_5));
                // Flags decoded for each row.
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
                _item.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_6));
                _item.setRoomId(_cursor.isNull(_cursorIndexOfRoomId) ? null : _cursor.getString(_cursorIndexOfRoomId));
                _item.setSender(_tmpSender);
                _item.evaluateVO = _tmpEvaluateVO;
                _item.setRelationMsg(_tmpRelationMsg);
                _item.setCardInfo(_tmpCardInfo);
                // Added in cursor order, so index 0 holds the newest message.
                _result.add(_item);
            }
            // An empty list when the room has no rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // Pages backwards through one room's history: up to 20 messages with the given messageVersion
    // whose publishTime is strictly below the argument, newest first. If the oldest shown message
    // has publishTime 500, passing 500 returns up to 20 earlier rows; another row also published
    // at 500 is skipped, because equality fails the test.
    @Override
    public List<MessageBean> queryHistoryMessage(String roomOpenId, int messageVersion,
            long publishTime) {
        // LIMIT 20 sets the page size. Unlike queryNewMessage there is no message_id tie-break, so
        // rows with equal publishTime come in no defined order.
        final String _sql = "select *from message_data where `roomOpenId`=? and `messageVersion`=? and publishTime < ? order by publishTime desc limit 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (roomOpenId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roomOpenId);
        }
        _argIndex = 2;
        // messageVersion is bound as an int, publishTime as a long.
        _statement.bindLong(_argIndex, messageVersion);
        _argIndex = 3;
        _statement.bindLong(_argIndex, publishTime);
        __db.assertNotSuspendingTransaction();
        // Rows are read while the cursor is open; it is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // In this method _cursorIndexOfStatus points at checkStatus and _cursorIndexOfStatus_1
            // at the evaluation's status; the checkStatus and evaluation reads further down use
            // them that way.
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
            // atUserInfos is indexed as _cursorIndexOfAtInfos here.
            final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserInfos");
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
            // Presized to the row count, at most 20.
            final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Here the MessageBean is created before its nested objects, which are attached at
                // the end of the iteration.
                final MessageBean _item;
                _item = new MessageBean();
                final SenderBean _tmpSender;
                final boolean _tmp;
                // _tmp holds the all-NULL test across the seventeen sender and medal columns; true
                // means no sender.
                _tmp = _cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg);
                if (_tmp) {
                    _tmpSender = null;
                } else {
                    final SendMedalInfoBean _tmpMedalInfo;
                    // The medal is built only if one of its five columns holds a value.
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
                    // Sender userId read from the userId column, index _1.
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
                // Uses _cursorIndexOfStatus_1, the evaluation's status column.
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
                // Ten-column test for the related message.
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
                // Seventeen-column test for the card.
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
                // Top-level fields follow the same null and type rules as in the single-row reads.
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _item.setPrimaryKey(null);
                } else {
                    _item.setPrimaryKey(_cursor.getString(_cursorIndexOfPrimaryKey));
                }
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.setContent(null);
                } else {
                    _item.setContent(_cursor.getString(_cursorIndexOfContent));
                }
                _item.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setPublishTimeDesc(_cursor.getLong(_cursorIndexOfPublishTimeDesc));
                _item.setCheckTimeDesc(_cursor.getLong(_cursorIndexOfCheckTimeDesc));
                _item.setSendUserId(_cursor.getInt(_cursorIndexOfSendUserId));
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
                // voted decoded.
                _tmp_4 = _cursor.getInt(_cursorIndexOfVoted);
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
                // Each flag goes through an int and a boolean temporary before reaching its public
                // field.
                final boolean _tmp_8;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfBooleanEvaluateImageviewOne);
                _tmp_8 = _tmp_9 != 0;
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
                // checkStatus is read through _cursorIndexOfStatus, as mapped above.
                _item.setCheckStatus(_cursor.getInt(_cursorIndexOfStatus));
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfAtInfos)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfAtInfos);
                }
                // At-user list converted from the _cursorIndexOfAtInfos column.
                _item.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_21));
                if (_cursor.isNull(_cursorIndexOfRoomId)) {
                    _item.setRoomId(null);
                } else {
                    _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                }
                _item.setSender(_tmpSender);
                _item.evaluateVO = _tmpEvaluateVO;
                _item.setRelationMsg(_tmpRelationMsg);
                _item.setCardInfo(_tmpCardInfo);
                // Appended in cursor order, newest first.
                _result.add(_item);
            }
            // Possibly empty list.
            return _result;
        } finally {
            // Cursor and pooled query released on every path.
            _cursor.close();
            _statement.release();
        }
    }

  // Looks up a message by room (roomOpenId) and message_id. The query has neither ORDER BY nor
  // LIMIT, so if several rows match, only the first the cursor yields is returned and the SQL does
  // not fix which one that is; no match returns null.
  @Override
  public MessageBean queryByMessageId(final String openId, final int messageId) {
    final String _sql = "select *from message_data where `roomOpenId`=? and `message_id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null openId binds NULL and can match nothing.
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    _argIndex = 2;
    // messageId is compared with message_id.
    _statement.bindLong(_argIndex, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Only the first row is used.
      if (_cursor.moveToFirst()) {
        final SenderBean _tmpSender;
        // Sender built when any of its seventeen columns has a value.
        if (!(_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
          final SendMedalInfoBean _tmpMedalInfo;
          // Medal test nested in the sender branch.
          if (!(_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
            _tmpMedalInfo = new SendMedalInfoBean();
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
          // Sender created after the medal.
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
          // Medal attached, possibly null.
          _tmpSender.setMedalInfo(_tmpMedalInfo);
        } else {
          _tmpSender = null;
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // Evaluation test over three columns.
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
        // Related-message test over ten columns; a statusId written alone by updateQuoteMsg is
        // enough to trigger it.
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
          // Related message medias parsed.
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
        // Card test over seventeen columns.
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
          // Buttons parsed.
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
          // Choices parsed.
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
          // remainNum read as an int.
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
        // Result assembled after the nested parts.
        _result = new MessageBean();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _result.setPrimaryKey(_tmpPrimaryKey);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // message_id goes into id, so for the returned row it equals messageId.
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
        final Integer _tmpDisplayUserId;
        if (_cursor.isNull(_cursorIndexOfDisplayUserId)) {
          _tmpDisplayUserId = null;
        } else {
          _tmpDisplayUserId = _cursor.getInt(_cursorIndexOfDisplayUserId);
        }
        // displayUserId kept boxed.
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
        _tmpVoted = _tmp_38 != 0;
        // voted decoded.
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
        // List columns converted.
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
        // Flags decoded.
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
        // At-user list converted.
        _result.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_45));
        final String _tmpSearch_roomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpSearch_roomId = null;
        } else {
          _tmpSearch_roomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        // search_roomId into roomId.
        _result.setRoomId(_tmpSearch_roomId);
        // Nested objects attached.
        _result.setSender(_tmpSender);
        _result.evaluateVO = _tmpEvaluateVO;
        _result.setRelationMsg(_tmpRelationMsg);
        _result.setCardInfo(_tmpCardInfo);
      } else {
        _result = null;
      }
      // Built message or null.
      return _result;
    } finally {
      // Released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a message in a room by its own traceId, the message_traceId column; the evaluation's and
  // related message's traceId columns are not searched. A null traceId binds NULL, which matches
  // nothing, so the result is then null. With several matches, whichever the cursor yields first
  // is returned.
  @Override
  public MessageBean getEvaluateMessage(final String roomOpenId, final String traceId) {
    final String _sql = "select *from message_data where `roomOpenId`=? and `message_traceId`=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roomOpenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomOpenId);
    }
    _argIndex = 2;
    // traceId is bound as a string, or as NULL.
    if (traceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, traceId);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor without copy or cancellation, closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookup as the other reads; a schema change has to be applied in all six read
      // methods.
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
      // First row or null.
      if(_cursor.moveToFirst()) {
        final SenderBean _tmpSender;
        // Sender rebuild; any non-NULL sender or medal column creates it.
        if (!(_cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
          final SendMedalInfoBean _tmpMedalInfo;
          // Medal rebuild inside the sender branch.
          if (!(_cursor.isNull(_cursorIndexOfMedalId) && _cursor.isNull(_cursorIndexOfMedalName) && _cursor.isNull(_cursorIndexOfDiscussImg) && _cursor.isNull(_cursorIndexOfAchieveImg) && _cursor.isNull(_cursorIndexOfAvatarImg))) {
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
          // Medal attached.
          _tmpSender.setMedalInfo(_tmpMedalInfo);
        } else {
          _tmpSender = null;
        }
        final MessageBean.EvaluatorBean _tmpEvaluateVO;
        // Evaluation: its traceId here comes from evaluatorbean_traceId, separate from the
        // message_traceId this query filtered on.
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
        // Related message rebuild.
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
          // Medias parsed.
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
        // Card rebuild.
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
        // Result assembled.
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
        // traceId read back from message_traceId equals the traceId argument for the returned row.
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _result.setTraceId(null);
        } else {
          _result.setTraceId(_cursor.getString(_cursorIndexOfTraceId));
        }
        final boolean _tmpVoted;
        final int _tmp_3;
        // voted decoded.
        _tmp_3 = _cursor.getInt(_cursorIndexOfVoted);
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
        // Lists converted.
        _result.setMedias(__mediaBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfMessageMediaVOS)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfMessageMediaVOS);
        }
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
        // type assigned directly.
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
        // At-user list converted.
        _result.setAtUserInfos(__atInfoConverter.stringToObject(_tmp_15));
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _result.setRoomId(null);
        } else {
          _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        }
        // Nested objects attached.
        _result.setSender(_tmpSender);
        _result.evaluateVO = _tmpEvaluateVO;
        _result.setRelationMsg(_tmpRelationMsg);
        _result.setCardInfo(_tmpCardInfo);
      } else {
        _result = null;
      }
      // Built message or null.
      return _result;
    } finally {
      // Released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the messages of one room, matched on roomCode, whose message_id is in ids, and returns
  // the count. The SQL is assembled per call because the number of placeholders equals ids.size():
  // for ids [4, 7, 9] it ends in in (?,?,?), roomCode binds to 1 and 4, 7, 9 to 2, 3 and 4.
  @Override
  public int deleteMsgList(final String roomCode, final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // Room helper that starts the statement text.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from message_data where `roomCode`=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and `message_id` in (");
    // ids.size() is read before anything is bound; a null list throws NullPointerException here.
    final int _inputSize = ids.size();
    // Appends one ? per id, comma-separated; an empty list appends nothing, leaving in ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than taken from a shared slot, since the text changes
    // with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // roomCode fills the first placeholder.
    int _argIndex = 1;
    if (roomCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomCode);
    }
    _argIndex = 2;
    // Each id takes the next position, starting at 2 and advancing once per element in iteration
    // order.
    for (Integer _item : ids) {
      // A null element binds NULL, which matches no message_id.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction; an exception rolls it back.
    __db.beginTransaction();
    try {
      // Number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets statusId = 9 on the messages of one room, matched on roomCode, whose message_id is in
  // ids, and returns the count. Placeholders are built as in deleteMsgList, so [4, 7, 9] gives in
  // (?,?,?). As with updateQuoteMsg, rows without a related message afterwards read back with a
  // RelationMsg carrying statusId 9.
  @Override
  public int updateQuoteMsgList(final String roomCode, final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update message_data set statusId = 9 where `roomCode`=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and `message_id` in (");
    // A null list throws here, before any statement is compiled.
    final int _inputSize = ids.size();
    // One ? per id.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Fresh statement per call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (roomCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomCode);
    }
    // The ids start at position 2.
    _argIndex = 2;
    for (Integer _item : ids) {
      // Null ids bind NULL and match nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Own transaction.
    __db.beginTransaction();
    try {
      // Rows changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Tells Room this DAO needs no converter instances passed in; the five converters are created by
  // the field initializers above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
