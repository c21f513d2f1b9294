/*
 * Room DAO for symbol_data: a replace-on-conflict batch insert, lookup and deletion by lists of
 * primaryKey values, a delete limited to rows updated before a given time, and a full wipe.
 */
package com.telrerel.yxg.db.symbol;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SymbolDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SymbolData> list);

    @Query("select * from symbol_data where primaryKey in (:keys)")
    List<SymbolData> queryByKeys(List<String> keys);

    @Query("delete from symbol_data where primaryKey in (:keys) and updateTime < :time")
    int deleteBefore(List<String> keys, long time);

    @Query("delete from symbol_data")
    int deleteSymbolTable();
}
