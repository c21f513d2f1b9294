/*
 * Runs the Wx sign-in, bind and unbind flows against the server and reports outcomes to one
 * listener. weixinLoginStart makes sure the SDK is registered and the app is installed, fetches a
 * login request and hands it to WXService. The SendAuth.Resp that comes back later is fed to
 * weixinLoginCheck for login or to weixinBind for binding. Successful session and user data are
 * written to UserManager. Results reach the caller only through the listener set by
 * setBindWxResultListener, so it should be set before any call; while it is null, each listener
 * callback is skipped.
 */
package com.telrerel.yxg.viewmodel.wx;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_network.callback.IError;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.WeixinLoginReqBean;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.utils.wx.WXService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WxViewModel extends ViewModel {

    /**
     * Single receiver for every result of these flows; the setter replaces it rather than adding
     * another.
     */
    private BindWxResultListener bindWxResultListener;

    public void setBindWxResultListener(BindWxResultListener bindWxResultListener) {
        this.bindWxResultListener = bindWxResultListener;
    }

    /**
     * 微信登录
     */
    public void weixinLoginStart() {
        // Registers the SDK lazily on first use so that api is non-null before isWXAppInstalled is
        // called.
        if (WXService.getInstance().api == null) WXService.getInstance().regToWx(AppGlobals.getApplication());
        if (!WXService.getInstance().api.isWXAppInstalled()) {
            ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_no_install_wx));
        } else {
            // Asks the server to prepare a login request, sending agentId as a fixed value.
            HttpClient.Builder().url("/api/v2/uc/oauth/wx/prepare").params("agentId", "6000001")
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            if (bindWxResultListener != null) bindWxResultListener.bindError(msg);
                        }
                    }).build().get().request(new ISuccess<Result<WeixinLoginReqBean>>() {
                        @Override
                        public void success(Result<WeixinLoginReqBean> result) {
                            // A missing data object ends the flow with a toast and no listener
                            // call.
                            if (result.getData() == null) {
                                ToastUtil.showToast("登录失败");
                                return;
                            }
                            WeixinLoginReqBean req = result.getData();
                            if (req != null) WXService.getInstance().loginWx(req);
                        }
                    });
        }
    }

    /**
     * 微信扫码 验证是否绑定了手机号
     */
    public void weixinLoginCheck(SendAuth.Resp resp) {
        // Builds the form from the SDK response; weixinBind builds the same form.
        UserWxForm params = new UserWxForm();
        params.setCode(resp.code);
        params.setCountry(resp.country);
        params.setLang(resp.lang);
        params.setState(resp.state);
        // 验证时 手机号相关字段传空
        params.setMobile("");
        params.setSmsToken("");
        params.setSmsCode("");
        HttpClient.Builder().url("/api/v2/uc/oauth/wx/check").requestBody(params)
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (bindWxResultListener != null) {
                            bindWxResultListener.bindError(msg);
                            ToastUtil.showToast(msg);
                        }
                    }
                }).build().post().request(new ISuccess<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        // A reply with no session at all counts as a failed login.
                        if (result.getData() == null) {
                            if (bindWxResultListener != null) {
                                bindWxResultListener.bindError("登录失败");
                                ToastUtil.showToast("登录失败");
                            }
                            return;
                        }
                        if (result.getData().getUser() == null) {//未绑定 提示绑定手机号码
                            UserManager.get();
                            // Stores this form, code included, in the static UserManager.WX_FORM
                            // before notifying the listener, so it is already set when
                            // needbindPhone runs.
                            UserManager.WX_FORM = params;
                            if (bindWxResultListener != null) {
                                bindWxResultListener.needbindPhone();
                            }
                        } else {
                            if (bindWxResultListener != null) {
                                // 保存登录会话 其他地方通过 UserManager 来取值
                                UserManager.get().save(result.getData());
                                bindWxResultListener.loginSuccess(result.getData().getUser());
                            }
                        }
                    }
                });
    }

    /**
     * 微信绑定
     */
    public void weixinBind(SendAuth.Resp resp) {
        // Same form as in weixinLoginCheck, with the phone fields left blank.
        UserWxForm params = new UserWxForm();
        params.setCode(resp.code);
        params.setCountry(resp.country);
        params.setLang(resp.lang);
        params.setState(resp.state);
        params.setMobile("");
        params.setSmsToken("");
        params.setSmsCode("");
        HttpClient.Builder().url("/api/v2/uc/oauth/bind/wx").requestBody(params)
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (bindWxResultListener != null) bindWxResultListener.bindError(msg);
                    }
                }).build().post().request(new ISuccess<Result<UserBean>>() {
                    @Override
                    public void success(Result<UserBean> result) {
                        // The cached user is updated locally on success alone, and the result data
                        // is only passed on to the listener.
                        UserBean userBean = UserManager.get().getUserInfo();
                        userBean.setBindWx(true);
                        UserManager.get().saveUserInfo(userBean);//更新绑定关系
                        if (bindWxResultListener != null) {
                            bindWxResultListener.bindWx(result.getData());
                        }
                    }
                });
    }


    /**
     * 解绑微信
     */
    public void unBindWx(LifecycleOwner lifecycleOwner, Runnable success) {
        // Only a success is handled here: the cached user loses its bind flag and nickname and is
        // saved, and then the success Runnable runs.
        HttpClient.Builder().url("/api/v2/uc/oauth/remove/wx").setLifecycleOwner(lifecycleOwner).build().post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {
                        UserBean userBean = UserManager.get().getUserInfo();
                        userBean.setBindWx(false);// 解除绑定
                        userBean.setWxNickName(null);//去除昵称
                        UserManager.get().saveUserInfo(userBean);
                        success.run();
                    }
                });
    }

    /**
     * Callbacks for the flows above; which one fires depends on the server reply. For example,
     * weixinLoginCheck calls needbindPhone when the session has no user and loginSuccess when it
     * has one.
     */
    public interface BindWxResultListener {
        /**
         * 绑定成功
         */
        void bindWx(UserBean userBean);

        /**
         * 登录成功,返回用户信息
         */
        void loginSuccess(UserBean userBean);

        /**
         * 绑定失败
         */
        void bindError(String msg);

        /**
         * 未绑定手机号 需要输入手机号码
         */
        void needbindPhone();
    }
}
