/*
 * One section of a course list for a multi-type list adapter: a section name, its list of course
 * entries, and an item type the adapter reads. Nothing here has a setter, so all values come from
 * fields written by reflection.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseListBean implements MultiItemEntity {
    private String name;
    private List<ListBean> list;
    /**
     * getItemType implements MultiItemEntity by returning this stored value, which is 0 unless
     * written, so every unfilled section reports type 0.
     */
    private int itemType;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Course entry with category and detail ids, title, summary, a thumbnail URL, and int
     * access_deny and exist_demo_url values that read 0 when absent.
     */
    public static class ListBean {
        private String category_key;
        private String detail_id;
        private String title;
        private String summary;
        private String thumb_cdn_url;
        private int access_deny;
        private int exist_demo_url;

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

        public String getThumb_cdn_url() {
            return thumb_cdn_url;
        }

        public int getAccess_deny() {
            return access_deny;
        }

        public int getExist_demo_url() {
            return exist_demo_url;
        }
    }
}
