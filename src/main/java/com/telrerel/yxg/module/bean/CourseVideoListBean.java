/*
 * A course video group that serves as an expandable, multi-type list item: it extends
 * AbstractExpandableItem with GroupArticlesBean children and implements MultiItemEntity. It
 * carries a group id, name, summary, poster, category key, an is_grouping int and its own
 * group_articles list, each with a getter and a setter.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseVideoListBean extends AbstractExpandableItem<GroupArticlesBean> implements MultiItemEntity {
    private String category_key;
    private String group_id;
    private String group_name;
    private String summary;
    private String poster;
    private int is_grouping;
    /**
     * A plain field: setGroup_articles only assigns it and does not touch the children kept by
     * AbstractExpandableItem, so the two lists stay independent unless calling code copies one
     * into the other.
     */
    private List<GroupArticlesBean> group_articles;

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getIs_grouping() {
        return is_grouping;
    }

    public void setIs_grouping(int is_grouping) {
        this.is_grouping = is_grouping;
    }

    public List<GroupArticlesBean> getGroup_articles() {
        return group_articles;
    }

    public void setGroup_articles(List<GroupArticlesBean> group_articles) {
        this.group_articles = group_articles;
    }

    /**
     * Always 0, whatever is_grouping holds, so every instance maps to the same item type in a
     * multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Always 0, so every group sits at the top level of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
