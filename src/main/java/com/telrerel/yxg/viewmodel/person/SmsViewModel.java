/*
 * Requests SMS and voice verification codes for sign-up, sign-in, forgotten and changed passwords.
 * It keeps the token the server returns, together with the number and operation code it was issued
 * for. Every request reports through the one shared smsLiveData, which each method returns, so an
 * observer sees replies from all of them. sendVoiceSms reads the stored token: when it matches the
 * same number and operation, it resends by token; otherwise it asks for a fresh voice code.
 */
package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.module.form.SmsSendForm;

/**
 * 短信验证码
 */
public class SmsViewModel extends ViewModel {

    /**
     * Created only by getSmsLiveData. Every success callback checks this field for null, and if it
     * does not exist yet the reply is dropped, token included.
     */
    private MutableLiveData<SmsBean> smsLiveData;
    private String smsToken;//验证token
    /**
     * The number and opCode of the request that produced smsToken; isTokenFor compares against
     * these.
     */
    private String smsTokenMobile;
    private String smsTokenOpCode;

    public LiveData<SmsBean> getSmsLiveData() {

        if (smsLiveData == null) {
            smsLiveData = new MutableLiveData<>();
        }

        return smsLiveData;
    }

    public String getSmsToken() {
        return smsToken;
    }

    /**
     * Null-safe equality on both values, where null matches only null. For example, a token stored
     * for number A with opCode "signup" matches (A, "signup") but not (A, "signin") or (null,
     * "signup").
     */
    private boolean isTokenFor(String mobile, String opCode) {
        return (mobile == null ? smsTokenMobile == null : mobile.equals(smsTokenMobile))
                && (opCode == null ? smsTokenOpCode == null : opCode.equals(smsTokenOpCode));
    }

    /**
     * 提交注册，获取手机验证码
     */
    public LiveData<SmsBean> getSmsCode(final String username) {
        SmsSendForm smsSendForm = new SmsSendForm();
        // username is sent as the mobile number, and "signup" is also the opCode recorded with the
        // token below.
        smsSendForm.setMobile(username);
        smsSendForm.setOpCode("signup");
        //注册短信验证码
        HttpClient.Builder().url("/api/v2/uc/sms/signup")
                .requestBody(smsSendForm)
                    .build()
                    .post()
                    .request(new ISuccess<Result<SmsBean>>() {
                        @Override
                        public void success(Result<SmsBean> result) {
                            // The toast is shown on every success, before the LiveData check and
                            // regardless of its outcome.
                            ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_register_send_sms_tips));
                            if (smsLiveData != null) {

                                // When ObjectUtils.isEmpty judges the data empty, the previous
                                // token, number and opCode stay in place, but the data is still
                                // posted to observers.
                                if (!ObjectUtils.isEmpty(result.getData())) {
                                    smsToken = result.getData().getSmsToken();
                                    smsTokenMobile = username;
                                    smsTokenOpCode = "signup";
                                }

                                smsLiveData.setValue(result.getData());
                            }
                        }
                    });
        // The getter also creates the field, which the success callbacks need before they will
        // post anything.
        return getSmsLiveData();
    }


    /**
     * 获取语音验证码，已有同号码同操作的token时按token重发
     */
    public LiveData<SmsBean> sendVoiceSms(final String username, final String opCode) {

        // Takes the fresh-request branch when no token is stored or the token belongs to another
        // number or opCode. Example: after getSmsCode(A) succeeds, sendVoiceSms(A, "signup") goes
        // to the token resend below, while sendVoiceSms(A, "forget_pwd") sends a new request.
        if (ObjectUtils.isEmpty(smsToken) || !isTokenFor(username, opCode)) {
            final SmsSendForm smsSendForm = new SmsSendForm();
            smsSendForm.setMobile(username);
            smsSendForm.setOpCode(opCode);
            //语音短信验证码
            HttpClient.Builder().url("/api/v2/uc/sms/voices")
                    .requestBody(smsSendForm)
                        .build()
                        .post()
                        .request(new ISuccess<Result<SmsBean>>() {
                            @Override
                            public void success(Result<SmsBean> result) {
                                ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_send_voice_code_tips));
                                if (smsLiveData != null) {

                                    if (!ObjectUtils.isEmpty(result.getData())) {
                                        smsToken = result.getData().getSmsToken();
                                        smsTokenMobile = username;
                                        // The token is now tied to this number and opCode, so a
                                        // second voice request for the same pair resends by token.
                                        smsTokenOpCode = opCode;
                                    }

                                    smsLiveData.setValue(result.getData());
                                }
                            }
                        });


        } else {
            // The stored token replaces {smsToken} in the path, and no form is set, so the number
            // and opCode are not sent again.
            HttpClient.Builder().url("/api/v2/uc/sms/voices/{smsToken}")
                    .path("smsToken",smsToken)
                        .build()
                        .post()
                        .request(new ISuccess<Result<SmsBean>>() {
                            @Override
                            public void success(Result<SmsBean> result) {
                                ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_send_voice_code_tips));
                                if (smsLiveData != null) {
                                    if (!ObjectUtils.isEmpty(result.getData())) {
                                        // Only the token is refreshed. The recorded number and
                                        // opCode stay, since the resend was for the same pair.
                                        smsToken = result.getData().getSmsToken();
                                    }

                                    smsLiveData.setValue(result.getData());
                                }
                            }
                        });
        }

        return getSmsLiveData();
    }


    /**
     * 获取忘记密码验证码
     */
    public LiveData<SmsBean> forgetSmsCode(final String username) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(username);
        // Recorded as "forget_pwd", so a voice request needs that same opCode to reuse this token.
        smsSendForm.setOpCode("forget_pwd");
        //忘记密码短信验证码
        HttpClient.Builder().url("/api/v2/uc/sms/forget/pwd")
                .requestBody(smsSendForm)
                    .build()
                    .post()
                    .request(new ISuccess<Result<SmsBean>>() {
                        @Override
                        public void success(Result<SmsBean> result) {
                            ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_register_send_sms_tips));
                            if (smsLiveData != null) {

                                if (!ObjectUtils.isEmpty(result.getData())) {
                                    smsToken = result.getData().getSmsToken();
                                    smsTokenMobile = username;
                                    smsTokenOpCode = "forget_pwd";
                                }

                                smsLiveData.setValue(result.getData());
                            }
                        }
                    });
        return getSmsLiveData();
    }


    /**
     * 更换密码验证码
     */
    public LiveData<SmsBean> changeSmsCode(final String username) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(username);
        // Posts to the same path as forgetSmsCode; only the opCode "change_pwd" differs, and that
        // is also the opCode recorded with the token.
        smsSendForm.setOpCode("change_pwd");
        HttpClient.Builder().url("/api/v2/uc/sms/forget/pwd")
                .requestBody(smsSendForm)
                    .build()
                    .post()
                    .request(new ISuccess<Result<SmsBean>>() {
                        @Override
                        public void success(Result<SmsBean> result) {
                            ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_register_send_sms_tips));
                            if (smsLiveData != null) {

                                if (!ObjectUtils.isEmpty(result.getData())) {
                                    smsToken = result.getData().getSmsToken();
                                    smsTokenMobile = username;
                                    smsTokenOpCode = "change_pwd";
                                }

                                smsLiveData.setValue(result.getData());
                            }
                        }
                    });
        return getSmsLiveData();
    }


    /**
     * 获取登陆验证码
     */
    public LiveData<SmsBean> loginSmsCode(final String username) {
        // Stores the token like the other requests, so a later sendVoiceSms for the same number and
        // opCode resends by this token.
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(username);
        smsSendForm.setOpCode("signin");
        HttpClient.Builder().url("/api/v2/uc/sms/signin")
                .requestBody(smsSendForm)
                    .build()
                    .post()
                    .request(new ISuccess<Result<SmsBean>>() {
                        @Override
                        public void success(Result<SmsBean> result) {
                            ToastUtil.showToast(AppGlobals.getApplication().getString(R.string.str_register_send_sms_tips));
                            if (smsLiveData != null) {

                                if (!ObjectUtils.isEmpty(result.getData())) {
                                    smsToken = result.getData().getSmsToken();
                                    smsTokenMobile = username;
                                    smsTokenOpCode = "signin";
                                }

                                smsLiveData.setValue(result.getData());
                            }
                        }
                    });
        // Like the other senders, this returns the shared LiveData rather than one tied to this
        // request, so a reply to any earlier send may also reach the observer.
        return getSmsLiveData();
    }


}
