/*
 * Wraps the biometric DAO from the ZyDatabase singleton in static helpers to save, look up,
 * refresh and remove records by phone. Saving and refreshing both stamp loginTime with the current
 * clock, which is the value getNewEstBiometricDb ranks by. The phone-based update and delete first
 * load the stored row and return quietly when CollectionUtils.isEmpty reports nothing found.
 */
package com.telrerel.yxg.db.biomitric;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.db.ZyDatabase;

public class BiometricDbManager {
    public static void saveBiometricDb(String phone, String userId, String privateKey) {
        BiometricInfo biometricInfo = new BiometricInfo();
        biometricInfo.setPhone(phone);
        biometricInfo.setUserId((userId));
        biometricInfo.setPrivateKey((privateKey));
        // The insert replaces on conflict, so a clash with a stored row overwrites it, timestamp
        // included, rather than failing.
        biometricInfo.setLoginTime(System.currentTimeMillis());
        ZyDatabase.get().getBiometricDao().insert(biometricInfo);
    }

    public static BiometricInfo getBiometricDb(String phone) {
        return ZyDatabase.get().getBiometricDao().queryBiometricInfo(phone);
    }

    public static BiometricInfo getNewEstBiometricDb() {
        return ZyDatabase.get().getBiometricDao().queryNewEstBiometricInfo();
    }

    public static int updateBiometricDb(BiometricInfo biometricInfo) {
        return ZyDatabase.get().getBiometricDao().update(biometricInfo);
    }

    public static int deleteBiometricDb(BiometricInfo biometricInfo) {
        return ZyDatabase.get().getBiometricDao().delete(biometricInfo);
    }

    public static int countBiometricInfo() {
        return ZyDatabase.get().getBiometricDao().countBiometricInfo();
    }

    public static void updateBiometricInfo(String phone) {
        BiometricInfo biometricInfo = BiometricDbManager.getBiometricDb(phone);
        if (CollectionUtils.isEmpty(biometricInfo)) {
            return;
        }
        // Refreshing the time makes this phone the record getNewEstBiometricDb returns next.
        biometricInfo.setLoginTime(System.currentTimeMillis());
        BiometricDbManager.updateBiometricDb(biometricInfo);
    }

    public static void deleteBiometricDb(String phone) {
        BiometricInfo biometricInfo = BiometricDbManager.getBiometricDb(phone);
        if (CollectionUtils.isEmpty(biometricInfo)) {
            return;
        }
        BiometricDbManager.deleteBiometricDb(biometricInfo);
    }
}
