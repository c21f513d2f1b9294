/*
 * Read-only teacher profile: name, icon_url, cert_no, description, qyUserId, two int-typed values
 * and a list of tabs. Each TabListBean pairs a code with a display name. The tab list has no
 * initializer, so check it for null before iterating.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 老师主页信息
 */
public class TeacherBean {

    private String name;
    private String icon_url;
    private String cert_no;
    private String description;
    private String qyUserId;
    /**
     * is_private_talk and is_teacher are ints, not booleans, so compare them numerically; this
     * class does not define their values.
     */
    private int is_private_talk;
    private int is_teacher;
    private List<TabListBean> tab_list;

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getDescription() {
        return description;
    }

    public String getQyUserId() {
        return qyUserId;
    }

    public int getIs_private_talk() {
        return is_private_talk;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public List<TabListBean> getTab_list() {
        return tab_list;
    }

    /**
     * 老师主页的一个栏目
     */
    public static class TabListBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
