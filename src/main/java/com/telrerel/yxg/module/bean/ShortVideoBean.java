/*
 * Serializable record for one short video: ids, display text, thumbnail and source URLs, owner
 * details, access values and interaction counters. Most fields have only getters. The reply and
 * vote counts and the viewer's is_vote and is_collection values also have setters, so a screen can
 * update them in place after an action. Because the class is Serializable, whole lists of it can
 * travel inside ShortVideoState; a non-null jump_params must then also be of a Serializable class,
 * or writing the object throws NotSerializableException.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 一条短视频
 */
public class ShortVideoBean implements Serializable {

    private String content_id;
    private String source_id;
    private String type;
    private String title;
    private String summary;
    private String category_key;
    private String category_name;
    private String thumb_cdn_url;
    private String forward_thumb_url;
    private String source_url;
    private String add_time;
    private String access_level;
    private int access_deny;
    private int exist_demo_url;
    private String owner_id;
    private String owner_user_id;
    private String owner_name;
    private String owner_avatar;
    private int reply_cnt;
    private int vote_cnt;
    private int is_vote;
    private int collect_cnt;
    private int is_collection;
    /**
     * Typed by a nested class of GeneralDetailsBean, so this bean shares its jump-parameter shape
     * with that bean.
     */
    private GeneralDetailsBean.JumpParamsBean jump_params;

    public String getContent_id() {
        return content_id;
    }

    public String getSource_id() {
        return source_id;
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

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public String getForward_thumb_url() {
        return forward_thumb_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getAdd_time() {
        return add_time;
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

    public int getReply_cnt() {
        return reply_cnt;
    }

    /**
     * Only the counters and the viewer's own vote and collection state are writable. collect_cnt
     * has no setter, so changing is_collection here leaves the collect count at its loaded value
     * unless the caller rebuilds the bean.
     */
    public void setReply_cnt(int reply_cnt) {
        this.reply_cnt = reply_cnt;
    }

    public int getVote_cnt() {
        return vote_cnt;
    }

    public void setVote_cnt(int vote_cnt) {
        this.vote_cnt = vote_cnt;
    }

    /**
     * is_vote, is_collection, access_deny and exist_demo_url are ints, not booleans, so compare
     * them numerically; this class gives no meaning to their values.
     */
    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public GeneralDetailsBean.JumpParamsBean getJump_params() {
        return jump_params;
    }
}
