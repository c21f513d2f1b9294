/*
 * Holds one comment or reply record as a plain mutable value. Every field is private and reached
 * only through a getter and setter that store or return it unchanged, with no validation,
 * conversion or defaults beyond Java's own. A record can carry nested records of the same type in
 * ref_content_list, so one instance may root a tree of replies. Flags such as is_like and is_self
 * are ints, text and timestamps are Strings, and placed_at is an untyped Object. Because the class
 * is Serializable, every value reachable from an instance takes part in Java serialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the nested list and placed_at.
 * Each runtime value held there must itself be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class ReplyCommentBean implements Serializable
{
    /**
     * Nothing inside this class compares these constants with anything, and type is set and read
     * as a free String. Keeping type equal to one of these values is therefore left to callers.
     */
    public static final String Live_Type = "live_discuss";
    public static final String Comment_Type = "article_reply";

    private String category_code;
    /**
     * Primitive ints default to 0, so an id, ref_id or user id that was never set reads back as 0
     * rather than as absent.
     */
    private int id;
    private String open_id;
    private String type;
    private String article_id;
    private String article_title;
    private int article_author_user_id;
    private String content;
    /**
     * Stored independently of the ref_ fields below, so setting it neither fills nor clears
     * ref_content, ref_nickname or the others.
     */
    private int ref_id;
    private String ref_content;

    /**
     * 头像
     **/
    private String icon_url;
    /**
     * 昵称
     **/
    private String nickname;
    /**
     * Each ref_ field parallels an unprefixed field such as icon_url, nickname, is_teacher or
     * medal_id, and is set separately. Nothing here keeps the two groups in step.
     */
    private String ref_icon_url;
    private String ref_nickname;
    private int ref_is_teacher;

    /**
     * Holds further ReplyCommentBean instances, so nesting can go to any depth. A list that was
     * never set stays null rather than empty.
     */
    private List<ReplyCommentBean> ref_content_list;

    private int is_all_visible;
    /**
     * 是否同步动态
     **/
    private int forward_to_twitter;
    private int status;
    private int placed_status;
    /**
     * Declared as Object, so any value can be stored and callers must cast on read. For
     * serialization the stored value has to be serializable too.
     */
    private Object placed_at;
    private int examine_user_id;
    /**
     * 审核时间
     **/
    private String examine_at;
    /**
     * 创建时间
     **/
    private String created_at;
    /**
     * 修改时间
     **/
    private String updated_at;

    /**
     * 点赞状态 0:未点赞 1:已点赞
     **/
    private int is_like;
    /**
     * 赞的总数
     **/
    private int like_sum;
    private int is_auth;
    private int is_teacher;
    /**
     * 发布时间
     **/
    private String send_time_text;
    /**
     * Differs from teacher_qy_userId only in the case of one letter. The two are separate fields
     * with separate accessor pairs, so a value set through one is not visible through the other.
     */
    private String teacher_qy_userid;
    private String teacher_qy_userId;
    private int medal_id;
    private int ref_medal_id;

    private String achieve_img;
    private String discuss_img;
    private String ref_achieve_img;
    private String ref_discuss_img;

    /**
     * 是否是我的回复 1：是 0：否
     **/
    private int is_self;

    public List<ReplyCommentBean> getRef_content_list()
    {
        return ref_content_list;
    }

    /**
     * Keeps the caller's list object itself, not a copy. Later changes to that list, or to the
     * list the getter returns, show through this bean.
     */
    public void setRef_content_list(List<ReplyCommentBean> ref_content_list)
    {
        this.ref_content_list = ref_content_list;
    }

    public String getCategory_code()
    {
        return category_code;
    }

    public void setCategory_code(String category_code)
    {
        this.category_code = category_code;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getOpen_id()
    {
        return open_id;
    }

    public void setOpen_id(String open_id)
    {
        this.open_id = open_id;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getArticle_id()
    {
        return article_id;
    }

    public void setArticle_id(String article_id)
    {
        this.article_id = article_id;
    }

    public String getArticle_title()
    {
        return article_title;
    }

    public void setArticle_title(String article_title)
    {
        this.article_title = article_title;
    }

    public int getArticle_author_user_id()
    {
        return article_author_user_id;
    }

    public void setArticle_author_user_id(int article_author_user_id)
    {
        this.article_author_user_id = article_author_user_id;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public int getRef_id()
    {
        return ref_id;
    }

    public void setRef_id(int ref_id)
    {
        this.ref_id = ref_id;
    }

    public String getRef_content()
    {
        return ref_content;
    }

    public void setRef_content(String ref_content)
    {
        this.ref_content = ref_content;
    }

    /**
     * These accessors come before the declaration of ref_open_id further down, which Java allows
     * because methods may refer to fields declared anywhere in the class.
     */
    public String getRef_open_id()
    {
        return ref_open_id;
    }

    public void setRef_open_id(String ref_open_id)
    {
        this.ref_open_id = ref_open_id;
    }

    private String ref_open_id;

    public int getIs_all_visible()
    {
        return is_all_visible;
    }

    public void setIs_all_visible(int is_all_visible)
    {
        this.is_all_visible = is_all_visible;
    }

    public int getForward_to_twitter()
    {
        return forward_to_twitter;
    }

    public void setForward_to_twitter(int forward_to_twitter)
    {
        this.forward_to_twitter = forward_to_twitter;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public int getPlaced_status()
    {
        return placed_status;
    }

    public void setPlaced_status(int placed_status)
    {
        this.placed_status = placed_status;
    }

    public Object getPlaced_at()
    {
        return placed_at;
    }

    public void setPlaced_at(Object placed_at)
    {
        this.placed_at = placed_at;
    }

    public int getExamine_user_id()
    {
        return examine_user_id;
    }

    public void setExamine_user_id(int examine_user_id)
    {
        this.examine_user_id = examine_user_id;
    }

    public String getExamine_at()
    {
        return examine_at;
    }

    public void setExamine_at(String examine_at)
    {
        this.examine_at = examine_at;
    }

    /**
     * Timestamps are kept as the Strings received, with no parsing, so any ordering or comparison
     * of them depends on their text format.
     */
    public String getCreated_at()
    {
        return created_at;
    }

    public void setCreated_at(String created_at)
    {
        this.created_at = created_at;
    }

    public String getUpdated_at()
    {
        return updated_at;
    }

    public void setUpdated_at(String updated_at)
    {
        this.updated_at = updated_at;
    }

    public int getIs_like()
    {
        return is_like;
    }

    /**
     * Stores the value as given without touching like_sum, so a caller that toggles the like state
     * must update the count itself. Values other than 0 and 1 are accepted unchanged.
     */
    public void setIs_like(int is_like)
    {
        this.is_like = is_like;
    }

    public int getLike_sum()
    {
        return like_sum;
    }

    public void setLike_sum(int like_sum)
    {
        this.like_sum = like_sum;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public int getIs_auth()
    {
        return is_auth;
    }

    public void setIs_auth(int is_auth)
    {
        this.is_auth = is_auth;
    }

    public String getIcon_url()
    {
        return icon_url;
    }

    public void setIcon_url(String icon_url)
    {
        this.icon_url = icon_url;
    }

    public int getIs_teacher()
    {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher)
    {
        this.is_teacher = is_teacher;
    }

    public String getSend_time_text()
    {
        return send_time_text;
    }

    public void setSend_time_text(String send_time_text)
    {
        this.send_time_text = send_time_text;
    }

    public String getTeacher_qy_userid()
    {
        return teacher_qy_userid;
    }

    public void setTeacher_qy_userid(String teacher_qy_userid)
    {
        this.teacher_qy_userid = teacher_qy_userid;
    }

    public String getRef_nickname()
    {
        return ref_nickname;
    }

    public void setRef_nickname(String ref_nickname)
    {
        this.ref_nickname = ref_nickname;
    }

    public String getRef_icon_url()
    {
        return ref_icon_url;
    }

    public void setRef_icon_url(String ref_icon_url)
    {
        this.ref_icon_url = ref_icon_url;
    }

    public int getRef_is_teacher()
    {
        return ref_is_teacher;
    }

    public void setRef_is_teacher(int ref_is_teacher)
    {
        this.ref_is_teacher = ref_is_teacher;
    }

    public String getTeacher_qy_userId()
    {
        return teacher_qy_userId;
    }

    public void setTeacher_qy_userId(String teacher_qy_userId)
    {
        this.teacher_qy_userId = teacher_qy_userId;
    }

    public String getAchieve_img()
    {
        return achieve_img;
    }

    public void setAchieve_img(String achieve_img)
    {
        this.achieve_img = achieve_img;
    }

    public String getDiscuss_img()
    {
        return discuss_img;
    }

    public void setDiscuss_img(String discuss_img)
    {
        this.discuss_img = discuss_img;
    }

    public String getRef_achieve_img()
    {
        return ref_achieve_img;
    }

    public void setRef_achieve_img(String ref_achieve_img)
    {
        this.ref_achieve_img = ref_achieve_img;
    }

    public String getRef_discuss_img()
    {
        return ref_discuss_img;
    }

    public void setRef_discuss_img(String ref_discuss_img)
    {
        this.ref_discuss_img = ref_discuss_img;
    }

    public int getMedal_id()
    {
        return medal_id;
    }

    public void setMedal_id(int medal_id)
    {
        this.medal_id = medal_id;
    }

    public int getRef_medal_id()
    {
        return ref_medal_id;
    }

    public void setRef_medal_id(int ref_medal_id)
    {
        this.ref_medal_id = ref_medal_id;
    }

    public int getIs_self()
    {
        return is_self;
    }

    /**
     * Stored as given. A bean never given a value keeps 0, the "no" code, so it is not marked as
     * the current user's reply.
     */
    public void setIs_self(int is_self)
    {
        this.is_self = is_self;
    }
}
