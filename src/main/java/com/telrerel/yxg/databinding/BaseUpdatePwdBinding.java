/*
 * Abstract data-binding base for a form made of a submit MaterialButton, two DelIconEditText
 * inputs, two ImageViews and a title bar, all kept as public final fields. A subclass finds each
 * view and passes it in this constructor's order. The two inputs share a type and so do the two
 * images, so the compiler cannot catch an ordering mistake within either pair.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

/**
 * <p>
 * 修改密码
 * <p>
 */
public abstract class BaseUpdatePwdBinding extends ViewDataBinding {

    // views
    public final MaterialButton submitButton;
    public final DelIconEditText newPwdInput;
    public final DelIconEditText confirmPwdInput;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ZyTitleBar titleBar;

    protected BaseUpdatePwdBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton submitButton
        , DelIconEditText newPwdInput
        , DelIconEditText confirmPwdInput
        , ImageView firstImage
        , ImageView secondImage
        , ZyTitleBar titleBar
        ) {
        // Only ViewDataBinding uses the three leading arguments; the six views are just stored.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.newPwdInput = newPwdInput;
        this.confirmPwdInput = confirmPwdInput;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleBar = titleBar;
    }
}
