/*
 * Dialog callbacks: confirm carries an untyped Object result, and cancel carries nothing.
 */
package com.telrerel.yxg.listener;

public interface OnDialogSelectWithParametertListener {
    void confirm(Object s);
    void cancel();
}
