/*
 * Inserts replace any row with an equal h5_key; queryByKey returns that row or null; deleteAll
 * empties the table and returns the count.
 */
package com.telrerel.yxg.db.h5;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface H5Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(H5Cache... caches);

    @Query("select * from h5_cache where h5_key = :key")
    H5Cache queryByKey(String key);

    @Query("delete from h5_cache")
    int deleteAll();
}
