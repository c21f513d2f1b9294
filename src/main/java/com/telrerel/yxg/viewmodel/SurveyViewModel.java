/*
 * Handles survey screens: listing a phone number's surveys for a template, loading a template's
 * questions and submitting answers. The list goes to a callback set through setCallback. Questions
 * and the submit result go to separate lazily created LiveData. Loading questions and submitting
 * both use the /apiv2/survey/add path, told apart by GET and POST. Submitting needs a stored user,
 * whose mobile is sent as the phone number, and sends the answers as one JSON string.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.SurveyListCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SurveyContentBean;
import com.telrerel.yxg.module.bean.SurveyFormBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.List;

public class SurveyViewModel extends ViewModel {

    /**
     * Used only by loadSurveyList; while it is null the list reply is dropped.
     */
    private SurveyListCallback callback;
    public MutableLiveData<List<SurveyContentBean.QuestionsBean>> questions;
    public MutableLiveData<SurveyResultBean> surveyResult;

    public void setCallback(SurveyListCallback callback) {
        this.callback = callback;
    }

    // 查询问卷列表
    public void loadSurveyList(String phone, int templateId, LifecycleOwner lifecycleOwner) {
        // The request is tied to the passed lifecycle owner; phone and templateId are sent without
        // checks.
        HttpRequest.builder().url("/apiv2/survey/list")
                .lifecycle(lifecycleOwner)
                .param("phone_number", phone)
                .param("template_id", templateId)
                .build()
                .post()
                .execute(new SuccessCallback<Result<List<SurveyResultBean>>>() {
                    @Override
                    public void success(Result<List<SurveyResultBean>> result) {
                        if (callback != null) {
                            callback.getSurveyListData(result.getData());
                        }
                    }
                });
    }

    // 查询问卷问题
    public void loadQuestions(Integer template_id) {
        // A GET on the same path that submitSurvey posts to returns the template's questions.
        HttpRequest.builder().url("/apiv2/survey/add")
                .param("template_id", template_id)
                .build()
                .get()
                .execute(new SuccessCallback<Result<SurveyContentBean>>() {
                    @Override
                    public void success(Result<SurveyContentBean> result) {
                        // Only the questions list from the survey content is published.
                        getQuestions2().setValue(result.getData().getQuestions());
                    }
                });
    }

    /**
     * Getter for questions that creates it on the first call, so observe questions through this
     * method.
     */
    public MutableLiveData<List<SurveyContentBean.QuestionsBean>> getQuestions2() {
        if (questions == null) {
            questions = new MutableLiveData<>();
        }
        return questions;
    }

    // 提交问卷
    public void submitSurvey(int templateId, List<SurveyFormBean> list, StatusViewManager loadingView) {
        // Without a stored user nothing is sent, since that user's mobile supplies phone_number.
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        // The whole answer list is serialized into one JSON string sent in the survey field, not
        // as separate parameters.
        String surveyString = GsonUtil.getInstance().toJson(list);

        HttpRequest.builder().url("/apiv2/survey/add")
                .param("phone_number", UserConfig.getInstance().getUser().getMobile())
                .param("template_id", templateId)
                .param("survey", surveyString)
                .statusView(loadingView)
                .build()
                .post()
                .execute(new SuccessCallback<Result<SurveyResultBean>>() {
                    @Override
                    public void success(Result<SurveyResultBean> result) {
                        getSurveyResult().setValue(result.getData());
                    }
                });
    }

    /**
     * Creates surveyResult on the first call and returns the same instance afterwards.
     */
    public MutableLiveData<SurveyResultBean> getSurveyResult() {
        if (surveyResult == null) {
            surveyResult = new MutableLiveData<>();
        }
        return surveyResult;
    }

}
