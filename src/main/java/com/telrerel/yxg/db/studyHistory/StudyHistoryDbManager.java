/*
 * Static entry point for the study-history table: each method fetches the DAO from ZyDatabase and
 * forwards one call. Reads and the time-bounded delete also pass the current xueGuanCode from
 * UserConfig, while add, delete and deleteAll pass only the entity or nothing.
 */
package com.telrerel.yxg.db.studyHistory;

import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.user.UserConfig;

import java.util.List;

/**
 * 学习记录的本地存储，都限当前学馆。
 */
public class StudyHistoryDbManager {

    private static StudyHistoryDao dao() {
        return ZyDatabase.get().getStudyHistoryDao();
    }

    /**
     * Read fresh on each call, so once UserConfig's value changes, the next query uses the new
     * code.
     */
    private static String xueGuanCode() {
        return UserConfig.getInstance().getXueGuanCode();
    }

    public static void add(StudyHistoryDigest digest) {
        dao().insert(digest);
    }

    public static int delete(StudyHistoryDigest digest) {
        return dao().delete(digest);
    }

    public static int deleteAll() {
        return dao().deleteAll();
    }

    /**
     * 删除学习时间早于 lastShowAt 的记录（服务器已有这些记录）。
     */
    public static int deleteList(long lastShowAt) {
        return dao().deleteList(lastShowAt, xueGuanCode());
    }

    /**
     * 全部记录，最近学习的在前。
     */
    public static List<StudyHistoryDigest> getAllStudyHistories() {
        return dao().queryAll(xueGuanCode());
    }

    /**
     * 同一课程的记录，没有时为 null。
     */
    public static StudyHistoryDigest getDataByCourseCode(String courseCode) {
        return dao().queryByCourseCode(courseCode, xueGuanCode());
    }
}
