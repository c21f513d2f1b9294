// Stand-in for MobTech's SDK entry (cn.fly.FlySDK): keeps the app context and the user's privacy
// consent; the MobTech service itself is not rebuilt here.
package cn.fly;

import android.content.Context;

public class FlySDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
