/*
 * Holds one vote option with its title, its count and two selection flags; equals and hashCode
 * compare all five fields together.
 */
package com.telrerel.yxg.db.chatSocket;

import java.io.Serializable;
import java.util.Objects;

/**
 * 投票卡片的一个选项。As a list it is stored as JSON text through ChooseInfoConverter.
 */
public class ChooseInfo implements Serializable {
    private String id;
    /**
     * 选项标题
     */
    private String choiceTitle;
    /**
     * 票数
     */
    private int num;
    /**
     * 当前用户是否已选
     */
    private boolean selected;
    /**
     * 界面上是否点中（未提交）
     */
    private boolean click;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChoiceTitle() {
        return choiceTitle;
    }

    public void setChoiceTitle(String choiceTitle) {
        this.choiceTitle = choiceTitle;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * Every field counts. Options {id "a", num 3} and {id "a", num 4} are unequal, as are two
     * copies that differ only in click, so lookups by equals treat a changed count or tap as a
     * different option.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChooseInfo that = (ChooseInfo) o;
        return num == that.num && selected == that.selected && click == that.click && Objects.equals(id, that.id) && Objects.equals(choiceTitle, that.choiceTitle);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal options always produce equal hashes.
        return Objects.hash(id, choiceTitle, num, selected, click);
    }
}
