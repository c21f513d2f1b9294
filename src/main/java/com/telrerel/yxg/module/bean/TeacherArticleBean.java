/*
 * Wraps one list of ArticleListBean entries with a getter only; the list is null when unset.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 老师文章（/api/v2/yxg/client/article/list）
 */
public class TeacherArticleBean {

    private List<ArticleListBean> article_list;

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }
}
