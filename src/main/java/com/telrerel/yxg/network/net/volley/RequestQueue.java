/*
 * Runs Volley-style requests over OkHttp on a fixed pool of four worker threads. add hands the
 * request to a worker, which calls execute to build and send it. execute loops on timeouts while
 * the request's RetryPolicy allows and turns other I/O failures into NoConnectionError. The worker
 * then parses the response, and the outcome is posted to the main thread. The request's canceled
 * flag is checked there just before delivery, so a request canceled in between gets no callback.
 */
package com.telrerel.yxg.network.net.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Runs requests on a small pool of worker threads over OkHttp, following each request's retry
 * policy, and delivers results on the main thread unless the request was canceled.
 */
public class RequestQueue
{
    /**
     * A single client is shared; execute derives a per-attempt copy from it with different
     * timeouts, and the copy reuses this client's connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request)
    {
        // Returns immediately; the request runs later on one of the four workers, and if all are
        // busy it waits in the executor's queue.
        executor.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(Request<T> request)
    {
        NetworkResponse networkResponse;
        try
        {
            networkResponse = execute(request);
        } catch (VolleyError error)
        {
            postError(request, error);
            return;
        }
        // Any status outside 200 to 299, including 3xx that OkHttp did not follow, is delivered as
        // ServerError and never parsed.
        if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299)
        {
            postError(request, new ServerError(networkResponse));
            return;
        }
        // Parsing runs on the worker thread before the post, so a slow parse does not block the
        // main thread; it also runs even if the request was canceled.
        final Response<T> response = request.parseNetworkResponse(networkResponse);
        mainHandler.post(() -> {
            // Canceling is checked here, at delivery time on the main thread, and not before the
            // network call, so a canceled request still uses the network.
            if (request.isCanceled())
            {
                return;
            }
            if (response.isSuccess())
            {
                request.deliverResponse(response.result);
            } else
            {
                request.deliverError(response.error);
            }
        });
    }

    private NetworkResponse execute(Request<?> request) throws VolleyError
    {
        // Each pass is one attempt; the loop ends by returning a response, or when a VolleyError
        // escapes, either from the retry policy, from getHeaders or getBody, or as
        // NoConnectionError.
        while (true)
        {
            long start = System.currentTimeMillis();
            try
            {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                {
                    builder.header(header.getKey(), header.getValue());
                }
                byte[] body = request.getBody();
                // The content type comes from getBodyContentType, which defaults to
                // form-urlencoded UTF-8 when a subclass does not override it.
                RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
                switch (request.getMethod())
                {
                    case Request.Method.POST:
                        // OkHttp requires a body for POST and PUT, so a null body is replaced with
                        // an empty one; DELETE accepts null and gets none.
                        builder.post(requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody);
                        break;
                    case Request.Method.PUT:
                        builder.put(requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody);
                        break;
                    case Request.Method.DELETE:
                        builder.delete(requestBody);
                        break;
                    default:
                        // Any method value other than POST, PUT or DELETE is sent as GET.
                        builder.get();
                        break;
                }
                // The timeout is read fresh on each attempt, so after a retry grows it (for
                // example 2500 to 5000 ms) the next attempt uses the larger value for connect,
                // read and write.
                int timeout = request.getRetryPolicy().getCurrentTimeout();
                OkHttpClient timed = client.newBuilder()
                        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                        .build();
                // try-with-resources closes the OkHttp response once the body has been copied into
                // a byte array.
                try (okhttp3.Response response = timed.newCall(builder.build()).execute())
                {
                    Map<String, String> headers = new HashMap<>();
                    for (String name : response.headers().names())
                    {
                        // response.header returns only the last value of a repeated header, so
                        // headers such as multiple Set-Cookie lines collapse to one entry.
                        headers.put(name, response.header(name));
                    }
                    ResponseBody responseBody = response.body();
                    byte[] data = responseBody == null ? new byte[0] : responseBody.bytes();
                    return new NetworkResponse(response.code(), data, headers, System.currentTimeMillis() - start);
                }
            } catch (InterruptedIOException e)
            {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (IOException e)
            {
                throw new NoConnectionError(e);
            }
        }
    }

    /**
     * Error delivery follows the same rule as success: posted to the main thread and dropped if
     * the request is canceled by then.
     */
    private void postError(final Request<?> request, final VolleyError error)
    {
        mainHandler.post(() -> {
            if (!request.isCanceled())
            {
                request.deliverError(error);
            }
        });
    }
}
