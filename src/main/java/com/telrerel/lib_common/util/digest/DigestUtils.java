/*
 * Computes MD5 over bytes, strings or a streamed file and formats digests as lowercase hex. The
 * string helpers hash UTF-8 bytes and treat null as empty, so digest(null) equals digest("").
 */
package com.telrerel.lib_common.util.digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为小写十六进制
 */
public class DigestUtils {

    public static String digest(String text) {
        return toHex(md5(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * first 与 second 相连后的摘要
     */
    public static String encode(String first, String second) {
        // Plain concatenation with no separator, so ("ab", "c") and ("a", "bc") give the same
        // digest.
        return digest((first == null ? "" : first) + (second == null ? "" : second));
    }

    public static byte[] md5(byte[] data) {
        MessageDigest md = newMd5();
        return md.digest(data);
    }

    public static byte[] md5(File file) throws IOException {
        MessageDigest md = newMd5();
        try (InputStream in = new FileInputStream(file)) {
            // Reads in 8 KB chunks, so a large file is never held in memory at once.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
        }
        return md.digest();
    }

    public static String toHex(byte[] bytes) {
        // Null input gives an empty string instead of an exception.
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Appends the high nibble, then the low one. Masking with 0xF undoes sign extension,
            // so byte -1 (0xFF) gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
