/*
 * Group callbacks: add and change pass the whole group, while remove passes only a boxed Integer
 * id.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.MyGroupsBean;

public interface OnOptionalGroupListener {
    void addGroup(MyGroupsBean group);

    void changeGroup(MyGroupsBean group);

    void removeGroup(Integer groupId);
}
