/*
 * Unchecked exception that carries an int error code alongside its message, read back through
 * getErrorCode.
 */
package com.telrerel.lib_network.error;

/**
 * 接口异常业务类
 */
public class ApiException extends RuntimeException {

    private int mErrorCode;

    public ApiException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
