/*
 * Keeps at most one live background thread per helper. Every method locks on the helper, so start,
 * get and quit from different threads cannot interleave.
 */
package com.telrerel.yxg.utils.market;

/**
 * 管理一条命名的后台线程：启动（已在运行则不重复）、取得和退出
 */
public class HandlerThreadHelper {

    private final String name;
    private HandlerThread handlerThread;

    public HandlerThreadHelper(String name) {
        this.name = name;
    }

    public synchronized void startHandlerThread() {
        // A thread that has quit or died is replaced under the same name; a live one is kept.
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread(name);
            handlerThread.start();
        }
    }

    public synchronized HandlerThread getHandlerThread() {
        return handlerThread;
    }

    public synchronized void quit() {
        if (handlerThread != null) {
            // quitSafely lets messages already due still run. Clearing the field makes
            // getHandlerThread return null until the next start.
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }
}
