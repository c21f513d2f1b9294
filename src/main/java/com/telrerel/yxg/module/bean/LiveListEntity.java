/*
 * Response wrapper for the live list: EntityBase plus a data object holding talkshow_list, where
 * each item describes one live or replay show. Only TalkshowListBean is Serializable; the wrapper
 * and DataBean are not, so only single items can go through Java serialization. Getters return the
 * stored objects as they are, with no copies and no defaults, so a missing value comes back as
 * null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.io.Serializable;
import java.util.List;

public class LiveListEntity extends EntityBase {
    /**
     * Has no setter and no default value, so it stays null unless filled from outside the
     * accessors.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only talkshow_list is held; its getter returns the list itself, so edits made by callers
     * change this object.
     */
    public static class DataBean {
        private List<TalkshowListBean> talkshow_list;

        public List<TalkshowListBean> getTalkshow_list() {
            return talkshow_list;
        }

        /**
         * Show item that can be changed through setters for most fields, so callers can build or
         * patch one locally; feed_id and access_deny have getters only.
         */
        public static class TalkshowListBean implements Serializable {
            private int id;
            private String type;  // live 直播，play 播放
            private String title;
            private String teacher_name;
            private String icon_url;
            /**
             * banner_url, category_name, sdk_video_domain, end_time and end_timestamp have setters
             * but no getters in this class, so values set here cannot be read back through
             * accessors.
             */
            private String banner_url;
            private String category_code;
            private String category_name;
            private String feed_id;
            private String talkshow_code;
            private String live_room_code;
            private String live_url;
            /**
             * The three sdk_video_* fields are set independently of each other; only vendor and
             * vodid can be read back.
             */
            private String sdk_video_domain;
            private String sdk_video_vendor;
            private String sdk_video_vodid;
            private int play_status;  // 30、40 直播中，50 未开始，60 回放
            /**
             * Int flag read through getAccess_deny; with no setter it keeps whatever value was
             * filled in.
             */
            private int access_deny;
            private boolean allow_discuss;
            /**
             * Start and end come in two forms, formatted strings and long timestamps; nothing here
             * converts between them, so setting one form leaves the other unchanged.
             */
            private String start_time;
            private String end_time;
            /**
             * Only the start timestamp has a getter.
             */
            private long start_timestamp;
            private long end_timestamp;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public String getCategory_code() {
                return category_code;
            }

            public void setCategory_code(String category_code) {
                this.category_code = category_code;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getFeed_id() {
                return feed_id;
            }

            public String getTalkshow_code() {
                return talkshow_code;
            }

            public void setTalkshow_code(String talkshow_code) {
                this.talkshow_code = talkshow_code;
            }

            public String getLive_room_code() {
                return live_room_code;
            }

            public void setLive_room_code(String live_room_code) {
                this.live_room_code = live_room_code;
            }

            public String getLive_url() {
                return live_url;
            }

            public void setLive_url(String live_url) {
                this.live_url = live_url;
            }

            public void setSdk_video_domain(String sdk_video_domain) {
                this.sdk_video_domain = sdk_video_domain;
            }

            public String getSdk_video_vendor() {
                return sdk_video_vendor;
            }

            public void setSdk_video_vendor(String sdk_video_vendor) {
                this.sdk_video_vendor = sdk_video_vendor;
            }

            public void setSdk_video_vodid(String sdk_video_vodid) {
                this.sdk_video_vodid = sdk_video_vodid;
            }

            public int getPlay_status() {
                return play_status;
            }

            public void setPlay_status(int play_status) {
                this.play_status = play_status;
            }

            public int getAccess_deny() {
                return access_deny;
            }

            public void setAllow_discuss(boolean allow_discuss) {
                this.allow_discuss = allow_discuss;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setStart_timestamp(long start_timestamp) {
                this.start_timestamp = start_timestamp;
            }

            public void setEnd_timestamp(long end_timestamp) {
                this.end_timestamp = end_timestamp;
            }

            public String getSdk_video_vodid() {
                return sdk_video_vodid;
            }

            public boolean isAllow_discuss() {
                return allow_discuss;
            }

            public long getStart_timestamp() {
                return start_timestamp;
            }
        }
    }
}
