/*
 * Holds two process-wide executors created once at class load: an unbounded pool for IO work and a
 * fixed-size pool for computation.
 */
package com.telrerel.lib_common.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public class ThreadPool {

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    /**
     * Uses at least two threads: 8 cores give 8 threads and a single core gives 2; extra tasks
     * wait in a queue.
     */
    private static final ExecutorService BACKGROUND =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    /**
     * IO 任务（网络、文件、数据库），线程数不限
     */
    public static ExecutorService getExecutor() {
        return IO;
    }

    /**
     * 计算任务（如图片压缩），线程数与 CPU 核数相当
     */
    public static ExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }
}
