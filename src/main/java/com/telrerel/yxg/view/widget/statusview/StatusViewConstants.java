/*
 * Integer codes for the states a status view can show; the values are distinct but have gaps (5
 * and 10 to 15 are unused), so compare against the constants rather than by range.
 */
package com.telrerel.yxg.view.widget.statusview;

/**
 * <p>描述：</p>
 * 刷新界面静态变量
 */

public class StatusViewConstants {
    public final static int LOADING = 1;
    public final static int NET_ERROR = 2;
    public final static int DATA_EMPTY = 3;
    public final static int SUCCESS = 4;

    public final static int NO_FILE = 6;
    public final static int NO_TASK = 7;
    public final static int NO_MSG = 8;
    public final static int NO_NET = 9;
    public final static int NO_AUTHORITY = 16;


}
