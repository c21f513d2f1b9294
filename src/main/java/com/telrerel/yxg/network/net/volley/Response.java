package com.telrerel.yxg.network.net.volley;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public class Response<T>
{
    /**
     * Callback interface for delivering parsed responses.
     */
    public interface Listener<T>
    {
        /**
         * Called when a response is received.
         *
         * @param response response
         */
        void onResponse(T response);
    }

    /**
     * Callback interface for delivering error responses.
     */
    public interface ErrorListener
    {
        /**
         * Called when an error has occurred.
         *
         * @param error error
         */
        void onErrorResponse(VolleyError error);
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry)
    {
        // cacheEntry may be null; it has no effect on isSuccess().
        return new Response<>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response<T> error(VolleyError error)
    {
        // Passing a null error here yields a response that isSuccess() reports as successful, with
        // a null result.
        return new Response<>(error);
    }

    /**
     * Parsed response, or null in the case of error.
     */
    public final T result;

    /**
     * Cache metadata for this response, or null in the case of error.
     */
    public final Cache.Entry cacheEntry;

    /**
     * Detailed error information, or null in the case of success.
     */
    public final VolleyError error;

    /**
     * True if this response was a soft-expired one and a second one MAY be coming.
     */
    public boolean intermediate = false;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess()
    {
        // Success means only that no error is stored; result and cacheEntry may still be null.
        return error == null;
    }


    /**
     * Both constructors are private, so instances come only from success() and error(). That keeps
     * result and cacheEntry apart from error.
     */
    private Response(T result, Cache.Entry cacheEntry)
    {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response(VolleyError error)
    {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
