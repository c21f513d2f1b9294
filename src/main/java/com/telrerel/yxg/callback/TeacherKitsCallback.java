/*
 * Receives the list of teacher tool entries in a single call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.TeacherKitsListBean;

import java.util.List;

public interface TeacherKitsCallback {

    /**
     * 老师工具列表
     *
     * @param listBeans 返回老师工具列表
     */
    void onTeacherKits(List<TeacherKitsListBean> listBeans);
}
