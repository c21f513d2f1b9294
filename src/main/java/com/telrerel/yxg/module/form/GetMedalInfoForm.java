/*
 * Names the medal to claim by its int id together with an xgCode; medalId stays 0 until set.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 领取勋章（/api/v2/uc/medal/getMedal）
 */
public class GetMedalInfoForm extends BaseApiForm {

    private int medalId;
    private String xgCode;

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setXgCode(String xgCode) {
        this.xgCode = xgCode;
    }
}
