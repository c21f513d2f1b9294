/*
 * Filters every log call through one static level and then forwards it to the Logger library. Each
 * method compares getLevel() with a fixed threshold: 1 for verbose, 2 for debug, 3 for info, 4 for
 * warn and json, and 5 for error. The *WithTag variants send output under a tag through Logger.t.
 * The short-named overloads at the end pass straight to debugWithTag or errorWithTag. The level is
 * private, starts at 1 and is not changed anywhere in this class, so every gate passes.
 */
package com.telrerel.lib_common.util.log;

import com.orhanobut.logger.Logger;

/**
 * LogUtils, 日志管理，VERBOSE(1) < DEBUG(2) < INFO(3) < WARN(4) < ERROR(5).
 *
 */
public final class LogUtils {

    // 获取日志等级，不低于该等级的才允许输出
    public static int getLevel() {
        return level;
    }

    // 全局日志输出等级，低于该等级的都不会输出
    private static int level = 1;

    public static void verboseWithTag(String tag, String value) {
        if (getLevel() <= 1) {
            Logger.t(tag).v(value);
        }
    }

    public static void debugWithTag(String tag, Object value) {
        if (getLevel() <= 2) {
            Logger.t(tag).d(value);
        }
    }

    public static void debug(Object value) {
        if (getLevel() <= 2) {
            Logger.d(value);
        }
    }

    public static void infoWithTag(String tag, String value) {
        if (getLevel() <= 3) {
            Logger.t(tag).i(value);
        }
    }

    public static void info(String value) {
        if (getLevel() <= 3) {
            Logger.i(value);
        }
    }

    public static void warnWithTag(String tag, String value) {
        if (getLevel() <= 4) {
            Logger.t(tag).w(value);
        }
    }

    /**
     * JSON output shares the warn gate (4), so it is still printed when the level is raised to 4.
     */
    public static void jsonWithTag(String tag, String value) {
        if (getLevel() <= 4) {
            Logger.t(tag).json(value);
        }
    }

    public static void errorWithTag(String tag, String value) {
        if (getLevel() <= 5) {
            Logger.t(tag).e(value);
        }
    }

    public static void errorWithThrowable(String tag, Throwable e) {
        if (getLevel() <= 5) {
            // The throwable must be non-null, because its message is read before Logger is called.
            Logger.t(tag).e(e, e.getMessage());
        }
    }

    public static void errorWithTagAndThrowable(String tag, String value, Throwable e) {
        if (getLevel() <= 5) {
            Logger.t(tag).e(e, value);
        }
    }

    public static void debug(String tag, Object value) {
        debugWithTag(tag, value);
    }

    public static void error(String tag, String value) {
        errorWithTag(tag, value);
    }

    public static void e(String tag, String value) {
        errorWithTag(tag, value);
    }

    /**
     * Goes through the debug gate, so it prints nothing once the level is above 2.
     */
    public static void log(String tag, String value) {
        debugWithTag(tag, value);
    }

    public static void error(String value) {
        if (getLevel() <= 5) {
            Logger.e(value);
        }
    }

}
