/*
 * Implements H5Dao on the h5_cache table. Inserts and the full delete each run inside a
 * transaction that commits only when the statement completes. The key lookup maps at most the
 * first row into a new H5Cache. The insert adapter and the delete statement are defined once in
 * the constructor and reused by every call.
 */
package com.telrerel.yxg.db.h5;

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
 * Room implementation of H5Dao over h5_cache.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class H5Dao_Impl implements H5Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<H5Cache> __insertionAdapterOfH5Cache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public H5Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this INSERT text fixes bind indexes 1 to 4 below, so reordering one
    // without the other puts values in the wrong columns.
    this.__insertionAdapterOfH5Cache = new EntityInsertionAdapter<H5Cache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `h5_cache` (`h5_key`,`h5_data`,`h5_time`,`h5_expiration_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, H5Cache value) {
        // key is declared non-null with a default, yet a null assigned later still binds as NULL
        // here instead of throwing.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.data == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.data);
        }
        stmt.bindLong(3, value.time);
        stmt.bindLong(4, value.expirationTime);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from h5_cache";
        return _query;
      }
    };
  }

  @Override
  public void insert(final H5Cache... caches) {
    __db.assertNotSuspendingTransaction();
    // All caches passed in one call share this transaction, so if one row fails the earlier rows
    // of the same call are rolled back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfH5Cache.insert(caches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after the
    // transaction ends, so the next call can reuse it rather than compile a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of removed rows; an empty table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public H5Cache queryByKey(final String key) {
    final String _sql = "select * from h5_cache where h5_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and h5_key = NULL is never true, so the lookup then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_key");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_data");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_time");
      final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_expiration_time");
      final H5Cache _result;
      // h5_key is the primary key, so at most one row comes back; no row gives null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new H5Cache();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _result.key = null;
        } else {
          _result.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfData)) {
          _result.data = null;
        } else {
          _result.data = _cursor.getString(_cursorIndexOfData);
        }
        _result.time = _cursor.getLong(_cursorIndexOfTime);
        _result.expirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
