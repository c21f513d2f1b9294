/*
 * One topic circle as the server lists it: code, name, icon, two int flags, grant params shared
 * with CategoryGrantBean, and nested lists of featured teachers and latest talk lines. Every field
 * is read-only except a TalkListDTO's content, which has a setter.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个话题圈（/api/v2/yxg/client/kgs/room/all）
 */
public class TopicCircleBean {

    private String code;
    private String name;
    private String icon_url;
    private int access_deny;
    private int stock_visible;
    private CategoryGrantBean.ParamsBean params;
    private List<TeacherInfo> teacher_list;
    /**
     * Declared as ArrayList rather than List, so the getter hands callers the concrete type.
     */
    private ArrayList<TalkListDTO> talk_list;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public int getStock_visible() {
        return stock_visible;
    }

    public CategoryGrantBean.ParamsBean getParams() {
        return params;
    }

    public List<TeacherInfo> getTeacher_list() {
        return teacher_list;
    }

    public ArrayList<TalkListDTO> getTalk_list() {
        return talk_list;
    }

    /**
     * 话题圈的一条最新发言
     */
    public static class TalkListDTO {

        private String content;

        public String getContent() {
            return content;
        }

        /**
         * The only setter in this file, letting a caller replace a talk line's text after parsing.
         */
        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 话题圈里的达人
     */
    public static class TeacherInfo {

        private String name;
        private String icon_url;

        public String getName() {
            return name;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }
}
