/*
 * Two no-argument dialog callbacks, so any item they act on must be held by the implementer.
 */
package com.telrerel.yxg.listener;

public interface OnSetOptionalDialogListener {
    /**
     * 移除自选
     */
    void removeOptional();
    /**
     * 重新分组
     */
    void resetGroup();
}
