/*
 * Base type holding a LinearLayout container and a TextView. The same TextView is published under
 * two field names, so code using phoneText or phoneTv reaches one view.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhoneBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;

    public final android.widget.TextView phoneText;

    // The phone text under the name the including layouts' callers use.
    public final android.widget.TextView phoneTv;

    protected PhoneBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout container
            , android.widget.TextView phoneText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.phoneText = phoneText;
        this.phoneTv = phoneText;
    }


}
