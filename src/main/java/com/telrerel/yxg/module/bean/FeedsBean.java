/*
 * Read-only feed item with feed id and time, type, title, summary, media and category fields, a
 * card type text, thumbnail and file details, two int flags and a nested ReferBean. Nothing has a
 * setter, so an instance changes only if its fields are written by reflection.
 */
package com.telrerel.yxg.module.bean;

public class FeedsBean {
    private String feed_id;
    private String feed_time;
    private String type;
    private String title;
    private String summary;
    private String media_type;
    private String category_key;
    private String category_name;
    private String card_type_text;
    private String thumb_cdn_url;
    private String file_name;
    private String file_size;
    /**
     * Both flags are ints that read 0 when not filled, so a missing value cannot be told apart
     * from an explicit 0.
     */
    private int access_deny;
    private int exist_demo_url;
    /**
     * refer is null until filled, so callers check it before calling its getters.
     */
    private ReferBean refer;

    public String getFeed_id() {
        return feed_id;
    }

    public String getFeed_time() {
        return feed_time;
    }

    public String getType() {
        return type;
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

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCard_type_text() {
        return card_type_text;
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

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public ReferBean getRefer() {
        return refer;
    }
}
