/*
 * Read-only pair of a task name and a boolean finish value, which is false by default.
 */
package com.telrerel.yxg.module.bean;

/**
 * H5 任务完成状态
 */
public class TaskStatusBean {

    private String taskName;
    private boolean finish;

    public String getTaskName() {
        return taskName;
    }

    public boolean isFinish() {
        return finish;
    }
}
