/*
 * Runs the VideoDao operations on SQLite through Room. Each write puts its statement inside a
 * transaction that commits only if setTransactionSuccessful is reached. Each read binds one
 * argument to a pooled RoomSQLiteQuery, maps at most the first cursor row into a VideoDigest, and
 * releases the cursor and the query in finally. The constructor builds the insert adapter and the
 * two shared statements once, and every call on this instance reuses them.
 */
package com.telrerel.yxg.db.video;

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
 * Room implementation of VideoDao over video_digest.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoDigest> __insertionAdapterOfVideoDigest;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the SQL and the bind positions 1 to 5 below must stay in the same order,
    // or values land in the wrong columns.
    this.__insertionAdapterOfVideoDigest = new EntityInsertionAdapter<VideoDigest>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new video_id. A fresh
        // VideoDigest with id 0 becomes a new row, while a digest read back with id 7 replaces row
        // 7 in place.
        return "INSERT OR REPLACE INTO `video_digest` (`video_id`,`user_id`,`video_code`,`video_time`,`video_time_all`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDigest value) {
        // id and user_id are primitives and are always bound as numbers. The three nullable fields
        // bind NULL when unset, so an unknown position stays NULL instead of becoming 0.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.user_id);
        if (value.video_code == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.video_code);
        }
        if (value.video_time == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.video_time);
        }
        if (value.video_time_all == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.video_time_all);
        }
      }
    };
    // For a SharedSQLiteStatement, acquire hands out the cached compiled statement when it is free
    // and a new one otherwise. Every acquire must be matched by a release, which the finally
    // blocks below do.
    this.__preparedStmtOfUpdateVideoTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update video_digest set video_time = ? where video_code = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from video_digest";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VideoDigest... digests) {
    // Room's guard throws if this blocking call runs inside a suspending transaction. It runs
    // before beginTransaction, so no transaction is opened when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All digests in the varargs array go into one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty array commits an empty transaction.
      __insertionAdapterOfVideoDigest.insert(digests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateVideoTime(final long videoTime, final String videoCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoTime.acquire();
    int _argIndex = 1;
    // videoTime fills the first placeholder and videoCode the second, matching the order of the ?
    // marks in the update SQL.
    _stmt.bindLong(_argIndex, videoTime);
    _argIndex = 2;
    // A null videoCode binds NULL, and "video_code = NULL" is never true in SQL, so the update
    // touches no row and returns 0.
    if (videoCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoCode);
    }
    __db.beginTransaction();
    try {
      // The result is the number of changed rows: 0 when no row has this code, and more than 1
      // when several rows share it.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, inside finally, so the statement goes back to its
      // shared slot even when the update throws.
      __preparedStmtOfUpdateVideoTime.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows removed from the whole table, 0 if it was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public VideoDigest queryByUser(final int userId) {
    final String _sql = "select * from video_digest where user_id = ? limit 1";
    // The pooled query has one argument slot, filled with userId widened to long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before any row is read. getColumnIndexOrThrow
      // fails at once if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time");
      final int _cursorIndexOfVideoTimeAll = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time_all");
      final VideoDigest _result;
      // When the result is empty, moveToFirst is false and the method returns null, so callers
      // must handle a missing row.
      if(_cursor.moveToFirst()) {
        _result = new VideoDigest();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _result.video_code = null;
        } else {
          _result.video_code = _cursor.getString(_cursorIndexOfVideoCode);
        }
        // The isNull checks keep a NULL position or length as a null Long, which callers can tell
        // apart from a stored 0.
        if (_cursor.isNull(_cursorIndexOfVideoTime)) {
          _result.video_time = null;
        } else {
          _result.video_time = _cursor.getLong(_cursorIndexOfVideoTime);
        }
        if (_cursor.isNull(_cursorIndexOfVideoTimeAll)) {
          _result.video_time_all = null;
        } else {
          _result.video_time_all = _cursor.getLong(_cursorIndexOfVideoTimeAll);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool. Both steps run in finally, so
      // an exception during mapping leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoDigest queryByVideoCode(final String videoCode) {
    final String _sql = "select * from video_digest where video_code = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null videoCode binds NULL, which matches no row, so the result is null.
    if (videoCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time");
      final int _cursorIndexOfVideoTimeAll = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time_all");
      final VideoDigest _result;
      // If several rows share one video_code, limit 1 without an order leaves SQLite free to pick
      // which row comes back.
      if(_cursor.moveToFirst()) {
        _result = new VideoDigest();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _result.video_code = null;
        } else {
          _result.video_code = _cursor.getString(_cursorIndexOfVideoCode);
        }
        if (_cursor.isNull(_cursorIndexOfVideoTime)) {
          _result.video_time = null;
        } else {
          _result.video_time = _cursor.getLong(_cursorIndexOfVideoTime);
        }
        if (_cursor.isNull(_cursorIndexOfVideoTimeAll)) {
          _result.video_time_all = null;
        } else {
          _result.video_time_all = _cursor.getLong(_cursorIndexOfVideoTimeAll);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps straight to an int, long or string and needs no
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
