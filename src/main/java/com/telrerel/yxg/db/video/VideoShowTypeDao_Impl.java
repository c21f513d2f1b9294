/*
 * Runs VideoShowTypeDao on SQLite through Room. insert and deleteAll run inside a transaction that
 * rolls back unless setTransactionSuccessful is reached. Each of the three lookups binds one
 * string to a pooled RoomSQLiteQuery, reads at most the first row, and copies every column through
 * the entity's setters, because its fields are private. The lookups differ only in their WHERE and
 * ORDER BY: one matches the primary key, the other two match category_key or course_code and put
 * the newest last_show_at first. The three string columns keep null as NULL, while the four
 * numeric columns are always written and read as numbers.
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
 * Room implementation of VideoShowTypeDao over video_show_type_digest.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoShowTypeDao_Impl implements VideoShowTypeDao {
  private final RoomDatabase __db;

  // Built once per instance. It holds the INSERT OR REPLACE SQL and the bind mapping used by every
  // insert call.
  private final EntityInsertionAdapter<VideoShowTypeDigest> __insertionAdapterOfVideoShowTypeDigest;

  // Shared compiled statement for deleteAll. It is acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoShowTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoShowTypeDigest = new EntityInsertionAdapter<VideoShowTypeDigest>(__db) {
      @Override
      public String createQuery() {
        // This insert has no nullif, because the key is a string the caller supplies. REPLACE
        // removes any existing row with the same sdk_video_vodid before writing, so saving a video
        // again overwrites its modes and last_show_at.
        return "INSERT OR REPLACE INTO `video_show_type_digest` (`sdk_video_vodid`,`category_key`,`course_code`,`category_show_type`,`course_show_type`,`video_show_type`,`last_show_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoShowTypeDigest value) {
        // Bind positions 1 to 7 follow the column list in the SQL above, so changing either one
        // alone shifts values into the wrong columns.
        if (value.getSdk_video_vodid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSdk_video_vodid());
        }
        // category_key and course_code may be bound as NULL. A row stored that way is never found
        // by findByCategoryKey or findByCourseCode, because NULL never equals the bound argument.
        if (value.getCategory_key() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory_key());
        }
        if (value.getCourse_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourse_code());
        }
        // The three show types and last_show_at are primitives and are always bound as integers,
        // so a digest that never set them stores 0.
        stmt.bindLong(4, value.getCategory_show_type());
        stmt.bindLong(5, value.getCourse_show_type());
        stmt.bindLong(6, value.getVideo_show_type());
        stmt.bindLong(7, value.getLast_show_at());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from video_show_type_digest";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VideoShowTypeDigest... digests) {
    // The suspending-transaction guard runs before the transaction opens, so a rejected call
    // leaves nothing open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole varargs batch shares one transaction, so a failure on any element rolls back all
      // of them. Within one batch, digests A (key v1, last_show_at 10) and then B (key v1,
      // last_show_at 20) leave a single row with 20, because B's REPLACE overwrites A.
      __insertionAdapterOfVideoShowTypeDigest.insert(digests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after the
    // transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the count of removed rows, 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public VideoShowTypeDigest findByVideoId(final String videoId) {
    final String _sql = "select * from video_show_type_digest where sdk_video_vodid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null videoId binds NULL. Nothing equals NULL in SQL, so the lookup returns null.
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. The finally block below closes the cursor whether
    // mapping succeeds or not.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All seven column indexes are resolved by name before reading, and the call throws if the
      // result lacks any of them.
      final int _cursorIndexOfSdkVideoVodid = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_video_vodid");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "category_key");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_code");
      final int _cursorIndexOfCategoryShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_show_type");
      final int _cursorIndexOfCourseShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_show_type");
      final int _cursorIndexOfVideoShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_show_type");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final VideoShowTypeDigest _result;
      // At most one row can match the primary key, so reading only the first row loses nothing.
      if(_cursor.moveToFirst()) {
        _result = new VideoShowTypeDigest();
        final String _tmpSdk_video_vodid;
        if (_cursor.isNull(_cursorIndexOfSdkVideoVodid)) {
          _tmpSdk_video_vodid = null;
        } else {
          _tmpSdk_video_vodid = _cursor.getString(_cursorIndexOfSdkVideoVodid);
        }
        // Each value goes in through its setter because the entity's fields are private. A NULL
        // string column becomes a null field.
        _result.setSdk_video_vodid(_tmpSdk_video_vodid);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _result.setCourse_code(_tmpCourse_code);
        final int _tmpCategory_show_type;
        // The show types are read with getInt, matching the integer binds used when they were
        // written.
        _tmpCategory_show_type = _cursor.getInt(_cursorIndexOfCategoryShowType);
        _result.setCategory_show_type(_tmpCategory_show_type);
        final int _tmpCourse_show_type;
        _tmpCourse_show_type = _cursor.getInt(_cursorIndexOfCourseShowType);
        _result.setCourse_show_type(_tmpCourse_show_type);
        final int _tmpVideo_show_type;
        _tmpVideo_show_type = _cursor.getInt(_cursorIndexOfVideoShowType);
        _result.setVideo_show_type(_tmpVideo_show_type);
        final long _tmpLast_show_at;
        // last_show_at is read with getLong so the full long range written by bindLong comes back
        // unchanged.
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _result.setLast_show_at(_tmpLast_show_at);
      } else {
        // No matching row gives null. Callers must handle this before reading any mode.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so an exception
      // while mapping leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoShowTypeDigest findByCategoryKey(final String categoryKey) {
    // Example: two rows with category_key c1 and last_show_at 100 and 250 give back the 250 row.
    // Ties on last_show_at are not ordered further.
    final String _sql = "select * from video_show_type_digest where category_key = ? order by last_show_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryKey binds NULL, which matches no row, so the result is null.
    if (categoryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSdkVideoVodid = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_video_vodid");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "category_key");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_code");
      final int _cursorIndexOfCategoryShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_show_type");
      final int _cursorIndexOfCourseShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_show_type");
      final int _cursorIndexOfVideoShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_show_type");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final VideoShowTypeDigest _result;
      // Only the first row is read. Because of the descending order, that is the row shown most
      // recently in this category.
      if(_cursor.moveToFirst()) {
        _result = new VideoShowTypeDigest();
        final String _tmpSdk_video_vodid;
        if (_cursor.isNull(_cursorIndexOfSdkVideoVodid)) {
          _tmpSdk_video_vodid = null;
        } else {
          _tmpSdk_video_vodid = _cursor.getString(_cursorIndexOfSdkVideoVodid);
        }
        _result.setSdk_video_vodid(_tmpSdk_video_vodid);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        // The whole row comes back, including its own course_code and video_show_type. So the
        // caller gets the modes stored with the category's latest video, not a value aggregated
        // over the category.
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _result.setCourse_code(_tmpCourse_code);
        final int _tmpCategory_show_type;
        _tmpCategory_show_type = _cursor.getInt(_cursorIndexOfCategoryShowType);
        _result.setCategory_show_type(_tmpCategory_show_type);
        final int _tmpCourse_show_type;
        _tmpCourse_show_type = _cursor.getInt(_cursorIndexOfCourseShowType);
        _result.setCourse_show_type(_tmpCourse_show_type);
        final int _tmpVideo_show_type;
        _tmpVideo_show_type = _cursor.getInt(_cursorIndexOfVideoShowType);
        _result.setVideo_show_type(_tmpVideo_show_type);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _result.setLast_show_at(_tmpLast_show_at);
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
  public VideoShowTypeDigest findByCourseCode(final String courseCode) {
    // Same selection as the category lookup, but keyed on course_code. The two lookups can return
    // different rows for the same video.
    final String _sql = "select * from video_show_type_digest where course_code = ? order by last_show_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null courseCode binds NULL, matches nothing and yields null.
    if (courseCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSdkVideoVodid = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_video_vodid");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "category_key");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_code");
      final int _cursorIndexOfCategoryShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_show_type");
      final int _cursorIndexOfCourseShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_show_type");
      final int _cursorIndexOfVideoShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_show_type");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final VideoShowTypeDigest _result;
      // The row may belong to any video in the course, and its sdk_video_vodid tells which one.
      if(_cursor.moveToFirst()) {
        _result = new VideoShowTypeDigest();
        final String _tmpSdk_video_vodid;
        if (_cursor.isNull(_cursorIndexOfSdkVideoVodid)) {
          _tmpSdk_video_vodid = null;
        } else {
          _tmpSdk_video_vodid = _cursor.getString(_cursorIndexOfSdkVideoVodid);
        }
        _result.setSdk_video_vodid(_tmpSdk_video_vodid);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _result.setCourse_code(_tmpCourse_code);
        final int _tmpCategory_show_type;
        _tmpCategory_show_type = _cursor.getInt(_cursorIndexOfCategoryShowType);
        _result.setCategory_show_type(_tmpCategory_show_type);
        final int _tmpCourse_show_type;
        _tmpCourse_show_type = _cursor.getInt(_cursorIndexOfCourseShowType);
        _result.setCourse_show_type(_tmpCourse_show_type);
        final int _tmpVideo_show_type;
        _tmpVideo_show_type = _cursor.getInt(_cursorIndexOfVideoShowType);
        _result.setVideo_show_type(_tmpVideo_show_type);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _result.setLast_show_at(_tmpLast_show_at);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including when a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because all seven columns are strings, ints or longs.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
