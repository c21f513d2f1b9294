/*
 * Room DAO for study_digest. Every read and the age-based delete filter on a single xueguan code,
 * insert replaces rows that clash on a key, and delete removes the row with the entity's key.
 */
package com.telrerel.yxg.db.studyHistory;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StudyHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StudyHistoryDigest... digests);

    @Delete
    int delete(StudyHistoryDigest digest);

    @Query("delete from study_digest")
    int deleteAll();

    /**
     * Removes only rows strictly older than lastShowAt and keeps rows with equal times; the time
     * parameter comes first here although the SQL names the code first.
     */
    @Query("delete from study_digest where study_xueguan_code = :xueguanCode and study_last_show_at < :lastShowAt")
    int deleteList(long lastShowAt, String xueguanCode);

    @Query("select * from study_digest where study_xueguan_code = :xueguanCode order by study_last_show_at desc")
    List<StudyHistoryDigest> queryAll(String xueguanCode);

    @Query("select * from study_digest where study_course_code = :courseCode and study_xueguan_code = :xueguanCode limit 1")
    StudyHistoryDigest queryByCourseCode(String courseCode, String xueguanCode);
}
