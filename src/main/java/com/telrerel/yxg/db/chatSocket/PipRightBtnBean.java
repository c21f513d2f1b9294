/*
 * Mirrors the left button for the right one of a pop-up tip: title, value, click action and URL,
 * all strings, serializable together with PopTipBean. Value equality over these four fields lets
 * PopTipBean compare whole tips field by field instead of by object identity.
 */
package com.telrerel.yxg.db.chatSocket;

import java.io.Serializable;
import java.util.Objects;

/**
 * 弹窗提示的右按钮。
 */
public class PipRightBtnBean implements Serializable {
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

    /**
     * Uses an exact class check, so a left-button bean with the same four values is not equal to
     * this one; nulls in matching fields count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PipRightBtnBean that = (PipRightBtnBean) o;
        return Objects.equals(btnTitle, that.btnTitle) && Objects.equals(btnValue, that.btnValue) && Objects.equals(clickAction, that.clickAction) && Objects.equals(url, that.url);
    }

    /**
     * Uses the same fields in the same order as equals, so equal beans always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(btnTitle, btnValue, clickAction, url);
    }
}
