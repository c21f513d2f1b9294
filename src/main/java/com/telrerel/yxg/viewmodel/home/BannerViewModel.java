/*
 * Requests the ad banners for one location code, which is substituted into the URL path, and
 * returns a new LiveData that the response fills later.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.user.UserConfig;

import java.util.List;

public class BannerViewModel extends ViewModel {

    /**
     * Each call makes its own LiveData, so observers must subscribe to the one returned. Its value
     * stays unset until the request succeeds, and a later call never updates a LiveData returned
     * earlier.
     */
    public LiveData<List<BannerBean>> loadBanners(String locationCode) {
        MutableLiveData<List<BannerBean>> banners = new MutableLiveData<>();
        HttpRequest.builder()
                .url("/api/v2/yxg/client/ad/{locationCode}")
                .pathParam("locationCode", locationCode)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<BannerBean>>>() {
                    @Override
                    public void success(Result<List<BannerBean>> result) {
                        if(banners != null){
                            banners.setValue(result.getData());
                        }
                    }
                });
        return banners;
    }
}
