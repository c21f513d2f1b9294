/*
 * Builds a person card request from whichever identifiers are present and posts it to the card
 * endpoint. The data of a successful reply is published through a lazily created LiveData that the
 * UI observes. The short overload passes null for code and qyUserId, so it can set only openId,
 * fromAgent and ziyuanId.
 */
package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.form.PersonCardInfoForm;

public class PersonInfoModel extends ViewModel {

    private MutableLiveData<PersonCardInfoHBean> personCardInfoLiveData;

    public void getPersonCardInfo(String openId,String fromAgent,String ziyuanId){
        getPersonCardInfo(null,openId,null,fromAgent,ziyuanId);
    }

    public void getPersonCardInfo(String code,String openId,String qyUserId,String fromAgent,String ziyuanId){

        PersonCardInfoForm personCardInfoForm = new PersonCardInfoForm();
        // The code is set even when it is null. The other four fields are set only when non-empty,
        // so an empty string leaves that field unset instead of sending it.
        personCardInfoForm.setCustomerCode(code);

        if(!StringUtils.isEmpty(qyUserId)){
            personCardInfoForm.setQyUserId(qyUserId);
        }

        if(!StringUtils.isEmpty(ziyuanId)){
            personCardInfoForm.setZiyuanId(ziyuanId);
        }

        if(!StringUtils.isEmpty(openId)){
            personCardInfoForm.setOpenId(openId);
        }

        if(!StringUtils.isEmpty(fromAgent)){
            // fromAgent is carried in the form's salesQyUserId field.
            personCardInfoForm.setSalesQyUserId(fromAgent);
        }

        HttpClient.Builder().url("/api/v2/uc/person/card")
                .requestBody(personCardInfoForm)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build()
                .post()
                .request(new ISuccess<Result<PersonCardInfoHBean>>() {
                    @Override
                    public void success(Result<PersonCardInfoHBean> result) {
                        // This goes through the getter rather than the field, so the reply is
                        // published even if nobody requested the LiveData before the request.
                        getPersonCardInfoLiveData().setValue(result.getData());
                    }
                });
    }



    public MutableLiveData<PersonCardInfoHBean> getPersonCardInfoLiveData() {
        if (personCardInfoLiveData == null) {
            personCardInfoLiveData = new MutableLiveData<>();
        }
        return personCardInfoLiveData;
    }

}
