/*
 * Wraps article_list, a list of CollectionArticleBean entries; the getter returns the stored list
 * itself.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class CollectionArticleListBean {
    private List<CollectionArticleBean> article_list;

    public List<CollectionArticleBean> getArticle_list() {
        return article_list;
    }
}
