package com.telrerel.yxg.network.net.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Base class for all network requests.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class Request<T>
{
    /**
     * Supported request methods.
     */
    public interface Method
    {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private Object tag;
    private volatile boolean canceled;

    public Request(int method, String url, Response.ErrorListener listener)
    {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
    }

    public int getMethod()
    {
        return method;
    }

    public String getUrl()
    {
        return url;
    }

    public Request<?> setTag(Object tag)
    {
        this.tag = tag;
        return this;
    }

    public Object getTag()
    {
        return tag;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy)
    {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy()
    {
        return retryPolicy;
    }

    /**
     * Mark this request as canceled. No callback will be delivered.
     */
    public void cancel()
    {
        canceled = true;
    }

    public boolean isCanceled()
    {
        return canceled;
    }

    /**
     * Returns a list of extra HTTP headers to go along with this request.
     */
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        return Collections.emptyMap();
    }

    public String getBodyContentType()
    {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * Returns the raw body to be sent, or null for none.
     */
    public byte[] getBody() throws AuthFailureError
    {
        return null;
    }

    /**
     * Subclasses must implement this to parse the raw network response and return an appropriate
     * response type. This method is called from a worker thread.
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * Subclasses must implement this to perform delivery of the parsed response to their
     * listeners. Called on the main thread.
     */
    protected abstract void deliverResponse(T response);

    /**
     * Delivers error message to the ErrorListener that the Request was initialized with.
     */
    public void deliverError(VolleyError error)
    {
        if (errorListener != null)
        {
            errorListener.onErrorResponse(error);
        }
    }
}
