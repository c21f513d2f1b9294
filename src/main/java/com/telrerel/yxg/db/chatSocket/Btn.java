/*
 * Serializable value object for a button: status, title, value, a click-action type with its url,
 * and a PopTipBean. Equality and hashing cover all six fields, handing popTip to PopTipBean's own
 * equals, so two buttons match only when every field does; lists of them become JSON text through
 * BtnConverter.
 */
package com.telrerel.yxg.db.chatSocket;

import java.io.Serializable;
import java.util.Objects;

public class Btn implements Serializable {
    /**
     * 按钮的交互方式
     */
    private String btnStatus;
    /**
     * 按钮标题
     */
    private String btnTitle;
    /**
     * 按钮值
     */
    private String btnValue;

    /**
     * 点击事件跳转类型 model/action_name
     */
    private String clickAction;
    /**
     * 点击事件 模块的url
     */
    private String url;
    private PopTipBean popTip;

    public String getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(String btnStatus) {
        this.btnStatus = btnStatus;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public String getBtnValue() {
        return btnValue;
    }

    public void setBtnValue(String btnValue) {
        this.btnValue = btnValue;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PopTipBean getPopTip() {
        return popTip;
    }

    public void setPopTip(PopTipBean popTip) {
        this.popTip = popTip;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Btn, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Btn btn = (Btn) o;
        return Objects.equals(btnStatus, btn.btnStatus) && Objects.equals(btnTitle, btn.btnTitle) && Objects.equals(btnValue, btn.btnValue) && Objects.equals(clickAction, btn.clickAction) && Objects.equals(url, btn.url) && Objects.equals(popTip, btn.popTip);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, so equal buttons always share a hash; null
        // fields are allowed.
        return Objects.hash(btnStatus, btnTitle, btnValue, clickAction, url, popTip);
    }
}
