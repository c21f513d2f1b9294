/*
 * Room contract for display-mode rows keyed by sdk_video_vodid. An insert replaces the row with
 * the same key, and the category and course lookups return the match with the largest
 * last_show_at.
 */
package com.telrerel.yxg.db.video;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface VideoShowTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoShowTypeDigest... digests);

    /**
     * sdk_video_vodid is the primary key, so at most one row matches and the query needs no limit.
     */
    @Query("select * from video_show_type_digest where sdk_video_vodid = :videoId")
    VideoShowTypeDigest findByVideoId(String videoId);

    /**
     * 这个板块最近一次保存的显示方式
     */
    @Query("select * from video_show_type_digest where category_key = :categoryKey order by last_show_at desc limit 1")
    VideoShowTypeDigest findByCategoryKey(String categoryKey);

    /**
     * 这个课程最近一次保存的显示方式
     */
    @Query("select * from video_show_type_digest where course_code = :courseCode order by last_show_at desc limit 1")
    VideoShowTypeDigest findByCourseCode(String courseCode);

    @Query("delete from video_show_type_digest")
    int deleteAll();
}
