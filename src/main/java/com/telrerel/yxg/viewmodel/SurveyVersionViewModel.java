/*
 * Fetches the current survey template for the default product line. When a user is stored, it
 * saves the template id as that user's survey version, then publishes the whole reply data through
 * a lazily created LiveData.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SurveyVersionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.user.UserConfig;

/**
 * 获取问卷版本号
 */
public class SurveyVersionViewModel extends ViewModel {

    public MutableLiveData<SurveyVersionBean> surveyVersion;

    public void loadSurveyVersion() {
        // product_line is fixed to default, so every call asks for the same template.
        HttpRequest.builder().url("/api/v1/client/surveys")
                .param("product_line", "default")
                .build()
                .get()
                .execute(new SuccessCallback<Result<SurveyVersionBean>>() {
                    @Override
                    public void success(Result<SurveyVersionBean> result) {
                        // The user is saved before the LiveData is set, so observers that read
                        // UserConfig already see the new version.
                        if(UserConfig.getInstance().getUser()!=null){
                            UserBean bean;
                            bean = UserConfig.getInstance().getUser();
                            bean.setSurveyVerson(result.getData().getSurvey_template_id());
                            UserConfig.getInstance().saveUser(bean);
                        }

                        getSurveyVersion().setValue(result.getData());
                    }
                });
    }

    /**
     * Returns one LiveData per ViewModel, created on the first call.
     */
    public MutableLiveData<SurveyVersionBean> getSurveyVersion() {
        if (surveyVersion == null) {
            surveyVersion = new MutableLiveData<>();
        }
        return surveyVersion;
    }
}
