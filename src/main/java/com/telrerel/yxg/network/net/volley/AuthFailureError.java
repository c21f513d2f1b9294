package com.telrerel.yxg.network.net.volley;

/**
 * Error indicating that there was an authentication failure when performing a request, or that a
 * request could not supply its headers or body.
 */
public class AuthFailureError extends VolleyError
{
    public AuthFailureError()
    {
    }

    public AuthFailureError(String message)
    {
        super(message);
    }

    public AuthFailureError(NetworkResponse response)
    {
        super(response);
    }
}
