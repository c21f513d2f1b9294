/*
 * Drives a one-tap phone-number login through the FlyVerify SDK and falls back to the regular
 * login page when that login cannot run. init() sets up the SDK and starts a pre-verification. The
 * entry points secVerify, secVerifyLogin and loginOut then configure the auth page, run verify or
 * verifyLogin, and pass the SDK tokens to a LoginViewModel. The login result comes back through
 * that view model's LiveData, which observeLoginResult watches, and a delivered result opens the
 * account-cancellation dialog chain on the activity held by the weak reference. All state lives in
 * one process-wide instance, so the listener, view model and observer are shared across calls.
 */
package com.telrerel.yxg.utils.mob;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.fly.FlySDK;
import cn.fly.verify.FlyVerify;
import cn.fly.verify.PreVerifyCallback;
import cn.fly.verify.VerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;
import cn.fly.verify.ui.component.CommonProgressDialog;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FreeLoginForm;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.login.OneKeyLoginView;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;

import java.lang.ref.WeakReference;

public class SecVerifyUtils {

    /**
     * Holds the listener from the last secVerify(activity, listener) call. The failure callbacks
     * read this field when they fire, so any later call that replaces it, including the delayed
     * overload storing null, changes who is told.
     */
    private IMobLogin iMobLogin;
    public interface IMobLogin {
        /**
         * 一键登录第二次验证结果
         * @param success
         */
        void isSecVerifySuccess(boolean success); //登录结果
    }

    /**
     * Starts true, so the entry points run before init(). preVerify clears it and either SDK
     * callback sets it back, so it means the pre-verification has finished, not that it succeeded.
     */
    private boolean isPreVerifyDone = true;
    private boolean isVerifySupport = false;
    private LoginViewModel presenter;
    private Activity context;

    /**
     * Activity that the result dialogs attach to. setActivityWeakReference must be called before a
     * login result is delivered, since the result observers call get() on it directly.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Wrapper registered last by observeLoginResult, kept so the next call can remove it and only
     * one result observer stays attached.
     */
    private Observer<Result<LoginSessionBean>> loginObserver;

    public static SecVerifyUtils getInstance() {
        return Hold.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first loads this class, and
     * class initialization makes that creation happen once even across threads.
     */
    private static class Hold {
        public static final SecVerifyUtils INSTANCE = new SecVerifyUtils();
    }

    private SecVerifyUtils() {
    }

    /**
     * Must run before the verify entry points: it registers the app with the SDK, reports the
     * privacy policy as granted, then starts the pre-verification that gates those entry points.
     */
    public void init() {
        FlySDK.init(AppContextHolder.getContext(), "YOUR_APP_KEY", "YOUR_APP_SECRET");
        FlySDK.submitPolicyGrantResult(true);
        preVerify();
    }

    public void setActivityWeakReference(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Both callbacks only flip the flag, so the SDK's pre-verification result itself is not kept.
     */
    private void preVerify() {
        isPreVerifyDone = false;
        // Gives the SDK calls a five-second limit (5 * 1000 ms).
        FlyVerify.setTimeOut(5 * 1000);
        FlyVerify.setDebugMode(false);
        FlyVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                isPreVerifyDone = true;
            }

            @Override
            public void onFailure(VerifyException e) {
                isPreVerifyDone = true;
            }
        });
    }

    /**
     * Asks the SDK each time rather than returning the isVerifySupport field, which only reflects
     * the last entry-point call.
     */
    public boolean isVerifySupport() {
        return FlyVerify.isVerifySupport();
    }

    /**
     * Waits 1500 ms on the main handler before starting and passes no listener, which also clears
     * any listener an earlier call stored.
     */
    public final void secVerify(final AppCompatActivity activity) {
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                secVerify(activity,null);
            }
        }, 1500);
    }

    public void secVerify(final AppCompatActivity activity , IMobLogin iMobLogin) {
        this.iMobLogin = iMobLogin;
        // While pre-verification is still pending, the one-tap page is skipped: the loading dialog
        // closes, the user is sent to the regular login, and the listener hears false.
        if (!isPreVerifyDone) {
            LoadingDialog.dismiss();
            UserConfig.getInstance().navigateToLogin(activity);
            if (iMobLogin != null) {
                iMobLogin.isSecVerifySuccess(false);
            }
            LoginTracker.getInstance().trackLogin("一键登录","失败");
            return;
        }
        // Clearing both UI settings and registering OneKeyLoginView lets the adapter class style
        // the auth page. With auto-finish off, the page stays open until finishOAuthPage is
        // called.
        FlyVerify.setUiSettings(null);
        FlyVerify.setLandUiSettings(null);
        FlyVerify.setAdapterClass(OneKeyLoginView.class);//添加VerifyAdapters
        FlyVerify.autoFinishOAuthPage(false);
        isVerifySupport = FlyVerify.isVerifySupport();
        if (isVerifySupport) {
            verify(activity);
        } else {
            LoadingDialog.dismiss();
            UserConfig.getInstance().navigateToLogin(activity);
            if (iMobLogin != null) {
                iMobLogin.isSecVerifySuccess(false);
            }
            LoginTracker.getInstance().trackLogin("一键登录","失败");
        }
    }

    /**
     * The view model is created once from the first activity passed in and reused afterwards, so
     * its scope is that first activity.
     */
    private void verify(final AppCompatActivity activity) {
        if (presenter == null) {
            presenter = new ViewModelProvider(activity).get(LoginViewModel.class);
        }
        // Shown before verify starts and closed either by the failure path or by the result
        // observer.
        LoadingDialog.show(activity);
        FlyVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // Success only forwards the SDK's token, operator token and operator to
                // loginWithOneTap. The outcome arrives later through observeLoginResult, and the
                // loading dialog stays up until then.
                FreeLoginForm form = new FreeLoginForm();
                form.clientToken = data.getToken();
                form.opToken = data.getOpToken();
                form.operator = data.getOperator();
                presenter.loginWithOneTap(form, data);
            }

            @Override
            public void onFailure(VerifyException e) {
                LoadingDialog.dismiss();
                LoginTracker.getInstance().trackLogin("一键登录","失败");
                UserConfig.getInstance().navigateToLogin(activity);
                if (iMobLogin != null) {
                    iMobLogin.isSecVerifySuccess(false);
                }

            }

            // Closing the auth page here exits the whole app, unlike verifyLogin, which returns to
            // LoginActivity.
            @Override
            public void onUserCanceled() {
                FlyVerify.finishOAuthPage();
                ActivityStack.exitApp();
                LoginTracker.getInstance().trackLogin("一键登录","未登录");
            }

            @Override
            public void onOtherLogin() {

            }
        });

        // Registered after verify starts, so any result already stored is marked stale. If the
        // dialog activity is gone, the user is sent to LoginActivity and shown the message
        // instead.
        observeLoginResult(activity, new Observer<Result<LoginSessionBean>>() {
            @Override
            public void onChanged(Result<LoginSessionBean> loginSessionBeanResult) {
                LoadingDialog.dismiss();
                if (activityWeakReference.get() != null) {
                    CommonProgressDialog.dismissProgressDialog();
                    showCancelDialog(activityWeakReference.get(), loginSessionBeanResult.getMsg(), loginSessionBeanResult.getData().getCancelWithDrawTicket(), loginSessionBeanResult.getData().getCancelStatus());
                } else {
                    LoginActivity.start(activity);
                    ToastUtils.showToast(loginSessionBeanResult.getMsg());
                }
            }
        });

    }


    /**
     * Failures here only show a toast and keep the user on the current screen instead of
     * redirecting to login, and this path takes no listener.
     */
    public void secVerifyLogin(final AppCompatActivity activity) {
        if (!isPreVerifyDone) {
            Toast.makeText(activity, activity.getString(R.string.str_secVerify_login_fail), Toast.LENGTH_SHORT).show();
            LoginTracker.getInstance().trackLogin("一键登录","失败");
        } else{
            FlyVerify.setUiSettings(null);
            FlyVerify.setLandUiSettings(null);
            FlyVerify.setAdapterClass(OneKeyLoginView.class);//添加VerifyAdapters
            FlyVerify.autoFinishOAuthPage(false);
            isVerifySupport = FlyVerify.isVerifySupport();
            if (isVerifySupport){
                verifyLogin(activity);
            } else{
                Toast.makeText(activity,activity.getString(R.string.str_secVerify_login_fail),Toast.LENGTH_SHORT).show();
                LoginTracker.getInstance().trackLogin("一键登录","失败");
            }
        }
    }

    private void verifyLogin(final AppCompatActivity activity) {
        if (presenter == null){
            presenter = new ViewModelProvider(activity).get(LoginViewModel.class);
        }
        LoadingDialog.show(activity);
        FlyVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                FreeLoginForm form = new FreeLoginForm();
                form.clientToken = data.getToken();
                form.opToken = data.getOpToken();
                form.operator = data.getOperator();
                presenter.loginWithOneTap(form, data);
            }

            @Override
            public void onFailure(VerifyException e) {
                LoginTracker.getInstance().trackLogin("一键登录","失败");
                LoadingDialog.dismiss();
                Toast.makeText(activity,activity.getString(R.string.str_secVerify_login_fail),Toast.LENGTH_SHORT).show();

            }

            // Cancelling here closes the auth page and the loading dialog and opens LoginActivity
            // rather than exiting.
            @Override
            public void onUserCanceled() {
                FlyVerify.finishOAuthPage();
                LoadingDialog.dismiss();
                LoginActivity.start(activity);
            }

            @Override
            public void onOtherLogin() {

            }
        });
        // Handles the result the same way as verify. Because loginObserver is shared, this
        // registration replaces verify's observer if both flows run.
        observeLoginResult(activity, new Observer<Result<LoginSessionBean>>() {
            @Override
            public void onChanged(Result<LoginSessionBean> loginSessionBeanResult) {
                LoadingDialog.dismiss();
                if (activityWeakReference.get() != null){
                    CommonProgressDialog.dismissProgressDialog();
                    showCancelDialog(activityWeakReference.get(),loginSessionBeanResult.getMsg(), loginSessionBeanResult.getData().getCancelWithDrawTicket(), loginSessionBeanResult.getData().getCancelStatus());
                } else{
                    LoginActivity.start(activity);
                    ToastUtils.showToast(loginSessionBeanResult.getMsg());
                }
            }
        });
    }

    /**
     * Repeats the secVerify flow without a listener or tracking. verify's failure callback still
     * reports to whatever listener the last secVerify call left in the field.
     */
    public void loginOut(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        if (!isPreVerifyDone) {
            UserConfig.getInstance().navigateToLogin(activity);
            return;
        }
        FlyVerify.setUiSettings(null);
        FlyVerify.setLandUiSettings(null);
        FlyVerify.setAdapterClass(OneKeyLoginView.class);//添加VerifyAdapters
        FlyVerify.autoFinishOAuthPage(false);
        isVerifySupport = FlyVerify.isVerifySupport();
        if (isVerifySupport) {
            verify(activity);
        } else {
            UserConfig.getInstance().navigateToLogin(activity);
        }
    }

    /**
     * LiveData hands its current value to a newly active observer, so the value present at
     * registration is captured and skipped by reference. For example, if a previous login left R1
     * stored, observing replays R1, which is dropped, while the next result R2 reaches the
     * observer.
     */
    private void observeLoginResult(AppCompatActivity activity, final Observer<Result<LoginSessionBean>> observer) {
        if (loginObserver != null) {
            presenter.getLoginResult().removeObserver(loginObserver);
        }
        final Result<LoginSessionBean> stale = presenter.getLoginResult().getValue();
        loginObserver = new Observer<Result<LoginSessionBean>>() {
            @Override
            public void onChanged(Result<LoginSessionBean> result) {
                if (result != stale) {
                    observer.onChanged(result);
                }
            }
        };
        presenter.getLoginResult().observe(activity, loginObserver);
    }

    /**
     * The status value picks the layout after show(). A value of 1 adds the divider line; 2 hides
     * the line and the yes button and restyles the no button in the theme color. Any other value
     * keeps both buttons and leaves the line unchanged.
     */
    private void showCancelDialog(Activity activity, String msg, String cancelTicket, int status) {
        final CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(activity, R.style.CancelDialog);
        cancelAccountDialog.setTitleText(activity.getResources().getString(R.string.tips));
        cancelAccountDialog.setMessageText(msg);
        // Yes closes this dialog and opens the withdrawal confirmation with the same ticket.
        cancelAccountDialog.setYesButton(activity.getResources().getString(R.string.str_account_phone_cancel), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                cancelAccountDialog.dismiss();
                showWithdrawDialog(activity, activity.getResources().getString(R.string.str_account_cancel_tip), cancelTicket);
            }
        });
        cancelAccountDialog.setNoButton(activity.getResources().getString(R.string.trade_i_know), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                cancelAccountDialog.dismiss();
            }
        });
        cancelAccountDialog.show();
        cancelAccountDialog.setNoVisibility(View.VISIBLE);

        if (status == 1) {
            cancelAccountDialog.setLineVisibility(View.VISIBLE);
        } else if (status == 2) {
            cancelAccountDialog.setLineVisibility(View.GONE);
            cancelAccountDialog.setYesVisibility(View.GONE);
            cancelAccountDialog.setNoText(activity.getResources().getString(R.string.trade_i_know));
            cancelAccountDialog.setNoTextColor(activity.getResources().getColor(R.color.color_main_theme));
        }
    }

    /**
     * Second step of the chain: confirming sends the ticket to cancelWithdraw on the shared view
     * model and then closes the dialog, while the other button only closes it.
     */
    private void showWithdrawDialog(Activity activity, String msg, String cancelTicket) {
        final CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(activity, R.style.CancelDialog);
        cancelAccountDialog.setTitleText(activity.getResources().getString(R.string.tips));
        cancelAccountDialog.setMessageText(msg);
        cancelAccountDialog.setYesButton(activity.getResources().getString(R.string.str_account_phone_sub_cancel), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                presenter.cancelWithdraw(cancelTicket);
                cancelAccountDialog.dismiss();
            }
        });
        cancelAccountDialog.setNoButton(activity.getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                cancelAccountDialog.dismiss();
            }
        });
        cancelAccountDialog.show();
        cancelAccountDialog.setNoVisibility(View.VISIBLE);
        cancelAccountDialog.setLineVisibility(View.VISIBLE);
    }

}
