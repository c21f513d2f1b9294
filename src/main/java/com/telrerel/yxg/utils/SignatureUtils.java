/*
 * Signs a string with an RSA private key looked up by alias, using SHA-256 with RSA, and returns
 * the signature as Base64 text, or null when the key is missing or any step throws.
 */
package com.telrerel.yxg.utils;

import android.util.Base64;

import java.security.PrivateKey;
import java.security.Signature;

public class SignatureUtils {

    public static String signData(String data, String keyAlias) {
        try {
            PrivateKey privateKey = KeyStoreUtils.getPrivateKey(keyAlias);
            if (privateKey == null) return null;

            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            // getBytes() uses the platform default charset, so the verifier must encode the same
            // text with that charset.
            signature.update(data.getBytes());

            byte[] signatureBytes = signature.sign();
            return Base64.encodeToString(signatureBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
