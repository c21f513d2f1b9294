/*
 * Holds the codes, 0 and 1000, that ResponseIntercept accepts as success.
 */
package com.telrerel.yxg.network.net.httpcode;

import java.util.HashSet;

public class HttpResultCode {

    public static final HashSet<Integer> REQUEST_SUCCESS = new HashSet<>();

    static {
        REQUEST_SUCCESS.add(0);
        REQUEST_SUCCESS.add(1000);
    }

}
