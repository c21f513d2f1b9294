/*
 * Carries a forward of a referenced item into the feed: the added text, a reply marker, the
 * author, the referenced item's type, id, title, thumbnail and category code, plus source and
 * xueguan_code. Every field has a setter only. The ref_ fields are set one by one, so a caller
 * must fill them together for the reference to be complete.
 */
package com.telrerel.yxg.module.form;

/**
 * 转发到动态（/api/v2/yxg/client/forward/twitter）
 */
public class ForwardCommentForm {

    private String content;
    /**
     * is_reply is an int rather than a boolean and holds 0 until set.
     */
    private int is_reply;
    private String author_user_id;
    private String ref_type;
    private String ref_id;
    private String ref_title;
    private String ref_thumb;
    private String ref_category_code;
    private String source;
    private String xueguan_code;

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public void setAuthor_user_id(String author_user_id) {
        this.author_user_id = author_user_id;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_title(String ref_title) {
        this.ref_title = ref_title;
    }

    public void setRef_thumb(String ref_thumb) {
        this.ref_thumb = ref_thumb;
    }

    public void setRef_category_code(String ref_category_code) {
        this.ref_category_code = ref_category_code;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
