/*
 * Receives WeChat SDK callbacks and turns them into app actions. onCreate hands the launching
 * intent to the shared WXService api, which calls back into onReq or onResp. onResp routes by
 * response type and error code. Payment results are posted to LiveBus channels. Login auth codes
 * go to WxLoginViewModel for either login or binding, chosen by UserConfig.loginTag. Cancel and
 * deny codes close the screen. The view model answers through the WxLoginListener methods, which
 * mostly close this activity and open the next screen.
 */
package com.telrerel.yxg.view.activities.wx;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.wxlogin.WxLoginViewModel;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryBaseActivity extends AppCompatActivity implements WxLoginViewModel.WxLoginListener, IWXAPIEventHandler {
    //微信登录返回码
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    //微信分享返回码
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.remove in onDestroy so the stack never keeps a destroyed
        // instance.
        ActivityStack.push(this);
        ImmersionBar.with(this).init();
        // Passing this as the event handler is how onReq and onResp get invoked for the incoming
        // intent.
        WXService.getInstance().api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Any request from WeChat just closes this screen and opens MainActivity.
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LoginTracker.getInstance().setSourcePage("微信登录页");
        // The view model is scoped to this activity, and the listener is set before any call so
        // its results come back here.
        WxLoginViewModel mViewModel = new ViewModelProvider(this).get(WxLoginViewModel.class);
        mViewModel.setListener(this);
        // For this type only a nonzero errCode closes the screen; on success the method returns
        // and the activity stays open.
        if (baseResp.getType() == 19) {
            if (baseResp.errCode != 0) {
                finish();
            }
            return;
        }
        //支付回调
        if (baseResp.getType() == 5) {
            // errCode 0 posts "支付成功" to "wei_xin"; -1 and -2 both post "1" to "wei_xin_fail" with
            // different toasts; any other code posts nothing but still finishes below.
            switch (baseResp.errCode) {
                case 0:
                    LiveBus.getInstance().getChannel("wei_xin").setValue("支付成功");
                    break;
                case -1:
                    LiveBus.getInstance().getChannel("wei_xin_fail").setValue("1");
                    ToastUtils.showToast("支付失败");
                    break;
                case -2:
                    LiveBus.getInstance().getChannel("wei_xin_fail").setValue("1");
                    ToastUtils.showToast("取消支付");
                    break;
                default:
                    break;
            }
            overridePendingTransition(0, 0);
            finish();
            return;
        }

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                        // The tag is compared ignoring case; if it matches neither value, nothing
                        // is sent and the activity stays open.
                        if ("UserConfig_login".equalsIgnoreCase(UserConfig.getInstance().loginTag)) {
                            // The spinner is shown only on the login path; finish dismisses it
                            // once the view model answers.
                            LoadingDialog.show(this);
                            mViewModel.checkWxLogin(authResp);
                        } else if ("UserConfig_bind".equalsIgnoreCase(UserConfig.getInstance().loginTag)) {
                            mViewModel.bindWx2(authResp);
                        }
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            // Only a user cancel is recorded as a failed WeChat login.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LoginTracker.getInstance().trackLogin("微信登录", "失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_BAN:
                ToastUtils.showToast(AppContextHolder.getContext().getApplicationContext().getString(R.string.str_wx_login_failure));
                finish();
                break;
            // Other error codes leave the activity open without feedback.
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every listener callback that finishes also clears the loading dialog shown before
        // checkWxLogin.
        LoadingDialog.dismiss();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    /**
     * 绑定微信后关闭此页面
     *
     * @param user 用户信息
     */
    @Override
    public void bindWx(UserBean user) {
        finish();
        ToastUtils.showToast("绑定成功");
    }

    @Override
    public void bindError(String error) {
        ToastUtils.showToast(error);
        finish();
    }

    /**
     * 登录成功
     *
     * @param user 用户
     */
    @Override
    public void loginSuccess(UserBean user) {
        finish();
        AppConfigStore.debugMode = true;
        // Started from the application context because this activity has already been finished.
        SelectXueGuanActivity.start(AppContextHolder.getContext());
    }

    /**
     * 需要手机号绑定
     */
    @Override
    public void needbindPhone() {
        finish();
        ConfirmPhoneActivity.startBindPhone(this);
    }

    @Override
    public void cancelStatus(String title, String content, int daysRemaining) {
        //状态弹框
        new AccountCancelDialog().showCancelConfirm(this, title, content, daysRemaining, true);

    }
}
