package com.telrerel.yxg.network.net.volley;

/**
 * Indicates that the server did not respond to the request within timeout interval
 */
public class TimeoutError extends VolleyError
{
}
