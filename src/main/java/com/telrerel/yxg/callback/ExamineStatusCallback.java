/*
 * Returns an agreement examine status together with the room id it concerns.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;

public interface ExamineStatusCallback {
    void getExamineStatusResult(OperateAgreeStatusBean operateAgreeStatusBean, int roomId);
}
