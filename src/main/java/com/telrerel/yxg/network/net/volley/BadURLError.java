package com.telrerel.yxg.network.net.volley;

/**
 * Indicates that there was a transport-level badURL or the protocol version is not support while attempting
 * the request.
 */
public class BadURLError extends NetworkError
{
    /**
     * No message or cause; networkResponse is left null by the VolleyError default constructor.
     */
    public BadURLError()
    {
    }

    /**
     * The message becomes the cause's toString(), as Exception(Throwable) defines.
     */
    public BadURLError(Throwable cause)
    {
        super(cause);
    }

    public BadURLError(String exceptionMessage, Throwable reason)
    {
        super(exceptionMessage, reason);
    }
}
