/*
 * Requests the share QR link once and stores it on the shared UserManager instance instead of in
 * LiveData, so no observer is notified. Callers read UserManager.get().qrShareCodeLink after the
 * request has completed.
 */
package com.telrerel.yxg.viewmodel.share;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.bean.QuickMarkEntity;

/**
 *
 * 获取分享二维码
 *
 */
public class ShareViewModel extends ViewModel {

    /**
     * Takes no arguments and returns nothing; the result shows only as the side effect on
     * UserManager.
     */
    public void getShareQuickMark() {

        HttpClient.Builder()
                .url("/api/v2/uc/share/qr/{code}")
                .path("code", "appreg")
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure only logs, so any link stored earlier stays as it was.
                        ZyLogger.i("getQuickMark() ---> onFailure");
                    }
                })
                .build()
                .get()
                .request(new ISuccess<QuickMarkEntity>() {
                    @Override
                    public void success(QuickMarkEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        // An absent body, absent data or an empty link returns early, leaving the
                        // previously stored link in place rather than clearing it.
                        if (entity.getData() == null || ObjectUtils.isEmpty(entity.getData().getQrLink())) {
                            return;
                        }
                        UserManager.get().qrShareCodeLink = entity.getData().getQrLink();
                    }
                });
    }
}
