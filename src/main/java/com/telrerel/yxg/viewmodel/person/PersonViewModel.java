/*
 * Holds the personal-center operations: password change, nickname and icon update, upload token
 * fetch, paged study history, binding by code, and logout. Each method builds a form or query,
 * sends it through HttpClient and pushes the reply data into its own LiveData. Apart from the
 * upload token and logout, a reply is written only when the matching field already exists. Those
 * fields are created only by their getters, so a screen must fetch the LiveData before it calls
 * the action. Logout returns a fresh LiveData on each call instead.
 */
package com.telrerel.yxg.viewmodel.person;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.lib_network.client.IStatusView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.BaseApiForm;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BindXueGuanBean;
import com.telrerel.yxg.module.bean.QiniuUpForm;
import com.telrerel.yxg.module.bean.StudyHistoryBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.stock.QiniuToken;
import com.telrerel.yxg.module.form.ChangePasswordForm;
import com.telrerel.yxg.module.form.ChangePersonInfoForm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 个人中心的ViewModel
 */
public class PersonViewModel extends ViewModel {
    /**
     * Filled with the updated user that changeNickName gets back.
     */
    private MutableLiveData<UserBean> changeNameLiveData;//修改nickname
    private MutableLiveData<QiniuToken> qiniuTokenMutableLiveData;//七牛token
    private MutableLiveData<List<StudyHistoryBean>> studyHistoryLiveData;
    /**
     * Fed by changePassword and exposed through getRegisterLiveData.
     */
    private MutableLiveData<Boolean> changePasswordLiveData;
    private MutableLiveData<BindXueGuanBean> bindXueGuanLiveData;

    /**
     * Lazily creates and returns the field that changePassword reports its Boolean result into.
     * This is the only getter for that field.
     */
    public LiveData<Boolean> getRegisterLiveData() {

        if(changePasswordLiveData == null){
            changePasswordLiveData = new MutableLiveData<>();
        }

        return changePasswordLiveData;
    }

    /**
     * Unlike the other getters, this returns MutableLiveData, so callers can also set the value.
     */
    public MutableLiveData<QiniuToken> getQiniuTokenMutableLiveData() {
        if(qiniuTokenMutableLiveData == null){
            qiniuTokenMutableLiveData  =  new MutableLiveData<>();
        }
        return qiniuTokenMutableLiveData;
    }

    public LiveData<UserBean> getChangeNameLiveData() {
        if (changeNameLiveData == null) {
            changeNameLiveData = new MutableLiveData<>();
        }
        return changeNameLiveData;
    }

    public LiveData<List<StudyHistoryBean>> getStudyHistoryLiveData() {

        if (studyHistoryLiveData == null) {
            studyHistoryLiveData = new MutableLiveData<>();
        }
        return studyHistoryLiveData;
    }


    public LiveData<BindXueGuanBean> getBindXueGuanLiveData() {
        if(bindXueGuanLiveData == null){
            bindXueGuanLiveData = new MutableLiveData<>();
        }
        return bindXueGuanLiveData;
    }

    /**
     * 提交修改密码
     */
    public void changePassword(String username, String code, String smsToken, String passwords){
        ChangePasswordForm changePasswordForm = new ChangePasswordForm();
        changePasswordForm.setPasswd(passwords);
        changePasswordForm.setMobile(username);
        changePasswordForm.setSmsCode(code);
        changePasswordForm.setSmsToken(smsToken);
        HttpClient.Builder().url("/api/v2/uc/person/passwd")
                    .requestBody(changePasswordForm)
                    .build()
                    .post()
                    .request(new ISuccess<Result<Boolean>>() {
                        @Override
                        public void success(Result<Boolean> result) {
                            // The success toast is shown whenever the success callback runs, even
                            // if nobody holds the result LiveData.
                            ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_persion_updata_pwd_success_tips));
                            if (changePasswordLiveData != null) {
                                changePasswordLiveData.setValue(result.getData());
                            }
                        }
                    });

    }


    /**
     * 改变nickname
     */
    public void changeNickName(String nickname, String icon, ContextThemeWrapper contextThemeWrapper) {
        ChangePersonInfoForm changePersonInfoForm = new ChangePersonInfoForm();
        changePersonInfoForm.setNickname(nickname);
        changePersonInfoForm.setIconurl(icon);
        HttpClient.Builder()
                .url("/api/v2/uc/person/info")
                .requestBody(changePersonInfoForm)
                .build()
                .post()
                .request(new ISuccess<Result<UserBean>>() {
                    @Override
                    public void success(Result<UserBean> result) {
                        // The reply is dropped unless getChangeNameLiveData was called first,
                        // because only that getter creates the field.
                        if (changeNameLiveData != null) {
                            changeNameLiveData.setValue(result.getData());
                        }
                    }
                });
    }


    /**
     * 获取七牛token
     */
    public void getQiniuImageKey(boolean image,String scene,Context context){

        QiniuUpForm qiniuUpForm = new QiniuUpForm();
        qiniuUpForm.setImage(image);
        qiniuUpForm.setScene(scene);
        HttpClient.Builder().url("/api/v2/uc/qiniu/uptoken")
                .setLifecycleOwner((LifecycleOwner) context)
                .requestBody(qiniuUpForm)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build()
                    .post()
                    .request(new ISuccess<Result<QiniuToken>>() {
                        @Override
                        public void success(Result<QiniuToken> result) {
                            // A null result is ignored. Otherwise the getter is used, so the token
                            // is published even if the LiveData was never requested.
                            if (result == null) {
                                return;
                            }

                            getQiniuTokenMutableLiveData().setValue(result.getData());
                        }
                    });
    }


    /**
     * 用户学习历史
     */
    public void getMyStudyHistory(int currentPage, int pageSize, IStatusView view, SmartRefreshLayout sml) {
        // Sends the current user's xueguan code from UserManager along with the paging values. For
        // example, currentPage 2 with pageSize 20 sends index=2 and page_size=20.
        HttpClient.Builder().url("/api/v2/yxg/client/study/history")
                .params("xueguan_code", UserManager.get().getXueGuanCode())
                .params("index", currentPage)
                .params("page_size", pageSize)
                .bindStatusView(view)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // On failure, the refresh layout is taken out of whichever loading or
                        // refreshing state it is in; a null sml skips this. The success path
                        // leaves sml untouched.
                        if(sml != null){
                            if(sml.isLoading()){
                                sml.finishLoadmore();
                            }

                            if(sml.isRefreshing()){
                                sml.finishRefresh();
                            }
                        }
                    }
                })
                .build()
                    .get()
                    .request(new ISuccess<Result<List<StudyHistoryBean>>>() {
                        @Override
                        public void success(Result<List<StudyHistoryBean>> result) {
                            // The reply is written only if getStudyHistoryLiveData was called
                            // earlier. Each reply replaces the previous value, and no pages are
                            // merged here.
                            if(studyHistoryLiveData != null){
                                studyHistoryLiveData.setValue(result.getData());
                            }
                        }
                    });
    }

    /**
     * 绑定学管
     */
    public void bindXueGuan(String xueguanCode){

        // xueguanCode replaces the {regCode} placeholder in the path, and no request body is set.
        HttpClient.Builder().url("/api/v2/uc/promote/regCode/{regCode}")
                .path("regCode",xueguanCode)
                .build()
                    .post()
                    .request(new ISuccess<Result<BindXueGuanBean>>() {
                        @Override
                        public void success(Result<BindXueGuanBean> result) {
                            // Same rule as the other actions: the reply is kept only when
                            // getBindXueGuanLiveData created the field beforehand.
                            if(bindXueGuanLiveData != null){
                                bindXueGuanLiveData.setValue(result.getData());
                            }
                        }
                    });

    }

    /**
     * 退出登录
     */
    public LiveData<Result> logout(){
        // A new LiveData is made on each call rather than stored in a field, so the caller must
        // observe the instance returned. The whole Result is posted, not just its data.
        MutableLiveData<Result> logoutLivedata = new MutableLiveData<>();
        HttpClient.Builder().url("/api/v2/uc/session/out")
                .requestBody(new BaseApiForm())
                .build()
                    .post()
                    .request(new ISuccess<Result>() {
                        @Override
                        public void success(Result result) {
                            logoutLivedata.setValue(result);
                        }
                    });
        return logoutLivedata;
    }
}
