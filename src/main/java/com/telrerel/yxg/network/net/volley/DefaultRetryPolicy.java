/*
 * A retry policy that counts retries and grows the timeout on each one, throwing the error once
 * the count exceeds maxNumRetries. With the defaults (2500 ms, one retry, multiplier 1) the first
 * retry raises the timeout to 5000 ms and is allowed, and the second retry throws. An instance
 * keeps its state, so it serves one request's attempts.
 */
package com.telrerel.yxg.network.net.volley;

/**
 * Default retry policy: a fixed number of retries, each with the timeout grown by the backoff
 * multiplier.
 */
public class DefaultRetryPolicy implements RetryPolicy
{
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    /**
     * currentTimeoutMs and currentRetryCount change on every retry call; the other two fields are
     * fixed at construction.
     */
    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy()
    {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier)
    {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout()
    {
        return currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount()
    {
        return currentRetryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError
    {
        currentRetryCount++;
        // Adds timeout times multiplier, so a multiplier of 1 doubles the timeout each retry and 0
        // keeps it unchanged.
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        // The count is raised before the check, so maxNumRetries of 1 allows exactly one retry and
        // maxNumRetries of 0 throws on the first call.
        if (currentRetryCount > maxNumRetries)
        {
            throw error;
        }
    }
}
