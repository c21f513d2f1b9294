/*
 * Room contract for the video_digest progress table: an insert replaces a row whose key conflicts,
 * each lookup returns one row or null, and updateVideoTime changes only the position column.
 */
package com.telrerel.yxg.db.video;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface VideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoDigest... digests);

    /**
     * Limit 1 with no order by means that, when a user has several rows, the query does not fix
     * which one comes back.
     */
    @Query("select * from video_digest where user_id = :userId limit 1")
    VideoDigest queryByUser(int userId);

    @Query("select * from video_digest where video_code = :videoCode limit 1")
    VideoDigest queryByVideoCode(String videoCode);

    @Query("update video_digest set video_time = :videoTime where video_code = :videoCode")
    int updateVideoTime(long videoTime, String videoCode);

    @Query("delete from video_digest")
    int deleteAll();
}
