/*
 * Describes one banner entry for a live or replay item: titles and images, the presenting teacher,
 * category and talk-show codes, room code and stream URL, video SDK identifiers, discussion and
 * status flags, and start and end times. Times are stored both as longs and as strings, and the
 * class does not keep the two forms consistent. All fields are read-only except is_Live, which has
 * a setter so that flag can be changed after the entry is loaded.
 */
package com.telrerel.yxg.module.bean;

public class BannerList {
    private int id;
    private String type;  // live / play
    private String title;
    private String summary;
    private String icon_url;
    private String banner_url;
    private String teacher_user_name;
    private String teacher_qy_user_id;
    private String category_code;
    private String category_name;
    private String talkshow_code;
    private String live_room_code;
    private String live_url;
    private String sdk_video_domain;
    private String sdk_video_vendor;
    private String sdk_video_vodid;
    /**
     * allow_discuss, status and is_Live are raw ints; this class defines no meaning for their
     * values.
     */
    private int allow_discuss;
    private int status;
    /**
     * No unit is stated for start_time and end_time here, so check where they are produced before
     * comparing them with clock values.
     */
    private long start_time;
    private long end_time;
    private String start_at;
    private String end_at;
    private int is_Live;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getTeacher_user_name() {
        return teacher_user_name;
    }

    public String getTeacher_qy_user_id() {
        return teacher_qy_user_id;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTalkshow_code() {
        return talkshow_code;
    }

    public String getLive_room_code() {
        return live_room_code;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getSdk_video_domain() {
        return sdk_video_domain;
    }

    public String getSdk_video_vendor() {
        return sdk_video_vendor;
    }

    public String getSdk_video_vodid() {
        return sdk_video_vodid;
    }

    public int getAllow_discuss() {
        return allow_discuss;
    }

    public int getStatus() {
        return status;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public int getIs_Live() {
        return is_Live;
    }

    /**
     * The only setter; changing is_Live does not touch status or the time fields.
     */
    public void setIs_Live(int is_Live) {
        this.is_Live = is_Live;
    }
}
