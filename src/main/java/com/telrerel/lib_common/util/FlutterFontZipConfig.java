package com.telrerel.lib_common.util;

import com.telrerel.lib_common.util.storage.MmkvStore;

/**
 * Stores one on/off flag for Flutter font zips in the MmkvStore key-value store under a fixed key.
 * The flag reads false until it is set.
 */
public class FlutterFontZipConfig {
    
    private static final String PREF_FLUTTER_FONT_ZIP_ENABLED = "flutter_font_zip_1";
    
    public static void setFlutterFontZipEnabled(boolean enabled) {
        MmkvStore.getInstance().encodeBoolean(PREF_FLUTTER_FONT_ZIP_ENABLED, enabled);
    }
    
    public static boolean isFlutterFontZipEnabled() {
        return MmkvStore.getInstance().decodeBoolean(PREF_FLUTTER_FONT_ZIP_ENABLED, false);
    }
}
