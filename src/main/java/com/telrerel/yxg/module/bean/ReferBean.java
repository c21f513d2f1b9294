/*
 * The original item a forward refers to: type, id, title, thumbnail, summary and category code,
 * all Strings with getters and setters. Because it is Serializable and every field is a String,
 * the whole object serializes with nothing else required.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 转发内容引用的原文
 */
public class ReferBean implements Serializable {

    private String ref_type;
    /**
     * Held as text rather than a number, so compare ids with equals, not ==.
     */
    private String ref_id;
    private String ref_title;
    private String ref_thumb;
    private String ref_summary;
    private String ref_category_code;

    public String getRef_type() {
        return ref_type;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getRef_title() {
        return ref_title;
    }

    public void setRef_title(String ref_title) {
        this.ref_title = ref_title;
    }

    public String getRef_thumb() {
        return ref_thumb;
    }

    public void setRef_thumb(String ref_thumb) {
        this.ref_thumb = ref_thumb;
    }

    public String getRef_summary() {
        return ref_summary;
    }

    public void setRef_summary(String ref_summary) {
        this.ref_summary = ref_summary;
    }

    public String getRef_category_code() {
        return ref_category_code;
    }

    public void setRef_category_code(String ref_category_code) {
        this.ref_category_code = ref_category_code;
    }
}
