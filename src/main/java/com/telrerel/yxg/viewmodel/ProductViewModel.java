/*
 * Loads the product list for a product line, customer phone and service code. It flattens every
 * product's packages into one list, stamping each package with its product's id, and publishes
 * that list through a lazily created LiveData. Replies with codes other than 1000, 2004 and 4001
 * are ignored. Server errors and failures show a toast and dismiss the loading dialog.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.module.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class ProductViewModel extends ViewModel {

    public MutableLiveData<List<PackagesBean>> packages;

    /**
     * Reused across loads: it is cleared and refilled each time, and the same list object is set
     * on the LiveData.
     */
    private List<PackagesBean> packageList = new ArrayList<>();

    public void loadProducts(String product_line, String customer_phone, String code) {
        // All three inputs are required; if any is empty nothing is sent and the loading dialog is
        // left as it is.
        if (CollectionUtils.isEmpty(product_line) || CollectionUtils.isEmpty(customer_phone) || CollectionUtils.isEmpty(code)) {
            return;
        }
        HttpRequest.builder().url("/apiv2/product/list")
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String errmsg) {
                        ToastUtils.showToast(errmsg);
                        LoadingDialog.dismiss();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showToast("数据获取失败，请返回重试");
                        LoadingDialog.dismiss();
                    }
                })
                .param("product_line", product_line)
                .param("customer_phone", customer_phone)
                .param("service_code", code) // 服务码
                .param("type", 20)
                .build()
                .post()
                .execute(new SuccessCallback<Result<List<ProductBean>>>() {
                    @Override
                    public void success(Result<List<ProductBean>> result) {
                        // Only codes 1000, 2004 and 4001 go on to updatePackages. For example,
                        // code 2004 still publishes its data, even if that is an empty list, while
                        // any other code leaves the current packages in place.
                        if (result.getCode() != 1000 && result.getCode() != 2004 && result.getCode() != 4001) {
                            return;
                        }

                        updatePackages(result.getData());
                    }
                });
    }


    private void updatePackages(List<ProductBean> products) {
        // The list is cleared first so packages from an earlier load do not remain; null or empty
        // products therefore publish an empty list.
        packageList.clear();
        if (!CollectionUtils.isEmpty(products)) {
            for (ProductBean productBean : products) {
                if (!CollectionUtils.isEmpty(productBean.getPackages())) {
                    for (PackagesBean packagesBean : productBean.getPackages()) {
                        // Each package gets the id of its parent product, so after flattening a
                        // package from product A still carries A's id.
                        packagesBean.setProduct_id(productBean.getProduct_id());
                        packageList.add(packagesBean);
                    }
                }
            }
        }

        // setValue dispatches to observers even though the same list instance is set each time.
        // Observers therefore hold a list that the next load will clear and refill.
        getPackages().setValue(packageList);
    }

    public MutableLiveData<List<PackagesBean>> getPackages() {
        if (packages == null) {
            packages = new MutableLiveData<>();
        }
        return packages;
    }
}
