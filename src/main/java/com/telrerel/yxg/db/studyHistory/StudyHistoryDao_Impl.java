/*
 * Implements StudyHistoryDao with explicitly bound SQLite statements over study_digest. The
 * constructor builds four statement holders on the RoomDatabase: an insert adapter that maps 33
 * digest fields to 33 placeholders, a delete adapter keyed on study_p_id, and two shared delete
 * statements. Each write method wraps one of them in a transaction. The two queries bind their
 * arguments into a pooled RoomSQLiteQuery, resolve every column index once, then copy each cursor
 * row into a new StudyHistoryDigest through its setters. Every statement, cursor and transaction
 * taken in a method is ended or released in a finally block, so an exception still cleans them up.
 */
package com.telrerel.yxg.db.studyHistory;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Room implementation of StudyHistoryDao over study_digest.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyHistoryDao_Impl implements StudyHistoryDao {
  // Every statement is compiled against this database, and its transactions wrap each write.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and rebinds it for each digest; only insert uses it.
  private final EntityInsertionAdapter<StudyHistoryDigest> __insertionAdapterOfStudyHistoryDigest;

  // Deletes by study_p_id alone; only delete(StudyHistoryDigest) uses it.
  private final EntityDeletionOrUpdateAdapter<StudyHistoryDigest> __deletionAdapterOfStudyHistoryDigest;

  // The unconditional delete has no placeholders, so each call can run the held statement as it
  // is.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Both placeholders are rebound on every deleteList call, so values left over from the previous
  // call are always overwritten before it executes.
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  // Only creates the holders; no SQL is compiled until a DAO method first acquires one of them.
  public StudyHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyHistoryDigest = new EntityInsertionAdapter<StudyHistoryDigest>(__db) {
      @Override
      public String createQuery() {
        // Column names and placeholders are positional: the nth name pairs with the nth ? and with
        // bind index n below, so adding or reordering a column means changing all three together.
        // nullif(?, 0) turns a p_id of 0 into NULL, and when study_p_id is an INTEGER PRIMARY KEY,
        // SQLite then assigns a new rowid. OR REPLACE deletes any row that clashes on a unique key
        // before it inserts.
        return "INSERT OR REPLACE INTO `study_digest` (`study_p_id`,`study_type`,`study_category_code`,`study_article_id`,`study_title`,`study_summary`,`study_thumb_cdn_url`,`study_add_time`,`study_exist_demo_url`,`study_is_invalid`,`study_access_deny`,`study_access_level`,`study_owner_name`,`study_owner_avatar`,`study_category_key`,`study_category_name`,`study_file_size`,`study_file_name`,`study_file_url`,`study_show_title`,`study_media_type`,`study_source_url`,`study_last_show_time`,`study_video_duration`,`study_played_duration`,`study_played_progress`,`study_course_video_cnt`,`study_played_cnt`,`study_course_code`,`study_course_name`,`study_last_show_at`,`study_course_completed`,`study_xueguan_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per digest inside the adapter's insert loop; indices are 1-based and fixed to
      // the column order above.
      @Override
      public void bind(SupportSQLiteStatement stmt, StudyHistoryDigest value) {
        // Example: a digest with p_id 0 binds 0, nullif makes it NULL, and it is stored under a
        // fresh key. A digest with p_id 17 binds 17 and, under OR REPLACE, takes the place of a
        // row already keyed 17.
        stmt.bindLong(1, value.getP_id());
        // Each nullable String goes through this check because bindString does not accept null; a
        // null field is stored as SQL NULL, not as the text "null".
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getCategory_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory_code());
        }
        if (value.getArticle_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticle_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSummary());
        }
        if (value.getThumb_cdn_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumb_cdn_url());
        }
        if (value.getAdd_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdd_time());
        }
        // Primitive int fields need no null check; they are widened to long, so indices 9 to 11
        // always hold a number, never NULL.
        stmt.bindLong(9, value.getExist_demo_url());
        stmt.bindLong(10, value.getIs_invalid());
        stmt.bindLong(11, value.getAccess_deny());
        if (value.getAccess_level() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccess_level());
        }
        if (value.getOwner_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOwner_name());
        }
        if (value.getOwner_avatar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOwner_avatar());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategory_key());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory_name());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFile_size());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFile_name());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFile_url());
        }
        if (value.getShow_title() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShow_title());
        }
        if (value.getMedia_type() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMedia_type());
        }
        if (value.getSource_url() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSource_url());
        }
        if (value.getLast_show_time() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLast_show_time());
        }
        if (value.getVideo_duration() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVideo_duration());
        }
        if (value.getPlayed_duration() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPlayed_duration());
        }
        // Progress and the two counts are primitive ints as well, so these three columns are never
        // written as NULL.
        stmt.bindLong(26, value.getPlayed_progress());
        stmt.bindLong(27, value.getCourse_video_cnt());
        stmt.bindLong(28, value.getPlayed_cnt());
        if (value.getCourse_code() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCourse_code());
        }
        if (value.getCourse_name() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCourse_name());
        }
        // Bound as a full long; deleteList compares this value and queryAll sorts on it, so every
        // row should use the same time scale for those results to be meaningful.
        stmt.bindLong(31, value.getLast_show_at());
        if (value.getCourse_completed() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCourse_completed());
        }
        // Placeholder 33 holds the code that every query and deleteList filter on; a digest saved
        // with a null code is stored as NULL, and no '=' filter in this DAO can match it
        // afterwards.
        if (value.getXueguan_code() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getXueguan_code());
        }
      }
    };
    this.__deletionAdapterOfStudyHistoryDigest = new EntityDeletionOrUpdateAdapter<StudyHistoryDigest>(__db) {
      @Override
      public String createQuery() {
        // Matches on study_p_id only, so the passed digest's other fields are ignored; a digest
        // whose p_id matches no row deletes nothing.
        return "DELETE FROM `study_digest` WHERE `study_p_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyHistoryDigest value) {
        stmt.bindLong(1, value.getP_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same text as the @Query on deleteAll; this holder supplies the statement that deleteAll
        // actually runs.
        final String _query = "delete from study_digest";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the code and 2 the time, the reverse of deleteList's parameter order,
        // which is why deleteList binds by explicit index.
        final String _query = "delete from study_digest where study_xueguan_code = ? and study_last_show_at < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StudyHistoryDigest... digests) {
    // Throws if called inside a suspending (coroutine) transaction instead of running this
    // blocking write outside it.
    __db.assertNotSuspendingTransaction();
    // All digests share one transaction. For example, with three digests, either all three rows
    // are written or, if the second one throws, none are, because setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Rebinds and executes the compiled statement once for each element; an empty varargs array
      // runs no statement and commits an empty transaction.
      __insertionAdapterOfStudyHistoryDigest.insert(digests);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception; it commits only if setTransactionSuccessful was reached and
      // otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final StudyHistoryDigest digest) {
    __db.assertNotSuspendingTransaction();
    // handle returns the number of rows the DELETE removed, so the total is 0 when no row has this
    // p_id.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfStudyHistoryDigest.handle(digest);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally, and the commit happens there, in
      // endTransaction.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally after endTransaction, so it goes back to the holder
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed: 5 if the table held five
      // histories, 0 if it was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteList(final long lastShowAt, final String xueguanCode) {
    __db.assertNotSuspendingTransaction();
    // While this caller holds the shared statement, a concurrent caller gets a separately compiled
    // one, which is why release must run in the finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    int _argIndex = 1;
    // A null code binds NULL, and study_xueguan_code = NULL is never true in SQL, so the call
    // deletes nothing and returns 0 rather than clearing rows without a code.
    if (xueguanCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, xueguanCode);
    }
    _argIndex = 2;
    // Strict less-than: with lastShowAt 1000, rows at 999 are removed, while rows at 1000 or later
    // remain.
    _stmt.bindLong(_argIndex, lastShowAt);
    __db.beginTransaction();
    try {
      // Counts only the removed rows for this code; rows under other codes stay whatever their
      // time.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  @Override
  public List<StudyHistoryDigest> queryAll(final String xueguanCode) {
    // Each call acquires its own query object for this SQL instead of reusing a shared statement.
    final String _sql = "select * from study_digest where study_xueguan_code = ? order by study_last_show_at desc";
    // Pooled and sized for one argument; the finally returns it to the pool, after which it must
    // not be touched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code matches no row, for the same '= NULL' reason as in deleteList, so the result is
    // an empty list, not null.
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    // Reads run without an explicit transaction, unlike the three delete methods and insert.
    __db.assertNotSuspendingTransaction();
    // false skips DBUtil's optional copying of the cursor and null passes no cancellation signal,
    // so rows are read from this cursor directly, and it must be closed in the finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop, so the table's column order does not
      // matter, and a missing column throws before any row is read.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_p_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_type");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_code");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_article_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "study_summary");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_thumb_cdn_url");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_add_time");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_exist_demo_url");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "study_is_invalid");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_deny");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_level");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_avatar");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_key");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_url");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_show_title");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_source_url");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_time");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_video_duration");
      final int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_duration");
      final int _cursorIndexOfPlayedProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_progress");
      final int _cursorIndexOfCourseVideoCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_video_cnt");
      final int _cursorIndexOfPlayedCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_cnt");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_code");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_name");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_at");
      final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_completed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_xueguan_code");
      // Capacity comes from the row count, so adding every row never grows the list.
      final List<StudyHistoryDigest> _result = new ArrayList<StudyHistoryDigest>(_cursor.getCount());
      // The cursor starts before the first row, so each matching row, newest study_last_show_at
      // first, becomes a new digest; rows with equal times come back in no guaranteed order.
      while(_cursor.moveToNext()) {
        final StudyHistoryDigest _item;
        _item = new StudyHistoryDigest();
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        final String _tmpType;
        // A stored NULL is mapped to a Java null explicitly, matching the bindNull path in bind,
        // so reading a digest and inserting it again keeps NULL columns NULL.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpCategory_code;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategory_code = null;
        } else {
          _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        _item.setCategory_code(_tmpCategory_code);
        final String _tmpArticle_id;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticle_id = null;
        } else {
          _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticle_id(_tmpArticle_id);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final String _tmpThumb_cdn_url;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumb_cdn_url = null;
        } else {
          _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        _item.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAdd_time;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAdd_time = null;
        } else {
          _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        }
        _item.setAdd_time(_tmpAdd_time);
        final int _tmpExist_demo_url;
        // Int columns skip the isNull check and go straight into the primitive setters, matching
        // bind, which never writes NULL for them.
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _item.setExist_demo_url(_tmpExist_demo_url);
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInvalid);
        _item.setIs_invalid(_tmpIs_invalid);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _item.setAccess_level(_tmpAccess_level);
        final String _tmpOwner_name;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwner_name = null;
        } else {
          _tmpOwner_name = _cursor.getString(_cursorIndexOfOwnerName);
        }
        _item.setOwner_name(_tmpOwner_name);
        final String _tmpOwner_avatar;
        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
          _tmpOwner_avatar = null;
        } else {
          _tmpOwner_avatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
        }
        _item.setOwner_avatar(_tmpOwner_avatar);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _item.setCategory_key(_tmpCategory_key);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpFile_size;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFile_size = null;
        } else {
          _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
        }
        _item.setFile_size(_tmpFile_size);
        final String _tmpFile_name;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFile_name = null;
        } else {
          _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFile_name(_tmpFile_name);
        final String _tmpFile_url;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFile_url = null;
        } else {
          _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _item.setFile_url(_tmpFile_url);
        final String _tmpShow_title;
        if (_cursor.isNull(_cursorIndexOfShowTitle)) {
          _tmpShow_title = null;
        } else {
          _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        }
        _item.setShow_title(_tmpShow_title);
        final String _tmpMedia_type;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMedia_type = null;
        } else {
          _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMedia_type(_tmpMedia_type);
        final String _tmpSource_url;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSource_url = null;
        } else {
          _tmpSource_url = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        _item.setSource_url(_tmpSource_url);
        final String _tmpLast_show_time;
        if (_cursor.isNull(_cursorIndexOfLastShowTime)) {
          _tmpLast_show_time = null;
        } else {
          _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        }
        _item.setLast_show_time(_tmpLast_show_time);
        final String _tmpVideo_duration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpVideo_duration = null;
        } else {
          _tmpVideo_duration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _item.setVideo_duration(_tmpVideo_duration);
        final String _tmpPlayed_duration;
        if (_cursor.isNull(_cursorIndexOfPlayedDuration)) {
          _tmpPlayed_duration = null;
        } else {
          _tmpPlayed_duration = _cursor.getString(_cursorIndexOfPlayedDuration);
        }
        _item.setPlayed_duration(_tmpPlayed_duration);
        final int _tmpPlayed_progress;
        _tmpPlayed_progress = _cursor.getInt(_cursorIndexOfPlayedProgress);
        _item.setPlayed_progress(_tmpPlayed_progress);
        final int _tmpCourse_video_cnt;
        _tmpCourse_video_cnt = _cursor.getInt(_cursorIndexOfCourseVideoCnt);
        _item.setCourse_video_cnt(_tmpCourse_video_cnt);
        final int _tmpPlayed_cnt;
        _tmpPlayed_cnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
        _item.setPlayed_cnt(_tmpPlayed_cnt);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _item.setCourse_code(_tmpCourse_code);
        final String _tmpCourse_name;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourse_name = null;
        } else {
          _tmpCourse_name = _cursor.getString(_cursorIndexOfCourseName);
        }
        _item.setCourse_name(_tmpCourse_name);
        final long _tmpLast_show_at;
        // The only column read with getLong here, and the same value the ORDER BY sorts on.
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpCourse_completed;
        if (_cursor.isNull(_cursorIndexOfCourseCompleted)) {
          _tmpCourse_completed = null;
        } else {
          _tmpCourse_completed = _cursor.getString(_cursorIndexOfCourseCompleted);
        }
        _item.setCourse_completed(_tmpCourse_completed);
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        // For a non-null argument this always equals the queried code, because the WHERE clause
        // matched on it.
        _item.setXueguan_code(_tmpXueguan_code);
        _result.add(_item);
      }
      // Returned before the finally runs; the list holds only plain objects, so it stays usable
      // after the cursor is closed.
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query is not reused while
      // a cursor built from it is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StudyHistoryDigest queryByCourseCode(final String courseCode, final String xueguanCode) {
    // Both conditions must hold, so the same course under another code is a different row; limit 1
    // without an ORDER BY returns one row, unspecified if duplicates exist.
    final String _sql = "select * from study_digest where study_course_code = ? and study_xueguan_code = ? limit 1";
    // Two arguments: courseCode binds to index 1 and xueguanCode to index 2, in the SQL's
    // placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, which no '=' comparison matches, so the method returns null, as
    // it does for a course that was never saved.
    if (courseCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseCode);
    }
    _argIndex = 2;
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved even though at most one row is read, so a schema missing
      // any column fails here, as it does in queryAll.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_p_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_type");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_code");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "study_article_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "study_summary");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_thumb_cdn_url");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_add_time");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_exist_demo_url");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "study_is_invalid");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_deny");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "study_access_level");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "study_owner_avatar");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_key");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_category_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_file_url");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "study_show_title");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "study_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "study_source_url");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_time");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_video_duration");
      final int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_duration");
      final int _cursorIndexOfPlayedProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_progress");
      final int _cursorIndexOfCourseVideoCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_video_cnt");
      final int _cursorIndexOfPlayedCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_played_cnt");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_code");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_name");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "study_last_show_at");
      final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "study_course_completed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "study_xueguan_code");
      final StudyHistoryDigest _result;
      // moveToFirst is false on an empty result, which is how a missing course becomes a null
      // return rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new StudyHistoryDigest();
        // The copy below repeats queryAll's mapping field by field, so a column change must be
        // made here, in queryAll, and in the insert adapter's bind.
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _result.setP_id(_tmpP_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpCategory_code;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategory_code = null;
        } else {
          _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        _result.setCategory_code(_tmpCategory_code);
        final String _tmpArticle_id;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticle_id = null;
        } else {
          _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        }
        _result.setArticle_id(_tmpArticle_id);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _result.setSummary(_tmpSummary);
        final String _tmpThumb_cdn_url;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumb_cdn_url = null;
        } else {
          _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        _result.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAdd_time;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAdd_time = null;
        } else {
          _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        }
        _result.setAdd_time(_tmpAdd_time);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _result.setExist_demo_url(_tmpExist_demo_url);
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInvalid);
        _result.setIs_invalid(_tmpIs_invalid);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _result.setAccess_deny(_tmpAccess_deny);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _result.setAccess_level(_tmpAccess_level);
        final String _tmpOwner_name;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwner_name = null;
        } else {
          _tmpOwner_name = _cursor.getString(_cursorIndexOfOwnerName);
        }
        _result.setOwner_name(_tmpOwner_name);
        final String _tmpOwner_avatar;
        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
          _tmpOwner_avatar = null;
        } else {
          _tmpOwner_avatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
        }
        _result.setOwner_avatar(_tmpOwner_avatar);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategory_name(_tmpCategory_name);
        final String _tmpFile_size;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFile_size = null;
        } else {
          _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
        }
        _result.setFile_size(_tmpFile_size);
        final String _tmpFile_name;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFile_name = null;
        } else {
          _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFile_name(_tmpFile_name);
        final String _tmpFile_url;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFile_url = null;
        } else {
          _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _result.setFile_url(_tmpFile_url);
        final String _tmpShow_title;
        if (_cursor.isNull(_cursorIndexOfShowTitle)) {
          _tmpShow_title = null;
        } else {
          _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        }
        _result.setShow_title(_tmpShow_title);
        final String _tmpMedia_type;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMedia_type = null;
        } else {
          _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
        }
        _result.setMedia_type(_tmpMedia_type);
        final String _tmpSource_url;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSource_url = null;
        } else {
          _tmpSource_url = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        _result.setSource_url(_tmpSource_url);
        final String _tmpLast_show_time;
        if (_cursor.isNull(_cursorIndexOfLastShowTime)) {
          _tmpLast_show_time = null;
        } else {
          _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        }
        _result.setLast_show_time(_tmpLast_show_time);
        final String _tmpVideo_duration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpVideo_duration = null;
        } else {
          _tmpVideo_duration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _result.setVideo_duration(_tmpVideo_duration);
        final String _tmpPlayed_duration;
        if (_cursor.isNull(_cursorIndexOfPlayedDuration)) {
          _tmpPlayed_duration = null;
        } else {
          _tmpPlayed_duration = _cursor.getString(_cursorIndexOfPlayedDuration);
        }
        _result.setPlayed_duration(_tmpPlayed_duration);
        final int _tmpPlayed_progress;
        _tmpPlayed_progress = _cursor.getInt(_cursorIndexOfPlayedProgress);
        _result.setPlayed_progress(_tmpPlayed_progress);
        final int _tmpCourse_video_cnt;
        _tmpCourse_video_cnt = _cursor.getInt(_cursorIndexOfCourseVideoCnt);
        _result.setCourse_video_cnt(_tmpCourse_video_cnt);
        final int _tmpPlayed_cnt;
        _tmpPlayed_cnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
        _result.setPlayed_cnt(_tmpPlayed_cnt);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _result.setCourse_code(_tmpCourse_code);
        final String _tmpCourse_name;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourse_name = null;
        } else {
          _tmpCourse_name = _cursor.getString(_cursorIndexOfCourseName);
        }
        _result.setCourse_name(_tmpCourse_name);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _result.setLast_show_at(_tmpLast_show_at);
        final String _tmpCourse_completed;
        if (_cursor.isNull(_cursorIndexOfCourseCompleted)) {
          _tmpCourse_completed = null;
        } else {
          _tmpCourse_completed = _cursor.getString(_cursorIndexOfCourseCompleted);
        }
        _result.setCourse_completed(_tmpCourse_completed);
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _result.setXueguan_code(_tmpXueguan_code);
      } else {
        // No matching row, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Released in the same close-then-release order as queryAll, whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every mapped field is a String, int or long that the statements
  // bind directly, so no TypeConverter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
