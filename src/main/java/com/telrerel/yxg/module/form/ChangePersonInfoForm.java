/*
 * Carries a new nickname and icon URL; a field that is not set stays null.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 修改昵称和头像（/api/v2/uc/person/info）
 */
public class ChangePersonInfoForm extends BaseApiForm {

    private String nickname;
    private String iconurl;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
