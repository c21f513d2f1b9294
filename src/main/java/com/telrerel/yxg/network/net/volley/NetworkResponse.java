package com.telrerel.yxg.network.net.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Data and headers returned from the network for one request.
 */
public class NetworkResponse
{
    /**
     * The HTTP status code.
     */
    public final int statusCode;

    /**
     * Raw data from this response.
     */
    public final byte[] data;

    /**
     * Response headers.
     */
    public final Map<String, String> headers;

    /**
     * Round-trip network time to receive network response.
     */
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, long networkTimeMs)
    {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.networkTimeMs = networkTimeMs;
    }
}
