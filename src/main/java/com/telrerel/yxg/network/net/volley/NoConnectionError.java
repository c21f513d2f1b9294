package com.telrerel.yxg.network.net.volley;

/**
 * Indicates that no connection could be established.
 */
public class NoConnectionError extends NetworkError
{
    public NoConnectionError()
    {
    }

    /**
     * The message is taken from the cause, as Exception(Throwable) defines.
     */
    public NoConnectionError(Throwable cause)
    {
        super(cause);
    }
}
