/*
 * Thin facade over DigestUtils. fileMd5 catches every exception, including one from a null file,
 * and returns null, whereas FileUtils.getFileMd5 returns an empty string.
 */
package com.telrerel.lib_common.util.encrypt;

import com.telrerel.lib_common.util.digest.DigestUtils;

import java.io.File;

/**
 * MD5 摘要
 */
public class EncryptUtils {

    public static String md5(String text) {
        return DigestUtils.digest(text);
    }

    /**
     * 文件的 MD5；读取失败时为 null
     */
    public static byte[] fileMd5(File file) {
        try {
            return DigestUtils.md5(file);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHexString(byte[] bytes) {
        return DigestUtils.toHex(bytes);
    }
}
