// Stand-in for MobTech one-click login's VerifyCallback (cn.fly.verify): the result of a verify.
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

public abstract class VerifyCallback {
    public abstract void onComplete(VerifyResult data);

    public abstract void onFailure(VerifyException e);

    public abstract void onUserCanceled();

    public abstract void onOtherLogin();
}
