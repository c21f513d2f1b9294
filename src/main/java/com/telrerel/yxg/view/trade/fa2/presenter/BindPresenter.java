/*
 * Drives the bind entry flow: start first asks DeviceService for the configuration, then sends a
 * pre-bind request for the stored account and this device's UUID whatever the config call returns.
 * DeviceService turns the pre-bind reply into one call on the inner BindCallback. BindCallback
 * posts its work to a Handler, so every view call runs on the thread that built the presenter.
 * Each outcome first calls onPreprocessVerification on the view. It then opens the main screen, a
 * message dialog, the verification screen or the unbind path. Posted work and getString read view
 * and its context after the request has returned.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationPrefs;
import com.telrerel.yxg.view.trade.fa2.bean.ConfigItem;
import com.telrerel.yxg.view.trade.fa2.bean.PreBindResult;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;

import java.util.List;

/**
 * 绑定流程编排
 */
public class BindPresenter {
    /**
     * Shared per thread; onVerifyRequired stores the current view here, on the handler's thread,
     * just before starting the verification screen.
     */
    public static final ThreadLocal<BindContracts.BindView> currentView = new ThreadLocal<>();
    private BindContracts.BindView view;
    private LifecycleOwner owner;
    private Handler handler;

    public BindPresenter(LifecycleOwner owner, BindContracts.BindView view) {
        this.view = view;
        this.owner = owner;
        // The no-argument Handler binds to the Looper of the constructing thread, so the presenter
        // must be built on a thread with a Looper, normally the main thread.
        this.handler = new Handler();
    }

    /**
     * All three config outcomes (data, empty, error) lead to preBind, so a failed config fetch
     * never blocks binding; only the order is enforced, config request first.
     */
    public void start() {
        final DeviceService service = new DeviceService();
        service.getConfig(owner, VerificationPrefs.getAppCode(), VerificationPrefs.getLanguage(),
                new ListLoadCallback<ConfigItem>() {
                    @Override
                    public void onUpdateDataList(List<ConfigItem> list, int which, String msg) {
                        preBind(service);
                    }

                    @Override
                    public void onUpdateEmptyList(String msg) {
                        preBind(service);
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                        preBind(service);
                    }
                });
    }

    /**
     * Sends the stored account name, the UUID from Tools and the app code as the org code; the
     * reply reaches a new BindCallback.
     */
    private void preBind(DeviceService service) {
        service.preBind(owner, VerificationPrefs.getAccountName(), Tools.get().getUUID(),
                VerificationPrefs.getAppCode(), new BindCallback());
    }

    /**
     * Receives the branch DeviceService picks from the pre-bind code; each method defers its view
     * work to the handler thread.
     */
    private class BindCallback implements BindContracts.PreBindCallback {

        /**
         * Used for codes 101 (server message) and 102 (localized text); the dialog has no title
         * and one confirm button.
         */
        @Override
        public void showMessageDialog(final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.onPreprocessVerification();
                    new VerificationDialog.Builder(view.getContext())
                            .show(null, message, getString(R.string.trade_sure), new StepCallback() {
                                @Override
                                public void nextStep(Object o, int which, String msg) {
                                    // The dialog's result object is cast to String; whatever the
                                    // user picks, the view is only cleaned up.
                                    onStepResult((String) o, which, msg);
                                }

                                public void onStepResult(String flag, int which, String msg) {
                                    view.onClean();
                                }
                            });
                }
            });
        }

        /**
         * Reached for codes 200 and 100, after DeviceService has saved the result; it goes
         * straight to the main trade screen.
         */
        @Override
        public void onBindSuccess() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.onPreprocessVerification();
                    view.showTradeMainActivity();
                }
            });
        }

        /**
         * Reached for code 0; currentView is set on the handler thread before the activity starts.
         */
        @Override
        public void onVerifyRequired(final String account, final String uuid,
                                     final PreBindResult result, final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.onPreprocessVerification();
                    currentView.set(view);
                    startVerification(account, uuid, result);
                }
            });
        }

        /**
         * Only the view's context is used to open VerificationActivity; a null view means nothing
         * is started.
         */
        private void startVerification(String account, String uuid, PreBindResult result) {
            if (view != null) {
                VerificationActivity.start(view.getContext());
            }
        }

        /**
         * Reached for code 103; the dialog title and button text come from string resources, and
         * the server message is the body.
         */
        @Override
        public void onMaxBindReached(final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.onPreprocessVerification();
                    String tips = getString(R.string.trade_2fa_max_bind_tip);
                    String btnText = getString(R.string.trade_2fa_go_to_unbind);
                    new VerificationDialog.Builder(view.getContext())
                            .show(tips, message, btnText, new StepCallback() {
                                @Override
                                public void nextStep(Object o, int which, String msg) {
                                    onStepResult((String) o, which, msg);
                                }

                                // onUnbind runs before onClean, so the unbind path starts before
                                // the view clears itself.
                                public void onStepResult(String flag, int which, String msg) {
                                    view.onUnbind();
                                    view.onClean();
                                }
                            });
                }
            });
        }

        /**
         * Reached for any unlisted code and for request errors; with message "timeout" the body
         * becomes the localized failure text, a full-width colon, then "timeout".
         */
        @Override
        public void onBindFailed(final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Context ctx = view.getContext();
                    view.onPreprocessVerification();
                    new VerificationDialog.Builder(ctx)
                            .show(R.string.error_tips,
                                    getString(R.string.trade_2fa_pre_bind_failed) + "：" + message,
                                    R.string.trade_sure, new StepCallback() {
                                        @Override
                                        public void nextStep(Object o, int which, String msg) {
                                            onStepResult((String) o, which, msg);
                                        }

                                        // onClean then onError, in that order, after the user
                                        // dismisses the dialog.
                                        public void onStepResult(String flag, int which, String msg) {
                                            view.onClean();
                                            view.onError();
                                        }
                                    });
                }
            });
        }
    }

    /**
     * Resolves through the view's context, so it needs a non-null view that still has resources.
     */
    private String getString(int resId) {
        return view.getContext().getResources().getString(resId);
    }
}
