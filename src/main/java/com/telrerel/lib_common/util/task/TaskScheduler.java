/*
 * Runs added startup tasks in dependency order when start is called. start drops tasks that are
 * not for this process, sorts the rest so each comes after the tasks it depends on, and gives
 * every task a one-shot latch keyed by its class. Each task waits on its dependencies' latches,
 * runs, then releases its own latch. init must come before getInstance, and addTask must come
 * before start, which empties the list afterwards.
 */
package com.telrerel.lib_common.util.task;

import android.content.Context;
import android.os.Process;

import com.telrerel.lib_common.util.android.ProcessUtils;
import com.telrerel.lib_common.util.launchstarter.task.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 启动任务调度：按 dependsOn 的顺序执行已添加的任务。主线程任务在 start() 的线程依次执行，
 * 其余任务交给各自的 runOn() 线程池，先等它依赖的任务结束；needWait 的任务由 start() 等待结束（最多 10 秒）。
 */
public class TaskScheduler {

    private static final long WAIT_TIMEOUT_SECONDS = 10;
    /**
     * volatile, so a scheduler set by init on one thread is seen by getInstance on another; each
     * call to init replaces the previous instance.
     */
    private static volatile TaskScheduler instance;

    private final Context context;
    private final List<Task> tasks = new ArrayList<>();

    private TaskScheduler(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new TaskScheduler(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }

    /**
     * 需先调用 init
     */
    public static TaskScheduler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TaskScheduler.init must be called first");
        }
        return instance;
    }

    public TaskScheduler addTask(Task task) {
        if (task != null) {
            tasks.add(task);
        }
        return this;
    }

    public void start() {
        // Compares the package name with the process name that ProcessUtils reports; a mismatch
        // means this is a secondary process.
        boolean mainProcess = context.getPackageName().equals(ProcessUtils.findRunningProcessName(context));
        List<Task> sorted = sort(mainProcess);
        tasks.clear();
        HashMap<Class<?>, CountDownLatch> finished = new HashMap<>();
        for (Task task : sorted) {
            finished.put(task.getClass(), new CountDownLatch(1));
        }
        List<CountDownLatch> waits = new ArrayList<>();
        for (Task task : sorted) {
            List<CountDownLatch> before = new ArrayList<>();
            if (task.dependsOn() != null) {
                for (Class<? extends Task> dependency : task.dependsOn()) {
                    // Dependencies that were filtered out or never added have no latch, so they
                    // are not waited for.
                    if (finished.containsKey(dependency)) {
                        before.add(finished.get(dependency));
                    }
                }
            }
            CountDownLatch done = finished.get(task.getClass());
            if (task.needWait()) {
                waits.add(done);
            }
            if (task.runOnMainThread()) {
                // Main-thread tasks run inline on the thread that called start, which blocks while
                // their dependencies finish.
                await(before);
                execute(task, done);
            } else {
                task.runOn().execute(() -> {
                    // The pool thread keeps this priority for whatever it runs afterwards.
                    Process.setThreadPriority(task.priority());
                    await(before);
                    execute(task, done);
                });
            }
        }
        // Each latch gets its own 10-second limit; when one times out, start moves on to wait for
        // the next.
        await(waits);
    }

    private void execute(Task task, CountDownLatch done) {
        try {
            task.run();
            // The callback runs only when needCall is true and a callback was set; the tail
            // runnable runs last.
            if (task.needCall() && task.getTaskCallBack() != null) {
                task.getTaskCallBack().call();
            }
            if (task.getTailRunnable() != null) {
                task.getTailRunnable().run();
            }
        } finally {
            // Counting down in finally releases dependent tasks even when run throws; the
            // exception still propagates, and the callback and tail runnable are skipped.
            done.countDown();
        }
    }

    /**
     * 依赖在前的顺序；非主进程时跳过 onlyInMainProcess 的任务
     */
    private List<Task> sort(boolean mainProcess) {
        List<Task> result = new ArrayList<>();
        List<Task> pending = new ArrayList<>();
        for (Task task : tasks) {
            if (mainProcess || !task.onlyInMainProcess()) {
                pending.add(task);
            }
        }
        // Each round takes the first pending task that has no dependency still pending. For
        // example, if A is added before B and A depends on B, round one picks B and round two
        // picks A.
        while (!pending.isEmpty()) {
            Task next = null;
            for (Task task : pending) {
                if (dependenciesPlaced(task, pending)) {
                    next = task;
                    break;
                }
            }
            if (next == null) {
                // No task can be placed only when all remaining tasks depend on one another in a
                // loop.
                throw new IllegalStateException("startup tasks depend on each other in a cycle");
            }
            pending.remove(next);
            result.add(next);
        }
        return result;
    }

    private static boolean dependenciesPlaced(Task task, List<Task> pending) {
        if (task.dependsOn() == null) return true;
        for (Task other : pending) {
            // Matches exact classes only; skipping the task itself means a self-dependency never
            // blocks it.
            if (other != task && task.dependsOn().contains(other.getClass())) {
                return false;
            }
        }
        return true;
    }

    private static void await(List<CountDownLatch> latches) {
        for (CountDownLatch latch : latches) {
            try {
                latch.await(WAIT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting on the remaining latches.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
