/*
 * Drives the login screen: each sign-in (password, SMS, WeChat, one-tap, mobile binding) posts a
 * form through HttpRequest and, when it gets a usable session, stores it in UserConfig, dismisses
 * the loading dialog and opens SelectXueGuanActivity. Outcomes the screen must react to are pushed
 * into lazily created LiveData: loginResult for a session whose cancel status is 1 or 2,
 * passwordResult and mobileResult for specific error codes. Other errors become toasts. Several
 * failure callbacks share an SSL test that sets DnsConfigStore's IP-connect flag. Further methods
 * load the XueGuan list and info, fetch a trade token, list share rooms and send a cancel-withdraw
 * ticket.
 */
package com.telrerel.yxg.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.datatype.VerifyResult;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.InputCallback;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.DnsConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.module.base.BaseApiForm;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CancelWithDrawRequest;
import com.telrerel.yxg.module.bean.FreeLoginForm;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.RFTokenEntity;
import com.telrerel.yxg.module.bean.ShareListRequest;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.module.bean.stock.TradeTokenForm;
import com.telrerel.yxg.module.form.PasswordSignInForm;
import com.telrerel.yxg.module.form.UserSignInForm;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import javax.net.ssl.SSLProtocolException;

/**
 * 登录 页 viewmodel
 */
public class LoginViewModel extends ViewModel {

    /**
     * The first five LiveData fields start null and are created on the first call to their
     * getters.
     */
    private MutableLiveData<String> userName;
    private MutableLiveData<LoginSessionBean> loginSession;
    private MutableLiveData<Result<LoginSessionBean>> loginResult;
    private MutableLiveData<Result<String>>passwordResult;
    private MutableLiveData<Result<String>>mobileResult;
    /**
     * The two XueGuan LiveData are created eagerly, so their loader methods can return them before
     * the request completes.
     */
    private MutableLiveData<List<XueGuanBean.XueguanListBean>> xueGuanList = new MutableLiveData<>();
    private MutableLiveData<XueGuanBean.XueguanListBean> xueGuanInfo = new MutableLiveData<>();

    /**
     * 用户绑定手机号
     */
    public void bindMobile(String mobile, String smsCode , String regCode ,String trackId,String smsToken){
        // The reg channel is fixed to "Android"; the other fields are copied from the arguments
        // unchanged.
        UserSignInForm form = new UserSignInForm();
        form.setMobile(mobile);
        form.setSmsCode(smsCode);
        form.setSmsToken(smsToken);
        form.setRegCode(regCode);
        form.setRegChannel("Android");
        form.setTrackId(trackId);
        HttpRequest.builder()
                .url("/api/v2/uc/account/mobile")
                .body(form)
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // 判断t是否是 SSLProtocolException
                        if (t instanceof SSLProtocolException ||
                                (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            // Either test sets the flag: the message is upper-cased first, so "ssl
                            // handshake aborted" matches just as an SSLProtocolException does;
                            // other failures change nothing.
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                })
                .builder().post()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> response) {
                        // Binding does not check cancel status as the other sign-ins do: any
                        // success sets debugMode and continues to XueGuan selection.
                        AppConfigStore.debugMode = true;
                        ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_login_success));
                        // Action 2 is set before navigateToXueGuanSelect stores the session, so
                        // the saved session carries it.
                        response.getData().setAction(2);
                        navigateToXueGuanSelect(response.getData());
                    }
                });
    }

    /**
     * Creates the LiveData on first call and returns the same instance afterwards; the three
     * getters below follow the same pattern.
     */
    public MutableLiveData<LoginSessionBean> getLoginSession() {
        if (loginSession == null) {
            loginSession = new MutableLiveData<>();
        }
        return loginSession;
    }

    public MutableLiveData<Result<LoginSessionBean>> getLoginResult() {
        if (loginResult == null) {
            loginResult = new MutableLiveData<>();
        }
        return loginResult;
    }

    public MutableLiveData<Result<String>> getPasswordResult() {
        if (passwordResult == null) {
            passwordResult = new MutableLiveData<>();
        }
        return passwordResult;
    }

    public MutableLiveData<Result<String>> getMobileResult() {
        if (mobileResult == null) {
            mobileResult = new MutableLiveData<>();
        }
        return mobileResult;
    }

    /**
     * 获取当前会话信息
     * 如果token过期，会报错
     * 提供提醒，跳转登录
     */
    public LiveData<LoginSessionBean> loadSession(Context context,StatusView viewState) {
        // Posts an empty BaseApiForm. The LiveData returned at the end is loginSession, which the
        // callbacks here do not set, so the outcome shows up as navigation or logout.
        BaseApiForm baseApiForm = new BaseApiForm();
        HttpRequest.builder()
                .url("/api/v2/uc/session/me")
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // 判断t是否是 SSLProtocolException
                        if (t instanceof SSLProtocolException ||
                                (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                })
                .viewState(viewState)
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Any server error code is treated as an expired login: toast, logout,
                        // then the login screen is opened with the caller's context.
                        ToastUtils.showToast("您的认证信息已过期，请重新登录");
                        UserConfig.getInstance().logout();
                        UserConfig.getInstance().navigateToLogin(context);
                    }
                })
                .body(baseApiForm)
                .builder()
                .post()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() {

                    @Override
                    public void success(Result<LoginSessionBean> response) {
                        // Cancel statuses 1 and 2 take the same logout path as a server error; any
                        // other value marks UserConfig as refreshed and reuses
                        // navigateToXueGuanSelect, which saves the session again.
                        if(response.getData().getCancelStatus() == 1){
                            ToastUtils.showToast("您的认证信息已过期");
                            UserConfig.getInstance().logout();
                            UserConfig.getInstance().navigateToLogin(context);
                        }else if(response.getData().getCancelStatus() == 2){
                            ToastUtils.showToast("您的认证信息已过期");
                            UserConfig.getInstance().logout();
                            UserConfig.getInstance().navigateToLogin(context);
                        }else{
                            UserConfig.getInstance().refreshed = true;
                            navigateToXueGuanSelect(response.getData());
                        }
                    }
                });
        return getLoginSession();
    }

    /**
     * 密码登录
     */
    public void loginWithPassword(String mobile, String passwd) {
        // Records the operate code before sending, and uses the SensorsData anonymous id as the
        // track id.
        LoginTracker.getInstance().addOperateCode("登录");
        String anonymousId = SensorsDataAPI.sharedInstance().getAnonymousId();
        PasswordSignInForm passwordSignInForm = new PasswordSignInForm();
        passwordSignInForm.setMobile(mobile);
        passwordSignInForm.setPasswd(passwd);
        passwordSignInForm.setTrackId(anonymousId);
        HttpRequest.builder()
                .url("/api/v2/uc/session/password")
                .body(passwordSignInForm)
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        LoginTracker.getInstance().trackLogin("账号登录","失败");
                        LoadingDialog.dismiss();
                        // Only codes 20609 and 600003 are published to passwordResult, with the
                        // message as both msg and data, for the screen to handle; any other code
                        // is only shown as a toast.
                        if (code == 20609 || code == 600003) {
                            Result<String> passwordResult = new Result<>();
                            passwordResult.setCode(code);
                            passwordResult.setMsg(msg);
                            passwordResult.setData(msg);
                            LoginViewModel.this.passwordResult.setValue(passwordResult);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                })
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Tracking and dismissal run before the SSL test, so they happen for every
                        // throwable.
                        LoginTracker.getInstance().trackLogin("账号登录","失败");
                        LoadingDialog.dismiss();
                        // 判断t是否是 SSLProtocolException
                        if (t instanceof SSLProtocolException ||
                                (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> response) {
                        // Status 1 or 2 is handed to loginResult without saving the session or
                        // dismissing the dialog; any other status counts as a finished login.
                        if(response.getData().getCancelStatus() == 1 || response.getData().getCancelStatus() == 2){
                            LoginViewModel.this.loginResult.setValue(response);
                        }else{
                            AppConfigStore.debugMode = true;
                            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_login_success));
                            LoginTracker.getInstance().trackLogin("账号登录","成功");
                            navigateToXueGuanSelect(response.getData());
                        }

                    }
                });
    }


    /**
     * 短信快捷登录
     */
    public void loginWithSms(String mobile , String smsCode,String smsToken) {
        LoginTracker.getInstance().addOperateCode("登录");
        String anonymousId = SensorsDataAPI.sharedInstance().getAnonymousId();
        UserSignInForm form = new UserSignInForm();
        form.setMobile(mobile);
        form.setSmsCode(smsCode);
        form.setSmsToken(smsToken);
        form.setTrackId(anonymousId);
        HttpRequest.builder()
                .url("/api/v2/uc/session/mobile")
                .body(form)
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        LoginTracker.getInstance().trackLogin("短信登录","失败");
                        LoadingDialog.dismiss();
                        // Same shape as the password handler, but the codes routed to mobileResult
                        // are 600003 and 10104; e.g. code 10104 reaches the screen through
                        // mobileResult and shows no toast.
                        if ( code == 600003 || code == 10104) {
                            Result<String> mobileResult = new Result<>();
                            mobileResult.setCode(code);
                            mobileResult.setMsg(msg);
                            mobileResult.setData(msg);
                            LoginViewModel.this.mobileResult.setValue(mobileResult);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                })
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LoginTracker.getInstance().trackLogin("短信登录","失败");
                        LoadingDialog.dismiss();
                        // 判断t是否是 SSLProtocolException
                        if (t instanceof SSLProtocolException ||
                                (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            // Same SSL test as in bindMobile.
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> response) {
                        // Cancel-status handling matches loginWithPassword, with the SMS tracking
                        // label.
                        if(response.getData().getCancelStatus() == 1 || response.getData().getCancelStatus() == 2){
                            LoginViewModel.this.loginResult.setValue(response);
                        }else{
                            AppConfigStore.debugMode = true;
                            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_login_success));
                            LoginTracker.getInstance().trackLogin("短信登录","成功");
                            navigateToXueGuanSelect(response.getData());
                        }
                    }
                });
    }


    /**
     * Saves the session, closes the loading dialog and starts selection from the application
     * context; every successful sign-in here except one-tap ends in this method.
     */
    public void navigateToXueGuanSelect(LoginSessionBean sessionBean) {
        UserConfig.getInstance().saveLoginSession(sessionBean);
        LoadingDialog.dismiss();
        SelectXueGuanActivity.start(AppContextHolder.getContext());
    }


    /**
     * One-tap variant: besides saving, passes the literal "signin", the FlyVerify op token,
     * operator and token, the mobile taken from the session's user, and 5 to
     * SelectXueGuanActivity.
     */
    private void navigateToXueGuanSelectWithVerify(LoginSessionBean sessionBean, VerifyResult result) {
        UserConfig.getInstance().saveLoginSession(sessionBean);
        LoadingDialog.dismiss();
        SelectXueGuanActivity.start(AppContextHolder.getContext(), "signin", result.getOpToken(), result.getOperator(), result.getToken(), sessionBean.getUser().getMobile(), 5);
    }


    /**
     * 获取学管列表
     */
    public LiveData<List<XueGuanBean.XueguanListBean>> getXueGuanList(StatusView statusView) {
        // Returns xueGuanList at once; the list is set later, when the GET completes, and the
        // StatusView is handed to the request builder.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/xueguan/list")
                .viewState(statusView)
                .builder()
                .get()
                .execute(new SuccessCallback<Result<XueGuanBean>>() {
                    @Override
                    public void success(Result<XueGuanBean> response) {
                        handleXueGuanList(response);
                    }

                    private void handleXueGuanList(Result<XueGuanBean> response) {
                        // A missing body or an empty list (checked with StringUtils.isEmpty) logs
                        // the user out with a centred toast, and the LiveData keeps its previous
                        // value.
                        if (response.getData() == null || StringUtils.isEmpty(response.getData().getXueguan_list())) {
                            UserConfig.getInstance().logout();
                            ToastUtils.showCenterToast("该账号异常");
                        } else {
                            xueGuanList.setValue(response.getData().getXueguan_list());
                        }
                    }
                });
        return xueGuanList;
    }


    /**
     * 获取学管信息
     */
    public LiveData<XueGuanBean.XueguanListBean> getXueGuanInfo(String xueguan_code, StatusView statusView) {
        // The code is sent as a query parameter; only a null data body causes logout, and a body
        // whose xueguan_info is null posts null to xueGuanInfo.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/xueguan/info")
                .param("xueguan_code" , xueguan_code)
                .viewState(statusView)
                .builder()
                .get()
                .execute(new SuccessCallback<Result<XueGuanBean>>() {
                    @Override
                    public void success(Result<XueGuanBean> response) {
                        handleXueGuanInfo(response);
                    }

                    private void handleXueGuanInfo(Result<XueGuanBean> response) {
                        if (response.getData() == null) {
                            UserConfig.getInstance().logout();
                            ToastUtils.showCenterToast("该账号异常");
                        } else {
                            xueGuanInfo.setValue(response.getData().getXueguan_info());
                        }
                    }
                });
        return xueGuanInfo;
    }


    /**
     * 微信登录
     */
    public LiveData<LoginSessionBean> loginWithWechat(String mobile, String smsCode, String smsToken) {
        // Writes into the UserWxForm held by UserConfig instead of a new form, so every other
        // field sent comes from what that shared object already holds.
        UserWxForm body = UserConfig.getInstance().wxForm;
        body.setMobile(mobile);
        body.setSmsCode(smsCode);
        body.setSmsToken(smsToken);

        HttpRequest.builder()
                .url("/api/v2/uc/oauth/wx")
                .body(body)
                .builder()
                .post()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> response) {
                        // Status 1 or 2 goes to loginResult; otherwise the session is stored and
                        // selection opened, and only this path also sets loginSession, the
                        // LiveData this method returns.
                        if(response.getData().getCancelStatus() == 1 || response.getData().getCancelStatus() == 2){
                            LoginViewModel.this.loginResult.setValue(response);
                        }else{
                            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_login_success));
                            navigateToXueGuanSelect(response.getData());
                            getLoginSession().setValue(response.getData());
                        }

                    }
                });

        return getLoginSession();
    }

    public void fetchRfToken(InputCallback inputCallback){
        // Without the trade flag, the callback is never invoked.
        if(!AccountCache.isTradeFlag()){
            // 没有交易权限则直接返回
            return;
        }
        TradeTokenForm tradeTokenForm = new TradeTokenForm();
        // The fund account is the cached account name, and the URL comes from WebUrls.tokenUrl()
        // instead of a fixed path.
        tradeTokenForm.setFundAccount(AccountCache.getAccountName());
        HttpRequest.builder()
                .url(WebUrls.tokenUrl())
                .body(tradeTokenForm)
                .builder()
                .post()
                .execute(new SuccessCallback<RFTokenEntity>() {
                    @Override
                    public void success(RFTokenEntity response) {
                        if (response == null) {
                            return;
                        }
                        if (inputCallback != null) {
                            // A missing data object, name or token reports the response's msg
                            // instead; otherwise the callback gets "name=token", e.g. name sid
                            // with token abc gives "sid=abc".
                            if(response.getData() == null || TextUtils.isEmpty(response.getData().getName()) || TextUtils.isEmpty(response.getData().getToken())){
                                inputCallback.onInput(response.getMsg());
                            }else{
                                inputCallback.onInput(response.getData().getName()+"="+response.getData().getToken());
                            }
                        }
                    }
                });
    }


    /**
     * Unlike password and SMS login, records no operate code and sends the given form as it is.
     */
    public void loginWithOneTap(FreeLoginForm form , VerifyResult verifyResult) {
        HttpRequest.builder()
                .url("/api/v2/uc/session/freeLogin")
                .body(form)
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        LoginTracker.getInstance().trackLogin("一键登录","失败");
                        LoadingDialog.dismiss();
                        // Every server error is shown as a toast; no code is routed to LiveData on
                        // this path.
                        ToastUtils.showToast(msg);
                    }
                })
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LoginTracker.getInstance().trackLogin("一键登录","失败");
                        LoadingDialog.dismiss();
                        // 判断t是否是 SSLProtocolException
                        if (t instanceof SSLProtocolException ||
                                (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> response) {
                        if(response.getData().getCancelStatus() == 1 || response.getData().getCancelStatus() == 2){
                            LoginViewModel.this.loginResult.setValue(response);
                        }else{
                            AppConfigStore.debugMode = true;
                            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_login_success));
                            // Closes the FlyVerify authorization page before navigating, and
                            // success is tracked only after navigation has started.
                            FlyVerify.finishOAuthPage();
                            navigateToXueGuanSelectWithVerify(response.getData(),verifyResult);
                            LoginTracker.getInstance().trackLogin("一键登录","成功");
                        }

                    }
                });
    }


    /**
     * On first call, seeds the LiveData with the phone stored in UserConfig; later calls return
     * the same instance without reading it again.
     */
    public MutableLiveData<String> getUserName() {
        if (userName == null) {
            userName = new MutableLiveData<>();
            userName.setValue(UserConfig.getInstance().getUserPhone());
        }
        return userName;
    }

    public void setUserName(String userName) {
        // Writes into the instance created by getUserName.
        this.userName.setValue(userName);
    }

    public void listShareRooms(String xueguanCode){
        ShareListRequest shareListRequest = new ShareListRequest();
        shareListRequest.setXueguanCode(xueguanCode);
        HttpRequest.builder()
                .url("/api/v2/tc/room/listRoom")
                .body(shareListRequest)
                .builder()
                .post()
                .execute(new SuccessCallback<TopicCircleShareListBean>() {
                    @Override
                    public void success(TopicCircleShareListBean response) {
                        // The response is stored in AppConfigStore unchanged; nothing is published
                        // through LiveData.
                        AppConfigStore.setShareList(response);
                    }
                });
    }

    /**
     * Sends the ticket with PUT, the only PUT in this class, and shows the returned data as a
     * toast.
     */
    public void cancelWithdraw(String cancelWithDrawTicket){
        CancelWithDrawRequest cancelWithDrawRequest = new CancelWithDrawRequest();
        cancelWithDrawRequest.setCancelWithDrawTicket(cancelWithDrawTicket);
        HttpRequest.builder()
                .url("/api/v2/uc/account/cancel/withdraw")
                .body(cancelWithDrawRequest)
                .builder()
                .put()
                .execute(new SuccessCallback<Result<String>>() {
                    @Override
                    public void success(Result<String> response) {
                        ToastUtils.showToast(response.getData().toString());
                    }
                });
    }

}
