/*
 * Models course groups and the articles inside them as two row kinds for one list: a group reports
 * bean type 0 and each nested GroupArticlesBean reports 1, and both implement Data. The group
 * keeps an expand flag and each article a checked flag, both held only in memory and changed
 * through their setters. An article has its own copies of group id, group name and category name,
 * with setters for these, so they can be assigned after construction while its other fields stay
 * read-only.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.BeanTypeProvider;
import com.telrerel.yxg.listener.Data;

import java.util.List;

/**
 * 课程分组（getBeanType 0）及其下的视频（1）
 */
public class ArticlesBean implements BeanTypeProvider, Data {
    private String group_id;
    private String group_name;
    private String category_key;
    private String category_name;
    private List<GroupArticlesBean> group_articles;
    /**
     * Starts false, so every group is unexpanded until setExpand(true) is called on it.
     */
    private boolean expand;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<GroupArticlesBean> getGroup_articles() {
        return group_articles;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public int getBeanType() {
        return 0;
    }

    /**
     * Carries its own copies of group and category fields instead of a reference to the parent
     * group, so setting them here never changes the group.
     */
    public static class GroupArticlesBean implements BeanTypeProvider, Data {
        private String group_id;
        private String group_name;
        private String category_name;
        private String category_key;
        private String detail_id;
        private String title;
        private String summary;
        private String add_time;
        private String source_url;
        private String thumb_cdn_url;
        /**
         * Defaults to false and is kept per article; nothing here links it to sibling articles or
         * to the group.
         */
        private boolean checked;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_key() {
            return category_key;
        }

        public String getDetail_id() {
            return detail_id;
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

        public String getSource_url() {
            return source_url;
        }

        public String getThumb_cdn_url() {
            return thumb_cdn_url;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int getBeanType() {
            return 1;
        }
    }
}
