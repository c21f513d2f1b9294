/*
 * Fetches the live banner list for the current user and hands it to the BannerCallback given at
 * construction. Each loadBannerList call sends one GET carrying the user's xueguan code. On
 * success, it forwards the response's data list to the callback if one was supplied.
 */
package com.telrerel.yxg.f.live;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.BannerCallback;
import com.telrerel.yxg.module.bean.BannerListEntity;
import com.telrerel.yxg.user.UserConfig;

public class BannerListApi {

    private BannerCallback callback;

    public BannerListApi(BannerCallback callback) {
        this.callback = callback;
    }

    public void loadBannerList(LifecycleOwner context) {
        HttpRequest.builder()
                .url( "/api/v2/yxg/client/live/list")
                .param("xueguan_code", (Object) UserConfig.getInstance().getXueGuanCode())
                .lifecycle(context)
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object obj) {
                        // The response object is cast to BannerListEntity, and only its data
                        // payload reaches the callback, not the wrapper.
                        handleBannerList((BannerListEntity) obj);
                    }

                    public void handleBannerList(BannerListEntity item) {
                        if (null != callback) callback.onBannerHomeList(item.getData());
                    }
                });
    }

}
