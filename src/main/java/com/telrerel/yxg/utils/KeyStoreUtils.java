/*
 * Creates, looks up and deletes the RSA signing keys used for biometric login, all kept in the
 * Android KeyStore. generateAndStoreKey makes a key pair under a new random alias and parks that
 * alias in UserConfig's temp value. Callers then keep the alias in the phone number's
 * BiometricInfo record. getPrivateKey and clearKeys both address a key by that alias. Every
 * failure is logged and turned into a null result or a no-op rather than thrown.
 */
package com.telrerel.yxg.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.db.biomitric.BiometricInfo;
import com.telrerel.yxg.user.UserConfig;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.UUID;

/**
 * 生物识别登录用的签名密钥，存在 Android KeyStore 里。生成时用新的别名，别名暂存在
 * UserConfig.setTempValue，服务端绑定成功后和手机号一起存入 biometric_info。
 */
public class KeyStoreUtils {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    /**
     * 生成 RSA 签名密钥对，返回公钥；失败时为 null。
     */
    public static PublicKey generateAndStoreKey() {
        // The alias is "biometric_" plus a random UUID with its dashes removed (32 hex
        // characters), so each enrolment gets its own keystore entry.
        String alias = "biometric_" + UUID.randomUUID().toString().replace("-", "");
        try {
            // Naming the AndroidKeyStore provider makes the private key live inside the system
            // keystore; only the public half is handed back to the caller.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
            // The key may only sign, using SHA-256 with PKCS#1 padding, so any signature the
            // server checks must use that same scheme.
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .build());
            KeyPair keyPair = generator.generateKeyPair();
            // The alias is stored only after generation succeeds, so a failed attempt leaves the
            // previous temp value in place.
            UserConfig.setTempValue(alias);
            return keyPair.getPublic();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PrivateKey getPrivateKey(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The KeyStore must be loaded before it can be queried; AndroidKeyStore takes a null
            // parameter here.
            keyStore.load(null);
            // KeyStore.getKey returns null for an alias that has no entry, so both an unknown
            // alias and an exception give null.
            return (PrivateKey) keyStore.getKey(alias, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删掉这个手机号开通生物识别时生成的密钥
     */
    public static void clearKeys(String phone) {
        if (phone == null) {
            return;
        }
        // The record's private-key field holds the keystore alias, not key material, and it is
        // passed to deleteEntry as such.
        BiometricInfo info = BiometricDbManager.getBiometricDb(phone);
        if (info == null || info.getPrivateKey() == null) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            keyStore.deleteEntry(info.getPrivateKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
