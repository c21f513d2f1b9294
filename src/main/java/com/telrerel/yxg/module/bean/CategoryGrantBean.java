/*
 * Read-only grant result: an int granted value and params holding a room id, where params stays
 * null unless set.
 */
package com.telrerel.yxg.module.bean;

public class CategoryGrantBean {
    private int granted;
    private ParamsBean params;

    public int getGranted() {
        return granted;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String room_id;

        public String getRoom_id() {
            return room_id;
        }
    }
}
