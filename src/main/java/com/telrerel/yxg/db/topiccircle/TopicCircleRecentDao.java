/*
 * Room DAO for the recent-circle table: insert overwrites on key conflict, delete removes by
 * topic_key, deleteAll clears the table, and queryAll lists one xueguan's rows newest first.
 */
package com.telrerel.yxg.db.topiccircle;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TopicCircleRecentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TopicCircleRecentBean... beans);

    @Delete
    int delete(TopicCircleRecentBean bean);

    @Query("delete from topicCircleRecent_digest")
    int deleteAll();

    @Query("select * from topicCircleRecent_digest where xueguan_code = :xueguanCode order by last_show_at desc")
    List<TopicCircleRecentBean> queryAll(String xueguanCode);
}
