/*
 * Persists a string set per suffix under the key "AdConfig_POP_UP_AD" + str, and returns a new
 * empty HashSet when nothing is stored for that key.
 */
package com.telrerel.yxg.user;

import com.telrerel.lib_common.util.storage.MmkvStore;

import java.util.HashSet;
import java.util.Set;

public class PopUpAdStore {
    public static Set<String> getPopUpAdShown(String str) {
        return MmkvStore.getInstance().decodeStringSet("AdConfig_POP_UP_AD" + str, new HashSet());
    }

    public static boolean savePopUpAdShown(Set<String> set, String str) {
        return MmkvStore.getInstance().encodeStringSet("AdConfig_POP_UP_AD" + str, set);
    }
}
