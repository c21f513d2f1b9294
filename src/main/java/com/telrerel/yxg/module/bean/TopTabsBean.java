/*
 * One tab at the top of the hot page, held as a plain mutable bean. Each setter writes exactly one
 * field and nothing is derived, so the title and the four flags change only when a caller sets
 * them.
 */
package com.telrerel.yxg.module.bean;

/**
 * 热点页顶部的一个标签
 */
public class TopTabsBean {

    private String topTabsTitle;
    /**
     * select and selectTrue are separate fields, and neither setter touches the other, so they can
     * disagree unless callers keep them in step.
     */
    private boolean select;
    private boolean selectTrue;
    private boolean activity;
    private boolean multipleChoice;

    public String getTopTabsTitle() {
        return topTabsTitle;
    }

    public void setTopTabsTitle(String topTabsTitle) {
        this.topTabsTitle = topTabsTitle;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelectTrue() {
        return selectTrue;
    }

    public void setSelectTrue(boolean selectTrue) {
        this.selectTrue = selectTrue;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public boolean isMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
    }
}
