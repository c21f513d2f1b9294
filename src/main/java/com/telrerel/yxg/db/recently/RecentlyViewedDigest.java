/*
 * Room entity for one recently-viewed item, stored as a row of recently_digest. Almost every
 * column carries a recently_ prefix. The exceptions are type_name, author, which has no
 * @ColumnInfo and so takes its field name, and the columns contributed by the embedded ReferBean.
 * The DAO filters by xueguan_code, article_id and title and orders by last_show_at, so those
 * fields drive lookup and ordering while the rest are only carried along for display. Access is
 * through plain getters and setters with no extra logic.
 */
package com.telrerel.yxg.db.recently;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.telrerel.yxg.module.bean.ReferBean;

/**
 * 最近浏览的内容（文章、视频、文件等），按学馆（xueguan_code）分开，存在 recently_digest 表。
 * last_show_at 是浏览时间。
 */
@Entity(tableName = "recently_digest")
public class RecentlyViewedDigest {
    @ColumnInfo(name = "recently_p_id")
    @PrimaryKey(autoGenerate = true)
    private int p_id;
    @ColumnInfo(name = "recently_id")
    private int id;
    /**
     * Matched together with xueguan_code in queryByArticleId to find an existing local record for
     * the same content.
     */
    @ColumnInfo(name = "recently_article_id")
    private String article_id;
    @ColumnInfo(name = "recently_owner_name")
    private String owner_name;
    @ColumnInfo(name = "recently_owner_avatar")
    private String owner_avatar;
    @ColumnInfo(name = "recently_category_code")
    private String category_code;
    @ColumnInfo(name = "recently_category_name")
    private String category_name;
    @ColumnInfo(name = "recently_category_key")
    private String category_key;
    /**
     * Also used, with article_id, by queryByArticleIdAndTitle, which ignores the xueguan code.
     */
    @ColumnInfo(name = "recently_title")
    private String title;
    @ColumnInfo(name = "recently_summary")
    private String summary;
    @ColumnInfo(name = "recently_media_type")
    private String media_type;
    @ColumnInfo(name = "recently_source_url")
    private String source_url;
    @ColumnInfo(name = "recently_thumb_cdn_url")
    private String thumb_cdn_url;
    @ColumnInfo(name = "recently_access_level")
    private String access_level;
    @ColumnInfo(name = "recently_add_time")
    private String add_time;
    @ColumnInfo(name = "recently_access_deny")
    private int access_deny;
    @ColumnInfo(name = "recently_exist_demo_url")
    private int exist_demo_url;
    @ColumnInfo(name = "recently_owner_id")
    private String owner_id;
    @ColumnInfo(name = "recently_is_vote")
    private int is_vote;
    @ColumnInfo(name = "recently_file_url")
    private String file_url;
    @ColumnInfo(name = "recently_file_size")
    private String file_size;
    @ColumnInfo(name = "recently_file_name")
    private String file_name;
    @ColumnInfo(name = "recently_is_invalid")
    private int is_invalid;
    @ColumnInfo(name = "recently_collected_at")
    private String collected_at;
    /**
     * Kept as a string beside last_show_at; the DAO sorts and deletes only by the long column,
     * never by this one.
     */
    @ColumnInfo(name = "recently_last_show_time")
    private String last_show_time;
    /**
     * Numeric view time: every list query sorts on it descending, and deleteList removes rows
     * strictly below a given value.
     */
    @ColumnInfo(name = "recently_last_show_at")
    private long last_show_at;
    @ColumnInfo(name = "recently_type")
    private String type;
    @ColumnInfo(name = "recently_show_title")
    private String show_title;
    @ColumnInfo(name = "recently_open_id")
    private String open_id;
    /**
     * Room stores this boolean as an integer column, so it persists along with the rest of the
     * row.
     */
    @ColumnInfo(name = "recently_isPressed")
    private boolean isPressed;
    /**
     * Scoping key: every DAO query except deleteAll and queryByArticleIdAndTitle filters on it, so
     * a row written with a different or null code does not appear in the manager's lists.
     */
    @ColumnInfo(name = "recently_xueguan_code")
    private String xueguan_code;
    /**
     * Unlike its neighbours this column name has no recently_ prefix.
     */
    @ColumnInfo(name = "type_name")
    private String type_name;
    private String author;
    /**
     * The ReferBean's fields become extra columns of recently_digest rather than a separate table;
     * when refer is null those columns are written as NULL.
     */
    @Embedded
    private ReferBean refer;

    public int getP_id() {
        return p_id;
    }

    /**
     * Setting an existing row's key before RecentlyViewedDbManager.add makes the insert replace
     * that row instead of adding another.
     */
    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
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

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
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

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public void setThumb_cdn_url(String thumb_cdn_url) {
        this.thumb_cdn_url = thumb_cdn_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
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

    public int getIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(int is_invalid) {
        this.is_invalid = is_invalid;
    }

    public String getCollected_at() {
        return collected_at;
    }

    public void setCollected_at(String collected_at) {
        this.collected_at = collected_at;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public void setLast_show_time(String last_show_time) {
        this.last_show_time = last_show_time;
    }

    public long getLast_show_at() {
        return last_show_at;
    }

    /**
     * This value decides the position in queryAll and queryPageList and whether deleteList removes
     * the row.
     */
    public void setLast_show_at(long last_show_at) {
        this.last_show_at = last_show_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getXueguan_code() {
        return xueguan_code;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
}
