/*
 * Fetches the user's address list with a GET request. On success it first stores the list in the
 * shared AddressDataUtil singleton and then hands the same list to the callback given at
 * construction.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.AddressCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.utils.AddressDataUtil;

import java.util.List;

public class AddressViewModel extends ViewModel {

    private AddressCallback callback;

    public AddressViewModel(AddressCallback callback) {
        this.callback = callback;
    }

    // 查询地址
    public void loadAddresses() {
        HttpRequest.builder().url("/apiv2/ca/address")
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<AddressBean>>>() {
                    @Override
                    public void success(Result<List<AddressBean>> result) {
                        // The cache is written even when callback is null, so the stored list is
                        // refreshed whether or not a screen is listening. Because it comes first,
                        // callback code can already read the new list from the singleton.
                        AddressDataUtil.getInstance().setAddressList(result.getData());

                        if(callback!=null) {
                            callback.setAddressList(result.getData());
                        }
                    }
                });
    }

}
