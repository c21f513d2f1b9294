/*
 * News list holding NewListBean entries. Each entry is a summary with id, title, creation time,
 * source name and image url, all with getters and setters. Unlike the content bean, it carries no
 * body text or view count.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股资讯列表
 */
public class HKStockInfoListBean {

    /**
     * Typed as ArrayList, so setNewList needs that concrete class. It is null when the JSON omits
     * the list.
     */
    private ArrayList<NewListBean> newList;

    public ArrayList<NewListBean> getNewList() {
        return newList;
    }

    public void setNewList(ArrayList<NewListBean> newList) {
        this.newList = newList;
    }

    public static class NewListBean {

        /**
         * 0 when absent, so an id of 0 cannot be told apart from a missing one.
         */
        private int newID;
        private String newTitle;
        private String createTime;
        private String sourceName;
        private String imageUrl;

        public int getNewID() {
            return newID;
        }

        public void setNewID(int newID) {
            this.newID = newID;
        }

        public String getNewTitle() {
            return newTitle;
        }

        public void setNewTitle(String newTitle) {
            this.newTitle = newTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
