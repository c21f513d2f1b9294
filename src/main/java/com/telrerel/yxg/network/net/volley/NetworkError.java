package com.telrerel.yxg.network.net.volley;

/**
 * Indicates that there was a network error when performing a Volley request.
 */
public class NetworkError extends VolleyError
{
    public NetworkError()
    {
    }

    public NetworkError(Throwable cause)
    {
        super(cause);
    }

    /**
     * Keeps the response so error handlers can read networkResponse; the other constructors leave
     * it null.
     */
    public NetworkError(NetworkResponse response)
    {
        super(response);
    }

    public NetworkError(String exceptionMessage, Throwable reason)
    {
        super(exceptionMessage, reason);
    }
}
