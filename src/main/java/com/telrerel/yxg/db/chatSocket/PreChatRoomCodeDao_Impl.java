/*
 * Implements PreChatRoomCodeDao on a RoomDatabase. An insertion adapter binds the three bean
 * fields into an INSERT OR REPLACE statement, and a shared statement clears the table. query binds
 * its two arguments and maps only the first cursor row back into a bean. insert and deleteAll each
 * run inside a transaction; query opens none.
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
 * Room implementation of PreChatRoomCodeDao over roomCode_data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreChatRoomCodeDao_Impl implements PreChatRoomCodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PreChatRoomCodeBean> __insertionAdapterOfPreChatRoomCodeBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Both statements are built once here and reused for as long as this DAO lives.
  public PreChatRoomCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreChatRoomCodeBean = new EntityInsertionAdapter<PreChatRoomCodeBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row with the same qyUserId before writing, which carries out the
        // DAO's REPLACE conflict strategy.
        return "INSERT OR REPLACE INTO `roomCode_data` (`qyUserId`,`roomCode`,`openId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreChatRoomCodeBean value) {
        if (value.getQyUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQyUserId());
        }
        if (value.getRoomCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomCode());
        }
        if (value.getOpenId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOpenId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from roomCode_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PreChatRoomCodeBean... preChatRoomCodeBeans) {
    __db.assertNotSuspendingTransaction();
    // Every bean in one call is written in one transaction. If any row fails, endTransaction runs
    // without setTransactionSuccessful and all rows of the call are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreChatRoomCodeBean.insert(preChatRoomCodeBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, after
    // endTransaction, so it returns to reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows, 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PreChatRoomCodeBean query(final String qyUserId, final String openId) {
    final String _sql = "select * from roomCode_data where `qyUserId`=? and `openId`=?";
    // 2 is the number of ? placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and a SQL comparison with NULL is never true, so a null qyUserId
    // or openId finds no row.
    if (qyUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qyUserId);
    }
    _argIndex = 2;
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is found by name once, and a missing column throws instead of reading
      // the wrong position.
      final int _cursorIndexOfQyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "qyUserId");
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final PreChatRoomCodeBean _result;
      // Only the first row is mapped; the qyUserId key allows at most one match anyway.
      if(_cursor.moveToFirst()) {
        _result = new PreChatRoomCodeBean();
        final String _tmpQyUserId;
        if (_cursor.isNull(_cursorIndexOfQyUserId)) {
          _tmpQyUserId = null;
        } else {
          _tmpQyUserId = _cursor.getString(_cursorIndexOfQyUserId);
        }
        _result.setQyUserId(_tmpQyUserId);
        final String _tmpRoomCode;
        if (_cursor.isNull(_cursorIndexOfRoomCode)) {
          _tmpRoomCode = null;
        } else {
          _tmpRoomCode = _cursor.getString(_cursorIndexOfRoomCode);
        }
        _result.setRoomCode(_tmpRoomCode);
        final String _tmpOpenId;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpenId = null;
        } else {
          _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        }
        _result.setOpenId(_tmpOpenId);
      } else {
        // No match gives null rather than an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list, since all three columns are plain strings and need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
