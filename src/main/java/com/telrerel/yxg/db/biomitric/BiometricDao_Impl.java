/*
 * Implements the biometric_info DAO on a RoomDatabase by pairing each operation with fixed SQL and
 * a binder that copies BiometricInfo fields into numbered placeholders. Write methods run inside a
 * transaction that is marked successful only after the statement finishes, so an exception reaches
 * endTransaction unmarked and the work is rolled back. Read methods borrow a pooled
 * RoomSQLiteQuery, run it through DBUtil.query and copy the first cursor row into a new
 * BiometricInfo, closing the cursor and releasing the query in finally. All methods run
 * synchronously on the calling thread.
 */
package com.telrerel.yxg.db.biomitric;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class BiometricDao_Impl implements BiometricDao {
  /**
   * Database every adapter and shared statement below is bound to; it also owns the transactions
   * the write methods open.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BiometricInfo> __insertionAdapterOfBiometricInfo;

  private final EntityDeletionOrUpdateAdapter<BiometricInfo> __deletionAdapterOfBiometricInfo;

  private final EntityDeletionOrUpdateAdapter<BiometricInfo> __updateAdapterOfBiometricInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BiometricDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this SQL fixes placeholder positions 1 to 4 that bind fills, so a column
    // added to the table must be added to both.
    this.__insertionAdapterOfBiometricInfo = new EntityInsertionAdapter<BiometricInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `biometric_info` (`phone`,`userId`,`privateKey`,`loginTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BiometricInfo value) {
        // Null strings go through bindNull rather than bindString, so a missing field is stored as
        // SQL NULL; loginTime is a primitive long and is always bound as a number.
        if (value.getPhone() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPhone());
        }
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getPrivateKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrivateKey());
        }
        statement.bindLong(4, value.getLoginTime());
      }
    };
    // Rows are matched on phone alone, so deleting an object removes whatever row holds its phone
    // whatever its other fields say.
    this.__deletionAdapterOfBiometricInfo = new EntityDeletionOrUpdateAdapter<BiometricInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `biometric_info` WHERE `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BiometricInfo value) {
        if (value.getPhone() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPhone());
        }
      }
    };
    this.__updateAdapterOfBiometricInfo = new EntityDeletionOrUpdateAdapter<BiometricInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `biometric_info` SET `phone` = ?,`userId` = ?,`privateKey` = ?,`loginTime` = ? WHERE `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BiometricInfo value) {
        if (value.getPhone() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPhone());
        }
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getPrivateKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrivateKey());
        }
        statement.bindLong(4, value.getLoginTime());
        // The fifth placeholder is the WHERE phone and repeats placeholder 1, so an update never
        // changes a row's phone; moving a record to another phone takes a delete plus an insert.
        if (value.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhone());
        }
      }
    };
    // Compiled once and reused by every deleteAll call, so each acquire must be matched by a
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from biometric_info";
        return _query;
      }
    };
  }

  @Override
  public void insert(BiometricInfo... biometricInfos) {
    // Guards against being called inside a suspending Room transaction before a blocking one is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records in the varargs go in one transaction, so a failure part way leaves none of
      // them written; an empty array writes nothing.
      __insertionAdapterOfBiometricInfo.insert(biometricInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(BiometricInfo biometricInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows affected, so the result is 0 when no row has this
      // object's phone.
      _total += __deletionAdapterOfBiometricInfo.handle(biometricInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(BiometricInfo biometricInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count reflects rows matched by phone; 0 means no stored record had this object's phone
      // and nothing changed.
      _total += __updateAdapterOfBiometricInfo.handle(biometricInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, for example 3 when the table held
      // three records.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public BiometricInfo queryBiometricInfo(String phone) {
    final String _sql = "select *from biometric_info where `phone`=?";
    // Pooled query object with one argument slot; it is released in finally so the pool gets it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone binds NULL, and since `phone`=NULL is never true in SQL, the lookup then finds
    // no row and returns null.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolving indexes by name throws at once if a column is missing instead of reading the
      // wrong column later.
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final BiometricInfo _result;
      // Only the first matching row is read; no match gives null, so callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new BiometricInfo();
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPrivateKey;
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null;
        } else {
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        _result.setPrivateKey(_tmpPrivateKey);
        _result.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BiometricInfo queryNewEstBiometricInfo() {
    final String _sql = "select *from biometric_info order by loginTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final BiometricInfo _result;
      // With rows at loginTime 1000 and 2500, the descending sort puts the 2500 row first and only
      // that row is copied; equal times come back in no set order.
      if (_cursor.moveToFirst()) {
        _result = new BiometricInfo();
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPrivateKey;
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null;
        } else {
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        _result.setPrivateKey(_tmpPrivateKey);
        _result.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBiometricInfo() {
    final String _sql = "select COUNT(*) from biometric_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, so the 0 fallback only covers a cursor
      // with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps directly to String or long, so no TypeConverter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
