/*
 * One conversation box in the inbox list. It carries display text, icons, last message and time,
 * unread count and pin flag, plus jump parameters. itemType is set from outside and returned
 * through MultiItemEntity, so the list adapter picks this row's layout from whatever the code
 * building the list assigned. Only the unread count and the item type can be changed after the
 * bean is built.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

public class InboxBean implements MultiItemEntity {
    /**
     * Boxed Integer that can be null. Unboxing it into an int then throws a NullPointerException.
     */
    private Integer inboxId;
    private String boxCode;
    private int appCode;
    private String title;
    private String subTitle;
    private String iconName;
    private String iconUrl;
    private String lastMessage;
    private Date lastRecvTime;
    private int totalUnread;
    /**
     * Read through getIfTop, not the isIfTop form usually used for booleans. Anything that finds
     * getters by naming convention must use that name.
     */
    private boolean ifTop;
    private String traceId;
    private YxgInfo yxgInfo;
    private JumpParamBean jumpParams;
    /**
     * Defaults to 0 until setItemType is called, so a row that was never assigned uses the
     * adapter's type 0 layout.
     */
    private int itemType;

    public Integer getInboxId() {
        return inboxId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public int getAppCode() {
        return appCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public Date getLastRecvTime() {
        return lastRecvTime;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    /**
     * Local override of the unread count, for example dropping it to 0 after the box is read,
     * without a new fetch.
     */
    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

    public boolean getIfTop() {
        return ifTop;
    }

    public String getTraceId() {
        return traceId;
    }

    public YxgInfo getYxgInfo() {
        return yxgInfo;
    }

    public JumpParamBean getJumpParams() {
        return jumpParams;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Where tapping the box leads: an access flag, a category, a guide media value, a jump type
     * and a source url.
     */
    public static class JumpParamBean {
        private int access_deny;
        private String category;
        private String guide_media;
        private String jump_type;
        private String source_url;

        public int getAccess_deny() {
            return access_deny;
        }

        public String getCategory() {
            return category;
        }

        public String getGuide_media() {
            return guide_media;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getSource_url() {
            return source_url;
        }
    }
}
