/*
 * Static helpers for the recent-topic-circle table: each call fetches the DAO from the ZyDatabase
 * singleton, and reads are filtered by the XueGuanCode that UserConfig holds at call time, so
 * changing that code changes what getAllRecentlyViewed returns.
 */
package com.telrerel.yxg.db.topiccircle;

import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.user.UserConfig;

import java.util.List;

/**
 * 最近进入的圈子的本地存储。
 */
public class TopicCircleRecentDbManager {

    private static TopicCircleRecentDao dao() {
        return ZyDatabase.get().getTopicCircleRecentDao();
    }

    public static void add(TopicCircleRecentBean bean) {
        dao().insert(bean);
    }

    public static int delete(TopicCircleRecentBean bean) {
        return dao().delete(bean);
    }

    public static int deleteAll() {
        return dao().deleteAll();
    }

    /**
     * 当前学馆最近进入的圈子，最近的在前。
     */
    public static List<TopicCircleRecentBean> getAllRecentlyViewed() {
        return dao().queryAll(UserConfig.getInstance().getXueGuanCode());
    }
}
