package com.telrerel.yxg.db.recently;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RecentlyViewedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecentlyViewedDigest... entity);

    @Delete
    int delete(RecentlyViewedDigest info);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(RecentlyViewedDigest info);

    /**
     * Strict less-than: a row whose recently_last_show_at equals lastShowTime is kept, and rows of
     * other xueguan codes are never touched.
     */
    @Query("delete from recently_digest where recently_xueguan_code = (:xueguanCode) and recently_last_show_at < (:lastShowTime)")
    int deleteList(long lastShowTime, String xueguanCode);

    @Query("delete from recently_digest")
    int deleteAll();

    /**
     * Unlike the other reads this one has no xueguan filter, so it can return matching rows from
     * several codes.
     */
    @Query("select *from recently_digest where `recently_article_id`=:articleId and `recently_title`=:title")
    List<RecentlyViewedDigest> queryByArticleIdAndTitle(String articleId, String title);

    /**
     * Returns a single entity: null when nothing matches, and only one row when several share the
     * article id under the same code.
     */
    @Query("select *from recently_digest where recently_article_id = (:articleId) and recently_xueguan_code = (:xueguanCode)")
    RecentlyViewedDigest queryByArticleId(String articleId, String xueguanCode);

    @Query("select *from recently_digest where recently_xueguan_code = (:xueguanCode) order by recently_last_show_at desc")
    List<RecentlyViewedDigest> queryAll(String xueguanCode);

    /**
     * SQLite reads "limit a,b" as offset a, count b, so pageIndex here is a row offset, not a page
     * number.
     */
    @Query("select *from recently_digest where recently_xueguan_code = (:xueguanCode) order by recently_last_show_at desc limit (:pageIndex),(:pageNumber)")
    List<RecentlyViewedDigest> queryPageList(int pageIndex, int pageNumber, String xueguanCode);
}
