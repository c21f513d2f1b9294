/*
 * Notifies group additions, removals by Integer id, and changes to a MyGroupsBean.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MyGroupsBean;

public interface GroupCallback {
    void addGroup(MyGroupsBean groupsBean);
    void removeGroup(Integer groupId);
    void changeGroup(MyGroupsBean myGroupsBean);
}
