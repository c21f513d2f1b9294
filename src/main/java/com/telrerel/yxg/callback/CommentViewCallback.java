/*
 * Drives a comment view host: toggle input, show the keyboard, and update like, collection and
 * current-item state.
 */
package com.telrerel.yxg.callback;

public interface CommentViewCallback {
    void hideInputView(boolean isOpen);
    void showKeyboardFromComment();
    void setLikeStatus(boolean hasLike, int size);
    void setCollectionStatus(boolean isCollected);
    void setCurrentItem(int index);
}
