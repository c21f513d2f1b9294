/*
 * Fetches the details of one live talk show by numeric id and delivers them to the
 * LiveInfoCallback held since construction. The GET response is read as a Result wrapping a single
 * talk-show entry. The callback fires only when that result's code is 0.
 */
package com.telrerel.yxg.f.live;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.LiveInfoCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LiveListEntity;

public class LiveInfoApi {

    private LiveInfoCallback callback;

    public LiveInfoApi(LiveInfoCallback callback) {
        this.callback = callback;
    }

    public void loadLiveInfo(int id, LifecycleOwner context) {
        HttpRequest.builder()
                .url( "/api/v2/yxg/client/live/info")
                .param("id", id)
                .lifecycle(context)
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        handleLiveInfo((Result<LiveListEntity.DataBean.TalkshowListBean>) obj);
                    }

                    public void handleLiveInfo(Result<LiveListEntity.DataBean.TalkshowListBean> item) {
                        // A non-zero code drops the response silently, so the callback hears
                        // nothing on a business-level error.
                        if (null != callback && 0 == item.getCode()) {
                            callback.getLiveInfo(item.getData());
                        }
                    }
                });
    }

}
