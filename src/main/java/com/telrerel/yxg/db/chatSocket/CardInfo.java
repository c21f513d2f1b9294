/*
 * Serializable value object for a card, holding strings such as access, biz, id, title, link and
 * toast, an image url, a remaining count, and lists of Btn and ChooseInfo items with their
 * orientation and choice settings. Two more fields sit outside that data: an expanded flag that
 * starts false and a display style string. equals and hashCode cover every field, including
 * isExpanded, so the same card expanded and collapsed compares unequal.
 */
package com.telrerel.yxg.db.chatSocket;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CardInfo implements Serializable {
    private String access;
    private String biz;
    private String bizCode;
    private String btnOrientation;
    /**
     * Lists are held by reference: the getter returns and the setter stores the same list object,
     * so changes made through either are seen by this card.
     */
    private List<Btn> btns;
    private String choiceNumType;
    private String choiceType;
    private List<ChooseInfo> chooseInfos;
    private String clickToast;
    private String id;
    private String link;
    private String imageUrl;
    /**
     * Primitive int, so it defaults to 0 and equals compares it with == rather than
     * Objects.equals.
     */
    private int remainNum;
    private String title;
    private String toast;
    private String type;

    /**
     * 是否展开隐藏内容
     */
    private boolean isExpanded = false;

    /**
     * 卡片显示的样式
     */
    private String cardShowType;

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBtnOrientation() {
        return btnOrientation;
    }

    public void setBtnOrientation(String btnOrientation) {
        this.btnOrientation = btnOrientation;
    }

    public List<Btn> getBtns() {
        return btns;
    }

    public void setBtns(List<Btn> btns) {
        this.btns = btns;
    }

    public String getChoiceNumType() {
        return choiceNumType;
    }

    public void setChoiceNumType(String choiceNumType) {
        this.choiceNumType = choiceNumType;
    }

    public String getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(String choiceType) {
        this.choiceType = choiceType;
    }

    public List<ChooseInfo> getChooseInfos() {
        return chooseInfos;
    }

    public void setChooseInfos(List<ChooseInfo> chooseInfos) {
        this.chooseInfos = chooseInfos;
    }

    public String getClickToast() {
        return clickToast;
    }

    public void setClickToast(String clickToast) {
        this.clickToast = clickToast;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Toggling this changes equals and hashCode, so a card must not be flipped while it is a
     * HashMap key or a HashSet element, or lookups will miss it.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getCardShowType() {
        return cardShowType;
    }

    public void setCardShowType(String cardShowType) {
        this.cardShowType = cardShowType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means only exact CardInfo instances can be equal, never subclasses.
        if (o == null || getClass() != o.getClass()) return false;
        CardInfo cardInfo = (CardInfo) o;
        // Primitives are compared first with ==, then every object field with the null-safe
        // Objects.equals; the two lists match only with the same elements in the same order,
        // judged by Btn and ChooseInfo equals.
        return remainNum == cardInfo.remainNum &&
                isExpanded == cardInfo.isExpanded &&
                Objects.equals(access, cardInfo.access) &&
                Objects.equals(biz, cardInfo.biz) &&
                Objects.equals(bizCode, cardInfo.bizCode) &&
                Objects.equals(btnOrientation, cardInfo.btnOrientation) &&
                Objects.equals(btns, cardInfo.btns) &&
                Objects.equals(choiceNumType, cardInfo.choiceNumType) &&
                Objects.equals(choiceType, cardInfo.choiceType) &&
                Objects.equals(chooseInfos, cardInfo.chooseInfos) &&
                Objects.equals(clickToast, cardInfo.clickToast) &&
                Objects.equals(id, cardInfo.id) &&
                Objects.equals(link, cardInfo.link) &&
                Objects.equals(imageUrl, cardInfo.imageUrl) &&
                Objects.equals(title, cardInfo.title) &&
                Objects.equals(toast, cardInfo.toast) &&
                Objects.equals(type, cardInfo.type) &&
                Objects.equals(cardShowType, cardInfo.cardShowType);
    }

    @Override
    public int hashCode() {
        // Hashes all eighteen fields that equals compares, boxing remainNum and isExpanded, so
        // equal cards always share a hash code.
        return Objects.hash(access, biz, bizCode, btnOrientation, btns, choiceNumType,
                choiceType, chooseInfos, clickToast, id, link, imageUrl,
                remainNum, title, toast, type, cardShowType, isExpanded);
    }
}
