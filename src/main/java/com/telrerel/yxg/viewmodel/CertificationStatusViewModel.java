/*
 * Asks the server for the current user's certification status, with the request tied to the given
 * lifecycle owner. It copies the returned auth value into the saved user, then tells the callback
 * whether that value equals 1, along with the ext data. Nothing is requested when no user is
 * stored or the user has no mobile number.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.CertificationCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CheckCertificationBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.user.UserConfig;

public class CertificationStatusViewModel extends ViewModel {

    private CertificationCallback callback;

    public CertificationStatusViewModel(CertificationCallback callback) {
        this.callback = callback;
    }

    public void checkCertification(LifecycleOwner lifecycleOwner) {
        if(UserConfig.getInstance().getUser() ==null || CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getMobile())){
            return;
        }
        HttpRequest.builder().url("/api/v2/uc/cer/status")
                .lifecycle(lifecycleOwner)
                .build()
                .get()
                .execute(new SuccessCallback<Result<CheckCertificationBean>>() {
                    @Override
                    public void success(Result<CheckCertificationBean> result) {
                        // A reply without data ends here, so neither the stored user nor the
                        // callback is updated.
                        if(result.getData()==null){
                            return;
                        }

                        // The user is read again from UserConfig rather than captured earlier, so
                        // the value saved is whatever UserConfig holds when the reply arrives.
                        if(UserConfig.getInstance().getUser()!=null){
                            UserBean bean;
                            bean = UserConfig.getInstance().getUser();
                            bean.setCertification(result.getData().getAuth());
                            UserConfig.getInstance().saveUser(bean);
                        }

                        if(callback!=null){
                            // Only an auth value of exactly 1 counts as certified; for example, 0
                            // or 2 both give false.
                            callback.certification(result.getData().getAuth()==1,result.getData().getExt());
                        }
                    }
                });
    }


}
