/*
 * One kit as an expandable group row of type 0, with its ReportsBean children as rows of type 1.
 * The group exposes name, cover URL, category and service keys, a detail URL and an int is_bought,
 * all read-only. reports is kept apart from the parent class's sub-item list, and nothing here
 * copies one into the other. Each ReportsBean is read-only and carries both report_id and
 * detail_id, plus its own category_key, title, summary, cover_url and a start_at string.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 老师的一个锦囊，展开后列出其中的研报
 */
public class TeacherKitsListBean extends AbstractExpandableItem<TeacherKitsListBean.ReportsBean> implements MultiItemEntity {

    private String name;
    private String cover_url;
    private String category_key;
    private String service_key;
    private String kit_detail_url;
    /**
     * An int, not a boolean; this class does not define which values mean bought.
     */
    private int is_bought;
    private List<ReportsBean> reports;

    public String getName() {
        return name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getService_key() {
        return service_key;
    }

    public String getKit_detail_url() {
        return kit_detail_url;
    }

    public int getIs_bought() {
        return is_bought;
    }

    public List<ReportsBean> getReports() {
        return reports;
    }

    /**
     * 锦囊中的一篇研报
     */
    public static class ReportsBean implements MultiItemEntity {

        private String report_id;
        private String detail_id;
        private String category_key;
        private String title;
        private String summary;
        private String cover_url;
        /**
         * Kept as a raw string, so it needs parsing before any date comparison.
         */
        private String start_at;

        public String getReport_id() {
            return report_id;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public String getCategory_key() {
            return category_key;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getStart_at() {
            return start_at;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
