/*
 * Fetches the banners for one page location by filling the {locationCode} placeholder in the URL
 * through path(). Each call returns its own LiveData, which receives the list once the response
 * arrives.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BannerBean;

import java.util.List;

public class AdViewModel extends ViewModel {

    /**
     * 广告数据请求
     *
     * @param locationCode 广告显示页面编号
     * @return adLiveData
     */
    public LiveData<List<BannerBean>> getBannerInfo(String locationCode) {
        // A new holder is made on every call, so callers must observe the returned object. Two
        // calls with the same code do not share a result.
        MutableLiveData<List<BannerBean>> adLiveData = new MutableLiveData<>();
        String url = "/api/v2/yxg/client/ad/{locationCode}";
        HttpClient.Builder()
                .url(url)
                .path("locationCode", locationCode)
                .params("xueguan_code", UserManager.get().getXueGuanCode())
                .build()
                .get()
                .request(new ISuccess<Result<List<BannerBean>>>() {
                    @Override
                    public void success(Result<List<BannerBean>> entity) {
                        if (adLiveData != null) {
                            // The payload is set even when it is null, so observers must handle a
                            // null list.
                            adLiveData.setValue(entity.getData());
                        }

                    }
                });
        // Returned at once, before the request finishes, and it stays empty until success fires.
        return adLiveData;
    }

}
