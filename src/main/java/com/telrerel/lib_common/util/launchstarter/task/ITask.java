package com.telrerel.lib_common.util.launchstarter.task;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Contract for one launch-startup task. dependsOn names Task subclasses, so dependencies are
 * declared by class rather than by task instance.
 */
public interface ITask {

    /**
     * 返回当前任务的task 将在哪个线程执行
     */
    Executor runOn();//返回当前任务的task 将在哪个线程执行


    /**
     * 当前task是否需要被等待
     */
    boolean needWait();


    /**
     * 当前task是否需要回调 call
     */
    boolean needCall();


    /**
     * call 的回调
     * @param mTaskCallBack
     */
    void setTaskCallBack(TaskCallBack mTaskCallBack);

    /**
     * @return
     * 返回当前任务需要在哪些任务之后执行
     */
    List<Class<? extends Task>> dependsOn();



    /**
     * 当前task的优先级
     */
    int priority();


    /**
     * 该task是否只在主进程中执行
     */
   boolean onlyInMainProcess();

    /**
     * 该task是否在主线程执行
     */
    boolean runOnMainThread();

    /**
     * 运行task
     */
    void run();

    /**
     * 获取task的尾巴
     */
    Runnable getTailRunnable();

}
