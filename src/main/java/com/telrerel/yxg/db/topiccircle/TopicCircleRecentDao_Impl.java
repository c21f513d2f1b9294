/*
 * Runs the recent-circle DAO operations against SQLite through Room: the constructor prepares one
 * insertion adapter, one delete-by-key adapter and one reusable clear statement, and each write
 * method wraps its statement in a transaction that commits only if setTransactionSuccessful is
 * reached. queryAll builds beans from a cursor, mapping columns by name. Each DAO method runs
 * synchronously on the caller's thread.
 */
package com.telrerel.yxg.db.topiccircle;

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
 * Room implementation of TopicCircleRecentDao over topicCircleRecent_digest.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicCircleRecentDao_Impl implements TopicCircleRecentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopicCircleRecentBean> __insertionAdapterOfTopicCircleRecentBean;

  private final EntityDeletionOrUpdateAdapter<TopicCircleRecentBean> __deletionAdapterOfTopicCircleRecentBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The adapters and the shared statement are built once here and reused across calls on this
  // instance.
  public TopicCircleRecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicCircleRecentBean = new EntityInsertionAdapter<TopicCircleRecentBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a topic_key of 0 into NULL so SQLite autogenerates the key, and OR REPLACE
        // makes a nonzero key that already exists overwrite that row. The nine placeholders follow
        // the column list, with room_id last.
        return "INSERT OR REPLACE INTO `topicCircleRecent_digest` (`topic_key`,`code`,`name`,`icon_url`,`access_level`,`access_deny`,`last_show_at`,`xueguan_code`,`room_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicCircleRecentBean value) {
        // Primitive fields are bound directly; each String field binds NULL when absent because
        // bindString does not accept null.
        stmt.bindLong(1, value.getTopic_key());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon_url());
        }
        if (value.getAccess_level() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccess_level());
        }
        stmt.bindLong(6, value.getAccess_deny());
        stmt.bindLong(7, value.getLast_show_at());
        if (value.getXueguan_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getXueguan_code());
        }
        // A null Params and a Params with a null room_id both store NULL in column 9.
        final TopicCircleRecentBean.Params _tmpParams = value.getParams();
        if(_tmpParams != null) {
          if (_tmpParams.getRoom_id() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpParams.getRoom_id());
          }
        } else {
          stmt.bindNull(9);
        }
      }
    };
    this.__deletionAdapterOfTopicCircleRecentBean = new EntityDeletionOrUpdateAdapter<TopicCircleRecentBean>(__db) {
      @Override
      public String createQuery() {
        // Only topic_key identifies the row, so the other fields of the passed bean are ignored.
        return "DELETE FROM `topicCircleRecent_digest` WHERE `topic_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicCircleRecentBean value) {
        stmt.bindLong(1, value.getTopic_key());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from topicCircleRecent_digest";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TopicCircleRecentBean... beans) {
    // Checks that the call isn't made inside a suspending Room transaction before opening a
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean in the array is written within one transaction; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
      __insertionAdapterOfTopicCircleRecentBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final TopicCircleRecentBean bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows affected, so the result is 0 when no row has this bean's
      // topic_key.
      _total +=__deletionAdapterOfTopicCircleRecentBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, for example 3 for a table holding three circles.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TopicCircleRecentBean> queryAll(final String xueguanCode) {
    final String _sql = "select * from topicCircleRecent_digest where xueguan_code = ? order by last_show_at desc";
    // One bind argument is reserved for the single placeholder; the query object comes from Room's
    // pool and goes back via release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null xueguanCode binds NULL, and xueguan_code = NULL is never true in SQL, so the result
    // is then an empty list.
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before iterating; a missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfTopicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_key");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "access_level");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "access_deny");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "xueguan_code");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      // Sizing the list from the row count avoids regrowth; an empty result yields an empty list,
      // not null.
      final List<TopicCircleRecentBean> _result = new ArrayList<TopicCircleRecentBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TopicCircleRecentBean _item;
        final TopicCircleRecentBean.Params _tmpParams;
        // Params is created only for rows with a room_id; other rows get null params.
        if (! (_cursor.isNull(_cursorIndexOfRoomId))) {
          _tmpParams = new TopicCircleRecentBean.Params();
          final String _tmpRoom_id;
          if (_cursor.isNull(_cursorIndexOfRoomId)) {
            _tmpRoom_id = null;
          } else {
            _tmpRoom_id = _cursor.getString(_cursorIndexOfRoomId);
          }
          _tmpParams.setRoom_id(_tmpRoom_id);
        }  else  {
          _tmpParams = null;
        }
        _item = new TopicCircleRecentBean();
        final int _tmpTopic_key;
        _tmpTopic_key = _cursor.getInt(_cursorIndexOfTopicKey);
        _item.setTopic_key(_tmpTopic_key);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIcon_url(_tmpIcon_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _item.setAccess_level(_tmpAccess_level);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _item.setXueguan_code(_tmpXueguan_code);
        _item.setParams(_tmpParams);
        // Rows keep the query's order, so _result runs from the latest last_show_at down.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, whether mapping
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The entity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
