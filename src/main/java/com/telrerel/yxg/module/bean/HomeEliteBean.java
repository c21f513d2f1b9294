/*
 * Holds one feed item: owner, time, category, title and summary text, media and thumbnail URLs,
 * access settings, attached file and card details, and an optional ReferBean describing referenced
 * content. Fields are private with plain getters and setters that store and return values
 * unchanged, including the nested ReferBean object itself. The class implements EmptyMarker, and
 * getType returns the constant 1 for every instance.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.EmptyMarker;

public class HomeEliteBean implements EmptyMarker {

    /**
     * file_size is kept as a String, so any numeric use needs parsing by the reader.
     */
    private String file_size;
    private String show_title;
    /**
     * is_top, access_deny and exist_demo_url are int flags with no range check; each reads 0 until
     * set.
     */
    private int is_top;
    private String feed_id;
    /**
     * feed_time is stored as text and never parsed here, so comparing two times needs parsing
     * outside this class.
     */
    private String feed_time;
    private String feed_owner;
    private String owner_avatar;
    private String feed_type;
    private String category_key;
    private String category_name;
    private String title;
    private String summary;
    private String media_type;
    private String source_url;
    /**
     * Two thumbnail locations are kept side by side, one under a CDN name and one under a local
     * name; nothing here chooses between them.
     */
    private String thumb_cdn_url;
    private String thumb_local_url;
    /**
     * access_level is a string while access_deny is an int, and the class does not relate the two.
     */
    private String access_level;
    private int access_deny;
    private String owner_id;
    /**
     * Null unless set; getRefer returns the same ReferBean object that was stored, so edits made
     * through it change this item.
     */
    private ReferBean refer;
    private int exist_demo_url;
    private String file_url;//文件url
    private String file_name;//文件名
    /**
     * card_type and card_type_text are separate strings, so nothing here keeps the text in step
     * with the type code.
     */
    private String card_url;//卡片文件url
    private String card_type_text;
    private String card_type;

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getFeed_time() {
        return feed_time;
    }

    public void setFeed_time(String feed_time) {
        this.feed_time = feed_time;
    }

    public String getFeed_owner() {
        return feed_owner;
    }

    public void setFeed_owner(String feed_owner) {
        this.feed_owner = feed_owner;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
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

    public String getThumb_local_url() {
        return thumb_local_url;
    }

    public void setThumb_local_url(String thumb_local_url) {
        this.thumb_local_url = thumb_local_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }

    public String getCard_type_text() {
        return card_type_text;
    }

    public void setCard_type_text(String card_type_text) {
        this.card_type_text = card_type_text;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    /**
     * Returns 1 regardless of any field, so every HomeEliteBean reports the same type value
     * whatever its feed_type or media_type holds.
     */
    public int getType() {
        return 1;
    }

    /**
     * Groups the fields of referenced content under ref_ names; being static, it can be created
     * without an enclosing HomeEliteBean.
     */
    public static class ReferBean {
        /**
         * All five fields are plain strings with no checks, and each stays null until set.
         */
        private String ref_category_code;
        private String ref_id;
        private String ref_thumb;
        private String ref_title;
        private String ref_summary;

        public String getRef_category_code() {
            return ref_category_code;
        }

        public void setRef_category_code(String ref_category_code) {
            this.ref_category_code = ref_category_code;
        }

        public String getRef_id() {
            return ref_id;
        }

        public void setRef_id(String ref_id) {
            this.ref_id = ref_id;
        }

        public String getRef_thumb() {
            return ref_thumb;
        }

        public void setRef_thumb(String ref_thumb) {
            this.ref_thumb = ref_thumb;
        }

        public String getRef_title() {
            return ref_title;
        }

        public void setRef_title(String ref_title) {
            this.ref_title = ref_title;
        }

        public String getRef_summary() {
            return ref_summary;
        }

        public void setRef_summary(String ref_summary) {
            this.ref_summary = ref_summary;
        }
    }
}
