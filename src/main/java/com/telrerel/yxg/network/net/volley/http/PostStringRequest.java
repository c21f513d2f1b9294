/*
 * A POST request whose body is the caller's string encoded as UTF-8. The whole response body is
 * decoded as UTF-8 and passed to the listener on the main thread.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.yxg.network.net.volley.NetworkResponse;
import com.telrerel.yxg.network.net.volley.Request;
import com.telrerel.yxg.network.net.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * POST with a string body (form or JSON text); the response body is delivered as a string.
 */
public class PostStringRequest extends Request<String>
{
    private final Response.Listener<String> listener;
    private final String params;

    public PostStringRequest(String url, String params, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    public byte[] getBody()
    {
        // A null params gives no body, and RequestQueue then sends an empty POST body.
        // getBodyContentType is not overridden, so JSON text is still labelled form-urlencoded.
        return params == null ? null : params.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response)
    {
        // Decoding ignores the response's declared charset and always uses UTF-8.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
    }

    @Override
    protected void deliverResponse(String response)
    {
        // A null listener is allowed and simply discards the response.
        if (listener != null)
        {
            listener.onResponse(response);
        }
    }
}
