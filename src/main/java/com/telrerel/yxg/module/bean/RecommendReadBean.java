/*
 * Recommended reading for the home page: a list of articles, each with a title, a detail URL and
 * an int detail_id. Title and URL have setters, so code can change them after parsing, while
 * detail_id stays read-only.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 首页推荐阅读
 */
public class RecommendReadBean {

    private List<GroupArticle> group_articles;

    public List<GroupArticle> getGroup_articles() {
        return group_articles;
    }

    public static class GroupArticle {

        private String title;
        private String detail_url;
        /**
         * Primitive, so 0 when the value is absent.
         */
        private int detail_id;

        public int getDetail_id() {
            return detail_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }
    }
}
