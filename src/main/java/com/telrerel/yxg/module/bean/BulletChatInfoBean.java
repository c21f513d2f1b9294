/*
 * Read-only detail of one bullet chat: the sender's icon and name, the text, and two lists of
 * DanmuContentBean, one of replies and one of referenced replies. Nothing here links the two lists
 * or orders them.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class BulletChatInfoBean {
    private String icon_url;
    private String customer_name;
    private String content;
    private List<DanmuContentBean> reply_content_list;
    private List<DanmuContentBean> ref_reply_content_list;

    public String getIcon_url() {
        return icon_url;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getContent() {
        return content;
    }

    public List<DanmuContentBean> getReply_content_list() {
        return reply_content_list;
    }

    public List<DanmuContentBean> getRef_reply_content_list() {
        return ref_reply_content_list;
    }
}
