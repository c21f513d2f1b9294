/*
 * Upload-token response. data holds the token, the file key to upload under, the access URL for
 * the uploaded file and two media ids. Every getter is read-only, and data itself can be null, so
 * check it before reading the nested fields.
 */
package com.telrerel.yxg.module.bean;

/**
 * 七牛上传凭证（/api/v2/tc/integration/qiniu/uptoken）
 */
public class QiniuTokenResponse {

    private QiniuTokenBean data;

    public QiniuTokenBean getData() {
        return data;
    }

    public static class QiniuTokenBean {

        private String token;
        private String fileKey;
        private String accessUrl;
        private String mediaId;
        private String mediaAgentId;

        public String getToken() {
            return token;
        }

        public String getFileKey() {
            return fileKey;
        }

        public String getAccessUrl() {
            return accessUrl;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getMediaAgentId() {
            return mediaAgentId;
        }
    }
}
