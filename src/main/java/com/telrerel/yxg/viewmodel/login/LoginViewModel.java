/*
 * Handles sign-up, several sign-in routes and session checks, all funnelling into one shared
 * loginLiveData. Each login posts a form; on success it saves the session in UserManager and then
 * fetches the user's xueguan list. Only when that second request returns at least one entry is the
 * stored account info pushed to loginLiveData, so observers see a completed login with a xueguan
 * entry saved. An empty list logs the user out instead. getRFToken stands apart: it posts the
 * trade account to a configured URL and hands the listener either a name=token string or the
 * server message.
 */
package com.telrerel.yxg.viewmodel.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_network.callback.IError;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.BuildInfo;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.listener.RFTokenListener;
import com.telrerel.yxg.module.base.BaseApiForm;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.RFTokenEntity;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.module.bean.stock.TradeTokenForm;
import com.telrerel.yxg.module.form.PasswordSignInForm;
import com.telrerel.yxg.module.form.UserSignInForm;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.view.trade.utils.TradeCache;

public class LoginViewModel extends ViewModel {

    /**
     * 登录
     */
    private MutableLiveData<LoginSessionBean> loginLiveData;

    /**
     * 注册
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    public LiveData<LoginSessionBean> registerAccount(String mobile, String code, String regCode, String trackId, String sms_token) {
        UserSignInForm userSignInForm = new UserSignInForm();
        userSignInForm.setMobile(mobile);
        userSignInForm.setSmsCode(code);
        userSignInForm.setSmsToken(sms_token);
        userSignInForm.setRegCode(regCode); //标识注册渠道代码
        userSignInForm.setRegChannel("Android"); //标识注册渠道来源
        userSignInForm.setTrackId(trackId);
        // Only a success handler is attached, so a failed registration never updates
        // loginLiveData.
        HttpClient.Builder()
                .url("/api/v2/uc/account/mobile")
                .requestBody(userSignInForm)
                .build()
                .post()
                .request(new ISuccess<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_login_success));
                        // The LiveData is not set here. loginSuccess saves the session and leaves
                        // the update to getUserXueguanList.
                        loginSuccess(result.getData());
                    }
                });
        // Returns the shared holder, so an observer added here also receives results from every
        // other login route in this model.
        return getLoginLiveData();
    }


    /**
     * getUserXueguanList reads the field directly. If it is called on its own before this getter
     * has created the holder, it posts nothing.
     */
    public LiveData<LoginSessionBean> getLoginLiveData() {
        if (loginLiveData == null) {
            loginLiveData = new MutableLiveData<>();
        }
        return loginLiveData;
    }

    /**
     * Checks the stored session against session/me. With only true it just saves the returned
     * session; with false it runs the full loginSuccess path, including the xueguan list and the
     * LiveData update.
     */
    public LiveData<LoginSessionBean> autoLogin(Context context, boolean only) {
        BaseApiForm apiForm = new BaseApiForm();
        HttpClient.Builder()
                .url("/api/v2/uc/session/me")
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Any error code is treated as an expired session: the user is logged out
                        // and the login screen is started with the given context.
                        ToastUtil.showToast("您的认证信息已过期，请重新登录");
                        UserManager.get().logout();
                        UserManager.get().login(context);
                    }
                })
                .requestBody(apiForm)
                .build()
                .post()
                .request(new ISuccess<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> entity) {
                        if (only) {
                            // In this branch loginLiveData is never set, so observers of the
                            // returned LiveData receive nothing.
                            UserManager.get().save(entity.getData());
                        } else {
                            loginSuccess(entity.getData());
                        }

                    }
                });
        return getLoginLiveData();
    }


    /**
     * 密码登陆
     */
    public LiveData<LoginSessionBean> pwdLogin(String username, String password) {
        PasswordSignInForm user = new PasswordSignInForm();
        // The username argument is sent in the mobile field of the password form.
        user.setMobile(username);
        user.setPasswd(password);
        HttpClient.Builder()
                .url("/api/v2/uc/session/password")
                .requestBody(user)
                .build()
                .post()
                .request(new ISuccess<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_login_success));
                        loginSuccess(result.getData());
                    }
                });
        return getLoginLiveData();
    }

    /**
     * 手机号登陆
     */
    public LiveData<LoginSessionBean> phoneLogin(String mobile, String code, String sms_token) {
        UserSignInForm user = new UserSignInForm();
        user.setMobile(mobile);
        user.setSmsCode(code);
        user.setSmsToken(sms_token);
        HttpClient.Builder()
                .url("/api/v2/uc/session/mobile")
                .requestBody(user)
                .build()
                .post()
                .request(new ISuccess<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_login_success));
                        loginSuccess(result.getData());
                    }
                });
        return getLoginLiveData();
    }

    /**
     * The session is saved before the list request is sent, so UserManager already holds it while
     * the xueguan list is loading.
     */
    private void loginSuccess(LoginSessionBean sessionBean) {
        UserManager.get().save(sessionBean);
        getUserXueguanList();
    }

    public void getUserXueguanList() {
        String url = "/api/v2/yxg/client/xueguan/list";
        HttpClient.Builder()
                .url(url)
                .build()
                .get().request(new ISuccess<Result<XueGuanBean>>() {
            @Override
            public void success(Result<XueGuanBean> result) {
                // Requires non-null data holding at least one entry; anything else is treated as
                // an abnormal account.
                if (result.getData() != null && result.getData().getXueguan_list() != null && result.getData().getXueguan_list().size() > 0) {
                    // An already saved entry is kept unless the list has exactly one item. For
                    // example, with a saved entry and three in the list, the saved one stays. With
                    // no saved entry, the first item is chosen, and with a one-item list that item
                    // always replaces the saved one.
                    if (UserManager.get().getXueGuanInfo() == null || result.getData().getXueguan_list().size() == 1) {
                        UserManager.get().saveXueGuanInfo(result.getData().getXueguan_list().get(0));
                    }
                    if (loginLiveData != null) {
                        // The value comes from UserManager.getAccountInfo rather than from this
                        // response, so observers get the account stored by loginSuccess.
                        loginLiveData.setValue(UserManager.get().getAccountInfo());
                    }
                } else {
                    // Logs out the session that loginSuccess just saved. loginLiveData is not
                    // updated, so observers keep waiting.
                    UserManager.get().logout();
                    ToastUtil.showCenterLongToast("该账号异常");
                }
            }
        });
    }

    /**
     * 微信绑定手机号
     *
     * @param mobile    手机号
     * @param code      验证码
     * @param sms_token 验证码状态标识token
     */
    public LiveData<LoginSessionBean> weixinBindPhone(String mobile, String code, String sms_token) {
        // Writes into the shared WX_FORM held by UserManager, so the mobile, code and token set
        // here remain on that object after the call.
        UserWxForm user = UserManager.get().WX_FORM;
        user.setMobile(mobile);
        user.setSmsCode(code);
        user.setSmsToken(sms_token);
        HttpClient.Builder()
                .url("/api/v2/uc/oauth/wx")
                .requestBody(user)
                .build()
                .post()
                .request(new ISuccess<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_login_success));
                        loginSuccess(result.getData());
                    }
                });
        return getLoginLiveData();
    }

    public void getRFToken(RFTokenListener listener) {
        // When TradeCache reports no trade login, nothing is sent and the listener is never
        // called.
        if (!TradeCache.isLogin()) {
            return;
        }
        TradeTokenForm tradeTokenForm = new TradeTokenForm();
        tradeTokenForm.setFundAccount(TradeCache.getAccount());
        // The URL comes from BuildInfo, and the reply is read straight into RFTokenEntity rather
        // than being wrapped in Result.
        HttpClient.Builder()
                .url(BuildInfo.getRuiFengUrl())
                .requestBody(tradeTokenForm)
                .build()
                .post()
                .request(new ISuccess<RFTokenEntity>() {
                    @Override
                    public void success(RFTokenEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        if (listener != null) {
                            // Missing data, an empty name or an empty token passes the server
                            // message through the same getRFTokenSuccess method as a real token.
                            if (entity.getData() == null || TextUtils.isEmpty(entity.getData().getName()) || TextUtils.isEmpty(entity.getData().getToken())) {
                                listener.getRFTokenSuccess(entity.getMsg());
                            } else {
                                // Joins name and token with an equals sign; for example, name a
                                // and token b give a=b.
                                listener.getRFTokenSuccess(entity.getData().getName() + "=" + entity.getData().getToken());
                            }
                        }

                    }
                });
    }


}
