/*
 * Groups a pop-up tip's title and content with its left and right button beans, and is
 * serializable so the whole tip passes as one object. equals relies on the buttons' own value
 * equality. Two tips therefore match only when their text and both buttons agree field by field,
 * and either button may be null.
 */
package com.telrerel.yxg.db.chatSocket;

import java.io.Serializable;
import java.util.Objects;

/**
 * 按钮点击后的弹窗提示：标题、内容和左右两个按钮。
 */
public class PopTipBean implements Serializable {
    private String title;
    private String content;
    private PipLeftBtnBean left;
    private PipRightBtnBean right;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PipLeftBtnBean getLeft() {
        return left;
    }

    public void setLeft(PipLeftBtnBean left) {
        this.left = left;
    }

    public PipRightBtnBean getRight() {
        return right;
    }

    public void setRight(PipRightBtnBean right) {
        this.right = right;
    }

    /**
     * A tip whose left button is null equals another tip only if that tip's left button is null
     * too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PopTipBean that = (PopTipBean) o;
        return Objects.equals(title, that.title) && Objects.equals(content, that.content) && Objects.equals(left, that.left) && Objects.equals(right, that.right);
    }

    /**
     * Folds in the buttons' own hashes, so changing any button field changes the tip's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, content, left, right);
    }
}
