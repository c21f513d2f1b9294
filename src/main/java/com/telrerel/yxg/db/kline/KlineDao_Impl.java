/*
 * Implements KlineDao against two tables: Kline_cache records, each holding a symbol, period and
 * write time, and kline_data rows holding single k-lines. Every write goes through an insertion
 * adapter or a delete statement inside a transaction that commits only if the statement finishes.
 * Reads bind their arguments to a pooled RoomSQLiteQuery, map each cursor row by column name into
 * a new entity, and release cursor and query in finally. The methods taking lists build their SQL
 * per call, because the number of placeholders follows the list size. The only state kept between
 * calls is the statements held in the final fields.
 */
package com.telrerel.yxg.db.kline;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of KlineDao over Kline_cache and kline_data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KlineDao_Impl implements KlineDao {
  // Database shared by every method here; each statement, query and transaction goes through it.
  private final RoomDatabase __db;

  // Built once; its SQL wraps the id in nullif so an unset id of 0 becomes NULL and receives a new
  // generated key.
  private final EntityInsertionAdapter<KlineCache> __insertionAdapterOfKlineCache;

  // Built once; writes all 32 kline_data columns with INSERT OR REPLACE, so a row whose primaryKey
  // already exists is replaced as a whole.
  private final EntityInsertionAdapter<KlineBean> __insertionAdapterOfKlineBean;

  // Delete statements reused across calls: each method acquires one, binds its arguments, and
  // releases it in finally after the transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfDeleteKlines;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCache;

  // These two take no arguments and clear a whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllKlines;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCaches;

  // Only defines the SQL text and bind logic; the statements are compiled when first acquired, not
  // here.
  public KlineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKlineCache = new EntityInsertionAdapter<KlineCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next key, while any other
        // id replaces that exact row: id 0 inserts a new record, id 7 overwrites record 7 if
        // present. The entity declares no other unique column, so an insert with id 0 adds a
        // record even when one for the same symbol and period exists.
        return "INSERT OR REPLACE INTO `Kline_cache` (`kline_cache_id`,`update_time`,`symbol`,`period`,`marketID`,`code`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KlineCache value) {
        // The id is bound as is; the nullif in the SQL handles the 0 case.
        stmt.bindLong(1, value.getKlineCacheId());
        stmt.bindLong(2, value.getUpdateTime());
        // Nullable text binds NULL explicitly, because Android's bindString rejects a null value.
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPeriod());
        }
        // marketID is an int column, so an unset market is stored as 0 rather than NULL.
        stmt.bindLong(5, value.getMarketId());
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
      }
    };
    this.__insertionAdapterOfKlineBean = new EntityInsertionAdapter<KlineBean>(__db) {
      @Override
      public String createQuery() {
        // The 32 columns follow the KlineBean field order, and bind below uses the same order, so
        // indexes 1 to 32 must change together with this list.
        return "INSERT OR REPLACE INTO `kline_data` (`primaryKey`,`hms`,`md`,`day`,`time`,`open`,`high`,`low`,`close`,`volume`,`balance`,`tradeRate`,`campusType`,`openFloat`,`highFloat`,`lowFloat`,`closeFloat`,`tradeRateFloat`,`volLong`,`balanceLong`,`symbol`,`period`,`fq`,`tag`,`avgPre`,`avgRice`,`closeRa`,`volRa`,`avgRa`,`currentPrice`,`marketId`,`code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KlineBean value) {
        // primaryKey decides which stored row REPLACE overwrites: an equal key replaces that row,
        // a different key adds one.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
        // hms, md and day are stored as the object holds them; nothing here derives them again
        // from time.
        if (value.hms == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hms);
        }
        if (value.md == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.md);
        }
        if (value.day == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.day);
        }
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.time);
        }
        // The price and volume text is stored next to its parsed copies at indexes 14 to 20; the
        // two are written independently, so they match only if the object was filled through the
        // KlineBean string setters.
        if (value.open == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.open);
        }
        if (value.high == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.high);
        }
        if (value.low == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.low);
        }
        if (value.close == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.close);
        }
        if (value.volume == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.volume);
        }
        if (value.balance == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.balance);
        }
        if (value.tradeRate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.tradeRate);
        }
        stmt.bindLong(13, value.campusType);
        // Floats bind as doubles; the widening is exact, so getFloat on read returns the same
        // float value.
        stmt.bindDouble(14, value.openFloat);
        stmt.bindDouble(15, value.highFloat);
        stmt.bindDouble(16, value.lowFloat);
        stmt.bindDouble(17, value.closeFloat);
        stmt.bindDouble(18, value.tradeRateFloat);
        // Volume and balance are stored as integers, which SQLite holds in up to 64 bits, so any
        // long fits.
        stmt.bindLong(19, value.volLong);
        stmt.bindLong(20, value.balanceLong);
        if (value.symbol == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.symbol);
        }
        if (value.period == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.period);
        }
        if (value.fq == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fq);
        }
        if (value.tag == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.tag);
        }
        // Intraday values; a bar that never set them stores the Java default 0.
        stmt.bindDouble(25, value.avgPre);
        stmt.bindDouble(26, value.avgRice);
        stmt.bindDouble(27, value.closeRa);
        stmt.bindDouble(28, value.volRa);
        stmt.bindDouble(29, value.avgRa);
        stmt.bindDouble(30, value.currentPrice);
        stmt.bindLong(31, value.marketId);
        if (value.code == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.code);
        }
      }
    };
    this.__preparedStmtOfDeleteKlines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from kline_data where `symbol`=? and `period`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Kline_cache where `symbol`=? and `period`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllKlines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from kline_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCaches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Kline_cache";
        return _query;
      }
    };
  }

  // Writes one cache record in its own transaction; the generated id is not copied back, so
  // klineCache keeps the id it had.
  @Override
  public void insertCache(final KlineCache klineCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKlineCache.insert(klineCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction: if any bean fails, endTransaction rolls back the
  // ones already inserted by this call. An empty list commits an empty transaction.
  @Override
  public void insertKlines(final List<KlineBean> klineBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is bound and run in turn on the same compiled statement, so for two beans with
      // the same primaryKey the later one in the list is what stays stored.
      __insertionAdapterOfKlineBean.insert(klineBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many kline_data rows were removed; a null symbol or period binds NULL, which
  // equals nothing, so 0 rows go.
  @Override
  public int deleteKlines(final String symbol, final String period) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKlines.acquire();
    int _argIndex = 1;
    if (symbol == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, symbol);
    }
    // Indexes follow the order of the ? marks in the SQL: symbol first, period second.
    _argIndex = 2;
    if (period == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, period);
    }
    // Binding happens before the transaction; only the execution runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful ran, so a failed delete leaves
      // the table as it was. Releasing the statement afterwards lets the next call reuse it; a
      // statement still held would make every later acquire compile a fresh one.
      __db.endTransaction();
      __preparedStmtOfDeleteKlines.release(_stmt);
    }
  }

  // Removes every Kline_cache record for the symbol and period, including extra ones added by
  // inserts with id 0, and returns the count; null arguments match nothing.
  @Override
  public int deleteCache(final String symbol, final String period) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCache.acquire();
    int _argIndex = 1;
    if (symbol == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, period);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCache.release(_stmt);
    }
  }

  // Empties kline_data and returns the number of removed rows; Kline_cache is cleared only by
  // deleteAllCaches, so calling one leaves the other table's rows in place.
  @Override
  public int deleteAllKlines() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKlines.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllKlines.release(_stmt);
    }
  }

  // Same statement and transaction handling as deleteAllKlines, applied to Kline_cache.
  @Override
  public int deleteAllCaches() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCaches.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCaches.release(_stmt);
    }
  }

  // Returns one matching record, or null when none matches or when symbol or period is null, since
  // = NULL never holds.
  @Override
  public KlineCache queryCache(final String symbol, final String period) {
    final String _sql = "select * from Kline_cache where `symbol`=? and `period`=? limit 1";
    // RoomSQLiteQuery objects are pooled; the one taken here goes back through release in finally
    // and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    __db.assertNotSuspendingTransaction();
    // false: the cursor is read directly instead of being copied into memory first; no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the order of select * does not matter, but a
      // missing column throws before any row is read.
      final int _cursorIndexOfKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final KlineCache _result;
      // Only the first row is mapped; moveToFirst is false on an empty result, which gives null.
      if(_cursor.moveToFirst()) {
        _result = new KlineCache();
        final int _tmpKlineCacheId;
        // Integer columns are read without a null check; only the text columns below are tested
        // with isNull.
        _tmpKlineCacheId = _cursor.getInt(_cursorIndexOfKlineCacheId);
        _result.setKlineCacheId(_tmpKlineCacheId);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpSymbol;
        // isNull keeps NULL text as null instead of depending on what getString returns for it.
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.setSymbol(_tmpSymbol);
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        _result.setPeriod(_tmpPeriod);
        final int _tmpMarketId;
        _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
        _result.setMarketId(_tmpMarketId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including an
      // exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every record whose update_time is strictly below time, in no defined order, and an
  // empty list rather than null when none match; records at 100 and 200 with time 200 return only
  // the first.
  @Override
  public List<KlineCache> queryCacheBefore(final long time) {
    final String _sql = "select * from Kline_cache where `update_time` < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // time is bound as a long so it compares numerically with the millisecond column.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // The list is sized from the cursor's row count, so it does not grow while filling.
      final List<KlineCache> _result = new ArrayList<KlineCache>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final KlineCache _item;
        _item = new KlineCache();
        final int _tmpKlineCacheId;
        _tmpKlineCacheId = _cursor.getInt(_cursorIndexOfKlineCacheId);
        _item.setKlineCacheId(_tmpKlineCacheId);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmpSymbol);
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        _item.setPeriod(_tmpPeriod);
        final int _tmpMarketId;
        _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
        _item.setMarketId(_tmpMarketId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as the one-argument form, limited to the given market ids; the SQL is built per
  // call because the number of ? marks follows markets.size(), so markets must not be null.
  @Override
  public List<KlineCache> queryCacheBefore(final long time, final List<Integer> markets) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from Kline_cache where `update_time` < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and `marketID` in (");
    final int _inputSize = markets.size();
    // Appends one ? per market, comma-separated: three markets give ?,?,? and, with time, an
    // argument count of 4. Zero markets give in (), which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // Market ids start at index 2, after time at index 1.
    _argIndex = 2;
    for (Integer _item : markets) {
      // A null id binds NULL and matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // From here the mapping is the same as in the one-argument form; the item variable is renamed
    // only because markets' loop already used _item.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final List<KlineCache> _result = new ArrayList<KlineCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KlineCache _item_1;
        _item_1 = new KlineCache();
        final int _tmpKlineCacheId;
        _tmpKlineCacheId = _cursor.getInt(_cursorIndexOfKlineCacheId);
        _item_1.setKlineCacheId(_tmpKlineCacheId);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item_1.setSymbol(_tmpSymbol);
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        _item_1.setPeriod(_tmpPeriod);
        final int _tmpMarketId;
        _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
        _item_1.setMarketId(_tmpMarketId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one record older than time for this market and code, or null; a null code matches
  // nothing.
  @Override
  public KlineCache queryCacheBefore(final long time, final int market, final String code) {
    final String _sql = "select * from Kline_cache where `update_time` < ? and `marketID`=? and `code`=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    // market is bound as a number, so it compares directly with the integer marketID column.
    _statement.bindLong(_argIndex, market);
    _argIndex = 3;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final KlineCache _result;
      // A market and code pair with several old records yields one of them, chosen by SQLite since
      // the query has no order.
      if(_cursor.moveToFirst()) {
        _result = new KlineCache();
        final int _tmpKlineCacheId;
        _tmpKlineCacheId = _cursor.getInt(_cursorIndexOfKlineCacheId);
        _result.setKlineCacheId(_tmpKlineCacheId);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.setSymbol(_tmpSymbol);
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        _result.setPeriod(_tmpPeriod);
        final int _tmpMarketId;
        _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
        _result.setMarketId(_tmpMarketId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns bars with time between startTime and endTime inclusive, newest first, at most count;
  // the bounds are compared as text, so they must use the same format as the stored rows.
  @Override
  public List<KlineBean> queryKlines(final String symbol, final String period, final String fq,
      final String startTime, final String endTime, final int count) {
    final String _sql = "select * from kline_data where `symbol`=? and `period`=? and `fq`=? and `time` <= ? and `time` >= ? order by `time` desc limit ?";
    // Six arguments: symbol, period, fq, the two time bounds, and the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    _argIndex = 3;
    // A null fq binds NULL and finds nothing, even rows stored with a null fq.
    if (fq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fq);
    }
    // Bind order follows the SQL, not the method signature: endTime goes to index 4 for time <= ?
    // and startTime to index 5 for time >= ?. With the two swapped, any range whose start is
    // before its end would come back empty.
    _argIndex = 4;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    _argIndex = 5;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 6;
    // count caps the rows: 0 gives an empty list, and SQLite treats a negative limit as no limit.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every kline_data column is looked up by name and copied into a field below; this list and
      // the insert adapter's column list must cover the same 32 columns.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfHms = CursorUtil.getColumnIndexOrThrow(_cursor, "hms");
      final int _cursorIndexOfMd = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfCampusType = CursorUtil.getColumnIndexOrThrow(_cursor, "campusType");
      final int _cursorIndexOfOpenFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "openFloat");
      final int _cursorIndexOfHighFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "highFloat");
      final int _cursorIndexOfLowFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "lowFloat");
      final int _cursorIndexOfCloseFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "closeFloat");
      final int _cursorIndexOfTradeRateFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRateFloat");
      final int _cursorIndexOfVolLong = CursorUtil.getColumnIndexOrThrow(_cursor, "volLong");
      final int _cursorIndexOfBalanceLong = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLong");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfFq = CursorUtil.getColumnIndexOrThrow(_cursor, "fq");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfAvgPre = CursorUtil.getColumnIndexOrThrow(_cursor, "avgPre");
      final int _cursorIndexOfAvgRice = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRice");
      final int _cursorIndexOfCloseRa = CursorUtil.getColumnIndexOrThrow(_cursor, "closeRa");
      final int _cursorIndexOfVolRa = CursorUtil.getColumnIndexOrThrow(_cursor, "volRa");
      final int _cursorIndexOfAvgRa = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRa");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // Rows arrive already sorted newest first by the SQL, and are added in that order.
      final List<KlineBean> _result = new ArrayList<KlineBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KlineBean _item;
        // Fields are assigned directly, bypassing the KlineBean setters, so day, md, hms and the
        // parsed numbers come from their own columns instead of being recomputed from time and the
        // text.
        _item = new KlineBean();
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _item.primaryKey = null;
        } else {
          _item.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        if (_cursor.isNull(_cursorIndexOfHms)) {
          _item.hms = null;
        } else {
          _item.hms = _cursor.getString(_cursorIndexOfHms);
        }
        if (_cursor.isNull(_cursorIndexOfMd)) {
          _item.md = null;
        } else {
          _item.md = _cursor.getString(_cursorIndexOfMd);
        }
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _item.day = null;
        } else {
          _item.day = _cursor.getString(_cursorIndexOfDay);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfOpen)) {
          _item.open = null;
        } else {
          _item.open = _cursor.getString(_cursorIndexOfOpen);
        }
        if (_cursor.isNull(_cursorIndexOfHigh)) {
          _item.high = null;
        } else {
          _item.high = _cursor.getString(_cursorIndexOfHigh);
        }
        if (_cursor.isNull(_cursorIndexOfLow)) {
          _item.low = null;
        } else {
          _item.low = _cursor.getString(_cursorIndexOfLow);
        }
        if (_cursor.isNull(_cursorIndexOfClose)) {
          _item.close = null;
        } else {
          _item.close = _cursor.getString(_cursorIndexOfClose);
        }
        if (_cursor.isNull(_cursorIndexOfVolume)) {
          _item.volume = null;
        } else {
          _item.volume = _cursor.getString(_cursorIndexOfVolume);
        }
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _item.balance = null;
        } else {
          _item.balance = _cursor.getString(_cursorIndexOfBalance);
        }
        if (_cursor.isNull(_cursorIndexOfTradeRate)) {
          _item.tradeRate = null;
        } else {
          _item.tradeRate = _cursor.getString(_cursorIndexOfTradeRate);
        }
        // Numeric columns are read without isNull checks, unlike the text columns.
        _item.campusType = _cursor.getInt(_cursorIndexOfCampusType);
        _item.openFloat = _cursor.getFloat(_cursorIndexOfOpenFloat);
        _item.highFloat = _cursor.getFloat(_cursorIndexOfHighFloat);
        _item.lowFloat = _cursor.getFloat(_cursorIndexOfLowFloat);
        _item.closeFloat = _cursor.getFloat(_cursorIndexOfCloseFloat);
        _item.tradeRateFloat = _cursor.getFloat(_cursorIndexOfTradeRateFloat);
        _item.volLong = _cursor.getLong(_cursorIndexOfVolLong);
        _item.balanceLong = _cursor.getLong(_cursorIndexOfBalanceLong);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _item.period = null;
        } else {
          _item.period = _cursor.getString(_cursorIndexOfPeriod);
        }
        if (_cursor.isNull(_cursorIndexOfFq)) {
          _item.fq = null;
        } else {
          _item.fq = _cursor.getString(_cursorIndexOfFq);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        // The intraday values come back exactly as stored, including 0 for bars that never set
        // them.
        _item.avgPre = _cursor.getFloat(_cursorIndexOfAvgPre);
        _item.avgRice = _cursor.getFloat(_cursorIndexOfAvgRice);
        _item.closeRa = _cursor.getFloat(_cursorIndexOfCloseRa);
        _item.volRa = _cursor.getFloat(_cursorIndexOfVolRa);
        _item.avgRa = _cursor.getFloat(_cursorIndexOfAvgRa);
        _item.currentPrice = _cursor.getFloat(_cursorIndexOfCurrentPrice);
        _item.marketId = _cursor.getInt(_cursorIndexOfMarketId);
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Bars strictly older than time, newest first, at most count. Passing the time of the oldest bar
  // from an earlier result returns the next older bars without repeating that one.
  @Override
  public List<KlineBean> queryKlinesBefore(final String symbol, final String period,
      final String fq, final String time, final int count) {
    final String _sql = "select * from kline_data where `symbol`=? and `period`=? and `fq`=? and `time` < ? order by `time` desc limit ?";
    // Five arguments: symbol, period, fq, the time bound and the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    _argIndex = 3;
    if (fq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fq);
    }
    // time < ? is a text comparison: with a date-only value D, a minute bar whose time starts with
    // D compares greater than D because D is its prefix, so that day's minute bars are excluded.
    _argIndex = 4;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    _argIndex = 5;
    // Bound as a long; a count of 0 returns an empty list.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookup and row mapping as queryKlines.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfHms = CursorUtil.getColumnIndexOrThrow(_cursor, "hms");
      final int _cursorIndexOfMd = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfCampusType = CursorUtil.getColumnIndexOrThrow(_cursor, "campusType");
      final int _cursorIndexOfOpenFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "openFloat");
      final int _cursorIndexOfHighFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "highFloat");
      final int _cursorIndexOfLowFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "lowFloat");
      final int _cursorIndexOfCloseFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "closeFloat");
      final int _cursorIndexOfTradeRateFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRateFloat");
      final int _cursorIndexOfVolLong = CursorUtil.getColumnIndexOrThrow(_cursor, "volLong");
      final int _cursorIndexOfBalanceLong = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLong");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfFq = CursorUtil.getColumnIndexOrThrow(_cursor, "fq");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfAvgPre = CursorUtil.getColumnIndexOrThrow(_cursor, "avgPre");
      final int _cursorIndexOfAvgRice = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRice");
      final int _cursorIndexOfCloseRa = CursorUtil.getColumnIndexOrThrow(_cursor, "closeRa");
      final int _cursorIndexOfVolRa = CursorUtil.getColumnIndexOrThrow(_cursor, "volRa");
      final int _cursorIndexOfAvgRa = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRa");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // The list holds at most count items and is never null.
      final List<KlineBean> _result = new ArrayList<KlineBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KlineBean _item;
        _item = new KlineBean();
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _item.primaryKey = null;
        } else {
          _item.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        if (_cursor.isNull(_cursorIndexOfHms)) {
          _item.hms = null;
        } else {
          _item.hms = _cursor.getString(_cursorIndexOfHms);
        }
        if (_cursor.isNull(_cursorIndexOfMd)) {
          _item.md = null;
        } else {
          _item.md = _cursor.getString(_cursorIndexOfMd);
        }
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _item.day = null;
        } else {
          _item.day = _cursor.getString(_cursorIndexOfDay);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfOpen)) {
          _item.open = null;
        } else {
          _item.open = _cursor.getString(_cursorIndexOfOpen);
        }
        if (_cursor.isNull(_cursorIndexOfHigh)) {
          _item.high = null;
        } else {
          _item.high = _cursor.getString(_cursorIndexOfHigh);
        }
        if (_cursor.isNull(_cursorIndexOfLow)) {
          _item.low = null;
        } else {
          _item.low = _cursor.getString(_cursorIndexOfLow);
        }
        if (_cursor.isNull(_cursorIndexOfClose)) {
          _item.close = null;
        } else {
          _item.close = _cursor.getString(_cursorIndexOfClose);
        }
        if (_cursor.isNull(_cursorIndexOfVolume)) {
          _item.volume = null;
        } else {
          _item.volume = _cursor.getString(_cursorIndexOfVolume);
        }
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _item.balance = null;
        } else {
          _item.balance = _cursor.getString(_cursorIndexOfBalance);
        }
        if (_cursor.isNull(_cursorIndexOfTradeRate)) {
          _item.tradeRate = null;
        } else {
          _item.tradeRate = _cursor.getString(_cursorIndexOfTradeRate);
        }
        _item.campusType = _cursor.getInt(_cursorIndexOfCampusType);
        _item.openFloat = _cursor.getFloat(_cursorIndexOfOpenFloat);
        _item.highFloat = _cursor.getFloat(_cursorIndexOfHighFloat);
        _item.lowFloat = _cursor.getFloat(_cursorIndexOfLowFloat);
        _item.closeFloat = _cursor.getFloat(_cursorIndexOfCloseFloat);
        _item.tradeRateFloat = _cursor.getFloat(_cursorIndexOfTradeRateFloat);
        _item.volLong = _cursor.getLong(_cursorIndexOfVolLong);
        _item.balanceLong = _cursor.getLong(_cursorIndexOfBalanceLong);
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _item.period = null;
        } else {
          _item.period = _cursor.getString(_cursorIndexOfPeriod);
        }
        if (_cursor.isNull(_cursorIndexOfFq)) {
          _item.fq = null;
        } else {
          _item.fq = _cursor.getString(_cursorIndexOfFq);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.avgPre = _cursor.getFloat(_cursorIndexOfAvgPre);
        _item.avgRice = _cursor.getFloat(_cursorIndexOfAvgRice);
        _item.closeRa = _cursor.getFloat(_cursorIndexOfCloseRa);
        _item.volRa = _cursor.getFloat(_cursorIndexOfVolRa);
        _item.avgRa = _cursor.getFloat(_cursorIndexOfAvgRa);
        _item.currentPrice = _cursor.getFloat(_cursorIndexOfCurrentPrice);
        _item.marketId = _cursor.getInt(_cursorIndexOfMarketId);
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes bars of every listed symbol across all periods and adjustment types and returns the
  // count; the statement is compiled on each call because its SQL changes with the list size, so
  // no shared statement is used.
  @Override
  public int deleteKlines(final List<String> symbols) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from kline_data where `symbol` in (");
    final int _inputSize = symbols.size();
    // Two symbols give in (?,?); an empty list gives in () and deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled from the text just built, so the number of ? marks equals the number of items bound
    // below.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : symbols) {
      // A null symbol binds NULL and removes nothing for that entry.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution runs in the transaction; a failure rolls the delete back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as deleteKlines(List) for Kline_cache records. Removing a symbol from both tables takes
  // two calls, each in its own transaction, so a failure in the second leaves only the first table
  // cleared.
  @Override
  public int deleteCaches(final List<String> symbols) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from Kline_cache where `symbol` in (");
    final int _inputSize = symbols.size();
    // The placeholder count again follows symbols.size(); symbols must not be null.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : symbols) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Lists the type converters this DAO depends on: none, since every column maps to a String or a
  // primitive.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
