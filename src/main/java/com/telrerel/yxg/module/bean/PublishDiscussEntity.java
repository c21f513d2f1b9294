/*
 * Response wrapper whose published discussion sits at data.discuss; either level can be null, so
 * check both before use.
 */
package com.telrerel.yxg.module.bean;

/**
 * 发表直播讨论的返回
 */
public class PublishDiscussEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private PublishDiscussBean discuss;

        public PublishDiscussBean getDiscuss() {
            return discuss;
        }
    }
}
