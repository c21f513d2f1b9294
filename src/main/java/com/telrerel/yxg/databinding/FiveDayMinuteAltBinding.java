/*
 * Exposes the five-day minute chart view of its layout as a public field; a concrete subclass
 * supplies the view.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public abstract class FiveDayMinuteAltBinding extends ViewDataBinding {
    public final MinuteView minuteView;

    /**
     * Saves the chart view and passes the remaining arguments to the data binding base.
     */
    protected FiveDayMinuteAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      MinuteView minuteView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minuteView = minuteView;
    }
}
