/*
 * List of topic circles the user can share into, each holding a name, grant params and a check
 * flag.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 可分享到的话题圈（/api/v2/tc/room/listRoom）
 */
public class TopicCircleShareListBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String name;
        private CategoryGrantBean.ParamsBean params;
        /**
         * The only mutable field, which a caller can flip through setCheck. It stays false unless
         * the parsed data or a caller sets it.
         */
        private boolean check;

        public String getName() {
            return name;
        }

        public CategoryGrantBean.ParamsBean getParams() {
            return params;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
