/*
 * Read-only entry for one collected article: title, summary, add time, category, media type, file
 * and thumbnail text, plus an int access_deny and the id-style strings category_key, feed_id and
 * detail_id, all exposed through getters only.
 */
package com.telrerel.yxg.module.bean;

public class CollectionArticleBean {
    private String title;
    private String summary;
    private String add_time;
    private String category_name;
    private String file_size;
    private String media_type;
    private String thumb_cdn_url;
    /**
     * access_deny is the only numeric field; with no setter it reads 0 unless written
     * reflectively.
     */
    private int access_deny;
    private String category_key;
    private String feed_id;
    private String detail_id;

    public String getCategory_key() {
        return category_key;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public int getAccess_deny() {
        return access_deny;
    }
}
