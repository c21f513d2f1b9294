/*
 * Response with code and msg from EntityBase plus a data object holding two banner lists,
 * living_list and notice_list; data and each list stay null unless set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class BannerListEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerList> living_list;
        private List<BannerList> notice_list;

        public List<BannerList> getLiving_list() {
            return living_list;
        }

        public List<BannerList> getNotice_list() {
            return notice_list;
        }
    }
}
