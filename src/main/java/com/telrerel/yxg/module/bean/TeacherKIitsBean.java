/*
 * Wraps a list of TeacherKitsListBean entries; getter only, and null when unset.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 老师锦囊（/api/v2/yxg/client/kit/report）
 */
public class TeacherKIitsBean {

    private List<TeacherKitsListBean> kits;

    public List<TeacherKitsListBean> getKits() {
        return kits;
    }
}
