/*
 * Static wrapper that sends each video progress call to the VideoDao of the ZyDatabase singleton,
 * with nothing cached between calls.
 */
package com.telrerel.yxg.db.video;

import com.telrerel.yxg.db.ZyDatabase;

/**
 * 视频播放进度的本地存储。
 */
public class VideoManager {

    public static void saveVideo(VideoDigest digest) {
        ZyDatabase.get().getVideoDao().insert(digest);
    }

    /**
     * 这个用户保存过的一条进度，没有时为 null。
     */
    public static VideoDigest selectVideoUser(Integer userId) {
        // A null userId returns null before the database is touched; any other value is unboxed to
        // int for the query.
        return userId == null ? null : ZyDatabase.get().getVideoDao().queryByUser(userId);
    }

    public static VideoDigest selectVideo(String videoCode) {
        return ZyDatabase.get().getVideoDao().queryByVideoCode(videoCode);
    }

    public static void updateVideo(long videoTime, String videoCode) {
        // The updated-row count is dropped, so callers cannot tell when no row had this code.
        ZyDatabase.get().getVideoDao().updateVideoTime(videoTime, videoCode);
    }
}
