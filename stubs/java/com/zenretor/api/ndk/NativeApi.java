// Stand-in for the vendor indicator library's NativeApi (com.zenretor.api.ndk): init loads the indicator file
// through TechIndexLibHelper once per process (the Java TechIndexLib stand-in needs no native library).
package com.zenretor.api.ndk;

import android.content.Context;

public class NativeApi {

    public static void init(Context context) {
        if (context == null || TechIndexLibHelper.isLoadOk()) return;
        TechIndexLibHelper.load(context.getApplicationContext());
    }
}
