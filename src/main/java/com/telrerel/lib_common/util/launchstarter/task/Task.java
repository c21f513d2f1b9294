/*
 * Base class for startup tasks whose defaults TaskScheduler reads: run on the shared IO pool at
 * background priority, with no dependencies, no waiting, no callback, and in the main process
 * only.
 */
package com.telrerel.lib_common.util.launchstarter.task;

import android.os.Process;

import com.telrerel.lib_common.util.thread.ThreadPool;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 启动任务的默认实现：在 IO 线程池执行，不等待、不回调、无依赖，只在主进程执行。
 * 子类只需实现 run()，按需覆盖其余方法。
 */
public abstract class Task implements ITask {

    /**
     * Set through setTaskCallBack; TaskScheduler calls it after run only when needCall returns
     * true.
     */
    private TaskCallBack taskCallBack;

    @Override
    public Executor runOn() {
        return ThreadPool.getExecutor();
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public boolean needCall() {
        return false;
    }

    @Override
    public void setTaskCallBack(TaskCallBack mTaskCallBack) {
        this.taskCallBack = mTaskCallBack;
    }

    public TaskCallBack getTaskCallBack() {
        return taskCallBack;
    }

    /**
     * Null means no dependencies; TaskScheduler checks for null before it reads the list.
     */
    @Override
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    /**
     * TaskScheduler applies this priority only on pool threads, not to tasks that run on the main
     * thread.
     */
    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public Runnable getTailRunnable() {
        return null;
    }
}
