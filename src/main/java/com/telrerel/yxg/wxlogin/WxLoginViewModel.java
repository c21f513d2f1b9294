/*
 * Drives WeChat sign-in, binding and unbinding through HTTP calls and reports the outcomes to one
 * optional listener. startWxLogin registers the WeChat API if needed, fetches login request data
 * and passes it to WXService.loginWx. checkWxLogin and bindWx2 each take a SendAuth.Resp from
 * WeChat and post its fields. checkWxLogin then saves the session, or stores the form and asks for
 * phone binding, or reports an account cancel status. The result paths of checkWxLogin run their
 * toasts, tracking and session saving only when a listener is set.
 */
package com.telrerel.yxg.wxlogin;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.WeixinLoginReqBean;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.wx.WXService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WxLoginViewModel extends ViewModel {
    /**
     * Holds a single listener; setting a new one replaces the old one, and null turns the
     * callbacks off.
     */
    private WxLoginListener listener;

    public void setListener(WxLoginListener listener) {
        this.listener = listener;
    }

    public void startWxLogin() {
        // Registers on first use; the install check below dereferences api right after this.
        if (WXService.getInstance().api == null) {
            WXService.getInstance().regToWx(AppContextHolder.getContext());
        }
        // When WeChat is not installed, a toast is shown and no request is made.
        if (!WXService.getInstance().api.isWXAppInstalled()) {
            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_no_install_wx));
            return;
        }

        LoginTracker.getInstance().setSourcePage("微信登录页");

        // GET with a fixed agentId; the response data is handed to WXService.loginWx.
        HttpRequest.builder()
                .url("/api/v2/uc/oauth/wx/prepare")
                .param("agentId", (Object) "6000001")
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {//绑定出错
                        // Server-reported errors on this request reach only the listener, with no
                        // toast or tracking.
                        if (listener != null)
                            listener.bindError(message);
                    }
                })
                .builder().get()

                .success(new SuccessCallback<Result<WeixinLoginReqBean>>() {
                    @Override
                    public void success(Result<WeixinLoginReqBean> result) {
                        // A missing payload counts as a failure: it shows a toast and tracks a
                        // failed login, but the listener gets no callback.
                        if (result.getData() == null) {
                            ToastUtils.showToast("登录失败");
                            LoginTracker.getInstance().trackLogin("微信登录", "失败");
                        } else {
                            WeixinLoginReqBean bean = result.getData();
                            if (bean != null) {
                                WXService.getInstance().loginWx(bean);
                            }
                        }
                    }
                });
    }

    public void checkWxLogin(SendAuth.Resp resp) {
        // The Sensors Analytics anonymous id is sent with the form as trackId.
        String trackId = SensorsDataAPI.sharedInstance().getAnonymousId();
        UserWxForm form = new UserWxForm();
        form.setCode(resp.code);
        form.setCountry(resp.country);
        form.setLang(resp.lang);
        form.setState(resp.state);
        // The mobile and SMS fields are sent as empty strings. This same form object is stored in
        // UserConfig when phone binding is still needed.
        form.setMobile("");
        form.setSmsToken("");
        form.setSmsCode("");
        form.setTrackId(trackId);

        HttpRequest.builder()
                .url("/api/v2/uc/oauth/wx/check")
                .body(form)
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {//绑定出错
                        // The loading dialog is dismissed even without a listener, but the
                        // bindError call, toast and failed tracking below run only with one.
                        LoadingDialog.dismiss();
                        if (listener != null) {
                            listener.bindError(message);
                            ToastUtils.showToast(message);
                            LoginTracker.getInstance().trackLogin("微信登录", "失败");
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Transport failures only dismiss the dialog; the listener is not
                        // notified.
                        LoadingDialog.dismiss();
                    }
                })
                .builder().post()
                .success(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        // A null payload is handled like the error path, using the fixed message
                        // "登录失败".
                        if (result.getData() == null) {
                            LoadingDialog.dismiss();
                            if (listener != null) {
                                listener.bindError("登录失败");
                                ToastUtils.showToast("登录失败");
                                LoginTracker.getInstance().trackLogin("微信登录", "失败");
                            }
                            return;
                        }
                        // A null user leads to needbindPhone, and the form is stored in
                        // UserConfig.wxForm first so it can be reused later.
                        if (result.getData().getUser() == null) {
                            UserConfig.getInstance().wxForm = form;
                                if (listener != null) {
                                    listener.needbindPhone();
                                }
                        } else {
                            // The session is saved only inside this branch, so without a listener
                            // a successful response stores nothing.
                            if (listener != null) {
                                // Cancel status 1 or 2 stops the login and passes the message,
                                // withdraw ticket and status to cancelStatus without saving the
                                // session. Any other value saves the session, then calls
                                // loginSuccess and tracks a successful login.
                                if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
                                    listener.cancelStatus(result.getMsg(), result.getData().getCancelWithDrawTicket(), result.getData().getCancelStatus());
                                } else {
                                    UserConfig.getInstance().saveLoginSession(result.getData());
                                    listener.loginSuccess(result.getData().getUser());
                                    LoginTracker.getInstance().trackLogin("微信登录", "成功");
                                }
                            }
                        }
                    }
                });


    }

    /**
     * Binds WeChat to the current account. It builds the same form as checkWxLogin but posts it to
     * the bind endpoint.
     */
    public void bindWx2(SendAuth.Resp resp) {
        String trackId = SensorsDataAPI.sharedInstance().getAnonymousId();
        UserWxForm form = new UserWxForm();
        form.setCode(resp.code);
        form.setCountry(resp.country);
        form.setLang(resp.lang);
        form.setState(resp.state);
        form.setMobile("");
        form.setSmsToken("");
        form.setSmsCode("");
        form.setTrackId(trackId);

        HttpRequest.builder()
                .url("/api/v2/uc/oauth/bind/wx")
                .body(form)
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {//绑定出错
                        if (listener != null)
                            listener.bindError(message);
                    }
                })
                .builder().post()
                .success(new SuccessCallback<Result<UserBean>>() {
                    @Override
                    public void success(Result<UserBean> result) {
                        // Updates the locally cached user: bindWx is set to true and only the
                        // WeChat nickname is copied from the response before the user is saved.
                        UserBean bean = UserConfig.getInstance().getUser();
                        bean.setBindWx(true);
                        bean.setWxNickName(result.getData().getWxNickName());
                        UserConfig.getInstance().saveUser(bean);
                        if (listener != null) {
                            listener.bindWx(result.getData());
                        }
                    }
                });
    }

    /**
     * Removes the WeChat binding, with the request tied to owner's lifecycle. No error or failure
     * callback is attached, so callback runs only on success.
     */
    public void unbindWx(LifecycleOwner owner, Runnable callback) {
        HttpRequest.builder()
                .url("/api/v2/uc/oauth/remove/wx")
                .lifecycle(owner)
                .builder().post()
                .success(new SuccessCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        UserBean bean = UserConfig.getInstance().getUser();
                        bean.setBindWx(false);
                        bean.setWxNickName(null);
                        UserConfig.getInstance().saveUser(bean);
                        // Runs after the cached user has been saved as unbound with a null
                        // nickname.
                        callback.run();
                    }
                });
    }

    /**
     * checkWxLogin calls needbindPhone, loginSuccess and cancelStatus, and bindWx2 calls bindWx.
     * bindError comes from the error paths of startWxLogin, checkWxLogin and bindWx2, and also
     * from checkWxLogin when the payload is null.
     */
    public interface WxLoginListener {
        void needbindPhone();

        void loginSuccess(UserBean userBean);

        void bindWx(UserBean userBean);

        void bindError(String message);

        /**
         * tikect receives getCancelWithDrawTicket, and status is always 1 or 2 when this is
         * called.
         */
        void cancelStatus(String message, String tikect, int status);
    }
}
