/*
 * Room entity for one row of the study_digest table: one viewed course or video with its display
 * text, file and source links, access flags and playback progress. Each private field maps to a
 * column whose name carries a study_ prefix. Room reads and writes each field through the matching
 * getter and setter, so every field keeps a getX/setX pair named after it. The row also stores an
 * xueguan_code next to the code StudyHistoryDbManager passes to its DAO queries. The manager's add
 * does not fill that field in itself.
 */
package com.telrerel.yxg.db.studyHistory;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 学习记录（看过的课程和视频）及播放进度，按学馆分开，存在 study_digest 表。
 */
@Entity(tableName = "study_digest")
public class StudyHistoryDigest {
    /**
     * Room treats an int key of 0 as unset on insert, so a digest built with the default 0 gets a
     * fresh id. A digest read back from the table carries its stored id.
     */
    @ColumnInfo(name = "study_p_id")
    @PrimaryKey(autoGenerate = true)
    private int p_id;
    /**
     * Java field names and column names are separate. Renaming a field leaves its column
     * untouched, but changing a name attribute changes the table schema Room expects for
     * study_digest.
     */
    @ColumnInfo(name = "study_type")
    private String type;
    @ColumnInfo(name = "study_category_code")
    private String category_code;
    @ColumnInfo(name = "study_article_id")
    private String article_id;
    @ColumnInfo(name = "study_title")
    private String title;
    @ColumnInfo(name = "study_summary")
    private String summary;
    @ColumnInfo(name = "study_thumb_cdn_url")
    private String thumb_cdn_url;
    /**
     * Stored as text exactly as given; this class neither parses nor formats the time.
     */
    @ColumnInfo(name = "study_add_time")
    private String add_time;
    /**
     * This and the next two flags are plain ints. Nothing in this class limits their values, and a
     * field never set is stored as 0.
     */
    @ColumnInfo(name = "study_exist_demo_url")
    private int exist_demo_url;
    @ColumnInfo(name = "study_is_invalid")
    private int is_invalid;
    @ColumnInfo(name = "study_access_deny")
    private int access_deny;
    @ColumnInfo(name = "study_access_level")
    private String access_level;
    @ColumnInfo(name = "study_owner_name")
    private String owner_name;
    @ColumnInfo(name = "study_owner_avatar")
    private String owner_avatar;
    @ColumnInfo(name = "study_category_key")
    private String category_key;
    @ColumnInfo(name = "study_category_name")
    private String category_name;
    @ColumnInfo(name = "study_file_size")
    private String file_size;
    @ColumnInfo(name = "study_file_name")
    private String file_name;
    @ColumnInfo(name = "study_file_url")
    private String file_url;
    @ColumnInfo(name = "study_show_title")
    private String show_title;
    @ColumnInfo(name = "study_media_type")
    private String media_type;
    @ColumnInfo(name = "study_source_url")
    private String source_url;
    /**
     * Text form of the last viewing time. The long last_show_at below is held separately, and
     * setting one does not update the other.
     */
    @ColumnInfo(name = "study_last_show_time")
    private String last_show_time;
    @ColumnInfo(name = "study_video_duration")
    private String video_duration;
    /**
     * Both durations are strings while played_progress is an int. This class computes nothing from
     * them and converts nothing between them.
     */
    @ColumnInfo(name = "study_played_duration")
    private String played_duration;
    @ColumnInfo(name = "study_played_progress")
    private int played_progress;
    /**
     * Counts default to 0 when unset, so a digest built without them reads as zero course videos
     * and zero played.
     */
    @ColumnInfo(name = "study_course_video_cnt")
    private int course_video_cnt;
    @ColumnInfo(name = "study_played_cnt")
    private int played_cnt;
    /**
     * StudyHistoryDbManager.getDataByCourseCode passes a course code together with the current
     * xueGuanCode to the DAO to fetch a single digest.
     */
    @ColumnInfo(name = "study_course_code")
    private String course_code;
    @ColumnInfo(name = "study_course_name")
    private String course_name;
    /**
     * Numeric counterpart of last_show_time, defaulting to 0 when never set.
     * StudyHistoryDbManager.deleteList hands its lastShowAt argument to the DAO along with the
     * xueGuanCode.
     */
    @ColumnInfo(name = "study_last_show_at")
    private long last_show_at;
    /**
     * A string rather than a boolean or int flag: whatever text is set is stored and returned
     * unchanged.
     */
    @ColumnInfo(name = "study_course_completed")
    private String course_completed;
    /**
     * Set by whoever builds the digest. StudyHistoryDbManager.add inserts the object as given
     * without copying the code from UserConfig.
     */
    @ColumnInfo(name = "study_xueguan_code")
    private String xueguan_code;

    /**
     * Each getter and setter only reads or writes its field. Room relies on these pairs because
     * the fields are private, so renaming an accessor without its field stops Room from mapping
     * that column.
     */
    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public void setThumb_cdn_url(String thumb_cdn_url) {
        this.thumb_cdn_url = thumb_cdn_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    public int getIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(int is_invalid) {
        this.is_invalid = is_invalid;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public void setLast_show_time(String last_show_time) {
        this.last_show_time = last_show_time;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getPlayed_duration() {
        return played_duration;
    }

    public void setPlayed_duration(String played_duration) {
        this.played_duration = played_duration;
    }

    public int getPlayed_progress() {
        return played_progress;
    }

    public void setPlayed_progress(int played_progress) {
        this.played_progress = played_progress;
    }

    public int getCourse_video_cnt() {
        return course_video_cnt;
    }

    public void setCourse_video_cnt(int course_video_cnt) {
        this.course_video_cnt = course_video_cnt;
    }

    public int getPlayed_cnt() {
        return played_cnt;
    }

    public void setPlayed_cnt(int played_cnt) {
        this.played_cnt = played_cnt;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public long getLast_show_at() {
        return last_show_at;
    }

    public void setLast_show_at(long last_show_at) {
        this.last_show_at = last_show_at;
    }

    public String getCourse_completed() {
        return course_completed;
    }

    public void setCourse_completed(String course_completed) {
        this.course_completed = course_completed;
    }

    public String getXueguan_code() {
        return xueguan_code;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
