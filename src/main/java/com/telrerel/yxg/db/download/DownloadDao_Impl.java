/*
 * Room's concrete DownloadDao bound to one RoomDatabase. The constructor prepares the insert
 * adapter and two shared delete statements once, and each method reuses them. Every write runs
 * inside its own transaction after checking it is not inside a suspending one. The query binds its
 * argument into a pooled statement, maps cursor columns by name into new DownloadCache objects,
 * and releases the cursor and statement in finally.
 */
package com.telrerel.yxg.db.download;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of DownloadDao over download_cache.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadCache> __insertionAdapterOfDownloadCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadCache = new EntityInsertionAdapter<DownloadCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh _id; any other id
        // replaces the existing row with that id because of OR REPLACE. For example, id 0 adds a
        // new row, while id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `download_cache` (`start_position`,`end_position`,`progress_position`,`download_url`,`thread_id`,`_total`,`_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadCache value) {
        // Indexes 1 to 7 follow the column list in createQuery; adding or reordering a column
        // means renumbering every bind.
        stmt.bindLong(1, value.startPosition);
        stmt.bindLong(2, value.endPosition);
        stmt.bindLong(3, value.progressPosition);
        // A null URL is stored as SQL NULL.
        if (value.downloadUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.downloadUrl);
        }
        stmt.bindLong(5, value.threadId);
        stmt.bindLong(6, value.total);
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from download_cache where download_url = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from download_cache";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadCache... caches) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole varargs batch, so if the third of five rows fails, none of
    // the five are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadCache.insert(caches);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on an exception; without a prior setTransactionSuccessful, the transaction is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByUrl(final String url) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and lent out here; it must be released in finally so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
    int _argIndex = 1;
    // With a null url the SQL compares download_url = NULL, which matches no row, so nothing is
    // deleted and 0 is returned.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUrl.release(_stmt);
    }
  }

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

  @Override
  public List<DownloadCache> queryByUrl(final String url) {
    final String _sql = "select * from download_cache where download_url = ? order by thread_id";
    // Takes a pooled query with one argument slot; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order of select
      // * does not matter; a missing column throws.
      final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "start_position");
      final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "end_position");
      final int _cursorIndexOfProgressPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_position");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_id");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "_total");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Sized to the row count; a URL with no rows, including a null url, yields an empty list.
      final List<DownloadCache> _result = new ArrayList<DownloadCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadCache _item;
        _item = new DownloadCache();
        _item.startPosition = _cursor.getLong(_cursorIndexOfStartPosition);
        _item.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
        _item.progressPosition = _cursor.getLong(_cursorIndexOfProgressPosition);
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.threadId = _cursor.getInt(_cursorIndexOfThreadId);
        _item.total = _cursor.getLong(_cursorIndexOfTotal);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every DownloadCache field is a primitive or a String, and neither needs a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
