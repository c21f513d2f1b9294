/*
 * Requests a product package's details and passes two of its URLs to a DoneUrlCallback.
 * loadProductDetail POSTs package_code, product_id and customer_phone. On success it forwards the
 * package's open_url and detail_url, in that order, to the callback registered through
 * setCallback.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.DoneUrlCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PackagesInfoBean;

public class PackageDetailViewModel extends ViewModel {
    private DoneUrlCallback callback;

    public void setCallback(DoneUrlCallback callback) {
        this.callback = callback;
    }

    public void loadProductDetail(String packageCode, int productId, String customerPhone) {
        // An empty package code or phone stops the request; productId is sent without a check,
        // even when it is 0.
        if (CollectionUtils.isEmpty(packageCode) || CollectionUtils.isEmpty(customerPhone)) {
            return;
        }
        HttpRequest.builder()
                .url("/apiv2/product/detail")
                .param("package_code", packageCode)
                .param("product_id", productId)
                .param("customer_phone", customerPhone)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<PackagesInfoBean>) result);
                    }

                    public void handleResult(Result<PackagesInfoBean> result) {
                        // A missing callback, data or package ends quietly, so doneUrl runs only
                        // when the package object exists; the two URLs inside it may still be
                        // null.
                        if (callback == null || result.getData() == null
                                || result.getData().getPackageX() == null) {
                            return;
                        }
                        callback.doneUrl(result.getData().getPackageX().getOpen_url(), result.getData().getPackageX().getDetail_url());
                    }
                });
    }

}
