package com.telrerel.yxg.network.net.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Cache metadata of a response.
 */
public interface Cache
{
    /**
     * Data and metadata for an entry returned by the cache.
     */
    class Entry
    {
        /**
         * The data returned from cache.
         */
        public byte[] data;

        /**
         * ETag for cache coherency.
         */
        public String etag;

        /**
         * Date of this response as reported by the server.
         */
        public long serverDate;

        /**
         * Response headers as received from server; must be non-null.
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();
    }
}
