// Stand-in for MobTech one-click login's PreVerifyCallback (cn.fly.verify): the result of a pre-verify.
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public abstract class PreVerifyCallback {
    public abstract void onComplete(Void data);

    public abstract void onFailure(VerifyException e);
}
