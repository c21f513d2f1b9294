/*
 * A hot news item passed around as a Serializable object. Java serialization also writes picUrls,
 * so the runtime list must itself be serializable.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class HotNewsBean implements Serializable {
    private String newsId;
    private String title;
    private String source;
    private String publishTime;
    private String detailUrl;
    private List<String> picUrls;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }
}
