/*
 * Response holding a list of study halls and the current one, both as XueguanListBean. Each hall
 * carries its display data, a selected flag and three Tab lists. Only code, name, select and the
 * two tab lists have setters, so the client can edit those after parsing while the rest stay as
 * received.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学馆列表/当前学馆（/api/v2/yxg/client/xueguan/*）
 */
public class XueGuanBean {

    /**
     * The field names keep the snake_case keys, as the getters do, so a reflective JSON parser can
     * match them without annotations.
     */
    private List<XueguanListBean> xueguan_list;
    private XueguanListBean xueguan_info;

    public List<XueguanListBean> getXueguan_list() {
        return xueguan_list;
    }

    public XueguanListBean getXueguan_info() {
        return xueguan_info;
    }

    /**
     * 一个学馆：首页、收藏页的栏目和个人中心菜单
     */
    public static class XueguanListBean {

        private String xueguan_code;
        private String name;
        private String icon_url;
        private String start_page_logo;
        /**
         * Selection flag, false unless the JSON or setSelect sets it.
         */
        private boolean select;
        private List<Tab> menu_option;
        /**
         * The two tab lists are typed ArrayList rather than List, so their getters return and
         * their setters require that concrete class.
         */
        private ArrayList<Tab> index_tab_list;
        private ArrayList<Tab> collection_tab_list;

        public String getXueguan_code() {
            return xueguan_code;
        }

        public void setXueguan_code(String xueguan_code) {
            this.xueguan_code = xueguan_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getStart_page_logo() {
            return start_page_logo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<Tab> getMenu_option() {
            return menu_option;
        }

        public ArrayList<Tab> getIndex_tab_list() {
            return index_tab_list;
        }

        public void setIndex_tab_list(ArrayList<Tab> index_tab_list) {
            this.index_tab_list = index_tab_list;
        }

        public ArrayList<Tab> getCollection_tab_list() {
            return collection_tab_list;
        }

        public void setCollection_tab_list(ArrayList<Tab> collection_tab_list) {
            this.collection_tab_list = collection_tab_list;
        }

        /**
         * 一个栏目
         */
        public static class Tab {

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
}
