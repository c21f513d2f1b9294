/*
 * Static entry point for the recently-viewed store that callers use instead of the DAO. Each call
 * looks up the DAO through ZyDatabase.get() and, where the query is scoped, reads the xueguan code
 * from UserConfig at that moment, so results follow whatever code is current when the call runs.
 * add, delete and deleteAll pass straight through without any code filter.
 */
package com.telrerel.yxg.db.recently;

import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.user.UserConfig;

import java.util.List;

/**
 * 最近浏览的本地存储，都限当前学馆。
 */
public class RecentlyViewedDbManager {

    private static RecentlyViewedDao dao() {
        return ZyDatabase.get().getRecentlyViewedDao();
    }

    private static String xueGuanCode() {
        return UserConfig.getInstance().getXueGuanCode();
    }

    public static void add(RecentlyViewedDigest digest) {
        dao().insert(digest);
    }

    public static int delete(RecentlyViewedDigest digest) {
        return dao().delete(digest);
    }

    /**
     * Clears rows for every xueguan code, not just the current one.
     */
    public static int deleteAll() {
        return dao().deleteAll();
    }

    /**
     * 删除浏览时间早于 lastShowAt 的记录（服务器已有这些记录）。
     */
    public static int deleteList(long lastShowAt) {
        return dao().deleteList(lastShowAt, xueGuanCode());
    }

    /**
     * 同一篇内容的本地记录，没有时为 null。
     */
    public static RecentlyViewedDigest getIndexByArticleId(String articleId) {
        return dao().queryByArticleId(articleId, xueGuanCode());
    }

    /**
     * 全部记录，最近浏览的在前。
     */
    public static List<RecentlyViewedDigest> getAllRecentlyViewed() {
        return dao().queryAll(xueGuanCode());
    }

    /**
     * 第 pageIndex 页（从 0 开始），每页 pageSize 条，最近浏览的在前。
     */
    public static List<RecentlyViewedDigest> getAllRecentlyPageList(int pageIndex, int pageSize) {
        // Converts the page number to a row offset, for example pageIndex 2 and pageSize 20 give
        // offset 40, so rows 41 to 60 of the newest-first list.
        return dao().queryPageList(pageIndex * pageSize, pageSize, xueGuanCode());
    }
}
