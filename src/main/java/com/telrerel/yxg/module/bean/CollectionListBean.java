/*
 * One row of a collection list. Apart from the pressed flag, every field is read-only, so the
 * row's content is fixed once filled. Besides text fields for title, author, category, media,
 * owner, file and thumbnail, it carries the int flags access_deny, exist_demo_url and is_invalid
 * and a nested ReferBean.
 */
package com.telrerel.yxg.module.bean;

public class CollectionListBean {
    /**
     * Boxed Integer rather than int, so a missing cursor is null instead of 0; unboxing a null
     * getId() into an int throws NullPointerException.
     */
    private Integer id;  // 分页游标
    private String article_id;
    private String category_code;
    private String category_key;
    private String type;
    private String title;
    private String summary;
    private String add_time;
    private String author;
    private String category_name;
    private String type_name;
    private String media_type;
    private String owner_avatar;
    private String owner_name;
    private String thumb_cdn_url;
    private String file_name;
    private String file_size;
    private int access_deny;
    private int exist_demo_url;
    private int is_invalid;
    /**
     * refer stays null until filled, so callers check it before calling its getters.
     */
    private ReferBean refer;
    /**
     * Public, yet also served by isPressed and setPressed; both paths write the same field, so a
     * direct assignment and a setter call have the same effect. It defaults to false.
     */
    public boolean pressed;  // 长按高亮

    public Integer getId() {
        return id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_key() {
        return category_key;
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

    public String getAdd_time() {
        return add_time;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public String getOwner_name() {
        return owner_name;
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

    public int getIs_invalid() {
        return is_invalid;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
