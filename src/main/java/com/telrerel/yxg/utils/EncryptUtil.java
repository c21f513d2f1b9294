/*
 * Stateless crypto helpers. encryptByAes and decryptByAes share the aes helper, which builds a CBC
 * cipher from a string key and IV, so the two calls with the same key and IV round-trip text. MD5
 * and the random string stand alone, and RSA encrypts with a Base64 public key.
 */
package com.telrerel.yxg.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具：随机串、MD5、AES（CBC/PKCS5Padding，Base64 文本）和 RSA 公钥加密。
 */
public class EncryptUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One SecureRandom is shared by all calls; it is thread-safe.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 32 位随机字母数字串
     */
    public static String getRandomString() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            // Each character is drawn uniformly from the 62 letters and digits.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 32 位小写十六进制 MD5
     */
    public static String encryptByMd5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff reads the byte as unsigned, so -1 prints as "ff" and every
                // byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, yields an empty string.
            return "";
        }
    }

    /**
     * AES 加密，结果为 Base64（不换行）；失败时为 null
     */
    public static String encryptByAes(String data, String key, String iv) {
        try {
            Cipher cipher = aes(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * AES 解密 Base64 文本；失败时为 null
     */
    public static String decryptByAes(String data, String key, String iv) {
        try {
            Cipher cipher = aes(Cipher.DECRYPT_MODE, key, iv);
            // DEFAULT decoding accepts line breaks, so both this class's output and wrapped Base64
            // decode. A wrong key or IV usually fails the padding check and returns null.
            byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher aes(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key in UTF-8 must be 16, 24 or 32 bytes and the IV exactly 16 bytes; otherwise init
        // throws and the calling method returns null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /**
     * 用 Base64 编码的 X.509 RSA 公钥加密（RSA/ECB/PKCS1Padding）
     */
    public static byte[] encryptByRSA(byte[] data, String publicKey) throws Exception {
        // Unlike the AES methods, failures here propagate to the caller. PKCS#1 padding limits
        // data to the key size minus 11 bytes, for example 245 bytes for a 2048-bit key.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
