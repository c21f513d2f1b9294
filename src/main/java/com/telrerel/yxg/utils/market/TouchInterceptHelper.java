/*
 * Holds one intercept flag for a single kind of scroll container, chosen by mode, and lets other
 * components flip it with local broadcasts. The constructor registers a receiver for that mode's
 * allow and disallow actions: an allow action sets the flag true and a disallow action sets it
 * false. Owners read the flag with needIntercept() and may also set it directly. The flag starts
 * true, and unregister() must be called when the owner is done, to release the receiver.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.Intent;

import com.telrerel.lib_common.util.log.LogUtils;

/**
 * 手势拦截帮助类
 *
 * 通过本地广播切换当前的拦截状态
 *
 * 注册手势拦截帮助类
 * mHelper = new TouchInterceptHelper(context,mode);
 *
 * 需要时判断当前手势状态
 * if (mHelper != null) {
 *     if (!mHelper.needIntercept()) {
 *         mHelper.setNeedIntercept(true);
 *     }
 * }
 *
 * 处理完毕后需要调用unregister 解除
 *
 * mHelper.unregister()
 */
public class TouchInterceptHelper {

    /**
     * volatile, so writes from the receiver and from setNeedIntercept are visible to readers on
     * any thread.
     */
    private volatile boolean needIntercept = true;
    public static final String DISALLOW_VIEW_PAGER_INTERCEPT = "Disallow ViewPager Intercept";
    public static final String ALLOW_VIEW_PAGER_INTERCEPT = "Allow ViewPager Intercept";

    public static final String DISALLOW_SCROLL_VIEW_INTERCEPT = "Disallow ScrollView Intercept";
    public static final String ALLOW_SCROLL_VIEW_INTERCEPT = "Allow ScrollView Intercept";

    public static final String DISALLOW_SWIPE_REFRESH_INTERCEPT = "Disallow SwipeRefresh Intercept";
    public static final String ALLOW_SWIPE_REFRESH_INTERCEPT = "Allow SwipeRefresh Intercept";

    /**
     * Mode values; each one selects one allow and disallow pair of actions above.
     */
    public static final int VIEW_PAGER = 0;
    public static final int SCROLL_VIEW = 1;
    public static final int SWIPE_REFRESH = 2;

    private BroadcastRegister mRegister;
    private int interceptMode;

    public TouchInterceptHelper(Context context, int mode) {
        this.interceptMode = mode;
        // The receiver checks the mode again, so only the actions that match interceptMode change
        // the flag. Only the VIEW_PAGER branch logs the new value.
        mRegister = BroadcastRegister.registerLocal(context, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (interceptMode == VIEW_PAGER) {
                    if (DISALLOW_VIEW_PAGER_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = false;
                    } else if (ALLOW_VIEW_PAGER_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = true;
                    }
                    LogUtils.debugWithTag("SQC-VIEW_PAGER", (Object) ("接收到广播，needIntercept:" + needIntercept));
                } else if (SCROLL_VIEW == interceptMode) {
                    if (DISALLOW_SCROLL_VIEW_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = false;
                    } else if (ALLOW_SCROLL_VIEW_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = true;
                    }
                } else if (SWIPE_REFRESH == interceptMode) {
                    if (DISALLOW_SWIPE_REFRESH_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = false;
                    } else if (ALLOW_SWIPE_REFRESH_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = true;
                    }
                }
            }
        },getActions(mode));
    }

    /**
     * An unknown mode still registers the ViewPager actions, but the receiver matches none of its
     * branches, so the flag then changes only through setNeedIntercept.
     */
    private String[] getActions(int mode) {
        if (mode == VIEW_PAGER) {
            return new String[]{ALLOW_VIEW_PAGER_INTERCEPT,DISALLOW_VIEW_PAGER_INTERCEPT};
        } else if (SCROLL_VIEW == mode) {
            return new String[]{ALLOW_SCROLL_VIEW_INTERCEPT,DISALLOW_SCROLL_VIEW_INTERCEPT};
        }else if (SWIPE_REFRESH == mode) {
            return new String[]{ALLOW_SWIPE_REFRESH_INTERCEPT,DISALLOW_SWIPE_REFRESH_INTERCEPT};
        }
        return new String[]{ALLOW_VIEW_PAGER_INTERCEPT,DISALLOW_VIEW_PAGER_INTERCEPT};
    }

    public boolean needIntercept() {
        return needIntercept;
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    /**
     * Releases the local receiver; the flag keeps its last value afterwards.
     */
    public void unregister() {
        mRegister.unregisterLocal();
    }

}
