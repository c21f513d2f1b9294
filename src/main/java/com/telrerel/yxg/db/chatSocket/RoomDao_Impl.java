/*
 * Implements RoomDao by mapping a RoomMemberBean and its nested MemberBean and RoomBean onto the
 * 37 columns of one room_data row. The insertion adapter writes the outer fields first, then the
 * member fields, then the room fields, and binds NULL for every column of a nested object that is
 * absent. queryByRoomCode reads the first matching row back and rebuilds each nested object only
 * when at least one of its columns is non-null. Booleans are stored as 1 or 0. insert and
 * deleteAll run in a transaction, and the query runs without one.
 */
package com.telrerel.yxg.db.chatSocket;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RoomDao over room_data; the member and room objects are flattened into the same row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomMemberBean> __insertionAdapterOfRoomMemberBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The insert and delete statements are created once per DAO instance and reused on each call.
  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMemberBean = new EntityInsertionAdapter<RoomMemberBean>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers used in bind: 1 to 13 hold the outer
        // bean, 14 to 23 the member and 24 to 37 the room. The prefixed names room_userId,
        // room_privateChat and room_member_iconUrl keep outer and member fields apart from
        // same-named fields elsewhere in the row.
        return "INSERT OR REPLACE INTO `room_data` (`roomId`,`canRemove`,`canTalk`,`readTime`,`roleId`,`totalUnread`,`room_userId`,`allowDan`,`ifManager`,`canCheck`,`talkAfterCheck`,`noSpeak`,`room_privateChat`,`bio`,`certNo`,`room_member_iconUrl`,`lastRoomCode`,`lastRoomName`,`name`,`openId`,`qyUserId`,`roleCode`,`userId`,`id`,`iconUrl`,`kindId`,`lastMessageTitle`,`roomCode`,`statusId`,`title`,`totalMember`,`totalOnline`,`markJiepan`,`comment`,`customerChat`,`privateChat`,`riskType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomMemberBean value) {
        // Primitive ints are bound directly, so these columns are never NULL once a bean is
        // written.
        stmt.bindLong(1, value.getRoomId());
        // true is stored as 1 and false as 0; every other boolean field below follows the same
        // rule.
        final int _tmp = value.isCanRemove() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isCanTalk() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // readTime is the only outer field that can be null; an unset value is stored as NULL.
        if (value.getReadTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReadTime());
        }
        // roleId and totalUnread are primitives and default to 0 when the bean never set them.
        stmt.bindLong(5, value.getRoleId());
        stmt.bindLong(6, value.getTotalUnread());
        // The outer userId goes to placeholder 7, column room_userId, not to the member's userId
        // column at 23.
        stmt.bindLong(7, value.getUserId());
        final int _tmp_2 = value.isAllowDan() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isIfManager() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.isCanCheck() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5 = value.isTalkAfterCheck() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6 = value.isNoSpeak() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        // The outer privateChat goes to room_privateChat at 13, separate from the room's own
        // privateChat column at 36.
        final int _tmp_7 = value.isPrivateChat() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        // Member fields fill placeholders 14 to 23 and are written only when the member object
        // exists.
        final RoomMemberBean.MemberBean _tmpMember = value.getMember();
        if(_tmpMember != null) {
          // Each member string is checked on its own, so a member may store NULL in some columns
          // and text in others.
          if (_tmpMember.getBio() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpMember.getBio());
          }
          if (_tmpMember.getCertNo() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpMember.getCertNo());
          }
          // The member's icon goes to room_member_iconUrl, separate from the room's iconUrl at 25.
          if (_tmpMember.getIconUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpMember.getIconUrl());
          }
          if (_tmpMember.getLastRoomCode() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpMember.getLastRoomCode());
          }
          if (_tmpMember.getLastRoomName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpMember.getLastRoomName());
          }
          if (_tmpMember.getName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpMember.getName());
          }
          if (_tmpMember.getOpenId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpMember.getOpenId());
          }
          if (_tmpMember.getQyUserId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpMember.getQyUserId());
          }
          if (_tmpMember.getRoleCode() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpMember.getRoleCode());
          }
          // The member's userId is bound as a number even when it is 0, so a present member always
          // leaves column 23 non-null. The read side relies on this to rebuild a member whose
          // string fields are all null.
          stmt.bindLong(23, _tmpMember.getUserId());
        } else {
          // Without a member, all ten member columns are NULL, which queryByRoomCode reads back as
          // a null member.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Room fields take placeholders 24 to 37 in the same way.
        final RoomMemberBean.RoomBean _tmpRoom = value.getRoom();
        if(_tmpRoom != null) {
          // id, kindId, statusId, totalMember, totalOnline and markJiepan are primitives, and the
          // three flags become 1 or 0. A present room therefore always stores numbers in those
          // columns, which marks it as present on read.
          stmt.bindLong(24, _tmpRoom.getId());
          if (_tmpRoom.getIconUrl() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpRoom.getIconUrl());
          }
          stmt.bindLong(26, _tmpRoom.getKindId());
          if (_tmpRoom.getLastMessageTitle() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpRoom.getLastMessageTitle());
          }
          if (_tmpRoom.getRoomCode() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpRoom.getRoomCode());
          }
          stmt.bindLong(29, _tmpRoom.getStatusId());
          if (_tmpRoom.getTitle() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpRoom.getTitle());
          }
          stmt.bindLong(31, _tmpRoom.getTotalMember());
          stmt.bindLong(32, _tmpRoom.getTotalOnline());
          stmt.bindLong(33, _tmpRoom.getMarkJiepan());
          // The room's comment, customerChat and privateChat flags use the same 1/0 encoding as
          // the outer flags.
          final int _tmp_8 = _tmpRoom.isComment() ? 1 : 0;
          stmt.bindLong(34, _tmp_8);
          final int _tmp_9 = _tmpRoom.isCustomerChat() ? 1 : 0;
          stmt.bindLong(35, _tmp_9);
          final int _tmp_10 = _tmpRoom.isPrivateChat() ? 1 : 0;
          stmt.bindLong(36, _tmp_10);
          if (_tmpRoom.getRiskType() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpRoom.getRiskType());
          }
        } else {
          // A null room leaves all fourteen room columns NULL, which is read back as a null room.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
      }
    };
    // A delete with no WHERE clause: the shared statement empties room_data for every room.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from room_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomMemberBean... roomMemberBeans) {
    __db.assertNotSuspendingTransaction();
    // Every bean passed is written in one transaction, so a failure on any bean rolls back the
    // whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomMemberBean.insert(roomMemberBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction and given back in
    // finally after it ends, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows, 0 when the table was empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public RoomMemberBean queryByRoomCode(final String roomCode) {
    final String _sql = "select * from room_data where `roomCode`=? limit 1";
    // 1 is the number of placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roomCode binds NULL, and roomCode = NULL never matches, so the method then returns
    // null.
    if (roomCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column position is found by name once before any row is read, and a missing column
      // throws instead of reading the wrong position.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfCanRemove = CursorUtil.getColumnIndexOrThrow(_cursor, "canRemove");
      final int _cursorIndexOfCanTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "canTalk");
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfTotalUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnread");
      // The outer userId is read from room_userId, the column bind wrote it to.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_userId");
      final int _cursorIndexOfAllowDan = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDan");
      final int _cursorIndexOfIfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "ifManager");
      final int _cursorIndexOfCanCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "canCheck");
      final int _cursorIndexOfTalkAfterCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "talkAfterCheck");
      final int _cursorIndexOfNoSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "noSpeak");
      final int _cursorIndexOfPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "room_privateChat");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfCertNo = CursorUtil.getColumnIndexOrThrow(_cursor, "certNo");
      // The member's icon is read from room_member_iconUrl; the room's icon comes from iconUrl
      // below.
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "room_member_iconUrl");
      final int _cursorIndexOfLastRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomCode");
      final int _cursorIndexOfLastRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRoomName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfQyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "qyUserId");
      final int _cursorIndexOfRoleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roleCode");
      // This userId is the member's column; the _1 suffix keeps it apart from the room_userId
      // index above.
      final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIconUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
      final int _cursorIndexOfLastMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTitle");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "statusId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTotalMember = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMember");
      final int _cursorIndexOfTotalOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOnline");
      final int _cursorIndexOfMarkJiepan = CursorUtil.getColumnIndexOrThrow(_cursor, "markJiepan");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCustomerChat = CursorUtil.getColumnIndexOrThrow(_cursor, "customerChat");
      // The unprefixed privateChat belongs to the room; the outer flag comes from room_privateChat
      // at the earlier index.
      final int _cursorIndexOfPrivateChat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "privateChat");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "riskType");
      final RoomMemberBean _result;
      // Only the first matching row is mapped.
      if(_cursor.moveToFirst()) {
        final RoomMemberBean.MemberBean _tmpMember;
        // A member is rebuilt unless all ten member columns are NULL. A row saved with a member
        // whose strings are all null but whose userId is 0 has a non-null userId column, so a
        // member with userId 0 comes back. A row saved with no member has all ten NULL and gives a
        // null member.
        if (! (_cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfCertNo) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfLastRoomCode) && _cursor.isNull(_cursorIndexOfLastRoomName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfOpenId) && _cursor.isNull(_cursorIndexOfQyUserId) && _cursor.isNull(_cursorIndexOfRoleCode) && _cursor.isNull(_cursorIndexOfUserId_1))) {
          _tmpMember = new RoomMemberBean.MemberBean();
          final String _tmpBio;
          if (_cursor.isNull(_cursorIndexOfBio)) {
            _tmpBio = null;
          } else {
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
          }
          _tmpMember.setBio(_tmpBio);
          final String _tmpCertNo;
          if (_cursor.isNull(_cursorIndexOfCertNo)) {
            _tmpCertNo = null;
          } else {
            _tmpCertNo = _cursor.getString(_cursorIndexOfCertNo);
          }
          _tmpMember.setCertNo(_tmpCertNo);
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          _tmpMember.setIconUrl(_tmpIconUrl);
          final String _tmpLastRoomCode;
          if (_cursor.isNull(_cursorIndexOfLastRoomCode)) {
            _tmpLastRoomCode = null;
          } else {
            _tmpLastRoomCode = _cursor.getString(_cursorIndexOfLastRoomCode);
          }
          _tmpMember.setLastRoomCode(_tmpLastRoomCode);
          final String _tmpLastRoomName;
          if (_cursor.isNull(_cursorIndexOfLastRoomName)) {
            _tmpLastRoomName = null;
          } else {
            _tmpLastRoomName = _cursor.getString(_cursorIndexOfLastRoomName);
          }
          _tmpMember.setLastRoomName(_tmpLastRoomName);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpMember.setName(_tmpName);
          final String _tmpOpenId;
          if (_cursor.isNull(_cursorIndexOfOpenId)) {
            _tmpOpenId = null;
          } else {
            _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
          }
          _tmpMember.setOpenId(_tmpOpenId);
          final String _tmpQyUserId;
          if (_cursor.isNull(_cursorIndexOfQyUserId)) {
            _tmpQyUserId = null;
          } else {
            _tmpQyUserId = _cursor.getString(_cursorIndexOfQyUserId);
          }
          _tmpMember.setQyUserId(_tmpQyUserId);
          final String _tmpRoleCode;
          if (_cursor.isNull(_cursorIndexOfRoleCode)) {
            _tmpRoleCode = null;
          } else {
            _tmpRoleCode = _cursor.getString(_cursorIndexOfRoleCode);
          }
          _tmpMember.setRoleCode(_tmpRoleCode);
          final int _tmpUserId;
          // Read with getInt and no NULL check; bind always writes a number here whenever a member
          // exists.
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId_1);
          _tmpMember.setUserId(_tmpUserId);
        }  else  {
          _tmpMember = null;
        }
        final RoomMemberBean.RoomBean _tmpRoom;
        // The same rule applies to the room: it is rebuilt unless all fourteen room columns are
        // NULL. Because bind always writes numbers for a present room's primitive fields, a saved
        // room always comes back non-null.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIconUrl_1) && _cursor.isNull(_cursorIndexOfKindId) && _cursor.isNull(_cursorIndexOfLastMessageTitle) && _cursor.isNull(_cursorIndexOfRoomCode) && _cursor.isNull(_cursorIndexOfStatusId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTotalMember) && _cursor.isNull(_cursorIndexOfTotalOnline) && _cursor.isNull(_cursorIndexOfMarkJiepan) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCustomerChat) && _cursor.isNull(_cursorIndexOfPrivateChat_1) && _cursor.isNull(_cursorIndexOfRiskType))) {
          _tmpRoom = new RoomMemberBean.RoomBean();
          final int _tmpId;
          // The room's primitive fields are read with getInt and no NULL check, for the same
          // reason as the member's userId.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpRoom.setId(_tmpId);
          final String _tmpIconUrl_1;
          if (_cursor.isNull(_cursorIndexOfIconUrl_1)) {
            _tmpIconUrl_1 = null;
          } else {
            _tmpIconUrl_1 = _cursor.getString(_cursorIndexOfIconUrl_1);
          }
          _tmpRoom.setIconUrl(_tmpIconUrl_1);
          final int _tmpKindId;
          _tmpKindId = _cursor.getInt(_cursorIndexOfKindId);
          _tmpRoom.setKindId(_tmpKindId);
          final String _tmpLastMessageTitle;
          if (_cursor.isNull(_cursorIndexOfLastMessageTitle)) {
            _tmpLastMessageTitle = null;
          } else {
            _tmpLastMessageTitle = _cursor.getString(_cursorIndexOfLastMessageTitle);
          }
          _tmpRoom.setLastMessageTitle(_tmpLastMessageTitle);
          final String _tmpRoomCode;
          if (_cursor.isNull(_cursorIndexOfRoomCode)) {
            _tmpRoomCode = null;
          } else {
            _tmpRoomCode = _cursor.getString(_cursorIndexOfRoomCode);
          }
          _tmpRoom.setRoomCode(_tmpRoomCode);
          final int _tmpStatusId;
          _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
          _tmpRoom.setStatusId(_tmpStatusId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpRoom.setTitle(_tmpTitle);
          final int _tmpTotalMember;
          _tmpTotalMember = _cursor.getInt(_cursorIndexOfTotalMember);
          _tmpRoom.setTotalMember(_tmpTotalMember);
          final int _tmpTotalOnline;
          _tmpTotalOnline = _cursor.getInt(_cursorIndexOfTotalOnline);
          _tmpRoom.setTotalOnline(_tmpTotalOnline);
          final int _tmpMarkJiepan;
          _tmpMarkJiepan = _cursor.getInt(_cursorIndexOfMarkJiepan);
          _tmpRoom.setMarkJiepan(_tmpMarkJiepan);
          final boolean _tmpComment;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfComment);
          // Any non-zero stored value reads as true, which matches the 1 or 0 that bind writes.
          _tmpComment = _tmp != 0;
          _tmpRoom.setComment(_tmpComment);
          final boolean _tmpCustomerChat;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCustomerChat);
          _tmpCustomerChat = _tmp_1 != 0;
          _tmpRoom.setCustomerChat(_tmpCustomerChat);
          final boolean _tmpPrivateChat;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPrivateChat_1);
          _tmpPrivateChat = _tmp_2 != 0;
          _tmpRoom.setPrivateChat(_tmpPrivateChat);
          final String _tmpRiskType;
          if (_cursor.isNull(_cursorIndexOfRiskType)) {
            _tmpRiskType = null;
          } else {
            _tmpRiskType = _cursor.getString(_cursorIndexOfRiskType);
          }
          _tmpRoom.setRiskType(_tmpRiskType);
        }  else  {
          _tmpRoom = null;
        }
        // Once a row is found the outer bean is always created; the nested objects are attached at
        // the end.
        _result = new RoomMemberBean();
        final int _tmpRoomId;
        // Outer primitives come straight from getInt, because bind always writes these columns.
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final boolean _tmpCanRemove;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanRemove);
        _tmpCanRemove = _tmp_3 != 0;
        _result.setCanRemove(_tmpCanRemove);
        final boolean _tmpCanTalk;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanTalk);
        _tmpCanTalk = _tmp_4 != 0;
        _result.setCanTalk(_tmpCanTalk);
        final String _tmpReadTime;
        // Only readTime among the outer fields can come back null.
        if (_cursor.isNull(_cursorIndexOfReadTime)) {
          _tmpReadTime = null;
        } else {
          _tmpReadTime = _cursor.getString(_cursorIndexOfReadTime);
        }
        _result.setReadTime(_tmpReadTime);
        final int _tmpRoleId;
        _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        _result.setRoleId(_tmpRoleId);
        final int _tmpTotalUnread;
        _tmpTotalUnread = _cursor.getInt(_cursorIndexOfTotalUnread);
        _result.setTotalUnread(_tmpTotalUnread);
        final int _tmpUserId_1;
        // This value comes from room_userId, the outer userId, not the member's userId.
        _tmpUserId_1 = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId_1);
        final boolean _tmpAllowDan;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAllowDan);
        _tmpAllowDan = _tmp_5 != 0;
        _result.setAllowDan(_tmpAllowDan);
        final boolean _tmpIfManager;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIfManager);
        _tmpIfManager = _tmp_6 != 0;
        _result.setIfManager(_tmpIfManager);
        final boolean _tmpCanCheck;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanCheck);
        _tmpCanCheck = _tmp_7 != 0;
        _result.setCanCheck(_tmpCanCheck);
        final boolean _tmpTalkAfterCheck;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfTalkAfterCheck);
        _tmpTalkAfterCheck = _tmp_8 != 0;
        _result.setTalkAfterCheck(_tmpTalkAfterCheck);
        final boolean _tmpNoSpeak;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoSpeak);
        _tmpNoSpeak = _tmp_9 != 0;
        _result.setNoSpeak(_tmpNoSpeak);
        final boolean _tmpPrivateChat_1;
        final int _tmp_10;
        // Read from room_privateChat, the outer flag, not the room's privateChat.
        _tmp_10 = _cursor.getInt(_cursorIndexOfPrivateChat);
        _tmpPrivateChat_1 = _tmp_10 != 0;
        _result.setPrivateChat(_tmpPrivateChat_1);
        // member and room may each be null here, as decided by the all-NULL checks above.
        _result.setMember(_tmpMember);
        _result.setRoom(_tmpRoom);
      } else {
        // No row for the roomCode gives null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list, since every stored field is a String, int or boolean and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
