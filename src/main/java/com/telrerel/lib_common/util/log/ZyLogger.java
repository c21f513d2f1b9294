/*
 * Filters log calls by a static level threshold and forwards those that pass to the Logger
 * library, adding a tag when one is given. Each method compares the current level with its own
 * constant and logs only if the level is at or below it, so raising the level silences the lower
 * methods first.
 */
package com.telrerel.lib_common.util.log;

import com.orhanobut.logger.Logger;

/**
 * dec:日志管理类
 */
public final class ZyLogger {
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;
    public static final int NOTHING = 6;

    /**
     * Threshold read by every method; at VERBOSE (1) every call passes, while at NOTHING (6) every
     * check fails, since no method's constant is above 5.
     */
    private static int LEVEL = VERBOSE;

    /**
     * 获取当前日志等级
     */
    public static int getLevel() {
        return LEVEL;
    }


    public static void v(String tag, String message) {
        if (getLevel() <= VERBOSE) {
            Logger.t(tag).v(message);
        }
    }

    public static void v(String message) {
        if (getLevel() <= VERBOSE) {
            Logger.v(message);
        }
    }

    public static void d(String tag, Object object) {
        if (getLevel() <= DEBUG) {
            Logger.t(tag).d(object);
        }
    }

    public static void d(Object object) {
        if (getLevel() <= DEBUG) {
            Logger.d(object);
        }
    }

    public static void i(String tag, String message) {
        if (getLevel() <= INFO) {
            Logger.t(tag).i(message);
        }
    }

    public static void i(String message) {
        if (getLevel() <= INFO) {
            Logger.i(message);
        }
    }

    public static void w(String tag, String message) {
        if (getLevel() <= WARN) {
            Logger.t(tag).w(message);
        }
    }

    /**
     * JSON output uses the WARN threshold, so it stops once the level is raised to ERROR.
     */
    public static void json(String tag, String json) {
        if (getLevel() <= WARN) {
            Logger.t(tag).json(json);
        }
    }

    public static void e(String tag, String message) {
        if (getLevel() <= ERROR) {
            Logger.t(tag).e(message);
        }
    }

    /**
     * The throwable's own message becomes the log text.
     */
    public static void e(String tag, Throwable throwable) {
        if (getLevel() <= ERROR) {
            Logger.t(tag).e(throwable, throwable.getMessage());
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (getLevel() <= ERROR) {
            Logger.t(tag).e(throwable, message);
        }
    }

    public static void e(String message) {
        if (getLevel() <= ERROR) {
            Logger.e(message);
        }
    }

    /**
     * Logs at error priority and shares the ERROR threshold.
     */
    public static void wtf(String tag, String message) {
        if (getLevel() <= ERROR) {
            Logger.t(tag).e(message);
        }
    }

}
