/*
 * One entry in a bullet-chat list: an int id, the sender's icon and name, the text, a send time
 * kept as a string, and its replies. Each reply uses the lighter nested ReplyContentListBean type.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class BulletChatListBean {
    private int id;
    private String icon_url;
    private String customer_name;
    private String content;
    private String send_time;
    private List<ReplyContentListBean> reply_content_list;

    public int getId() {
        return id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getContent() {
        return content;
    }

    public String getSend_time() {
        return send_time;
    }

    public List<ReplyContentListBean> getReply_content_list() {
        return reply_content_list;
    }

    /**
     * Holds only the replier's name and text, with no icon, id or time, unlike a full entry.
     */
    public static class ReplyContentListBean {
        private String customer_name;
        private String content;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getContent() {
            return content;
        }
    }
}
