/*
 * Adds no pool of its own; callers share whatever executor ThreadPool.getExecutor() returns.
 */
package com.telrerel.lib_common.util.executor;

import com.telrerel.lib_common.util.thread.ThreadPool;

import java.util.concurrent.ExecutorService;

/**
 * IO 线程池，即 ThreadPool.getExecutor()
 */
public class ZyExecutor {

    public static ExecutorService getIOExecutor() {
        return ThreadPool.getExecutor();
    }
}
