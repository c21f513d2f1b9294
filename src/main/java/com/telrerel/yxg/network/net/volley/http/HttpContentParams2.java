/*
 * Builds a query-style string of key=value pairs joined by "&", appending each value in its
 * StringBuilder string form with no encoding. Every put overload shares putHeader, which adds the
 * separator only once the buffer holds text, so put("a", 1) then put("b", true) yields
 * "a=1&b=true". build, get and toString all return the same text, and clear empties the buffer for
 * reuse.
 */
package com.telrerel.yxg.network.net.volley.http;

public class HttpContentParams2 {
    private final StringBuilder mBuffer = new StringBuilder();

    public void put(String key, String value) {
        this.putHeader();
        this.mBuffer.append(key).append("=").append(value);
    }

    public void put(String key, int value) {
        this.putHeader();
        this.mBuffer.append(key).append("=").append(value);
    }

    public void put(String key, double value) {
        this.putHeader();
        this.mBuffer.append(key).append("=").append(value);
    }

    public void put(String key, boolean value) {
        this.putHeader();
        this.mBuffer.append(key).append("=").append(value);
    }

    public void put(String key, Object value) {
        this.putHeader();
        this.mBuffer.append(key).append("=").append(value);
    }

    public void put(String key, float value) {
        this.putHeader();
        this.mBuffer.append(key).append("=").append(value);
    }

    public void put(String key, long value) {
        this.putHeader();
        this.mBuffer.append(key).append("=").append(value);
    }

    /**
     * Skipping the separator on an empty buffer keeps a leading "&" out of the first pair.
     */
    private void putHeader() {
        if (!this.isEmpty()) {
            this.mBuffer.append("&");
        }

    }

    private boolean isEmpty() {
        return this.mBuffer.length() == 0;
    }

    public String build() {
        return this.mBuffer.toString();
    }

    public String get() {
        return this.mBuffer.toString();
    }

    public String toString() {
        return this.build();
    }

    public void clear() {
        if (!this.isEmpty()) {
            this.mBuffer.delete(0, this.mBuffer.length());
        }

    }
}
