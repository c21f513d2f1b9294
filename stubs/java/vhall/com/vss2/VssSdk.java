// Stand-in for Vhall's VSS SDK (vhall.com.vss2): keeps the context and user id it is initialised with.
package vhall.com.vss2;

import android.content.Context;

public class VssSdk {

    private static final VssSdk INSTANCE = new VssSdk();
    private Context context;
    private String userId;

    public static VssSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }
}
