/*
 * Runs the trade 2FA check for the current account and device and shows its outcome. verify()
 * first requests the config, then runs the pre-bind check whichever of the data, empty or error
 * methods fires. SimpleVerifyListener posts each outcome through a Handler to the VerifyView,
 * first calling onPreprocessVerification. It then opens the trade screen, opens
 * VerificationActivity, or shows a confirm dialog whose button triggers onClean and related view
 * calls. Before opening the bind screen it stores the view in the per-thread CALLBACK slot.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.Callback;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.Trade2FAUtils;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fa2.entity.ConfigInfo;
import com.telrerel.yxg.view.trade.fa2.entity.PreBindDevice;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;

import java.util.List;

/**
 * 验证以及提示
 */

public class VerificationPresenter {
    public static final ThreadLocal<Trade2FAContract.VerifyView> CALLBACK = new ThreadLocal<>();
    private Trade2FAContract.VerifyView mCallback;
    private Handler mHandler;

    public VerificationPresenter(Trade2FAContract.VerifyView callback) {
        mCallback = callback;
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be built on a thread that has one, and all posted view calls run on that thread.
        mHandler = new Handler();
    }

    /**
     * 验证
     */
    public void verify() {
        final Trade2FAPresenter presenter = new Trade2FAPresenter();
        //先获取配置
        presenter.requestGettingConfig(Trade2FAUtils.getOrgCode(), Trade2FAUtils.getLanguageType(), new IUpdatable<ConfigInfo>() {
            @Override
            public void onUpdateDataList(List<ConfigInfo> list, int errorCode, String errorMsg) {
                verify(presenter);
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                verify(presenter);
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                verify(presenter);
            }
        });
    }

    private void verify(Trade2FAPresenter presenter) {
        // The device is identified by the Tools UUID, the same token CRUDVerificationPresenter
        // uses for its device query.
        presenter.check2FAVerification(Trade2FAUtils.getAccount(), Tools.get().getUUID(), Trade2FAUtils.getOrgCode(), new SimpleVerifyListener());
    }

    /**
     * Every method posts its work to mHandler, so the view calls run on the Handler's thread
     * whatever thread the reply arrives on.
     */
    private class SimpleVerifyListener implements Trade2FAContract.VerifyListener {

        @Override
        public void handleCustomerService(final String msg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onPreprocessVerification();
                    VerificationDialog.Confirm dialog = new VerificationDialog.Confirm(mCallback.getContext());
                    // No title, just the server message; confirming only calls onClean.
                    dialog.newConfirm(null, msg,
                            getString(R.string.trade_sure),
                            new Callback<String>() {
                                @Override
                                public void nextStep(String tag, int limitBindCount, String tradeAccount) {
                                    mCallback.onClean();
                                }
                            });
                }
            });
        }

        @Override
        public void handleVerificationSuccess() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onPreprocessVerification();
                    mCallback.showTradeMainActivity();
                }
            });
        }

        @Override
        public void handleBindVerification(final String account, final String deviceToken, final PreBindDevice pbd, String msg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onPreprocessVerification();
                    // Set on the Handler's thread just before the launch, so code running on that
                    // thread can fetch this view through CALLBACK.
                    CALLBACK.set(mCallback);
                    go2BindVerification(account, deviceToken, pbd);
                }
            });
        }

        private void go2BindVerification(String account, String deviceToken, PreBindDevice pbd) {
            //跳设备绑定
            if (mCallback != null) {
                // Starts with only a context, unlike the unbind path in CRUDVerificationPresenter,
                // which also passes the device.
                VerificationActivity.start(mCallback.getContext());
            }
        }


        @Override
        public void handleUnbindVerification(String msg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onPreprocessVerification();
                    String title = getString(R.string.trade_2fa_max_bind_tip);
                    String confirm = getString(R.string.trade_2fa_go_to_unbind);
                    VerificationDialog.Confirm dialog = new VerificationDialog.Confirm(mCallback.getContext());
                    dialog.newConfirm(title, msg, confirm, new Callback<String>() {
                        @Override
                        public void nextStep(String tag, int count, String tradeAccount) {
                            // Order matters to the view: onUnbind runs first, then onClean.
                            mCallback.onUnbind();
                            mCallback.onClean();
                        }
                    });
                }
            });
        }

        @Override
        public void handleErrorMessage(final String msg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Context context = mCallback.getContext();
                    mCallback.onPreprocessVerification();
                    VerificationDialog.Confirm dialog = new VerificationDialog.Confirm(context);
                    // The body is the local pre-bind failure text joined to the server message by
                    // a full-width colon; for example, msg "timeout" gives the failure text
                    // followed by "：timeout".
                    dialog.newConfirm(R.string.error_tips, getString(R.string.trade_2fa_pre_bind_failed) + "：" + msg,
                            R.string.trade_sure,
                            new Callback<String>() {
                                @Override
                                public void nextStep(String tag, int limitBindCount, String tradeAccount) {
                                    // Here onClean runs before onError, the reverse of the unbind
                                    // branch, where the view action comes before cleanup.
                                    mCallback.onClean();
                                    mCallback.onError();
                                }
                            });
                }
            });
        }
    }


    private String getString(int id) {
        // Resolves strings through the view's current context, so it needs getContext to return a
        // non-null context at call time.
        return mCallback.getContext().getResources().getString(id);
    }
}
