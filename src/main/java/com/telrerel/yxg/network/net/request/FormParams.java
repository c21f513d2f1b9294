/*
 * Builds a form body by joining key=value pairs with "&"; values are appended as given, without
 * URL encoding.
 */
package com.telrerel.yxg.network.net.request;

/**
 * @descripe Form表单参数
 */
public class FormParams {
    private final StringBuilder builder = new StringBuilder();

    public void append2(String key, String value) {
        appendSeparator();
        builder.append(key).append("=").append(value);
    }

    private void appendSeparator() {
        // Only pairs after the first get a separator: a=1 then b=2 gives "a=1&b=2".
        if (!isEmpty()) {
            builder.append("&");
        }
    }

    private boolean isEmpty() {
        return builder.length() == 0;
    }

    public String toQueryString() {
        return builder.toString();
    }

    @Override
    public String toString() {
        return toQueryString();
    }
}
