/*
 * One page of inbox boxes from a response on top of EntityBase. It also returns the last receive
 * time and a page flag, which the caller can use for the next request.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class InboxListPageEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InboxBean> inboxList;
        /**
         * Kept as a String here, while InboxBean holds its time as a Date, so the two are not
         * interchangeable without conversion.
         */
        private String lastRecvTime;
        /**
         * Defaults to false when absent.
         */
        private boolean pageFlag;

        public List<InboxBean> getInboxList() {
            return inboxList;
        }

        public String getLastRecvTime() {
            return lastRecvTime;
        }

        public boolean isPageFlag() {
            return pageFlag;
        }
    }
}
