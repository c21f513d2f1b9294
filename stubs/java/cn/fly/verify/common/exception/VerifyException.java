// Stand-in for MobTech one-click login's VerifyException (cn.fly.verify.common.exception): a failure with its code.
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
