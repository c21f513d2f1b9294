/*
 * Maps RecentlyViewedDigest objects to and from rows of the recently_digest table through Room's
 * statement helpers over one RoomDatabase. Writes go through adapters and shared statements built
 * once in the constructor. Each write runs inside its own transaction, which commits only when the
 * statement finishes without throwing. Reads bind their arguments to a pooled query, walk the
 * cursor and copy 39 columns into new digest objects, rebuilding the nested ReferBean from the six
 * ref_ columns. Most lookups filter on recently_xueguan_code, and recently_last_show_at drives
 * both the ordering of lists and the age-based deleteList. Every database method asserts it is not
 * inside a suspending transaction before it touches the database.
 */
package com.telrerel.yxg.db.recently;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrerel.yxg.module.bean.ReferBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the RecentlyViewedDao contract with hand-bound SQL, so any change to a column of the
 * entity must be mirrored in the insert SQL, the update SQL, both bind methods and all four cursor
 * readers, keeping the same placeholder positions everywhere.
 */
public final class RecentlyViewedDao_Impl implements RecentlyViewedDao {
  /**
   * The database that every adapter, shared statement and pooled query in this class runs against;
   * its transaction calls bracket each write below.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for one or more digests; the insert method
   * drives it inside a transaction.
   */
  private final EntityInsertionAdapter<RecentlyViewedDigest> __insertionAdapterOfRecentlyViewedDigest;

  /**
   * Deletes one row per digest, matched only by recently_p_id; the other fields of the object
   * passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<RecentlyViewedDigest> __deletionAdapterOfRecentlyViewedDigest;

  /**
   * Overwrites every column of the row whose recently_p_id equals the digest's p_id, binding 40
   * values where the last one selects the row.
   */
  private final EntityDeletionOrUpdateAdapter<RecentlyViewedDigest> __updateAdapterOfRecentlyViewedDigest;

  /**
   * Reusable statement for the age-based purge of one code's rows; acquired and released around
   * each deleteList call so the compiled form can be shared.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  /**
   * Reusable statement that empties the whole table with no filter; it is acquired and released in
   * deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires helper objects to the database, and each one holds its SQL text. No statement runs
   * here, so building the DAO has no effect on stored data.
   */
  public RecentlyViewedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's createQuery supplies the SQL and bind fills it per entity; the insert method
    // calls the adapter's insert with the vararg array.
    this.__insertionAdapterOfRecentlyViewedDigest = new EntityInsertionAdapter<RecentlyViewedDigest>(__db) {
      @Override
      public String createQuery() {
        // Lists 39 columns and 39 placeholders in one fixed order that the bind method below must
        // follow index by index. nullif(?, 0) turns a p_id of 0 into SQL NULL, for example 0
        // becomes NULL and 7 stays 7. OR REPLACE means a row that clashes with a uniqueness
        // constraint is deleted and the new row takes its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `recently_digest` (`recently_p_id`,`recently_id`,`recently_article_id`,`recently_owner_name`,`recently_owner_avatar`,`recently_category_code`,`recently_category_name`,`recently_category_key`,`recently_title`,`recently_summary`,`recently_media_type`,`recently_source_url`,`recently_thumb_cdn_url`,`recently_access_level`,`recently_add_time`,`recently_access_deny`,`recently_exist_demo_url`,`recently_owner_id`,`recently_is_vote`,`recently_file_url`,`recently_file_size`,`recently_file_name`,`recently_is_invalid`,`recently_collected_at`,`recently_last_show_time`,`recently_last_show_at`,`recently_type`,`recently_show_title`,`recently_open_id`,`recently_isPressed`,`recently_xueguan_code`,`type_name`,`author`,`ref_category_code`,`ref_id`,`ref_thumb`,`ref_title`,`ref_summary`,`ref_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedDigest value) {
        // Position 1 feeds the nullif(?, 0) wrapper, so the p_id value 0 reaches the table as NULL
        // while any other value is stored as given.
        stmt.bindLong(1, value.getP_id());
        stmt.bindLong(2, value.getId());
        if (value.getArticle_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticle_id());
        }
        if (value.getOwner_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwner_name());
        }
        if (value.getOwner_avatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner_avatar());
        }
        if (value.getCategory_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory_code());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_name());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_key());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getMedia_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedia_type());
        }
        if (value.getSource_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource_url());
        }
        if (value.getThumb_cdn_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumb_cdn_url());
        }
        if (value.getAccess_level() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccess_level());
        }
        if (value.getAdd_time() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdd_time());
        }
        // Integer fields are primitives with no null branch, so they are always stored as numbers;
        // a default 0 is written as 0, not NULL.
        stmt.bindLong(16, value.getAccess_deny());
        stmt.bindLong(17, value.getExist_demo_url());
        if (value.getOwner_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwner_id());
        }
        stmt.bindLong(19, value.getIs_vote());
        if (value.getFile_url() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFile_url());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFile_size());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFile_name());
        }
        stmt.bindLong(23, value.getIs_invalid());
        if (value.getCollected_at() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCollected_at());
        }
        if (value.getLast_show_time() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLast_show_time());
        }
        // last_show_at is bound as a long at position 26; deleteList compares it with a cutoff,
        // and queryAll and queryPageList sort on it in descending order.
        stmt.bindLong(26, value.getLast_show_at());
        if (value.getType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getType());
        }
        if (value.getShow_title() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getShow_title());
        }
        if (value.getOpen_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOpen_id());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, and the readers below
        // turn any non-zero value back into true.
        _tmp = value.isPressed() ? 1 : 0;
        stmt.bindLong(30, _tmp);
        if (value.getXueguan_code() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getXueguan_code());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getType_name());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getAuthor());
        }
        // The nested ReferBean is flattened into columns 34 to 39 of the same row instead of being
        // kept in a table of its own.
        final ReferBean _tmpRefer = value.getRefer();
        // Only a non-null ReferBean has its fields read; each of its six Strings gets the same
        // null check as the top-level fields.
        if (_tmpRefer != null) {
          if (_tmpRefer.getRef_category_code() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpRefer.getRef_category_code());
          }
          if (_tmpRefer.getRef_id() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpRefer.getRef_id());
          }
          if (_tmpRefer.getRef_thumb() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpRefer.getRef_thumb());
          }
          if (_tmpRefer.getRef_title() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpRefer.getRef_title());
          }
          if (_tmpRefer.getRef_summary() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpRefer.getRef_summary());
          }
          if (_tmpRefer.getRef_type() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpRefer.getRef_type());
          }
        } else {
          // A null ReferBean writes NULL into all six ref_ columns. The readers turn six NULLs
          // back into a null refer, so a ReferBean whose six fields are all null also comes back
          // as null after a round trip.
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
      }
    };
    // Its createQuery and bind set up a delete keyed only on recently_p_id, which the delete
    // method runs through the adapter's handle.
    this.__deletionAdapterOfRecentlyViewedDigest = new EntityDeletionOrUpdateAdapter<RecentlyViewedDigest>(__db) {
      @Override
      public String createQuery() {
        // Matches at most the rows whose recently_p_id equals the bound value; with no matching
        // row the statement changes nothing and reports 0.
        return "DELETE FROM `recently_digest` WHERE `recently_p_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedDigest value) {
        // Only p_id is read from the entity. A digest object built with just the right p_id is
        // enough to delete the stored row, whatever its other fields hold.
        stmt.bindLong(1, value.getP_id());
      }
    };
    // Its bind method repeats the insert binding for the SET list and adds the key once more for
    // the WHERE clause.
    this.__updateAdapterOfRecentlyViewedDigest = new EntityDeletionOrUpdateAdapter<RecentlyViewedDigest>(__db) {
      @Override
      public String createQuery() {
        // Sets all 39 columns, including recently_p_id itself, for the row found by the 40th
        // placeholder. OR REPLACE means that if the new values clash with a uniqueness constraint
        // held by another row, that other row is removed so the update can go ahead.
        return "UPDATE OR REPLACE `recently_digest` SET `recently_p_id` = ?,`recently_id` = ?,`recently_article_id` = ?,`recently_owner_name` = ?,`recently_owner_avatar` = ?,`recently_category_code` = ?,`recently_category_name` = ?,`recently_category_key` = ?,`recently_title` = ?,`recently_summary` = ?,`recently_media_type` = ?,`recently_source_url` = ?,`recently_thumb_cdn_url` = ?,`recently_access_level` = ?,`recently_add_time` = ?,`recently_access_deny` = ?,`recently_exist_demo_url` = ?,`recently_owner_id` = ?,`recently_is_vote` = ?,`recently_file_url` = ?,`recently_file_size` = ?,`recently_file_name` = ?,`recently_is_invalid` = ?,`recently_collected_at` = ?,`recently_last_show_time` = ?,`recently_last_show_at` = ?,`recently_type` = ?,`recently_show_title` = ?,`recently_open_id` = ?,`recently_isPressed` = ?,`recently_xueguan_code` = ?,`type_name` = ?,`author` = ?,`ref_category_code` = ?,`ref_id` = ?,`ref_thumb` = ?,`ref_title` = ?,`ref_summary` = ?,`ref_type` = ? WHERE `recently_p_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedDigest value) {
        // Unlike the insert, there is no nullif here: a p_id of 0 is written as 0 and can only
        // match a row whose stored key is 0.
        stmt.bindLong(1, value.getP_id());
        stmt.bindLong(2, value.getId());
        if (value.getArticle_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticle_id());
        }
        if (value.getOwner_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwner_name());
        }
        if (value.getOwner_avatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner_avatar());
        }
        if (value.getCategory_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory_code());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_name());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_key());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getMedia_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedia_type());
        }
        if (value.getSource_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource_url());
        }
        if (value.getThumb_cdn_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumb_cdn_url());
        }
        if (value.getAccess_level() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccess_level());
        }
        if (value.getAdd_time() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAdd_time());
        }
        stmt.bindLong(16, value.getAccess_deny());
        stmt.bindLong(17, value.getExist_demo_url());
        if (value.getOwner_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwner_id());
        }
        stmt.bindLong(19, value.getIs_vote());
        if (value.getFile_url() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFile_url());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFile_size());
        }
        if (value.getFile_name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFile_name());
        }
        stmt.bindLong(23, value.getIs_invalid());
        if (value.getCollected_at() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCollected_at());
        }
        if (value.getLast_show_time() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLast_show_time());
        }
        stmt.bindLong(26, value.getLast_show_at());
        if (value.getType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getType());
        }
        if (value.getShow_title() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getShow_title());
        }
        if (value.getOpen_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOpen_id());
        }
        final int _tmp;
        // Same true-to-1, false-to-0 encoding as the insert, so updated rows read back exactly
        // like inserted ones.
        _tmp = value.isPressed() ? 1 : 0;
        stmt.bindLong(30, _tmp);
        if (value.getXueguan_code() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getXueguan_code());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getType_name());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getAuthor());
        }
        // Same flattening of the ReferBean into columns 34 to 39; a null ReferBean clears all six
        // columns of the stored row.
        final ReferBean _tmpRefer = value.getRefer();
        if (_tmpRefer != null) {
          if (_tmpRefer.getRef_category_code() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpRefer.getRef_category_code());
          }
          if (_tmpRefer.getRef_id() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpRefer.getRef_id());
          }
          if (_tmpRefer.getRef_thumb() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpRefer.getRef_thumb());
          }
          if (_tmpRefer.getRef_title() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpRefer.getRef_title());
          }
          if (_tmpRefer.getRef_summary() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpRefer.getRef_summary());
          }
          if (_tmpRefer.getRef_type() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpRefer.getRef_type());
          }
        } else {
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
        // The 40th placeholder is the WHERE key and takes the same p_id as position 1, so the SET
        // clause rewrites the key to the value it already had. An update therefore cannot move a
        // row to a new p_id.
        stmt.bindLong(40, value.getP_id());
      }
    };
    // The SQL is fixed and takes two arguments, bound in deleteList each time the shared statement
    // is acquired.
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is the code first and the time second, which is the reverse of
        // deleteList's parameter order; the binding in deleteList follows the SQL order. The
        // comparison is strict, so a row whose last_show_at equals the cutoff is kept.
        final String _query = "delete from recently_digest where recently_xueguan_code = (?) and recently_last_show_at < (?)";
        return _query;
      }
    };
    // Has no placeholders and no WHERE clause, so each run removes rows for every code at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows only; the table and its columns stay in place for later inserts.
        final String _query = "delete from recently_digest";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecentlyViewedDigest... entity) {
    // Room's guard that throws when this blocking call runs inside a suspending (coroutine)
    // transaction; each database method in this class starts with it.
    __db.assertNotSuspendingTransaction();
    // The transaction spans the whole array, so a reader on another connection sees either none or
    // all of the new rows.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element in array order. A later
      // element that clashes with an earlier one replaces it because of OR REPLACE.
      __insertionAdapterOfRecentlyViewedDigest.insert(entity);
      // Reached only when every insert returned normally; if an exception skips this line,
      // endTransaction rolls back everything written so far.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction never stays open after the method
      // leaves, even when the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final RecentlyViewedDigest info) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the p_id, executes the delete and returns the affected-row count, which is
      // added to the running total.
      _total +=__deletionAdapterOfRecentlyViewedDigest.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // The total is returned only after endTransaction, so a committed count is reported; an
    // exception from the delete skips this line and propagates.
    return _total;
  }

  @Override
  public int update(final RecentlyViewedDigest info) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs the 40-placeholder UPDATE OR REPLACE for the one digest; the count reflects only the
      // matched row, not any row removed by the replace conflict rule.
      _total +=__updateAdapterOfRecentlyViewedDigest.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // A return of 0 lets callers detect that the digest was never stored and fall back to insert.
    return _total;
  }

  @Override
  public int deleteList(final long lastShowTime, final String xueguanCode) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it must be given back with release, which the finally
    // block below does on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    int _argIndex = 1;
    // A null code binds SQL NULL, and NULL = NULL is never true in SQL, so the statement then
    // deletes no rows and returns 0.
    if (xueguanCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, xueguanCode);
    }
    _argIndex = 2;
    // The cutoff goes into position 2, matching the SQL's placeholder order rather than the
    // method's parameter order.
    _stmt.bindLong(_argIndex, lastShowTime);
    // Arguments are bound before the transaction opens; only the execution itself is covered by
    // begin and end.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      // Committed only if execution did not throw; otherwise endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it is never handed to another
      // caller while this one still holds it.
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire and release discipline as deleteList, sharing one compiled DELETE across calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count covers rows for every code, since the SQL has no filter.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returned to the shared slot whether the delete succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecentlyViewedDigest> queryByArticleIdAndTitle(final String articleId,
      final String title) {
    // Both comparisons are plain equality, so the text must match exactly, including case under
    // SQLite's default collation.
    final String _sql = "select *from recently_digest where `recently_article_id`=? and `recently_title`=?";
    // Takes a pooled query object sized for two arguments; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null articleId or title binds SQL NULL; an equality test against NULL is never true, so
    // either null yields an empty list.
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Arguments are bound before the guard runs, so the guard throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database; the false and null arguments turn off copying of
    // the cursor and pass no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than per row. Each
      // lookup throws if the named column is missing from the result, so a renamed column fails at
      // once instead of reading the wrong data.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfReferRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfReferRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfReferRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfReferRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfReferRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfReferRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      // The list is presized to the cursor's row count, so adding the items does not grow the
      // backing array.
      final List<RecentlyViewedDigest> _result = new ArrayList<RecentlyViewedDigest>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and does not run
      // at all for an empty result.
      while(_cursor.moveToNext()) {
        final ReferBean _tmpRefer;
        // A ReferBean is created only when at least one of the six ref_ columns is non-null. For
        // example, a row with ref_id set and the other five NULL yields a ReferBean with only
        // ref_id filled.
        if (!(_cursor.isNull(_cursorIndexOfReferRefCategoryCode) && _cursor.isNull(_cursorIndexOfReferRefId) && _cursor.isNull(_cursorIndexOfReferRefThumb) && _cursor.isNull(_cursorIndexOfReferRefTitle) && _cursor.isNull(_cursorIndexOfReferRefSummary) && _cursor.isNull(_cursorIndexOfReferRefType))) {
          // Each of the six fields is set explicitly, to null or to the column's text, so nothing
          // left in the bean from its constructor survives for a column that is NULL.
          _tmpRefer = new ReferBean();
          if (_cursor.isNull(_cursorIndexOfReferRefCategoryCode)) {
            _tmpRefer.setRef_category_code(null);
          } else {
            _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfReferRefCategoryCode));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefId)) {
            _tmpRefer.setRef_id(null);
          } else {
            _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfReferRefId));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefThumb)) {
            _tmpRefer.setRef_thumb(null);
          } else {
            _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfReferRefThumb));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefTitle)) {
            _tmpRefer.setRef_title(null);
          } else {
            _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfReferRefTitle));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefSummary)) {
            _tmpRefer.setRef_summary(null);
          } else {
            _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfReferRefSummary));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefType)) {
            _tmpRefer.setRef_type(null);
          } else {
            _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfReferRefType));
          }
        } else {
          // All six ref_ columns NULL means no ReferBean, which matches how a null refer is
          // written by insert and update.
          _tmpRefer = null;
        }
        // Each row gets a fresh digest object, so callers can change the returned items without
        // touching each other or the stored data.
        final RecentlyViewedDigest _item = new RecentlyViewedDigest();
        final int _tmpP_id;
        // The key is read with getInt although it is bound as a long when written; getInt gives
        // the int value of the stored integer.
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticle_id;
        // String columns are null-checked so a stored NULL comes back as Java null rather than as
        // text.
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticle_id = null;
        } else {
          _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticle_id(_tmpArticle_id);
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
        final String _tmpCategory_code;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategory_code = null;
        } else {
          _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        _item.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _item.setCategory_key(_tmpCategory_key);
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
        final String _tmpThumb_cdn_url;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumb_cdn_url = null;
        } else {
          _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        _item.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _item.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAdd_time = null;
        } else {
          _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        }
        _item.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        // Integer columns are read with no null check; on the platform cursor a NULL reads as 0,
        // so the digest cannot tell a stored 0 from a missing value.
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _item.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwner_id = null;
        } else {
          _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _item.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFile_url = null;
        } else {
          _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _item.setFile_url(_tmpFile_url);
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
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInvalid);
        _item.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
          _tmpCollected_at = null;
        } else {
          _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        }
        _item.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        if (_cursor.isNull(_cursorIndexOfLastShowTime)) {
          _tmpLast_show_time = null;
        } else {
          _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        }
        _item.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        // Read as a long to keep the full range written by bindLong at position 26.
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpShow_title;
        if (_cursor.isNull(_cursorIndexOfShowTitle)) {
          _tmpShow_title = null;
        } else {
          _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        }
        _item.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpen_id = null;
        } else {
          _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        }
        _item.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        // Any non-zero integer counts as true, so a stored 2 still reads back as pressed, while 0
        // or NULL reads as false.
        _tmpIsPressed = _tmp != 0;
        _item.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _item.setXueguan_code(_tmpXueguan_code);
        final String _tmpType_name;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpType_name = null;
        } else {
          _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.setType_name(_tmpType_name);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        // The refer is attached last; it may be null, as decided by the ref_ check at the top of
        // the loop body.
        _item.setRefer(_tmpRefer);
        _result.add(_item);
      }
      // The list is never null; an empty list means no row matched.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on success and on any exception
      // thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecentlyViewedDigest queryByArticleId(final String articleId,
      final String xueguanCode) {
    // Both the article id and the code must match, so the same article stored under two codes is
    // two separate rows.
    final String _sql = "select *from recently_digest where recently_article_id = (?) and recently_xueguan_code = (?)";
    // Pooled query with two arguments, released in the finally block below after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null articleId or xueguanCode binds NULL, which matches no row, so the method then returns
    // null.
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    _argIndex = 2;
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it and with no cancellation signal, just as the list
    // queries do.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based index lookup as the list readers; it runs once even though at most one row
      // is read.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfReferRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfReferRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfReferRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfReferRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfReferRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfReferRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      final RecentlyViewedDigest _result;
      // moveToFirst fails on an empty cursor, which selects the null branch at the end. Only this
      // first row is ever mapped.
      if(_cursor.moveToFirst()) {
        final ReferBean _tmpRefer;
        // Same rule as the list readers: any non-null ref_ column produces a ReferBean, and six
        // NULLs give a null refer.
        if (!(_cursor.isNull(_cursorIndexOfReferRefCategoryCode) && _cursor.isNull(_cursorIndexOfReferRefId) && _cursor.isNull(_cursorIndexOfReferRefThumb) && _cursor.isNull(_cursorIndexOfReferRefTitle) && _cursor.isNull(_cursorIndexOfReferRefSummary) && _cursor.isNull(_cursorIndexOfReferRefType))) {
          _tmpRefer = new ReferBean();
          if (_cursor.isNull(_cursorIndexOfReferRefCategoryCode)) {
            _tmpRefer.setRef_category_code(null);
          } else {
            _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfReferRefCategoryCode));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefId)) {
            _tmpRefer.setRef_id(null);
          } else {
            _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfReferRefId));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefThumb)) {
            _tmpRefer.setRef_thumb(null);
          } else {
            _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfReferRefThumb));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefTitle)) {
            _tmpRefer.setRef_title(null);
          } else {
            _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfReferRefTitle));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefSummary)) {
            _tmpRefer.setRef_summary(null);
          } else {
            _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfReferRefSummary));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefType)) {
            _tmpRefer.setRef_type(null);
          } else {
            _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfReferRefType));
          }
        } else {
          _tmpRefer = null;
        }
        // Assigned only inside this branch, so the final variable holds either a fully mapped
        // digest or null and never a half-built object.
        _result = new RecentlyViewedDigest();
        final int _tmpP_id;
        // Same getInt read of the key as in the list mapping, applied to the single row.
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _result.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpArticle_id;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticle_id = null;
        } else {
          _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        }
        _result.setArticle_id(_tmpArticle_id);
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
        final String _tmpCategory_code;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategory_code = null;
        } else {
          _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        _result.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategory_key(_tmpCategory_key);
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
        final String _tmpThumb_cdn_url;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumb_cdn_url = null;
        } else {
          _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        _result.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _result.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAdd_time = null;
        } else {
          _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        }
        _result.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        // A NULL in these integer columns reads as 0, as in the list mapping.
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _result.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _result.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwner_id = null;
        } else {
          _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _result.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFile_url = null;
        } else {
          _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _result.setFile_url(_tmpFile_url);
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
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInvalid);
        _result.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
          _tmpCollected_at = null;
        } else {
          _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        }
        _result.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        if (_cursor.isNull(_cursorIndexOfLastShowTime)) {
          _tmpLast_show_time = null;
        } else {
          _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        }
        _result.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        _result.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpShow_title;
        if (_cursor.isNull(_cursorIndexOfShowTitle)) {
          _tmpShow_title = null;
        } else {
          _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        }
        _result.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpen_id = null;
        } else {
          _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        }
        _result.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        // Non-zero becomes true, zero or NULL becomes false.
        _tmpIsPressed = _tmp != 0;
        _result.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _result.setXueguan_code(_tmpXueguan_code);
        final String _tmpType_name;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpType_name = null;
        } else {
          _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        }
        _result.setType_name(_tmpType_name);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        // The refer may be null when the row has no ref_ data.
        _result.setRefer(_tmpRefer);
      } else {
        // No matching row leads to a null return rather than an exception, so callers must check
        // for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when the mapping above throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecentlyViewedDigest> queryAll(final String xueguanCode) {
    // The descending sort on last_show_at is done by SQLite, so the loop below keeps the cursor's
    // order when it appends.
    final String _sql = "select *from recently_digest where recently_xueguan_code = (?) order by recently_last_show_at desc";
    // Pooled query with a single argument for the code; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL and yields an empty list, because NULL never compares equal.
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfReferRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfReferRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfReferRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfReferRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfReferRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfReferRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      // Capacity equals the row count, so appending in cursor order costs no resizing.
      final List<RecentlyViewedDigest> _result = new ArrayList<RecentlyViewedDigest>(_cursor.getCount());
      // Each pass maps one row; the list order mirrors the ORDER BY.
      while(_cursor.moveToNext()) {
        final ReferBean _tmpRefer;
        // A ReferBean is created only when the row holds some ref_ data; six NULLs mean no bean.
        if (!(_cursor.isNull(_cursorIndexOfReferRefCategoryCode) && _cursor.isNull(_cursorIndexOfReferRefId) && _cursor.isNull(_cursorIndexOfReferRefThumb) && _cursor.isNull(_cursorIndexOfReferRefTitle) && _cursor.isNull(_cursorIndexOfReferRefSummary) && _cursor.isNull(_cursorIndexOfReferRefType))) {
          _tmpRefer = new ReferBean();
          if (_cursor.isNull(_cursorIndexOfReferRefCategoryCode)) {
            _tmpRefer.setRef_category_code(null);
          } else {
            _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfReferRefCategoryCode));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefId)) {
            _tmpRefer.setRef_id(null);
          } else {
            _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfReferRefId));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefThumb)) {
            _tmpRefer.setRef_thumb(null);
          } else {
            _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfReferRefThumb));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefTitle)) {
            _tmpRefer.setRef_title(null);
          } else {
            _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfReferRefTitle));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefSummary)) {
            _tmpRefer.setRef_summary(null);
          } else {
            _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfReferRefSummary));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefType)) {
            _tmpRefer.setRef_type(null);
          } else {
            _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfReferRefType));
          }
        } else {
          _tmpRefer = null;
        }
        // A new digest per row; nothing is cached between calls, so two calls return separate
        // objects.
        final RecentlyViewedDigest _item = new RecentlyViewedDigest();
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticle_id;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticle_id = null;
        } else {
          _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticle_id(_tmpArticle_id);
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
        final String _tmpCategory_code;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategory_code = null;
        } else {
          _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        _item.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _item.setCategory_key(_tmpCategory_key);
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
        final String _tmpThumb_cdn_url;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumb_cdn_url = null;
        } else {
          _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        _item.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _item.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAdd_time = null;
        } else {
          _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        }
        _item.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _item.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwner_id = null;
        } else {
          _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _item.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFile_url = null;
        } else {
          _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _item.setFile_url(_tmpFile_url);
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
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInvalid);
        _item.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
          _tmpCollected_at = null;
        } else {
          _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        }
        _item.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        if (_cursor.isNull(_cursorIndexOfLastShowTime)) {
          _tmpLast_show_time = null;
        } else {
          _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        }
        _item.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        // The same value the SQL sorted on, so callers can check the order or compute a cutoff for
        // deleteList from it.
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpShow_title;
        if (_cursor.isNull(_cursorIndexOfShowTitle)) {
          _tmpShow_title = null;
        } else {
          _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        }
        _item.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpen_id = null;
        } else {
          _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        }
        _item.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        _tmpIsPressed = _tmp != 0;
        _item.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _item.setXueguan_code(_tmpXueguan_code);
        final String _tmpType_name;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpType_name = null;
        } else {
          _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.setType_name(_tmpType_name);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        _item.setRefer(_tmpRefer);
        _result.add(_item);
      }
      // Empty when the code has no rows, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecentlyViewedDigest> queryPageList(final int pageIndex, final int pageNumber,
      final String xueguanCode) {
    // SQLite reads LIMIT a, b as skip a rows, then return at most b rows. The first bound value is
    // therefore a row offset, not a page number.
    final String _sql = "select *from recently_digest where recently_xueguan_code = (?) order by recently_last_show_at desc limit (?),(?)";
    // Three arguments in SQL order: the code, the offset and the row count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null code matches no row and gives an empty list.
    if (xueguanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xueguanCode);
    }
    _argIndex = 2;
    // pageIndex is the number of rows skipped. With pageIndex 20 and pageNumber 10, rows 21 to 30
    // of the sorted result are returned. With pageIndex 0 the slice starts at the newest row.
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 3;
    // pageNumber caps the slice size; SQLite treats a negative limit as no upper bound, and a
    // limit of 0 returns no rows.
    _statement.bindLong(_argIndex, pageNumber);
    __db.assertNotSuspendingTransaction();
    // The offset and limit are applied inside SQLite, so the cursor holds at most pageNumber rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_p_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_article_id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_name");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_avatar");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_name");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_category_key");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_summary");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_media_type");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_source_url");
      final int _cursorIndexOfThumbCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_thumb_cdn_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_level");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_add_time");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_access_deny");
      final int _cursorIndexOfExistDemoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_exist_demo_url");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_owner_id");
      final int _cursorIndexOfIsVote = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_vote");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_size");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_file_name");
      final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_is_invalid");
      final int _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_collected_at");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_time");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_last_show_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_type");
      final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_show_title");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_open_id");
      final int _cursorIndexOfIsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_isPressed");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_xueguan_code");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfReferRefCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_category_code");
      final int _cursorIndexOfReferRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_id");
      final int _cursorIndexOfReferRefThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_thumb");
      final int _cursorIndexOfReferRefTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_title");
      final int _cursorIndexOfReferRefSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_summary");
      final int _cursorIndexOfReferRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_type");
      // Presized to the slice's row count, which is at most pageNumber.
      final List<RecentlyViewedDigest> _result = new ArrayList<RecentlyViewedDigest>(_cursor.getCount());
      // Rows arrive already sorted and sliced, so the loop just maps them in order.
      while(_cursor.moveToNext()) {
        final ReferBean _tmpRefer;
        // Builds a ReferBean only when some ref_ column holds data, as in the other readers.
        if (!(_cursor.isNull(_cursorIndexOfReferRefCategoryCode) && _cursor.isNull(_cursorIndexOfReferRefId) && _cursor.isNull(_cursorIndexOfReferRefThumb) && _cursor.isNull(_cursorIndexOfReferRefTitle) && _cursor.isNull(_cursorIndexOfReferRefSummary) && _cursor.isNull(_cursorIndexOfReferRefType))) {
          _tmpRefer = new ReferBean();
          if (_cursor.isNull(_cursorIndexOfReferRefCategoryCode)) {
            _tmpRefer.setRef_category_code(null);
          } else {
            _tmpRefer.setRef_category_code(_cursor.getString(_cursorIndexOfReferRefCategoryCode));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefId)) {
            _tmpRefer.setRef_id(null);
          } else {
            _tmpRefer.setRef_id(_cursor.getString(_cursorIndexOfReferRefId));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefThumb)) {
            _tmpRefer.setRef_thumb(null);
          } else {
            _tmpRefer.setRef_thumb(_cursor.getString(_cursorIndexOfReferRefThumb));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefTitle)) {
            _tmpRefer.setRef_title(null);
          } else {
            _tmpRefer.setRef_title(_cursor.getString(_cursorIndexOfReferRefTitle));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefSummary)) {
            _tmpRefer.setRef_summary(null);
          } else {
            _tmpRefer.setRef_summary(_cursor.getString(_cursorIndexOfReferRefSummary));
          }
          if (_cursor.isNull(_cursorIndexOfReferRefType)) {
            _tmpRefer.setRef_type(null);
          } else {
            _tmpRefer.setRef_type(_cursor.getString(_cursorIndexOfReferRefType));
          }
        } else {
          _tmpRefer = null;
        }
        // Each row is mapped into a fresh digest with the same column mapping as queryAll.
        final RecentlyViewedDigest _item = new RecentlyViewedDigest();
        final int _tmpP_id;
        _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
        _item.setP_id(_tmpP_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticle_id;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticle_id = null;
        } else {
          _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticle_id(_tmpArticle_id);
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
        final String _tmpCategory_code;
        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
          _tmpCategory_code = null;
        } else {
          _tmpCategory_code = _cursor.getString(_cursorIndexOfCategoryCode);
        }
        _item.setCategory_code(_tmpCategory_code);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _item.setCategory_key(_tmpCategory_key);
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
        final String _tmpThumb_cdn_url;
        if (_cursor.isNull(_cursorIndexOfThumbCdnUrl)) {
          _tmpThumb_cdn_url = null;
        } else {
          _tmpThumb_cdn_url = _cursor.getString(_cursorIndexOfThumbCdnUrl);
        }
        _item.setThumb_cdn_url(_tmpThumb_cdn_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _item.setAccess_level(_tmpAccess_level);
        final String _tmpAdd_time;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAdd_time = null;
        } else {
          _tmpAdd_time = _cursor.getString(_cursorIndexOfAddTime);
        }
        _item.setAdd_time(_tmpAdd_time);
        final int _tmpAccess_deny;
        _tmpAccess_deny = _cursor.getInt(_cursorIndexOfAccessDeny);
        _item.setAccess_deny(_tmpAccess_deny);
        final int _tmpExist_demo_url;
        _tmpExist_demo_url = _cursor.getInt(_cursorIndexOfExistDemoUrl);
        _item.setExist_demo_url(_tmpExist_demo_url);
        final String _tmpOwner_id;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwner_id = null;
        } else {
          _tmpOwner_id = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwner_id(_tmpOwner_id);
        final int _tmpIs_vote;
        _tmpIs_vote = _cursor.getInt(_cursorIndexOfIsVote);
        _item.setIs_vote(_tmpIs_vote);
        final String _tmpFile_url;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFile_url = null;
        } else {
          _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _item.setFile_url(_tmpFile_url);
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
        final int _tmpIs_invalid;
        _tmpIs_invalid = _cursor.getInt(_cursorIndexOfIsInvalid);
        _item.setIs_invalid(_tmpIs_invalid);
        final String _tmpCollected_at;
        if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
          _tmpCollected_at = null;
        } else {
          _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt);
        }
        _item.setCollected_at(_tmpCollected_at);
        final String _tmpLast_show_time;
        if (_cursor.isNull(_cursorIndexOfLastShowTime)) {
          _tmpLast_show_time = null;
        } else {
          _tmpLast_show_time = _cursor.getString(_cursorIndexOfLastShowTime);
        }
        _item.setLast_show_time(_tmpLast_show_time);
        final long _tmpLast_show_at;
        _tmpLast_show_at = _cursor.getLong(_cursorIndexOfLastShowAt);
        // last_show_at is the sort key, so the items in the slice descend by this value.
        _item.setLast_show_at(_tmpLast_show_at);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpShow_title;
        if (_cursor.isNull(_cursorIndexOfShowTitle)) {
          _tmpShow_title = null;
        } else {
          _tmpShow_title = _cursor.getString(_cursorIndexOfShowTitle);
        }
        _item.setShow_title(_tmpShow_title);
        final String _tmpOpen_id;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpen_id = null;
        } else {
          _tmpOpen_id = _cursor.getString(_cursorIndexOfOpenId);
        }
        _item.setOpen_id(_tmpOpen_id);
        final boolean _tmpIsPressed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPressed);
        _tmpIsPressed = _tmp != 0;
        _item.setPressed(_tmpIsPressed);
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _item.setXueguan_code(_tmpXueguan_code);
        final String _tmpType_name;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpType_name = null;
        } else {
          _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.setType_name(_tmpType_name);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        _item.setRefer(_tmpRefer);
        _result.add(_item);
      }
      // An empty list can mean that the offset is past the last row or that the code has no rows
      // at all.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns no classes because every column maps to a String, int, long or boolean that the bind
   * and read code converts inline, without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
