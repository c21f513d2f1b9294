/*
 * Holds one article entry: identifiers, category, title and summary, media type, timestamps, image
 * URLs and an attached file's name and size. Every field is exposed only through a getter named
 * after it, snake case included, and nothing in the class changes the values.
 */
package com.telrerel.yxg.module.bean;

public class ArticleListBean {
    private String feed_id;
    private String category_key;
    private String category_name;
    private String title;
    private String summary;
    private String media_type;
    /**
     * Both timestamps, like file_size below, are kept as plain strings; any parsing or arithmetic
     * on them is left to callers.
     */
    private String add_time;
    private String created_at;
    private String cover_url;
    private String thumb_cdn_url;
    private String file_name;
    private String file_size;
    /**
     * Returned as a raw int; this class attaches no meaning to its values.
     */
    private int access_deny;

    public String getFeed_id() {
        return feed_id;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public int getAccess_deny() {
        return access_deny;
    }
}
