/*
 * Three no-argument callbacks, and the implementer reacts to whichever option is chosen.
 */
package com.telrerel.yxg.listener;

public interface OnFQListener {
    void onNoFQ();

    void onFrontFQ();

    void onBehindFQ();
}
