/*
 * Request body with setters only; userId is a primitive, while teacherId is boxed so it can stay
 * null.
 */
package com.telrerel.yxg.module.bean;

public class AtUserRequest {
    private int userId;
    private Integer teacherId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }
}
