/*
 * Builds a JSON request body around one JSONObject that each constructor seeds with language
 * "zhcn". Each put overload writes one field and prints any JSONException instead of throwing it,
 * so a failed put just leaves that field out. The version field is kept beside the JSON and is not
 * written into it.
 */
package com.telrerel.yxg.network.net.volley.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 请求内容，封装为JSON
 */
public class HttpContentParams
{
    public static final String VERSION = "2.0";
    private JSONObject rootObject = null;
    private String version = VERSION;

    public HttpContentParams()
    {
        rootObject = new JSONObject();
        try
        {
            rootObject.put("language", "zhcn");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public HttpContentParams(String key, String value)
    {
        rootObject = new JSONObject();
        // The caller's pair goes in first, so a key of "language" is overwritten with "zhcn" by
        // the next step.
        put(key, value);
        try
        {
            rootObject.put("language", "zhcn");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void put(String key, String value)
    {
        try
        {
            rootObject.put(key, value);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void put(String key, int value)
    {
        try
        {
            rootObject.put(key, value);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * org.json rejects NaN and infinite numbers, so such a value is logged and skipped. The float
     * overload below widens to double and behaves the same way.
     */
    public void put(String key, double value)
    {
        try
        {
            rootObject.put(key, value);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void put(String key, boolean value)
    {
        try
        {
            rootObject.put(key, value);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void put(String key, Object value)
    {
        try
        {
            rootObject.put(key, value);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void put(String key, float value)
    {
        try
        {
            rootObject.put(key, value);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void put(String key, HttpContentParams value)
    {
        try
        {
            // Nests the object returned by the other builder's get, including that builder's own
            // language field.
            rootObject.put(key, value.get());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public JSONObject get()
    {
        // Returns the field itself, so changes the caller makes to it show up in this builder's
        // output.
        return rootObject;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getVersion()
    {
        return this.version;
    }


    @Override
    public String toString()
    {
        // A fresh builder prints {"language":"zhcn"}.
        if (null != rootObject)
        {
            return rootObject.toString();
        }
        return super.toString();
    }
}
