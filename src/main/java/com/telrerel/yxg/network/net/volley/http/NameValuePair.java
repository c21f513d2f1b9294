/*
 * Holds one name and value, which HttpParams adds as a top-level JSON key.
 */
package com.telrerel.yxg.network.net.volley.http;

import android.text.TextUtils;

import java.io.Serializable;

public class NameValuePair implements Serializable {
    private String name;
    private String value;

    public NameValuePair(String name, String value) {
        // An empty or null name or value throws NullPointerException, so a constructed pair never
        // carries either.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            this.name = name;
            this.value = value;
        } else {
            throw new NullPointerException("name or value is null.");
        }
    }

    public final String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
