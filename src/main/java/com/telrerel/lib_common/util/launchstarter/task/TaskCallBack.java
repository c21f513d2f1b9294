/*
 * Callback with one no-argument call method, set on a task through setTaskCallBack.
 */
package com.telrerel.lib_common.util.launchstarter.task;

public interface TaskCallBack {
    void call();
}
