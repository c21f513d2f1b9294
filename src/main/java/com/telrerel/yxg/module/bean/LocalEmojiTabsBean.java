/*
 * One emoji tab: a name, a type code, emoji names and image links kept in two separate lists, plus
 * a selected flag that callers can toggle.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class LocalEmojiTabsBean {
    private String tabName;
    private int emojiType;
    private List<String> emojiNames;
    private List<String> imgUrls;
    private boolean selected;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    public List<String> getEmojiNames() {
        return emojiNames;
    }

    public void setEmojiNames(List<String> emojiNames) {
        this.emojiNames = emojiNames;
    }

    /**
     * imgUrls has a getter but no setter, unlike emojiNames, and no code here keeps its length
     * equal to that of emojiNames.
     */
    public List<String> getImgUrls() {
        return imgUrls;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
