/*
 * Carries a request to publish a reply as twelve fields, all strings except the Integer
 * is_all_visible. Unlike several forms beside it, it does not extend BaseApiForm. It exposes only
 * setters, so values cannot be read back through this class, and unset fields stay null.
 */
package com.telrerel.yxg.module.form;

/**
 * 发表评论（/api/v2/yxg/client/reply）
 */
public class PublishReplyForm {

    /**
     * Field and setter names keep snake_case, unlike the camelCase forms beside it, so renaming a
     * field changes the names its setters and any reflective reader see.
     */
    private String type;
    private String article_id;
    private String category_code;
    private String article_title;
    private String article_author_user_id;
    private String content;
    private String source;
    /**
     * The three ref_ fields are set independently; nothing here requires them to be filled
     * together or checks that they match.
     */
    private String ref_id;
    private String ref_content;
    private String ref_open_id;
    /**
     * Integer rather than int, so an unset value stays null instead of reading as 0.
     */
    private Integer is_all_visible;
    private String xueguan_code;

    public void setType(String type) {
        this.type = type;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setArticle_author_user_id(String article_author_user_id) {
        this.article_author_user_id = article_author_user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_content(String ref_content) {
        this.ref_content = ref_content;
    }

    public void setRef_open_id(String ref_open_id) {
        this.ref_open_id = ref_open_id;
    }

    public void setIs_all_visible(Integer is_all_visible) {
        this.is_all_visible = is_all_visible;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
