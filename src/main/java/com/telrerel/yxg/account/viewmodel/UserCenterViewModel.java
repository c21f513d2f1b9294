/*
 * Holds the personal-center screen's server data as LiveData and fills it through HttpRequest
 * calls. Each load or submit method builds a request against a /api/v2 path, often with the
 * XueGuan code from UserConfig as a parameter. Its success callback then writes the response, or
 * the response's data part, into one of the fields. Most fields are created lazily by their
 * getter, and the callbacks skip writing while a field is still null, so a screen must call the
 * getter before the matching load method or the result is dropped. logout returns a fresh LiveData
 * per call, and the medal-notice and biometric getters replace their field on every call.
 */
package com.telrerel.yxg.account.viewmodel;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.module.base.BaseApiForm;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BindXueGuanBean;
import com.telrerel.yxg.module.bean.BiometricBindRequest;
import com.telrerel.yxg.module.bean.ChangeNickNameLimitBean;
import com.telrerel.yxg.module.bean.InviteXueGuanBean;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.ModelBean;
import com.telrerel.yxg.module.bean.MySendBean;
import com.telrerel.yxg.module.bean.PersonMedalsBean;
import com.telrerel.yxg.module.bean.QiniuUpForm;
import com.telrerel.yxg.module.bean.SystemMedalsBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.stock.QiniuToken;
import com.telrerel.yxg.module.form.ChangePasswordForm;
import com.telrerel.yxg.module.form.ChangePasswordMobForm;
import com.telrerel.yxg.module.form.ChangePersonInfoForm;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * <pre>
 * 个人中心的ViewModel
 *
 * </pre>
 */
public class UserCenterViewModel extends ViewModel {

    /**
     * These fields are created by the getters below. Each success callback that writes one of them
     * checks it for null first, so until a screen has called the matching getter, results for that
     * field are discarded rather than stored.
     */
    private MutableLiveData<Boolean> passwordSetResult;
    private MutableLiveData<UserBean> userInfo;
    private MutableLiveData<QiniuToken> qiniuToken;
    private MutableLiveData<Result<List<StudyHistoryDigest>>> studyHistory;
    private MutableLiveData<BindXueGuanBean> bindXueGuan;
    private MutableLiveData<ChangeNickNameLimitBean> nickNameLimit;
    private MutableLiveData<Result<List<RecentlyViewedDigest>>> recentlyViewed;
    private MutableLiveData<List<MySendBean>> mySendList;
    private MutableLiveData<PersonMedalsBean> personMedals;
    private MutableLiveData<List<SystemMedalsBean>> systemMedals;
    private MutableLiveData<MedalBean> medalDetail;
    private MutableLiveData<List<MedalListRespBean>> medalNotify;
    private MutableLiveData<UserBean> biometricUser;
    /**
     * Unlike the fields above, these two exist from construction. loadFunctionModels and
     * loadInviteInfo therefore write into them without a null check, and a result is kept even if
     * nobody has called the getter yet.
     */
    private MutableLiveData<List<ModelBean>> functionModels=new MutableLiveData<>();
    private MutableLiveData<InviteXueGuanBean> inviteInfo=new MutableLiveData<>();

    // 个人中心的功能模块

    public LiveData<List<ModelBean>> getFunctionModels() {
        return functionModels;
    }

    //开通生物识别------------------------------------------------------------
    public LiveData<UserBean> getBiometricUser() {
        // Assigns a new MutableLiveData on every call and returns it, so only the LiveData from
        // the latest call receives bindBiometric results. An observer attached to an earlier
        // instance hears nothing more, so call this before bindBiometric.
        return biometricUser = new MutableLiveData<>();
    }

    //获取 系统勋章获奖提示------------------------------------------------------------
    public LiveData<List<MedalListRespBean>> getMedalNotify() {
        // Replaces medalNotify with a new instance on each call, so observers of a previously
        // returned LiveData stop receiving loadMedalNotify results.
        return medalNotify = new MutableLiveData<>();
    }

    //获取 勋章详情------------------------------------------------------------
    public LiveData<MedalBean> getMedalDetail() {
        // The null check makes repeated calls return the same instance, so several observers can
        // share it and every value set by loadMedalDetail reaches all of them; the getters below
        // follow the same pattern.
        if (medalDetail == null) {
            medalDetail = new MutableLiveData<>();
        }
        return medalDetail;
    }

    //获取 系统勋章------------------------------------------------------------
    public LiveData<List<SystemMedalsBean>> getSystemMedals() {
        if (systemMedals == null) {
            systemMedals = new MutableLiveData<>();
        }
        return systemMedals;
    }

    //获取 个人勋章------------------------------------------------------------
    public LiveData<PersonMedalsBean> getPersonMedals() {
        if (personMedals == null) {
            personMedals = new MutableLiveData<>();
        }
        return personMedals;
    }

    //个人中心 - 获取我发送的消息
    public LiveData<List<MySendBean>> getMySendList() {
        if (mySendList == null) {
            mySendList = new MutableLiveData<>();
        }
        return mySendList;
    }

    //个人中心 - 最近浏览
    public LiveData<Result<List<RecentlyViewedDigest>>> getRecentlyViewed() {
        if (recentlyViewed == null) {
            recentlyViewed = new MutableLiveData<>();
        }
        return recentlyViewed;
    }

    // 用户中心 - 是否设置了密码------------------------------------------------------------
    public LiveData<Boolean> getPasswordSetResult() {
        if (passwordSetResult == null) {
            passwordSetResult = new MutableLiveData<>();
        }
        return passwordSetResult;
    }

    // 用户中心 - 昵称设置次数限制------------------------------------------------------------
    public MutableLiveData<ChangeNickNameLimitBean> getNickNameLimit() {
        // Returns the mutable type, which lets loadNickNameLimit call it to create the field on
        // demand. Because of that, nickname-limit results are stored even when no screen has asked
        // for the LiveData first.
        if (nickNameLimit == null) {
            nickNameLimit = new MutableLiveData<>();
        }
        return nickNameLimit;
    }

    // 用户中心（修改个人资料使用）--七牛云token-----------------------------------------------------------
    public MutableLiveData<QiniuToken> getQiniuToken() {
        if (qiniuToken == null) {
            qiniuToken = new MutableLiveData<>();
        }
        return qiniuToken;
    }

    // 个人主页数据----------------------------------------------------------------------------------
    public LiveData<UserBean> getUserInfo() {
        // updatePersonInfo writes the server's updated user here.
        if (userInfo == null) {
            userInfo = new MutableLiveData<>();
        }
        return userInfo;
    }

    //用户中心 -- 获取学习历史记录------------------------------------------------------------
    public LiveData<Result<List<StudyHistoryDigest>>> getStudyHistory() {
        // Holds the whole Result from loadStudyHistory rather than just the list, so observers can
        // also read its code and message.
        if (studyHistory == null) {
            studyHistory = new MutableLiveData<>();
        }
        return studyHistory;
    }

    //用户中心 -- 提交绑定学管师 ------------------------------------------------------------
    public LiveData<BindXueGuanBean> getBindXueGuan() {
        if (bindXueGuan == null) {
            bindXueGuan = new MutableLiveData<>();
        }
        return bindXueGuan;
    }

    // 用户中心 - 设置或修改登录密码------------------------------------------------------------
    public void changePassword(String mobile, String smsCode, String smsToken, String passwd) {
        // The form carries the SMS code and SMS token together with the new password and mobile
        // number; the setters only copy the arguments, and nothing is checked here.
        ChangePasswordForm form = new ChangePasswordForm();
        form.setPasswd(passwd);
        form.setMobile(mobile);
        form.setSmsCode(smsCode);
        form.setSmsToken(smsToken);
        // Only a success callback is registered, so when the request fails passwordSetResult keeps
        // its previous value and the caller gets no signal from this method.
        HttpRequest.builder()
                .url("/api/v2/uc/person/passwd")
                .body(form)
                .build()
                .post()
                .execute(new SuccessCallback<Result<Boolean>>() {
                    @Override
                    public void success(Result<Boolean> r) {
                        // The toast is shown before the value is looked at, so it appears even
                        // when getData() holds false or null; observers of passwordSetResult
                        // receive the actual value.
                        ToastUtils.showToast("设置密码成功");
                        if (passwordSetResult != null) {
                            passwordSetResult.setValue(r.getData());
                        }
                    }
                });
    }

    // 用户中心 - 通过原手机号设置或修改登录密码
    public void changePasswordByMobile(ChangePasswordMobForm form) {
        // Posts to the same endpoint as changePassword but sends a caller-built
        // ChangePasswordMobForm. It publishes into the same passwordSetResult, so one observer
        // covers both ways of setting the password.
        HttpRequest.builder().url("/api/v2/uc/person/passwd").body(form).build().post().execute(new SuccessCallback<Result<Boolean>>() {
            @Override
            public void success(Result<Boolean> r) {
                ToastUtils.showToast("设置密码成功");
                if (passwordSetResult != null) {
                    passwordSetResult.setValue(r.getData());
                }
            }
        });
    }

    // 用户中心 - 修改头像和昵称------------------------------------------------------------
    public void updatePersonInfo(String nickname, String iconurl, AppCompatActivity activity) {
        // Both values are sent as given; empty or unchanged values are not filtered out here.
        ChangePersonInfoForm form = new ChangePersonInfoForm();
        form.setNickname(nickname);
        form.setIconurl(iconurl);
        HttpRequest.builder()
                .url("/api/v2/uc/person/info")
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        DialogUtils.showDialog(activity, msg, "我知道了", null);
                    }
                })
                .lifecycle(activity)
                .body(form)
                .build()
                .post()
                .execute(new SuccessCallback<Result<UserBean>>() {
                    @Override
                    public void success(Result<UserBean> r) {
                        // The server returns the updated UserBean, which replaces the value in
                        // userInfo so its observers get the new nickname and avatar.
                        if (userInfo != null) {
                            userInfo.setValue(r.getData());
                        }
                    }
                });
    }

    // 用户中心（修改个人资料使用）--------------------------------------------------------------------
    public void fetchQiniuUpToken(boolean image, String scene, Context context) {
        QiniuUpForm form = new QiniuUpForm();
        form.setImage(image);
        form.setScene(scene);
        // context must implement LifecycleOwner, as an AppCompatActivity does; any other Context
        // fails this cast with a ClassCastException before the request is sent.
        HttpRequest.builder()
                .url("/api/v2/uc/qiniu/uptoken")
                .lifecycle((LifecycleOwner) context)
                .body(form)
                .onFailure(new FailureCallback() {
                    // The failure callback is empty, so qiniuToken keeps its earlier value and an
                    // observer waiting for a token gets no update.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback<Result<QiniuToken>>() {
                    @Override
                    public void success(Result<QiniuToken> r) {
                        // A null response is ignored; otherwise getData() is published as it is,
                        // even if it holds no token.
                        if (r == null) {
                            return;
                        }
                        if (qiniuToken != null) {
                            qiniuToken.setValue(r.getData());
                        }
                    }
                });
    }

    // 用户中心 -- 获取学习历史记录  ------------------------------------------------------------
    public void loadStudyHistory(int index, int pageSize, ViewStateCallback stateCallback, SmartRefreshLayout refreshLayout) {
        // The stateCallback passed to viewState receives the request's view states, while the
        // refresh layout is only touched by the failure callback.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/course/histories")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .viewState(stateCallback)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {
                        // Ends whichever of the load-more or pull-to-refresh animations is
                        // running, so the list does not stay in a loading state after a network
                        // failure. A null layout is accepted for callers without one.
                        if (refreshLayout != null) {
                            if (refreshLayout.isLoading()){
                                refreshLayout.finishLoadmore();
                            }
                            if(refreshLayout.isRefreshing()){
                                refreshLayout.finishRefresh();
                            }
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<StudyHistoryDigest>>>() {
                    @Override
                    public void success(Result<List<StudyHistoryDigest>> data) {
                        // On success this method does not finish the refresh layout; only the
                        // Result is published.
                        if (studyHistory != null) {
                            studyHistory.setValue(data);
                        }
                    }
                });
    }

    //用户中心 -- 提交绑定学管师 ------------------------------------------------------------
    public void bindXueGuanByRegCode(String regCode) {
        // regCode is substituted into the {regCode} path segment rather than sent as a query
        // parameter or in a body.
        HttpRequest.builder()
                .url("/api/v2/uc/promote/regCode/{regCode}")
                .pathParam("regCode", regCode)
                .build()
                .post()
                .execute(new SuccessCallback<Result<BindXueGuanBean>>() {
                    @Override
                    public void success(Result<BindXueGuanBean> r) {
                        if (bindXueGuan != null) {
                            bindXueGuan.setValue(r.getData());
                        }
                    }
                });
    }

    // 用户中心--注销登录----------------------------------------------------------------------------------
    public LiveData<Result> logout() {
        // A new LiveData is created per call and no field is used, so each caller must observe the
        // returned instance. It stays empty if the request fails, since only a success callback is
        // registered.
        MutableLiveData<Result> liveData = new MutableLiveData<>();
        HttpRequest.builder()
                .url("/api/v2/uc/session/out")
                .body(new BaseApiForm())
                .build()
                .post()
                .execute(new SuccessCallback<Result>() {
                    @Override
                    public void success(Result r) {
                        liveData.setValue(r);
                    }
                });
        return liveData;
    }

    // 邀请绑定------------------------------------------------------------
    public LiveData<InviteXueGuanBean> loadInviteInfo(StatusView statusView) {
        // Returns the shared inviteInfo field, so repeated calls hand back the same LiveData and
        // each success overwrites its value; statusView receives the request's view states.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/xueguan/invite/info")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .viewState(statusView)
                .build()
                .get()
                .execute(new SuccessCallback<Result<InviteXueGuanBean>>() {
                    @Override
                    public void success(Result<InviteXueGuanBean> r) {
                        inviteInfo.setValue(r.getData());
                    }
                });
        return inviteInfo;
    }

    //加载用户中心的功能模块的数据
    public void loadFunctionModels() {
        // No failure callback is set, so functionModels keeps its last value when the request
        // fails.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/functions/user_center")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<ModelBean>>>() {
                    @Override
                    public void success(Result<List<ModelBean>> result) {
                        // No null check is needed because functionModels is created with the
                        // ViewModel; getData() is published as is.
                        functionModels.setValue(result.getData());
                    }
                });
    }

    //加载个人资料中的昵称设置次数限制
    public void loadNickNameLimit() {
        HttpRequest.builder()
                .url("/api/v2/uc/person/nickname/limit")
                .build()
                .get()
                .execute(new SuccessCallback<Result<ChangeNickNameLimitBean>>() {
                    @Override
                    public void success(Result<ChangeNickNameLimitBean> result) {
                        getNickNameLimit().setValue(result.getData());
                    }
                });
    }

    //个人中心 - 获取最近浏览----------------------------------------------------------------------
    public void loadRecentlyViewed(int index, int pageSize, LifecycleOwner lifecycleOwner, SmartRefreshLayout refreshLayout) {
        // Sends index and page_size as query parameters alongside the XueGuan code, and ties the
        // request to the given lifecycle owner.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/article/histories")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .param("index",index)
                .param("page_size",pageSize)
                .lifecycle(lifecycleOwner)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {
                        // On failure an empty new Result is published first, so an observer
                        // waiting for the list is still notified and can leave its loading state.
                        // After that, the refresh layout is stopped the same way as in
                        // loadStudyHistory.
                        if (recentlyViewed != null) {
                            recentlyViewed.setValue(new Result<>());
                        }
                        if (refreshLayout != null) {
                            if (refreshLayout.isLoading()){
                                refreshLayout.finishLoadmore();
                            }
                            if(refreshLayout.isRefreshing()){
                                refreshLayout.finishRefresh();
                            }
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<RecentlyViewedDigest>>>() {
                    @Override
                    public void success(Result<List<RecentlyViewedDigest>> r) {
                        if (recentlyViewed != null) {
                            recentlyViewed.setValue(r);
                        }
                    }
                });
    }

    //个人中心 - 获取我发送的消息----------------------------------------------------------------------
    public void loadMySendList(int my_user_id, LifecycleOwner lifecycleOwner, SmartRefreshLayout refreshLayout) {
        // my_user_id fills the {cursorId} path segment, and the page size is fixed at 20 through
        // the limit parameter.
        HttpRequest.builder()
                .url("/api/v2/tc/messages/user/{cursorId}")
                .pathParam("cursorId",my_user_id)
                .param("limit",20)
                .lifecycle(lifecycleOwner)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {
                        // Unlike loadRecentlyViewed, a failure does not touch mySendList;
                        // observers keep the old list and only the refresh layout is stopped.
                        if (refreshLayout != null) {
                            if (refreshLayout.isLoading()){
                                refreshLayout.finishLoadmore();
                            }
                            if(refreshLayout.isRefreshing()){
                                refreshLayout.finishRefresh();
                            }
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<MySendBean>>>() {
                    @Override
                    public void success(Result<List<MySendBean>> r) {
                        if (mySendList != null) {
                            mySendList.setValue(r.getData());
                        }
                    }
                });
    }

    // 获取 个人勋章----------------------------------------------------------------------
    public void loadPersonMedals( LifecycleOwner lifecycleOwner) {
        // These medal endpoints take the code under the name xgCode, not xueguan_code as the
        // client endpoints above do. Failures are ignored, so personMedals changes only on
        // success.
        HttpRequest.builder()
                .url("/api/v2/uc/medal/listUserMedalTop")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<PersonMedalsBean>>() {
                    @Override
                    public void success(Result<PersonMedalsBean> r) {
                        if (personMedals != null) {
                            personMedals.setValue(r.getData());
                        }
                    }
                });
    }

    // 获取 系统勋章----------------------------------------------------------------------
    public void loadSystemMedals(LifecycleOwner lifecycleOwner) {
        // Same shape as loadPersonMedals, but against the listUserMedalBottom path, publishing a
        // list into systemMedals.
        HttpRequest.builder()
                .url("/api/v2/uc/medal/listUserMedalBottom")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<SystemMedalsBean>>>() {
                    @Override
                    public void success(Result<List<SystemMedalsBean>> r) {
                        if (systemMedals != null) {
                            systemMedals.setValue(r.getData());
                        }
                    }
                });
    }

    //获取勋章详情----------------------------------------------------------------------
    public void loadMedalDetail(LifecycleOwner lifecycleOwner) {
        // Sends only xgCode, the same way as the other medal requests; only a success callback
        // changes any state.
        HttpRequest.builder()
                .url("/api/v2/uc/medal/getUserMedalDetail")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<MedalBean>>() {
                    @Override
                    public void success(Result<MedalBean> r) {
                        // Only code 0 counts as success here. Any other code shows the server
                        // message as a toast and leaves both the LiveData and the stored medal
                        // untouched.
                        if (r.getCode() == 0) {
                            if (medalDetail != null) {
                                medalDetail.setValue(r.getData());
                            }
                            //本地化存储勋章数据
                            UserConfig.getInstance().saveMedal(r.getData());
                        } else {
                            ToastUtils.showToast(r.getMsg());
                        }
                    }
                });
    }


    //获取 系统勋章获奖提示----------------------------------------------------------------------
    public void  loadMedalNotify(LifecycleOwner lifecycleOwner) {
        // Fetches medal award notices for the XueGuan code. Results go to the medalNotify instance
        // created by the most recent getMedalNotify call.
        HttpRequest.builder()
                .url("/api/v2/uc/medal/listNotify")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<MedalListRespBean>>>() {
                    @Override
                    public void success(Result<List<MedalListRespBean>> r) {
                        if (r.getCode() == 0&&!CollectionUtils.isEmpty(medalNotify)) {
                            medalNotify.setValue(r.getData());
                        } else {
                            ToastUtils.showToast(r.getMsg());
                        }
                    }
                });
    }

    //开通生物识别---------------------------------------------------------------------
    public void bindBiometric(LifecycleOwner lifecycleOwner,String biometricPublicKey) {
        // The request body holds only the public key string given by the caller, sent as is.
        BiometricBindRequest request=new BiometricBindRequest();
        request.setBiometricPublicKey(biometricPublicKey);
        HttpRequest.builder()
                .url("/api/v2/uc/biometric/bind")
                .lifecycle(lifecycleOwner)
                .body(request)
                .onError(new ErrorCallback() {
                    // A server error and a network failure both publish null, so an observer of
                    // getBiometricUser must read null as a failed bind; errorCode and msg are not
                    // passed on.
                    @Override
                    public void onError(int errorCode, String msg) {
                        if(biometricUser!=null)
                            biometricUser.setValue(null);
                    }
                })
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e2) {
                        if(biometricUser!=null)
                            biometricUser.setValue(null);
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback<Result<UserBean>>() {
                    @Override
                    public void success(Result<UserBean> r) {
                        // The user is published only when the code is 0 and the field exists.
                        // Otherwise the server message is toasted and nothing is published, so
                        // observers then get no value at all, not even null.
                        if (r.getCode() == 0&&biometricUser!=null) {
                            biometricUser.setValue(r.getData());
                        } else {
                            ToastUtils.showToast(r.getMsg());
                        }
                    }
                });
    }
}
