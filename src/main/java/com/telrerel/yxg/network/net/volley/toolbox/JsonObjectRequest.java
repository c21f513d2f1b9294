/*
 * Sends an optional JSON object as a UTF-8 request body and turns the reply body into a JSONObject
 * for the listener. The constructor serializes the request object once, and getBody re-encodes
 * that text on each call. parseNetworkResponse decodes the reply, and deliverResponse hands a
 * parsed result to the listener; a parse failure goes out as a ParseError instead.
 */
package com.telrerel.yxg.network.net.volley.toolbox;

import com.telrerel.yxg.network.net.volley.NetworkResponse;
import com.telrerel.yxg.network.net.volley.ParseError;
import com.telrerel.yxg.network.net.volley.Request;
import com.telrerel.yxg.network.net.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request for retrieving a JSONObject response body, optionally sending a JSONObject body.
 */
public class JsonObjectRequest extends Request<JSONObject>
{
    private final Response.Listener<JSONObject> listener;
    private final String requestBody;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.listener = listener;
        // Serialized here, so later changes to the caller's JSONObject do not alter what is sent;
        // a null object means no body.
        this.requestBody = jsonRequest == null ? null : jsonRequest.toString();
    }

    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody()
    {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
    {
        try
        {
            // Always decodes as UTF-8, whatever charset the response headers name.
            return Response.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)), null);
        } catch (JSONException e)
        {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response)
    {
        // A null listener simply drops the parsed result.
        if (listener != null)
        {
            listener.onResponse(response);
        }
    }
}
