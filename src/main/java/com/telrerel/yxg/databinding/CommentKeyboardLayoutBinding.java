/*
 * Holds the views of R.layout.comment_keyboard_layout, the comment input bar, and offers static
 * inflate and bind factories for that layout. Most views are exposed under two names. The
 * constructor assigns fields such as cbOptionOne and cbForward from the same parameter, so both
 * names refer to one widget, and a listener or text set through either acts on the same view.
 * ivCollection, layoutComment, layoutReply and viewLine each have only one name.
 * CommentKeyboardLayoutBindingImpl supplies the views in constructor order.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public abstract class CommentKeyboardLayoutBinding extends ViewDataBinding {

    /**
     * Same CheckBox object as cbOptionTwo.
     */
    @NonNull
    public final CheckBox cbAllVisiable;
    /**
     * Same CheckBox object as cbOptionOne.
     */
    @NonNull
    public final CheckBox cbForward;
    /**
     * Same EditText object as etComment.
     */
    @NonNull
    public final EditText editInput;
    /**
     * Same FrameLayout object as layoutEmoji.
     */
    @NonNull
    public final FrameLayout flContainerBottom;
    /**
     * Has no second name.
     */
    @NonNull
    public final FrameLayout flContainerLike;
    @NonNull
    public final ImageView ivChatEmoji;
    @NonNull
    public final ImageView ivChatKeyboard;
    /**
     * Same ImageView object as ivLike.
     */
    @NonNull
    public final ImageView ivChatLike;
    @NonNull
    public final ImageView ivChatSend;
    @NonNull
    public final LinearLayout llContainerAllVisiable;
    @NonNull
    public final LinearLayout llContainerForward;
    /**
     * Same LinearLayout object as layoutBottomBar.
     */
    @NonNull
    public final LinearLayout llContainerHint;
    @NonNull
    public final LinearLayout llContainerInput;
    @NonNull
    public final TextView tvChatAvailablenum;
    @NonNull
    public final TextView tvChatLikenum;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final View viewKeyboardLeft;
    @NonNull
    public final View viewKeyboardRight;
    // The names CommentKeyboardView reads: the same views as above, plus the collection icon,
    // the comment and reply rows and the divider.
    @NonNull
    public final CheckBox cbOptionOne;
    /**
     * Assigned from the cbAllVisiable parameter.
     */
    @NonNull
    public final CheckBox cbOptionTwo;
    /**
     * Assigned from the editInput parameter.
     */
    @NonNull
    public final EditText etComment;
    /**
     * Comes from its own parameter, slot 19 in the implementation.
     */
    @NonNull
    public final ImageView ivCollection;
    /**
     * Assigned from the ivChatLike parameter.
     */
    @NonNull
    public final ImageView ivLike;
    /**
     * Assigned from the llContainerHint parameter.
     */
    @NonNull
    public final LinearLayout layoutBottomBar;
    @NonNull
    public final LinearLayout layoutComment;
    /**
     * Assigned from the flContainerBottom parameter.
     */
    @NonNull
    public final FrameLayout layoutEmoji;
    /**
     * Assigned from the llContainerInput parameter.
     */
    @NonNull
    public final LinearLayout layoutInputPanel;
    /**
     * Assigned from the llContainerForward parameter.
     */
    @NonNull
    public final LinearLayout layoutOptionOne;
    /**
     * Assigned from the llContainerAllVisiable parameter.
     */
    @NonNull
    public final LinearLayout layoutOptionTwo;
    @NonNull
    public final LinearLayout layoutReply;
    /**
     * Assigned from the tvChatLikenum parameter.
     */
    @NonNull
    public final TextView tvLikeNum;
    /**
     * Assigned from the tvChatAvailablenum parameter.
     */
    @NonNull
    public final TextView tvWordCount;
    /**
     * Comes from its own parameter, slot 22 in the implementation.
     */
    @NonNull
    public final View viewLine;

    /**
     * The 22 view parameters are matched by position against the implementation's super call. For
     * example, the nineteenth is bindings[19], the iv_collection slot, which becomes ivCollection.
     * Every final field is assigned exactly once. Both blocks below only read parameters, so their
     * order does not matter.
     */
    protected CommentKeyboardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAllVisiable, CheckBox cbForward, EditText editInput, FrameLayout flContainerBottom, FrameLayout flContainerLike, ImageView ivChatEmoji, ImageView ivChatKeyboard, ImageView ivChatLike, ImageView ivChatSend, LinearLayout llContainerAllVisiable, LinearLayout llContainerForward, LinearLayout llContainerHint, LinearLayout llContainerInput, TextView tvChatAvailablenum, TextView tvChatLikenum, TextView tvHint, View viewKeyboardLeft, View viewKeyboardRight, ImageView ivCollection, LinearLayout layoutComment, LinearLayout layoutReply, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbOptionOne = cbForward;
        this.cbOptionTwo = cbAllVisiable;
        this.etComment = editInput;
        this.ivCollection = ivCollection;
        this.ivLike = ivChatLike;
        this.layoutBottomBar = llContainerHint;
        this.layoutComment = layoutComment;
        this.layoutEmoji = flContainerBottom;
        this.layoutInputPanel = llContainerInput;
        this.layoutOptionOne = llContainerForward;
        this.layoutOptionTwo = llContainerAllVisiable;
        this.layoutReply = layoutReply;
        this.tvLikeNum = tvChatLikenum;
        this.tvWordCount = tvChatAvailablenum;
        this.viewLine = viewLine;
        this.cbAllVisiable = cbAllVisiable;
        this.cbForward = cbForward;
        this.editInput = editInput;
        this.flContainerBottom = flContainerBottom;
        this.flContainerLike = flContainerLike;
        this.ivChatEmoji = ivChatEmoji;
        this.ivChatKeyboard = ivChatKeyboard;
        this.ivChatLike = ivChatLike;
        this.ivChatSend = ivChatSend;
        this.llContainerAllVisiable = llContainerAllVisiable;
        this.llContainerForward = llContainerForward;
        this.llContainerHint = llContainerHint;
        this.llContainerInput = llContainerInput;
        this.tvChatAvailablenum = tvChatAvailablenum;
        this.tvChatLikenum = tvChatLikenum;
        this.tvHint = tvHint;
        this.viewKeyboardLeft = viewKeyboardLeft;
        this.viewKeyboardRight = viewKeyboardRight;
    }

    /**
     * root may be null; when attachToRoot is false, it only supplies layout parameters.
     */
    @NonNull
    public static CommentKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentKeyboardLayoutBinding>inflateInternal(inflater, R.layout.comment_keyboard_layout, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent view.
     */
    @NonNull
    public static CommentKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentKeyboardLayoutBinding>inflateInternal(inflater, R.layout.comment_keyboard_layout, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from R.layout.comment_keyboard_layout.
     */
    public static CommentKeyboardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentKeyboardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentKeyboardLayoutBinding)bind(component, view, R.layout.comment_keyboard_layout);
    }
}
