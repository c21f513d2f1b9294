/*
 * Turns a viewed or studied content item into a digest row and writes it to the local
 * recently-viewed, study-history or topic-circle-recent table. Before each write it replaces any
 * stored row with the same key, so each item is kept once with its newest data. The three
 * recently-viewed builders take a detail bean, a short-video bean or a JSON object from a web
 * page, and all of them pass their digest to addRecentlyViewed. That method drops records that
 * have no article id. toAssembleStudyHistory first reads the stored row for the course, so it can
 * carry the completed list and played count forward, and then hands off to addStudyHistory.
 * Timestamps arrive in milliseconds and are stored both as seconds and as a formatted string, and
 * every builder stamps its record with the current user's code from UserConfig.
 */
package com.telrerel.yxg.utils;

import com.google.gson.JsonObject;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.db.recently.RecentlyViewedDbManager;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDbManager;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds digest records from content beans and stores them as recently viewed, study history or
 * topic circle recent entries. Recently viewed and topic circle writes run on the shared thread pool.
 */
public class LocalRecordsUtils {

    /**
     * Holds the topic circle rows last read by addTopicCircleRecent's background task. The task
     * reassigns it on each call, and only that task reads it.
     */
    private static List<TopicCircleRecentBean> mTopicCircleRecentBeanList = new ArrayList<>();

    /**
     * Copies a detail bean into a recently-viewed digest, and last_show_at is in milliseconds. A
     * null or empty bean is ignored. Type and media type must be non-null, because equals is
     * called on both.
     */
    public static void toAssembleRecentlyViewed(GeneralDetailsBean generalDetailsBean, long last_show_at) {
        if (CollectionUtils.isEmpty(generalDetailsBean)) {
            return;
        }

        RecentlyViewedDigest recentlyViewedDigest = new RecentlyViewedDigest();

        // A missing content id becomes an empty string, which addRecentlyViewed then treats as
        // nothing to record.
        if (CollectionUtils.isEmpty(generalDetailsBean.getContent_id())) {
            recentlyViewedDigest.setArticle_id("");
        } else {
            recentlyViewedDigest.setArticle_id(generalDetailsBean.getContent_id());
        }

        recentlyViewedDigest.setType(generalDetailsBean.getType());
        // Talkshow items share one fixed category for both code and key. Every other type copies
        // its own category key into both fields.
        if (generalDetailsBean.getType().equals("talkshow")) {
            recentlyViewedDigest.setCategory_code("video_signin_talkshow");
            recentlyViewedDigest.setCategory_key("video_signin_talkshow");
        } else {
            recentlyViewedDigest.setCategory_code(generalDetailsBean.getCategory_key());
            recentlyViewedDigest.setCategory_key(generalDetailsBean.getCategory_key());
        }

        recentlyViewedDigest.setTitle(generalDetailsBean.getTitle());

        // Courses get no summary, so the field is left unset for them.
        if (!generalDetailsBean.getType().equals("course")) {
            recentlyViewedDigest.setSummary(generalDetailsBean.getSummary());
        }

        // Mixed image-text items without a thumbnail fall back to their first image. For example,
        // an empty thumb with images [a, b] stores a. With no images, the else branch copies the
        // empty thumb as it is.
        if (generalDetailsBean.getMedia_type().equals("mixed_image_text") && CollectionUtils.isEmpty(generalDetailsBean.getThumb_cdn_url())
                && !CollectionUtils.isEmpty(generalDetailsBean.getImage_url())) {
            recentlyViewedDigest.setThumb_cdn_url(generalDetailsBean.getImage_url()[0]);
        } else {
            recentlyViewedDigest.setThumb_cdn_url(generalDetailsBean.getThumb_cdn_url());
        }

        recentlyViewedDigest.setAdd_time(generalDetailsBean.getAdd_time());
        recentlyViewedDigest.setExist_demo_url(generalDetailsBean.getExist_demo_url());
        recentlyViewedDigest.setIs_invalid(0);
        recentlyViewedDigest.setAccess_level(generalDetailsBean.getAccess_level());
        recentlyViewedDigest.setAccess_deny(generalDetailsBean.getAccess_deny());
        recentlyViewedDigest.setOwner_name(generalDetailsBean.getOwner_name());
        recentlyViewedDigest.setOwner_avatar(generalDetailsBean.getOwner_avatar());
        recentlyViewedDigest.setOwner_id(generalDetailsBean.getOwner_id());
        recentlyViewedDigest.setFile_name(generalDetailsBean.getFile_name());
        recentlyViewedDigest.setFile_size(generalDetailsBean.getFile_size());
        recentlyViewedDigest.setFile_url(generalDetailsBean.getFile_url());
        recentlyViewedDigest.setMedia_type(generalDetailsBean.getMedia_type());
        recentlyViewedDigest.setSource_url(generalDetailsBean.getSource_url());
        // Stored in whole seconds by integer division, so 90500 ms gives 90. The display string is
        // built from the full millisecond value.
        recentlyViewedDigest.setLast_show_at(last_show_at / 1000);
        recentlyViewedDigest.setLast_show_time(TimeHandleUtils.getDateToString(last_show_at));
        recentlyViewedDigest.setCategory_name(generalDetailsBean.getCategory_name());
        // The refer value is copied only when it is present, so an empty one leaves the field
        // unset.
        if (!CollectionUtils.isEmpty(generalDetailsBean.getRefer())) {
            recentlyViewedDigest.setRefer(generalDetailsBean.getRefer());
        }

        // The user code is read here on the caller's thread while the digest is built, not later
        // when the queued write runs.
        recentlyViewedDigest.setXueguan_code(UserConfig.getInstance().getXueGuanCode());
        addRecentlyViewed(recentlyViewedDigest);
    }

    /**
     * Builds the same kind of digest for a short video, with several differences from the detail
     * path. The category code is always the talkshow category, while the key comes from the bean.
     * The summary is empty, the media type is fixed to short_video, and no file fields are filled.
     */
    public static void shortVideoRecentlyViewed(ShortVideoBean shortVideoBean, long last_show_at) {
        if (CollectionUtils.isEmpty(shortVideoBean)) return;

        RecentlyViewedDigest recentlyViewedDigest = new RecentlyViewedDigest();

        if (CollectionUtils.isEmpty(shortVideoBean.getContent_id())) {
            recentlyViewedDigest.setArticle_id("");
        } else {
            recentlyViewedDigest.setArticle_id(shortVideoBean.getContent_id());
        }
        recentlyViewedDigest.setType(shortVideoBean.getType());
        recentlyViewedDigest.setCategory_code("video_signin_talkshow");
        recentlyViewedDigest.setCategory_key(shortVideoBean.getCategory_key());
        recentlyViewedDigest.setTitle(shortVideoBean.getTitle());
        recentlyViewedDigest.setSummary("");
        recentlyViewedDigest.setThumb_cdn_url(shortVideoBean.getThumb_cdn_url());
        recentlyViewedDigest.setAdd_time(shortVideoBean.getAdd_time());
        recentlyViewedDigest.setExist_demo_url(shortVideoBean.getExist_demo_url());
        recentlyViewedDigest.setIs_invalid(0);
        recentlyViewedDigest.setAccess_level(shortVideoBean.getAccess_level());
        recentlyViewedDigest.setAccess_deny(shortVideoBean.getAccess_deny());
        recentlyViewedDigest.setOwner_name(shortVideoBean.getOwner_name());
        recentlyViewedDigest.setOwner_avatar(shortVideoBean.getOwner_avatar());
        recentlyViewedDigest.setOwner_id(shortVideoBean.getOwner_id());
        recentlyViewedDigest.setMedia_type("short_video");
        recentlyViewedDigest.setSource_url(shortVideoBean.getSource_url());
        recentlyViewedDigest.setLast_show_at(last_show_at / 1000);
        recentlyViewedDigest.setLast_show_time(TimeHandleUtils.getDateToString(last_show_at));
        recentlyViewedDigest.setCategory_name(shortVideoBean.getCategory_name());

        recentlyViewedDigest.setXueguan_code(UserConfig.getInstance().getXueGuanCode());
        addRecentlyViewed(recentlyViewedDigest);
    }

    /**
     * Builds a digest from a JSON object sent by a web page. Each absent key falls back to an
     * empty string, or to 0 for last_show_at. Type, category code, owner id and the invalid flag
     * are not set on this path.
     */
    public static void toAssembleH5Recently(JsonObject jsonObject) {

        if (CollectionUtils.isEmpty(jsonObject)) {
            return;
        }
        RecentlyViewedDigest recentlyViewedDigest = new RecentlyViewedDigest();

        String thumb_cdn_url = jsonObject.has("thumb_cdn_url") ? jsonObject.get("thumb_cdn_url").getAsString() : "";
        String owner_avatar = jsonObject.has("owner_avatar") ? jsonObject.get("owner_avatar").getAsString() : "";
        String title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : "";
        String summary = jsonObject.has("summary") ? jsonObject.get("summary").getAsString() : "";
        // last_show_at is read as milliseconds, like the other builders' argument. When the key is
        // absent it is 0, which stores 0 seconds.
        long last_show_at = jsonObject.has("last_show_at") ? jsonObject.get("last_show_at").getAsLong() : 0L;
        String media_type = jsonObject.has("media_type") ? jsonObject.get("media_type").getAsString() : "";
        String owner_name = jsonObject.has("owner_name") ? jsonObject.get("owner_name").getAsString() : "";
        String article_id = jsonObject.has("article_id") ? jsonObject.get("article_id").getAsString() : "";
        String category_name = jsonObject.has("category_name") ? jsonObject.get("category_name").getAsString() : "";
        String category_key = jsonObject.has("category_key") ? jsonObject.get("category_key").getAsString() : "";
        String add_time = jsonObject.has("add_time") ? jsonObject.get("add_time").getAsString() : "";
        String type_name = jsonObject.has("type_name") ? jsonObject.get("type_name").getAsString() : "";
        String author = jsonObject.has("author") ? jsonObject.get("author").getAsString() : "";

        recentlyViewedDigest.setThumb_cdn_url(thumb_cdn_url);
        recentlyViewedDigest.setOwner_avatar(owner_avatar);
        recentlyViewedDigest.setTitle(title);
        recentlyViewedDigest.setSummary(summary);
        recentlyViewedDigest.setMedia_type(media_type);
        recentlyViewedDigest.setOwner_name(owner_name);
        recentlyViewedDigest.setArticle_id(article_id);
        recentlyViewedDigest.setCategory_key(category_key);
        recentlyViewedDigest.setCategory_name(category_name);
        recentlyViewedDigest.setAuthor(author);
        recentlyViewedDigest.setType_name(type_name);

        recentlyViewedDigest.setAdd_time(add_time);
        recentlyViewedDigest.setLast_show_at(last_show_at / 1000);
        recentlyViewedDigest.setLast_show_time(TimeHandleUtils.getDateToString(last_show_at));
        recentlyViewedDigest.setXueguan_code(UserConfig.getInstance().getXueGuanCode());
        addRecentlyViewed(recentlyViewedDigest);
    }

    /**
     * Records are keyed by article id, and a record with an empty id is dropped before any work is
     * queued. On the pool thread, the stored row with the same id is deleted and the new one
     * added, so a re-viewed item shows up as one row with its newest time. The caller returns
     * before the write happens.
     */
    private static void addRecentlyViewed(final RecentlyViewedDigest recentlyViewedDigest) {
        if (CollectionUtils.isEmpty(recentlyViewedDigest.getArticle_id())) {
            return;
        }
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RecentlyViewedDigest indexByArticleId = RecentlyViewedDbManager.getIndexByArticleId(recentlyViewedDigest.getArticle_id());
                if (!CollectionUtils.isEmpty(indexByArticleId)) {
                    RecentlyViewedDbManager.delete(indexByArticleId);
                }
                RecentlyViewedDbManager.add(recentlyViewedDigest);
            }
        });
    }

    /**
     * Applies the same delete-then-add replacement, keyed by course code, and skips records whose
     * code is empty. The Runnable is run directly rather than queued.
     */
    private static void addStudyHistory(final StudyHistoryDigest studyHistoryDigest) {
        if (CollectionUtils.isEmpty(studyHistoryDigest.getCourse_code())) {
            return;
        }
        new Runnable() {
            @Override
            public void run() {
                StudyHistoryDigest data = StudyHistoryDbManager.getDataByCourseCode(studyHistoryDigest.getCourse_code());
                if (!CollectionUtils.isEmpty(data)) {
                    StudyHistoryDbManager.delete(data);
                }
                StudyHistoryDbManager.add(studyHistoryDigest);
            }
        }.run();
    }

    /**
     * The method is synchronized on the class, so two study-history updates cannot interleave the
     * read of the stored row with the replace that follows it. play_duration and duration are
     * formatted through DateFormatter and also give the progress percentage. isPlayed decides
     * whether this content counts as newly completed.
     */
    public static synchronized void toAssembleStudyHistory(GeneralDetailsBean generalDetailsBean, long last_show_at, long play_duration, long duration, boolean isPlayed) {
        if (CollectionUtils.isEmpty(generalDetailsBean)) {
            return;
        }

        // The existing row is read synchronously on the calling thread, before the replace in
        // addStudyHistory, which also runs on the calling thread.
        StudyHistoryDigest data = StudyHistoryDbManager.getDataByCourseCode(generalDetailsBean.getCourseCode());

        StudyHistoryDigest studyHistoryDigest = new StudyHistoryDigest();
        if (CollectionUtils.isEmpty(generalDetailsBean.getContent_id())) {
            studyHistoryDigest.setArticle_id("");
        } else {
            studyHistoryDigest.setArticle_id(generalDetailsBean.getContent_id());
        }

        studyHistoryDigest.setType(generalDetailsBean.getType());
        studyHistoryDigest.setCategory_code(generalDetailsBean.getCategory_key());
        studyHistoryDigest.setCategory_key(generalDetailsBean.getCategory_key());
        studyHistoryDigest.setTitle(generalDetailsBean.getTitle());
        if (!generalDetailsBean.getType().equals("course")) {
            studyHistoryDigest.setSummary(generalDetailsBean.getSummary());
        }
        if (generalDetailsBean.getMedia_type().equals("mixed_image_text") && CollectionUtils.isEmpty(generalDetailsBean.getThumb_cdn_url())
                && !CollectionUtils.isEmpty(generalDetailsBean.getImage_url())) {
            studyHistoryDigest.setThumb_cdn_url(generalDetailsBean.getImage_url()[0]);
        } else {
            studyHistoryDigest.setThumb_cdn_url(generalDetailsBean.getThumb_cdn_url());
        }
        studyHistoryDigest.setAdd_time(generalDetailsBean.getAdd_time());
        studyHistoryDigest.setExist_demo_url(generalDetailsBean.getExist_demo_url());
        studyHistoryDigest.setIs_invalid(0);
        studyHistoryDigest.setAccess_level(generalDetailsBean.getAccess_level());
        studyHistoryDigest.setAccess_deny(generalDetailsBean.getAccess_deny());
        studyHistoryDigest.setOwner_name(generalDetailsBean.getOwner_name());
        studyHistoryDigest.setOwner_avatar(generalDetailsBean.getOwner_avatar());
        studyHistoryDigest.setFile_name(generalDetailsBean.getFile_name());
        studyHistoryDigest.setFile_size(generalDetailsBean.getFile_size());
        studyHistoryDigest.setFile_url(generalDetailsBean.getFile_url());
        studyHistoryDigest.setMedia_type(generalDetailsBean.getMedia_type());
        studyHistoryDigest.setSource_url(generalDetailsBean.getSource_url());
        studyHistoryDigest.setLast_show_at(last_show_at / 1000);
        studyHistoryDigest.setLast_show_time(TimeHandleUtils.getDateToString(last_show_at));
        studyHistoryDigest.setPlayed_duration(DateFormatter.formatDuration(play_duration));
        studyHistoryDigest.setVideo_duration(DateFormatter.formatDuration(duration));
        studyHistoryDigest.setCourse_name(generalDetailsBean.getCourse_name());
        studyHistoryDigest.setCourse_code(generalDetailsBean.getCourseCode());
        // Starts from the bean's played count. With a stored row, the stored count is kept when
        // the course's video count is at least the stored count, and the bean's count wins when it
        // is higher. With video count 10 and stored 3, bean 2 gives 3 and bean 5 gives 5. With
        // video count 2, stored 3 and bean 1, the result stays 1.
        int played_cnt = generalDetailsBean.getPlayed_cnt();
        String c_completed = "";
        if (!CollectionUtils.isEmpty(data)) {
            c_completed = data.getCourse_completed();
            if (generalDetailsBean.getCourse_video_cnt() >= data.getPlayed_cnt()) {
                played_cnt = data.getPlayed_cnt();
            }

            if (generalDetailsBean.getPlayed_cnt() > data.getPlayed_cnt()) {
                played_cnt = generalDetailsBean.getPlayed_cnt();
            }
        }
        // c_completed is a list of content ids, each followed by ';'. Prefixing ';' lets ';id;'
        // match whole ids, including the first one. Take stored 'a;b;', content c, play_complete 0
        // and isPlayed true: ';a;b;' lacks ';c;', so the count rises by one and the list becomes
        // 'c;a;b;'. For content a nothing changes. Without a stored row the list starts empty and
        // becomes 'c;'.
        if (!(";" + c_completed).contains(";" + generalDetailsBean.getContent_id() + ";") && generalDetailsBean.getPlay_complete() == 0) {
            if (isPlayed) {
                played_cnt += 1;
                c_completed = generalDetailsBean.getContent_id() + ";" + c_completed;
            }

        }
        studyHistoryDigest.setCourse_completed(c_completed);
        studyHistoryDigest.setCourse_video_cnt(generalDetailsBean.getCourse_video_cnt());
        studyHistoryDigest.setPlayed_cnt(played_cnt);
        // Float division gives the percentage, which is truncated to an int: 30000 of 120000 gives
        // 25.
        int played_progress = (int) ((float) play_duration / (float) duration * 100);
        studyHistoryDigest.setPlayed_progress(played_progress);

        studyHistoryDigest.setXueguan_code(UserConfig.getInstance().getXueGuanCode());
        addStudyHistory(studyHistoryDigest);
    }

    /**
     * Builds a topic circle recent entry. last_show_at is in milliseconds and is stored as
     * seconds, and room_id travels inside the nested Params object.
     */
    public static void assembleTopicCircleRecent(String code, String name, String icon, int access_deny, String room_id, long last_show_at) {
        TopicCircleRecentBean topicCircleRecentBean = new TopicCircleRecentBean();

        TopicCircleRecentBean.Params params = new TopicCircleRecentBean.Params();

        topicCircleRecentBean.setAccess_deny(access_deny);
        topicCircleRecentBean.setCode(code);
        topicCircleRecentBean.setName(name);
        topicCircleRecentBean.setLast_show_at(last_show_at / 1000);
        topicCircleRecentBean.setIcon_url(icon);

        params.setRoom_id(room_id);
        topicCircleRecentBean.setParams(params);

        topicCircleRecentBean.setXueguan_code(UserConfig.getInstance().getXueGuanCode());
        addTopicCircleRecent(topicCircleRecentBean);
    }

    /**
     * Entries with an empty code are dropped. On the pool thread, all stored rows are read, and
     * the first row whose code and user code both match is deleted and replaced by the new bean,
     * after which the task returns. With no match the bean is simply added. Matching on user code
     * keeps the entries of different users apart.
     */
    private static void addTopicCircleRecent(final TopicCircleRecentBean topicCircleRecentBean) {
        if (CollectionUtils.isEmpty(topicCircleRecentBean.getCode())) {
            return;
        }
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mTopicCircleRecentBeanList = TopicCircleRecentDbManager.getAllRecentlyViewed();
                for (TopicCircleRecentBean topicCircleRecentBean1 : mTopicCircleRecentBeanList) {
                    if (topicCircleRecentBean1.getCode().equals(topicCircleRecentBean.getCode()) && topicCircleRecentBean1.getXueguan_code().equals(topicCircleRecentBean.getXueguan_code())) {
                        TopicCircleRecentDbManager.delete(topicCircleRecentBean1);
                        TopicCircleRecentDbManager.add(topicCircleRecentBean);
                        return;
                    }
                }
                TopicCircleRecentDbManager.add(topicCircleRecentBean);
            }
        });
    }
}
