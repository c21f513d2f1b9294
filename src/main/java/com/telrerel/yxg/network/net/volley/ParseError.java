package com.telrerel.yxg.network.net.volley;

/**
 * Indicates that the server's response could not be parsed.
 */
public class ParseError extends VolleyError
{
    public ParseError()
    {
    }

    /**
     * Only this constructor leaves networkResponse set; the other two leave it null.
     */
    public ParseError(NetworkResponse response)
    {
        super(response);
    }

    public ParseError(Throwable cause)
    {
        super(cause);
    }
}
