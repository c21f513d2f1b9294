/*
 * Content detail record that is handed between pages as a Serializable object. Nearly every field
 * is read-only through a getter. Only the media type, the collection flag, the vote flag and the
 * vote count have setters, so they are the only values this class lets callers change. Java
 * serialization walks every non-transient field, so the runtime objects behind reply_list, refer
 * and jump_params must be serializable too, or writing the bean fails.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 内容详情（视频、文章、圈子帖子等），页面之间以 Serializable 传递
 */
public class GeneralDetailsBean implements Serializable {
    private String content_id;
    private String detail_id;
    private String feed_id;
    private String type;
    private String title;
    private String summary;
    private String media_type;
    private String category_key;
    private String category_name;
    private String source_url;
    private String source_id;
    private String source_agent;
    private String jump_type;
    private String guide_media;
    private String add_time;
    private String owner_id;
    private String owner_user_id;
    private String owner_name;
    private String owner_avatar;
    private String thumb_cdn_url;
    private String forward_thumb_url;
    /**
     * The getter returns this array itself, not a copy, so writing into the returned array changes
     * this bean.
     */
    private String[] image_url;
    private String file_name;
    private String file_size;
    private String file_url;
    private String access_level;
    /**
     * The int flags and counters from here on default to 0 when never assigned, so an absent value
     * and a real zero read the same.
     */
    private int access_deny;
    private int exist_demo_url;
    private int is_collection;
    private int is_vote;
    private int vote_cnt;
    private int reply;  // 1 允许评论
    private int reply_cnt;
    /**
     * This stays null when no replies were filled. Callers must check it before iterating.
     */
    private List<ReplyCommentBean> reply_list;
    private ReferBean refer;
    private String courseCode;
    private String course_name;
    private int course_video_cnt;
    private int played_cnt;
    private int play_complete;
    private JumpParamsBean jump_params;

    public String getContent_id() {
        return content_id;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getFeed_id() {
        return feed_id;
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

    public String getMedia_type() {
        return media_type;
    }

    /**
     * Changes only this instance; a serialized copy already handed to another page keeps its old
     * media type.
     */
    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_agent() {
        return source_agent;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getGuide_media() {
        return guide_media;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public String getForward_thumb_url() {
        return forward_thumb_url;
    }

    public String[] getImage_url() {
        return image_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public int getIs_collection() {
        return is_collection;
    }

    /**
     * Updates the local collection flag. Copies deserialized earlier on other pages do not see the
     * change.
     */
    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getIs_vote() {
        return is_vote;
    }

    /**
     * Updates the local vote flag. Keep it consistent with vote_cnt, which is set separately
     * through setVote_cnt.
     */
    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public int getVote_cnt() {
        return vote_cnt;
    }

    /**
     * Sets the count directly with no bounds check, so the caller computes the new total itself,
     * for example 7 becomes 8 after one extra vote.
     */
    public void setVote_cnt(int vote_cnt) {
        this.vote_cnt = vote_cnt;
    }

    public int getReply() {
        return reply;
    }

    public int getReply_cnt() {
        return reply_cnt;
    }

    public List<ReplyCommentBean> getReply_list() {
        return reply_list;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getCourse_video_cnt() {
        return course_video_cnt;
    }

    public int getPlayed_cnt() {
        return played_cnt;
    }

    public int getPlay_complete() {
        return play_complete;
    }

    public JumpParamsBean getJump_params() {
        return jump_params;
    }

    /**
     * Must itself implement Serializable because it is a field of the outer serializable bean.
     * Otherwise serializing a detail that has jump_params fails.
     */
    public static class JumpParamsBean implements Serializable {
        private String sdk_video_vodid;
        private String sdk_video_vendor;
        private String guide_url;

        public String getSdk_video_vodid() {
            return sdk_video_vodid;
        }

        public String getSdk_video_vendor() {
            return sdk_video_vendor;
        }

        public String getGuide_url() {
            return guide_url;
        }
    }
}
