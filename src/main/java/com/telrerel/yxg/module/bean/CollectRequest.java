/*
 * Write-only request naming the target of a collect action by type, category_code, article_id and
 * xueguan_code.
 */
package com.telrerel.yxg.module.bean;

public class CollectRequest {
    /**
     * Every field is a String with no getter, so any field whose setter is not called stays null.
     */
    private String type;
    private String category_code;
    private String article_id;
    private String xueguan_code;

    public void setType(String type) {
        this.type = type;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
