/*
 * Requests a share QR record and, when the answer carries a non-empty QR link, stores that link in
 * the cachedToken field of the UserConfig singleton, where any later reader of that field sees it.
 * The view model holds no state of its own and exposes no LiveData, so that side effect is its
 * only output; a failure is only logged.
 */
package com.telrerel.yxg.quickmark;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.QuickMarkEntity;
import com.telrerel.yxg.user.UserConfig;

public class QuickMarkViewModel extends ViewModel {
    public void fetchQuickMark() {
        // The code parameter is fixed, so every call sends the same request.
        HttpRequest.builder().api("/api/v2/uc/share/qr")
                .param("code", "yxg")
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.info("getQuickMark() ---> onFailure");
                    }
                })
                .build().get().success(new SuccessCallback<QuickMarkEntity>() {
                    @Override
                    public void success(QuickMarkEntity quickMarkEntity) {
                        if (quickMarkEntity == null) {
                            return;
                        }
                        if (quickMarkEntity.getData() != null) {
                            if (!StringUtils.isEmpty(quickMarkEntity.getData().getQrLink())) {
                                UserConfig.getInstance().cachedToken = quickMarkEntity.getData().getQrLink();
                            }
                        }
                    }
                });
    }
}
