/*
 * Fetches the transfer accounts for an order and publishes the list through a LiveData that
 * getTransAccounts creates on first use. An empty order number sends nothing.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BankInfoBean;

import java.util.List;

public class PaymentAccountViewModel extends ViewModel {

    /**
     * Null until getTransAccounts is first called, so observe it through that getter.
     */
    public MutableLiveData<List<BankInfoBean.TransAccountsBean>> transAccounts;

    // 支付账户信息
    public void loadTransAccounts(String orderNo) {
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}/payments/accounts")
                .pathParam("order_no", orderNo)
                .build()
                .get()
                .execute(new SuccessCallback<Result<BankInfoBean>>() {
                    @Override
                    public void success(Result<BankInfoBean> result) {
                        // Only the trans_accounts list from the reply is published; the rest of
                        // the bank info is not kept.
                        getTransAccounts().setValue(result.getData().getTrans_accounts());
                    }
                });
    }

    public MutableLiveData<List<BankInfoBean.TransAccountsBean>> getTransAccounts() {
        if (transAccounts == null) {
            transAccounts = new MutableLiveData<>();
        }
        return transAccounts;
    }
}
