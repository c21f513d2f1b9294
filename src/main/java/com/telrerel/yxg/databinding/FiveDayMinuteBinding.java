/*
 * Exposes the minute chart view of the five-day layout; a subclass passes it in from the inflated
 * layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public abstract class FiveDayMinuteBinding extends ViewDataBinding {
    public final MinuteView minuteView;

    /**
     * Keeps the chart view and passes the other three arguments to the data binding base
     * unchanged.
     */
    protected FiveDayMinuteBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MinuteView minuteView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minuteView = minuteView;
    }
}
