/*
 * Carries an int flag, the medal id and an xgCode; both int fields stay 0 until set.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 佩戴/取下勋章（/api/v2/uc/medal/onOffWearing）
 */
public class OnOffMedalForm extends BaseApiForm {

    private int flag;
    private int medalId;
    private String xgCode;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setXgCode(String xgCode) {
        this.xgCode = xgCode;
    }
}
