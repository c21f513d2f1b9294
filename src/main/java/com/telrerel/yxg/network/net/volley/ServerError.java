package com.telrerel.yxg.network.net.volley;

/**
 * Indicates that there was an error with the response.
 */
public class ServerError extends VolleyError
{
    public ServerError(NetworkResponse response)
    {
        super(response);
    }

    /**
     * networkResponse stays null, so handlers cannot rely on it for this error.
     */
    public ServerError()
    {
    }
}
