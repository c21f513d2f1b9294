/*
 * A GET request whose full url, query included, is given by the caller, with optional extra
 * headers. It decodes the whole response body as UTF-8 and passes the string to the listener on
 * the main thread.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.yxg.network.net.volley.AuthFailureError;
import com.telrerel.yxg.network.net.volley.NetworkResponse;
import com.telrerel.yxg.network.net.volley.Request;
import com.telrerel.yxg.network.net.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * GET whose query is already in the url; the response body is delivered as a string.
 */
public class GetStringRequest extends Request<String>
{
    private final Response.Listener<String> listener;
    private final Map<String, String> headers;

    public GetStringRequest(String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        // A null headers map is sent as no extra headers; otherwise the caller's map is used as
        // given, so changes to it before the request runs take effect.
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response)
    {
        // Decodes as UTF-8 whatever the response's Content-Type says, so a body in another charset
        // yields garbled text; an empty body gives an empty string.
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
