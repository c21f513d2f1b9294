// Stand-in for MobTech's one-click login (cn.fly.verify.FlyVerify). One-click login asks the mobile
// carrier's gateway for the number of the SIM in use; there is no carrier network here, so the stand-in
// reports it as unsupported: isVerifySupport() is false and preVerify/verify end in onFailure (on the
// main thread), the path on which the app falls back to its own password/SMS login. It never makes a token.
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.ui.component.LoginAdapter;

public class FlyVerify {

    /** The error code of "no carrier network for one-click login". */
    public static final int CODE_UNSUPPORTED = 6119001;
    private static final String MSG_UNSUPPORTED = "one-click login is not available: no carrier network";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static int timeOut = 5000;
    private static boolean debugMode;
    private static Class<? extends LoginAdapter> adapterClass;
    private static boolean autoFinishOAuthPage = true;

    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isVerifySupport() {
        return false;
    }

    public static void preVerify(PreVerifyCallback callback) {
        MAIN.post(() -> callback.onFailure(new VerifyException(CODE_UNSUPPORTED, MSG_UNSUPPORTED)));
    }

    public static void verify(VerifyCallback callback) {
        MAIN.post(() -> callback.onFailure(new VerifyException(CODE_UNSUPPORTED, MSG_UNSUPPORTED)));
    }

    public static void setUiSettings(UiSettings settings) {
    }

    public static void setLandUiSettings(LandUiSettings settings) {
    }

    /** The class of the custom authorisation page; it is only shown after a successful pre-verify. */
    public static void setAdapterClass(Class<? extends LoginAdapter> clazz) {
        adapterClass = clazz;
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
        autoFinishOAuthPage = autoFinish;
    }

    /** Closes the authorisation page; none is open here. */
    public static void finishOAuthPage() {
    }
}
