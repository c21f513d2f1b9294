/*
 * Two no-argument callbacks reporting whether a dialog was confirmed or cancelled.
 */
package com.telrerel.yxg.listener;

public interface OnDialogSelectListener {
    void confirm();

    void cancel();
}
