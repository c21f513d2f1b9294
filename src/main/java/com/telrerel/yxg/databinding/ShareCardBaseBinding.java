/*
 * Holds typed references to the share card's copy button, poster image and content text. A
 * subclass supplies them through the single constructor, which passes the local field count to
 * ViewDataBinding and stores each view as given.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public abstract class ShareCardBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton btnCopy;
    @androidx.annotation.NonNull
    public final com.telrerel.lib_common.ui.imageview.ResizableImageView ivPoster;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvContent;

    protected ShareCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnCopy
        , com.telrerel.lib_common.ui.imageview.ResizableImageView ivPoster
        , android.widget.TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCopy = btnCopy;
        this.ivPoster = ivPoster;
        this.tvContent = tvContent;
    }

}
