/*
 * Marks a task as one that must run on the main thread.
 */
package com.telrerel.lib_common.util.launchstarter.task;

/**
 * dec: 用于运行在主线程任务task
 */
public abstract class MainTask extends Task{
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
