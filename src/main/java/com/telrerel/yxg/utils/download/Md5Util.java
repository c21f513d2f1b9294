/*
 * Computes MD5 digests of byte arrays and of UTF-8 text; the text form is 32 lowercase hex digits.
 */
package com.telrerel.yxg.utils.download;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：generateCode 为 32 位小写十六进制，md5 为原始字节。
 */
public class Md5Util {

    public static String generateCode(String text) {
        // Null text is hashed as empty input rather than throwing.
        byte[] digest = md5(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest) {
            // Masking puts each byte in 0..255, so each gives exactly two digits; for example,
            // byte -1 becomes ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 16 字节的原始摘要
     */
    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Without an MD5 provider an empty array comes back, and generateCode then returns an
            // empty string.
            return new byte[0];
        }
    }
}
