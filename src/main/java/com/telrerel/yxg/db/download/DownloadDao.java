/*
 * Room DAO over download_cache. Entities are inserted in batches and replaced on conflict, read
 * back for one URL in thread_id order, and deleted either for one URL or all at once.
 */
package com.telrerel.yxg.db.download;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadCache... caches);

    @Query("select * from download_cache where download_url = :url order by thread_id")
    List<DownloadCache> queryByUrl(String url);

    @Query("delete from download_cache where download_url = :url")
    int deleteByUrl(String url);

    @Query("delete from download_cache")
    int deleteAll();
}
