package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.yxg.network.net.volley.RequestQueue;

/**
 * Holds the one request queue the app's Volley requests go through.
 */
public class VolleyUtils
{
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue()
    {
        if (requestQueue == null)
        {
            requestQueue = new RequestQueue();
        }
        return requestQueue;
    }
}
