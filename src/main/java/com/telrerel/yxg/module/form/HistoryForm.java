/*
 * Records one viewed article: its id, the device udid, a type, the xueguan_code and a category
 * code. All are Strings with setters only, so an unset field stays null.
 */
package com.telrerel.yxg.module.form;

/**
 * 浏览记录（/api/v2/yxg/client/article/history）
 */
public class HistoryForm {

    private String article_id;
    private String udid;
    private String type;
    private String xueguan_code;
    private String category_code;

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }
}
