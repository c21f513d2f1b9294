/*
 * Response wrapper for one news article. data holds a DataBean with id, title, content body,
 * creation time, source name, image url, code and view count. Every DataBean field has a getter
 * and setter except viewCount, which is read-only.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 港股资讯详情
 */
public class HKStockInfoContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int id, 0 when the JSON lacks it.
         */
        private int newID;
        private String newTitle;
        /**
         * The content body is kept as the raw string received, and any markup in it is not parsed
         * here.
         */
        private String newContent;
        /**
         * createTime is an unparsed string.
         */
        private String createTime;
        private String sourceName;
        private String imageUrl;
        private String code;
        /**
         * viewCount has no setter, so it can only come from parsing.
         */
        private int viewCount;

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

        public String getNewContent() {
            return newContent;
        }

        public void setNewContent(String newContent) {
            this.newContent = newContent;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
