/*
 * Sends SMS verification requests to the user-center API for sign-up, sign-in, password reset,
 * password change, voice delivery and account cancellation, and exposes the replies to the UI as
 * LiveData. Each SMS request method builds a SmsSendForm with the mobile number and an operation
 * code, posts it, and on success updates the shared smsLiveData and remembers the returned SMS
 * token in smsToken. The sign-up, voice, forget-password and sign-in requests switch
 * DnsConfigStore to IP connection when a transport failure looks SSL-related. Server errors reach
 * errorLiveData only from the voice and sign-in requests, and cancelAccount publishes only replies
 * with code 0 to cancelLiveData.
 */
package com.telrerel.yxg.account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.user.DnsConfigStore;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CancelAccountRequest;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.module.form.SmsSendForm;
import com.telrerel.yxg.prod.R;

import javax.net.ssl.SSLProtocolException;

public class SmsAuthViewModel extends ViewModel {
    /**
     * Shared by all six SMS request methods, so an observer receives results from whichever
     * request finished last; success handlers skip publishing while this is still null.
     */
    private MutableLiveData<SmsBean> smsLiveData;
    private MutableLiveData<Result> errorLiveData;
    private MutableLiveData<Result> cancelLiveData;

    /**
     * Creates the LiveData on first call; every SMS request method calls this before returning, so
     * observing the returned value guarantees later success results are published.
     */
    public LiveData<SmsBean> getSmsLiveData() {
        if (smsLiveData == null) {
            smsLiveData = new MutableLiveData<>();
        }
        return smsLiveData;
    }

    /**
     * Lazily created like the other getters; cancelAccount returns it after sending its request.
     */
    public LiveData<Result> getCancelLiveData() {
        if (cancelLiveData == null) {
            cancelLiveData = new MutableLiveData<>();
        }
        return cancelLiveData;
    }

    /**
     * Fed only by the error callbacks of requestVoiceSms and requestSigninSms, each wrapping the
     * code and message through createResult.
     */
    public LiveData<Result> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    /**
     * Token from the most recent successful SMS reply of any kind; it keeps its previous value
     * when a reply carries no data.
     */
    private String smsToken;

    /**
     * Returns the stored token without making any request; it is null until a success handler has
     * stored one.
     */
    public String getSmsToken2() {
        return smsToken;
    }

    /**
     * 请求注册短信
     *
     * @param mobile 手机号
     * @return SmsBean
     */
    public LiveData<SmsBean> requestSignupSms(String mobile) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        smsSendForm.setOpCode("signup");
        HttpRequest.builder().url("/api/v2/uc/sms/signup")
                .body(smsSendForm)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Matches either the exception type or a message containing "SSL" in any
                        // case, e.g. "ssl handshake aborted" upper-cases to "SSL HANDSHAKE
                        // ABORTED" and matches; a null message skips the text test and only the
                        // type check applies.
                        if (t instanceof SSLProtocolException || (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                }).build().post().execute(new SuccessCallback() {
                    @Override
                    public void success(Object success) {
                        // Unchecked cast: the network layer must hand back a Result, otherwise
                        // this throws ClassCastException.
                        this.handleResult((Result<SmsBean>) success);
                    }

                    public void handleResult(Result<SmsBean> response) {
                        // The confirmation toast is shown before the data is checked, so it
                        // appears even when the reply carries no data.
                        ToastUtils.showToast(AppContextHolder.get().getString(R.string.str_register_send_sms_tips));
                        if (smsLiveData != null) {
                            // The token is copied only when StringUtils reports the data as
                            // non-empty, which guards the getSmsToken call below.
                            if (!StringUtils.isEmpty(response.getData())) {
                                smsToken = response.getData().getSmsToken();
                            }

                            // Published even when the data is null, so observers must handle a
                            // null SmsBean.
                            smsLiveData.setValue(response.getData());
                        }
                    }
                });
        // The returned LiveData is the same shared instance used by every other SMS request.
        return getSmsLiveData();
    }

    /**
     * Builds a Result from an error callback's code and message so errors travel through
     * errorLiveData in the same type as server replies.
     */
    public Result createResult(int code, String msg){
        Result result = new Result();
        result.setCode(code);
        result.setMsg(msg);
        return result;
    }
    /**
     * 请求语音短信
     *
     * @param mobile 手机号
     * @return SmsBean
     */
    public LiveData<SmsBean> requestVoiceSms(String mobile, String opcode) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        smsSendForm.setOpCode(opcode);
        // The operation code comes from the caller instead of being fixed, so one voice endpoint
        // serves several flows.
        HttpRequest.builder().url("/api/v2/uc/sms/voices")
                .body(smsSendForm)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (t instanceof SSLProtocolException || (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {

                        // Skipped when nothing has called getErrorLiveData yet, so such errors are
                        // dropped silently.
                        if(errorLiveData != null){
                            errorLiveData.setValue(createResult(errCode, errMsg));
                        }
                    }
                })
                .build().post().execute(new SuccessCallback() {
                    @Override
                    public void success(Object success) {

                        this.handleResult((Result<SmsBean>) success);
                    }

                    public void handleResult(Result<SmsBean> response) {
                        // Instead of the generic tips toast, the voice reply shows the provider
                        // phone, and only when the data exists and CollectionUtils reports it
                        // non-empty.
                        if (response.getData() != null && !CollectionUtils.isEmpty(response.getData().getVoiceProviderPhone())) {
                            ToastUtils.showToast(response.getData().getVoiceProviderPhone());
                        }
                        if (smsLiveData != null) {
                            if (!StringUtils.isEmpty(response.getData())) {
                                smsToken = response.getData().getSmsToken();
                            }
                            smsLiveData.setValue(response.getData());
                        }
                    }
                });
        return getSmsLiveData();
    }

    /**
     * 请求忘记密码短信
     *
     * @param mobile 手机号
     * @return SmsBean
     */
    public LiveData<SmsBean> requestForgetPwdSms(String mobile) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        // Fixed operation code "forget_pwd" identifies the password-reset flow to the server.
        smsSendForm.setOpCode("forget_pwd");
        HttpRequest.builder().url("/api/v2/uc/sms/forget/pwd")
                .body(smsSendForm).failure(new FailureCallback() {
                
                @Override
                public void onFailure(Throwable t) {
                    if (t instanceof SSLProtocolException || (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                        DnsConfigStore.setIpConnect(true);
                    }
                }
            })
                .build().post().execute(new SuccessCallback() {
                        
                @Override
                public void success(Object success) {
                    this.handleResult((Result<SmsBean>) success);
                }

                 public void handleResult(Result<SmsBean> response) {
                    ToastUtils.showToast(AppContextHolder.get().getString(R.string.str_register_send_sms_tips));
                    if (smsLiveData != null) {
                        if (!StringUtils.isEmpty(response.getData())) {
                            smsToken = response.getData().getSmsToken();
                        }
                        smsLiveData.setValue(response.getData());
                    }
                }
            });
        return getSmsLiveData();
    }

    /**
     * 请求修改密码短信
     *
     * @param mobile 手机号
     * @return SmsBean
     */
    public LiveData<SmsBean> requestChangePwdSms(String mobile) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        smsSendForm.setOpCode("change_pwd");

        // Posts the same form shape to the forget-password endpoint, differing only by the
        // "change_pwd" operation code; no failure or error callback is attached, so SSL failures
        // here do not switch to IP connection.
        HttpRequest.builder().url("/api/v2/uc/sms/forget/pwd")
                .body(smsSendForm)
                .build().post().execute(new SuccessCallback() {
                        
                @Override
                public void success(Object success) {
                    this.handleResult((Result<SmsBean>) success);
                }
                
                 public void handleResult(Result<SmsBean> response) {
                    ToastUtils.showToast(AppContextHolder.get().getString(R.string.str_register_send_sms_tips));
                    if (smsLiveData != null) {
                        if (!StringUtils.isEmpty(response.getData())) {
                            smsToken = response.getData().getSmsToken();
                        }
                        smsLiveData.setValue(response.getData());
                    }
                }
            });
        return getSmsLiveData();
    }

    /**
     * 请求登录短信
     *
     * @param mobile 手机号
     * @return SmsBean
     */
    public LiveData<SmsBean> requestSigninSms(String mobile) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        // Fixed operation code "signin"; this is the only fixed-code request that also routes
        // server errors to errorLiveData.
        smsSendForm.setOpCode("signin");
        HttpRequest.builder().url("/api/v2/uc/sms/signin")
                .body(smsSendForm)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (t instanceof SSLProtocolException || (t.getMessage() != null && t.getMessage().toUpperCase().contains("SSL"))) {
                            DnsConfigStore.setIpConnect(true);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {

                        if(errorLiveData != null){
                            errorLiveData.setValue(createResult(errCode, errMsg));
                        }
                    }
                })
                .build().post().execute(new SuccessCallback() {

                    @Override
                    public void success(Object success) {
                        this.handleResult((Result<SmsBean>) success);
                    }

                    public void handleResult(Result<SmsBean> response) {
                        ToastUtils.showToast(AppContextHolder.get().getString(R.string.str_register_send_sms_tips));
                        if (smsLiveData != null) {
                            if (!StringUtils.isEmpty(response.getData())) {
                                smsToken = response.getData().getSmsToken();
                            }
                            smsLiveData.setValue(response.getData());
                        }
                    }
                });
        return getSmsLiveData();
    }

    /**
     * 根据业务类型发送短信
     *
     * @param mobile 手机号
     * @return SmsBean
     */
    public LiveData<SmsBean> requestBizSms(String mobile) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        // The operation code repeats the last segment of the endpoint path below.
        smsSendForm.setOpCode("sms_cancel_verify");

        // No failure or error callback is attached, so failed sends produce no toast or LiveData
        // update.
        HttpRequest.builder().url("/api/v2/uc/sms/biz/sms_cancel_verify")
                .body(smsSendForm)
                .build().post().execute(new SuccessCallback() {
                        
                @Override
                public void success(Object success) {
                    this.handleResult((Result<SmsBean>) success);
                }
                
                 public void handleResult(Result<SmsBean> response) {
                    ToastUtils.showToast(AppContextHolder.get().getString(R.string.str_register_send_sms_tips));
                    if (smsLiveData != null) {
                        if (!StringUtils.isEmpty(response.getData())) {
                            smsToken = response.getData().getSmsToken();
                        }
                        smsLiveData.setValue(response.getData());
                    }
                }
            });
        return getSmsLiveData();
    }

    ///api/v2/uc/account/cancel/apply
    public LiveData<Result> cancelAccount(String mobile, String cancelReason, String feedback, String smsCode, String smsToken) {
        CancelAccountRequest request = new CancelAccountRequest();
        request.setCancelReason(cancelReason);
        request.setFeedback(feedback);
        request.setMobile(mobile);
        request.setSmsCode(smsCode);
        request.setSmsToken(smsToken);
        // Server errors only show their message as a toast; cancelLiveData is left unchanged.
        HttpRequest.builder().url("/api/v2/uc/account/cancel/apply")
                .body(request)
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                    }
                }).build().post().execute(new SuccessCallback() {

                    @Override
                    public void success(Object success) {
                        this.handleResult((Result) success);
                    }

                    public void handleResult(Result response) {
                        // Only code 0 is published; any other code in a success reply is ignored
                        // without feedback.
                        if (response.getCode() == 0) {
                            cancelLiveData.setValue(response);
                        }
                    }
        });
        return getCancelLiveData();
    }
}
