/*
 * Passes monitor range zone data plus an integer type and position.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;

public interface MonitorRangeCallback {
    void setMonitorRangZoneData(MonitorRangeZoneBean monitorProBean, int type, int position);
}
