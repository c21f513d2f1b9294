/*
 * Image reference with a url, a media id and a media agent id, which are only set here; the class
 * has no getters.
 */
package com.telrerel.yxg.module.bean;

public class ImageBean {
    private String url;
    private String mediaId;
    private String mediaAgentId;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaAgentId(String mediaAgentId) {
        this.mediaAgentId = mediaAgentId;
    }
}
