/*
 * Loads today's live talk-show list for the current user and passes it to a TodayLiveCallback,
 * together with whether the load was a refresh. The StatusViewManager given on each call is
 * attached to the request. The isRefresh flag is captured by the success handler, so the callback
 * can tell a refresh from another load of the same list.
 */
package com.telrerel.yxg.f.live;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.TodayLiveCallback;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;

public class TodayLiveApi {

    private TodayLiveCallback listener;

    private Context context;

    public TodayLiveApi(Context c, TodayLiveCallback listener) {
        this.context = c;
        this.listener = listener;
    }

    public void loadTodayLiveList(boolean isRefresh, StatusViewManager statusViewManager, LifecycleOwner context) {
        HttpRequest.builder()
                .url( "/api/v2/yxg/client/live/today-list")
                .param("xueguan_code", (Object) UserConfig.getInstance().getXueGuanCode())
                .lifecycle(context)
                .statusView(statusViewManager)
                .failureCallback(new FailureCallback() {
                    // Failures are ignored here, so the callback is not invoked when the request
                    // fails.
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleTodayLiveList((LiveListEntity) obj);
                    }

                    public void handleTodayLiveList(LiveListEntity item) {
                        // Each level of the response, data and then its talkshow_list, is
                        // null-checked, so a response without a list produces no callback rather
                        // than an exception.
                        if (null != listener && null != item.getData() && null != item.getData().getTalkshow_list())
                            listener.getTodayAllListResult(item.getData().getTalkshow_list(), isRefresh);
                    }
                });
    }

}
