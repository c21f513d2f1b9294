/*
 * Delegates to DigestUtils: null inputs count as empty strings, and the salt is appended with no
 * separator.
 */
package com.telrerel.lib_common.util.encrypt;

import com.telrerel.lib_common.util.digest.DigestUtils;

/**
 * MD5 摘要（小写十六进制）
 */
public class MD5Utils {

    public static String GetMD5Code(String text) {
        return DigestUtils.digest(text);
    }

    /**
     * text 加上 salt 后的摘要
     */
    public static String encoder(String text, String salt) {
        return DigestUtils.encode(text, salt);
    }
}
