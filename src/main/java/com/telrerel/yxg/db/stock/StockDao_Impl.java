/*
 * Implements StockDao on the stock_digest table through Room. The constructor builds an insert
 * adapter, a delete adapter, an update adapter and a reusable delete-all statement, all tied to
 * the same RoomDatabase. Write methods run these inside a transaction. Read methods acquire a
 * pooled RoomSQLiteQuery, bind the arguments, and copy each cursor row into a new StockDigest
 * field by field. Null strings are bound and read back as SQL NULL, and the two booleans are
 * stored as 1 or 0 and read back as true when non-zero. Every method asserts that it is not inside
 * a suspending transaction before touching the database.
 */
package com.telrerel.yxg.db.stock;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Room implementation of StockDao over stock_digest.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StockDao_Impl implements StockDao {
  // Every adapter, statement and query below runs against this one database.
  private final RoomDatabase __db;

  // Runs INSERT OR REPLACE, so a new row that clashes with an existing one on a unique constraint
  // replaces it.
  private final EntityInsertionAdapter<StockDigest> __insertionAdapterOfStockDigest;

  private final EntityDeletionOrUpdateAdapter<StockDigest> __deletionAdapterOfStockDigest;

  private final EntityDeletionOrUpdateAdapter<StockDigest> __updateAdapterOfStockDigest;

  // A single compiled statement reused across calls; deleteAll acquires it and must release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The adapters are created once here and reused by every call, so the SQL text and bind order
  // are fixed per instance.
  public StockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockDigest = new EntityInsertionAdapter<StockDigest>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices used below: symbol is 1, code 2, market 3,
        // sync time 4, trade code 5, kind 6, sector kind 7, and the two boolean flags 8 and 9.
        return "INSERT OR REPLACE INTO `stock_digest` (`stock_symbol`,`stock_code`,`stock_market`,`sync_time`,`trade_code`,`kind`,`sector_kind`,`is_sh_2_hk`,`is_sz_2_hk`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDigest value) {
        // Each nullable string is bound as SQL NULL rather than skipped, so the positional indices
        // stay aligned.
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
        if (value.dzCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dzCode);
        }
        if (value.dzMarket == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dzMarket);
        }
        // syncTime is a primitive long, so no null branch is needed and the column always gets a
        // number.
        stmt.bindLong(4, value.syncTime);
        if (value.tradeCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tradeCode);
        }
        if (value.kind == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.kind);
        }
        if (value.sectorKind == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sectorKind);
        }
        // Booleans become 1 or 0; the query methods turn any non-zero back into true.
        final int _tmp = value.isSh2Hk ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isSz2Hk ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    // Deletes by stock_symbol alone; the other fields of the passed digest are ignored.
    this.__deletionAdapterOfStockDigest = new EntityDeletionOrUpdateAdapter<StockDigest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stock_digest` WHERE `stock_symbol` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDigest value) {
        // A null symbol binds NULL, and "= NULL" is never true in SQL, so such a delete removes
        // nothing and returns 0.
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
      }
    };
    // The SET list rewrites every column, stock_symbol included, while the WHERE clause selects
    // the row by that same symbol; OR REPLACE removes any other row the update would clash with.
    this.__updateAdapterOfStockDigest = new EntityDeletionOrUpdateAdapter<StockDigest>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `stock_digest` SET `stock_symbol` = ?,`stock_code` = ?,`stock_market` = ?,`sync_time` = ?,`trade_code` = ?,`kind` = ?,`sector_kind` = ?,`is_sh_2_hk` = ?,`is_sz_2_hk` = ? WHERE `stock_symbol` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDigest value) {
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
        if (value.dzCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dzCode);
        }
        if (value.dzMarket == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dzMarket);
        }
        stmt.bindLong(4, value.syncTime);
        if (value.tradeCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tradeCode);
        }
        if (value.kind == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.kind);
        }
        if (value.sectorKind == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sectorKind);
        }
        final int _tmp = value.isSh2Hk ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isSz2Hk ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Parameter 10 is the WHERE symbol and repeats parameter 1, so an update rewrites the row
        // in place and never moves it to a different symbol.
        if (value.symbol == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.symbol);
        }
      }
    };
    // Clears the whole table without any condition.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from stock_digest";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StockDigest... stockDigests) {
    // Guards against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch shares one transaction: if any row fails, endTransaction runs
    // without setTransactionSuccessful and every row of the batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockDigest.insert(stockDigests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final StockDigest stockDigest) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, 0 when no row has the digest's symbol.
      _total +=__deletionAdapterOfStockDigest.handle(stockDigest);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final StockDigest stockDigest) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when the symbol is not in the table; an update never inserts a missing row.
      _total +=__updateAdapterOfStockDigest.handle(stockDigest);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Number of deleted rows, 0 on an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public StockDigest queryBySymbol(final String symbol) {
    final String _sql = "select * from stock_digest where stock_symbol = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null symbol binds NULL and matches no row, so the method returns null.
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once per cursor, and the lookup throws if the table lacks any
      // expected column.
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfIsSh2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfIsSz2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      final StockDigest _result;
      // Only the first row is mapped: if none match the result is null, and further rows are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new StockDigest();
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _result.symbol = null;
        } else {
          _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfDzCode)) {
          _result.dzCode = null;
        } else {
          _result.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        }
        if (_cursor.isNull(_cursorIndexOfDzMarket)) {
          _result.dzMarket = null;
        } else {
          _result.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        }
        // Read without a null check, matching the always-bound long on the write side.
        _result.syncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        if (_cursor.isNull(_cursorIndexOfTradeCode)) {
          _result.tradeCode = null;
        } else {
          _result.tradeCode = _cursor.getString(_cursorIndexOfTradeCode);
        }
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _result.kind = null;
        } else {
          _result.kind = _cursor.getString(_cursorIndexOfKind);
        }
        if (_cursor.isNull(_cursorIndexOfSectorKind)) {
          _result.sectorKind = null;
        } else {
          _result.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSh2Hk);
        // Any non-zero stored value reads as true.
        _result.isSh2Hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSz2Hk);
        _result.isSz2Hk = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both are freed
      // whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StockDigest> queryBySymbol(final String symbols, final List<String> symbol) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from stock_digest where stock_symbol in (");
    final int _inputSize = symbol.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite accepts an empty IN list as always false, so an empty list leaves only the
    // single-value match.
    _stringBuilder.append(") or stock_symbol = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : symbol) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The single value goes after all the list items, at index size + 1 (3 in the example above).
    _argIndex = 1 + _inputSize;
    if (symbols == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbols);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfIsSh2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfIsSz2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      // Presized to the cursor's row count; a row matching both the list and the single value
      // appears only once, because the WHERE clause filters rows rather than joining them.
      final List<StockDigest> _result = new ArrayList<StockDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockDigest _item_1;
        _item_1 = new StockDigest();
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item_1.symbol = null;
        } else {
          _item_1.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfDzCode)) {
          _item_1.dzCode = null;
        } else {
          _item_1.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        }
        if (_cursor.isNull(_cursorIndexOfDzMarket)) {
          _item_1.dzMarket = null;
        } else {
          _item_1.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        }
        _item_1.syncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        if (_cursor.isNull(_cursorIndexOfTradeCode)) {
          _item_1.tradeCode = null;
        } else {
          _item_1.tradeCode = _cursor.getString(_cursorIndexOfTradeCode);
        }
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _item_1.kind = null;
        } else {
          _item_1.kind = _cursor.getString(_cursorIndexOfKind);
        }
        if (_cursor.isNull(_cursorIndexOfSectorKind)) {
          _item_1.sectorKind = null;
        } else {
          _item_1.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSh2Hk);
        _item_1.isSh2Hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSz2Hk);
        _item_1.isSz2Hk = _tmp_1 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StockDigest> queryAll() {
    // No ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "select * from stock_digest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfIsSh2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfIsSz2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      final List<StockDigest> _result = new ArrayList<StockDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockDigest _item;
        _item = new StockDigest();
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfDzCode)) {
          _item.dzCode = null;
        } else {
          _item.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        }
        if (_cursor.isNull(_cursorIndexOfDzMarket)) {
          _item.dzMarket = null;
        } else {
          _item.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        }
        _item.syncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        if (_cursor.isNull(_cursorIndexOfTradeCode)) {
          _item.tradeCode = null;
        } else {
          _item.tradeCode = _cursor.getString(_cursorIndexOfTradeCode);
        }
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _item.kind = null;
        } else {
          _item.kind = _cursor.getString(_cursorIndexOfKind);
        }
        if (_cursor.isNull(_cursorIndexOfSectorKind)) {
          _item.sectorKind = null;
        } else {
          _item.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSh2Hk);
        _item.isSh2Hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSz2Hk);
        _item.isSz2Hk = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StockDigest> queryByCode(final String code, final String... market) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from stock_digest where stock_code = ");
    _stringBuilder.append("?");
    final int _inputSize = market.length;
    // With no market given the lookup is by code alone.
    if (_inputSize > 0) {
      _stringBuilder.append(" and stock_market in (");
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
    }
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The code occupies index 1, so the markets are bound from index 2 onward in the order given.
    _argIndex = 2;
    for (String _item : market) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfIsSh2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfIsSz2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      // Each matching row becomes its own StockDigest, so one code listed under several markets
      // yields several entries.
      final List<StockDigest> _result = new ArrayList<StockDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockDigest _item_1;
        _item_1 = new StockDigest();
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item_1.symbol = null;
        } else {
          _item_1.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfDzCode)) {
          _item_1.dzCode = null;
        } else {
          _item_1.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        }
        if (_cursor.isNull(_cursorIndexOfDzMarket)) {
          _item_1.dzMarket = null;
        } else {
          _item_1.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        }
        _item_1.syncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        if (_cursor.isNull(_cursorIndexOfTradeCode)) {
          _item_1.tradeCode = null;
        } else {
          _item_1.tradeCode = _cursor.getString(_cursorIndexOfTradeCode);
        }
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _item_1.kind = null;
        } else {
          _item_1.kind = _cursor.getString(_cursorIndexOfKind);
        }
        if (_cursor.isNull(_cursorIndexOfSectorKind)) {
          _item_1.sectorKind = null;
        } else {
          _item_1.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSh2Hk);
        _item_1.isSh2Hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSz2Hk);
        _item_1.isSz2Hk = _tmp_1 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StockDigest> queryByCode(final String code, final List<String> market) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from stock_digest where stock_code = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and stock_market in (");
    final int _inputSize = market.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The markets follow the code at index 1, in list order.
    _argIndex = 2;
    for (String _item : market) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfIsSh2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfIsSz2Hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      final List<StockDigest> _result = new ArrayList<StockDigest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockDigest _item_1;
        _item_1 = new StockDigest();
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item_1.symbol = null;
        } else {
          _item_1.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfDzCode)) {
          _item_1.dzCode = null;
        } else {
          _item_1.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        }
        if (_cursor.isNull(_cursorIndexOfDzMarket)) {
          _item_1.dzMarket = null;
        } else {
          _item_1.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        }
        _item_1.syncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        if (_cursor.isNull(_cursorIndexOfTradeCode)) {
          _item_1.tradeCode = null;
        } else {
          _item_1.tradeCode = _cursor.getString(_cursorIndexOfTradeCode);
        }
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _item_1.kind = null;
        } else {
          _item_1.kind = _cursor.getString(_cursorIndexOfKind);
        }
        if (_cursor.isNull(_cursorIndexOfSectorKind)) {
          _item_1.sectorKind = null;
        } else {
          _item_1.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSh2Hk);
        _item_1.isSh2Hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSz2Hk);
        _item_1.isSz2Hk = _tmp_1 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryMaxSyncTime() {
    // Gives the latest sync_time stored in the table.
    final String _sql = "select max(sync_time) from stock_digest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY always returns exactly one row, so this branch is taken even
      // on an empty table, and the column then holds NULL; what comes back is whatever getLong
      // yields for NULL, not the 0L branch.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to a string, long or boolean directly, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
