package com.telrerel.yxg.network.net.volley;

/**
 * Exception style class encapsulating Volley errors
 */
public class VolleyError extends Exception
{
    /**
     * Zero until setNetworkTimeMs runs. The setter is package-private, so only this package
     * records the timing.
     */
    private long networkTimeMs;
    public final NetworkResponse networkResponse;

    public VolleyError()
    {
        networkResponse = null;
    }

    /**
     * The only constructor that stores a response; every other one sets networkResponse to null.
     */
    public VolleyError(NetworkResponse response)
    {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage)
    {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason)
    {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public VolleyError(Throwable cause)
    {
        super(cause);
        networkResponse = null;
    }

    /**
     * Sets the time spent waiting for the response to this request.
     *
     * @param networkTimeMs network time
     */
    void setNetworkTimeMs(long networkTimeMs)
    {
        this.networkTimeMs = networkTimeMs;
    }

    /**
     * Returns the time spent waiting for the response to this request.
     */
    public long getNetworkTimeMs()
    {
        return networkTimeMs;
    }
}
