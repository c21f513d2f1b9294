/*
 * Binding result with a code and a name plus two tab lists, one under collection_tab_list and one
 * under index_tab_list, both using XueGuanBean's nested Tab type. The getters return the stored
 * ArrayList itself, so changes a caller makes show through this object.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;

public class BindXueGuanBean {
    private String xueguanCode;
    private String xueguanName;
    private ArrayList<XueGuanBean.XueguanListBean.Tab> collection_tab_list;
    private ArrayList<XueGuanBean.XueguanListBean.Tab> index_tab_list;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public String getXueguanName() {
        return xueguanName;
    }

    public ArrayList<XueGuanBean.XueguanListBean.Tab> getCollection_tab_list() {
        return collection_tab_list;
    }

    public ArrayList<XueGuanBean.XueguanListBean.Tab> getIndex_tab_list() {
        return index_tab_list;
    }
}
