/*
 * EntityBase response wrapper holding one read-only login session as data.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class LoginSessionEntity extends EntityBase {
    private LoginSessionBean data;

    public LoginSessionBean getData() {
        return data;
    }
}
