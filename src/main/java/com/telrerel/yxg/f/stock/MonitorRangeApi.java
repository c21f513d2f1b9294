/*
 * Requests per-sector range data for the monitor view and returns it to a MonitorRangeCallback,
 * together with two caller-supplied indices. The class holds no state: the callback and all query
 * values arrive on each call and are packed into a StockSelectionRecordRequest sent as a POST
 * body. The response is cast to MonitorRangeZoneBean. Failures and server errors only dismiss the
 * global LoadingDialog, while the success path does not touch the dialog here.
 */
package com.telrerel.yxg.f.stock;

import androidx.fragment.app.FragmentActivity;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.MonitorRangeCallback;
import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;
import com.telrerel.yxg.module.form.StockSelectionRecordRequest;

import java.util.ArrayList;
import java.util.List;

public class MonitorRangeApi {

    //区间动态数据
    public void loadMonitorRangeZones(FragmentActivity context,int blockId,String date, String mode, String period, String time,
                                      List<String> rotateCodes, String strategyCode,MonitorRangeCallback callback,int oldIndex,int newIndex) {
        List<String> sectorCodes = new ArrayList<>();
        StockSelectionRecordRequest request = new StockSelectionRecordRequest();
        request.setBlockId(blockId);
        request.setDate(date);
        // Fixed query settings: fq "re", ST stocks excluded, standby included, and the first page
        // of at most 300 rows.
        request.setFq("re");
        request.setIncludeSt(false);
        request.setIncludeStandby(true);
        request.setLimit(300);
        request.setPageIndex(1);
        request.setRotateCodes(rotateCodes);
        request.setSectorCodes(sectorCodes);
        if (!CollectionUtils.isEmpty(sectorCodes)) {
            request.setSortFields(sectorCodes);
        }
        request.setMode(mode);
        request.setPeriod(period);
        request.setTime(time);
        request.setStrategyCode(strategyCode);

        HttpRequest.builder()
                .url("/api/v2/sc/assess/sectors")
                .body(request)
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LoadingDialog.dismiss();
                    }
                })
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        LoadingDialog.dismiss();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleMonitorRangeZones((MonitorRangeZoneBean) obj);
                    }

                    public void handleMonitorRangeZones(MonitorRangeZoneBean item) {
                        // oldIndex and newIndex are not sent to the server; they are captured from
                        // the call and passed straight back with the response.
                        if(null != callback)callback.setMonitorRangZoneData(item ,oldIndex,newIndex);
                    }
                });
    }

}
