/*
 * Room's concrete SymbolDao over the symbol_data table, built around the one RoomDatabase handed
 * to the constructor. Each write runs inside a transaction that commits only when
 * setTransactionSuccessful is reached, so a throw rolls the statement back. The write paths are
 * the batch insert, the full wipe and the keyed delete. The keyed query and keyed delete build
 * their SQL on every call with one placeholder per key, because the IN list length varies. The
 * insert adapter and the wipe statement are built once and reused. Reads map each cursor row into
 * a new SymbolData over the same column set the insert writes.
 */
package com.telrerel.yxg.db.symbol;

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
 * Room implementation of SymbolDao over symbol_data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SymbolDao_Impl implements SymbolDao {
  // Database every statement is compiled against and whose transactions wrap each write; all four
  // DAO methods go through it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the bind logic that copies one SymbolData into its 115
  // parameters; reused by every insert call.
  private final EntityInsertionAdapter<SymbolData> __insertionAdapterOfSymbolData;

  // One full-table delete shared across calls. acquire hands out the cached statement, or a newly
  // compiled one while the cached one is in use, and every acquire must be followed by release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSymbolTable;

  // Both reusable statements are tied to this database, so the instance must be built with the
  // RoomDatabase it will query.
  public SymbolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL through createQuery and fills it through bind.
    // EntityInsertionAdapter calls bind once per list element.
    this.__insertionAdapterOfSymbolData = new EntityInsertionAdapter<SymbolData>(__db) {
      @Override
      public String createQuery() {
        // Lists 115 columns and exactly 115 placeholders. OR REPLACE means a row that conflicts
        // with an existing one on the table's primary or unique key is deleted and replaced, so
        // every column is overwritten, not merged. A new column needs a matching placeholder and
        // bind position.
        return "INSERT OR REPLACE INTO `symbol_data` (`primaryKey`,`updateTime`,`reqId`,`sortId`,`market`,`code`,`tradeCode`,`name`,`shortName`,`enName`,`ensName`,`twName`,`twsName`,`dec`,`systemFlag`,`lotSize`,`commodityCode`,`spreadTableCode`,`time`,`serverTime`,`millisecond`,`price`,`open`,`close`,`high`,`low`,`average`,`lastClose`,`lastSettle`,`settle`,`currVolume`,`volume`,`amount`,`volumeRate`,`buyVolume`,`sellVolume`,`pe`,`tradeRate`,`moneyIn`,`riseRate`,`sellAmount`,`incomeSeason`,`lastHold`,`curHold`,`hold`,`riseLimit`,`fallLimit`,`tradeTimeId`,`buyPrice0`,`buyPrice1`,`buyPrice2`,`buyPrice3`,`buyPrice4`,`buyPrice5`,`buyPrice6`,`buyPrice7`,`buyPrice8`,`buyPrice9`,`buyVolume0`,`buyVolume1`,`buyVolume2`,`buyVolume3`,`buyVolume4`,`buyVolume5`,`buyVolume6`,`buyVolume7`,`buyVolume8`,`buyVolume9`,`buyBroker0`,`buyBroker1`,`buyBroker2`,`buyBroker3`,`buyBroker4`,`buyBroker5`,`buyBroker6`,`buyBroker7`,`buyBroker8`,`buyBroker9`,`sellPrice0`,`sellPrice1`,`sellPrice2`,`sellPrice3`,`sellPrice4`,`sellPrice5`,`sellPrice6`,`sellPrice7`,`sellPrice8`,`sellPrice9`,`sellVolume0`,`sellVolume1`,`sellVolume2`,`sellVolume3`,`sellVolume4`,`sellVolume5`,`sellVolume6`,`sellVolume7`,`sellVolume8`,`sellVolume9`,`sellBroker0`,`sellBroker1`,`sellBroker2`,`sellBroker3`,`sellBroker4`,`sellBroker5`,`sellBroker6`,`sellBroker7`,`sellBroker8`,`sellBroker9`,`endDate`,`strikePrice`,`referencePrice`,`referenceLowerPrice`,`referenceUpperPrice`,`orderImbDirection`,`orderImbQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and follow the column order in createQuery: 1 is primaryKey, 2 is
      // updateTime, through 115, orderImbQuantity. Reference-typed values get an explicit NULL
      // bind when null. Primitive values are bound directly because they cannot be null.
      @Override
      public void bind(SupportSQLiteStatement stmt, SymbolData value) {
        // A null primaryKey stores NULL, and such a row can never be reached by the keyed query or
        // keyed delete, since IN never matches NULL.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
        // updateTime is a nullable reference, unlike the primitives after it. A null stores NULL,
        // and deleteBefore's updateTime < ? is never true for NULL, so such rows survive it.
        if (value.updateTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.updateTime);
        }
        // reqId, sortId and market are primitives, so a value always reaches the column; a field
        // left unset writes 0.
        stmt.bindLong(3, value.reqId);
        stmt.bindLong(4, value.sortId);
        stmt.bindLong(5, value.market);
        if (value.code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.code);
        }
        if (value.tradeCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.tradeCode);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.shortName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.shortName);
        }
        if (value.enName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.enName);
        }
        if (value.ensName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.ensName);
        }
        if (value.twName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.twName);
        }
        if (value.twsName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.twsName);
        }
        // dec, systemFlag and lotSize go in as integers. On read, dec comes back through getInt
        // and the other two through getLong.
        stmt.bindLong(14, value.dec);
        stmt.bindLong(15, value.systemFlag);
        stmt.bindLong(16, value.lotSize);
        if (value.commodityCode == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.commodityCode);
        }
        if (value.spreadTableCode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.spreadTableCode);
        }
        // time and serverTime go in as text, while millisecond, bound next, goes in as an integer.
        // Of all the time-like columns, only updateTime appears in a query condition here.
        if (value.time == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.time);
        }
        if (value.serverTime == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.serverTime);
        }
        stmt.bindLong(21, value.millisecond);
        // From here most market values are doubles bound with bindDouble. The exceptions in this
        // run, incomeSeason and tradeTimeId, go through bindLong and are read back with getInt.
        stmt.bindDouble(22, value.price);
        stmt.bindDouble(23, value.open);
        stmt.bindDouble(24, value.close);
        stmt.bindDouble(25, value.high);
        stmt.bindDouble(26, value.low);
        stmt.bindDouble(27, value.average);
        stmt.bindDouble(28, value.lastClose);
        stmt.bindDouble(29, value.lastSettle);
        stmt.bindDouble(30, value.settle);
        stmt.bindDouble(31, value.currVolume);
        stmt.bindDouble(32, value.volume);
        stmt.bindDouble(33, value.amount);
        stmt.bindDouble(34, value.volumeRate);
        stmt.bindDouble(35, value.buyVolume);
        stmt.bindDouble(36, value.sellVolume);
        stmt.bindDouble(37, value.pe);
        stmt.bindDouble(38, value.tradeRate);
        stmt.bindDouble(39, value.moneyIn);
        stmt.bindDouble(40, value.riseRate);
        stmt.bindDouble(41, value.sellAmount);
        stmt.bindLong(42, value.incomeSeason);
        stmt.bindDouble(43, value.lastHold);
        stmt.bindDouble(44, value.curHold);
        stmt.bindDouble(45, value.hold);
        stmt.bindDouble(46, value.riseLimit);
        stmt.bindDouble(47, value.fallLimit);
        stmt.bindLong(48, value.tradeTimeId);
        // Numbered slots 0 to 9 follow in fixed order: buy prices, buy volumes, buy brokers (as
        // longs), then the same three groups for sell. Each slot is its own column, so the name
        // index and bind position move together, for example buyPrice0 at 49 and sellBroker9 at
        // 108.
        stmt.bindDouble(49, value.buyPrice0);
        stmt.bindDouble(50, value.buyPrice1);
        stmt.bindDouble(51, value.buyPrice2);
        stmt.bindDouble(52, value.buyPrice3);
        stmt.bindDouble(53, value.buyPrice4);
        stmt.bindDouble(54, value.buyPrice5);
        stmt.bindDouble(55, value.buyPrice6);
        stmt.bindDouble(56, value.buyPrice7);
        stmt.bindDouble(57, value.buyPrice8);
        stmt.bindDouble(58, value.buyPrice9);
        stmt.bindDouble(59, value.buyVolume0);
        stmt.bindDouble(60, value.buyVolume1);
        stmt.bindDouble(61, value.buyVolume2);
        stmt.bindDouble(62, value.buyVolume3);
        stmt.bindDouble(63, value.buyVolume4);
        stmt.bindDouble(64, value.buyVolume5);
        stmt.bindDouble(65, value.buyVolume6);
        stmt.bindDouble(66, value.buyVolume7);
        stmt.bindDouble(67, value.buyVolume8);
        stmt.bindDouble(68, value.buyVolume9);
        stmt.bindLong(69, value.buyBroker0);
        stmt.bindLong(70, value.buyBroker1);
        stmt.bindLong(71, value.buyBroker2);
        stmt.bindLong(72, value.buyBroker3);
        stmt.bindLong(73, value.buyBroker4);
        stmt.bindLong(74, value.buyBroker5);
        stmt.bindLong(75, value.buyBroker6);
        stmt.bindLong(76, value.buyBroker7);
        stmt.bindLong(77, value.buyBroker8);
        stmt.bindLong(78, value.buyBroker9);
        stmt.bindDouble(79, value.sellPrice0);
        stmt.bindDouble(80, value.sellPrice1);
        stmt.bindDouble(81, value.sellPrice2);
        stmt.bindDouble(82, value.sellPrice3);
        stmt.bindDouble(83, value.sellPrice4);
        stmt.bindDouble(84, value.sellPrice5);
        stmt.bindDouble(85, value.sellPrice6);
        stmt.bindDouble(86, value.sellPrice7);
        stmt.bindDouble(87, value.sellPrice8);
        stmt.bindDouble(88, value.sellPrice9);
        stmt.bindDouble(89, value.sellVolume0);
        stmt.bindDouble(90, value.sellVolume1);
        stmt.bindDouble(91, value.sellVolume2);
        stmt.bindDouble(92, value.sellVolume3);
        stmt.bindDouble(93, value.sellVolume4);
        stmt.bindDouble(94, value.sellVolume5);
        stmt.bindDouble(95, value.sellVolume6);
        stmt.bindDouble(96, value.sellVolume7);
        stmt.bindDouble(97, value.sellVolume8);
        stmt.bindDouble(98, value.sellVolume9);
        stmt.bindLong(99, value.sellBroker0);
        stmt.bindLong(100, value.sellBroker1);
        stmt.bindLong(101, value.sellBroker2);
        stmt.bindLong(102, value.sellBroker3);
        stmt.bindLong(103, value.sellBroker4);
        stmt.bindLong(104, value.sellBroker5);
        stmt.bindLong(105, value.sellBroker6);
        stmt.bindLong(106, value.sellBroker7);
        stmt.bindLong(107, value.sellBroker8);
        stmt.bindLong(108, value.sellBroker9);
        // endDate is the last nullable string before the primitive double reference prices.
        if (value.endDate == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, value.endDate);
        }
        stmt.bindDouble(110, value.strikePrice);
        stmt.bindDouble(111, value.referencePrice);
        stmt.bindDouble(112, value.referenceLowerPrice);
        stmt.bindDouble(113, value.referenceUpperPrice);
        // orderImbDirection is nullable text. The orderImbQuantity double after it fills position
        // 115, the final placeholder.
        if (value.orderImbDirection == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindString(114, value.orderImbDirection);
        }
        stmt.bindDouble(115, value.orderImbQuantity);
      }
    };
    // Fixed SQL with no parameters, so the one compiled statement can be shared without rebinding.
    this.__preparedStmtOfDeleteSymbolTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from symbol_data";
        return _query;
      }
    };
  }

  // Runs the whole list inside one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row already written in this call. An empty list
  // opens and commits a transaction that changes nothing.
  @Override
  public void insert(final List<SymbolData> list) {
    // Room's check for blocking calls made while a suspending transaction is active; it throws
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the adapter runs makes the batch atomic and avoids SQLite
    // committing each row on its own.
    __db.beginTransaction();
    try {
      // Binds and executes the replace once per element in list order. If two entities in the list
      // conflict on a key, the later one is what remains.
      __insertionAdapterOfSymbolData.insert(list);
      // Marks the batch for commit; it is reached only after every row was inserted.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction: it commits if marked successful and rolls back otherwise, and
      // any exception from the try block still propagates.
      __db.endTransaction();
    }
  }

  // Deletes every row and returns how many were removed; on an empty table that is 0.
  @Override
  public int deleteSymbolTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is given back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSymbolTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows this statement affected.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSymbolTable.release(_stmt);
    }
  }

  // Returns every stored row whose primaryKey is in keys, in whatever order SQLite yields, not the
  // order of keys. Keys with no row are simply absent, and duplicate keys do not duplicate rows.
  // Example: keys [A, null, C] builds in (?,?,?) and binds A, NULL, C, so only rows A and C can
  // match.
  @Override
  public List<SymbolData> queryByKeys(final List<String> keys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from symbol_data where primaryKey in (");
    // The SQL is built per call because the number of placeholders equals keys.size(); a null keys
    // list throws here.
    final int _inputSize = keys.size();
    // Writes one comma-separated ? per key. With an empty list it writes none, giving in (), which
    // SQLite accepts and which matches no row, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, since the query has no other parameter.
    final int _argCount = 0 + _inputSize;
    // Takes a pooled query object sized for the argument count; it is handed back with release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The nth key fills the nth placeholder; a null key is bound as NULL and can never match.
    for (String _item : keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Same guard as in insert; it runs after the SQL is built and before the database is touched.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal, so the cursor
    // reads rows from the database until it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so each row reads by index. A
      // name missing from the result throws IllegalArgumentException.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfEnsName = CursorUtil.getColumnIndexOrThrow(_cursor, "ensName");
      final int _cursorIndexOfTwName = CursorUtil.getColumnIndexOrThrow(_cursor, "twName");
      final int _cursorIndexOfTwsName = CursorUtil.getColumnIndexOrThrow(_cursor, "twsName");
      final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "dec");
      final int _cursorIndexOfSystemFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "systemFlag");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "lotSize");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityCode");
      final int _cursorIndexOfSpreadTableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spreadTableCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfLastClose = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClose");
      final int _cursorIndexOfLastSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSettle");
      final int _cursorIndexOfSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "settle");
      final int _cursorIndexOfCurrVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "currVolume");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfVolumeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeRate");
      final int _cursorIndexOfBuyVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume");
      final int _cursorIndexOfSellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume");
      final int _cursorIndexOfPe = CursorUtil.getColumnIndexOrThrow(_cursor, "pe");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfMoneyIn = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyIn");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfSellAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmount");
      final int _cursorIndexOfIncomeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeSeason");
      final int _cursorIndexOfLastHold = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHold");
      final int _cursorIndexOfCurHold = CursorUtil.getColumnIndexOrThrow(_cursor, "curHold");
      final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
      final int _cursorIndexOfRiseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "riseLimit");
      final int _cursorIndexOfFallLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "fallLimit");
      final int _cursorIndexOfTradeTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeTimeId");
      final int _cursorIndexOfBuyPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice0");
      final int _cursorIndexOfBuyPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice1");
      final int _cursorIndexOfBuyPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice2");
      final int _cursorIndexOfBuyPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice3");
      final int _cursorIndexOfBuyPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice4");
      final int _cursorIndexOfBuyPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice5");
      final int _cursorIndexOfBuyPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice6");
      final int _cursorIndexOfBuyPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice7");
      final int _cursorIndexOfBuyPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice8");
      final int _cursorIndexOfBuyPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice9");
      final int _cursorIndexOfBuyVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume0");
      final int _cursorIndexOfBuyVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume1");
      final int _cursorIndexOfBuyVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume2");
      final int _cursorIndexOfBuyVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume3");
      final int _cursorIndexOfBuyVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume4");
      final int _cursorIndexOfBuyVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume5");
      final int _cursorIndexOfBuyVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume6");
      final int _cursorIndexOfBuyVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume7");
      final int _cursorIndexOfBuyVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume8");
      final int _cursorIndexOfBuyVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume9");
      final int _cursorIndexOfBuyBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker0");
      final int _cursorIndexOfBuyBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker1");
      final int _cursorIndexOfBuyBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker2");
      final int _cursorIndexOfBuyBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker3");
      final int _cursorIndexOfBuyBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker4");
      final int _cursorIndexOfBuyBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker5");
      final int _cursorIndexOfBuyBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker6");
      final int _cursorIndexOfBuyBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker7");
      final int _cursorIndexOfBuyBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker8");
      final int _cursorIndexOfBuyBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker9");
      final int _cursorIndexOfSellPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice0");
      final int _cursorIndexOfSellPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice1");
      final int _cursorIndexOfSellPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice2");
      final int _cursorIndexOfSellPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice3");
      final int _cursorIndexOfSellPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice4");
      final int _cursorIndexOfSellPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice5");
      final int _cursorIndexOfSellPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice6");
      final int _cursorIndexOfSellPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice7");
      final int _cursorIndexOfSellPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice8");
      final int _cursorIndexOfSellPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice9");
      final int _cursorIndexOfSellVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume0");
      final int _cursorIndexOfSellVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume1");
      final int _cursorIndexOfSellVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume2");
      final int _cursorIndexOfSellVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume3");
      final int _cursorIndexOfSellVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume4");
      final int _cursorIndexOfSellVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume5");
      final int _cursorIndexOfSellVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume6");
      final int _cursorIndexOfSellVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume7");
      final int _cursorIndexOfSellVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume8");
      final int _cursorIndexOfSellVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume9");
      final int _cursorIndexOfSellBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker0");
      final int _cursorIndexOfSellBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker1");
      final int _cursorIndexOfSellBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker2");
      final int _cursorIndexOfSellBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker3");
      final int _cursorIndexOfSellBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker4");
      final int _cursorIndexOfSellBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker5");
      final int _cursorIndexOfSellBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker6");
      final int _cursorIndexOfSellBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker7");
      final int _cursorIndexOfSellBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker8");
      final int _cursorIndexOfSellBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker9");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStrikePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikePrice");
      final int _cursorIndexOfReferencePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referencePrice");
      final int _cursorIndexOfReferenceLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceLowerPrice");
      final int _cursorIndexOfReferenceUpperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceUpperPrice");
      final int _cursorIndexOfOrderImbDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbDirection");
      final int _cursorIndexOfOrderImbQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbQuantity");
      // Sized up front to the cursor's row count, so the list holds one entry per returned row
      // without regrowing.
      final List<SymbolData> _result = new ArrayList<SymbolData>(_cursor.getCount());
      // Each row becomes a fresh SymbolData filled field by field; no object is shared between
      // items.
      while(_cursor.moveToNext()) {
        final SymbolData _item_1;
        _item_1 = new SymbolData();
        // String and boxed columns check isNull first, so a stored NULL becomes a Java null rather
        // than a default.
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _item_1.primaryKey = null;
        } else {
          _item_1.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        // updateTime goes back into a nullable field: NULL stays null, and anything else becomes
        // its long value.
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item_1.updateTime = null;
        } else {
          _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        // Primitive fields are read without an isNull check because they cannot hold null; a NULL
        // column yields whatever the Cursor returns for that type.
        _item_1.reqId = _cursor.getInt(_cursorIndexOfReqId);
        _item_1.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _item_1.market = _cursor.getInt(_cursorIndexOfMarket);
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item_1.code = null;
        } else {
          _item_1.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfTradeCode)) {
          _item_1.tradeCode = null;
        } else {
          _item_1.tradeCode = _cursor.getString(_cursorIndexOfTradeCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null;
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _item_1.shortName = null;
        } else {
          _item_1.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfEnName)) {
          _item_1.enName = null;
        } else {
          _item_1.enName = _cursor.getString(_cursorIndexOfEnName);
        }
        if (_cursor.isNull(_cursorIndexOfEnsName)) {
          _item_1.ensName = null;
        } else {
          _item_1.ensName = _cursor.getString(_cursorIndexOfEnsName);
        }
        if (_cursor.isNull(_cursorIndexOfTwName)) {
          _item_1.twName = null;
        } else {
          _item_1.twName = _cursor.getString(_cursorIndexOfTwName);
        }
        if (_cursor.isNull(_cursorIndexOfTwsName)) {
          _item_1.twsName = null;
        } else {
          _item_1.twsName = _cursor.getString(_cursorIndexOfTwsName);
        }
        // dec is read with getInt while systemFlag and lotSize use getLong, mirroring how each was
        // bound.
        _item_1.dec = _cursor.getInt(_cursorIndexOfDec);
        _item_1.systemFlag = _cursor.getLong(_cursorIndexOfSystemFlag);
        _item_1.lotSize = _cursor.getLong(_cursorIndexOfLotSize);
        if (_cursor.isNull(_cursorIndexOfCommodityCode)) {
          _item_1.commodityCode = null;
        } else {
          _item_1.commodityCode = _cursor.getString(_cursorIndexOfCommodityCode);
        }
        if (_cursor.isNull(_cursorIndexOfSpreadTableCode)) {
          _item_1.spreadTableCode = null;
        } else {
          _item_1.spreadTableCode = _cursor.getString(_cursorIndexOfSpreadTableCode);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item_1.time = null;
        } else {
          _item_1.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfServerTime)) {
          _item_1.serverTime = null;
        } else {
          _item_1.serverTime = _cursor.getString(_cursorIndexOfServerTime);
        }
        // millisecond uses getLong. The long run of prices and volumes after it uses getDouble.
        _item_1.millisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _item_1.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item_1.open = _cursor.getDouble(_cursorIndexOfOpen);
        _item_1.close = _cursor.getDouble(_cursorIndexOfClose);
        _item_1.high = _cursor.getDouble(_cursorIndexOfHigh);
        _item_1.low = _cursor.getDouble(_cursorIndexOfLow);
        _item_1.average = _cursor.getDouble(_cursorIndexOfAverage);
        _item_1.lastClose = _cursor.getDouble(_cursorIndexOfLastClose);
        _item_1.lastSettle = _cursor.getDouble(_cursorIndexOfLastSettle);
        _item_1.settle = _cursor.getDouble(_cursorIndexOfSettle);
        _item_1.currVolume = _cursor.getDouble(_cursorIndexOfCurrVolume);
        _item_1.volume = _cursor.getDouble(_cursorIndexOfVolume);
        _item_1.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.volumeRate = _cursor.getDouble(_cursorIndexOfVolumeRate);
        _item_1.buyVolume = _cursor.getDouble(_cursorIndexOfBuyVolume);
        _item_1.sellVolume = _cursor.getDouble(_cursorIndexOfSellVolume);
        _item_1.pe = _cursor.getDouble(_cursorIndexOfPe);
        _item_1.tradeRate = _cursor.getDouble(_cursorIndexOfTradeRate);
        _item_1.moneyIn = _cursor.getDouble(_cursorIndexOfMoneyIn);
        _item_1.riseRate = _cursor.getDouble(_cursorIndexOfRiseRate);
        _item_1.sellAmount = _cursor.getDouble(_cursorIndexOfSellAmount);
        // Like tradeTimeId below, this is an integer read inside an otherwise double-valued block;
        // both were bound with bindLong.
        _item_1.incomeSeason = _cursor.getInt(_cursorIndexOfIncomeSeason);
        _item_1.lastHold = _cursor.getDouble(_cursorIndexOfLastHold);
        _item_1.curHold = _cursor.getDouble(_cursorIndexOfCurHold);
        _item_1.hold = _cursor.getDouble(_cursorIndexOfHold);
        _item_1.riseLimit = _cursor.getDouble(_cursorIndexOfRiseLimit);
        _item_1.fallLimit = _cursor.getDouble(_cursorIndexOfFallLimit);
        _item_1.tradeTimeId = _cursor.getInt(_cursorIndexOfTradeTimeId);
        // Numbered slots are read in the order they were bound: buy prices, buy volumes, buy
        // brokers, then sell prices, sell volumes and sell brokers, each numbered 0 to 9.
        _item_1.buyPrice0 = _cursor.getDouble(_cursorIndexOfBuyPrice0);
        _item_1.buyPrice1 = _cursor.getDouble(_cursorIndexOfBuyPrice1);
        _item_1.buyPrice2 = _cursor.getDouble(_cursorIndexOfBuyPrice2);
        _item_1.buyPrice3 = _cursor.getDouble(_cursorIndexOfBuyPrice3);
        _item_1.buyPrice4 = _cursor.getDouble(_cursorIndexOfBuyPrice4);
        _item_1.buyPrice5 = _cursor.getDouble(_cursorIndexOfBuyPrice5);
        _item_1.buyPrice6 = _cursor.getDouble(_cursorIndexOfBuyPrice6);
        _item_1.buyPrice7 = _cursor.getDouble(_cursorIndexOfBuyPrice7);
        _item_1.buyPrice8 = _cursor.getDouble(_cursorIndexOfBuyPrice8);
        _item_1.buyPrice9 = _cursor.getDouble(_cursorIndexOfBuyPrice9);
        _item_1.buyVolume0 = _cursor.getDouble(_cursorIndexOfBuyVolume0);
        _item_1.buyVolume1 = _cursor.getDouble(_cursorIndexOfBuyVolume1);
        _item_1.buyVolume2 = _cursor.getDouble(_cursorIndexOfBuyVolume2);
        _item_1.buyVolume3 = _cursor.getDouble(_cursorIndexOfBuyVolume3);
        _item_1.buyVolume4 = _cursor.getDouble(_cursorIndexOfBuyVolume4);
        _item_1.buyVolume5 = _cursor.getDouble(_cursorIndexOfBuyVolume5);
        _item_1.buyVolume6 = _cursor.getDouble(_cursorIndexOfBuyVolume6);
        _item_1.buyVolume7 = _cursor.getDouble(_cursorIndexOfBuyVolume7);
        _item_1.buyVolume8 = _cursor.getDouble(_cursorIndexOfBuyVolume8);
        _item_1.buyVolume9 = _cursor.getDouble(_cursorIndexOfBuyVolume9);
        _item_1.buyBroker0 = _cursor.getLong(_cursorIndexOfBuyBroker0);
        _item_1.buyBroker1 = _cursor.getLong(_cursorIndexOfBuyBroker1);
        _item_1.buyBroker2 = _cursor.getLong(_cursorIndexOfBuyBroker2);
        _item_1.buyBroker3 = _cursor.getLong(_cursorIndexOfBuyBroker3);
        _item_1.buyBroker4 = _cursor.getLong(_cursorIndexOfBuyBroker4);
        _item_1.buyBroker5 = _cursor.getLong(_cursorIndexOfBuyBroker5);
        _item_1.buyBroker6 = _cursor.getLong(_cursorIndexOfBuyBroker6);
        _item_1.buyBroker7 = _cursor.getLong(_cursorIndexOfBuyBroker7);
        _item_1.buyBroker8 = _cursor.getLong(_cursorIndexOfBuyBroker8);
        _item_1.buyBroker9 = _cursor.getLong(_cursorIndexOfBuyBroker9);
        _item_1.sellPrice0 = _cursor.getDouble(_cursorIndexOfSellPrice0);
        _item_1.sellPrice1 = _cursor.getDouble(_cursorIndexOfSellPrice1);
        _item_1.sellPrice2 = _cursor.getDouble(_cursorIndexOfSellPrice2);
        _item_1.sellPrice3 = _cursor.getDouble(_cursorIndexOfSellPrice3);
        _item_1.sellPrice4 = _cursor.getDouble(_cursorIndexOfSellPrice4);
        _item_1.sellPrice5 = _cursor.getDouble(_cursorIndexOfSellPrice5);
        _item_1.sellPrice6 = _cursor.getDouble(_cursorIndexOfSellPrice6);
        _item_1.sellPrice7 = _cursor.getDouble(_cursorIndexOfSellPrice7);
        _item_1.sellPrice8 = _cursor.getDouble(_cursorIndexOfSellPrice8);
        _item_1.sellPrice9 = _cursor.getDouble(_cursorIndexOfSellPrice9);
        _item_1.sellVolume0 = _cursor.getDouble(_cursorIndexOfSellVolume0);
        _item_1.sellVolume1 = _cursor.getDouble(_cursorIndexOfSellVolume1);
        _item_1.sellVolume2 = _cursor.getDouble(_cursorIndexOfSellVolume2);
        _item_1.sellVolume3 = _cursor.getDouble(_cursorIndexOfSellVolume3);
        _item_1.sellVolume4 = _cursor.getDouble(_cursorIndexOfSellVolume4);
        _item_1.sellVolume5 = _cursor.getDouble(_cursorIndexOfSellVolume5);
        _item_1.sellVolume6 = _cursor.getDouble(_cursorIndexOfSellVolume6);
        _item_1.sellVolume7 = _cursor.getDouble(_cursorIndexOfSellVolume7);
        _item_1.sellVolume8 = _cursor.getDouble(_cursorIndexOfSellVolume8);
        _item_1.sellVolume9 = _cursor.getDouble(_cursorIndexOfSellVolume9);
        _item_1.sellBroker0 = _cursor.getLong(_cursorIndexOfSellBroker0);
        _item_1.sellBroker1 = _cursor.getLong(_cursorIndexOfSellBroker1);
        _item_1.sellBroker2 = _cursor.getLong(_cursorIndexOfSellBroker2);
        _item_1.sellBroker3 = _cursor.getLong(_cursorIndexOfSellBroker3);
        _item_1.sellBroker4 = _cursor.getLong(_cursorIndexOfSellBroker4);
        _item_1.sellBroker5 = _cursor.getLong(_cursorIndexOfSellBroker5);
        _item_1.sellBroker6 = _cursor.getLong(_cursorIndexOfSellBroker6);
        _item_1.sellBroker7 = _cursor.getLong(_cursorIndexOfSellBroker7);
        _item_1.sellBroker8 = _cursor.getLong(_cursorIndexOfSellBroker8);
        _item_1.sellBroker9 = _cursor.getLong(_cursorIndexOfSellBroker9);
        // endDate and, further down, orderImbDirection are the last two nullable text columns; the
        // rest of the row is doubles.
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _item_1.endDate = null;
        } else {
          _item_1.endDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item_1.strikePrice = _cursor.getDouble(_cursorIndexOfStrikePrice);
        _item_1.referencePrice = _cursor.getDouble(_cursorIndexOfReferencePrice);
        _item_1.referenceLowerPrice = _cursor.getDouble(_cursorIndexOfReferenceLowerPrice);
        _item_1.referenceUpperPrice = _cursor.getDouble(_cursorIndexOfReferenceUpperPrice);
        if (_cursor.isNull(_cursorIndexOfOrderImbDirection)) {
          _item_1.orderImbDirection = null;
        } else {
          _item_1.orderImbDirection = _cursor.getString(_cursorIndexOfOrderImbDirection);
        }
        _item_1.orderImbQuantity = _cursor.getDouble(_cursorIndexOfOrderImbQuantity);
        _result.add(_item_1);
      }
      // The list is never null; with no matching rows it is empty.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so the pool
      // slot is not leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes rows whose primaryKey is in keys and whose updateTime is strictly less than time,
  // returning the count removed. Rows with a NULL updateTime are never deleted. Example: keys [A,
  // B] and time 100; A updated at 90 is removed, B updated at 100 stays, and the result is 1.
  @Override
  public int deleteBefore(final List<String> keys, final long time) {
    __db.assertNotSuspendingTransaction();
    // The SQL varies with the key count, so it is built per call like the keyed query.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from symbol_data where primaryKey in (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The time placeholder follows the IN list, so it always sits at position keys.size() + 1.
    _stringBuilder.append(") and updateTime < ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // A statement is compiled on each call instead of using a shared one, because the SQL text
    // differs with the number of keys.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys fill positions 1 through keys.size() in list order; null keys bind NULL and match
    // nothing.
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Example: three keys fill positions 1 to 3, so time goes to 4. With no keys the IN list is
    // empty, time sits at 1, and the delete removes nothing.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, time);
    // Binding happens before the transaction opens. Only the delete runs inside it, committing on
    // success and rolling back if it throws.
    __db.beginTransaction();
    try {
      // Rows deleted by this statement; 0 when no key matched or every match had an updateTime at
      // or after time.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reports the type converter classes this DAO depends on. It uses none, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
