/*
 * Implements MedalsDao on a RoomDatabase. Inserts bind roomCode and the medal map into an INSERT
 * OR REPLACE statement, with the map turned into text by UserMedalMapConverter. The lookup turns
 * the first matching row back into a RoomMedalsBean. Both writes run inside their own transaction,
 * begun after the not-suspending check and always ended in finally, so a failure rolls back
 * instead of leaving the transaction open.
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
import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Room implementation of MedalsDao over room_medals_data; the medal map is stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedalsDao_Impl implements MedalsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomMedalsBean> __insertionAdapterOfRoomMedalsBean;

  // One converter instance serves both directions: map to text on insert, and text to map on
  // lookup.
  private final UserMedalMapConverter __userMedalMapConverter = new UserMedalMapConverter();

  // Compiled once and reused; every acquire must be paired with a release so the statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MedalsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMedalsBean = new EntityInsertionAdapter<RoomMedalsBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `room_medals_data` (`roomCode`,`userMedalMap`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomMedalsBean value) {
        if (value.getRoomCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomCode());
        }
        // A null string from the converter is stored as SQL NULL rather than bound as text.
        final String _tmp = __userMedalMapConverter.objectToString(value.getUserMedalMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from room_medals_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomMedalsBean... roomMedalsBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in one transaction, so if any insert throws, none of them is kept.
      __insertionAdapterOfRoomMedalsBean.insert(roomMedalsBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public RoomMedalsBean queryByRoomCode(final String roomCode) {
    final String _sql = "select * from room_medals_data where `roomCode`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roomCode binds NULL. In SQL, `roomCode`=NULL is never true, so that lookup returns
    // null.
    if (roomCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfUserMedalMap = CursorUtil.getColumnIndexOrThrow(_cursor, "userMedalMap");
      final RoomMedalsBean _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new RoomMedalsBean();
        final String _tmpRoomCode;
        if (_cursor.isNull(_cursorIndexOfRoomCode)) {
          _tmpRoomCode = null;
        } else {
          _tmpRoomCode = _cursor.getString(_cursorIndexOfRoomCode);
        }
        _result.setRoomCode(_tmpRoomCode);
        final HashMap<Integer, SendMedalInfoBean> _tmpUserMedalMap;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserMedalMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserMedalMap);
        }
        // A NULL column reaches the converter as null, and UserMedalMapConverter decides what map
        // that yields.
        _tmpUserMedalMap = __userMedalMapConverter.stringToObject(_tmp);
        _result.setUserMedalMap(_tmpUserMedalMap);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query object released even when reading throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
